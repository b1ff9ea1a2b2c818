package com.bravirix.beibei.module.home.home_tab.tab_view;

import android.text.TextUtils;

import com.bravirix.beibei.module.index.IndexFragment;

import java.util.HashMap;

/**
 * * The type Tag static map.
 */
public class TagStaticMap {

    private static HashMap<Class, String> tagMap = new HashMap<>();

    /**
     * The constant TAG_HOME.
     */
    public static final String TAG_HOME = "URL/home";

    static {
        // Only IndexFragment has a fixed tag, "URL/home", matching MenuTabInfo.TAG_HOME.
        tagMap.put(IndexFragment.class, TAG_HOME);
    }


    /**
     * Find tag name string.
     *
     * @param cls the cls
     * @return the string
     */
    public static String findTagName(Class cls) {
        String tag = tagMap.get(cls);
        if (TextUtils.isEmpty(tag)) {
            // Unmapped classes fall back to their fully qualified class name, so every fragment
            // class still gets a tag.
            tag = cls.getName();
        }
        return tag;
    }


}
