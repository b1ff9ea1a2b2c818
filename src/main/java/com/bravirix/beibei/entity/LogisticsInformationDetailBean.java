package com.bravirix.beibei.entity;

import java.util.List;

import lombok.Data;

/**
 * The express tracking of one order: waybill number, courier (type, logo), the goods and the
 * tracking steps.
 */
@Data
public class LogisticsInformationDetailBean {
    private String number;//运单号
    private GoodsBean goods;
    private String logo;//快递公司图标
    private String type;//快递公司
    /**
     * The steps are kept in the order the reply lists them, and this class neither sorts nor
     * filters them.
     */
    private List<CourierListBean> list;

    @Data
    public static class GoodsBean {
        private String thumb;
        private String name;
    }
}
