/*
 * Holds payment information as plain string fields. Lombok's @Data generates getters, setters,
 * equals, hashCode and toString. Because the field names keep snake_case, the accessors come out
 * as getMer_no, setMer_no and so on.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

/**
 * 支付信息
 */
@Data
public class PayInfoBean {
    private String create_ip;
    private String store_id;
    private String pay_extra;
    private String goods_name;
    private String mer_no;
    private String create_time;
    private String sign;
    private String mer_key;
    private String expire_time;
    private String notify_url;
    private String product_code;
    private String jump_scheme;
    private String version;
    private String accsplit_flag;
    private String return_url;
    private String clear_cycle;
    private String order_amt;
    private String sign_type;
    private String mer_order_no;
}
