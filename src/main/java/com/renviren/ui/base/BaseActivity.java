/*
 * Base activity for the app's screens. It wires dependency injection, mirrors the login state from
 * UserTokenManager's LiveData, adapts screen density before views inflate, and reports page resume
 * and pause to ReadTimeManager and StatisticUtils. It also offers progress dialog, loading HUD,
 * toast and share helpers. The observer registered in onCreate keeps loginStatus current, and
 * ensureLoggedIn reads that field to decide whether an action must stop. Subclasses should call
 * super in the lifecycle overrides, because the observer, the read-time attach and detach, and the
 * statistics calls live there.
 */
package com.renviren.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.util.ToastUtils;
import app.ui.misc.PermissionUtils;
import app.readtime.ReadTimeManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.renviren.AppConstant;
import com.renviren.module.login.LoginStatus;
import com.renviren.module.login.UserTokenManager;
import com.renviren.ui.login.LoginActivity;
import com.renviren.util.ShareUtil;
import com.umeng.push.StatisticUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import com.apkfuns.logutils.LogUtils;

import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.autosize.AutoSize;
import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseActivity extends SupportActivity
    implements HasAndroidInjector, AppConstant {
  /**
   * Filled by injection; androidInjector returns it so that children of this activity can be
   * injected through it.
   */
  @Inject public DispatchingAndroidInjector<Object> injector;

  /**
   * Starts as NO_TOKEN and changes only when the LiveData observer from onCreate delivers a
   * status, so any check made before that treats the user as logged out.
   */
  public LoginStatus loginStatus = LoginStatus.NO_TOKEN;
  /**
   * Simple class name of the runtime subclass, passed as the page key to StatisticUtils in
   * onResume and onPause.
   */
  public String pageName = getClass().getSimpleName();

  @Override
  public AndroidInjector<Object> androidInjector() {
    return injector;
  }

  public boolean isUserRequired() {
    return UserTokenManager.getInstance().needUser();
  }

  /**
   * Returns true when the caller must stop because no usable user is available. NO_TOKEN opens the
   * login screen, LOADING only shows a wait toast, and HAS_TOKEN shows the toast and starts
   * fetchUser. SUCCESS, or any other status, returns false so the action goes ahead.
   */
  public boolean ensureLoggedIn() {
    if (LoginStatus.NO_TOKEN == loginStatus) {
      LoginActivity.startActivity(this);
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

  public long getLoginUserId() {
    return UserTokenManager.getInstance().getId();
  }

  /** 创建视图前按 360 的设计宽度重新适配屏幕密度 */
  @Nullable
  @Override
  public View onCreateView(@Nullable String name, @NonNull Context context,
      @NonNull AttributeSet attrs) {
    AutoSize.autoConvertDensity(this, 360, true);
    return super.onCreateView(name, context, attrs);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The observer is bound to this activity's lifecycle, so updates stop once it is destroyed,
    // without manual removal.
    UserTokenManager.getInstance().loginStatusLiveData.observe(this, status->{
      loginStatus = status;
    });
  }

  @Nullable @Override public Object getSystemService(@NonNull String name) {
    Object object = null;
    // The audio service comes from the application context, so the returned manager is tied to the
    // application rather than this activity; every other service comes from the activity.
    if (Context.AUDIO_SERVICE.equals(name)) {
      object = getApplicationContext().getSystemService(name);
    } else {
      object = super.getSystemService(name);
    }
    return object;
  }

  @Override public void onResume() {
    super.onResume();
    // The timer start and onAttach run on every resume and are paired with onDetach in onPause.
    ReadTimeManager.getInstance().startRewardTimer();
    ReadTimeManager.getInstance().onAttach(this);

    StatisticUtils.onResume(this, pageName, false);
  }

  @Override public void onPause() {
    super.onPause();

    ReadTimeManager.getInstance().onDetach(this);

    StatisticUtils.onPause(this, pageName, false);
  }

  public boolean isAlive() {
    // False once finishing has begun or after destruction; check it before touching the UI from
    // late callbacks.
    return !isFinishing() && !isDestroyed();
  }

  public void showDialog() {
    showDialog("请稍后......", true);
  }

  /**
   * Any existing dialog is dismissed, cancelled and dropped first, so every call shows a fresh
   * dialog with the given message and cancel flag.
   */
  public void showDialog(String msg, boolean canCancel) {
    if (progressDialog != null) {
      if (progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
      progressDialog.cancel();
      progressDialog = null;
    }
    if (progressDialog == null) {
      progressDialog = ProgressDialog.show(this, null, msg, true, canCancel);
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

  @ColorInt public int resolveColor(@ColorRes int resId) {
    return getResources().getColor(resId);
  }

  public void showToast(String text) {
    // Null or empty text shows nothing.
    if (TextUtils.isEmpty(text)) return;
    ToastUtils.showSafely(text);
  }

  @Override public void onRestart() {
    super.onRestart();
  }

  public void loadingShow() {
    // Hides the previous HUD first so only one is on screen; if creation throws, the error is
    // printed and loadingHud keeps the old reference.
    loadingHide();
    try {
      KProgressHUD hud = KProgressHUD.create(this);
      hud.setStyle(KProgressHUD.Style.PROGRESS_BAR);
      hud.setProgress(0);
      hud.setCancellable(true);
      hud.show();
      loadingHud = hud;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void loadingHide() {
    if (loadingHud != null && loadingHud.isShowing()) {
      loadingHud.dismiss();
    }
  }

  public KProgressHUD loadingHud;
  public ProgressDialog progressDialog;

  /**
   * Shares only when SHARE_PERMISSIONS are granted. Otherwise it requests them with request code
   * 9528 and shares nothing, so the caller must share again once permission is given.
   */
  public final void share(String imgUrl, String shareUrl, PlatformActionListener listener) {
    if (PermissionUtils.checkPermission(this, PermissionUtils.SHARE_PERMISSIONS)) {
      ShareUtil.shareFixedLink(imgUrl, shareUrl, new PlatformActionListener() {

        @Override public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
          // Ignores the result once the activity is destroyed. With a null listener, success
          // becomes a toast, while errors and cancels are only logged.
          if (isDestroyed()) {
            return;
          }
          if (listener == null) {
            showToast("分享成功");
          } else {
            listener.onComplete(platform,action,data);
          }
        }

        @Override public void onError(Platform platform, int action, Throwable throwable) {
          if (listener == null) {
            LogUtils.e(throwable);
          } else {
            listener.onError(platform,action,throwable);
          }
        }

        @Override public void onCancel(Platform platform, int action) {
          if (listener == null) {
            LogUtils.w("onCancel");
          } else {
            listener.onCancel(platform,action);
          }
        }
      });
    } else {
      PermissionUtils.requestPermission(this, PermissionUtils.SHARE_PERMISSIONS, 9528);
    }
  }

  public void shareRes(String resUrl, String shareUrl) {
    // A null listener selects the default toast-and-log handling.
    share(resUrl,shareUrl,null);
  }
}
