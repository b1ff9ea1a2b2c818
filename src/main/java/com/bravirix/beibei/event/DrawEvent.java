package com.bravirix.beibei.event;

import lombok.Data;

@Data
public class DrawEvent {
    /**
     * Meaning of type values is set by senders and subscribers.
     */
    private int type;

    public DrawEvent(int type) {
        this.type = type;
    }
}
