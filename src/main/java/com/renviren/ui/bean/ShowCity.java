/*
 * Copies a CityBean's code, id, name, parent code and type into a picker item whose shown text is
 * the city name.
 */
package com.renviren.ui.bean;

import com.xy51.libcommon.bean.CityBean;

import com.contrarywind.interfaces.IPickerViewData;

public class ShowCity extends CityBean implements IPickerViewData {

    public ShowCity(CityBean from) {
        setCode(from.getCode());
        setId(from.getId());
        setName(from.getName());
        setParentCode(from.getParentCode());
        setType(from.getType());
    }


    @Override
    public String getPickerViewText() {
        return this.getName();
    }
}
