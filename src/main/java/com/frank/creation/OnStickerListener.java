/*
 * Events a sticker item sends to its host; onViewChanged and onMirrorEdit default to no-ops, so
 * implementers need only handle delete, focus and double-click.
 */
package com.frank.creation;

import androidx.annotation.Keep;

import com.frank.creation.view.StickerItem;

@Keep
public interface OnStickerListener {

    /**
     * 控件坐标改变
     */
    default void onViewChanged() {}

    void onDelete(StickerItem item);

    /**
     * 控件是否获得焦点（放到最前面）
     *
     * @param item
     */
    void onFocus(StickerItem item);


    default void onMirrorEdit(StickerItem item) {}

    void onDoubleClick(StickerItem item);
}
