/*
 * Pairs a payment channel's display name with an int image value, both set through the
 * constructor.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class PayChannel {
    private String channelName;
    private int channelImage;

    public PayChannel(String channelName, int channelImage) {
        this.channelName = channelName;
        this.channelImage = channelImage;
    }
}
