/*
 * Describes one media item, or the add-button slot, in a post editor, with its size, local path,
 * URLs and upload progress. copyData fills the size and local path from a picker LocalMedia, and
 * equals matches items by uuid plus local path. @Keep stops code shrinking from removing or
 * renaming the class, so its members keep their names.
 */
package com.renviren.ui.bean.post;

import androidx.annotation.Keep;

import com.luck.picture.lib.entity.LocalMedia;

@Keep
public class ResourceBean {

    /**
     * Starts as an empty string, not null, so equals can call uuid.equals without a null check.
     */
    public String uuid = "";//用来判断每个资源文件是否是同一个
    public String path;//本地路径
    public String url = "";
    public int add = 0;//-1：添加按钮
    public int statusUpload = 1;
    public int resourceType = 1;
    public int width;
    public int height;
    public int currentProgress; //上传进度
    public String thumbnailPath;
    public String coverUrl;
    public String videoId;

    /**
     * Builds an item for an existing remote image; path stays null and uuid stays empty.
     */
    public ResourceBean(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    public ResourceBean(String url, String coverUrl, String videoId, int width, int height) {
        this.url = url;
        this.coverUrl = coverUrl;
        this.videoId = videoId;
        this.width = width;
        this.height = height;
    }

    public ResourceBean() {

    }

    /**
     * Returns null for null media, otherwise returns this after filling it, so calls can chain.
     * The path prefers the cropped file, then the compressed one, then the original, so a media
     * that is both cut and compressed gets its cut path.
     */
    public ResourceBean copyData(LocalMedia media) {
        if (media == null) {
            return null;
        }
        this.setHeight(media.getHeight());
        this.setWidth(media.getWidth());
        this.setPath(media.isCut() ? media.getCutPath() : media.isCompressed() ? media.getCompressPath() : media.getPath());
        return this;
    }



    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getAdd() {
        return add;
    }

    /**
     * True only for the -1 marker; any other value, including the default 0, is a normal item.
     */
    public boolean isAdd() {
        return add == -1;
    }

    public void setAdd(int add) {
        this.add = add;
    }

    public int getStatusUpload() {
        return statusUpload;
    }

    public void setStatusUpload(int statusUpload) {
        this.statusUpload = statusUpload;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        // Also rejects null, because instanceof is false for it.
        if (!(obj instanceof ResourceBean)) {
            return false;
        }
        ResourceBean other = (ResourceBean) obj;
        // The path is compared null-safely: two items with equal uuid and both paths null are
        // equal.
        return this.uuid.equals(other.getUuid())
                && (this.path == null ? other.getPath() == null : this.path.equals(other.getPath()));
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
