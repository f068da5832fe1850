/*
 * Callback contract for a multi-page editor host. It adds page-switch and whole-page deletion
 * events to the inherited sticker callbacks, and re-declares onDelete and onFocus with identical
 * signatures, so one implementation serves both.
 */
package com.frank.creation;

import androidx.annotation.Keep;

import com.frank.creation.bean.PaperBean;
import com.frank.creation.view.StickerItem;

@Keep
public interface OnCreationListener extends OnStickerListener {


    /**
     * 选中View改变的回调
     *
     * @param currentIndex 当前选中View的索引
     */
    void onPageChange(int currentIndex);

    void onDelete(StickerItem item);

    /**
     * 控件是否获得焦点（放到最前面）
     *
     * @param item
     */
    void onFocus(StickerItem item);

    /**
     * 删除整个View的回调
     *
     * @param view
     */
    void onPagerDelete(PaperBean view);

}
