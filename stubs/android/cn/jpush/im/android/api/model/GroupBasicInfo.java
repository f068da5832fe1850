// Stand-in for JMessage (Jiguang IM) GroupBasicInfo, written from the app's callers.
package cn.jpush.im.android.api.model;

public class GroupBasicInfo {
    protected final long groupID;

    public GroupBasicInfo(long groupID) {
        this.groupID = groupID;
    }

    public long getGroupID() {
        return groupID;
    }
}
