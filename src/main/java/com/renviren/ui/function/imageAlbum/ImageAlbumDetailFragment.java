/*
 * Shows one image album: a header with cover, blurred background and owner, and a two-column grid
 * of the album's images fetched page by page through UserViewModel. Each time the page becomes
 * visible it reloads page 1 and the album detail, and it registers responseListener with the host
 * activity, which must implement UserOptListener. Two LiveData observers are set in onViewCreated,
 * after onCreateView has built the views and adapter. They store detailData and listData, which
 * the click listener classes read. Scrolling the app bar past 20% of its range flips collapsed and
 * swaps the toolbar icons.
 */
package com.renviren.ui.function.imageAlbum;

import android.content.Context;
import android.os.Bundle;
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.google.android.material.appbar.AppBarLayout;
import com.renviren.R;
import com.renviren.databinding.FragmentAlbumImageBinding;
import com.renviren.ui.activity.LoginActivity;
import com.renviren.ui.adapter.cartoon.CartoonImageAdapter;
import com.renviren.ui.base.BaseFragment;
import com.renviren.ui.function.cartoon.CartoonImageDetailFragment;
import com.renviren.widget.EmptyView;
import com.xy51.libcommon.bean.CartoonImageBean;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.libcommon.bean.user.AppUser;
import com.xy51.libcommon.pkg.ImageAlbumDetailData;
import com.xy51.libcommon.pkg.ImageAlbumListData;
import com.xy51.librepository.BaseObserver;
import com.xy51.librepository.viewModel.user.UserViewModel;

import app.ui.glide.GlideApp;
import lib.app.ui.listener.OnLikeClickListener;
import com.renviren.ui.listener.UserOptResponseListener;
import com.renviren.ui.listener.UserOptListener;
import app.ui.misc.ScreenUtils2;
import app.ui.misc.LoadMoreListHelper;
import common.lib.data.user.UserManager;
import app.common.base.callback.ResourceObserverCallback;
import lib.base.ui.image.transform.BlurTransform;
import app.common.util.ToastUtils;

import java.util.List;

import javax.inject.Inject;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 图集详情页
 *
 */
public class ImageAlbumDetailFragment extends BaseFragment implements ResourceObserverCallback,
      AppBarLayout.OnOffsetChangedListener {
   
   // 图集的id，由父页面带过来
   public int albumId = -1;
   
   /**
    * The host activity, set in onAttach and cleared in onDetach; it receives like clicks and holds
    * responseListener while the page is visible.
    */
   public UserOptListener optListener;
   
   /**
    * Valid only between onCreateView, which assigns it, and onDestroyView, which unbinds it.
    */
   public FragmentAlbumImageBinding binding;
   
   // 监听用户操作的结果
   public UserOptResponseListener responseListener = new UserOptResponseListener() {
      
      @Override
      public void onNeedLogin() {
         LoginActivity.startForResult(_mActivity);
      }
   
      @Override
      public void onLikeFail(String msg) {
         ToastUtils.show(msg);
      }
   
      @Override
      public void onLikeSuccess(int pos) {
         // This runs only while the listener is registered, that is between onSupportVisible and
         // onSupportInvisible.
         adapter.updateLikeState(pos);
      }
   
   };
   
   /**
    * Built in initRecyclerView; both list results and like results are applied to it.
    */
   public CartoonImageAdapter adapter;
   /**
    * Passed to LoadMoreListHelper for empty and error states; tapping it reloads page 1 through
    * ReloadClickListener.
    */
   public EmptyView emptyView;
   
   /************************************* 布局相关的 ************************************/
   public int scrollRange;
   // 标识当前是否是上滑完成的状态
   public boolean collapsed;
   
   /************************************* 布局相关的 ************************************/
   
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle bundle = getArguments();
      // With no arguments, albumId stays -1, so every request method below returns without asking
      // for data.
      if (bundle == null) {
         return;
      }
      
      // A bundle without this key falls back to 1.
      albumId = bundle.getInt("PARAM_ALBUM_ID", 1);
   }
   
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // initViews reads binding, so binding must be assigned first.
      binding = DataBindingUtil.inflate(inflater, R.layout.fragment_album_image, container, false);
      initViews();
      return binding.getRoot();
   }
   
   @Override
   public void onDestroyView() {
      // Detaches this fragment from the app bar, where initViews added it, before the view is torn
      // down.
      binding.appBar.removeOnOffsetChangedListener(this);
      super.onDestroyView();
      binding.unbind();
   }
   
   @Override
   public void onDetach() {
      super.onDetach();
      optListener = null;
   }
   
   @Override
   public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
      // The range is cached on the first callback; if it is still 0, it is read again on the next
      // one.
      if (scrollRange == 0) {
         scrollRange = appBarLayout.getTotalScrollRange();
      }
      
      // verticalOffset is 0 when the bar is fully expanded and negative as it scrolls up. Example:
      // with a range of 500, an offset of -120 gives 120 * 100 / 500 = 24, so the bar counts as
      // collapsed. An offset of -99 gives 19 by integer division, so the bar stays expanded.
      int percent = scrollRange == 0 ? 0 : (Math.abs(verticalOffset)) * 100 / scrollRange;
      
      // Testing the current flag makes the icons update once per crossing of 20%, not on every
      // callback.
      if (percent >= 20 && !collapsed) {
         collapsed = true;
         updateToolbarIcons();
      }
      
      if (percent < 20 && collapsed) {
         collapsed = false;
         updateToolbarIcons();
      }
   }
   
   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The observers are attached here, after initViews has created the adapter they update.
      initViewModel();
   }
   
   @Override
   public void onSupportVisible() {
      super.onSupportVisible();
      // This runs on every return to the page, so the list restarts at page 1 and the header is
      // refreshed each time.
      reloadFirstPage();
      requestAlbumDetail();
      // Paired with the removal in onSupportInvisible.
      optListener.addOptResponseListener(responseListener);
   }
   
   @Override
   public void onSupportInvisible() {
      super.onSupportInvisible();
      optListener.removeOptResponseListener(responseListener);
   }
   
   /**
    * 初始化RecyclerView
    */
   public final void initRecyclerView() {
      // Two columns, scrolling vertically.
      final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
      binding.imageList.setLayoutManager(staggeredGridLayoutManager);
      int imageWidth = (int) ((ScreenUtils2.getItemWidth()));
      adapter = new CartoonImageAdapter(imageWidth);
   
      adapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
      adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
      
         @Override
         public void onLoadMore() {
            // page advances before the request; the list error observer steps it back if the
            // request fails.
            page += 1;
            loadImages();
         }
      });
      adapter.setOnLikeClickListener(new OnLikeClickListener() {
         @Override
         public void onLikeClick(int pos, boolean like) {
            // The host activity handles the like, and its outcome comes back through
            // responseListener.
            optListener.likeOrNot(pos, like);
         }
      });
      adapter.setOnItemClickListener(new OnItemClickListener() {
         @Override
         public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads the fragment's adapter field rather than the callback parameter; a null item
            // ends the click.
            CartoonImageBean cartoonImageBean = ImageAlbumDetailFragment.this.adapter.getItem(position);
            if (cartoonImageBean == null) {
               return;
            }
            start(CartoonImageDetailFragment.newInstance(cartoonImageBean.getId()));
         }
      });
      binding.imageList.setAdapter(adapter);
   }
   
   public final void initViews() {
      emptyView = new EmptyView(_mActivity);
      emptyView.setOnClickListener(new ReloadClickListener(this));
   
      binding.shareImage.setOnClickListener(new ShareClickListener(this));
   
      binding.briefText.setOnClickListener(new EditClickListener(this));
   
      binding.backImage.setOnClickListener(new BackClickListener(this));
   
      binding.appBar.addOnOffsetChangedListener(this);
   
      // Built from this fragment, so DeleteClickListener takes its detail-fragment path.
      binding.headerBinding.deleteButton.setOnClickListener(new DeleteClickListener(this));
   
      // Runs last and creates the adapter that the observers later update.
      initRecyclerView();
   }
   
   public final void initViewModel() {
      // viewModelFactory must already be injected when this runs.
      userViewModel = ViewModelProviders.of(this, viewModelFactory).get(UserViewModel.class);
      // Makes the view model an observer of this fragment's lifecycle.
      getLifecycle().addObserver(userViewModel);
   
      userViewModel.getAlbumDetailResult().observe(this, new BaseObserver<ImageAlbumDetailData>() {
      
         @Override
         public void onSuccess(ImageAlbumDetailData data) {
            // Kept for bindAlbumInfo, shareAlbum and the delete listener.
            detailData = data;
            bindAlbumInfo();
         }
   
         @Override
         public void onError(boolean shouldFinish, String msg) {
            showMessage(msg);
         }
      });
   
      userViewModel.getAlbumListPageResult().observe(this, new BaseObserver<ImageAlbumListData>() {
      
         @Override
         public void onSuccess(ImageAlbumListData data) {
            // Replaced by every page received, so it holds only the latest page.
            listData = data;
            List<CartoonImageBean> list = data.getResources();
            int total = data.getCount();
            // page > 1 tells the helper that this result is a load-more page, not a first page.
            LoadMoreListHelper.updateListData(adapter, emptyView, list, page > 1, total);
         }
   
         @Override
         public void onError(boolean shouldFinish, String msg) {
            // 给出错误提示
            ToastUtils.show(msg);
            // Example: if the request for page 3 fails, page goes back to 2, so the next load-more
            // asks for page 3 again. A failed page 1 leaves page at 1.
            boolean loadMore = page > 1;
            // 如果是查找更多页而出错，页数减一
            if (loadMore) {
               page -= 1;
            }
            LoadMoreListHelper.showNetworkOrError(adapter, emptyView, msg,
                  shouldFinish, loadMore);
         }
   
         @Override
         public void onEmpty() {
            // Uses the same split between first page and load-more as onSuccess.
            LoadMoreListHelper.showEmptyOrFail(adapter, emptyView, page > 1);
         }
      });
   }
   
   /**
    * 加载图片
    */
   public final void loadImages() {
      long userId = UserManager.getInstance().getUserId();
      // Needs an album id and a logged-in user; otherwise no request is sent.
      if (albumId < 0 || userId <= 0) {
         return;
      }
      userViewModel.requestAlbumImages(userId, albumId, page);
   }
   
   /**
    * 请求图集的信息
    */
   public final void requestAlbumDetail() {
      if (albumId < 0) {
         return;
      }
      // The result arrives in the album-detail observer set in initViewModel.
      userViewModel.requestAlbumDetail(albumId);
   }
   
   // 观察图集的列表数据
   public ImageAlbumListData listData;
   // 观察图集的详细信息
   public ImageAlbumDetailData detailData;
   public UserViewModel userViewModel;
   @Inject public ViewModelProvider.Factory viewModelFactory;
   
   /**
    * The 1-based number of the last page requested.
    */
   public int page = 1;
   
   /**
    * 刷新列表
    */
   public final void reloadFirstPage() {
      long userId = UserManager.getInstance().getUserId();
      if (albumId < 0 || userId <= 0) {
         return;
      }
      // Reset so that the list observer treats the result as a first page.
      page = 1;
      userViewModel.requestAlbumImages(userId, albumId, page);
   }
   
   /**
    * 绑定图集信息
    */
   public final void bindAlbumInfo() {
      if (detailData == null) {
         return;
      }
      
      ImageAlbumBean album = detailData.getPictureCollection();
      if (album == null) {
         return;
      }
      
      AppUser userInfo = detailData.getUserInfo();
      if (userInfo == null) {
         return;
      }
      
      // The edit and delete controls show only when the album owner's id equals the current user's
      // id.
      int visibility = userInfo.getId() == UserManager.getInstance().getUserId() ? View.VISIBLE : View.GONE;
      // 设置编辑按钮的可见性
      binding.briefText.setVisibility(visibility);
      // 设置删除图集的按钮可见性
      binding.headerBinding.deleteButton.setVisibility(visibility);
      
      binding.nameText.setText(album.getName());
      binding.toolbarTitle.setText(album.getName());
      binding.userNameText.setText(userInfo.getNickname());
      binding.contentText.setText(album.getDes());
      
      // The placeholder avatar follows the owner's gender while the portrait loads.
      int defaultAvatarRes = UserManager.isMale(userInfo.getGender()) ? R.mipmap.icon_default_male
            : R.mipmap.icon_default_female;
      ImageView userAvatar = binding.headerImage;
      // 设置用户头像
      GlideApp.with(userAvatar).load(userInfo.getPortraitUrl()).placeholder(defaultAvatarRes)
            .into(userAvatar);
      
      String coverUrl = album.getCoverUrl();
      // Without a cover URL, both the cover and the blurred background use the bundled album
      // image. Otherwise both load the same URL, and the background is blurred.
      if (TextUtils.isEmpty(coverUrl)) {
         GlideApp.with(binding.coverImage).load(R.mipmap.img_cover_album).into(binding.coverImage);
         GlideApp.with(binding.bgImage).load(R.mipmap.img_cover_album).transform(new BlurTransform(20))
               .into(binding.bgImage);
      } else {
         GlideApp.with(binding.coverImage).load(coverUrl).into(binding.coverImage);
         GlideApp.with(binding.bgImage).load(coverUrl).transform(new BlurTransform(20)).into(binding.bgImage);
      }
   }
   
   /**
    * 生成返回一个实例到调用者
    * @param albumId 被展示的图集的id
    * @return 实例对象
    */
   public static ImageAlbumDetailFragment newInstance(int albumId) {
      ImageAlbumDetailFragment fragment = new ImageAlbumDetailFragment();
      Bundle bundle = new Bundle();
      // The same key that onCreate reads.
      bundle.putInt("PARAM_ALBUM_ID", albumId);
      fragment.setArguments(bundle);
      return fragment;
   }
   
   // 供同包的点击监听类查询是否需要先登录
   public static boolean isLoginRequired(ImageAlbumDetailFragment fragment) {
      return fragment.needLogin();
   }
   
   // 供同包的点击监听类取得宿主Activity
   public static SupportActivity getHostActivity(ImageAlbumDetailFragment fragment) {
      return fragment._mActivity;
   }
   
   /**
    * 根据当前是否上滑完成更新toolbar区域的标题和图标
    */
   public final void updateToolbarIcons() {
      // The title shows only when collapsed, and the icons switch between their dark and white
      // variants.
      binding.toolbarTitle.setVisibility(collapsed ? View.VISIBLE : View.GONE);
      int backIconId = collapsed ? R.mipmap.icon_back_gray : R.mipmap.icon_back_white;
      binding.backImage.setImageResource(backIconId);
      int shareIconId = collapsed ? R.mipmap.icon_share_black : R.mipmap.icon_share_white;
      binding.shareImage.setImageResource(shareIconId);
   }
   
   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      // Casting here keeps optListener non-null until onDetach; a host without the interface fails
      // at attach time.
      if (context instanceof UserOptListener) {
         optListener = (UserOptListener) context;
      } else {
         throw new RuntimeException(context.toString()
               + " must implement UserOptListener");
      }
   }
   
   /**
    * 分享当前的图集
    */
   public final void shareAlbum() {
      // Does nothing until the album detail has loaded and contains an album.
      if (detailData == null) {
         return;
      }
      
      ImageAlbumBean imageAlbum = detailData.getPictureCollection();
      if (imageAlbum == null) {
         return;
      }
   
      shareAlbumCover(imageAlbum.getCoverUrl(), albumId);
   }
}
