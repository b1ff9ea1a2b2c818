/*
 * Holds one draw-time option; Lombok adds accessors and an all-fields constructor in declared
 * order.
 */
package com.bravirix.beibei.entity;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class DrawTimeChooseBean {
    private String afterTime;//distance的缩写格式
    private String minutes;
    private long extraTime;//和当前时间想减后所得,单位毫秒
}
