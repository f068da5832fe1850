/*
 * Shows a banner carousel, a two-row horizontal category strip and a two-column staggered list of
 * wallpaper posts that loads more pages as it scrolls. onCreateView builds the views with
 * initViews() and then wires the LiveData observers with initViewModels(). The first data load
 * comes from onLazyInitView through reloadAll(), and each result reaches the adapters through
 * those observers. The banner state is shared between the pager adapter, its page listener and the
 * auto-scroll runnable: wheelList, bannerPosition and autoScrollHandler. Tapping a post stores its
 * id, queries the post group, and the result observer opens an image preview at the tapped
 * picture.
 */
package com.renviren.ui.fragment.main;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentWallpaperBinding;
import com.renviren.module.upgrade.UpgradeManager;
import com.renviren.ui.adapter.cartoon.WallpaperCategoryAdapter;
import com.renviren.ui.adapter.post.PostPicAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.topic.TopicFragment;
import com.renviren.ui.fragment.function.topic.TopicTotalFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.viewModel.UniversalModel;
import com.renviren.viewModel.home.DiscoveryViewModel;
import com.renviren.viewModel.post.PostViewModel;
import com.renviren.viewModel.publish.TopicListViewModel;
import com.renviren.widget.EmptyView;
import com.renviren.widget.pager.PageIndicatorView;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.CartoonBean;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.home.WheelBean;
import com.xy51.libcommon.pkg.WallpaperData;
import com.xy51.librepository.BaseObserver;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import app.media.MediaUtils2;
import app.ui.util.glide.ImageLoader;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.ScreenUtils2;
import app.ui.misc.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

@Deprecated
public class WallpaperFragment extends BaseFragment implements ResourceObserverCallback {
    /**
     * One-based page of the wallpaper list; a value above 1 means the next result is appended
     * rather than replacing the list.
     */
    public int pageNum = 1;
    /**
     * Stays null until the first banner result arrives; the pager's item count depends on it.
     */
    public List<WheelBean> wheelList;

    public FragmentWallpaperBinding binding;
    public DiscoveryViewModel discoveryViewModel;
    public UniversalModel universalModel;
    public PostViewModel postViewModel;
    public ViewModelProvider.Factory viewModelFactory;

    public OnStartFragmentListener startFragmentListener;
    public OnContentFullListener contentFullListener;
    public UserOptListener userOptListener;

    public PostPicAdapter postPicAdapter;
    public View bannerView;
    public View categoryHeaderView;
    public EmptyView emptyView;

    public PageIndicatorView pageIndicator;
    public ViewPager viewPager;
    public PagerAdapter bannerAdapter;
    public Handler autoScrollHandler;
    /**
     * Raw pager position of the last selected page, not reduced modulo the list size; auto-scroll
     * advances from it.
     */
    public int bannerPosition;

    public TopicListViewModel topicListViewModel;

    public WallpaperCategoryAdapter categoryAdapter;

    /**
     * Id of the tapped post while its preview is pending; 0 means no preview is pending.
     */
    public int selectedPostId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BaseFragment parentFragment = (BaseFragment) getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement DiscoveryInteractionListener");
        }
        if (parentFragment instanceof OnContentFullListener) {
            contentFullListener = (OnContentFullListener) parentFragment;
        } else {
            throw new RuntimeException(parentFragment.toString()
                    + " must implement OnContentFullListener");
        }
        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserOptListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        autoScrollHandler = new Handler();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallpaper, container, false);

        initViews();
        initViewModels();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The pending auto-scroll runnable is removed so it cannot touch viewPager after the view
        // is gone; the adapters and header view are dropped because they hold views of the
        // destroyed layout.
        UpgradeManager.getInstance().clearListener();
        super.onDestroyView();

        autoScrollHandler.removeCallbacksAndMessages(null);
        categoryHeaderView = null;

        binding.unbind();

        categoryAdapter = null;
        postPicAdapter = null;
    }

    @Override
    public void onDetach() {
        // Clears the listeners that onAttach assigned, so the detached host is no longer
        // referenced.
        super.onDetach();
        startFragmentListener = null;
        userOptListener = null;
        contentFullListener = null;
    }

    /**
     * The order matters: the banner and category header views must exist before initPostList,
     * because it adds them to the post adapter as header views.
     */
    public final void initViews() {
        initEmptyView();
        initExtra();
        initBanner();
        initCategoryList();
        initPostList();
    }

    public final void initEmptyView() {
        emptyView = new EmptyView(_mActivity);
        // Tapping the empty view restarts every request from page 1.
        emptyView.setOnClickListener(v -> reloadAll());
    }

    public final void initExtra() {
    }

    public final void initBanner() {
        bannerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Integer.MAX_VALUE makes the pager appear endless; each position is mapped back
                // onto wheelList modulo its size.
                return wheelList == null ? 0 : Integer.MAX_VALUE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                LayoutInflater inflater = LayoutInflater.from(_mActivity);
                View rootView = inflater.inflate(R.layout.item_banner, null);
                container.addView(rootView);

                ImageView imageView = rootView.findViewById(R.id.iv_image);
                imageView.setOnClickListener(v -> {
                    StatisticUtils.onEvent(_mActivity, "index_rotation");
                    if (wheelList == null || wheelList.isEmpty())
                        return;

                    // For example, with 3 banners, position 7 maps to 7 % 3 = 1, the second
                    // banner.
                    int loopPosition = position % wheelList.size();
                    WheelBean wheelBean = wheelList.get(loopPosition);
                    int typeValue = wheelBean.getType();
                    int typeId = wheelBean.getType_id();

                    // Banners without a positive type_id open nothing, and so do types for which
                    // FragmentFactory returns null.
                    if (typeId <= 0) return;

                    BaseFragment fragment = FragmentFactory.createFragment(typeValue, typeId);
                    if (fragment == null) return;

                    startFragmentListener.startFragment(fragment);
                });

                if (wheelList != null && !wheelList.isEmpty()) {
                    int loopPosition = position % wheelList.size();
                    String url = null;

                    // If reading the banner throws, the error is only logged, url stays null and
                    // the image view falls back to the placeholder.
                    try {
                        WheelBean wheelBean = wheelList.get(loopPosition);
                        url = wheelBean.getResourcePath();
                    } catch (Exception e) {
                        ToastUtils.d(e);
                    }

                    ImageLoader.with(imageView)
                            .load(url)
                            .placeholder(R.mipmap.img_placeholder)
                            .into(imageView);
                }

                return rootView;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        };
        bannerView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_wallpaper_banner, null);
        viewPager = bannerView.findViewById(R.id.view_pager);
        pageIndicator = bannerView.findViewById(R.id.pageIndicatorView);

        // Keeps three pages on each side of the current one alive instead of inflating them again.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (wheelList != null && !wheelList.isEmpty()) {
                    // The indicator gets the wrapped index, while bannerPosition keeps the raw
                    // position so the next auto-scroll moves forward.
                    int realPosition = position % wheelList.size();
                    pageIndicator.setSelectedPage(realPosition);
                }

                bannerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(bannerAdapter);
    }

    public final void initCategoryList() {
        categoryHeaderView = getLayoutInflater().inflate(R.layout.layout_wallpaper_header, null);
        RecyclerView categoryList = categoryHeaderView.findViewById(R.id.rv_category);

        // With horizontal orientation the span count of 2 gives two rows that scroll sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(_mActivity, 2);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        categoryList.setLayoutManager(layoutManager);

        categoryAdapter = new WallpaperCategoryAdapter();
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            CartoonBean cartoonBean = categoryAdapter.getItem(position);
            if (cartoonBean == null) {
                return;
            }

            // Items without an icon resource open the topic with their id; items with an icon
            // resource open the all-topics page.
            if (cartoonBean.getIconRes() == 0) {
                int topicId = cartoonBean.getId();
                startFragmentListener.startFragment(TopicFragment.newInstance(topicId));
            } else {
                startFragmentListener.startFragment(TopicTotalFragment.newInstance());
            }
        });
        categoryList.setAdapter(categoryAdapter);
    }

    public final void initPostList() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Turns off nested scrolling for the post list.
        binding.recyclerView.setNestedScrollingEnabled(false);

        int screenWidth = ScreenUtils.getScreenSize(_mActivity)[0];
        // The screen width is passed to the adapter at construction time.
        postPicAdapter = new PostPicAdapter(screenWidth);
        // Header order is banner first, then the category strip.
        postPicAdapter.addHeaderView(bannerView);
        postPicAdapter.addHeaderView(categoryHeaderView);

        SimpleLoadMoreView loadMoreView = new SimpleLoadMoreView();
        postPicAdapter.getLoadMoreModule().setLoadMoreView(loadMoreView);
        // The page number is raised before the request; the error observer lowers it again if the
        // load fails.
        postPicAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            pageNum++;
            loadWallpapers();
        });

        postPicAdapter.setOnItemClickListener((adapter, view, position) -> {
            PostResBean postResBean = postPicAdapter.getItem(position);
            if (postResBean == null) return;

            int postsId = postResBean.getPostingsId();

            // Two ids are used: postingsId selects the group to query, and getId is kept to find
            // the tapped picture in the result.
            selectedPostId = postResBean.getId();
            postViewModel.queryPostsById(postsId);
        });
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only layout position 0 gets zero offsets; every other item gets 16 dp on its
                // outer side and 6 dp toward the other column, so the two columns are 12 dp apart.
                int layoutPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                if (layoutPosition < 1) {  // 头部区域
                    outRect.set(0, 0, 0, 0);
                } else {
                    int mPadding = ScreenUtils2.dp2px(16.0F);
                    int mSpace = ScreenUtils2.dp2px(6.0F);
                    if (((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0) {  // 在左
                        outRect.set(mPadding, 0, mSpace, 0);
                    } else {
                        outRect.set(mSpace, 0, mPadding, 0);
                    }
                }
            }
        });
        binding.recyclerView.setAdapter(postPicAdapter);
        binding.recyclerView.addOnScrollListener(new MyRecyclerScrollListener());
    }

    public final void initViewModels() {
        // All four view models are scoped to this fragment and built with the same factory.
        discoveryViewModel = ViewModelProviders.of(this, viewModelFactory).get(DiscoveryViewModel.class);
        universalModel = ViewModelProviders.of(this, viewModelFactory).get(UniversalModel.class);
        topicListViewModel = ViewModelProviders.of(this, viewModelFactory).get(TopicListViewModel.class);
        postViewModel = ViewModelProviders.of(this, viewModelFactory).get(PostViewModel.class);

        // The observers are bound to the view lifecycle, so they stop with the view and are
        // registered again on the next onCreateView.
        discoveryViewModel.getWallpaperResult().observe(getViewLifecycleOwner(), new BaseObserver<WallpaperData>() {
            @Override
            public void onSuccess(WallpaperData value) {
                // A result that arrives after the fragment has detached is ignored.
                if (!isAttached()) return;

                int total = value.getCount();
                List<PostResBean> picList = value.getPicResourceList();
                // pageNum > 1 tells the helper to append the page; the server's count is passed
                // along with the list.
                LoadMoreListHelper.updateListData(postPicAdapter, emptyView, picList, pageNum > 1, total);
            }

            @Override
            public void onError(boolean isNetError, String errorMsg) {
                ToastUtils.d(errorMsg);
                boolean isLoadMore = pageNum > 1;
                // The page is rolled back so a retry asks for the same page: a failed page 3
                // leaves pageNum at 2, and the next load-more raises it to 3 again.
                if (isLoadMore) pageNum--;

                // When the message is empty, only a failed load-more is ended; the empty-view state
                // is left unchanged.
                if (TextUtils.isEmpty(errorMsg)) {
                    if (isLoadMore) postPicAdapter.getLoadMoreModule().loadMoreFail();
                    return;
                }

                // The helper decides between network and other error display, and between the
                // empty view and the load-more footer, from the two flags.
                LoadMoreListHelper.showNetworkOrError(postPicAdapter, emptyView, errorMsg, isNetError, isLoadMore);
            }

        });

        postViewModel.getPostsResult().observe(getViewLifecycleOwner(), new BaseObserver<List<PostResBean>>() {
            @Override
            public void onSuccess(List<PostResBean> value) {
                // Empty results are ignored, and so are results with no pending tap, such as the
                // latest value LiveData delivers again to a new observer.
                if (value.isEmpty()) return;
                if (selectedPostId == 0) return;

                List<ImageInfo> imageList = new ArrayList<>();
                int selectedIndex = 0;
                int total = value.size();
                // If the tapped id is not in the list, selectedIndex stays 0 and the preview opens
                // at the first image; the same path serves as both thumbnail and original.
                for (int i = 0; i != total; ++i) {
                    PostResBean temp = value.get(i);
                    if (selectedPostId == temp.getId()) selectedIndex = i;

                    ImageInfo image = new ImageInfo();
                    image.setThumbnailUrl(temp.getNarrowGraphPath());
                    image.setOriginUrl(temp.getNarrowGraphPath());
                    imageList.add(image);
                }
                if (imageList.isEmpty()) return;

                MediaUtils2.previewImages(_mActivity, imageList, selectedIndex);
                // Cleared after opening so a repeated delivery of the same result does not open
                // the preview again.
                selectedPostId = 0;
            }

            @Override
            public void onError(boolean isNetError, String errorMsg) {
                // Only network errors are shown to the user; other errors are ignored.
                if (isNetError) {
                    showToast(errorMsg);
                }
            }
        });

        universalModel.getWheelResult().observe(getViewLifecycleOwner(), new BaseObserver<List<WheelBean>>() {
            @Override
            public void onSuccess(List<WheelBean> value) {
                // The list is stored before the adapter is refreshed, because getCount and
                // instantiateItem read wheelList; the indicator is set up again only when the list
                // is not empty.
                wheelList = value;

                int total = value == null ? 0 : value.size();
                if (total != 0) {
                    pageIndicator.initIndicator(total);
                }
                resetBanner();
            }

            @Override
            public void onCacheError() {
                ToastUtils.d("onEmpty");
            }

            @Override
            public void onError(boolean isNetError, String errorMsg) {
                ToastUtils.d("onError " + errorMsg);
            }

        });
    }

    public final void reloadAll() {
        // Restarting at page 1 makes the wallpaper result replace the list; the topic query reads
        // pageNum too, so it also asks for page 1.
        pageNum = 1;

        loadTopicList();
        loadWallpapers();
        loadBanner();
    }

    public final void loadWallpapers() {
        discoveryViewModel.requestPage(pageNum);
    }

    public final void loadTopicList() {
        long userId = getUserId2();
        topicListViewModel.queryWallTopics(userId, pageNum,10);
    }

    public final void loadBanner() {
        universalModel.loadWheels(11);
    }

    // Advances the banner every 2.5 s while there are banner items
    public final void scheduleBannerScroll() {
        if (autoScrollHandler == null) return;

        // Each run schedules the next one only while banners exist, so an empty or null list ends
        // the chain until resetBanner starts it again.
        autoScrollHandler.postDelayed(() -> {
            if (wheelList == null || wheelList.isEmpty()) return;

            // onPageSelected updates bannerPosition, so each step moves one page further: position
            // 4 becomes 5, and with 3 banners the indicator shows 5 % 3 = 2.
            viewPager.setCurrentItem(bannerPosition + 1);
            scheduleBannerScroll();
        }, 2500L);
    }

    public final void resetBanner() {
        bannerAdapter.notifyDataSetChanged();
        // Pending runs are removed before a new one is scheduled so only one chain is active;
        // otherwise each banner result would add another loop and speed up the rotation.
        autoScrollHandler.removeCallbacksAndMessages(null);
        scheduleBannerScroll();
    }

    /**
     * When a user action needs a login, the login screen opens for a result; this listener is
     * registered only while the fragment is visible.
     */
    public UserOptResponseListener optResponseListener = new UserOptResponseListener() {
        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }
    };

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        reloadAll();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Tells the parent fragment that this view is now the one shown.
        contentFullListener.onViewChanged(true, false);
        // Redraws the posts already loaded when the fragment becomes visible again.
        if (postPicAdapter != null && postPicAdapter.getItemCount() > 0) {
            postPicAdapter.notifyDataSetChanged();
        }

        // Paired with the removal in onSupportInvisible, so the listener stays registered only
        // while the fragment is visible.
        userOptListener.addOptResponseListener(optResponseListener);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        userOptListener.removeOptResponseListener(optResponseListener);
    }

}
