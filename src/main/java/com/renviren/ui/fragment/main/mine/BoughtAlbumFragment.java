/*
 * Shows bought items on two pages under a tab strip and a back button, each page a
 * BoughtAlbumListFragment of a different type. onCreateView inflates the layout, and initLayout
 * then sets up the status bar, the pager, the tabs and the back click, in that order. Each list
 * page gets this fragment as its navigator. A page calls navigate to open the next screen, and
 * this fragment starts it on its own stack.
 */
package com.renviren.ui.fragment.main.mine;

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

import app.common.base.callback.ResourceObserverCallback;
import lib.statusbar.util.StatusBarHelper;
import com.google.common.collect.Lists;

import app.ui.misc.MagicIndicatorHelper;

import java.util.ArrayList;

import me.yokeyword.fragmentation.ISupportFragment;

public class BoughtAlbumFragment extends BaseFragment implements ResourceObserverCallback,
        BoughtAlbumListFragment.OnAlbumListSelectedListener {
    public FragmentBoughtAlbumBinding binding;

    public BoughtAlbumFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_bought_album, container, false);
        initLayout();

        return binding.getRoot();
    }

    public final void initLayout() {
        StatusBarHelper.setupStatusBar(_mActivity);
        // initPager runs first so the pager already has its adapter when initTabLayout hands it to
        // the indicator helper.
        initPager();
        initTabLayout();
        initBackClick();
    }

    public final void initPager() {
        // The type 1 and type 2 pages sit at indices 0 and 1, in the same order as the two tab
        // names.
        BoughtAlbumListFragment firstFragment = BoughtAlbumListFragment.newInstance(1);
        firstFragment.setNavigator(this);
        BoughtAlbumListFragment secondFragment = BoughtAlbumListFragment.newInstance(2);
        secondFragment.setNavigator(this);

        ArrayList<BaseFragment> pagerFragment = Lists.newArrayList(firstFragment, secondFragment);
        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(),
                pagerFragment);

        binding.viewPager.setAdapter(pagerAdapter);
    }

    public final void initTabLayout() {
        // The list holds two entries, one per pager page, in page order.
        ArrayList<String> tabNameList = Lists.newArrayList("\u5DF2\u8D2D\u4e13\u8F91", "\u5DF2\u8D2D\u89C6\u9891");

        MagicIndicatorHelper.bindNavigator(_mActivity,
                tabNameList,
                binding.viewPager,
                binding.magicIndicator,
                6);

    }

    public final void initBackClick() {
        binding.ivBack.setOnClickListener(view -> pop());
    }

    @Override
    public boolean isStatisticEnabled() {
        return false;
    }

    @Override
    public void navigate(BaseFragment fragment) {
        // The cast requires every fragment passed in to also be an ISupportFragment; any other type throws
        // ClassCastException.
        start((ISupportFragment) fragment);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // binding is still null if onCreateView never ran, and the check keeps unbind from
        // throwing a NullPointerException.
        if (binding != null) {
            binding.unbind();
        }
    }
}
