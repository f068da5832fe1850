package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.CommentBean;

import java.util.List;

/** A page of comments (getComment) with the total count. */
public class CommentData {
    public int commentCount;
    public List<CommentBean> commentByResources;

    public int getCommentCount() { return commentCount; }
    public List<CommentBean> getCommentByResources() { return commentByResources; }
}
