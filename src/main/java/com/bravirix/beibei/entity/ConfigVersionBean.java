/*
 * Plain data holder for Android version settings; Lombok @Data generates accessors, equals,
 * hashCode and toString.
 */
package com.bravirix.beibei.entity;

import lombok.Data;

@Data
public class ConfigVersionBean {
    private String name;
    private String descript;
    private int androidVersion;
    private boolean androidMustUpgrade;
    private String androidDownloadUrl;
    private boolean androidDrawFlag;
}
