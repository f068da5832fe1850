// Stand-in for ShareSDK's Platform, written from the app's callers: a share target, named by NAME.
package cn.sharesdk.framework;

public abstract class Platform {
    public static final int ACTION_SHARE = 9;

    public abstract String getName();
}
