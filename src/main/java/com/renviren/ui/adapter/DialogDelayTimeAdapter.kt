/*
 * Binds sound-effect beans into rows showing an audio item view and a delay label, with the audio
 * view, delete icon and delay label registered for child clicks. A full bind sets both the audio
 * data and the label; a partial refresh carrying a Long payload redraws only the delay label.
 */
package com.renviren.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.frank.creation.bean.SoundEffectBean
import com.renviren.R
import com.renviren.ui.v2.creation.music.record.CommonSoundItemView

class DialogDelayTimeAdapter :
        BaseQuickAdapter<SoundEffectBean, BaseViewHolder>(R.layout.dialog_item_delay_time) {
    init {
        addChildClickViewIds(R.id.sound_item_view, R.id.iv_delete, R.id.tv_time)
    }

    override fun convert(holder: BaseViewHolder, item: SoundEffectBean) {
        val audioItemView = holder.getView<CommonSoundItemView>(R.id.sound_item_view)
        audioItemView.setSoundData(
                CommonSoundItemView.AudioEntity(
                        item.playUrl,
                        item.soundTimes.toInt(),
                        item.soundName
                )
        )
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val delayTime = item.soundDelayTime
        // A delay of 3 gives "3s"; zero or any negative value shows the "输入" prompt instead.
        tvTime.text = if (delayTime <= 0) "输入" else "${delayTime}s"
    }

    override fun convert(
            holder: BaseViewHolder, item: SoundEffectBean, payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // With no payload this is a full bind; otherwise only the first payload is read, and a
        // payload that is not a Long leaves the row untouched.
        if (payloads.isEmpty()) {
            convert(holder, item)
            return
        }
        val payload = payloads[0]
        if (payload is Long) {
            val tvTime = holder.getView<TextView>(R.id.tv_time)
            val delayTime = payload
            tvTime.text = if (delayTime <= 0) "输入" else "${delayTime}s"
        }
    }
}
