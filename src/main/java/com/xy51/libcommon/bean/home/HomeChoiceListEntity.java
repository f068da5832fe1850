/*
 * Holds two selection lists, ChoiceAlbumBean entries in selectedAlbumPlaning and CartoonBean
 * entries in selectedAnimation, behind plain accessors.
 */
package com.xy51.libcommon.bean.home;

import com.xy51.libcommon.bean.CartoonBean;

import java.util.List;

public class HomeChoiceListEntity {

    public List<ChoiceAlbumBean> selectedAlbumPlaning;
    public List<CartoonBean> selectedAnimation;

    public List<ChoiceAlbumBean> getSelectedAlbumPlaning() {
        return selectedAlbumPlaning;
    }

    public void setSelectedAlbumPlaning(List<ChoiceAlbumBean> selectedAlbumPlaning) {
        this.selectedAlbumPlaning = selectedAlbumPlaning;
    }

    public List<CartoonBean> getSelectedAnimation() {
        return selectedAnimation;
    }

    public void setSelectedAnimation(List<CartoonBean> selectedAnimation) {
        this.selectedAnimation = selectedAnimation;
    }

    /**
     * Prints selectedAnimation before selectedAlbumPlaning, the reverse of field order. It embeds
     * each list's own toString, so a null list shows as a bare null.
     */
    @Override
    public String toString() {
        return "{" +
                "\"selectedAnimation\":" + selectedAnimation +
                ",\"selectedAlbumPlaning\":" + selectedAlbumPlaning +
                '}';
    }
}
