/*
 * Wraps a server CommentBean as an item for a multi-type list adapter and prepares styled text for
 * it. The copy constructor takes over every field and sets commentType from isReply(). build()
 * then turns the nickname, the optional @ nickname and the content into a span, so the span stays
 * null until build runs. getCommentList applies the same copy-then-build step to each nested
 * comment.
 */
package com.renviren.ui.bean;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renviren.widget.comment.SpanUtils;
import com.renviren.widget.comment.TranslationState;
import com.xy51.libcommon.bean.CommentBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommentShowBean extends CommentBean implements MultiItemEntity {

    public int commentType;//评论的类型 0单条，1回复
    public SpannableStringBuilder commentContentSpan;
    public TranslationState translationState = TranslationState.START;

    /**
     * View type 2 is what a multi-type adapter uses to pick this item's layout.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    public static class CommentType {
        public static final int COMMENT_TYPE_SINGLE = 0;
        public static final int COMMENT_TYPE_REPLY = 1;
    }

    /**
     * Leaves commentType at 0, the single type, and the span null.
     */
    public CommentShowBean() {

    }

    public CommentShowBean(CommentBean from) {
        setId(from.getId());
        setUserId(from.getUserId());
        setType(from.getType());
        setResourceId(from.getResourceId());
        setParentCommentId(from.getParentCommentId());
        setAtUserId(from.getAtUserId());
        setLikeNum(from.getLikeNum());
        setCommentNum(from.getCommentNum());
        setUpdateTime(from.getUpdateTime());
        setCreateTime(from.getCreateTime());
        setContent(from.getContent());
        setNickName(from.getNickName());
        setAge(from.getAge());
        setGender(from.getGender());
        setPortraitUrl(from.getPortraitUrl());
        setAtNickName(from.getAtNickName());
        setLikeFlag(from.getLikeFlag());
        setUpOwner(from.getUpOwner());
        setList(from.getList());
        // The type chosen here decides which span build() makes.
        setCommentType(from.isReply() ? CommentShowBean.CommentType.COMMENT_TYPE_REPLY : CommentShowBean.CommentType.COMMENT_TYPE_SINGLE);
    }

    /**
     * Returns an unmodifiable empty list when there are no nested comments; otherwise it returns a
     * new list of copies, each already built with the given context.
     */
    public List<CommentShowBean> getCommentList(Context context) {
        List<CommentBean> from = super.getList();
        if (from == null || from.isEmpty()) {
            return Collections.emptyList();
        }
        List<CommentShowBean> to = new ArrayList<>();
        for (CommentBean commentBean : from) {
            CommentShowBean commentShowBean = new CommentShowBean(commentBean);
            commentShowBean.build(context);
            to.add(commentShowBean);
        }
        return to;
    }

    public SpannableStringBuilder getCommentContentSpan() {
        return commentContentSpan;
    }

    /**
     * Derived from the nested list rather than the commentType field: reply when the list has at
     * least one entry, single otherwise, so it can differ from the type build() used.
     */
    public int getCommentType() {
        return (getList() != null && !getList().isEmpty()) ?
                CommentShowBean.CommentType.COMMENT_TYPE_REPLY :
                CommentShowBean.CommentType.COMMENT_TYPE_SINGLE;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void build(Context context) {
        String content = getCommentContent();
        // Any value other than 0 takes the reply branch, which also passes the @ nickname.
        if (commentType == CommentType.COMMENT_TYPE_SINGLE) {
            commentContentSpan = SpanUtils.makeSingleCommentSpan(context, getNickName(), content);
        } else {
            commentContentSpan = SpanUtils.makeReplyCommentSpan(context, getNickName(), getAtNickName(), content);
        }
    }

    public TranslationState getTranslationState() {
        return translationState;
    }

    public void setTranslationState(TranslationState translationState) {
        this.translationState = translationState;
    }

    public String getCommentContent() {
        return getContent();
    }

    public void setCommentContent(String commentContent) {
        setContent(commentContent);
    }


}
