// Stand-in for JMessage (Jiguang IM) GroupInfo, written from the app's callers.
package cn.jpush.im.android.api.model;

public class GroupInfo extends GroupBasicInfo {
    public GroupInfo(long groupID) {
        super(groupID);
    }
}
