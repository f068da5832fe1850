package com.xy51.libcommon.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.xy51.libcommon.bean.home.AlbumItemInfoBean;

/** An animation type; the title row of its group in the fan-opera list. */
public class AnimType implements MultiItemEntity {
    public int id;
    public int parentId;
    public String name;

    public int getId() { return id; }
    public int getParentId() { return parentId; }
    public String getName() { return name; }

    @Override
    public int getItemType() {
        return AlbumItemInfoBean.TYPE_ALBUM_LIST_TITLE;
    }
}
