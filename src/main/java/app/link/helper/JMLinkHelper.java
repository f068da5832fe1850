package app.link.helper;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import cn.jiguang.jmlinksdk.api.JMLinkAPI;

/** Sets up the JMLink deep-link SDK for the link activities and hands it the link that opened them. */
public final class JMLinkHelper {
    private JMLinkHelper() {
    }

    public static void init(Context context, Object config) {
        JMLinkAPI.getInstance().init(context.getApplicationContext());
    }

    /** The link (intent data) that started the activity is routed, so getParams holds its parameters. */
    public static void register(Activity activity) {
        Uri uri = activity.getIntent() == null ? null : activity.getIntent().getData();
        if (uri != null) JMLinkAPI.getInstance().router(uri);
    }
}
