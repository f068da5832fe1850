/*
 * Shows one article as a screen with a cover image and two pages in a view pager: a web text page
 * at index 0 and a picture grid at index 1, switched by the two tab labels or by swiping. The
 * article arrives as a parcelable under "param1" and is read in onCreate. The same argument bundle
 * is handed to both child fragments, so each reads the same article. Views are wired in
 * onCreateView, and the cover loads once the activity exists. A page-change listener is added in
 * onResume and cleared in onPause, so the tab indicators follow swipes only while the screen is
 * resumed.
 */
package com.renviren.ui.function.article;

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
import com.xy51.libcommon.bean.WeChatBean;

import app.common.base.callback.ResourceObserverCallback;
import app.ui.glide.GlideApp;
import com.renviren.ui.listener.OnStartFragmentListener;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ArticleDetailFragment#newInstance} factory method to
 * create an instance of this fragment.
 * 文章详情页
 */
@Deprecated
public class ArticleDetailFragment extends BaseBackFragment implements ResourceObserverCallback, OnStartFragmentListener {

    public FragmentArticleDetailBinding binding;

    public WeChatBean article;

    public ArticlePictureFragment pictureFragment;//图册
    public ArticleWordFragment wordFragment; //图文

    public ArticleDetailFragment() {
        // Required empty public constructor
    }

    /**
     * The key "param1" is the one that onCreate here and both child fragments read back.
     */
    public static ArticleDetailFragment newInstance(WeChatBean article) {
        ArticleDetailFragment fragment = new ArticleDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", article);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            article = getArguments().getParcelable("param1");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_article_detail, container, false);
        // initViews reads the binding's views, so it must run after the inflate call has set the
        // binding.
        initViews();
        return wrapRootView(binding.getRoot());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the binding and its cover view already exist; with a null
        // article nothing is loaded.
        loadCover();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Returning false turns off the swipe-back gesture for this screen.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }

    /**
     * Load the cover of current article.
     */
    public final void loadCover() {
        if (article == null) return;
        String narrowAvatar = article.getNarrowCoverPath();
        GlideApp.with(this)
                .load(narrowAvatar)
                .placeholder(R.mipmap.img_placeholder).into(binding.ivCover);

    }

    /**
     * Initialize views.
     */
    public final void initViews() {
        // The toolbar's back arrow goes through the activity's back handling, the same as the
        // system back key.
        binding.toolbar.setNavigationOnClickListener(v -> _mActivity.onBackPressedSupport());

        // The pager starts on item 0, so the word indicator is shown first to match it.
        updateTabIndicator(0);

        ArrayList<BaseFragment> fragments = new ArrayList<>();
        wordFragment = new ArticleWordFragment();
        pictureFragment = new ArticlePictureFragment();
        // Both children get this fragment's own arguments, so each one finds the article under
        // "param1" in its own onCreate.
        wordFragment.setArguments(getArguments());
        pictureFragment.setArguments(getArguments());
        // The add order fixes the page indexes: 0 is the word page and 1 is the picture page, the
        // same indexes the tab handlers and updateTabIndicator use.
        fragments.add(wordFragment);
        fragments.add(pictureFragment);

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(
                getChildFragmentManager(),
                fragments);
        binding.viewPager.setAdapter(adapter);

        // A tap updates the indicator itself, so the tab state changes even when the pager is
        // already on that page and fires no selection event.
        binding.tvTabWord.setOnClickListener(v -> {
            updateTabIndicator(0);
            binding.viewPager.setCurrentItem(0);
        });
        binding.tvTabPicture.setOnClickListener(v -> {
            updateTabIndicator(1);
            binding.viewPager.setCurrentItem(1);
        });

    }


    @Override
    public void onPause() {
        super.onPause();
        // This removes every page-change listener on the pager, including the one added in
        // onResume.
        binding.viewPager.clearOnPageChangeListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        /* 重新添加页面切换监听事件 */
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 更新文章内容切换的视图显示
     */
    public final void updateTabIndicator(int position) {
        // Any position other than 0 or 1 leaves both indicators as they are.
        if (position != 0 && 1 != position) return;
        if (position == 0) {
            binding.indicatorPicture.setVisibility(View.INVISIBLE);
            binding.indicatorWord.setVisibility(View.VISIBLE);
        } else {
            binding.indicatorPicture.setVisibility(View.VISIBLE);
            binding.indicatorWord.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void startFragment(BaseFragment pFragment) {
        // Implements OnStartFragmentListener by passing the given fragment straight to
        // openFragment.
        openFragment(pFragment);
    }
}
