package com.xy51.libcommon.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * A comment of getComment with its replies in list. itemType, position, childPosition and
 * positionCount are display state set by the comment lists.
 */
public class CommentBean implements MultiItemEntity, Serializable {
    public int id;
    public long userId;
    public String nickName;
    public String portraitUrl;
    public int gender;
    public int age;
    public int type;
    public int resourceId;
    public int parentCommentId;
    public long atUserId;
    public String atNickName;
    public String content;
    public int likeNum;
    public int likeFlag;
    public int commentNum;
    public List<CommentBean> list;
    public int upOwner;
    public String createTime;
    public String updateTime;
    public transient int itemType;
    public transient int position;
    public transient int childPosition;
    public transient int positionCount;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getPortraitUrl() { return portraitUrl; }
    public void setPortraitUrl(String portraitUrl) { this.portraitUrl = portraitUrl; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getResourceId() { return resourceId; }
    public void setResourceId(int resourceId) { this.resourceId = resourceId; }
    public int getParentCommentId() { return parentCommentId; }
    public void setParentCommentId(int parentCommentId) { this.parentCommentId = parentCommentId; }
    public long getAtUserId() { return atUserId; }
    public void setAtUserId(long atUserId) { this.atUserId = atUserId; }
    public String getAtNickName() { return atNickName; }
    public void setAtNickName(String atNickName) { this.atNickName = atNickName; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getLikeNum() { return likeNum; }
    public void setLikeNum(int likeNum) { this.likeNum = likeNum; }
    public int getLikeFlag() { return likeFlag; }
    public void setLikeFlag(int likeFlag) { this.likeFlag = likeFlag; }
    public boolean isLike() { return likeFlag == 1; }
    public int getCommentNum() { return commentNum; }
    public void setCommentNum(int commentNum) { this.commentNum = commentNum; }
    public List<CommentBean> getList() { return list; }
    public void setList(List<CommentBean> list) { this.list = list; }
    public int getUpOwner() { return upOwner; }
    public void setUpOwner(int upOwner) { this.upOwner = upOwner; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
    /** A reply names the user it answers. */
    public boolean isReply() { return atUserId > 0; }

    @Override
    public int getItemType() { return itemType; }
    public void setItemType(int itemType) { this.itemType = itemType; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public int getChildPosition() { return childPosition; }
    public void setChildPosition(int childPosition) { this.childPosition = childPosition; }
    public int getPositionCount() { return positionCount; }
    public void setPositionCount(int positionCount) { this.positionCount = positionCount; }
}
