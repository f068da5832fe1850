/*
 * Shows an article's cover and two swipeable tabs, a text page and a picture page, and is marked
 * as deprecated. onCreate reads the article from the arguments, and onCreateView builds the tabs,
 * whose pages receive the same arguments. onActivityCreated then loads the cover, once both the
 * binding and the article exist. Tab clicks and page swipes both go through switchTab, so the
 * indicators follow the visible page. Requests to open another fragment are forwarded to this
 * fragment's own start methods.
 */
package com.renviren.ui.fragment.function.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.renviren.R;
import com.renviren.databinding.FragmentArticleDetailBinding;
import com.renviren.ui.base.BaseBackFragment;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.base.BaseFragmentPagerAdapter;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.xy51.libcommon.bean.WeChatBean;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.util.glide.ImageLoader;

import java.util.ArrayList;

/**
 * 即将弃用的文章详情Fragment
 */
@Deprecated
public class ArticleDetailFragment extends BaseBackFragment implements ResourceObserverCallback, OnStartFragmentListener {
    public FragmentArticleDetailBinding binding;
    public WeChatBean article;
    public ArticleWordFragment wordFragment;
    public ArticlePictureFragment pictureFragment;

    /**
     * The article goes under "param1", where onCreate reads it back.
     */
    public static ArticleDetailFragment newInstance(WeChatBean article) {
        ArticleDetailFragment fragment = new ArticleDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", article);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Lets the page listener drive the indicators with the page index it receives.
     */
    public static void selectPage(ArticleDetailFragment articleDetailFragment, int position) {
        articleDetailFragment.switchTab(position);
    }

    public final void loadCover(){
        // With no article nothing is requested. Otherwise the placeholder shows while the cover
        // loads.
        if (article == null) return;
        String coverUrl = article.getNarrowCoverPath();

        ImageLoader.with(this)
                .load(coverUrl)
                .placeholder(R.mipmap.img_placeholder)
                .into(binding.ivCover);
    }
    public final void initTabs() {
        binding.toolbar.setNavigationOnClickListener(view -> _mActivity.onBackPressedSupport());
        // Sets the indicators to the first tab before any page change can arrive.
        switchTab(0);

        ArrayList<BaseFragment> fragments = new ArrayList<>();
        // Both pages get this fragment's argument bundle, so each has the same article under
        // "param1".
        wordFragment.setArguments(getArguments());
        pictureFragment.setArguments(getArguments());

        fragments.add(wordFragment);
        fragments.add(pictureFragment);

        // The child fragment manager ties the pages to this fragment rather than to the activity.
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        binding.tvTabWord.setOnClickListener(v->{
            switchTab(0);
            binding.viewPager.setCurrentItem(0);
        });
        binding.tvTabPicture.setOnClickListener(v->{
            switchTab(1);
            binding.viewPager.setCurrentItem(1);
        });


    }

    /***
     * 切换Tab
     */
    public final void switchTab(int index) {
        // Any index other than 0 or 1 is ignored. For those two exactly one indicator is visible,
        // and INVISIBLE keeps the hidden one's space so the tabs do not shift.
        if(index != 0 && 1 != index) return;
        if (index == 0) {
            binding.indicatorPicture.setVisibility(View.INVISIBLE);
            binding.indicatorWord.setVisibility(View.VISIBLE);
        } else {
            binding.indicatorPicture.setVisibility(View.VISIBLE);
            binding.indicatorWord.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has set the binding and after onCreate has read the article.
        loadCover();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            article = getArguments().getParcelable("param1");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article_detail, container, false);

        initTabs();
        return attachToSwipeBack(binding.getRoot());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // All listeners are cleared on pause and one is added again on resume, so repeated resumes
        // never stack duplicate listeners.
        binding.viewPager.clearOnPageChangeListeners();

    }

    @Override
    public void onResume() {
        super.onResume();
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe moves the indicator just as a tab click does, while a tab click also
                // calls switchTab itself before setting the page.
                selectPage(ArticleDetailFragment.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void startFragment(BaseFragment fragment) {
        start(fragment);
    }

    @Override
    public void startFragmentForResult(BaseFragment fragment, int requestCode) {
        startForResult(fragment, requestCode);
    }

    @Override
    public void startFragment(BaseFragment fragment, int launchMode) {
        start(fragment, launchMode);
    }

    @Override
    public boolean isSwipeBackEnabled() { return false; }
}
