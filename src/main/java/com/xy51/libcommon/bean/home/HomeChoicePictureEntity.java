package com.xy51.libcommon.bean.home;

import com.xy51.libcommon.bean.CartoonBean;
import com.xy51.libcommon.bean.CartoonImageBean;

import java.util.List;

/** getSelectedResource: a page of selected pictures, with the animations and albums beside it. */
public class HomeChoicePictureEntity {
    public long count;
    public List<CartoonImageBean> selectedResource;
    public List<CartoonBean> selectedAnimation;
    public List<ChoiceAlbumBean> selectedAlbumPlaning;

    public long getCount() { return count; }
    public List<CartoonImageBean> getSelectedResource() { return selectedResource; }
    public List<CartoonBean> getSelectedAnimation() { return selectedAnimation; }
    public List<ChoiceAlbumBean> getSelectedAlbumPlaning() { return selectedAlbumPlaning; }
}
