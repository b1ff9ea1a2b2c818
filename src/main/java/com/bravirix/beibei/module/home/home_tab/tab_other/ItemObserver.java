/*
 * Holds the callbacks registered under one key, each stored under its own tag, and runs all of
 * them when a change is dispatched. ObserverFactory creates and caches one instance per key and
 * forgets it once clear runs.
 */
package com.bravirix.beibei.module.home.home_tab.tab_other;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * * The type Item observer.
 *
 * @param <T> the type parameter
 */
public class ItemObserver<T> implements ObserverInterface<T> {

    /**
     * ConcurrentHashMap rejects null tags and runnables, and registering an existing tag replaces
     * its runnable.
     */
    private Map<String, ObsRunnable<T>> runnableMap = new ConcurrentHashMap<>();

    private String key;

    ItemObserver(String key) {
        this.key = key;
    }

    @Override
    public void handleChange(T data) {
        // A change that arrives with no listeners clears this observer, so a later
        // ObserverFactory.newInstance with the same key builds a fresh one.
        if (runnableMap.isEmpty()) {
            this.clear();
            return;
        }
        for (ObsRunnable<T> runnable : runnableMap.values()) {
            if (runnable != null) {
                runnable.run(data);
            }
        }
    }

    @Override
    public void registerObserve(String tag, ObsRunnable<T> runnable) {
        runnableMap.put(tag, runnable);
    }

    @Override
    public void unregisterObserve(String tag) {
        runnableMap.remove(tag);
    }

    @Override
    public boolean isEmpty() {
        return runnableMap.isEmpty();
    }

    @Override
    public void clear() {
        ObserverFactory.removeObserver(key);
        this.key = null;
        this.runnableMap.clear();
    }
}
