package com.bravirix.beibei.utils;

import java.util.Collection;

/**
 * Checks that accept null collections.
 */
public class CollectionUtils {

    /**
     * A null collection counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
