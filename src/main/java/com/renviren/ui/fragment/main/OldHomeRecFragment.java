/*
 * Drives a recommendation home screen: a RecyclerView of posts with two headers above it, an
 * endlessly looping auto-scrolling banner and a two-slot topic strip, all fed by one PostViewModel
 * query. onCreateView builds the views, onViewCreated attaches the observer, and onLazyInitView
 * fires the first page-1 request. The observer sends page-1 results to the banner, the topics and
 * the list, and later pages only to the list. One shared page counter drives pull-to-refresh
 * (reset to 1), load-more (increment) and error rollback (decrement). Navigation goes through the
 * parent fragment's OnStartFragmentListener and likes go through the host activity's
 * UserOptListener, whose responses arrive only while the fragment is visible.
 */
package com.renviren.ui.fragment.main;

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
import com.renviren.ui.adapter.post.TopicPostAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.fragment.function.album.AlbumDetailFragment;
import com.renviren.ui.fragment.function.comic.ComicDetailFragment;
import com.renviren.ui.fragment.function.post.PostImageDetailFragment;
import com.renviren.ui.fragment.function.post.PostVideoDetailFragment;
import com.renviren.ui.fragment.function.topic.TopicFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.ui.v2.mine.PersonCardFragment;
import com.renviren.viewModel.post.PostViewModel;
import com.renviren.widget.EmptyView;
import com.renviren.widget.FixedSpeedScroller;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.libcommon.bean.home.WheelBean;
import com.xy51.libcommon.pkg.RecommendData;
import com.xy51.libcommon.pkg.SubjectData;
import com.xy51.librepository.BaseObserver;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import app.ui.click.callback.PostingActionListener;
import app.ui.util.glide.ImageLoader;
import app.ui.misc.LoadMoreListHelper;
import app.ui.misc.ScreenUtils;
import app.ui.misc.WallpaperUtil;
import app.media.MediaUtils2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@Deprecated
public class OldHomeRecFragment extends BaseFragment implements ResourceObserverCallback {

    /**
     * Banner entries from the latest page-1 result. They stay null until the first success, and
     * the banner adapter reports no pages while they are null.
     */
    private List<WheelBean> wheelBeans;
    /**
     * Topics for the header strip; only indexes 0 and 1 are ever read.
     */
    private List<TopicBean> topics;
    private List<PostingBean> postings;

    private FragmentHomeRecOldBinding binding;
    private TopicPostAdapter postAdapter;
    private OnStartFragmentListener startFragmentListener;
    private UserOptListener userOptListener;
    private PostViewModel postViewModel;
    private EmptyView emptyView;

    private ViewPager viewPager;
    private PagerAdapter bannerAdapter;
    private View bannerView;
    private View topicView;
    private TextView contentText1;
    private TextView contentText2;

    /**
     * Last selected ViewPager page, not a data index. Auto-scroll advances from it, and modulo
     * maps it onto wheelBeans.
     */
    private int bannerPosition;
    /**
     * 1-based page of the recommend query; any value above 1 marks a response as load-more rather
     * than a full refresh.
     */
    private int page = 1;
    /**
     * Created in initViews and used only for the banner auto-scroll loop, so clearing all its
     * callbacks stops that loop.
     */
    private Handler handler;

    /**
     * URL captured by the last banner long-press, kept across the permission request so the retry
     * after a grant still knows what to download.
     */
    private String wallpaperUrl;
    /**
     * Matched in onRequestPermissionsResult to pick out this request's result from any others.
     */
    private int wallpaperRequestCode = 9529;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Package-visible so TabSwitchClickListener can reach the parent's navigation callback.
     */
    OnStartFragmentListener getStartFragmentListener() {
        return startFragmentListener;
    }

    /**
     * If SET_WALLPAPER is already granted it downloads at once; otherwise it asks, and
     * onRequestPermissionsResult calls back here, so a grant passes the check on the second pass.
     */
    private void setWallpaper() {

        if (ContextCompat.checkSelfPermission(_mActivity, Manifest.permission.SET_WALLPAPER) == PackageManager.PERMISSION_GRANTED) {
            downloadAndSetWallpaper();

        } else {
            requestPermissions(new String[]{Manifest.permission.SET_WALLPAPER}, wallpaperRequestCode);
        }
    }

    // 初始化轮播
    private void initBanner() {

        bannerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Reporting Integer.MAX_VALUE pages makes the pager look endless. Every position
                // maps back to a real entry by position % size; for example, position 7 with 3
                // entries shows entry 1.
                if (wheelBeans == null) return 0;
                return Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                LayoutInflater inflater = LayoutInflater.from(_mActivity);
                // Inflated without a parent and added by hand because instantiateItem must attach
                // its page itself. The view is also the key object that isViewFromObject compares.
                final View view = inflater.inflate(R.layout.item_banner, null);
                container.addView(view);

                ImageView image = view.findViewById(R.id.iv_image);

                // The long press consumes the event even when there is no data, so it never falls
                // through to the click listener.
                image.setOnLongClickListener(v -> {
                    if (wheelBeans == null) return true;
                    if (wheelBeans.isEmpty()) return true;

                    WheelBean wheelBean = wheelBeans.get(position % wheelBeans.size());

                    wallpaperUrl = wheelBean.getResourcePath();
                    setWallpaper();
                    return true;
                });

                image.setOnClickListener(v -> {
                    StatisticUtils.onEvent(_mActivity, "index_rotation");

                    if (wheelBeans == null || wheelBeans.isEmpty()) {
                        return;
                    }

                    int newPosition = position % wheelBeans.size();
                    final WheelBean wheelBean = wheelBeans.get(newPosition);
                    int type = wheelBean.getType();
                    int typeId = wheelBean.getType_id();
                    BaseFragment baseFragment = null;

                    // Only types 3, 4 and 6 build a destination; any other type leaves
                    // baseFragment null and the click is dropped.
                    if (3 == type) {
                        // 漫画
                        baseFragment = ComicDetailFragment.newInstance(typeId);
                    } else if (4 == type) {
                        // 话题
                        baseFragment = TopicFragment.newInstance(typeId);
                    } else if (6 == type) {
                        // 画册
                        baseFragment = AlbumDetailFragment.newInstance(typeId);
                    }

                    if (baseFragment == null) return;

                    startFragmentListener.startFragment(baseFragment);
                });

                if (wheelBeans != null && !wheelBeans.isEmpty()) {
                    // 获取图片链接地址
                    int newPosition = position % wheelBeans.size();
                    String url = null;
                    // Any exception while reading the path is shown as an error toast, and the
                    // image load then runs with a null URL.
                    try {
                        url = wheelBeans.get(newPosition).getResourcePath();
                    } catch (Exception e) {
                        ToastUtils.showError(e);
                    }

                    // 加载图片
                    ImageLoader.with(image)
                            .load(url)
                            .placeholder(R.mipmap.img_placeholder)
                            .into(image);
                }

                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        };

        bannerView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_banner, null);
        viewPager = bannerView.findViewById(R.id.view_pager);

        // 反射设置切换时的时间间隔
        try {
            // Swaps ViewPager's private mScroller for a FixedSpeedScroller with an accelerating
            // interpolator, so page changes, auto-scroll included, use its pacing. If reflection
            // fails, the default scroller stays and only the stack trace is printed.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            //setAccessible()方法指示反射的对象在使用时应该取消Java语言访问检查
            field.setAccessible(true);

            FixedSpeedScroller fixedSpeedScroller = new FixedSpeedScroller(viewPager.getContext(), new AccelerateInterpolator());
            //set方法实现对成员变量的设置
            field.set(viewPager, fixedSpeedScroller);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置viewPager幕左右两个side的幕左右宽度
        viewPager.setPageMargin(ScreenUtils.dp2px(10.0F));
        // Keeps three pages on each side alive, so neighbouring banner images are not inflated and
        // loaded again on every swipe.
        viewPager.setOffscreenPageLimit(3);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recorded so auto-scroll continues from wherever a manual swipe left the pager.
                bannerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setAdapter(bannerAdapter);
    }

    //初始化话题显示
    private void initTopicHeader() {
        // Inflated without a parent; initPostList later attaches it as the second list header,
        // below the banner.
        topicView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_home_rec_topic, null);
        FrameLayout topic1 = topicView.findViewById(R.id.fl_first);
        contentText1 = topicView.findViewById(R.id.tv_content1);
        contentText2 = topicView.findViewById(R.id.tv_content2);

        topic1.setOnClickListener(v -> {
            // Each slot checks that its own index exists, so with a single topic the second slot
            // does nothing.
            if (topics == null || topics.isEmpty()) return;

            int id = topics.get(0).getId();
            startFragmentListener.startFragment(TopicFragment.newInstance(id));
        });

        FrameLayout topic2 = topicView.findViewById(R.id.fl_second);
        topic2.setOnClickListener(v -> {
                    if (topics == null) return;
                    if (topics.size() < 2) return;

                    int id = topics.get(1).getId();
                    startFragmentListener.startFragment(TopicFragment.newInstance(id));
                }
        );

        // See more switches tab through TabSwitchClickListener.
        topicView.findViewById(R.id.tv_see_more).setOnClickListener(new TabSwitchClickListener(this));
    }


    // 更新话题字内容
    private void updateTopicTextsView() {

        // With no topics the texts keep their previous contents, and with one topic the second
        // text is not cleared.
        if (topics == null || topics.isEmpty()) return;

        TopicBean topic1 = topics.get(0);

        contentText1.setText(topic1.getName());

        if (topics.size() > 1) {
            TopicBean topic2 = topics.get(1);

            contentText2.setText(topic2.getName());
        }
    }

    //初始化刷新
    private void initRefresh() {
        binding.refreshLayout.setColorSchemeResources(R.color.colorRefreshScheme);
        // Pull-to-refresh and a tap on the empty view both go through reloadPosts, which resets
        // paging to page 1.
        binding.refreshLayout.setOnRefreshListener(this::reloadPosts);
    }

    private void initPostList() {

        // 抽取公用的view
        emptyView = new EmptyView(_mActivity);
        emptyView.setOnClickListener(v -> reloadPosts());

        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recList.setLayoutManager(manager);

        postAdapter = new TopicPostAdapter();
        postAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        // The page is incremented before the request. onError undoes it on failure, so the next
        // load-more asks for the same page again.
        postAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            requestPosts();
        });

        // 处理用户的点赞
        postAdapter.setListener(new PostingActionListener() {
            @Override
            public void onPostingItemClick(PostingBean bean, int position) {

                if (bean == null) return;

                // Video posts open the video detail screen. All others open an image preview of
                // their resources, starting at the given position.
                if (bean.isVideo()) {

                    // 跳到播放详情
                    startFragmentListener.startFragment(PostVideoDetailFragment.newInstance(bean));

                    return;
                }

                List<PostResBean> list = bean.getList();

                if (list == null || list.isEmpty()) return;

                // Builds one preview entry per resource, in list order, pairing its narrow
                // thumbnail path with the original image path.
                List<ImageInfo> imageInfoList = new ArrayList<>();

                for (PostResBean postResBean : list) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setThumbnailUrl(postResBean.getNarrowGraphPath());
                    imageInfo.setOriginUrl(postResBean.getOriginalGraphPath());
                    imageInfoList.add(imageInfo);
                }

                MediaUtils2.showImagePreview(_mActivity, imageInfoList, position);
            }

            @Override
            public void onLike(int position, boolean isLike) {
                // The like is forwarded to the host activity; its outcome comes back through
                // optResponseListener.
                userOptListener.likePostingOrNot(position, isLike);
            }

            @Override
            public void onPostingClick(PostingBean bean) {
                sharePosting(bean);
            }

            @Override
            public void onPostingIdClick(long id) {
                startFragmentListener.startFragment(PersonCardFragment.newInstance(id));
            }

            @Override
            public void onPostingDelete(int id) {
                startFragmentListener.startFragment(TopicFragment.newInstance(id));
            }
        });



        // 点击动态，进入详情
        postAdapter.setOnItemClickListener(((adapter, v, position) -> {

            PostingBean postingBean = (PostingBean) adapter.getItem(position);

            if (postingBean == null) return;

            BaseFragment baseFragment;

            // Video posts open the video detail screen, and every other post opens the image
            // detail screen.
            if (postingBean.isVideo()) {
                baseFragment = PostVideoDetailFragment.newInstance(postingBean);
            } else {
                baseFragment = PostImageDetailFragment.newInstance(postingBean);
            }

            startFragmentListener.startFragment(baseFragment);
        }));

        // The banner goes first and the topic strip second, both above the posts. Both views must
        // already exist, which is why initViews runs initBanner and initTopicHeader before this
        // method.
        postAdapter.addHeaderView(bannerView);
        postAdapter.addHeaderView(topicView);

        binding.recList.setAdapter(postAdapter);
        binding.recList.addOnScrollListener(new MyRecyclerScrollListener());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Navigation must come from the parent fragment and like handling from the host activity.
        // If either is missing, attach fails at once with a RuntimeException.
        Fragment parent = getParentFragment();

        if (parent instanceof OnStartFragmentListener) {
            startFragmentListener = (OnStartFragmentListener) parent;
        } else {
            throw new RuntimeException(String.valueOf(parent)
                    + " must implement OnFragmentInteractionListener");
        }

        if (context instanceof UserOptListener) {
            userOptListener = (UserOptListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement UserOptListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both callbacks are dropped on detach so no reference to the host outlives the
        // attachment.
        startFragmentListener = null;
        userOptListener = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is not attached to the container here; the fragment manager adds the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_rec_old, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        // Built on the thread running onCreateView, the main thread, so the posted banner ticks
        // can touch the ViewPager.
        handler = new Handler();
        initRefresh();
        initBanner();
        initTopicHeader();
        initPostList();

    }

    private void observeData() {

        // The ViewModel is scoped to this fragment through the injected factory. It must exist
        // before reloadPosts calls queryRecommend, which is why it is set up in onViewCreated.
        postViewModel = ViewModelProviders.of(this, viewModelFactory).get(PostViewModel.class);

        // Bound to the view lifecycle, so the observer is removed with the view and added again
        // for each new view.
        postViewModel.getRecommendResult().observe(getViewLifecycleOwner(), new BaseObserver<RecommendData>() {

            @Override
            public void onComplete() {
                binding.refreshLayout.setRefreshing(false);
            }

            @Override
            public void onLoading() {
                // Avoids restarting the spinner when the user's own pull has already started it.
                if (!binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onCacheError() {
                // page > 1 tells the helper whether the failure belongs to a load-more or to the
                // whole list.
                LoadMoreListHelper.showEmptyOrFail(postAdapter,
                        emptyView, page > 1);
            }

            @Override
            public void onSuccess(RecommendData data) {

                // A page-1 response also replaces the banner and the topics; later pages only
                // touch the post list.
                boolean isLoadMore = page > 1;

                if (!isLoadMore) {
                    wheelBeans = data.getYfkjWheelPlantings();
                    refreshBannerView();

                    SubjectData subjectData = data.getSubject();
                    // A missing subject block clears topics, but updateTopicTextsView then returns
                    // early and the old texts stay on screen.
                    if (subjectData == null) {
                        topics = null;
                    } else {
                        topics = subjectData.getSubjectList();
                    }
                    updateTopicTextsView();
                }

                // Holds only this response's posts, not the accumulated list.
                postings = data.getPostingsList();

                // 一共多少数据
                int count = data.getPostingsListCount();

                // 更新列表加载状态
                LoadMoreListHelper.updateListData(postAdapter,
                        emptyView, postings, isLoadMore, count);

            }

            @Override
            public void onError(boolean isCache, String msg) {

                // Rolls back the load-more increment. For example, a failed page 3 sets page back
                // to 2, so the next load-more requests 3 again.
                boolean isLoadMore = page > 1;
                if (isLoadMore) {
                    page--;
                }

                LoadMoreListHelper.showNetworkOrError(postAdapter,
                        emptyView, msg, isCache,
                        isLoadMore);

                ToastUtils.showError(msg);
            }
        });
    }

    // 滑动轮播
    private void scheduleBannerScroll() {

        // Guards against a call before initViews has created the handler.
        if (handler == null) return;

        // Every 2500 ms the pager advances one page from the last selected page, and the task
        // re-posts itself. The loop ends when no banner entries are left and only restarts through
        // refreshBannerView.
        handler.postDelayed(() -> {

            if (wheelBeans == null || wheelBeans.isEmpty()) return;

            viewPager.setCurrentItem(bannerPosition + 1);
            scheduleBannerScroll();
        }, 2500);
    }

    // 刷新轮播
    private void refreshBannerView() {
        bannerAdapter.notifyDataSetChanged();

        // Drops any pending tick before starting a new loop, so repeated refreshes never run two
        // loops at once.
        handler.removeCallbacksAndMessages(null);

        scheduleBannerScroll();
    }

    // 重新加载动态
    private void reloadPosts() {
        // With page reset to 1, the observer treats the response as a full refresh that replaces
        // the banner, the topics and the list.
        page = 1;

        long userId = getUserId2();
        postViewModel.queryRecommend(userId, page, 1, 2);
    }

    // 加载动态
    private void requestPosts() {
        long userId = getUserId2();
        postViewModel.queryRecommend(userId, page, 1, 2);
    }

    // 下载图片并设为壁纸
    private void downloadAndSetWallpaper() {
        // Does nothing when no banner URL has been captured.
        if (TextUtils.isEmpty(wallpaperUrl)) return;

        // Loads the image as a full bitmap, hands it to WallpaperUtil, and reports its boolean
        // result as a toast.
        ImageLoader.with(_mActivity)
                .asBitmap()
                .load(wallpaperUrl)
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(
                            @NonNull Bitmap bitmap,
                            @Nullable Transition<? super Bitmap> transition) {

                        boolean isSuccess = WallpaperUtil.setWallpaper(_mActivity, bitmap);
                        String msg = isSuccess ? "设置成功！" : "设置失败！";
                        showToast(msg);

                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        observeData();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        reloadPosts();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // The like-response listener is registered only while the fragment is visible, so
        // responses that arrive while it is hidden are not delivered here.
        userOptListener.addOptResponseListener(optResponseListener);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();

        userOptListener.removeOptResponseListener(optResponseListener);
    }

    @Override
    public void onDestroyView() {

        // Headers are removed from the adapter so the banner and topic views are released with it,
        // and the handler is cleared so no scroll tick runs against a dead pager.
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }
        postAdapter.removeAllHeaderView();

        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);

        binding.unbind();

        contentText1 = null;
        contentText2 = null;

        postAdapter = null;
        emptyView = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Results for any other request code are ignored.
        if (wallpaperRequestCode != requestCode) return;

        boolean isAllPermitted = true;

        // One denial is enough to refuse. An empty grantResults array leaves isAllPermitted true,
        // so setWallpaper runs again and re-checks the permission itself.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isAllPermitted = false;
                break;
            }
        }

        if (isAllPermitted) {
            setWallpaper();
        } else {
            showToast("权限被拒绝！");
        }
    }

    /**
     * A single instance, so the add and remove calls in the visibility callbacks act on the same
     * object.
     */
    final private UserOptResponseListener optResponseListener = new UserOptResponseListener() {

        @Override
        public void onNeedLogin() {
            LoginActivity.startForResult(_mActivity);
        }

        @Override
        public void onLikeFail(String msg) {
            ToastUtils.show(msg);
        }

        @Override
        public void onLikeSuccess(int position) {
            postAdapter.toggleLike(position);
        }

    };

}
