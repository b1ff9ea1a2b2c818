/*
 * Event carrying only an int type, with Lombok-generated accessors.
 */
package com.bravirix.beibei.event;

import lombok.Data;

@Data
public class DrawEvent {
    private int type;

    public DrawEvent(int type) {
        this.type = type;
    }
}
