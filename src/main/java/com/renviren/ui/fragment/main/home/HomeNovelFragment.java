/*
 * Builds a home screen for novels with an endlessly looping, auto-advancing banner pager and three
 * book sections: editor picks in a two-row horizontal grid, hot new books in a four-column grid,
 * and a vertical guess-you-like list. Views and adapters are wired in onCreateView, then loadData
 * asks BookViewModel for the section data and HomeViewModel for banner items. Observers tied to
 * the view lifecycle push those results into the adapters and the shared banners list. One Handler
 * drives banner auto-scroll, and its whole queue is cleared whenever the banner refreshes or the
 * view is destroyed. The parent fragment must implement OnStartFragmentListener, which every click
 * uses to open another screen.
 */
package com.renviren.ui.fragment.main.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renviren.R;
import com.renviren.databinding.FragmentHomeNovelBinding;
import com.renviren.ui.adapter.reader.HomeNovelAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.novel.NovelDetailFragment;
import com.renviren.ui.fragment.function.novel.NovelTotalFragment;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.viewModel.book.BookViewModel;
import com.renviren.viewModel.home.HomeViewModel;
import com.renviren.widget.EmptyView;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.book.EBookBean;
import com.xy51.libcommon.bean.home.PlateRecommendEntity;
import com.xy51.libcommon.bean.home.WheelBean;
import com.xy51.libcommon.pkg.HomeNovelData;
import com.xy51.librepository.BaseObserver;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import app.ui.util.glide.ImageLoader;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.PostDetailFragmentFactory;

import java.util.ArrayList;
import java.util.List;

public class HomeNovelFragment extends BaseFragment implements ResourceObserverCallback {

    private HomeViewModel homeViewModel;
    private FragmentHomeNovelBinding binding;
    private Handler handler;
    private List<WheelBean> banners;
    private PagerAdapter bannerAdapter;
    /**
     * Raw ViewPager position of the selected page, not reduced modulo the banner count, so
     * auto-scroll can keep stepping forward through the virtually endless adapter.
     */
    private int bannerPosition;

    private OnStartFragmentListener startFragmentListener;

    private BookViewModel bookViewModel;
    /**
     * Public and read in initViewModels, so it has to be assigned before onCreateView runs.
     */
    public ViewModelProvider.Factory viewModelFactory;

    private HomeNovelAdapter recommendAdapter;
    private HomeNovelAdapter guessLikeAdapter;
    private HomeNovelAdapter newBookAdapter;

    private EmptyView recommendEmptyView, newBookEmptyView, guessLikeEmptyView;
    /**
     * Set by loadData and cleared in onDestroyView; the book observer's success, cache-error and
     * error callbacks do nothing while it is false.
     */
    private boolean active = false;

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        loadData();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();

        // Jumps the outer scroll container back to the top before reloading, so a re-shown page
        // starts from its banner.
        if (binding != null && binding.nestedScroll != null) {
            binding.nestedScroll.fullScroll(View.FOCUS_UP);
        }

        loadData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time when the parent is not a listener, because the click handlers
        // call startFragmentListener without null checks.
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnStartFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per fragment instance rather than per view, so onDestroyView only empties
        // its queue and the same Handler is reused when the view is recreated.
        handler = new Handler();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_novel, container, false);

        initViews();
        initViewModels();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Adapters are emptied before their references are dropped so the recycler views release
        // their current items.
        if (recommendAdapter != null)
            recommendAdapter.setList(new ArrayList<>());

        if (guessLikeAdapter != null)
            guessLikeAdapter.setList(new ArrayList<>());

        if (newBookAdapter != null)
            newBookAdapter.setList(new ArrayList<>());

        recommendAdapter = null;
        guessLikeAdapter = null;
        newBookAdapter = null;
        active = false;
        // Drops any pending auto-scroll callback so none reaches binding after it is unbound on
        // the next line.
        handler.removeCallbacksAndMessages(null);
        binding.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        startFragmentListener = null;
    }

    @Override
    public boolean shouldAdjustKeyboard() {
        return false;
    }

    private void initBannerPager() {
        bannerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                // Integer.MAX_VALUE pages make the banner loop endlessly, and each page maps to a
                // banner by position modulo size. The count stays zero until the first non-empty
                // banner result creates the list.
                return banners == null ? 0 : Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Inflated with no parent and then added by hand, since ViewPager pages are placed
                // by the adapter itself.
                View inflate = LayoutInflater.from(_mActivity).inflate(R.layout.item_banner, null);
                container.addView(inflate);
                ImageView image = inflate.findViewById(R.id.iv_image);

                image.setOnClickListener(v -> {
                    if (banners == null || banners.isEmpty()) return;
                    StatisticUtils.onEvent(_mActivity, "HOME_MEET_NOVEL_BANNER");
                    // Uses the position captured when the page was built, for example page 7 with
                    // 3 banners opens banners[1]; the size is read at click time in case the list
                    // has been replaced since.
                    int index = position % banners.size();
                    WheelBean bean = banners.get(index);
                    int contentType = bean.getContentType();
                    int iId = bean.getType_id();
                    PostDetailFragmentFactory.startByContentType(
                            HomeNovelFragment.this,
                            startFragmentListener,
                            iId,
                            contentType,
                            bean.getLinkUrl()
                    );
                });

                // With no banners yet, the page shows only the layout's ImageView. If reading the
                // path fails, the error is toasted and the loader receives a null URL.
                if (banners != null && !banners.isEmpty()) {
                    String imageUrl = null;
                    int index = position % banners.size();
                    try {
                        imageUrl = banners.get(index).getResourcePath();
                    } catch (Exception e) {
                        ToastUtils.showError(e);
                    }

                    ImageLoader.with(image)
                            .load(imageUrl)
                            .placeholder(R.mipmap.img_placeholder)
                            .into(image);
                }
                return inflate;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        };

        // Keeps three pages on each side of the current page alive, so nearby banners are not
        // rebuilt during auto-scroll.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The indicator gets the wrapped index, while bannerPosition keeps the raw one, so
                // swipes and auto-scroll share a single position.
                if (banners != null && !banners.isEmpty()) {
                    int index = position % banners.size();
                    binding.pageIndicator.setSelectedPage(index);
                }
                bannerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.viewPager.setAdapter(bannerAdapter);
    }

    private void initViews() {
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh reruns both requests. The spinner is stopped by the book observer's
        // onLoading callback.
        binding.refreshLayout.setOnRefreshListener(this::loadData);

        initBannerPager();

        recommendEmptyView = new EmptyView(_mActivity);
        newBookEmptyView = new EmptyView(_mActivity);
        guessLikeEmptyView = new EmptyView(_mActivity);

        binding.recTitle.tvTitle.setText("主编力荐");
        binding.recTitle.tvMore.setVisibility(View.GONE);
        binding.guessTitle.tvTitle.setText("猜你喜欢");
        binding.guessTitle.tvMore.setVisibility(View.GONE);

        binding.newTitle.tvTitle.setText("火热新书");
        // Only the new-book section offers a "more" link, which opens the full novel listing.
        binding.newTitle.tvMore.setOnClickListener(v -> startFragmentListener.startFragment(NovelTotalFragment.newInstance()));

        recommendAdapter = new HomeNovelAdapter();
        // A horizontal GridLayoutManager with span 2 lays items out in two rows that scroll
        // sideways. The field is typed as LinearLayoutManager, its superclass.
        LinearLayoutManager manager1 = new GridLayoutManager(_mActivity, 2);
        manager1.setOrientation(RecyclerView.HORIZONTAL);
        binding.recList.setLayoutManager(manager1);
        binding.recList.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            EBookBean item = (EBookBean) recommendAdapter.getItem(position);
            if (item == null) return;

            StatisticUtils.onEvent(_mActivity, "HOME_MEET_NOVEL_RECOMMENDATION", item.getTitle());
            startFragmentListener.startFragment(NovelDetailFragment.newInstance(item.getId()));
        });

        newBookAdapter = new HomeNovelAdapter();
        LinearLayoutManager manager2 = new GridLayoutManager(_mActivity, 4);
        manager2.setOrientation(RecyclerView.VERTICAL);
        binding.newList.setLayoutManager(manager2);
        binding.newList.setAdapter(newBookAdapter);
        // Nested scrolling is turned off here and on the guess list, so these vertical lists move
        // with the outer scroll container instead of scrolling on their own.
        binding.newList.setNestedScrollingEnabled(false);
        newBookAdapter.setOnItemClickListener((adapter, view, position) -> {
            EBookBean item = (EBookBean) newBookAdapter.getItem(position);
            if (item == null) return;

            StatisticUtils.onEvent(_mActivity, "HOME_MEET_NOVEL_NEW_BOOK", item.getTitle());
            startFragmentListener.startFragment(NovelDetailFragment.newInstance(item.getId()));
        });

        guessLikeAdapter = new HomeNovelAdapter();
        LinearLayoutManager manager3 = new LinearLayoutManager(_mActivity);
        manager3.setOrientation(RecyclerView.VERTICAL);
        binding.guessList.setLayoutManager(manager3);
        binding.guessList.setAdapter(guessLikeAdapter);
        binding.guessList.setNestedScrollingEnabled(false);
        guessLikeAdapter.setOnItemClickListener((adapter, view, position) -> {
            EBookBean item = (EBookBean) guessLikeAdapter.getItem(position);
            if (item == null) return;

            StatisticUtils.onEvent(_mActivity, "HOME_MEET_NOVEL_ALSO_LIKE", item.getTitle());
            startFragmentListener.startFragment(NovelDetailFragment.newInstance(item.getId()));
        });
    }

    private void initViewModels() {
        // Both view models are scoped to this fragment and built by the injected factory.
        ViewModelProvider provider = new ViewModelProvider(this, viewModelFactory);
        bookViewModel = provider.get(BookViewModel.class);
        homeViewModel = provider.get(HomeViewModel.class);
        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed. They are registered again on every onCreateView, so a recreated view never
        // receives results twice.
        bookViewModel.getHomeNovelResult().observe(getViewLifecycleOwner(), new BaseObserver<HomeNovelData>() {

            @Override
            public void onSuccess(HomeNovelData result) {
                if (!active) return;

                bindData(result);
            }

            @Override
            public void onCacheError() {
                if (!active) return;

                // A cache failure puts each of the three sections into its empty or failed state
                // through the shared list helper.
                LoadMoreListHelper.showEmptyOrFail(recommendAdapter, recommendEmptyView, false);
                LoadMoreListHelper.showEmptyOrFail(newBookAdapter, newBookEmptyView, false);
                LoadMoreListHelper.showEmptyOrFail(guessLikeAdapter, guessLikeEmptyView, false);
            }

            @Override
            public void onError(boolean isFresh, String message) {
                if (!active) return;

                // Each section shows its network or error state, and the message is also toasted
                // once for the whole screen.
                LoadMoreListHelper.showNetworkOrError(recommendAdapter, recommendEmptyView, message, isFresh, false);
                LoadMoreListHelper.showNetworkOrError(newBookAdapter, newBookEmptyView, message, isFresh, false);
                LoadMoreListHelper.showNetworkOrError(guessLikeAdapter, guessLikeEmptyView, message, isFresh, false);

                ToastUtils.showMessage(message);
            }

            @Override
            public void onLoading() {
                // Any loading emission ends a pull-to-refresh spinner still running from a
                // previous swipe.
                if (binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(false);
                }
            }
        });

        homeViewModel.typeList.observe(getViewLifecycleOwner(), new BaseObserver<PlateRecommendEntity>() {
            @Override
            public void onSuccess(PlateRecommendEntity result) {
                List<WheelBean> platingData = result.getPlatingData();
                // An empty or missing banner result returns early and leaves the current banners
                // and running auto-scroll untouched.
                if (platingData == null || platingData.isEmpty()) return;

                if (banners == null) {
                    banners = new ArrayList<>();
                }
                // The same list instance is cleared and refilled so the pager adapter, which reads
                // the field, sees the new items after notifyDataSetChanged.
                banners.clear();
                banners.addAll(platingData);
                if (banners.size() > 0) {
                    binding.pageIndicator.initIndicator(banners.size());
                }
                refreshBanner();
            }
        });
    }

    /**
     * Advances the banner every 2500 ms by reposting itself after each step. The chain ends,
     * without reposting, once banners are empty or the fragment is detached.
     */
    private void scheduleBannerScroll() {
        if (handler == null) return;
        handler.postDelayed(() -> {
            if (banners == null || banners.isEmpty()) return;
            if (isNotAttached()) return;
            binding.viewPager.setCurrentItem(bannerPosition + 1);
            scheduleBannerScroll();
        }, 2500);
    }

    private void refreshBanner() {
        bannerAdapter.notifyDataSetChanged();
        // Clearing the queue before scheduling keeps only one chain alive. Two refreshes without
        // it would advance the banner twice every 2.5 seconds.
        handler.removeCallbacksAndMessages(null);
        scheduleBannerScroll();
    }

    private void loadData() {
        // Set before the requests go out, so their results are accepted when they arrive.
        active = true;
        bookViewModel.refreshHomeNovel();
        homeViewModel.requestTypes(3);
    }

    private void bindData(HomeNovelData data) {
        if (data == null) {
            return;
        }

        List<EBookBean> recommendList = data.getEditRecommend();
        // Each section tags its beans with its own item type: 1 for editor picks, 2 for new books,
        // 3 for guess-you-like.
        fillAdapter(recommendAdapter, recommendList, 1);

        List<EBookBean> newBookList = data.getHotNewBook();
        fillAdapter(newBookAdapter, newBookList, 2);

        List<EBookBean> guessLikeList = data.getGuessLike();
        fillAdapter(guessLikeAdapter, guessLikeList, 3);

    }

    private void fillAdapter(HomeNovelAdapter adapter, List<EBookBean> list, int itemType) {
        // A null or empty list leaves the adapter's previous items in place rather than clearing
        // the section.
        if (list == null || list.isEmpty()) return;
        List<EBookBean> beanList = new ArrayList<>();
        for (EBookBean item : list) {
            // The item type is set on the incoming beans themselves, and a fresh list holding them
            // is handed to the adapter.
            item.setItemType(itemType);
            beanList.add(item);
        }
        adapter.setList(beanList);
    }

}
