package com.bravirix.beibei.module.home.home_tab.tab_other;

import com.bravirix.beibei.utils.TextUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The type Observer factory.
 */
public class ObserverFactory {

    private static Map<String, ItemObserver> sObserveMap = new ConcurrentHashMap<>();

    /**
     * New instance obs item observer.
     *
     * @param <T> the type parameter
     * @param key the key
     * @return the obs item observer
     */
    public static <T> ItemObserver<T> newInstance(String key) {
        // Keys are shared: every caller with the same key gets the same observer, whatever type
        // parameter it asks for.
        ItemObserver<T> itemObserver = sObserveMap.get(key);
        if (itemObserver == null) {
            itemObserver = new ItemObserver<T>(key);
            sObserveMap.put(key, itemObserver);
        }
        return itemObserver;
    }

    /**
     * Unregister.
     *
     * @param tag the tag
     */
    public static void unregister(String tag) {
        // Removes the tag from every observer; an observer left empty stays in the map until it
        // clears itself.
        for (Map.Entry<String, ItemObserver> entry : sObserveMap.entrySet()) {
            if (entry.getValue() != null) {
                entry.getValue().unregisterObserve(tag);
            }
        }
    }

    public static void removeObserver(String key) {
        // An empty key is ignored, so nothing is removed for it.
        if (sObserveMap != null && !TextUtil.isEmpty(key)) {
            sObserveMap.remove(key);
        }
    }
}
