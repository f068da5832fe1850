/*
 * Lists sound-effect materials, each bound to an audio item view with a use/cancel toggle and a
 * settings icon whose visibility follows showSetting. A full bind sets the audio data, the toggle
 * and the icon; a Boolean payload redraws only the toggle's selected state and text.
 */
package com.renviren.ui.v2.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renviren.R
import com.renviren.ui.v2.creation.music.record.CommonSoundItemView
import com.xy51.libcommon.bean.material.SourceMaterialListBean

class CreationSoundEffectAdapter(val showSetting: Boolean) :
        BaseQuickAdapter<SourceMaterialListBean, BaseViewHolder>(R.layout.item_sound_effect),
        LoadMoreModule {
    private var selectedPosition = -1

    init {
        addChildClickViewIds(R.id.tv_use_status, R.id.sound_item_view, R.id.iv_setting)
    }

    fun setSelectedPosition(position: Int) {
        // Only stores the index; no rows are refreshed by this call.
        if (position == selectedPosition) return
        selectedPosition = position
    }

    override fun convert(helper: BaseViewHolder, item: SourceMaterialListBean) {
        // 设置音效数据
        val audioItemView = helper.getView<CommonSoundItemView>(R.id.sound_item_view)
        audioItemView.setSoundData(
                CommonSoundItemView.AudioEntity(
                        item.url, item.wordsCount, item.name
                )
        )
        val tvUseStatus = helper.getView<TextView>(R.id.tv_use_status)
        // Selected state and text both follow isSoundUse, so true gives a selected "取消" label and
        // false an unselected "使用" label.
        tvUseStatus.isSelected = item.isSoundUse
        tvUseStatus.text = if (item.isSoundUse) "取消" else "使用"
        // 设置按钮显示
        helper.setGone(R.id.iv_setting, !showSetting)
    }

    override fun convert(
            holder: BaseViewHolder, item: SourceMaterialListBean, payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // An empty payload list means a full bind rather than a partial refresh.
        if (payloads.isEmpty()) {
            convert(holder, item)
            return
        }
        // Only the first payload is read; payloads of other types leave the row as it was.
        when (val payload = payloads[0]) {
            is Boolean -> {
                val tvUseStatus = holder.getView<TextView>(R.id.tv_use_status)
                tvUseStatus.isSelected = payload
                tvUseStatus.text = if (payload) "取消" else "使用"
            }
        }
    }
}
