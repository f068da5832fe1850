/*
 * Lists background-music materials, with one expandable row whose index is held in
 * selectedPosition. The expanded row shows its seek area and voice icon, takes the highlight
 * colour and hides the in-use tag. updateProgress sends a Long payload to that row so only its
 * current time and seek bar are redrawn, while a Boolean payload redraws just the use/cancel
 * label. selectOnly clears isUse on every other bean and rebinds all rows.
 */
package com.renviren.ui.v2.adapter

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.base.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renviren.R
import com.xy51.libcommon.bean.material.SourceMaterialListBean

class CreationBgMusicAdapter :
    BaseQuickAdapter<SourceMaterialListBean, BaseViewHolder>(R.layout.item_creation_music),
    LoadMoreModule {
    // 当前展开的item位置
    private var selectedPosition = -1

    init {
        addChildClickViewIds(R.id.tv_use)
    }

    /**
     * 设置当前展开的item位置，触发布局更新
     */
    fun setPosition(position: Int) {
        // Skips the full rebind when the already expanded row is chosen again.
        if (selectedPosition == position) return
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: SourceMaterialListBean) {
        val isSelected = selectedPosition == helper.adapterPosition
        helper.setGone(R.id.ll_seek, !isSelected)
        helper.setGone(R.id.iv_voice, !isSelected)
        // 设置使用和取消的文字
        helper.setText(R.id.tv_use, if (item.isUse) "取消" else "使用")
        // 设置总时长显示
        helper.setText(R.id.tv_music_total_time, TimeUtils.formatTime(item.wordsCount.toLong()))
        // 设置名字和颜色
        val tvName = helper.getView<TextView>(R.id.tv_name)
        tvName.text = item.name
        tvName.setTextColor(
            ContextCompat.getColor(
                context, if (isSelected) R.color.color_37ECBA else R.color.black_404556
            )
        )
        // 设置使用标签
        val ivStatus = helper.getView<ImageView>(R.id.iv_use_status)
        // The in-use tag appears only on collapsed rows whose bean is in use; the expanded row
        // always hides it.
        if (item.isUse && !isSelected) {
            ivStatus.visibility = View.VISIBLE
        } else {
            ivStatus.visibility = View.GONE
        }
    }

    override fun convert(holder: BaseViewHolder, item: SourceMaterialListBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isEmpty()) {
            convert(holder, item)
            return
        }
        // Only the first payload is read; payloads of other types change nothing.
        when (val payload = payloads[0]) {
            is Boolean -> {
                holder.setText(R.id.tv_use, if (payload) "取消" else "使用")
            }

            is Long -> {
                holder.setText(R.id.tv_music_current_time, TimeUtils.formatTime(payload))
                val seekBar = holder.getView<SeekBar>(R.id.musicSeekBar)
                // wordsCount serves as the total length here, so a payload of 30000 against a
                // wordsCount of 120000 gives a progress of 25.
                val progress = ((payload * 100) / item.wordsCount).toInt()
                seekBar.progress = progress
            }
        }
    }

    fun updateProgress(progress: Long) {
        // A negative progress, or no expanded row (index -1), sends no update.
        if (progress >= 0 && selectedPosition >= 0) {
            notifyItemChanged(selectedPosition, progress)
        }
    }

    fun selectOnly(index: Int) {
        // An out-of-range index is ignored; the bean at index keeps whatever isUse value it
        // already had.
        if (index < 0 || data.size <= index) return
        data.forEachIndexed { position, bean ->
            if (position != index) {
                bean.isUse = false
            }
        }
        notifyDataSetChanged()
    }
}
