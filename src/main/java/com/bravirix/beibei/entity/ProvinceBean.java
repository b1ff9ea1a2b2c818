package com.bravirix.beibei.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

import lombok.Data;

/**
 * One province of assets/province.json: {"name", "cityList": [{"name", "area": [..]}]}. Its
 * name is the text the area picker shows.
 */
@Data
public class ProvinceBean implements IPickerViewData {
    private String name;
    private List<CityBean> cityList;

    /**
     * This is the picker label for the province. CityBean does not implement IPickerViewData, so
     * it offers no such text.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    @Data
    public static class CityBean {
        private String name;
        private List<String> area;
    }
}
