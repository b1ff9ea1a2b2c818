/*
 * Event pairing an int position with a String id, with Lombok-generated accessors.
 */
package com.bravirix.beibei.event;

import lombok.Data;

@Data
public class SwitchPositionEvent {
    private int position;
    private String id;

    public SwitchPositionEvent(int position, String id) {
        this.position = position;
        this.id = id;
    }
}
