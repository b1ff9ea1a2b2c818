/*
 * Event pairing an int type with the chosen AddressBean, both set at construction, with
 * Lombok-generated accessors.
 */
package com.bravirix.beibei.event;

import com.bravirix.beibei.entity.AddressBean;

import lombok.Data;

@Data
public class ChooseAddressEvent {//选择收货地址
    private int type;
    private AddressBean addressBean;

    public ChooseAddressEvent(int type, AddressBean addressBean) {
        this.type = type;
        this.addressBean = addressBean;
    }
}
