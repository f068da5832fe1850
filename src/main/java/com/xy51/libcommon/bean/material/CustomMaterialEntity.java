/*
 * Wraps a list of MaterialListBean groups under the field datas, with a plain getter and setter.
 */
package com.xy51.libcommon.bean.material;

import java.util.List;

public class CustomMaterialEntity {

    public List<MaterialListBean> datas;

    public CustomMaterialEntity() {
    }

    public List<MaterialListBean> getDatas() {
        return datas;
    }

    public void setDatas(List<MaterialListBean> datas) {
        this.datas = datas;
    }
}
