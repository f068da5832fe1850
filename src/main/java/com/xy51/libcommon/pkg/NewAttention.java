/*
 * Describes one notification entry: an avatar, a title, a time and several id and type strings,
 * all held as public String fields. getDisNumber is the only accessor with logic, turning action
 * codes into display phrases. The four-argument constructor fills only head, title, disNumber and
 * time. The no-argument constructor leaves every field null.
 */
package com.xy51.libcommon.pkg;

public class NewAttention{

    public String head;
    public String title;
    /**
     * Holds the raw action code; reading this field directly skips the mapping done in
     * getDisNumber.
     */
    public String disNumber;
    public String time;
    public String pushType;
    public String parentCommentId;
    public String resourceType;
    public String commenyId;
    public String contentType;
    public String contentId;
    public String pushUserId;
    public String resourceId;

    public String getCommenyId() {
        return commenyId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * Maps "1" to liked you, "2" to replied to you, "3" to commented on you and "4" to followed
     * you, each as a Chinese phrase. For example, a disNumber of "3" returns 评论了你. Any other
     * value, including null, is returned unchanged, because equals is called on the literal and
     * not on the field.
     */
    public String getDisNumber() {
        if("1".equals(disNumber)){
            return "赞了你";
        }else if("2".equals(disNumber)){
            return "回复了你";
        }else if("3".equals(disNumber)){
            return "评论了你";
        }else if("4".equals(disNumber)){
            return "关注了你";
        }

        return disNumber;
    }

    public String getHead() {
        return head;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    public String getPushType() {
        return pushType;
    }

    public String getPushUserId() {
        return pushUserId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setCommenyId(String commenyId) {
        this.commenyId = commenyId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDisNumber(String disNumber) {
        this.disNumber = disNumber;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setPushUserId(String pushUserId) {
        this.pushUserId = pushUserId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves the eight id and type fields null, so callers that need them must set them through
     * the setters afterwards.
     */
    public NewAttention(String head, String title, String disNumber, String time) {
        this.head = head;
        this.title = title;
        this.disNumber = disNumber;
        this.time = time;
    }

    public NewAttention() {
    }
}
