// Stand-in for JMessage (Jiguang IM) MessageContent, written from the app's callers: the body of a
// message with its string extras.
package cn.jpush.im.android.api.content;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MessageContent {
    protected final Map<String, String> stringExtras = new LinkedHashMap<>();

    public Map<String, String> getStringExtras() {
        return stringExtras;
    }
}
