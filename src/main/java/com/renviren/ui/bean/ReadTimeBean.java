package com.renviren.ui.bean;

import k.a.x.c_2;

/**
 * Plain holder that stores values as given, with no checks. The no-arg form leaves read time and
 * bargain id at 0.
 */
public class ReadTimeBean {
    public long readTime;
    public c_2 disposable;
    public int bargainId;
    public ReadTimeBean() {
    }
    public ReadTimeBean(long time, c_2 d, int bargainId) {
        readTime = time;
        disposable = d;
        this.bargainId = bargainId;
    }

    public int getBargainId() {
        return bargainId;
    }

    public c_2 getDisposable() {
        return disposable;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setBargainId(int bargainId) {
        this.bargainId = bargainId;
    }

    public void setDisposable(c_2 disposable) {
        this.disposable = disposable;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}
