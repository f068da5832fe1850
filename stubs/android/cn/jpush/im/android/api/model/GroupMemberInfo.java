// Stand-in for JMessage (Jiguang IM) GroupMemberInfo, written from the app's callers: only the
// member type with its stored value.
package cn.jpush.im.android.api.model;

public class GroupMemberInfo {
    public enum Type {
        group_owner(1), group_keeper(2);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
