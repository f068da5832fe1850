/*
 * Base fragment that tracks the login state for each view and runs a first-visible hook once per
 * created view. It pauses Glide requests while paused and reports visibility to StatisticUtils
 * when statistics are enabled. It owns a loading HUD and a progress dialog, which onDestroyView
 * hides and drops. Its share helpers build a link through ShareUtil and all end in
 * shareWithListener, and its comment helpers turn reply targets into the argument order that
 * UserOptListener.addComment expects. Hooks such as onFirstVisible, onLoginStatusChanged and
 * onRefresh are empty by default.
 */
package com.renviren.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.common.base.util.RichTextUtils;
import app.common.util.ToastUtils;
import app.feature.statistics.StatisticsChecker;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.renviren.AppConstant;
import com.renviren.module.StatisticsListener;
import com.renviren.module.login.LoginStatus;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.bean.CommentShowBean;
import com.renviren.ui.listener.UserOptListener;
import com.renviren.ui.login.LoginActivity;
import com.renviren.util.ShareUtil;
import com.renviren.util.net.APIRequestHelper;
import com.umeng.push.StatisticUtils;
import com.xy51.libcommon.bean.ComicBean;
import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.ResourceInfoBean;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.libcommon.bean.book.EBookBean;
import com.xy51.libcommon.bean.circle.CircleInfo;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import app.common.base.util.view.input.KeyboardUtils;

import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.Callback;

public class BaseFragment extends SupportFragment
    implements StatisticsListener, AppConstant {

  /**
   * Arbitrary payload set through setExtra and read through getExtra; nothing else in this class
   * reads it.
   */
  public Object extra;

  /**
   * Set on the first onResume of a view and cleared in onDestroyView, so onFirstVisible runs again
   * for each recreated view.
   */
  public boolean loaded;
  public String pageName;
  /**
   * Starts as NO_TOKEN and is updated by the observer in onViewCreated; before that,
   * ensureLoggedIn treats the user as logged out.
   */
  public LoginStatus loginStatus = LoginStatus.NO_TOKEN;
  public KProgressHUD loadingHud;
  public ProgressDialog progressDialog;

  public BaseFragment() {
    // Page key for StatisticUtils, set to the runtime subclass name.
    pageName = getClass().getSimpleName();
  }

  /**
   * Returning true makes onSupportVisible call toggleKeyboard(true) each time the page becomes
   * visible.
   */
  public boolean shouldAdjustKeyboard() {
    return true;
  }

  /** False keeps a swipe-back page (BaseBackFragment) from being dragged off. */
  public boolean isSwipeBackEnabled() {
    return true;
  }

  /** Asks the page to reload its content; pages that can, override it. */
  public void onRefresh() {
  }

  public boolean isUserRequired() {
    return UserTokenManager.getInstance().needUser();
  }

  /**
   * True means the caller must stop. NO_TOKEN opens login in the host activity, LOADING shows a
   * wait toast, and HAS_TOKEN also starts fetchUser; only SUCCESS or another status returns false.
   */
  public boolean ensureLoggedIn() {
    if (LoginStatus.NO_TOKEN == loginStatus) {
      LoginActivity.startActivity(_mActivity);
      return true;
    } else if (LoginStatus.LOADING == loginStatus) {
      showToast("正在获取登陆信息，请稍等...");
      return true;
    } else if (LoginStatus.HAS_TOKEN == loginStatus) {
      showToast("正在获取登陆信息，请稍等...");
      UserTokenManager.getInstance().fetchUser();
      return true;
    } else if (LoginStatus.SUCCESS == loginStatus) return false;
    return false;
  }

  public long getUserId2() {
    return UserTokenManager.getInstance().getId();
  }

  public String getUserIdText() {
    return UserTokenManager.getInstance().getUserId();
  }

  @ColorInt public int resolveColor(@ColorRes int resId) {
    return getResources().getColor(resId);
  }

  @Nullable public Object getExtra() {
    return extra;
  }

  public void setExtra(Object extra) {
    this.extra = extra;
  }

  public void onFirstVisible() {
  }

  /** Runs the action on the main thread (posted when called from another thread). */
  public void runOnUi(Runnable action) {
    if (Looper.myLooper() == Looper.getMainLooper()) action.run();
    else new Handler(Looper.getMainLooper()).post(action);
  }

  public void onLazyLoad() {
  }

  public void onLoginStatusChanged() {
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Tied to the view lifecycle owner, so the observer is dropped with the view and registered
    // again for each new view. Each delivered status updates loginStatus before
    // onLoginStatusChanged runs.
    UserTokenManager.getInstance().loginStatusLiveData.observe(getViewLifecycleOwner(), status->{
      loginStatus = status;
      onLoginStatusChanged();
    });
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onResume() {
    super.onResume();
    // The first resume of this view calls onFirstVisible and marks it loaded; later resumes only
    // resume Glide.
    if (!loaded) {
      onFirstVisible();
      loaded = true;
    }
    // Paired with pauseRequests in onPause, so image loads for this fragment are held while it is
    // not resumed.
    Glide.with(this).resumeRequests();
  }

  @Override public void onPause() {
    super.onPause();
    Glide.with(this).pauseRequests();
  }

  @Override public void onSupportInvisible() {
    super.onSupportInvisible();
    // Statistics are sent only when StatisticsChecker allows them for this fragment; in
    // onSupportVisible the keyboard step still runs before this check.
    if (!isStatisticEnabled()) {
      return;
    }
    StatisticUtils.onPause(_mActivity, pageName, true);
  }

  @Override public void onSupportVisible() {
    super.onSupportVisible();
    if (shouldAdjustKeyboard()) {
      toggleKeyboard(true);
    }
    if (!isStatisticEnabled()) {
      return;
    }

    StatisticUtils.onResume(_mActivity, pageName, true);
  }

  @Override public void onDestroyView() {
    // Reset here so the next view gets onFirstVisible again. The HUD and dialog references are
    // dropped after hiding, so a later show call creates new ones.
    loaded = false;

    hideSoftInput();
    hideDialog();
    hideLoadingDelayed(0);
    this.progressDialog = null;
    this.loadingHud = null;
    super.onDestroyView();
  }

  public void toggleKeyboard(boolean show) {
    // Does nothing once onDetach has cleared _mActivity.
    if (_mActivity == null) {
      return;
    }
    if (show) {
      // Showing targets the activity's current focus, which may be null; hiding uses the window's
      // decor view.
      KeyboardUtils.showKeyboard(_mActivity.getCurrentFocus());
    } else {
      KeyboardUtils.hideKeyboard(_mActivity.getWindow().getDecorView());
    }
  }

  public void showLoading(String msg) {
    // Schedules dismissal of any HUD already showing before creating the new one; creation errors
    // are printed and swallowed.
    hideLoadingDelayed(0);
    try {
      KProgressHUD hud = KProgressHUD.create(_mActivity);
      hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
      hud.setLabel(msg);
      hud.setCancellable(true);
      hud.show();
      loadingHud = hud;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void hideLoadingLater() {
    hideLoadingDelayed(500);
  }

  /**
   * The dismissal is posted to the main looper, and the method reference captures the HUD present
   * now, so a HUD created afterward is not the one dismissed. With delay 0 it runs on a later
   * main-loop pass, not at once. Nothing is scheduled if no HUD is showing at call time.
   */
  public void hideLoadingDelayed(long delayMills) {
    if (loadingHud != null && loadingHud.isShowing()) {
      new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(loadingHud::dismiss, delayMills);
    }
  }

  @Override public void onDetach() {
    // The dismissal is scheduled 500 ms ahead and then _mActivity is cleared, so later calls such
    // as toggleKeyboard do nothing.
    hideLoadingLater();
    _mActivity = null;
    super.onDetach();
  }

  public void showToast(@StringRes int resStringId) {
    // A zero resource id shows nothing.
    if (resStringId == 0) {
      return;
    }
    boolean success = ToastUtils.showSafely(resStringId);
    // When ToastUtils.showSafely reports failure, falls back to a plain short Toast on the host's
    // application context.
    if (!success) {
      Toast.makeText(_mActivity.getApplicationContext(), resStringId, Toast.LENGTH_SHORT).show();
    }
  }

  public void showToast(String text) {
    if (TextUtils.isEmpty(text)) {
      return;
    }
    boolean success = ToastUtils.showSafely(text);
    if (!success) {
      Toast.makeText(_mActivity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
  }

  public void showDialog(String msg) {
    // Reuses the existing dialog and updates its message only when it is not showing, so a dialog
    // already on screen keeps its old text.
    if (progressDialog == null) {
      progressDialog = ProgressDialog.show(getContext(), null, msg, true, true);
    } else {
      if (!progressDialog.isShowing()) {
        progressDialog.setMessage(msg);
        progressDialog.show();
      }
    }
  }

  public void hideDialog() {
    if (progressDialog != null) {
      if (progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
    }
  }

  /**
   * Works like showLoading, but uses a progress-bar HUD that starts at 0 and has no label.
   */
  public void showProgressLoading() {
    hideLoadingDelayed(0);
    try {
      KProgressHUD hud = KProgressHUD.create(_mActivity);
      hud.setStyle(KProgressHUD.Style.PROGRESS_BAR);
      hud.setProgress(0);
      hud.setCancellable(true);
      hud.show();
      loadingHud = hud;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void shareCircle(CircleInfo circleInfo){
    // A null circle gives a failure toast; otherwise its resource image is shared with the circle
    // link from ShareUtil.
    if (circleInfo == null) {
      showToast("分享失败");
      return;
    }
    share(circleInfo.getResourceUrl(),
            ShareUtil.buildCircleUrl(circleInfo));

  }

  /**
   * 分享创作作品
   *
   * @param createWorkListBean {@link CreateWorkListBean}
   * @param listener
   */
  public void shareCreateWork(CreateWorkListBean createWorkListBean, PlatformActionListener listener) {
    // Null input does nothing. The link carries the posting id and user id as query values, and
    // the text starts with the formatted nickname.
    if (createWorkListBean == null) return;
    String shareUrl = "http://share.example/app/share.html#/comicsShare?id="
        + createWorkListBean.getPostingId() + "&userId=" + createWorkListBean.getUserId()
        + "&env=production";
    String mg =
        RichTextUtils.format(createWorkListBean.getNickname()) + "创作了一个精彩漫画，一起来创作吧！";
    ShareUtil.shareWithImageAndText(createWorkListBean.getName(), mg, createWorkListBean.getCoverUrl(),
        shareUrl, listener);
  }

    /**
     * Wraps the caller's listener and ignores completions once the fragment is no longer attached.
     * With a null listener, success becomes a toast, while errors and cancels are only logged.
     */
    public final void shareWithListener(String imgUrl, String shareUrl, PlatformActionListener listener) {
        ShareUtil.shareFixedLink(imgUrl, shareUrl, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                if (isNotAttached()) {
                    return;
                }
                if (listener == null) {
                    showToast("分享成功");
                } else {
                    listener.onComplete(platform, action, data);
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                if (listener == null) {
                    LogUtils.e(throwable);
                } else {
                    listener.onError(platform, action, throwable);
                }
            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (listener == null) {
                    LogUtils.w("onCancel");
                } else {
                    listener.onCancel(platform, action);
                }
            }
        });
    }

  public boolean isAttached() {
    // True only while the fragment is added to an activity and not detached.
    return isAdded() && !isDetached();
  }

    public boolean isNotAttached() {
        return !isAttached();
    }

  public void sharePosting(PostingBean posting){
    if (posting == null) {
      showToast("分享失败");
      return;
    }

    // Creation posts are shared as creation works after the posting's user id, cast to int, is
    // copied into the creation bean for the link; a missing creation bean shares nothing.
    if (posting.isCreation()) {
      CreateWorkListBean creationInfo = posting.getYfkjRenvirenCreateWork();
      if (creationInfo == null) {
        return;
      }
      creationInfo.setUserId((int)posting.getUserId());
      shareCreateWork(creationInfo, null);
    } else {
      // Other posts with audit status 2 are refused with a toast.
      if (posting.getAuditStatus() == 2) {
        showToast("违规帖子无法分享");
        return;
      }

      List<PostResBean> list = posting.getList();
      // The image is the first attachment's narrow graph path, or the portrait when there are no
      // attachments; for example, a post with a null or empty list uses getPortraitUrl.
      boolean ifImg= list!=null&&!list.isEmpty();
      String imgUrl=ifImg?list.get(0).getNarrowGraphPath(): posting.getPortraitUrl();
      String shareUrl = ShareUtil.buildPostingUrl(posting);
      share(imgUrl,shareUrl);

    }
  }

  public void shareTopic(TopicBean topic) {
    if (topic == null) {
      showToast("分享失败");
      return;
    }
    share(topic.getResourceUrl(), ShareUtil.buildTopicUrl(topic));
  }

  /**
   * The integer overloads turn a resource id into a share link through ShareUtil.buildImageUrl;
   * every overload ends in shareWithListener.
   */
  public void share(String imgUrl,int resId) {
    share(imgUrl,ShareUtil.buildImageUrl(resId));
  }

  public void share(String imgUrl,int resId,PlatformActionListener listener) {
    share(imgUrl,ShareUtil.buildImageUrl(resId),listener);
  }

  public void share(String imgUrl,String shareUrl) {
    share(imgUrl,shareUrl,null);
  }

  public final void share(String imgUrl,String shareUrl,PlatformActionListener listener) {
    shareWithListener(imgUrl,shareUrl,listener);
  }

  public void shareComic(ComicBean comic, int mChapterId) {
    if (comic == null) {
      showToast("分享失败");
      return;
    }
    share(comic.getCoverUrlPath(), ShareUtil.buildComicUrl(comic, mChapterId));
  }

  public void shareEBook(EBookBean bookBean) {
    if (bookBean == null) {
      showToast("分享失败");
      return;
    }
    share(bookBean.getImage(), ShareUtil.buildBookUrl(bookBean));
  }

  public void shareResource(ResourceInfoBean resource){
    if (resource == null) {
      showToast("分享失败");
      return;
    }
    share(resource.getNarrowGraphPath(),ShareUtil.buildResourceUrl(resource));
  }

  public void shareDefault(){
    // Shares the home link with no image.
    share(null,ShareUtil.buildHomeUrl());
  }

  public void addComment(int type, int objId, long userId, int commentID, int replyId,
      boolean isReply, String content, UserOptListener listener) {
    // Empty content is rejected with a toast before the listener is used. isReply maps to type 2,
    // otherwise 1, and commentID fills the listener's parent id slot.
    if (TextUtils.isEmpty(content)) {
      showToast("评论内容不能为空！");
      return;
    }
    listener.addComment(type, objId, commentID, userId, isReply ? 2 : 1, content, replyId);
  }

  public void addComment(int typeId, int objId, CommentShowBean replyComment, boolean isReplyReply,
      String content, UserOptListener listener) {
    if (TextUtils.isEmpty(content)) {
      showToast("评论内容不能为空！");
      return;
    }
    // Example: replying to comment 42, whose parent is 7, with isReplyReply gives parent 7, type 2
    // and reply id 42; replying to top-level comment 42 gives parent 42, type 1 and reply id -1.
    if (replyComment == null) {
      // 直接评论作品，没有评论ID，没有userID，没有replyID
      listener.addComment(typeId, objId, -1, -1, 1, content, -1);
    } else {
      long userId = replyComment.getUserId();
      /* 回复的是别人的二级评论，还用那个二级评论ID，Type=2; 回复的是某个一级评论，那么用当前评论ID,Type=1
       */
      listener.addComment(typeId, objId, isReplyReply ? replyComment.getParentCommentId()
              : replyComment.getId(), userId,
          isReplyReply ? 2 : 1, content,
          // 回复别人回复的回复，用这个回复的已评论ID
          isReplyReply ? replyComment.getId() : -1);
    }
  }

  public String getResText(@StringRes int stringId) {
    return getResources().getString(stringId);
  }

  public void addIntegral(int answearedCorrectQuizId) {
    // Uses -1 as the mini-program id and no callback, so the response is not observed here.
    requestAddIntegral(answearedCorrectQuizId, -1, null);
  }

  @Override
  public boolean isStatisticEnabled() {
    return StatisticsChecker.isEnabled(this);
  }

  public void requestAddIntegral(int answearedCorrectQuizId, int miniProgId,
      Callback callback) {
    // Delegates to APIRequestHelper; the callback may be null, as addIntegral passes it.
    APIRequestHelper.getInstance().startRequestAddIntegral(answearedCorrectQuizId, miniProgId,
        callback);
  }
}
