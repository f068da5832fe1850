/*
 * Holds one order record as plain public fields with matching getters and setters. Nothing is
 * computed or checked, so any value a caller or the JSON parser stores is returned unchanged. Gson
 * fills the fields by matching JSON keys to field names, and other code reads them either directly
 * or through the accessors.
 */
package com.xy51.libcommon.bean;

import com.google.gson.annotations.SerializedName;

public class OrderBean {

    public int albumId;
    public int id;
    /**
     * Pins the JSON key to "newPaySign" even if the field is later renamed. Because the type is
     * Object, Gson stores whatever shape the JSON has there: a String for a string, a Double for a
     * number, a map for a nested object.
     */
    @SerializedName("newPaySign")
    public Object newPaySign;
    public double orderAmount;
    public String orderNotifyUrl;
    public String orderSpbillCreateIp;
    public int orderStatus;
    public String orderSubject;
    public long orderTimeStart;
    public String orderTradeNo;
    public int orderTradeType;
    public int userId;

    public int getAlbumId() {
        return albumId;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the Object that Gson stored, so callers must check its runtime type before casting
     * it.
     */
    public Object getNewPaySign() {
        return newPaySign;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderNotifyUrl() {
        return orderNotifyUrl;
    }

    public String getOrderSpbillCreateIp() {
        return orderSpbillCreateIp;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderSubject() {
        return orderSubject;
    }

    public long getOrderTimeStart() {
        return orderTimeStart;
    }

    public String getOrderTradeNo() {
        return orderTradeNo;
    }

    public int getOrderTradeType() {
        return orderTradeType;
    }

    public int getUserId() {
        return userId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNewPaySign(Object newPaySign) {
        this.newPaySign = newPaySign;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderNotifyUrl(String orderNotifyUrl) {
        this.orderNotifyUrl = orderNotifyUrl;
    }

    public void setOrderSpbillCreateIp(String orderSpbillCreateIp) {
        this.orderSpbillCreateIp = orderSpbillCreateIp;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderSubject(String orderSubject) {
        this.orderSubject = orderSubject;
    }

    public void setOrderTimeStart(long orderTimeStart) {
        this.orderTimeStart = orderTimeStart;
    }

    public void setOrderTradeNo(String orderTradeNo) {
        this.orderTradeNo = orderTradeNo;
    }

    public void setOrderTradeType(int orderTradeType) {
        this.orderTradeType = orderTradeType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
