/*
 * Lists local music files and marks the row whose path equals selectedPath as the current track.
 * Each bind picks between the static music icon and the playing indicator, and the indicator
 * animates only while the shared playing flag is true. A row notified with the "play" payload
 * redraws only this state, from the current selectedPath and playing values.
 */
package com.renviren.ui.v2.adapter

import android.view.View
import app.common.base.util.RichTextUtils
import app.common.base.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.renviren.R
import com.renviren.databinding.ItemLocalMusicBinding
import com.renviren.ui.bean.MusicBean

class LocalMusicAdapter : BaseQuickAdapter<MusicBean, BaseDataBindingHolder<ItemLocalMusicBinding>>(R.layout.item_local_music) {
    init {
        addChildClickViewIds(R.id.group, R.id.tv_upload)
    }
    // 选中路径
    var selectedPath = "-1"
    /**
     * Compared with each row's path; a matching row is drawn as stopped and not selected.
     */
    private var stoppedPath = "-1"
    var playing = false

    override fun convert(holder: BaseDataBindingHolder<ItemLocalMusicBinding>, item: MusicBean) {
        val binding = holder.dataBinding
        var isSelected = selectedPath == item.path
        val isStopped = stoppedPath == item.path
        binding?.apply {
            tvMusicName.text = RichTextUtils.formatText(item.name)
            tvMusicDuration.text = TimeUtils.formatDuration(item.duration)

            // 已停止的条目重置为未播放、未选中
            if(isStopped){
                // Changes the adapter-wide flag, so rows bound after this one also render with
                // playing false.
                playing= false
                isSelected = false
            }
            updatePlayingState(this, isSelected)
        }
    }

    override fun convert(holder: BaseDataBindingHolder<ItemLocalMusicBinding>, item: MusicBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.isEmpty()) {
            convert(holder, item)
            return
        }
        val binding = holder.dataBinding
        // Payloads other than "play" leave the row unchanged.
        when (payloads[0]) {
            "play" -> {
                updatePlayingState(binding, selectedPath == item.path)
            }
        }
    }

    /**
     * isPlaying marks the selected row, while the animation follows playing, so a selected row
     * with playing false shows the indicator but keeps it stopped.
     */
    fun updatePlayingState(binding: ItemLocalMusicBinding?, isPlaying: Boolean) {
        binding?.apply {
            if (isPlaying) {
                ivLocalMusic.visibility = View.GONE
                voicePlayingIcon.visibility = View.VISIBLE
                if (playing) {
                    voicePlayingIcon.startPlaying()
                } else {
                    voicePlayingIcon.stopPlaying()
                }

            } else {
                ivLocalMusic.visibility = View.VISIBLE
                // Stopped before hiding, so the indicator does not keep animating on a row that is
                // no longer selected.
                voicePlayingIcon.stopPlaying()
                voicePlayingIcon.visibility = View.GONE
            }
        }
    }
}
