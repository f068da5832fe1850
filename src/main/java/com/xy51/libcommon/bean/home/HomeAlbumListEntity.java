/*
 * Carries album listing data: a banner list, a list of album sections, a video list and two long
 * counts, each behind plain accessors. Each AlbumListDataBean section holds a type name and id, a
 * line size and its AlbumItemInfoBean entries, while the video list holds AlbumVideoBean items;
 * those two item classes share one view-type numbering. toString nests each list's own output into
 * one JSON-shaped string.
 */
package com.xy51.libcommon.bean.home;

import java.util.List;

public class HomeAlbumListEntity {

    public List<AlbumBannerItemBean> albumBannerList;
    public List<AlbumListDataBean> albumList;
    public List<AlbumVideoBean> animationVideo;
    /**
     * These counts are stored as received. Nothing here keeps albumListSize or albumBannerSize
     * equal to the sizes of the lists, so a caller comparing them must read both.
     */
    public long albumListSize;
    public long albumBannerSize;

    public List<AlbumBannerItemBean> getAlbumBannerList() {
        return albumBannerList;
    }

    public void setAlbumBannerList(List<AlbumBannerItemBean> albumBannerList) {
        this.albumBannerList = albumBannerList;
    }

    public List<AlbumListDataBean> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<AlbumListDataBean> albumList) {
        this.albumList = albumList;
    }

    public List<AlbumVideoBean> getAnimationVideo() {
        return animationVideo;
    }

    public void setAnimationVideo(List<AlbumVideoBean> animationVideo) {
        this.animationVideo = animationVideo;
    }

    public long getAlbumListSize() {
        return albumListSize;
    }

    public void setAlbumListSize(long albumListSize) {
        this.albumListSize = albumListSize;
    }

    public long getAlbumBannerSize() {
        return albumBannerSize;
    }

    public void setAlbumBannerSize(long albumBannerSize) {
        this.albumBannerSize = albumBannerSize;
    }

    @Override
    public String toString() {
        return "{" +
                "\"albumBannerList\":" + albumBannerList +
                ",\"albumList\":" + albumList +
                ",\"animationVideo\":" + animationVideo +
                ",\"albumListSize\":" + albumListSize +
                ",\"albumBannerSize\":" + albumBannerSize +
                '}';
    }

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing
     * HomeAlbumListEntity, and code elsewhere needs one to construct it, as in outer.new
     * AlbumListDataBean().
     */
    public class AlbumListDataBean {

        public String albumTypeName;
        public int albumTypeId;
        public int albumLineSize;
        public List<AlbumItemInfoBean> albumInfo;

        public String getAlbumTypeName() {
            return albumTypeName;
        }

        public void setAlbumTypeName(String albumTypeName) {
            this.albumTypeName = albumTypeName;
        }

        public int getAlbumTypeId() {
            return albumTypeId;
        }

        public void setAlbumTypeId(int albumTypeId) {
            this.albumTypeId = albumTypeId;
        }

        public int getAlbumLineSize() {
            return albumLineSize;
        }

        public void setAlbumLineSize(int albumLineSize) {
            this.albumLineSize = albumLineSize;
        }

        public List<AlbumItemInfoBean> getAlbumInfo() {
            return albumInfo;
        }

        public void setAlbumInfo(List<AlbumItemInfoBean> albumInfo) {
            this.albumInfo = albumInfo;
        }

        /**
         * albumTypeId is printed inside quotes although it is an int, while albumLineSize is
         * printed bare. For id 3 and line size 2, the output contains "albumTypeId":"3" and
         * "albumLineSize":2.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"albumTypeName\":\"" + albumTypeName + '\"' +
                    ",\"albumTypeId\":\"" + albumTypeId + '\"' +
                    ",\"albumLineSize\":" + albumLineSize +
                    ",\"albumInfo\":" + albumInfo +
                    '}';
        }
    }


}
