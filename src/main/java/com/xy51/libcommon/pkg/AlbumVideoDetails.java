/*
 * Holds one album-video detail response: a comment count, the video's info, a list of recommended
 * videos and a list of the video's resources. The fields are public and also exposed through plain
 * getters and setters, so both paths read and write the same values. The list fields stay null
 * unless they are set.
 */
package com.xy51.libcommon.pkg;

import java.util.List;

public class AlbumVideoDetails {

    public int commentCount;
    public VideoInfoBean videoInfo;
    public List<VideoRecommendBean> videoRecommend;
    public List<VideoResourceBean> videoResource;

    public int getCommentCount() {
        return commentCount;
    }

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public List<VideoRecommendBean> getVideoRecommend() {
        return videoRecommend;
    }

    public List<VideoResourceBean> getVideoResource() {
        return videoResource;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setVideoInfo(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setVideoRecommend(List<VideoRecommendBean> videoRecommend) {
        this.videoRecommend = videoRecommend;
    }

    public void setVideoResource(List<VideoResourceBean> videoResource) {
        this.videoResource = videoResource;
    }
}
