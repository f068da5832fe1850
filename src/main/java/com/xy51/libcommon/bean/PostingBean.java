/*
 * Models one feed post as a Parcelable list entry with several view types. It holds counters,
 * flags, author details, timestamps, attached media, tags, topics and an optional creation work.
 * writeToParcel and the Parcel constructor must stay aligned for the post to pass between Android
 * components, and a multi-item list adapter calls getItemType to pick a layout. Two sets of int
 * constants coexist: TYPE_VIDEO, TYPE_PIC and TYPE_CREATION describe the type field, while
 * TYPE_ONE through TYPE_REC_CIRCLE are the view types that getItemType returns. isLike and
 * isFollow read 1/0 flag fields, which setLike and setFollow write.
 */
package com.xy51.libcommon.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xy51.libcommon.bean.creation.CreateWorkListBean;
import com.xy51.libcommon.bean.user.TagListBean;

import java.util.List;

public class PostingBean implements Parcelable, MultiItemEntity {

    public int id;
    public long userId;
    /**
     * Compared against TYPE_VIDEO, TYPE_PIC and TYPE_CREATION (declared further down), not against
     * the TYPE_ONE view types.
     */
    public int type;
    public int likeNum;
    public int meSelfFlag;
    public int transmittedNum;
    public int commentNum;
    /**
     * Holds one of the STATUS_ constants; isCanClick rejects only STATUS_UPLOADING.
     */
    public int auditStatus;
    public int plateId;
    public int publicFlag;
    public long likeTime;
    public long updateTime;
    public long createTime;
    public String textContent;
    public String title;
    public String nickName;
    public int age;
    public int gender;
    /**
     * Its size picks the one-, two- or three-image view type in getItemType. It is parcelled
     * element by element through PostResBean.CREATOR.
     */
    public List<PostResBean> list;
    public List<TagListBean> tagList;
    /**
     * Written with writeStringList and rebuilt by createStringArrayList, so it comes back as an
     * ArrayList of strings.
     */
    public List<String> likePortraitUrlList;
    public String portraitUrl;
    public int subId;
    public String subjectName;
    public List<SubjectListBean> subjectList;
    /**
     * isLike treats any value other than 1 as not liked, and setLike writes only 1 or 0.
     */
    public int likeFlag;
    public String narrowGraphPath;
    public int narrowHeight;
    public int narrowWidth;
    public String color;
    public List<PostTopicBean> subList;
    public int commentCommentId;//小视频评论id
    public int contentId;//小视频id
    public int parentCommentId;
    public int pushType;
    public int postingType;
    public int dataType;//1普通   2推荐圈
    /**
     * Uses the same 1/0 convention as likeFlag; isFollow reads it and setFollow writes it.
     */
    public int followFlag;
    public int originalReprint; // 原创字段
    public int browseCount;//浏览量
    /**
     * Parcelled with writeSerializable, which accepts only Serializable values, so
     * CreateWorkListBean is Serializable.
     */
    public CreateWorkListBean yfkjRenvirenCreateWork;

    /**
     * True for every status except STATUS_UPLOADING. Posts that failed to upload, are under
     * review, or were rejected still respond to clicks.
     */
    public boolean isCanClick(){
        return auditStatus != STATUS_UPLOADING;
    }

    /**
     * These are values for auditStatus; only STATUS_UPLOADING is tested inside this class.
     */
    public static final int STATUS_UPLOADING_FAIL = -2; //上传失败
    public static final int STATUS_UPLOADING = -1; // 上传中
    public static final int STATUS_AUDITING = 0;  //审核中
    public static final int STATUS_AUDIT_SUCCESS = 1; // 审核通过
    public static final int STATUS_AUDIT_FAIL = 2; // 审核拒绝

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public int getFollowFlag() {
        return followFlag;
    }

    /**
     * Only exactly 1 counts as followed; every other value reads as false.
     */
    public boolean isFollow() {
        return followFlag == 1;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public void setFollow(boolean follow) {
        followFlag = follow ? 1 : 0;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * Setting 2 makes getItemType return TYPE_REC_CIRCLE regardless of type or attached images.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getPostingType() {
        return postingType;
    }

    public void setPostingType(int postingType) {
        this.postingType = postingType;
    }

    /**
     * These are the view types that getItemType returns. TYPE_TWO shares the value 2 with
     * TYPE_VIDEO, but they belong to different fields, so never compare the type field against
     * these.
     */
    public static final int TYPE_ONE = 1;//一张
    public static final int TYPE_TWO = 2;//两张
    public static final int TYPE_THREE = 3;//三张
    public static final int TYPE_ONE_BIG = 4;//一张大图
    public static final int TYPE_ONE_VIDEO = 5;//视频
    public static final int TYPE_REC_CIRCLE = 6;//推荐圈

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public int getParentCommentId() {
        return parentCommentId;
    }

    public void setParentCommentId(int parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getCommentCommentId() {
        return commentCommentId;
    }

    public void setCommentCommentId(int commentCommentId) {
        this.commentCommentId = commentCommentId;
    }

    public List<PostTopicBean> getSubList() {
        return subList;
    }

    public void setSubList(List<PostTopicBean> subList) {
        this.subList = subList;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }


    public String getNarrowGraphPath() {
        return narrowGraphPath;
    }

    public void setNarrowGraphPath(String narrowGraphPath) {
        this.narrowGraphPath = narrowGraphPath;
    }

    public int getNarrowHeight() {
        return narrowHeight;
    }

    public void setNarrowHeight(int narrowHeight) {
        this.narrowHeight = narrowHeight;
    }

    public int getNarrowWidth() {
        return narrowWidth;
    }

    public void setNarrowWidth(int narrowWidth) {
        this.narrowWidth = narrowWidth;
    }

    public int getLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(int likeFlag) {
        this.likeFlag = likeFlag;
    }

    public boolean isLike() {
        return likeFlag == 1;
    }

    public void setLike(boolean like) {
        // Changes only likeFlag; likeNum is not adjusted, so a caller updating the like count must
        // change it separately.
        likeFlag = like ? 1 : 0;
    }

    public List<SubjectListBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<SubjectListBean> subjectList) {
        this.subjectList = subjectList;
    }

    public int getSubId() {
        return subId;
    }

    public void setSubId(int subId) {
        this.subId = subId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public int getId() {
        return id;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public long getUserId() {
        return userId;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public int getType() {
        return type;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getMeSelfFlag() {
        return meSelfFlag;
    }

    public int getTransmittedNum() {
        return transmittedNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getPlateId() {
        return plateId;
    }

    public int getPublicFlag() {
        return publicFlag;
    }

    public long getLikeTime() {
        return likeTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getTextContent() {
        return textContent;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the live list, not a copy, so changes made through it show up in getItemType.
     */
    public List<PostResBean> getList() {
        return list;
    }

    public List<String> getLikePortraitUrlList() {
        return likePortraitUrlList;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Leaves every field at its default: counters are 0, and strings and lists are null. On a
     * fresh instance, getItemType therefore returns TYPE_ONE.
     */
    public PostingBean() {
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        // Setting TYPE_VIDEO (2) makes getItemType return TYPE_ONE_VIDEO unless dataType is 2.
        this.type = type;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setMeSelfFlag(int meSelfFlag) {
        this.meSelfFlag = meSelfFlag;
    }

    public void setTransmittedNum(int transmittedNum) {
        this.transmittedNum = transmittedNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public void setPlateId(int plateId) {
        this.plateId = plateId;
    }

    public void setPublicFlag(int publicFlag) {
        this.publicFlag = publicFlag;
    }

    public void setLikeTime(long likeTime) {
        this.likeTime = likeTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setList(List<PostResBean> list) {
        this.list = list;
    }

    public void setLikePortraitUrlList(List<String> likePortraitUrlList) {
        this.likePortraitUrlList = likePortraitUrlList;
    }

    /**
     * Returns a single space when there are no tags. Otherwise it returns each non-null tag's name
     * followed by a space, so tags "art" and "music" give "art music " with a trailing space. A
     * list holding only null entries yields no names at all rather than the single space. A null
     * name contributes "null ".
     */
    public String getUserTagToString() {
        if (tagList == null || tagList.isEmpty()) {
            return " ";
        } else {
            StringBuilder builder = new StringBuilder();
            int count = tagList.size();
            for (int i = 0; i < count; i++) {
                TagListBean bean = tagList.get(i);
                if (bean != null) {
                    builder.append(bean.getName() + " ");
                }
            }
            return builder.toString();
        }
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public int getOriginalReprint() {
        return originalReprint;
    }

    public void setOriginalReprint(int originalReprint) {
        this.originalReprint = originalReprint;
    }

    public CreateWorkListBean getYfkjRenvirenCreateWork() {
        return yfkjRenvirenCreateWork;
    }

    public void setYfkjRenvirenCreateWork(CreateWorkListBean yfkjRenvirenCreateWork) {
        this.yfkjRenvirenCreateWork = yfkjRenvirenCreateWork;
    }

    /**
     * 推荐圈 -> TYPE_REC_CIRCLE, 视频 -> TYPE_ONE_VIDEO,
     * 否则按图片数量: 1, 2, 三张及以上 -> TYPE_THREE
     */
    @Override
    public int getItemType() {
        // Checked first, so a recommended-circle entry gets TYPE_REC_CIRCLE even if it is also a
        // video or has images.
        if (dataType == 2) {
            return TYPE_REC_CIRCLE;//推荐圈
        }
        // TYPE_VIDEO in the type field maps to view type TYPE_ONE_VIDEO (5).
        if (type == TYPE_VIDEO) {
            return TYPE_ONE_VIDEO;
        }

        // A null list counts as one image. For example, 5 images give 5 > 2, so TYPE_THREE (3); 2
        // images give TYPE_TWO (2); a null list gives TYPE_ONE (1). Returning the count directly
        // relies on TYPE_ONE and TYPE_TWO equalling 1 and 2. An empty non-null list returns 0, and
        // TYPE_ONE_BIG is never produced here.
        int size = list == null ? 1 : list.size();

        return size > 2 ? TYPE_THREE : size;
    }

    public boolean isVideo() {
        return TYPE_VIDEO == type;
    }

    /**
     * These are values of the type field; getItemType checks TYPE_VIDEO before counting images.
     */
    public static final int TYPE_VIDEO = 2; // 视频
    public static final int TYPE_PIC = 1; // 图集
    public static final int TYPE_CREATION = 3; // 创作

    public boolean isPicture() {
        return TYPE_PIC == type;
    }

    public boolean isCreation() {
        return TYPE_CREATION == type;
    }

    /**
     * The write order must match the read order in PostingBean(Parcel) field for field and type
     * for type (int, long, String, list, Serializable). Adding a field in only one of the two
     * shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeLong(this.userId);
        dest.writeInt(this.type);
        dest.writeInt(this.likeNum);
        dest.writeInt(this.meSelfFlag);
        dest.writeInt(this.transmittedNum);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.auditStatus);
        dest.writeInt(this.plateId);
        dest.writeInt(this.publicFlag);
        dest.writeLong(this.likeTime);
        dest.writeLong(this.updateTime);
        dest.writeLong(this.createTime);
        dest.writeString(this.textContent);
        dest.writeString(this.title);
        dest.writeString(this.nickName);
        dest.writeInt(this.age);
        dest.writeInt(this.gender);
        dest.writeInt(this.subId);
        dest.writeString(this.portraitUrl);
        dest.writeString(this.subjectName);
        dest.writeInt(this.likeFlag);
        dest.writeString(this.narrowGraphPath);
        dest.writeInt(this.narrowHeight);
        dest.writeInt(this.narrowWidth);
        dest.writeString(this.color);
        dest.writeInt(this.commentCommentId);
        dest.writeInt(this.contentId);
        dest.writeInt(this.parentCommentId);
        dest.writeInt(this.pushType);
        dest.writeInt(this.postingType);
        dest.writeInt(this.dataType);
        dest.writeInt(this.followFlag);
        dest.writeInt(this.browseCount);
        // writeTypedList writes each PostResBean through its own writeToParcel and pairs with
        // createTypedArrayList in the constructor. A null list is written as a marker and read
        // back as null.
        dest.writeTypedList(this.list);
        // writeList writes each element by its runtime type. SubjectListBean and PostTopicBean
        // elements go through Java serialization because they implement Serializable.
        dest.writeList(this.tagList);
        dest.writeStringList(this.likePortraitUrlList);
        dest.writeList(this.subjectList);
        dest.writeList(this.subList);
        // originalReprint comes after the lists in both methods even though its field is declared
        // earlier; keep that position on both sides.
        dest.writeInt(this.originalReprint);
        dest.writeSerializable(this.yfkjRenvirenCreateWork);
    }

    public PostingBean(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readLong();
        this.type = in.readInt();
        this.likeNum = in.readInt();
        this.meSelfFlag = in.readInt();
        this.transmittedNum = in.readInt();
        this.commentNum = in.readInt();
        this.auditStatus = in.readInt();
        this.plateId = in.readInt();
        this.publicFlag = in.readInt();
        this.likeTime = in.readLong();
        this.updateTime = in.readLong();
        this.createTime = in.readLong();
        this.textContent = in.readString();
        this.title = in.readString();
        this.nickName = in.readString();
        this.age = in.readInt();
        this.gender = in.readInt();
        this.subId = in.readInt();
        this.portraitUrl = in.readString();
        this.subjectName = in.readString();
        this.likeFlag = in.readInt();
        this.narrowGraphPath = in.readString();
        this.narrowHeight = in.readInt();
        this.narrowWidth = in.readInt();
        this.color = in.readString();
        this.commentCommentId = in.readInt();
        this.contentId = in.readInt();
        this.parentCommentId = in.readInt();
        this.pushType = in.readInt();
        this.postingType = in.readInt();
        this.dataType = in.readInt();
        this.followFlag = in.readInt();
        this.browseCount = in.readInt();
        // Calls PostResBean.CREATOR once per element written by writeTypedList.
        this.list = in.createTypedArrayList(PostResBean.CREATOR);
        // readArrayList needs a class loader that can resolve the element classes. The unchecked
        // result is assigned to the typed list field without checking its elements.
        this.tagList = in.readArrayList(TagListBean.class.getClassLoader());
        this.likePortraitUrlList = in.createStringArrayList();
        this.subjectList = in.readArrayList(SubjectListBean.class.getClassLoader());
        this.subList = in.readArrayList(PostTopicBean.class.getClassLoader());
        this.originalReprint = in.readInt();
        // The cast holds because this slot was filled by writeSerializable with a
        // CreateWorkListBean or null; casting null yields null.
        this.yfkjRenvirenCreateWork = (CreateWorkListBean) in.readSerializable();
    }

    /**
     * Android rebuilds parcelled objects through a static field named CREATOR. This one delegates
     * to the Parcel constructor.
     */
    public static final Creator<PostingBean> CREATOR = new Creator<PostingBean>() {
        @Override
        public PostingBean createFromParcel(Parcel source) {
            return new PostingBean(source);
        }

        @Override
        public PostingBean[] newArray(int size) {
            return new PostingBean[size];
        }
    };

    /**
     * A topic entry held in subjectList. It implements Serializable so that writeList can store it
     * in the parcel.
     */
    public static class SubjectListBean implements java.io.Serializable {
        /**
         * id : 2
         * description : hello
         * name : android
         */

        public int id;
        public String description;
        public String name;
        public String resourceUrl;

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }
    }

    /**
     * A post-to-topic link held in subList, made Serializable for the same reason as
     * SubjectListBean.
     */
    public static class PostTopicBean implements java.io.Serializable {
        /**
         * id : 2
         * postingsId : 1433
         * subjectId : 322
         * subjectName : ff
         */

        public int id;
        public int postingsId;
        public int subjectId;
        public String subjectName;

        public int getId() {
            return id;
        }

        public int getPostingsId() {
            return postingsId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPostingsId(int postingsId) {
            this.postingsId = postingsId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
    }
}
