// Stand-in for JMessage (Jiguang IM) JMessageClient, written from the app's callers: an in-process
// IM replacement with no network. Users register and log in by user name; the logged-in user's
// conversations and messages are kept in memory; a sent message is stored in its conversation. A
// message the service delivers (receive) is stored unread and shown as a notification; a tap on it
// sends a NotificationClickEvent to the registered receivers. Receivers are plain objects: each public method
// named onEvent (called on the posting thread), onEventMainThread (main thread) or
// onEventBackgroundThread/onEventAsync (a new thread) whose one parameter accepts the event gets it.
// Callbacks are answered on the main thread. init(context) with another application than the
// last one (a new process, e.g. a new test) starts afresh (users, conversations, receivers, login).
package cn.jpush.im.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.event.NotificationClickEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class JMessageClient {
    static final String APP_KEY = "local";
    private static final String NOTIFICATION_CLICK = "cn.jpush.im.android.NOTIFICATION_CLICK";
    private static final Map<Integer, Message> notified = new HashMap<>();
    private static Context app;
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, UserInfo> users = new HashMap<>();
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    static final Set<Long> chatRooms = new HashSet<>();
    private static final List<Object> receivers = new CopyOnWriteArrayList<>();
    private static UserInfo me;

    public static void init(Context context) {
        init(context, false);
    }

    public static synchronized void init(Context context, boolean msgRoaming) {
        Context a = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (a == app) return;
        passwords.clear();
        users.clear();
        conversations.clear();
        chatRooms.clear();
        notified.clear();
        receivers.clear();
        me = null;
        app = a;
        BroadcastReceiver click = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                Message m;
                synchronized (JMessageClient.class) {
                    m = notified.get(intent.getIntExtra("id", -1));
                }
                if (m != null) post(new NotificationClickEvent(m));
            }
        };
        IntentFilter filter = new IntentFilter(NOTIFICATION_CLICK);
        if (Build.VERSION.SDK_INT >= 33) a.registerReceiver(click, filter, Context.RECEIVER_NOT_EXPORTED);
        else a.registerReceiver(click, filter);
    }

    public static void login(String userName, String password, BasicCallback callback) {
        int code;
        synchronized (JMessageClient.class) {
            String known = passwords.get(userName);
            code = known == null ? 801003 : !known.equals(password) ? 801004 : 0;
            if (code == 0) me = users.get(userName);
        }
        answer(callback, code, code == 0 ? "Success" : code == 801003 ? "user not exist" : "invalid password");
    }

    public static void register(String userName, String password, RegisterOptionalUserInfo info, BasicCallback callback) {
        boolean exists;
        synchronized (JMessageClient.class) {
            exists = passwords.containsKey(userName);
            if (!exists) {
                passwords.put(userName, password);
                users.put(userName, new UserInfo(userName, APP_KEY));
            }
        }
        answer(callback, exists ? 898001 : 0, exists ? "user exist" : "Success");
    }

    public static synchronized void logout() {
        me = null;
        chatRooms.clear();
    }

    public static synchronized UserInfo getMyInfo() {
        return me;
    }

    public static Conversation getSingleConversation(String userName, String appKey) {
        return find("single:" + userName);
    }

    public static Conversation getGroupConversation(long groupId) {
        return find("group:" + groupId);
    }

    /** Newest conversation first; null when no user is logged in. */
    public static synchronized List<Conversation> getConversationList() {
        if (me == null) return null;
        List<Conversation> list = new ArrayList<>(mine().values());
        list.sort((x, y) -> Long.compare(y.getLastMsgDate(), x.getLastMsgDate()));
        return list;
    }

    public static void exitConversation() {
    }

    public static void sendMessage(Message message) {
        if (message == null || getMyInfo() == null) return;
        Conversation.store(message);
    }

    /**
     * The IM service's side, which no app code plays (a test's own call): a message from targetId
     * reaches the logged-in user, stored unread and shown as a notification whose tap tells the
     * receivers (NotificationClickEvent). Null when no user is logged in.
     */
    public static Message receive(ConversationType type, String targetId, MessageContent content) {
        Conversation c = conversation(type, targetId, APP_KEY);
        if (c == null) return null;
        Message m = c.receive(content);
        int id;
        synchronized (JMessageClient.class) {
            id = notified.size() + 1;
            notified.put(id, m);
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel("im", "IM", NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(app, "im");
        } else {
            b = new Notification.Builder(app);
        }
        Intent click = new Intent(NOTIFICATION_CLICK).setPackage(app.getPackageName()).putExtra("id", id);
        b.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(c.getTitle()).setAutoCancel(true)
                .setContentText(content instanceof TextContent ? ((TextContent) content).getText() : "")
                .setContentIntent(PendingIntent.getBroadcast(app, id, click, PendingIntent.FLAG_IMMUTABLE));
        nm.notify(id, b.build());
        return m;
    }

    public static synchronized int getAllUnReadMsgCount() {
        int n = 0;
        if (me != null) for (Conversation c : mine().values()) n += c.getUnReadMsgCnt();
        return n;
    }

    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) receivers.add(receiver);
    }

    /** The logged-in user's conversation of this type and target, made on first use; null when logged out. */
    public static synchronized Conversation conversation(ConversationType type, String targetId, String appKey) {
        if (me == null) return null;
        String key = type + ":" + targetId;
        Conversation c = mine().get(key);
        if (c == null) {
            Object info = type == ConversationType.single ? (users.containsKey(targetId) ? users.get(targetId) : new UserInfo(targetId, appKey))
                    : type == ConversationType.group ? new GroupInfo(Long.parseLong(targetId)) : null;
            c = new Conversation(type, targetId, appKey, info);
            mine().put(key, c);
        }
        return c;
    }

    private static synchronized Conversation find(String key) {
        return me == null ? null : mine().get(key);
    }

    private static Map<String, Conversation> mine() {
        Map<String, Conversation> m = conversations.get(me.getUserName());
        if (m == null) conversations.put(me.getUserName(), m = new LinkedHashMap<>());
        return m;
    }

    static void answer(BasicCallback callback, int code, String message) {
        if (callback != null) main(() -> callback.gotResult(code, message));
    }

    static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void post(Object event) {
        for (Object receiver : receivers) {
            for (Method m : receiver.getClass().getMethods()) {
                Class<?>[] p = m.getParameterTypes();
                if (!m.getName().startsWith("onEvent") || p.length != 1 || !p[0].isInstance(event)) continue;
                Runnable call = () -> {
                    try {
                        m.invoke(receiver, event);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                };
                if (m.getName().equals("onEvent")) call.run();
                else if (m.getName().equals("onEventMainThread")) main(call);
                else new Thread(call).start();
            }
        }
    }
}
