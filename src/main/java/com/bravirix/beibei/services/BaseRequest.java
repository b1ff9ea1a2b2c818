/*
 * Exposes the base URL, read once from AppGlobalConfig when this class initializes.
 */
package com.bravirix.beibei.services;

public class BaseRequest {

    public static final String baseUrl = AppGlobalConfig.getInstance().getBaseUrl();
}
