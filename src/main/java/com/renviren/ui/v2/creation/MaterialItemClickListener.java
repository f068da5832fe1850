/*
 * Handles material-panel clicks for CreationV2Fragment. onClick covers the panel's buttons:
 * recording, custom material and search. onCustomizeAction covers single items: it toggles a page
 * sound effect, previews audio, opens the more menu, or applies an item as background music
 * through a status-3 save.
 */
package com.renviren.ui.v2.creation;

import android.view.View;

import com.frank.creation.bean.SoundEffectBean;
import com.renviren.R;
import com.renviren.ui.fragment.creation.material.CustomMaterialFragment;
import com.renviren.ui.v2.creation.music.ExoAudioManager;
import com.renviren.ui.v2.creation.music.record.CommonSoundItemView;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.material.MaterialSource;
import com.xy51.libcommon.bean.material.SourceMaterialListBean;
import com.xy51.libcommon.moduler.click.SingleClick;

public class MaterialItemClickListener implements CreationScrollingLayout.CustomizeCreationListener {

    public final CreationV2Fragment fragment;

    public MaterialItemClickListener(CreationV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SingleClick
    public void onClick(View v, MaterialSource ms, int materialType) {
        switch (v.getId()) {
            case R.id.tv_record_dub:
                // checkLogin returns true while login is still needed, so the recorder opens only
                // for a logged-in user.
                if (!fragment.checkLogin()) {
                    fragment.binding.recordView.show();
                }
                break;
            case R.id.iv_custom:
                StatisticUtils.onEvent(fragment.getHostActivity(), "CREATION_BTN_TO_CUSTOM");
                // Copies the selected source, tags it with the tab type and marks it as the user's
                // own; the id is -1 when nothing is selected.
                MaterialSource s = new MaterialSource(ms);
                s.setParentId(materialType);
                s.setId(ms == null ? -1 : ms.getId());
                s.setSelfFlag(1);
                s.setNeedEdit(true);
                fragment.getHostActivity().start(CustomMaterialFragment.newInstance(s));
                break;
            case R.id.iv_search:
                fragment.getHostActivity().start(new SearchMaterialFragment());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCustomizeAction(View v, Object data, int position) {
        if (!(data instanceof SourceMaterialListBean)) {
            return;
        }
        fragment.pendingPage = position;
        SourceMaterialListBean bean = (SourceMaterialListBean) data;
        if (v.getId() == R.id.tv_use_status) {
            boolean used = bean.isSoundUse();
            // Turning a sound on when the page is full undoes the toggle, clears its playing state
            // and shows the limit message.
            if (used && !fragment.binding.creationContainer.checkCanAddSound()) {
                bean.setSoundUse(false);
                fragment.binding.materialLayout.setMusicPlaying(position, false);
                fragment.toast("当页最多10个音效!");
                return;
            }
            // The effect is built for the current page; the used flag tells the container whether
            // to add it or take it off.
            SoundEffectBean s = new SoundEffectBean(fragment.binding.creationContainer.getCurPaperId(), bean.getUrl(), bean.getId(), bean.getName(), 0, bean.getWordsCount(), bean.getResourceType());
            fragment.binding.creationContainer.addCurPaperSound(s, used);
            fragment.hasChanges = true;
        } else if (v.getId() == R.id.sound_item_view) {
            ExoAudioManager.getInstance().playAudio(bean.getUrl(), (CommonSoundItemView) v);
        } else if (v.getId() == R.id.iv_setting) {
            fragment.showMaterialMoreMenu(bean);
        } else {
            // For any other view, a used item's URL, id and word count become the background
            // music; otherwise an empty URL and id -1 are passed, which clears it.
            String sound = bean.isUse() ? bean.getUrl() : "";
            int soundId = bean.isUse() ? bean.getId() : -1;
            fragment.saveAndNavigate(3, sound, soundId, bean.getWordsCount());
        }
    }
}
