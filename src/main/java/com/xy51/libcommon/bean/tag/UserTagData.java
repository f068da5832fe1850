/*
 * Pairs one UserTagBean, held in type, with a list of UserTagBean entries in itemTags; both are
 * plain fields with getters and setters and no checks.
 */
package com.xy51.libcommon.bean.tag;

import java.util.List;

public class UserTagData {
    public List<UserTagBean> itemTags;
    public UserTagBean type;

    public List<UserTagBean> getItemTags() {
        return this.itemTags;
    }

    public UserTagBean getType() {
        return this.type;
    }

    public void setItemTags(List<UserTagBean> itemTags) {
        this.itemTags = itemTags;
    }

    public void setType(UserTagBean userTagBean) {
        this.type = userTagBean;
    }
}
