/*
 * Carries the data for one row of a list: an image resource id, two text strings, a position and
 * an unread count. The fields are public and the accessors add no logic. Each overloaded
 * constructor sets a different subset of fields, and any field a constructor skips keeps its
 * default of 0 or null.
 */
package com.xy51.libcommon.bean;

public class PersonalItem {

    /**
     * Only the constructors whose first argument is pos set this field; the others leave it at 0.
     */
    public int pos;
    public int rcyLeftImg;
    public String rcyLeftTv;
    public String rcyRightTvNum;

    /**
     * Stays 0 unless it is set through setUnReadNum or one of the two constructors that take it as
     * the last argument.
     */
    public int unReadNum;

    public PersonalItem() {
    }

    public int getPos() {
        return pos;
    }

    public int getRcyLeftImg() {
        return rcyLeftImg;
    }

    public String getRcyLeftTv() {
        return rcyLeftTv;
    }

    public String getRcyRightTvNum() {
        return rcyRightTvNum;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setRcyLeftImg(int rcyLeftImg) {
        this.rcyLeftImg = rcyLeftImg;
    }

    public void setRcyLeftTv(String rcyLeftTv) {
        this.rcyLeftTv = rcyLeftTv;
    }

    public void setRcyRightTvNum(String rcyRightTvNum) {
        this.rcyRightTvNum = rcyRightTvNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public PersonalItem(int rcyLeftImg, String rcyLeftTv, String rcyRightTvNum) {
        this.rcyLeftImg = rcyLeftImg;
        this.rcyLeftTv = rcyLeftTv;
        this.rcyRightTvNum = rcyRightTvNum;
    }

    public PersonalItem(int pos, int rcyLeftImg, String rcyLeftTv, String rcyRightTvNum) {
        this.pos = pos;
        this.rcyLeftImg = rcyLeftImg;
        this.rcyLeftTv = rcyLeftTv;
        this.rcyRightTvNum = rcyRightTvNum;
    }

    public PersonalItem(int rcyLeftImg, String rcyLeftTv, String rcyRightTvNum, int unReadNum) {
        this.rcyLeftImg = rcyLeftImg;
        this.rcyLeftTv = rcyLeftTv;
        this.rcyRightTvNum = rcyRightTvNum;
        this.unReadNum = unReadNum;
    }

    public PersonalItem(int pos, int rcyLeftImg, String rcyLeftTv, String rcyRightTvNum, int unReadNum) {
        this.pos = pos;
        this.rcyLeftImg = rcyLeftImg;
        this.rcyLeftTv = rcyLeftTv;
        this.rcyRightTvNum = rcyRightTvNum;
        this.unReadNum = unReadNum;
    }

}
