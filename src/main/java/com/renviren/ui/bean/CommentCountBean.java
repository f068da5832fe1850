package com.renviren.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/** The "N条" header row above a post's comments (item type 1). */
public class CommentCountBean implements MultiItemEntity {
    private final int commentCount;

    public CommentCountBean(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
