/*
 * Event with no fields, so its class is the only information it carries.
 */
package com.bravirix.beibei.event;

public class LoginEvent {


    public LoginEvent() {

    }

}
