/*
 * Plain holder for one video resource entry: a double amount, a content path, an int freeFlag, an
 * id, and a period name and number. Each accessor only reads or writes its own field; freeFlag is
 * kept as a raw int and nothing here interprets its values, so callers decide what they mean.
 */
package com.xy51.libcommon.pkg;

public class VideoResourceBean {
    public double amount;
    public String contentUrlPath;
    public int freeFlag;
    public int id;
    public String periodName;
    public int periodNumber;

    public double getAmount() {
        return amount;
    }

    public String getContentUrlPath() {
        return contentUrlPath;
    }

    public int getFreeFlag() {
        return freeFlag;
    }

    public int getId() {
        return id;
    }

    public String getPeriodName() {
        return periodName;
    }

    public int getPeriodNumber() {
        return periodNumber;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setContentUrlPath(String contentUrlPath) {
        this.contentUrlPath = contentUrlPath;
    }

    public void setFreeFlag(int freeFlag) {
        this.freeFlag = freeFlag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public void setPeriodNumber(int periodNumber) {
        this.periodNumber = periodNumber;
    }

}
