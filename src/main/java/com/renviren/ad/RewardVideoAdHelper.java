/*
 * Loads and shows rewarded video ads from the ByteDance ad SDK through one shared instance. A show
 * request runs on the UI thread and checks the network. It then either shows an ad that is already
 * loaded, or loads one and shows it once the video is cached. Each load sends a fresh uuid, the ad
 * type and, when set, the bargain id as media extra. The mutable fields adType, mttRewardVideoAd
 * and bargainId carry state between calls. An error sets adType to 1, which routes the next show
 * to the other-network path, and that path resets adType to 0.
 */
package com.renviren.ad;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Keep;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.renviren.RenvirenApp;

import app.ui.misc.ScreenUtils;
import app.common.util.ToastUtils;
import common.lib.data.user.UserManager;

import java.util.UUID;

@Keep
public class RewardVideoAdHelper {

  /**
   * The type decides the code id and reward name, and it is the first field of the media extra.
   */
  public static final int TYPE_WELFARE_CENTER = 1;
  public static final int TYPE_EXCHANGE_GIFTS = 2;
  public static final int TYPE_SIGN = 3;
  public static final int TYPE_BARGAIN = 4;

  /**
   * Created on the first load and reused after that.
   */
  public TTAdNative mTTAdNative;
  /**
   * Holds a loaded ad until it is shown, then is set back to null, so each ad is shown at most
   * once.
   */
  public TTRewardVideoAd mttRewardVideoAd;
  /**
   * 0 routes showRewardAd to the TT ad, and 1 routes it to the GDT path.
   */
  public int adType = 0;
  public int currentType = TYPE_WELFARE_CENTER;
  /**
   * Appended to the media extra while it is above -1; it starts at 0 and is reset to -1 after each
   * show.
   */
  public int bargainId;
  /**
   * Replaced on every load; getUuid returns the value from the latest request.
   */
  public String uuid;

  public RewardVideoAdHelper(){}

  /**
   * Nested holder class, so the shared instance is built when getInstance is first called.
   */
  public static class SingletonHolder {
    public static final RewardVideoAdHelper instance = new RewardVideoAdHelper();

    public static RewardVideoAdHelper getInstance(){return instance;}
  }

  public static RewardVideoAdHelper getInstance(){return SingletonHolder.getInstance();}

  /**
   * Loads an ad for the given type; when doShow is true, it calls showVideoAd again once the video
   * is cached and the ad has been stored.
   */
  private void loadVideoAd(final boolean doShow, final Activity activity, final RewardADListener adListener, final int type){
    if (mTTAdNative == null){
      // TTAdManagerHolder.get throws unless TTAdManagerHolder.init has already run.
      mTTAdNative = TTAdManagerHolder.get().createAdNative(RenvirenApp.getApp());
    }

    currentType = type;

    // Types 3, 2 and 4 get their own code id, and any other value uses the welfare center one.
    String codeId = "YOUR_CODE_ID_WELFARE_CENTER";
    if(type == TYPE_SIGN) {
      codeId = "YOUR_CODE_ID_SIGN";
    } else if (type == TYPE_EXCHANGE_GIFTS) {
      codeId = "YOUR_CODE_ID_EXCHANGE_GIFTS";
    } else if (type == TYPE_BARGAIN) {
      codeId = "YOUR_CODE_ID_BARGAIN";
    }

    uuid = UUID.randomUUID().toString();
    // For example, type 4 with bargainId 7 gives "4,<uuid>,7", and with bargainId -1 it gives
    // "4,<uuid>".
    String mediaExtra = type + "," +uuid;
    if (getBargainId() > -1) {
      mediaExtra += "," + getBargainId();
    }

    String userId = String.valueOf(UserManager.getInstance().getUserId());

    AdSlot adSlot = new AdSlot.Builder()
      .setCodeId(codeId)
      .setSupportDeepLink(true)
      .setRewardName(type == TYPE_EXCHANGE_GIFTS ? "金币" : "积分")
      .setRewardAmount(1)
      .setExpressViewAcceptedSize(ScreenUtils.getScreenWidth(),ScreenUtils.getScreenHeight())
      .setUserID(userId)
      .setMediaExtra(mediaExtra)
      .setOrientation(1)
      .build();

    mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
      @Override
      public void onError(int code, String message) {
        ToastUtils.show("Callback --> onError: " + code + ", " +String.valueOf(message));
        // Marks the TT load as failed, so the following showRewardAd call takes the GDT branch.
        adType = 1;
        showRewardAd(activity,type,adListener);
      }

      @Override
      public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        ToastUtils.show("Callback --> onRewardVideoAdLoad");
        // The ad is stored here but not shown; showing waits for onRewardVideoCached.
        mttRewardVideoAd = ad;
      }

      @Override
      public void onRewardVideoCached() {
        ToastUtils.show("Callback --> onRewardVideoCached");
        if(doShow) {
          showVideoAd(activity,type,adListener);
        }
      }
    });
  }

  public int getBargainId() {
    return bargainId;
  }

  public int getCurrentType() {
    return currentType;
  }

  public String getUuid() {
    return uuid;
  }

  /**
   * Reports true while the active network is connected or connecting, and false when there is no
   * active network.
   */
  public boolean isConnected(Context mContext) {
    ConnectivityManager conm =
      (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = conm.getActiveNetworkInfo();
    return info != null && info.isConnectedOrConnecting();
  }

  public void setBargainId(int bargainId) {
    this.bargainId = bargainId;
  }

  public void showRewardAd(Activity activity,int type,RewardADListener adListener){
    // A null activity drops the request, and the listener is never called.
    if (activity == null) return;
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // When offline, the request ends here and adListener gets no callback.
        if(!isConnected(activity)) {
          return;
        }
         if(adType != 1) {
           showVideoAd(activity,type,adListener);
         }else {
           showGDTRewardAd(activity,type,adListener);
         }
      }
    });
  }

  /**
   * Shows the stored ad if there is one; otherwise it loads one with doShow set, which leads back
   * here once the video is cached.
   */
  public void showVideoAd(Activity activity,int type,RewardADListener adListener){
    if (mttRewardVideoAd != null) {
      ToastUtils.show("Callback --> show");
      // Forwards close, completion and reward verification to adListener, which may be null.
      mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdVideoBarClick() {
        }

        @Override
        public void onAdClose() {
          if(adListener != null) {
            adListener.onADClose();
          }
        }

        @Override
        public void onVideoComplete() {
          if(adListener != null) {
            adListener.onADComplete();
          }
        }

        @Override
        public void onVideoError() {
          // The ad has already been cleared below by this point; adType 1 sends showRewardAd to
          // the other network (GDT) instead of loading a new TT ad.
          adType = 1;
          showRewardAd(activity,type,adListener);
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
          if(adListener != null) {
            adListener.onRewardVerify(rewardVerify,rewardAmount,rewardName);
          }
        }

        @Override
        public void onSkippedVideo() {
        }
      });

      mttRewardVideoAd.showRewardVideoAd(activity);
      // Clears the shown ad and resets the route and bargain id, so the next request loads a new
      // ad with no bargain id in its media extra.
      mttRewardVideoAd = null;
      adType = 0;
      bargainId = -1;
    } else {
      loadVideoAd(true,activity,adListener,type);
    }
  }

  private void showGDTRewardAd(final Activity activity,int type,RewardADListener adListener){
    // No GDT network in this build: the request ends here and the next one tries TT again.
    adType = 0;
  }

  /** The GDT ad network is not in this build: there is nothing to initialise. */
  public void initGDTAd() {
  }

  /** Server check of a watched GDT video; no GDT video is shown here, so there is none to check and no answer. */
  public void lookAdVideoComplete(okhttp3.Callback callback) {
  }
}
