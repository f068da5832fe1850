// Stand-in for JMessage (Jiguang IM) ConversationType, written from the app's callers.
package cn.jpush.im.android.api.enums;

public enum ConversationType { single, group, chatroom }
