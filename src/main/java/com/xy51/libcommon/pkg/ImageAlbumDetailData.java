package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.CartoonImageBean;
import com.xy51.libcommon.bean.ImageAlbumBean;
import com.xy51.libcommon.bean.user.AppUser;

import java.util.List;

/** A picture collection with its owner and first pictures (getPicInfo). */
public class ImageAlbumDetailData {
    public ImageAlbumBean pictureCollection;
    public AppUser userInfo;
    public List<CartoonImageBean> resources;
    public int count;

    public ImageAlbumBean getPictureCollection() { return pictureCollection; }
    public AppUser getUserInfo() { return userInfo; }
    public List<CartoonImageBean> getResources() { return resources; }
    public int getCount() { return count; }
}
