/*
 * Searches a list from the start and returns the index of the first element the caller's
 * comparator matches against a key, or -1 when none does.
 */
package com.bravirix.beibei.utils;

import java.util.List;

public class ListIndexFind {

    public static  <T, K> int findIndex(List<T> list, K key, ObjectCompare<T, K> compare) {
        if(list == null || key == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            // A null comparator never matches, so the result is then -1.
            if(compare != null && compare.compare(list.get(i), key)) {
                return i;
            }
        }
        return -1;
    }

    public interface ObjectCompare<T, K> {
        boolean compare(T t, K key);

    }
}
