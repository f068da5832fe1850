/*
 * Sends app analytics to two SDKs at once, MobclickAgent and TCAgent, through static helpers, and
 * can register push through PushAgent, MiPushRegistar and HuaWeiRegister. init must run first. It
 * stores isDebug in a shared static flag, and when that flag is true it skips all SDK setup, and
 * every later event and page helper returns without reporting. The isRegisterPush argument also
 * works as the log switch for both SDKs and for the push registration callbacks.
 */
package com.umeng.push;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class StatisticUtils implements StatisticsConstant {

    /**
     * Set only by init and read by the onEvent, onPause and onResume helpers to turn reporting
     * off. generateCustomLog does not check it.
     */
    public static boolean isDebug = false;

    /**
     * Sends one error string built as tag, " : ", content; for example, tag "Net" with content
     * "timeout" gives "Net : timeout".
     */
    public static void generateCustomLog(Context context, String content, String tag) {
        MobclickAgent.reportError(context, tag + " : " + content);
    }

    public static void init(final Context context, String channel, boolean isRegisterPush, boolean isPush, final boolean isDebug) {
        StatisticUtils.isDebug = isDebug;
        if (isDebug)
            return;
        TCAgent.LOG_ON = isRegisterPush;
        TCAgent.init(context.getApplicationContext(), TC_APP_ID, channel);
        UMConfigure.setLogEnabled(isRegisterPush);
        MobclickAgent.setCatchUncaughtExceptions(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        TCAgent.setReportUncaughtExceptions(true);
        // With isPush, the push secret goes to UMConfigure.init before initPush runs. Without it,
        // an empty secret is passed and no push registration takes place.
        if (isPush) {
            UMConfigure.init(context.getApplicationContext(), UM_APP_ID, channel, UMConfigure.DEVICE_TYPE_PHONE, UM_APP_PUSH_ID);
            initPush(context.getApplicationContext(), isRegisterPush);
        } else {
            UMConfigure.init(context.getApplicationContext(), UM_APP_ID, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        }
    }

    /**
     * Expects an Application context, because the last step casts it. init meets this by passing
     * getApplicationContext().
     */
    public static void initPush(final Context context, final boolean isRegisterPush) {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        //注册推送服务 每次调用register都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                if (isRegisterPush) {
                    Log.i("initPush", "注册成功：deviceToken：-------->  " + deviceToken);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                if (isRegisterPush) {
                    Log.e("initPush", "注册失败：-------->  " + "s:" + s + "," + "s1:" + s1);
                }
            }
        });

        MiPushRegistar.register(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        HuaWeiRegister.register((Application) context);
    }

    public static void onEvent(Context context, String event_id) {
        if (isDebug)
            return;
        // Null or empty ids are dropped before they reach either SDK.
        if (TextUtils.isEmpty(event_id))
            return;
        MobclickAgent.onEvent(context, event_id);
        TCAgent.onEvent(context, event_id);
    }

    public static void onPause(Context context, String pageName, boolean isNotFragment) {
        if (isDebug)
            return;
        // 页面进行统计
        TCAgent.onPageEnd(context, pageName);
        // A true flag reports by pageName, while false hands the context to MobclickAgent instead.
        // onResume must get the same name and flag so each page start has a matching end.
        if(isNotFragment)
            MobclickAgent.onPageEnd(pageName);
        else
            MobclickAgent.onPause(context);
    }

    public static void onResume(Context context, String pageName, boolean isNotFragment) {
        if (isDebug)
            return;
        // 页面进行统计
        TCAgent.onPageStart(context, pageName);
        if(isNotFragment)
            MobclickAgent.onPageStart(pageName);
        else
            MobclickAgent.onResume(context);
    }

    public static void onEvent(Context context, String event_id, String event_label) {
        if (isDebug)
            return;
        // Both the id and the label must be non-empty, otherwise nothing is sent.
        if (TextUtils.isEmpty(event_id)||TextUtils.isEmpty(event_label))
            return;
        MobclickAgent.onEvent(context, event_id,event_label);
        TCAgent.onEvent(context, event_id,event_label);
    }

    public static void onEvent(Context context, String event_id, Map<String, String> event_maps) {
        if (isDebug)
            return;
        if (TextUtils.isEmpty(event_id))
            return;
        MobclickAgent.onEvent(context, event_id,event_maps);
        // TCAgent gets an empty label because this overload takes none; the map goes to both SDKs
        // as passed.
        TCAgent.onEvent(context, event_id,"",event_maps);
    }
}
