/*
 * One row of a mixed recommend list, exposing its layout kind to a multi-type adapter through
 * MultiItemEntity.getItemType. Each row carries an itemType and a set of optional payload fields:
 * planing, post, book, video, album and animation info. Each content kind is paired with its own
 * color string. Nothing here ties a type constant to a payload field or checks that itemType is in
 * range.
 */
package com.xy51.libcommon.pkg;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xy51.libcommon.bean.PlaningBean;
import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.book.EBookBean;

public class RecommendInfoBean implements MultiItemEntity {
    /**
     * The values getItemType returns run contiguously from 0 to 5. An adapter that registers a
     * layout per type must use these same numbers.
     */
    public static final int TYPE_WHEEL = 0;
    public static final int TYPE_POSTING = 1;
    public static final int TYPE_COMIC = 2;
    public static final int TYPE_ALBUM = 3;
    public static final int TYPE_CARTOON = 4;
    public static final int TYPE_NOVEL = 5;


    /**
     * Defaults to 0, which equals TYPE_WHEEL, when never set.
     */
    public int itemType;
    public PlaningBean planing;
    public boolean isTop;
    public String subjectName;

    /**
     * Holds a single PostingBean, not a list.
     */
    public PostingBean postingsList; //帖子

    public EBookBean book;

    public VideoInfoBean videoInfo;

    public AlbumInfoBean albumInfo;

    public AnimationInfoBean animationInfo;

    /**
     * One color string per content kind, stored exactly as given with no parsing.
     */
    public String albumColor;
    public String videoColor;
    public String animationColor;
    public String bookColor;

    @Override
    public int getItemType() {
        return itemType;
    }

    public PlaningBean getPlaning() {
        return planing;
    }

    public PostingBean getPostingsList() {
        return postingsList;
    }

    public boolean isTop() {
        return isTop;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPlaning(PlaningBean planing) {
        this.planing = planing;
    }

    public void setPostingsList(PostingBean postingsList) {
        this.postingsList = postingsList;
    }

    /**
     * Bean-style setter for isTop; the matching getter is isTop() rather than getIsTop().
     */
    public void setTop(boolean top) {
        isTop = top;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public EBookBean getBook() {
        return book;
    }

    public void setBook(EBookBean book) {
        this.book = book;
    }

    public VideoInfoBean getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfoBean videoInfo) {
        this.videoInfo = videoInfo;
    }

    public AlbumInfoBean getAlbumInfo() {
        return albumInfo;
    }

    public void setAlbumInfo(AlbumInfoBean albumInfo) {
        this.albumInfo = albumInfo;
    }

    public AnimationInfoBean getAnimationInfo() {
        return animationInfo;
    }

    public void setAnimationInfo(AnimationInfoBean animationInfo) {
        this.animationInfo = animationInfo;
    }

    public void setVideoColor(String videoColor) {
        this.videoColor = videoColor;
    }

    public void setAlbumColor(String albumColor) {
        this.albumColor = albumColor;
    }

    public void setAnimationColor(String animationColor) {
        this.animationColor = animationColor;
    }

    public void setBookColor(String bookColor) {
        this.bookColor = bookColor;
    }

    public String getVideoColor() {
        return videoColor;
    }

    public String getAlbumColor() {
        return albumColor;
    }

    public String getAnimationColor() {
        return animationColor;
    }

    public String getBookColor() {
        return bookColor;
    }
}
