/*
 * Copies a PostResBean's id, both image paths and sizes, file id, display type and timestamps into
 * a list item; fields not copied keep their defaults.
 */
package com.renviren.ui.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xy51.libcommon.bean.PostResBean;

public class PostResShowBean extends PostResBean implements MultiItemEntity {

    public PostResShowBean(PostResBean from) {

        setPostingsId(from.getPostingsId());

        setOriginalGraphPath(from.getOriginalGraphPath());
        setNarrowGraphPath(from.getNarrowGraphPath());

        setOriginalHeight(from.getOriginalHeight());
        setOriginalWidth(from.getOriginalWidth());

        setNarrowHeight(from.getNarrowHeight());
        setNarrowWidth(from.getNarrowWidth());

        setFileId(from.getFileId());

        setExhibitionType(from.getExhibitionType());

        setUpdateTime(from.getUpdateTime());

        setCreateTime(from.getCreateTime());
    }

    /**
     * Reports view type 0, so a multi-type adapter can give resources their own layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
