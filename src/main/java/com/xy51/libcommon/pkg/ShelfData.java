/*
 * Holds a user's book shelf list and a count. The count is stored on its own and is not derived
 * from the list size.
 */
package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.book.EBookBean;

import java.util.List;

public class ShelfData {
    public int count;
    public List<EBookBean> userShelfList;

    public int getCount() {
        return count;
    }

    public List<EBookBean> getUserShelfList() {
        return userShelfList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUserShelfList(List<EBookBean> userShelfList) {
        this.userShelfList = userShelfList;
    }
}
