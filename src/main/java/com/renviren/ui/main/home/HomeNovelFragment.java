/*
 * Shows the novel home page: an auto-scrolling banner carousel above three book sections (editor
 * picks, hot new books, guess-you-like). onCreateView inflates the binding, builds adapters and
 * empty views in initView, then subscribes to two view models in initViewModel. onActivityCreated
 * calls refreshAll, whose results flow into applyHomeData/fillAdapter for the book lists and into
 * the banners field for the carousel. The banners list and currentBannerPosition are shared by the
 * pager adapter, the page listener and a Handler chain that advances the banner every 2500 ms.
 * Every click opens a fragment through the parent fragment's listener, so onAttach must succeed
 * before any interaction.
 */
package com.renviren.ui.main.home;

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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renviren.R;
import com.renviren.databinding.FragmentHomeNovelBinding;
import com.renviren.ui.adapter.reader.HomeNovelAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.novel.NovelDetailFragment;
import com.renviren.ui.function.novel.NovelTotalFragment;
import com.renviren.widget.EmptyView;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.WheelBean;
import com.xy51.libcommon.bean.book.EBookBean;
import com.xy51.libcommon.pkg.HomeNovelData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.UniversalModel;
import com.xy51.librepository.viewModel.book.BookViewModel;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import app.ui.util.glide.ImageLoader;
import com.renviren.ui.listener.OnStartFragmentListener;
import app.meet.helper.PlaningFragmentFactory;
import app.ui.misc.LoadMoreListHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeNovelFragment extends BaseFragment implements ResourceObserverCallback {

    public OnStartFragmentListener listener;

    public FragmentHomeNovelBinding binding;

    public HomeNovelAdapter recommendAdapter;
    public HomeNovelAdapter newBookAdapter;
    public HomeNovelAdapter guessLikeAdapter;

    public List<WheelBean> banners;
    public PagerAdapter bannerAdapter;

    public int currentBannerPosition;

    public Handler handler;

    public EmptyView recommendEmptyView;
    public EmptyView newBookEmptyView;
    public EmptyView guessLikeEmptyView;

    public ViewModelProvider.Factory viewModelFactory;
    public BookViewModel bookViewModel;
    public UniversalModel universalModel;

    /**
     * Reports lazy loading as off to BaseFragment, so the first load happens through
     * onActivityCreated calling refreshAll.
     */
    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        /* 刷新全部 一开始加载 */
        refreshAll();
    }

    /**
     * The parent fragment, not the activity, must implement OnStartFragmentListener; otherwise
     * attaching throws, since every click handler here calls listener.startFragment without a null
     * check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Fragment fragment = (BaseFragment) getParentFragment();
        if (fragment instanceof OnStartFragmentListener) {
            listener = (OnStartFragmentListener) fragment;
        } else {
            throw new RuntimeException(fragment.toString()
                    + " must implement OnStartFragmentListener");
        }
    }

    /**
     * Created here, before any view exists, because restartBannerCycle and onDetach call methods
     * on it without checking for null; the no-argument Handler binds to the calling thread's
     * looper.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /* 初始化 */
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_novel, container, false);

        /* 布局相关 */
        initView();

        initViewModel();

        return binding.getRoot();
    }

    /**
     * Clearing every pending callback stops the banner auto-advance chain, so no scheduled tick
     * touches the binding after it is unbound.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        handler.removeCallbacksAndMessages(null);
        binding.unbind();
    }

    ///////////////////////////////////////////////////////////////////////////
    // banner
    ///////////////////////////////////////////////////////////////////////////

    public final void initBannerAdapter() {
        // Positions from the pager are unbounded and are reduced with position % banners.size();
        // for example, with 3 banners, position 7 shows banner 1.
        bannerAdapter = new PagerAdapter() {
            /* 有数据时页数近似无限，实现循环轮播 */
            @Override
            public int getCount() {
                // Any non-null list, even an empty one, yields Integer.MAX_VALUE pages;
                // instantiateItem then skips loading an image when the list is empty.
                return banners == null ? 0 : Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                LayoutInflater layoutInflater = LayoutInflater.from(supportActivity);
                View view = layoutInflater.inflate(R.layout.item_banner, null);
                container.addView(view);

                ImageView imageView = view.findViewById(R.id.iv_image);

                // The click handler reduces the captured position against the banners list current
                // at click time, not at inflation time.
                imageView.setOnClickListener(v -> {
                    if (banners == null || banners.isEmpty())
                        return;
                    int index = position % banners.size();
                    WheelBean item = banners.get(index);

                    // A null result from the factory means the banner type has no target page, so
                    // the click does nothing and no statistic event is sent.
                    BaseFragment fragment = PlaningFragmentFactory.create(item.getType(), item.getType_id());

                    if (fragment == null) {
                        return;
                    }
                    StatisticUtils.onEvent(supportActivity, "HOME_MEET_NOVEL_BANNER");
                    listener.startFragment(fragment);
                });

                // If reading the resource path throws, the error is shown as a toast and the image
                // load still runs with a null url.
                String url = null;
                if (banners != null && !banners.isEmpty()) {
                    int index = position % banners.size();
                    try {
                        url = banners.get(index)
                                .getResourcePath();
                    } catch (Exception e) {
                        ToastUtils.showError(e);
                    }

                    ImageLoader.with(imageView)
                            .load(url)
                            .placeholder(R.mipmap.img_placeholder)
                            .into(imageView);
                }

                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container,
                                    int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        };

        // Keeps three pages on each side of the current one attached instead of destroyed.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (banners != null && !banners.isEmpty()) {
                    int index = position % banners.size();
                    binding.indicator.setSelectedPage(index);
                }
                // Stores the raw, unreduced pager position, because startBannerCycle advances by
                // adding one to it; only the indicator uses the reduced index.
                currentBannerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.viewPager.setAdapter(bannerAdapter);
    }

    /**
     * Must run before initViewModel, because the observers there use the adapters and empty views
     * created here.
     */
    public final void initView() {

        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        binding.refreshLayout.setOnRefreshListener(() -> {
            HomeNovelFragment.this.refreshAll();
        });

        /* 轮播图 */
        initBannerAdapter();

        recommendEmptyView = new EmptyView(supportActivity);
        newBookEmptyView = new EmptyView(supportActivity);
        guessLikeEmptyView = new EmptyView(supportActivity);

        // Only the new-book section keeps its "more" link, which opens the full novel list; the
        // other two sections hide it.
        binding.layoutRecommendTitle.tvTitle.setText("主编力荐");
        binding.layoutRecommendTitle.tvMore.setVisibility(View.GONE);

        binding.layoutGuessLikeTitle.tvTitle.setText("猜你喜欢");
        binding.layoutGuessLikeTitle.tvMore.setVisibility(View.GONE);

        binding.layoutNewBookTitle.tvTitle.setText("火热新书");
        binding.layoutNewBookTitle.tvMore.setOnClickListener(v -> {
            listener.startFragment(NovelTotalFragment.newInstance());
        });

        /* 主编力荐 */
        recommendAdapter = new HomeNovelAdapter();
        // A horizontal GridLayoutManager with span count 2 lays editor picks out in two rows that
        // scroll sideways.
        LinearLayoutManager recommendLayoutManager = new GridLayoutManager(supportActivity, 2);
        recommendLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        binding.rvRecommend.setLayoutManager(recommendLayoutManager);
        binding.rvRecommend.setAdapter(recommendAdapter);

        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            EBookBean item = recommendAdapter.getItem(position);
            if (item == null) {
                return;
            }
            StatisticUtils.onEvent(supportActivity, "HOME_MEET_NOVEL_RECOMMENDATION"
                    , item.getTitle());
            listener.startFragment(NovelDetailFragment.newInstance(item.getId()));
        });

        /* 新书 */
        newBookAdapter = new HomeNovelAdapter();
        // A vertical grid with 4 columns; nested scrolling is turned off so this list does not
        // handle nested scrolling on its own within the page.
        LinearLayoutManager newBookLayoutManager = new GridLayoutManager(supportActivity, 4);
        newBookLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.rvNewBook.setLayoutManager(newBookLayoutManager);
        binding.rvNewBook.setAdapter(newBookAdapter);
        binding.rvNewBook.setNestedScrollingEnabled(false);
        // The three item listeners work the same way: a null item is ignored, otherwise a
        // statistic event is sent with the book title and the book's detail page is opened by id.
        newBookAdapter.setOnItemClickListener((adapter, view, position) -> {
            EBookBean item = newBookAdapter.getItem(position);
            if (item == null) {
                return;
            }
            StatisticUtils.onEvent(supportActivity, "HOME_MEET_NOVEL_NEW_BOOK"
                    , item.getTitle());
            listener.startFragment(NovelDetailFragment.newInstance(item.getId()));
        });

        /* 可能喜欢 */
        guessLikeAdapter = new HomeNovelAdapter();
        LinearLayoutManager guessLikeLayoutManager = new LinearLayoutManager(supportActivity);
        guessLikeLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.rvGuessLike.setLayoutManager(guessLikeLayoutManager);
        binding.rvGuessLike.setAdapter(guessLikeAdapter);
        binding.rvGuessLike.setNestedScrollingEnabled(false);
        guessLikeAdapter.setOnItemClickListener((adapter, view, position) -> {
            EBookBean item = guessLikeAdapter.getItem(position);
            if (item == null) {
                return;
            }
            StatisticUtils.onEvent(supportActivity, "HOME_MEET_NOVEL_ALSO_LIKE"
                    , item.getTitle());
            listener.startFragment(NovelDetailFragment.newInstance(item.getId()));
        });
    }
    
    public final void initViewModel() {
        // Both view models are registered as lifecycle observers of this fragment and share the
        // same factory.
        bookViewModel = ViewModelProviders.of(this, viewModelFactory).get(BookViewModel.class);
        getLifecycle().addObserver(bookViewModel);
        universalModel = ViewModelProviders.of(this, viewModelFactory).get(UniversalModel.class);
        getLifecycle().addObserver(universalModel);

        bookViewModel.getHomeResult().observe(getViewLifecycleOwner(), new BaseObserver<HomeNovelData>() {
            @Override
            public void onSuccess(HomeNovelData data) {
                applyHomeData(data);
            }

            // A failed home request puts all three sections into the error or network state
            // together and shows a toast.
            @Override
            public void handleError(boolean empty, String error) {
                LoadMoreListHelper.showNetworkOrError(recommendAdapter, recommendEmptyView, error, empty, false);
                LoadMoreListHelper.showNetworkOrError(newBookAdapter, newBookEmptyView, error, empty, false);
                LoadMoreListHelper.showNetworkOrError(guessLikeAdapter, guessLikeEmptyView, error, empty, false);

                ToastUtils.showError(error);
                // retryCount starts at 1, so this branch only decrements it when it has been
                // raised above 1.
                if(retryCount > 1) {
                    retryCount--;
                }
            }

            @Override
            public void handleEmpty() {
                LoadMoreListHelper.showEmptyOrFail(recommendAdapter, recommendEmptyView, false);
                LoadMoreListHelper.showEmptyOrFail(newBookAdapter, newBookEmptyView, false);
                LoadMoreListHelper.showEmptyOrFail(guessLikeAdapter, guessLikeEmptyView, false);
            }
        });

        // Among the handlers shown, only the banner observer overrides handleLoading and
        // handleHiding, so the pull-to-refresh spinner follows the banner request.
        universalModel.getResult().observe(getViewLifecycleOwner(), new BaseObserver<List<WheelBean>>() {
            @Override
            public void onSuccess(List<WheelBean> data) {
                // Replaces the shared list read by the pager adapter and the auto-advance
                // runnable; the indicator is only rebuilt for a non-empty list.
                banners = data;
                int size = data == null? 0: data.size();
                if (size != 0) {
                    binding.indicator.initIndicator(size);
                }

                // Called even for a null or empty result: the adapter is notified and the timer
                // reset, and the next tick then stops because there are no banners.
                restartBannerCycle();
            }

            @Override
            public void handleError(boolean empty, String error) {
                ToastUtils.showError(error);
            }

            @Override
            public void handleEmpty() {
                ToastUtils.showDebug("empty");
            }

            @Override
            public void handleHiding() {
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void handleLoading() {
                binding.refreshLayout.setRefreshing(true);
            }
        });
    }


    /**
     * A null payload leaves all three sections unchanged.
     */
    public final void applyHomeData(HomeNovelData data) {
        if (data == null)
            return;

        /* 主编力荐 */
        List<EBookBean> recommend = data.getEditRecommend();
        // The numbers tag each section's items with their section type: 1 for editor picks, 2 for
        // new books, 3 for guess-you-like.
        fillAdapter(recommendAdapter, recommend, 1);

        /* 火热新书 */
        List<EBookBean> newBook = data.getHotNewBook();
        fillAdapter(newBookAdapter, newBook, 2);

        /* 可能喜欢 */
        List<EBookBean> guessLike = data.getGuessLike();
        fillAdapter(guessLikeAdapter, guessLike, 3);
    }

    /**
     * 填充adapter
     *
     * @param adapter 要填充的adapter
     * @param data 要填充的data
     * @param type adapter类型标识
     */
    public final void fillAdapter(HomeNovelAdapter adapter, List<EBookBean> data, int type) {
        // A null or empty section returns early, so after a refresh that section keeps the items
        // it showed before rather than being cleared.
        if (data == null || data.isEmpty()) {
            return;
        }

        List<EBookBean> items = new ArrayList<>();
        for (EBookBean item : data) {
            // setItemType modifies the incoming beans themselves; only the list holding them is
            // new.
            item.setItemType(type);
            items.add(item);
        }

        adapter.setList(items);
    }

    public final void refreshAll() {
        // Starts the home book request and the banner request together; results arrive through the
        // observers registered in initViewModel.
        bookViewModel.refreshHome();
        universalModel.requestByType(10);
    }
    
    ///////////////////////////////////////////////////////////////////////////
    // banner cycle
    ///////////////////////////////////////////////////////////////////////////

    public final void startBannerCycle() {
        if (handler == null)
            return;
        handler.postDelayed(() -> {
            if (banners == null || banners.isEmpty())
                return;

            if (isInvisible()) {
                return;
            }
            // For example, with currentBannerPosition 4 this moves to item 5; onPageSelected then
            // stores 5 before the next tick 2500 ms later.
            binding.viewPager.setCurrentItem(currentBannerPosition + 1);
            startBannerCycle();
        }, 2500);
    }

    /**
     * Must be called after banners changes, so the pager sees the new data and exactly one timer
     * chain is running.
     */
    public final void restartBannerCycle() {
        bannerAdapter.notifyDataSetChanged();

        /* 移除别的runnable */
        handler.removeCallbacksAndMessages(null);

        startBannerCycle();
    }

    /**
     * Starts at 1, and the error handler in initViewModel only decrements it while it is above 1.
     */
    public int retryCount = 1;
}
