/*
 * Gathers a recommend feed page: a post list with its own count, a list of wheel entries, and a
 * SubjectData that holds topics. The count and the list are set separately, so postingsListCount
 * need not equal postingsList.size(). All members are public fields mirrored by plain accessors.
 */
package com.xy51.libcommon.pkg;

import com.xy51.libcommon.bean.PostingBean;
import com.xy51.libcommon.bean.home.WheelBean;

import java.util.List;

public class RecommendData {
    public int postingsListCount;
    public List<PostingBean> postingsList;
    public List<WheelBean> yfkjWheelPlantings;
    public SubjectData subject;

    public List<PostingBean> getPostingsList() {
        return postingsList;
    }

    public int getPostingsListCount() {
        return postingsListCount;
    }

    public SubjectData getSubject() {
        return subject;
    }

    public List<WheelBean> getYfkjWheelPlantings() {
        return yfkjWheelPlantings;
    }

    public void setPostingsList(List<PostingBean> postingsList) {
        this.postingsList = postingsList;
    }

    public void setPostingsListCount(int postingsListCount) {
        this.postingsListCount = postingsListCount;
    }

    public void setSubject(SubjectData subject) {
        this.subject = subject;
    }

    public void setYfkjWheelPlantings(List<WheelBean> yfkjWheelPlantings) {
        this.yfkjWheelPlantings = yfkjWheelPlantings;
    }
}
