/*
 * Shows two purchased-content lists, built with type 1 and type 2, as pages of a pager with tab
 * titles, and opens their detail screens from this fragment. onCreateView inflates the layout and
 * runs initView, which sets the status bar, builds the pager, binds the tabs and wires the back
 * button. Each child list gets this fragment as its listener, so a clicked item's detail fragment
 * comes back through openFragment and is started from here.
 */
package com.renviren.ui.main.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.renviren.R;
import com.renviren.databinding.FragmentBoughtAlbumBinding;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;

import com.google.common.collect.Lists;
import me.yokeyword.fragmentation.ISupportFragment;
import shared.app.tab.TabLayoutHelper;
import app.common.base.callback.ResourceObserverCallback;
import lib.statusbar.util.StatusBarHelper;

import java.util.ArrayList;

public class BoughtAlbumFragment extends BaseFragment implements ResourceObserverCallback, BoughtAlbumListFragment.OnFragmentOpenListener {

    public FragmentBoughtAlbumBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attach leaves adding the returned root to the fragment machinery.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bought_album, container, false);

        initView();

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null check covers a detach that happens without onCreateView ever having set the
        // binding.
        if (binding != null)
            binding.unbind();
    }

    public final void setupViewPager() {
        // In the child, type 1 makes a click open the album detail screen and any other type opens
        // the video detail screen; the type is also sent with each load request.
        BoughtAlbumListFragment albumListFragment = BoughtAlbumListFragment.newInstance(1);
        albumListFragment.setListener(this);

        BoughtAlbumListFragment videoListFragment = BoughtAlbumListFragment.newInstance(2);
        videoListFragment.setListener(this);

        // The list order fixes the page order, album list at index 0 and video list at index 1,
        // and the titles in setupTabs must follow the same order.
        BaseFragmentPagerAdapter fragmentPagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(),
                Lists.newArrayList(new BaseFragment[]{
                        albumListFragment,
                        videoListFragment}));

        binding.d.setAdapter(fragmentPagerAdapter);
    }

    public final void setupTabs() {
        // The first title goes with page 0 (type 1 list) and the second with page 1 (type 2 list).
        ArrayList<String> titles = Lists.newArrayList(new String[]{"已购专辑", "已购视频"});
        TabLayoutHelper tabLayoutHelper = new TabLayoutHelper();

        tabLayoutHelper.bind(
                activity,
                titles,
                binding.d,
                binding.b,
                6);
    }

    public final void setupBackButton() {
        binding.a.setOnClickListener(view -> goBack());
    }

    public final void initView() {
        StatusBarHelper.setupStatusBar(activity);

        // setupTabs binds to the same view that setupViewPager has just given its adapter, so the
        // pager step has to run first.
        setupViewPager();
        setupTabs();

        setupBackButton();
    }

    @Override
    public boolean handleBackPressed() {
        // Returning false reports the back press as not consumed by this fragment.
        return false;
    }

    @Override
    public void openFragment(BaseFragment baseFragment) {
        // The cast throws ClassCastException unless the fragment passed in is also an ISupportFragment.
        startFragment((ISupportFragment) baseFragment);
    }
}
