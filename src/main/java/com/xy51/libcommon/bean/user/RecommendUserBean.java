/*
 * Summary of a recommended user: id, nickname, gender, portrait URL and tag list, with
 * getUserTagToString flattening the tags into one display string. The other accessors pass fields
 * through unchanged.
 */
package com.xy51.libcommon.bean.user;

import java.util.List;

public class RecommendUserBean {
    public int gender;
    public long id;
    public String nickname;
    public String portraitUrl;
    public List<TagListBean> tagList;

    public int getGender() {
        return gender;
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    /**
     * Appends each non-null tag's name plus a space, so tags A, null, B give "A B " with a
     * trailing space. A null or empty list yields a single space, a list of only nulls yields an
     * empty string, and a tag whose name is null adds "null ".
     */
    public String getUserTagToString() {
        if (tagList == null || tagList.isEmpty()) {
            return " ";
        }
        StringBuilder tags = new StringBuilder();

        final int size = tagList.size();
        TagListBean tagListBean;
        for (int i = 0; i < size; i++ ) {
            tagListBean = tagList.get(i);
            if (tagListBean != null) {
                tags.append(tagListBean.getName() + " ");
            }
        }
        return tags.toString();
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }

}
