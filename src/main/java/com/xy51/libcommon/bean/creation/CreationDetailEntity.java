/*
 * Pairs one CreateWorkListBean with a list of CreationComicPictureBean entries, both behind plain
 * accessors.
 */
package com.xy51.libcommon.bean.creation;

import java.util.List;

public class CreationDetailEntity {

    public CreateWorkListBean createWorkInfo;
    public List<CreationComicPictureBean> createWorkResource;

    public CreateWorkListBean getCreateWorkInfo() {
        return createWorkInfo;
    }

    public void setCreateWorkInfo(CreateWorkListBean createWorkInfo) {
        this.createWorkInfo = createWorkInfo;
    }

    /**
     * The plural-named accessors read and write the singular field createWorkResource. The list
     * stays null until something sets it.
     */
    public List<CreationComicPictureBean> getCreateWorkResources() {
        return createWorkResource;
    }

    public void setCreateWorkResources(List<CreationComicPictureBean> createWorkResources) {
        this.createWorkResource = createWorkResources;
    }


}
