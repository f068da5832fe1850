/*
 * Shows a scrolling wallpaper screen: a two-column staggered grid of picture resources, with a
 * looping banner and a horizontal category strip added as header rows. Views and adapters are
 * built in onCreateView before the view models are fetched, because the LiveData observers write
 * into postPicAdapter, indicatorView and bannerAdapter. Loading starts in onLazyInit through
 * reloadAll, which resets pageNo to 1. Load-more raises pageNo, and the query observer treats
 * pageNo > 1 as an append. Tapping a picture stores its resource id and requests every resource of
 * its post, whose observer opens a preview at the tapped image.
 */
package com.renviren.ui.main;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.bean.ImageInfo;

import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.renviren.R;
import com.renviren.databinding.FragmentWallpaperBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.cartoon.WallpaperCategoryAdapter;
import com.renviren.ui.adapter.post.PostPicAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.topic.TopicFragment;
import com.renviren.ui.function.topic.TopicTotalFragment;
import com.renviren.ui.listener.MyRecyclerScrollListener;
import com.renviren.widget.EmptyView;
import com.renviren.widget.pager.PageIndicatorView;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.CartoonBean;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.WheelBean;
import com.xy51.libcommon.pkg.WallpaperData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.UniversalModel;
import com.xy51.librepository.viewModel.home.DiscoveryViewModel;
import com.xy51.librepository.viewModel.post.PostViewModel;
import com.xy51.librepository.viewModel.publish.TopicListViewModel;

import app.common.util.ToastUtils;
import app.common.base.callback.ResourceObserverCallback;
import common.lib.data.user.UserManager;
import app.ui.util.glide.ImageLoader;
import com.renviren.ui.listener.OnContentFullListener;
import com.renviren.ui.listener.OnStartFragmentListener;
import com.renviren.ui.listener.UserOptListener;
import core.app.main.listener.OptResponseListener;
import core.app.manager.ResourceManager;
import app.ui.misc.FragmentFactory;
import app.ui.misc.LoadMoreListHelper;
import core.app.util.ImageDownloader;
import app.ui.misc.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 壁纸
 */
@Deprecated
public class WallpaperFragment extends BaseFragment implements ResourceObserverCallback
{
	/**
	 * Inflated in onCreateView and unbound in onDestroyView.
	 */
	public FragmentWallpaperBinding binding;

	/**
	 * Passed to ViewModelProviders.of for each of the four view models below.
	 */
	public ViewModelProvider.Factory viewModelFactory;

	/**
	 * Scoped to this fragment, so they outlive a destroyed view; each is also added as an observer
	 * of the fragment lifecycle.
	 */
	public DiscoveryViewModel discoveryViewModel;
	public UniversalModel universalModel;
	public TopicListViewModel topicListViewModel;
	public PostViewModel postViewModel;

	/**
	 * Set to null in onDestroyView, which is why onVisible checks it before use.
	 */
	public PostPicAdapter postPicAdapter;
	/**
	 * Handed to LoadMoreListHelper for empty and error states; tapping it reruns reloadAll.
	 */
	public EmptyView emptyView;

	/**
	 * Taken from the parent fragment or host in onAttach and set to null again in onDetach.
	 */
	public OnStartFragmentListener interactionListener;
	public OnContentFullListener contentFullListener;
	public UserOptListener userOptListener;

	// region HeaderView
	public View headerView;

	// 分类
	public WallpaperCategoryAdapter categoryAdapter;

	// endregion

	// region Banner
	public List<WheelBean> wheelList;
	/**
	 * Dots under the banner; their count comes from the size of the banner list.
	 */
	public PageIndicatorView indicatorView;
	/**
	 * Created once in onCreate and drives the banner auto-scroll; all its pending callbacks are
	 * cleared in refreshBanner and onDestroyView.
	 */
	public Handler handler;
	/**
	 * Raw ViewPager position, which can grow far beyond the banner list size; auto-scroll moves on
	 * from it.
	 */
	public int bannerPosition;

	/**
	 * 帖子页码
	 */
	public int pageNo = 1;

	/**
	 * 选中的帖子资源ID
	 */
	public int selectedPostId;

	/**
	 * Added to the post adapter as the first header, before headerView.
	 */
	public View bannerView;
	public ViewPager viewPager;
	public PagerAdapter bannerAdapter;
	// endregion


	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);

		// The parent fragment must implement OnStartFragmentListener and OnContentFullListener,
		// and the host context must implement UserOptListener; each missing one throws a
		// RuntimeException at attach time rather than at first use.
		final BaseFragment parent = (BaseFragment) getParentFragment();
		if (parent instanceof OnStartFragmentListener)
		{
			interactionListener = (OnStartFragmentListener) parent;
		}
		else
		{
			throw new RuntimeException(parent.toString()
									   + " must implement DiscoveryInteractionListener");
		}

		if (parent instanceof OnContentFullListener)
		{
			contentFullListener = (OnContentFullListener) parent;
		}
		else
		{
			throw new RuntimeException(parent.toString()
									   + " must implement OnContentFullListener");
		}

		if (context instanceof UserOptListener)
		{
			userOptListener = (UserOptListener) context;
		}
		else
		{
			throw new RuntimeException(context.toString()
									   + " must implement UserOptListener");
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Made before any view exists so refreshBanner and startAutoScroll always find a handler.
		this.handler = new Handler();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallpaper, container, false);

		// The views must exist before the observers are registered: a LiveData that already holds
		// a value, as a retained view model may, delivers it at once on observe.
		initViews();

		initViewModels();

		return binding.getRoot();
	}


	public final void initViews()
	{
		setupEmptyView();
		setupExtras();
		// Banner and category header are built before setupPostList, which adds bannerView and
		// headerView to the adapter; in the reverse order it would add null headers.
		setupBanner();
		setupCategoryList();
		setupPostList();
	}

	/**
	 * 初始化各个ViewModel
	 */
	public final void initViewModels()
	{
		// Observers below use getViewLifecycleOwner, so they are removed when the view is
		// destroyed while the view models stay.
		discoveryViewModel = ViewModelProviders.of(this, viewModelFactory).get(DiscoveryViewModel.class);
		getLifecycle().addObserver(discoveryViewModel);

		universalModel = ViewModelProviders.of(this, viewModelFactory).get(UniversalModel.class);
		getLifecycle().addObserver(universalModel);

		topicListViewModel = ViewModelProviders.of(this, viewModelFactory).get(TopicListViewModel.class);
		getLifecycle().addObserver(topicListViewModel);

		postViewModel = ViewModelProviders.of(this, viewModelFactory).get(PostViewModel.class);
		getLifecycle().addObserver(postViewModel);

		// Observe query result
		discoveryViewModel.getQueryResult().observe(getViewLifecycleOwner(), new BaseObserver<WallpaperData>()
		{
			@Override
			public void onSuccess(WallpaperData data)
			{
				// 对于请求返回的数据，要做好判断是否要做数据更新
				if (!WallpaperFragment.this.isPageVisible())
				{
					return;
				}

				final int total = data.getCount();
				List<PostResBean> list = data.getPicResourceList();
				// pageNo > 1 makes the helper append the list instead of replacing it; total is
				// passed along with it.
				LoadMoreListHelper.updateListData(postPicAdapter, emptyView, list, pageNo > 1, total);
			}

			@Override
			public void onError(boolean empty, String errMsg)
			{
				// A failed load-more is undone here so the next load-more asks for the same page
				// again. A failed load-more is always ended; otherwise the list state is only
				// updated when there is a message to show.
				ToastUtils.d(errMsg);

				// 如果是加载更多出错，则将页码减1
				boolean isLoadMore = pageNo > 1;
				if (isLoadMore) pageNo--;

				if (TextUtils.isEmpty(errMsg))
				{
					if (isLoadMore) postPicAdapter.getLoadMoreModule().loadMoreFail();
					return;
				}

				// The empty flag from the observer and the load-more flag decide how the error is
				// shown.
				LoadMoreListHelper.showNetworkOrError(postPicAdapter, emptyView, errMsg, empty, isLoadMore);
			}


		});

		// Observe 某个选中的帖子下的所有资源
		postViewModel.getPostResourcesResult().observe(getViewLifecycleOwner(), new BaseObserver<List<PostResBean>>()
		{
			@Override
			public void onSuccess(List<PostResBean> list)
			{
				// selectedPostId of 0 means no tap is waiting, so a later delivery of the same
				// result does not reopen the preview.
				if (list.isEmpty() || selectedPostId == 0)
				{
					return;
				}

				List<ImageInfo> infoList = new ArrayList<>();

				// 当前选中图片的position
				int imagePosition = 0;

				// 填充预览需要展示的图片集合数据
				for (int i = 0, len = list.size(); i != len; i++)
				{
					PostResBean res = list.get(i);
					// Compares resource ids, not post ids. With ids [7, 9, 12] and selected 9,
					// imagePosition becomes 1; with no match it stays 0 and the preview opens on
					// the first image.
					if (selectedPostId == res.getId())
					{
						imagePosition = i;
					}
					ImageInfo info = new ImageInfo();
					info.setThumbnailUrl(res.getNarrowGraphPath());
					// The same narrow-graph path serves as both thumbnail and original.
					info.setOriginUrl(res.getNarrowGraphPath());
					infoList.add(info);
				}

				if (infoList.isEmpty())
				{
					return;
				}

				// 启动预览窗口
				ImageDownloader.showPreview(activity, infoList, imagePosition);

				// Cleared after opening so this tap is handled once.
				selectedPostId = 0;
			}

			@Override
			public void onError(boolean empty, String errMsg)
			{
				// Errors are shown only when the empty flag is set; other failures stay silent.
				if (empty)
				{
					showErrorMessage(errMsg);
				}
			}
		});

		// 轮播图
		universalModel.getResult().observe(getViewLifecycleOwner(), new BaseObserver<List<WheelBean>>()
		{
			@Override
			public void onSuccess(List<WheelBean> data)
			{
				// Stored before the refresh because the banner adapter reads wheelList on every
				// page.
				wheelList = data;

				// 设置指定数量的圆点指示器
				int indicatorSize = data == null ? 0 : data.size();
				// The indicator is set up only for a non-empty list.
				if (indicatorSize != 0)
				{
					indicatorView.initIndicator(indicatorSize);
				}

				// Redraws the pages and restarts one auto-scroll chain.
				refreshBanner();
			}

			@Override
			public void onError(boolean isLogicErr, String errMsg)
			{
				ToastUtils.d("onError " + errMsg);
			}

			@Override
			public void onEmpty()
			{
				ToastUtils.d("onEmpty");
			}
		});
	}


	/**
	 * 设置帖子资源
	 */
	public final void setupPostList()
	{
		// Two columns stacked vertically; headers and items share the same layout manager.
		StaggeredGridLayoutManager sgm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		binding.recyclerView.setLayoutManager(sgm);

		binding.recyclerView.setNestedScrollingEnabled(false);

		// size[0], the screen width, is passed to the adapter.
		int[] size = ScreenUtils.getScreenSize(activity);
		postPicAdapter = new PostPicAdapter(size[0]);

		// The banner sits at layout position 0, the category header at position 1, and pictures
		// follow.
		postPicAdapter.addHeaderView(bannerView);
		postPicAdapter.addHeaderView(headerView);

		// 设置加载更多View
		postPicAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
		// 设置加载更多监听器
		postPicAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
			// The page is raised before the request; onError lowers it again when a load-more
			// fails.
			pageNo++;
			loadWallpapers();
		});

		// 点击单个壁纸
		postPicAdapter.setOnItemClickListener((adapter, view, position) -> {
			PostResBean postResBean = postPicAdapter.getItem(position);
			if (postResBean == null)
			{
				return;
			}
			// The request uses the post id, while selectedPostId holds the resource id used to
			// find the tapped image.
			int id = postResBean.getPostingsId();

			// 需要记录选中resource item的id
			selectedPostId = postResBean.getId();

			postViewModel.requestPostResources(id);
		});

		// 加入item之间的左右间隔
		binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration()
		{
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
			{
				super.getItemOffsets(outRect, view, parent, state);

				// Layout positions count the header rows as well as the pictures.
				int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

				// header不需要设置
				if (position < 1)
				{
					outRect.set(0, 0, 0, 0);
					return;
				}

				int divideN = 1;
				int divideH = ScreenUtils2.dp2px(16F);
				int divide = ScreenUtils2.dp2px(6F);
				// Odd positions get 16dp on the left and 6dp on the right, even ones the reverse;
				// for example, position 3 gets (16dp, 6dp) and position 4 gets (6dp, 16dp).
				if (divideN == position % 2)
				{
					// 奇数
					outRect.set(divideH, 0, divide, 0);
				}
				else
				{
					outRect.set(divide, 0, divideH, 0);
				}
			}
		});

		binding.recyclerView.setAdapter(postPicAdapter);
		binding.recyclerView.addOnScrollListener(new MyRecyclerScrollListener());
	}


	@Override
	public void onLazyInit(@Nullable Bundle savedInstanceState)
	{
		super.onLazyInit(savedInstanceState);

		// Runs on the first lazy initialisation and loads all three data sets from page 1.
		reloadAll();
	}

	@Override
	public void onVisible()
	{
		super.onVisible();
		contentFullListener.onContentFull(true, false);

		// Redraws rows that are already loaded when the page is shown again.
		if (postPicAdapter != null && postPicAdapter.getItemCount() > 0)
		{
			postPicAdapter.notifyDataSetChanged();
		}

		// Paired with the removal in onInvisible, so operation responses reach this page only
		// while it is visible.
		userOptListener.addOptResponseListener(optResponseListener);
	}

	@Override
	public void onInvisible()
	{
		super.onInvisible();

		userOptListener.removeOptResponseListener(optResponseListener);
	}


	/**
	 * 请求用户操作的结果
	 */
	public OptResponseListener optResponseListener = new OptResponseListener()
	{
		@Override
		public void onNeedLogin()
		{
			// 跳转到登录界面
			LoginActivity.startForResult(activity);
		}



	};


	/**
	 * ResourceManager is released before the view teardown in super.
	 */
	@Override
	public void onDestroyView()
	{
		ResourceManager.getInstance().release();
		super.onDestroyView();

		// Drops the pending auto-scroll runnable so it does not touch viewPager after the view is
		// gone.
		handler.removeCallbacksAndMessages(null);

		// Drops view references held in fields so the old view tree can be collected.
		headerView = null;
		binding.unbind();

		categoryAdapter = null;
		postPicAdapter = null;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();

		// Clears the three references taken in onAttach.
		interactionListener = null;
		userOptListener = null;
		contentFullListener = null;
	}


	// region Banner

	/**
	 * 初始化轮播图
	 */
	public final void setupBanner()
	{
		bannerAdapter = new PagerAdapter()
		{
			@Override
			public int getCount()
			{
				// 设置成最大，使用户看不到边界
				return wheelList == null ? 0 : Integer.MAX_VALUE;
			}

			@Override
			public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
				return view == object;
			}

			@NonNull
			@Override
			public Object instantiateItem(@NonNull ViewGroup container, int position) {

				LayoutInflater inflater = LayoutInflater.from(activity);
				View v = inflater.inflate(R.layout.item_banner, null);

				container.addView(v);

				ImageView imgView = v.findViewById(R.id.iv_image);
				imgView.setOnClickListener(view -> {
					// The statistics event is logged on every tap, even when the tap leads
					// nowhere.
					StatisticUtils.onEvent(activity, "index_rotation");

					if (wheelList == null || wheelList.isEmpty()) return;

					// position % wheelList.size() 循环取 wheelList中的对象
					int index = position % wheelList.size();
					WheelBean wb = wheelList.get(index);
					int type = wb.getType();

					int typeId = wb.getType_id();
					// A non-positive type id has no target; FragmentFactory may also return null,
					// and in both cases nothing opens.
					if (typeId <= 0)
					{
						return;
					}

					final BaseFragment frg = FragmentFactory.createFragment(type, typeId);
					if (frg == null)
					{
						return;
					}

					interactionListener.startFragment(frg);
				});

				if (wheelList != null && !wheelList.isEmpty())
				{
					// position % wheelList.size() 循环取 wheelList中的对象
					int index = position % wheelList.size();

					// If the lookup throws, the exception is only logged and url stays null.
					String url = null;
					try
					{
						url = wheelList.get(index).getResourcePath();
					}
					catch (Exception e)
					{
						ToastUtils.d(e);
					}

					ImageLoader.with(imgView).load(url).placeholder(R.mipmap.img_placeholder).into(imgView);
				}

				return v;
			}

			@Override
			public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
			{
				// Pages were added to the container in instantiateItem, so each must be removed
				// here.
				container.removeView((View) object);
			}
		};

		bannerView = LayoutInflater.from(activity).inflate(R.layout.layout_wallpaper_banner, null);
		viewPager = bannerView.findViewById(R.id.view_pager);
		indicatorView = bannerView.findViewById(R.id.pageIndicatorView);

		// 设置缓存页面的数量，默认1
		viewPager.setOffscreenPageLimit(3);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

			@Override
			public void onPageSelected(int position)
			{
				if (wheelList != null && !wheelList.isEmpty())
				{
					// position % wheelList.size() 循环取 wheelList中的对象
					int index = position % wheelList.size();
					indicatorView.setSelectedPage(index);
				}

				// The raw position is kept even when the list is empty, so auto-scroll continues
				// from the page the user last reached.
				bannerPosition = position;
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}
		});

		viewPager.setAdapter(bannerAdapter);
	}

	/**
	 * 使banner页面自动循环
	 */
	public final void startAutoScroll()
	{
		if (handler == null) return;

		// Every 2500 ms moves one page forward and schedules itself again; an empty or null list
		// ends the chain.
		handler.postDelayed(() -> {
			if (wheelList != null && !wheelList.isEmpty())
			{
				viewPager.setCurrentItem(bannerPosition + 1);
				startAutoScroll();
			}
		}, 2500);
	}

	/**
	 * 刷新轮播图
	 */
	public final void refreshBanner()
	{
		bannerAdapter.notifyDataSetChanged();

		// Pending callbacks are removed before restarting; otherwise each refresh would add
		// another chain and the banner would advance faster.
		handler.removeCallbacksAndMessages(null);
		startAutoScroll();
	}

	// endregion

	// region 【设置头部】

	public final void setupExtras()
	{

	}

	/**
	 * 设置壁纸分类
	 */
	public final void setupCategoryList()
	{
		headerView = getLayoutInflater().inflate(R.layout.layout_wallpaper_header, null);
		RecyclerView categoryRecyclerView = headerView.findViewById(R.id.rv_category);

		// Two spans in a horizontal grid, so the categories form two rows that scroll sideways.
		LinearLayoutManager llm =new GridLayoutManager(activity, 2);
		llm.setOrientation(RecyclerView.HORIZONTAL);
		categoryRecyclerView.setLayoutManager(llm);

		categoryAdapter = new WallpaperCategoryAdapter();
		categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
			CartoonBean item = categoryAdapter.getItem(position);
			if (item == null) return;

			/**
			 * 没有图标资源，则为话题分类，否则为话题合集(更多)
			 */
			if (item.getIconRes() == 0)
			{
				int categoryId = item.getId();

				TopicFragment hot = TopicFragment.newInstance(categoryId);
				interactionListener.startFragment(hot);
			}
			else
			{
				TopicTotalFragment ttf = TopicTotalFragment.newInstance();
				interactionListener.startFragment(ttf);
			}
		});

		categoryRecyclerView.setAdapter(categoryAdapter);
	}



	// endregion

	public final void setupEmptyView()
	{
		emptyView = new EmptyView(activity);
		emptyView.setOnClickListener(view -> reloadAll());
	}



	// region 功能函数

	/**
	 * 加载帖子资源
	 */
	public final void loadWallpapers()
	{
		// Requests whatever page pageNo holds now; page 1 replaces the list.
		discoveryViewModel.loadPage(pageNo);
	}


	/**
	 * 拉取话题列表
	 */
	public final void loadTopics()
	{
		long userId = UserManager.getInstance().getUserId();

		// Topics share pageNo with the wallpaper list and use a page size of 10.
		topicListViewModel.loadWallTopics(userId, pageNo, 10);
	}

	/**
	 * 加载轮播图
	 */
	public final void loadUniversalData()
	{
		// Banner entries are requested with type code 11; the universalModel observer receives
		// them.
		universalModel.requestByType(11);
	}


	/**
	 * 重新加载数据
	 */
	public final void reloadAll()
	{
		// Reset first so all three requests and the next query result treat this as a fresh first
		// page.
		pageNo = 1;
		loadTopics();
		loadWallpapers();
		loadUniversalData();
	}

	// endregion


}
