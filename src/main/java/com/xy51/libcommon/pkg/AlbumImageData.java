package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.AlbumImageBean;

import java.util.List;

/** A page of an album's pictures (getAlbumResource). */
public class AlbumImageData {
    public int count;
    public List<AlbumImageBean> albumResource;

    public int getCount() { return count; }
    public List<AlbumImageBean> getAlbumResource() { return albumResource; }
}
