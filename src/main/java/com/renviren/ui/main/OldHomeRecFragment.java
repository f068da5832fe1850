/*
 * Runs a recommendation feed: a pull-to-refresh list of postings whose adapter carries two header
 * views, an endlessly looping banner pager that switches on its own, and a header for the first
 * two topics. reloadFirstPage and loadPostings both call PostViewModel.requestRecommend with the
 * shared page counter, and the observer built in observePosts receives the RecommendData. On page
 * 1 it replaces banners and topics, restarts the banner timer and refreshes the topic titles, then
 * hands the postings to LoadMoreListHelper. Calls must come in order: onCreateView builds the
 * views, onViewCreated creates the view model and observer, and onLazyInitView then asks for page
 * 1. Long-pressing a banner downloads its image and sets it as the wallpaper once the
 * SET_WALLPAPER permission is held.
 */
package com.renviren.ui.main;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.bean.ImageInfo;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentHomeRecOldBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.post.TopicPostAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.album.AlbumDetailFragment;
import com.renviren.ui.function.comic.ComicDetailFragment;
import com.renviren.ui.function.person.PersonCardNewFragment;
import com.renviren.ui.function.post.PostImageDetailFragment;
import com.renviren.ui.function.post.PostVideoDetailFragment;
import com.renviren.ui.function.topic.TopicFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.widget.EmptyView;
import com.renviren.widget.FixedSpeedScroller;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.libcommon.bean.WheelBean;
import com.xy51.libcommon.pkg.RecommendData;
import com.xy51.libcommon.pkg.SubjectData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.post.PostViewModel;

import common.lib.data.user.UserManager;
import app.common.base.callback.ResourceObserverCallback;
import app.common.util.ToastUtils;
import app.ui.util.glide.ImageLoader;
import core.main.ui.adapter.post.PostingOptListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import core.main.ui.listener.OptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import app.ui.misc.ScreenUtils;
import core.main.util.ImageDownloader;
import app.ui.misc.LoadMoreListHelper;
import core.main.util.WallpaperManagerCompat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐
 */
@Deprecated
public class OldHomeRecFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Set in onCreateView and unbound in onDestroyView.
     */
    private FragmentHomeRecOldBinding binding;

    /**
     * Taken from the parent fragment in onAttach and used to open every detail screen and to
     * switch tabs; cleared in onDetach.
     */
    private OnStartFragmentListener parentListener;
    /**
     * Taken from the host context in onAttach; like taps are forwarded to it, and
     * optResponseListener is registered on it.
     */
    private UserOptListener userOptListener;

    /**
     * Passed as is to ViewModelProviders.of in observePosts; nothing in this class assigns it.
     */
    public ViewModelProvider.Factory viewModelFactory;
    private PostViewModel postViewModel;

    /**
     * One-based number of the page last requested. Load-more raises it before the request, onError
     * lowers it again after a failed load-more, and reloadFirstPage resets it to 1. The observer
     * treats any value above 1 as a load-more response.
     */
    private int page = 1;
    /**
     * Replaced only on a first-page success. While it is null, the banner adapter reports zero
     * pages.
     */
    private List<WheelBean> banners;
    /**
     * Only the first two entries are shown, in the topic header.
     */
    private List<TopicBean> topics;
    private List<PostingBean> postings;
    private View bannerView;
    private ViewPager bannerPager;
    private View topicHeaderView;
    private TextView topicTitle1;
    private TextView topicTitle2;
    private TopicPostAdapter postAdapter;
    private EmptyView emptyView;
    /**
     * Created in initViews. It carries only the self-rescheduling banner switch, so clearing all
     * of its messages touches nothing else.
     */
    private Handler handler;
    /**
     * Last selected pager position, updated by onPageSelected for both swipes and automatic
     * switches, so the timer continues from whatever page the user left.
     */
    private int bannerIndex;
    private PagerAdapter bannerAdapter;

    /**
     * Fails fast with a RuntimeException unless the parent fragment implements
     * OnStartFragmentListener and the host context implements UserOptListener, so this fragment
     * only works nested in such a parent inside such an activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof OnStartFragmentListener) {
            parentListener = (OnStartFragmentListener) parentFragment;
        } else {
            throw new RuntimeException(String.valueOf(parentFragment) + " must implement OnFragmentInteractionListener");
        }

        if (context instanceof UserOptListener) {
            this.userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UserOptListener");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_rec_old, container, false);

        initViews();

        return binding.getRoot();
    }

    /**
     * Both headers are built before initPostList because it adds bannerView and topicHeaderView to
     * the new adapter. The handler comes first because restartBannerAutoScroll later relies on it.
     */
    private void initViews() {
        handler = new Handler();

        initRefreshLayout();

        initBanner();

        initTopicHeader();

        initPostList();
    }

    private void initRefreshLayout() {
        // Scheme colors for animation
        binding.refreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        // A pull-down throws away paging and asks for page 1 again.
        binding.refreshLayout.setOnRefreshListener(this::reloadFirstPage);
    }

    private void initPostList() {
        // The helper shows this view for an empty or failed first page; tapping it retries page 1.
        emptyView = new EmptyView(activity);
        emptyView.setOnClickListener(v -> reloadFirstPage());

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        postAdapter = new TopicPostAdapter();
        postAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // The page is raised before the request; if the request fails, onError lowers it back.
        postAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadPostings();
        });

        postAdapter.setPostingOptListener(new PostingOptListener() {
            @Override
            public void onLikeClick(int position, boolean isLikeOrNot) {
                // 点赞或取消点赞
                userOptListener.likePostingOrNot(position, isLikeOrNot);
            }

            @Override
            public void onRefreshPosting(PostingBean postingBean) {
                refreshPosting(postingBean);
            }

            @Override
            public void onImageClick(PostingBean posting, int position) {
                // A video posting opens its video detail whatever the position. An image posting
                // turns each resource into an ImageInfo with the narrow path as thumbnail and the
                // original path as origin, then opens the viewer at the tapped index. A null or
                // empty resource list does nothing.
                if (posting == null) {
                    return;
                }

                if (posting.isVideo()) {
                    parentListener.startFragment(PostVideoDetailFragment.newInstance(posting));
                } else {
                    List<PostResBean> resBeans = posting.getList();
                    if (resBeans == null || resBeans.isEmpty()) {
                        return;
                    }
                    List<ImageInfo> imageInfoList = new ArrayList<>();
                    for (PostResBean postResBean : resBeans) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setThumbnailUrl(postResBean.getNarrowGraphPath());
                        imageInfo.setOriginUrl(postResBean.getOriginalGraphPath());
                        imageInfoList.add(imageInfo);
                    }

                    ImageDownloader.showImages(activity, imageInfoList, position);
                }
            }

            @Override
            public void onTopicClick(int topicId) {
                parentListener.startFragment(TopicFragment.newInstance(topicId));
            }

            @Override
            public void onUserClick(long userId) {
                parentListener.startFragment(PersonCardNewFragment.newInstance(userId));
            }
        });
        // A tap anywhere else on the item picks the detail screen by isVideo, unlike the image
        // tap, which opens the viewer for image postings.
        postAdapter.setOnItemClickListener((adapter, view, position) -> {
            PostingBean posting = (PostingBean) adapter.getItem(position);
            if (posting == null) {
                return;
            }

            BaseFragment fragment = posting.isVideo() ? PostVideoDetailFragment.newInstance(posting) : PostImageDetailFragment.newInstance(posting);
            parentListener.startFragment(fragment);
        });

        // 添加banner和topic
        postAdapter.addHeaderView(bannerView);
        // The banner goes first and the topic header second, so both stay above the postings.
        postAdapter.addHeaderView(topicHeaderView);

        binding.recyclerView.setAdapter(postAdapter);
        binding.recyclerView.addOnScrollListener(new MyRecyclerScrollListener());
    }

    private void observePosts() {
        // postViewModel is first assigned here, so reloadFirstPage and loadPostings must not run
        // before onViewCreated. Observing with the view lifecycle owner drops the observer when
        // the view is destroyed, and the next onViewCreated adds a new one.
        postViewModel = ViewModelProviders.of(this, viewModelFactory).get(PostViewModel.class);
        getLifecycle().addObserver(postViewModel);
        postViewModel.getRecommendResult().observe(getViewLifecycleOwner(), new BaseObserver<RecommendData>() {
            @Override
            public void onFinish() {
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoading() {
                // The spinner is also started for load-more and lazy loads that did not come from
                // a pull-down, and onFinish stops it.
                if (!binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onEmpty() {
                // With page 3, for example, an empty reply is a load-more with nothing more rather
                // than an empty feed.
                boolean loadMore = page > 1;
                LoadMoreListHelper.showEmptyOrFail(postAdapter, emptyView, loadMore);
            }

            // page was already incremented by the load-more listener before the request, so a
            // failed load-more steps it back and the next attempt asks for the same page again,
            // and the failure is shown as a load-more failure.
            @Override
            public void onError(boolean isNetworkError, String tag) {
                boolean loadMore = page > 1;
                if (loadMore) {
                    page--;
                }
                LoadMoreListHelper.showNetworkOrError(postAdapter, emptyView, tag, isNetworkError, loadMore);
                ToastUtils.showError(tag);
            }

            @Override
            public void onSuccess(RecommendData data) {
                boolean loadMore = page > 1;
                // Only the first page replaces banners and topics; a later page changes only the
                // posting list.
                if (!loadMore) {
                    banners = data.getYfkjWheelPlantings();
                    restartBannerAutoScroll();

                    SubjectData subject = data.getSubject();
                    // A missing subject clears topics, and refreshTopicTitles then returns early,
                    // so the title views keep their previous text.
                    if (subject == null) {
                        topics = null;
                    } else {
                        topics = subject.getSubjectList();
                    }
                    refreshTopicTitles();
                }

                postings = data.getPostingsList();
                int dataSize = data.getPostingsListCount();
                LoadMoreListHelper.updateListData(postAdapter, emptyView, postings, loadMore, dataSize);
            }
        });
    }

    /**
     * Fills the first title from topics[0] and the second from topics[1] only if it exists. With
     * one topic, the second title keeps whatever text it had.
     */
    private void refreshTopicTitles() {
        if (topics == null || topics.isEmpty()) {
            return;
        }

        // 专题
        TopicBean topic1 = topics.get(0);
        topicTitle1.setText(topic1.getName());
        if (topics.size() > 1) {
            TopicBean topic2 = topics.get(1);
            topicTitle2.setText(topic2.getName());
        }
    }

    /**
     * Sends the same request as loadPostings after resetting the page. It is used by
     * pull-to-refresh, the empty view and the lazy first load.
     */
    private void reloadFirstPage() {
        page = 1;
        long userId = UserManager.getInstance().getUserId();
        postViewModel.requestRecommend(userId, page, 1, 2);
    }

    /**
     * The notify comes first so the pager sees the count change from 0 to Integer.MAX_VALUE once
     * banners first arrive. Removing every pending message before scheduling keeps a single switch
     * chain running instead of two that would each advance the pager.
     */
    private void restartBannerAutoScroll() {
        bannerAdapter.notifyDataSetChanged();
        // 清除即将切换的消息
        handler.removeCallbacksAndMessages(null);
        scheduleBannerSwitch();
    }

    /**
     * When the permission is already held, the wallpaper is set at once. Otherwise the request
     * result comes back to onRequestPermissionsResult, which calls this method again.
     */
    private void ensureWallpaperPermission() {
        // 确认权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.SET_WALLPAPER) == PackageManager.PERMISSION_GRANTED) {
            setWallpaper();
        } else {
            requestPermissions(new String[]{Manifest.permission.SET_WALLPAPER}, permissionRequestCode);
        }
    }

    /**
     * Uses the URL saved by the last banner long-press; a null or empty URL does nothing. The
     * bitmap loads asynchronously, and a toast reports whether WallpaperManagerCompat succeeded.
     */
    private void setWallpaper() {
        if (TextUtils.isEmpty(wallpaperUrl)) {
            return;
        }

        // 下载wallpaper
        ImageLoader.with(activity).asBitmap().load(wallpaperUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                String result = WallpaperManagerCompat.setWallpaper(activity, resource) ? "设置成功！" : "设置失败！";
                showToast(result);
            }
        });
    }

    /**
     * Resource path of the last long-pressed banner, kept in a field so it outlives the permission
     * request round trip.
     */
    private String wallpaperUrl;

    private void initBanner() {
        bannerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // 无限循环
                return banners == null ? 0 : Integer.MAX_VALUE;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                // Inflated without a parent and added by hand; the returned view is itself the
                // page key checked in isViewFromObject.
                View view = inflater.inflate(R.layout.item_banner, null);
                container.addView(view);
                ImageView bannerImage = view.findViewById(R.id.iv_image);
                // Always returns true, so the long-press is consumed and no click follows it.
                bannerImage.setOnLongClickListener(v -> {
                    if (banners == null) {
                        return true;
                    }
                    if (banners.isEmpty()) {
                        return true;
                    }
                    WheelBean bean = banners.get(position % banners.size());
                    wallpaperUrl = bean.getResourcePath();
                    ensureWallpaperPermission();
                    return true;
                });
                bannerImage.setOnClickListener(v -> {
                    // The statistic event is sent before the empty check, so every tap is counted.
                    StatisticUtils.onEvent(activity, "index_rotation");
                    if (banners == null || banners.isEmpty()) {
                        return;
                    }
                    int index = position % banners.size();
                    WheelBean bean = banners.get(index);
                    int type = bean.getType();
                    int id = bean.getType_id();

                    BaseFragment fragment = null;

                    // Type 3 opens a comic, type 4 a topic and type 6 an album, each by
                    // getType_id. Any other type ignores the tap.
                    if (3 == type) {
                        fragment = ComicDetailFragment.newInstance(id);
                    } else if (4 == type) {
                        fragment = TopicFragment.newInstance(id);
                    } else if (6 == type) {
                        fragment = AlbumDetailFragment.newInstance(id);
                    }

                    if (fragment == null) {
                        return;
                    }

                    parentListener.startFragment(fragment);
                });

                // This guard keeps the modulo away from a zero size. With an empty list the page
                // is added without loading any image.
                if (banners != null && !banners.isEmpty()) {
                    int index = position % banners.size();
                    String url = null;
                    // If reading the path throws, the error is toasted and the image loader
                    // receives a null URL.
                    try {
                        url = banners.get(index).getResourcePath();
                    } catch (Exception e) {
                        ToastUtils.showError(e);
                    }

                    // 加载图片
                    ImageLoader.with(bannerImage).load(url)
                            .placeholder(R.mipmap.img_placeholder)
                            .into(bannerImage);
                }

                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes exactly the view that instantiateItem added and returned.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };

        // Inflated without a parent because the adapter attaches it as a header.
        bannerView = LayoutInflater.from(activity).inflate(R.layout.layout_banner, null);
        bannerPager = bannerView.findViewById(R.id.view_pager);
        // 替换ViewPager的滚动器以控制切换速度
        try {
            Field mScroller;

            // Reflection swaps ViewPager's private scroller for a FixedSpeedScroller with an
            // accelerating interpolator. If the field lookup or the assignment throws, the stack
            // trace is printed and the default scroller stays, so the pager still works.
            mScroller = ViewPager.class.getDeclaredField("mScroller");

            mScroller.setAccessible(true);

            FixedSpeedScroller scroller = new FixedSpeedScroller(bannerPager.getContext(), new AccelerateInterpolator());

            mScroller.set(bannerPager, scroller);

        } catch (Exception e) {
            e.printStackTrace();
        }

        bannerPager.setPageMargin(ScreenUtils.dp2px(10.0F));
        // Keeps three pages on each side of the current one alive.
        bannerPager.setOffscreenPageLimit(3);

        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                bannerIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        bannerPager.setAdapter(bannerAdapter);
    }

    /**
     * Each topic frame opens its topic only when that topic exists, and "see more" switches tabs
     * through the parent.
     */
    private void initTopicHeader() {
        topicHeaderView = LayoutInflater.from(activity).inflate(R.layout.layout_home_rec_topic, null);
        FrameLayout topic1 = topicHeaderView.findViewById(R.id.fl_first);
        topicTitle1 = topicHeaderView.findViewById(R.id.tv_content1);
        topicTitle2 = topicHeaderView.findViewById(R.id.tv_content2);
        topic1.setOnClickListener(v -> {
            if (topics == null || topics.isEmpty()) {
                return;
            }

            int topicId = topics.get(0).getId();
            parentListener.startFragment(TopicFragment.newInstance(topicId));
        });

        FrameLayout topic2 = topicHeaderView.findViewById(R.id.fl_second);
        topic2.setOnClickListener(v -> {
            // The second frame does nothing unless at least two topics are loaded.
            if (topics == null) {
                return;
            }

            if (topics.size() < 2) {
                return;
            }

            int topicId = topics.get(1).getId();
            parentListener.startFragment(TopicFragment.newInstance(topicId));
        });

        topicHeaderView.findViewById(R.id.tv_see_more).setOnClickListener(new HeaderClickListener());
    }

    /**
     * Registered and removed on userOptListener by registerOptListener and unregisterOptListener.
     * It starts login for a result, shows messages as info toasts, and removes a deleted posting
     * from the adapter by position.
     */
    private OptResponseListener optResponseListener = new OptResponseListener() {
        @Override
        public void onLoginRequired() {
            LoginActivity.startForResult(activity);
        }

        @Override
        public void onMessage(String message) {
            ToastUtils.showInfo(message);
        }

        @Override
        public void onPostingDeleted(int position) {
            postAdapter.removePosting(position);
        }
    };

    /**
     * Matched in onRequestPermissionsResult, where results for any other request code are ignored.
     */
    private int permissionRequestCode = 9529;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionRequestCode != requestCode) {
            return;
        }

        // 判断是否有权限
        boolean hasPermission = true;
        // Every result must be granted; an empty grantResults array leaves hasPermission true.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
        }

        if (hasPermission) {
            // Goes back through ensureWallpaperPermission rather than setWallpaper, so the
            // permission is checked again before the download.
            ensureWallpaperPermission();
        } else {
            showToast("权限被拒绝！");
        }
    }

    @Override
    public void registerOptListener() {
        super.registerOptListener();
        userOptListener.addOptResponseListener(optResponseListener);
    }

    @Override
    public void unregisterOptListener() {
        super.unregisterOptListener();
        userOptListener.removeOptResponseListener(optResponseListener);
    }

    /**
     * Sends the fixed arguments 2 and 0 to the parent's switchTab.
     */
    private class HeaderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            parentListener.switchTab(2, 0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because the observer is tied to getViewLifecycleOwner, which exists only once
        // the view has been created.
        observePosts();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Relies on postViewModel already set by observePosts.
        reloadFirstPage();
    }

    /**
     * Each run moves one page past bannerIndex and schedules the next run 2500 ms later. For
     * example, with bannerIndex 4 it selects 5, and onPageSelected stores 5 for the next run. If
     * banners are null or empty when a run fires, it does not reschedule and the chain ends until
     * restartBannerAutoScroll starts a new one.
     */
    private void scheduleBannerSwitch() {
        if (handler == null) {
            return;
        }

        handler.postDelayed(() -> {
            if (banners == null || banners.isEmpty()) {
                return;
            }
            bannerPager.setCurrentItem(bannerIndex + 1);
            // 循环进行
            scheduleBannerSwitch();
        }, 2500L);
    }

    /**
     * Requests whatever page the load-more listener has just raised the counter to.
     */
    private void loadPostings() {
        long userId = UserManager.getInstance().getUserId();
        postViewModel.requestRecommend(userId, page, 1, 2);
    }

    @Override
    public void onDestroyView() {
        // Listeners and headers are detached from the old views, because initPostList builds a new
        // adapter and headers for the next view.
        if (bannerPager != null) {
            bannerPager.clearOnPageChangeListeners();
        }
        postAdapter.removeAllHeaderView();
        super.onDestroyView();
        // Drops the pending banner switch so it never runs against the destroyed pager.
        handler.removeCallbacksAndMessages(null);
        binding.unbind();
        topicTitle1 = null;
        topicTitle2 = null;
        postAdapter = null;
        emptyView = null;
    }

    @Override
    public void onDetach() {
        // Cleared here because onAttach sets them again on the next attach.
        super.onDetach();
        parentListener = null;
        userOptListener = null;
    }
}
