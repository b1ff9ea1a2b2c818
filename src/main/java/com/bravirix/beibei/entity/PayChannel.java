package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class PayChannel {
    private String channelName;
    /**
     * An int, not an image; whatever the number means is decided by the caller.
     */
    private int channelImage;

    public PayChannel(String channelName, int channelImage) {
        this.channelName = channelName;
        this.channelImage = channelImage;
    }
}
