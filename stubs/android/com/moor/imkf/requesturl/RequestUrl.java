/*
 * Stand-in for the 7moor customer-service SDK's RequestUrl (com.moor.imkf; a service, not served
 * by any registry): remembers which request base the app chose; this stand-in calls no server.
 */
package com.moor.imkf.requesturl;

public class RequestUrl {

    public static final int Tencent_REQUEST = 1;

    private static int requestBasic = Tencent_REQUEST;

    public static void setRequestBasic(int requestBasic) {
        RequestUrl.requestBasic = requestBasic;
    }
}
