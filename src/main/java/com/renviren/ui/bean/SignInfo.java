/*
 * Plain result of a sign-in: flag, total days and points.
 */
package com.renviren.ui.bean;

public class SignInfo {

    /**
     * 是否已经签到
     */
    public boolean sign;
    /**
     * 总共签到的天数
     */
    public int dayCount;
    /**
     * 本次签到获得的积分
     */
    public int integral;

}
