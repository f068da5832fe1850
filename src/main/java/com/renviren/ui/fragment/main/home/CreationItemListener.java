/*
 * Turns clicks from the home recommendation adapter into fragment navigation, pushing each
 * destination through the start listener of the owning HomeCreationFragment. Every handler first
 * checks that listener, so clicks that arrive after the fragment has detached and cleared it do
 * nothing.
 */
package com.renviren.ui.fragment.main.home;

import android.view.View;

import com.renviren.ui.activity.h5.H5CommonFragment;
import com.renviren.ui.adapter.home.HomeRecommendNewAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.comic.ComicDetailFragment;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.bean.home.HomeCreationEntity;
import com.xy51.libcommon.moduler.click.SingleClick;

import app.ui.misc.PostDetailFragmentFactory;

public class CreationItemListener implements HomeRecommendNewAdapter.HomeRecommendItemListener {

    private final HomeCreationFragment homeFragment;

    public CreationItemListener(HomeCreationFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onLinkClick(View view, String url) {
        if (homeFragment.getStartListener() == null) return;
        homeFragment.getStartListener().startFragment(H5CommonFragment.Companion.newInstance(url));
    }

    @Override
    public void onItemDataClick(View view, int layoutType, int position, Object item) {
        if (item == null || homeFragment.getStartListener() == null) return;
        CreateWorkListBean entity = (CreateWorkListBean) item;
        if (entity == null) return;
        if (layoutType == 3) {
            homeFragment.getStartListener().startFragment(ComicDetailFragment.newInstance(entity.getId()));
            return;
        }
        // Any other layout builds a detail fragment from the factory, which also receives the
        // music flag. Music creations are started through the two-argument startFragment overload
        // with 2, and all others through the plain one.
        BaseFragment postDetailFragment = PostDetailFragmentFactory.createCreationDetails(this.homeFragment, entity.getId(), entity.isMusicCreation());

        if (entity.isMusicCreation()) {
            homeFragment.getStartListener().startFragment(postDetailFragment, 2);
        } else {
            homeFragment.getStartListener().startFragment(postDetailFragment);
        }
    }

    /**
     * Opens MoreFragment for the tapped resource section; unlike the other handlers, this one
     * carries the SingleClick(300) annotation.
     */
    @Override
    @SingleClick(300)
    public void onEntityClick(View view, HomeCreationEntity.ResourceEntity resourceEntity) {
        if (homeFragment.getStartListener() != null)
            homeFragment.getStartListener().startFragment(MoreFragment.newInstance(resourceEntity));
    }
}
