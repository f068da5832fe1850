/*
 * One sticker placed on a page, stored in Room and Parcelable. Its placement is kept as the matrix
 * and dstRect strings plus scale, rotation, initial width, size limits and text padding.
 * sourceImage, mirrorBean and the nested stickerList are @Ignore, so Room leaves them null and
 * they must be attached after a query, yet they do travel in the parcel. Parceling writes twenty
 * plain fields, then the child list, source image and mirror. The Parcel constructor reads them
 * back in that same order, rebuilding children recursively through CREATOR.
 */
package com.frank.creation.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.util.List;

@Entity(indices = {@Index("_id"), @Index("baseId")})
public class StickerBean implements Parcelable {

    // With autoGenerate, inserting with _id 0 lets Room pick the row id.
    @PrimaryKey(autoGenerate = true)
    public long _id;

    // Indexed, so lookups by baseId can use the index.
    public long baseId;

    /**
     * 贴纸原始坐标
     */
    public String matrix;

    /**
     * 贴纸缩放后坐标
     */
    public String dstRect;

    public String text;

    /**
     * 初始宽度
     */
    public float initWidth;

    /**
     * 贴纸最大宽度
     */
    public int maxWidth;

    /**
     * 贴纸最大高度
     */
    public int maxHeight;

    public float scaleValue;

    public float rotateAngle;

    // type and secondaryType are stored as raw ints; this class defines no values for them.
    public int type;

    public int secondaryType;

    public String textColor;

    // Stored as an int column; the class does not restrict it to particular values.
    public int isMirror;

    // A plain stored int; nothing here keeps it unique or ordered among sibling stickers.
    public int renderIndex;

    // The four paddings are independent ints, written and read in left, top, right, bottom order.
    public int textPaddingLeft;

    public int textPaddingTop;

    public int textPaddingRight;

    public int textPaddingBottom;

    /**
     * 当前文字个数 原始文字+历史输入
     */
    public int wordsCount;

    // Not a column, so after a Room query this is null until an ImageBean is set; it is still
    // included when parcelling.
    @Ignore
    public ImageBean sourceImage;

    // Child stickers form a tree; the parcel carries the whole tree, while Room stores none of it.
    @Ignore
    public List<StickerBean> stickerList;

    // Not a column, but it is parcelled after sourceImage.
    @Ignore
    public MirrorBean mirrorBean;

    public long getBaseId() {
        return baseId;
    }

    public String getDstRect() {
        return dstRect;
    }

    public float getInitWidth() {
        return initWidth;
    }

    public int getIsMirror() {
        return isMirror;
    }

    public String getMatrix() {
        return matrix;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public MirrorBean getMirrorBean() {
        return mirrorBean;
    }

    public int getRenderIndex() {
        return renderIndex;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public float getScaleValue() {
        return scaleValue;
    }

    public int getSecondaryType() {
        return secondaryType;
    }

    public ImageBean getSourceImage() {
        return sourceImage;
    }

    public List<StickerBean> getStickerList() {
        return stickerList;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public int getTextPaddingBottom() {
        return textPaddingBottom;
    }

    public int getTextPaddingLeft() {
        return textPaddingLeft;
    }

    public int getTextPaddingRight() {
        return textPaddingRight;
    }

    public int getTextPaddingTop() {
        return textPaddingTop;
    }

    public int getType() {
        return type;
    }

    public int getWordsCount() {
        return wordsCount;
    }

    public long get_id() {
        return _id;
    }

    public void setBaseId(long baseId) {
        this.baseId = baseId;
    }

    public void setDstRect(String dstRect) {
        this.dstRect = dstRect;
    }

    public void setInitWidth(float initWidth) {
        this.initWidth = initWidth;
    }

    public void setIsMirror(int isMirror) {
        this.isMirror = isMirror;
    }

    public void setMatrix(String matrix) {
        this.matrix = matrix;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setMirrorBean(MirrorBean mirrorBean) {
        this.mirrorBean = mirrorBean;
    }

    public void setRenderIndex(int renderIndex) {
        this.renderIndex = renderIndex;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public void setSecondaryType(int secondaryType) {
        this.secondaryType = secondaryType;
    }

    public void setSourceImage(ImageBean sourceImage) {
        this.sourceImage = sourceImage;
    }

    public void setStickerList(List<StickerBean> stickerList) {
        this.stickerList = stickerList;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTextPaddingBottom(int textPaddingBottom) {
        this.textPaddingBottom = textPaddingBottom;
    }

    public void setTextPaddingLeft(int textPaddingLeft) {
        this.textPaddingLeft = textPaddingLeft;
    }

    public void setTextPaddingRight(int textPaddingRight) {
        this.textPaddingRight = textPaddingRight;
    }

    public void setTextPaddingTop(int textPaddingTop) {
        this.textPaddingTop = textPaddingTop;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWordsCount(int wordsCount) {
        this.wordsCount = wordsCount;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    // Fields start at Java defaults, so a fresh sticker has zero scale and zero size limits until
    // they are set.
    public StickerBean() {
    }

    // Returns 0 because no file descriptors are written into the parcel.
    @Override
    public int describeContents() {
        return 0;
    }

    // Strings are written as dstRect, text, matrix, which differs from declaration order; the
    // Parcel constructor must follow this order, not the field list.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this._id);
        dest.writeLong(this.baseId);
        dest.writeString(this.dstRect);
        dest.writeString(this.text);
        dest.writeString(this.matrix);
        dest.writeFloat(this.initWidth);
        dest.writeInt(this.maxWidth);
        dest.writeInt(this.maxHeight);
        dest.writeFloat(this.scaleValue);
        dest.writeFloat(this.rotateAngle);
        dest.writeInt(this.type);
        dest.writeInt(this.secondaryType);
        dest.writeString(this.textColor);
        dest.writeInt(this.isMirror);
        dest.writeInt(this.renderIndex);
        dest.writeInt(this.textPaddingLeft);
        dest.writeInt(this.textPaddingTop);
        dest.writeInt(this.textPaddingRight);
        dest.writeInt(this.textPaddingBottom);
        dest.writeInt(this.wordsCount);
        // writeTypedList writes a -1 length for a null list, and createTypedArrayList turns that
        // back into null, so a missing list stays null rather than becoming empty.
        dest.writeTypedList(this.stickerList);
        // A null sourceImage or mirrorBean is written as null and read back as null.
        dest.writeParcelable(this.sourceImage, flags);
        dest.writeParcelable(this.mirrorBean, flags);
    }

    // Reads every value in the exact writeToParcel order; swapping two same-typed reads, such as
    // dstRect and text, would silently exchange their contents.
    public StickerBean(Parcel in) {
        this._id = in.readLong();
        this.baseId = in.readLong();
        this.dstRect = in.readString();
        this.text = in.readString();
        this.matrix = in.readString();
        this.initWidth = in.readFloat();
        this.maxWidth = in.readInt();
        this.maxHeight = in.readInt();
        this.scaleValue = in.readFloat();
        this.rotateAngle = in.readFloat();
        this.type = in.readInt();
        this.secondaryType = in.readInt();
        this.textColor = in.readString();
        this.isMirror = in.readInt();
        this.renderIndex = in.readInt();
        this.textPaddingLeft = in.readInt();
        this.textPaddingTop = in.readInt();
        this.textPaddingRight = in.readInt();
        this.textPaddingBottom = in.readInt();
        this.wordsCount = in.readInt();
        // Uses this class's own CREATOR, so each child is rebuilt by this constructor at any
        // nesting depth.
        this.stickerList = in.createTypedArrayList(StickerBean.CREATOR);
        // Passing the concrete class loaders lets readParcelable instantiate ImageBean and
        // MirrorBean.
        this.sourceImage = in.readParcelable(ImageBean.class.getClassLoader());
        this.mirrorBean = in.readParcelable(MirrorBean.class.getClassLoader());
    }

    // Parcelable factory, also used for the child list above.
    public static final Creator<StickerBean> CREATOR = new Creator<StickerBean>() {
        @Override
        public StickerBean createFromParcel(Parcel source) {
            return new StickerBean(source);
        }

        @Override
        public StickerBean[] newArray(int size) {
            return new StickerBean[size];
        }
    };
}
