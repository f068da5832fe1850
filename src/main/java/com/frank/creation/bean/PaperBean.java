/*
 * One page of a creation. Only _id, baseId, width, height and renderIndex are table columns.
 * maxDuration, the background and component images, and the sound and sticker lists are @Ignore,
 * so Room neither stores nor fills them, and they stay at their defaults (0 or null) after a query
 * until set. Unlike the other beans here, this class is not Parcelable.
 */
package com.frank.creation.bean;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.List;

@Entity(indices = {@Index("_id"), @Index("baseId")})
public class PaperBean {

    @PrimaryKey(autoGenerate = true)
    public long _id;

    public long baseId;

    public int width;

    public int height;

    // A plain stored int; nothing in this class keeps it unique across pages or in order.
    public int renderIndex;

    // Not persisted, so every loaded page starts with 0 here.
    @Ignore
    public long maxDuration;

    // Both images are ImageBean references held only in memory on this object.
    @Ignore
    public ImageBean background;

    @Ignore
    public ImageBean component;

    // Null until set, so callers must not assume an empty list.
    @Ignore
    public List<SoundEffectBean> soundList;

    @Ignore
    public List<StickerBean> stickerList;

    public ImageBean getBackground() {
        return background;
    }

    public long getBaseId() {
        return baseId;
    }

    public ImageBean getComponent() {
        return component;
    }

    public int getHeight() {
        return height;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public int getRenderIndex() {
        return renderIndex;
    }

    public List<SoundEffectBean> getSoundList() {
        return soundList;
    }

    public List<StickerBean> getStickerList() {
        return stickerList;
    }

    public int getWidth() {
        return width;
    }

    public long get_id() {
        return _id;
    }

    public void setBackground(ImageBean background) {
        this.background = background;
    }

    public void setBaseId(long baseId) {
        this.baseId = baseId;
    }

    public void setComponent(ImageBean component) {
        this.component = component;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setRenderIndex(int renderIndex) {
        this.renderIndex = renderIndex;
    }

    public void setSoundList(List<SoundEffectBean> soundList) {
        this.soundList = soundList;
    }

    public void setStickerList(List<StickerBean> stickerList) {
        this.stickerList = stickerList;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void set_id(long _id) {
        this._id = _id;
    }
}
