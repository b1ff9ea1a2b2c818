package com.bravirix.beibei.entity;

import lombok.Data;

/**
 * A banner image; a type 2 banner opens page (a route path, optionally with a query) when tapped.
 */
@Data
public class BannersBean {
    private String thumbUrl;
    /**
     * Any type other than 2 leaves page unused when the banner is tapped.
     */
    private int type;
    private String page;
}
