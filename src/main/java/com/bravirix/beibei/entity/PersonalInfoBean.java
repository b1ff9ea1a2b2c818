package com.bravirix.beibei.entity;

import lombok.Data;

/**
 * 个人信息
 */
@Data
public class PersonalInfoBean {
    /**
     * id
     */
    private String id;

    /**
     * 昵称
     */
    private String nickname;

    /**
     * 性别
     */
    private int gender;

    /**
     * 省
     */
    private String province;

    /**
     * 市
     */
    private String city;

    /**
     * 头像
     */
    private String avatar;
}
