// Stand-in for the JMLink (Jiguang deep link) SDK's JMLinkAPI, written from the app's callers:
// no link service here: a link that opens an activity is routed by the app (router), its query parameters become the route parameters.
package cn.jiguang.jmlinksdk.api;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class JMLinkAPI {
    private static final JMLinkAPI INSTANCE = new JMLinkAPI();
    private final Map<String, String> params = new HashMap<>();

    public static JMLinkAPI getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    /** Routes a link: its query parameters become the route parameters. */
    public void router(Uri uri) {
        params.clear();
        for (String key : uri.getQueryParameterNames()) params.put(key, uri.getQueryParameter(key));
    }

    /** The parameters of the last routed link (never null). */
    public Map<String, String> getParams() {
        return params;
    }
}
