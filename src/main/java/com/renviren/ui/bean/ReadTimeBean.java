/*
 * Plain holder for a read time, an RxJava Disposable and a bargain id; the three-argument
 * constructor sets all three, while the empty one leaves 0, null and 0.
 */
package com.renviren.ui.bean;

import io.reactivex.disposables.Disposable;

public class ReadTimeBean {
    public long readTime;
    /**
     * Kept next to the time so whoever holds this bean can reach the subscription.
     */
    public Disposable disposable;
    public int bargainId;
    public ReadTimeBean() {
    }
    public ReadTimeBean(long time, Disposable d, int bargainId) {
        readTime = time;
        disposable = d;
        this.bargainId = bargainId;
    }

    public int getBargainId() {
        return bargainId;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setBargainId(int bargainId) {
        this.bargainId = bargainId;
    }

    public void setDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }
}
