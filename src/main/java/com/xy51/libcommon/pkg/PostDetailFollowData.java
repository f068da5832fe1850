/*
 * Bundles a post's detail view: the post, its resources, its topics, the posting user's profile,
 * and integer flags for follow, self-authored and liked state. Both the outer class and the nested
 * PostingUserInfo are Serializable, with public fields and plain accessors. getUserTagToString is
 * the only method that computes anything; it joins the user's tag names into one space-separated
 * string.
 */
package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.PostResBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.TopicBean;
import com.xy51.libcommon.bean.user.TagListBean;

import java.io.Serializable;
import java.util.List;

public class PostDetailFollowData implements Serializable {
    /**
     * Pins the serialization stream version. Changing this value makes instances serialized
     * earlier fail to deserialize with an InvalidClassException. Java accepts the public modifier
     * here, since only static, final and long are required.
     */
    public static final long serialVersionUID =100136;

    public int followFlag;
    public int meSelfFlag;
    /**
     * These fields are serialized along with this object, so any non-null value must be of a
     * Serializable type, or writing the object throws NotSerializableException.
     */
    public PostingBean postingBean;
    public int userLikeFlag;
    /**
     * Its type is the nested class below, which is also Serializable, so it travels with this
     * object.
     */
    public PostingUserInfo yfkjRenvirenUser;
    public List<TopicBean> listByPostings;
    public List<PostResBean> postResources;

    public int getFollowFlag() {
        return followFlag;
    }

    public List<TopicBean> getListByPostings() {
        return listByPostings;
    }

    public int getMeSelfFlag() {
        return meSelfFlag;
    }

    public List<PostResBean> getPostResources() {
        return postResources;
    }

    public PostingBean getPostingBean() {
        return postingBean;
    }

    public int getUserLikeFlag() {
        return userLikeFlag;
    }

    public PostingUserInfo getYfkjRenvirenUser() {
        return yfkjRenvirenUser;
    }

    public void setFollowFlag(int followFlag) {
        this.followFlag = followFlag;
    }

    public void setListByPostings(List<TopicBean> listByPostings) {
        this.listByPostings = listByPostings;
    }

    public void setMeSelfFlag(int meSelfFlag) {
        this.meSelfFlag = meSelfFlag;
    }

    public void setPostResources(List<PostResBean> postResources) {
        this.postResources = postResources;
    }

    public void setPostingBean(PostingBean postingBean) {
        this.postingBean = postingBean;
    }

    public void setUserLikeFlag(int userLikeFlag) {
        this.userLikeFlag = userLikeFlag;
    }

    public void setYfkjRenvirenUser(PostingUserInfo yfkjRenvirenUser) {
        this.yfkjRenvirenUser = yfkjRenvirenUser;
    }

    /**
     * Static, so it holds no reference to an outer instance and can be serialized and created on
     * its own. It declares no serialVersionUID, so the JVM computes one from the class's shape,
     * and any change to its members changes that value.
     */
    public static class PostingUserInfo implements Serializable {

        public String account;
        public int accountStatus;
        public int age;
        public long birthday;
        public String city;
        public String constellation;
        public long creatTime;
        public int gender;
        public int id;
        public int loginType;
        public String nickname;
        public String portraitUrl;
        public String province;
        public String tel;
        public long updateTime;
        /**
         * A String id, kept apart from the int id field above; the two are never synchronized.
         */
        public String userId;
        public List<TagListBean> tagList;

        public String getAccount() {
            return account;
        }

        public int getAccountStatus() {
            return accountStatus;
        }

        public int getAge() {
            return age;
        }

        public long getBirthday() {
            return birthday;
        }

        public String getCity() {
            return city;
        }

        public String getConstellation() {
            return constellation;
        }

        public long getCreatTime() {
            return creatTime;
        }

        public int getGender() {
            return gender;
        }

        public int getId() {
            return id;
        }

        public int getLoginType() {
            return loginType;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }

        public String getProvince() {
            return province;
        }

        public List<TagListBean> getTagList() {
            return tagList;
        }

        public String getTel() {
            return tel;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setAccountStatus(int accountStatus) {
            this.accountStatus = accountStatus;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public void setCreatTime(long creatTime) {
            this.creatTime = creatTime;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPortraitUrl(String portraitUrl) {
            this.portraitUrl = portraitUrl;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setTagList(List<TagListBean> tagList) {
            this.tagList = tagList;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Returns a single space, not an empty string, when the list is null or empty. Otherwise,
         * each tag adds its name plus a trailing space. For example, tags A, null and B give "A B
         * ". A tag with a null name adds "null " through string concatenation.
         */
        public String getUserTagToString() {
            if(tagList == null || tagList.isEmpty()){
                return  " ";
            }

            StringBuilder builder = new StringBuilder();
            int size = tagList.size();
            for (int i = 0 ; i < size ; i++){
                TagListBean bean = tagList.get(i);
                // Null entries are skipped entirely, so they add no extra separator.
                if(bean == null){
                    continue;
                }
                builder.append(bean.getName() + " ");
            }

            return  builder.toString();
        }
    }
}
