// Stand-in for the JMLink (Jiguang deep link) SDK's JMLinkAPI, written from the app's callers:
// no link service here, so no link arrives and the route parameters stay empty.
package cn.jiguang.jmlinksdk.api;

import android.content.Context;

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

    /** The parameters of the last routed link (never null). */
    public Map<String, String> getParams() {
        return params;
    }
}
