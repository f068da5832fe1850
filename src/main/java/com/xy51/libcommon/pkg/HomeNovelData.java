/*
 * Groups four book lists for a novel home screen: editor recommendations, guess-like books, hot
 * new books and planting info. Each list is a public field with matching accessors.
 */
package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.book.EBookBean;

import java.util.List;

public class HomeNovelData {
    public List<EBookBean> editRecommend;
    public List<EBookBean> guessLike;
    public List<EBookBean> hotNewBook;
    public List<EBookBean> plantingInfo;

    public List<EBookBean> getEditRecommend() {
        return editRecommend;
    }

    public List<EBookBean> getGuessLike() {
        return guessLike;
    }

    public List<EBookBean> getHotNewBook() {
        return hotNewBook;
    }

    /**
     * Returns List<?> rather than List<EBookBean>, so callers must cast each element to EBookBean,
     * even though the setter accepts only EBookBean lists.
     */
    public List<?> getPlantingInfo() {
        return plantingInfo;
    }

    public void setEditRecommend(List<EBookBean> editRecommend) {
        this.editRecommend = editRecommend;
    }

    public void setGuessLike(List<EBookBean> guessLike) {
        this.guessLike = guessLike;
    }

    public void setHotNewBook(List<EBookBean> hotNewBook) {
        this.hotNewBook = hotNewBook;
    }

    public void setPlantingInfo(List<EBookBean> plantingInfo) {
        this.plantingInfo = plantingInfo;
    }
}
