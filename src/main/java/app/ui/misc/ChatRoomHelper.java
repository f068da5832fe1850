/*
 * Joins one fixed chat room, posts a single text message built from the two ids, and leaves the
 * room two seconds later. enterChatRoom passes the ids to EnterChatRoomCallback. Its success path
 * calls sendToConversation, which sends the message and starts an RxJava timer. When the timer
 * completes, it exits the conversation, leaves the room and clears the timer's disposable. The ids
 * travel unchanged through the enter, retry and send callbacks, so the join, send and leave order
 * follows the SDK's replies.
 */
package app.ui.misc;

import app.common.util.ToastUtils;

import cn.jpush.im.android.api.ChatRoomManager;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ChatRoomHelper {
    /**
     * Room id used to enter, send to and leave the room; EnterChatRoomCallback and
     * ReenterChatRoomCallback read it as well.
     */
    static final long LIVE_CHAT_ROOM = 24781998L;

    public static void joinChatRoom(String matkerId, String sessionId) {
        enterChatRoom(matkerId, sessionId);
    }

    public static void enterChatRoom(String matkerId, String sessionId) {
        // The reply arrives later in EnterChatRoomCallback, which either sends the message or
        // starts a leave-and-retry.
        ChatRoomManager.enterChatRoom(LIVE_CHAT_ROOM, new EnterChatRoomCallback(matkerId, sessionId));
    }

    public static void sendToConversation(Conversation conversation, String matkerId, String sessionId) {
        sendChatRoomMessage(conversation, matkerId, sessionId);
    }

    public static void sendChatRoomMessage(Conversation conversation, String matkerId, String sessionId) {
        if (conversation.getType() == ConversationType.chatroom) {
            ToastUtils.debug("chatroom");
        }

        ToastUtils.debug("sendChatRoom: " + sessionId + " : " + matkerId);
        // The text is sessionId, then " : ", then matkerId; for example, marker id "m1" and
        // session id "s9" give "s9 : m1".
        Message message = conversation.createSendMessage(new TextContent(sessionId + " : " + matkerId));
        JMessageClient.sendMessage(message);

        // A new container for each send, so each message's timer is tracked and cleared on its
        // own.
        CompositeDisposable disposables = new CompositeDisposable();
        // 2 秒后退出聊天室
        Observable.timer(2, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the timer subscription so clearTimerDisposable can dispose it after the
                // timer fires.
                disposables.add(d);
            }

            @Override
            public void onNext(Long aLong) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
                // The timer emits once and then completes, so each send leaves the room once, two
                // seconds after sendMessage is called; the leave does not wait on any send result.
                JMessageClient.exitConversation();
                ChatRoomManager.leaveChatRoom(LIVE_CHAT_ROOM, new BasicCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage) {
                        ToastUtils.debug("sendChatRoom: leaveChatRoom" + responseCode);
                    }
                });
                clearTimerDisposable(disposables);
            }
        });
    }

    public static void clearTimerDisposable(CompositeDisposable disposables) {
        disposeTimer(disposables);
    }

    public static void disposeTimer(CompositeDisposable disposables) {
        ToastUtils.debug("startTimer:: clearDisposable");
        // A null container makes this a no-op.
        if (disposables == null) {
            return;
        }
        boolean disposed = disposables.isDisposed();
        if (!disposed) {
            disposed = disposables.isDisposed();
        }
        // clear() disposes every tracked subscription and empties the container, which stays
        // usable afterwards.
        disposables.clear();
    }
}
