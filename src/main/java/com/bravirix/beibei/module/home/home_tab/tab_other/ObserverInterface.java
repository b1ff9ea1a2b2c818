package com.bravirix.beibei.module.home.home_tab.tab_other;

/**
 * * The interface Observer interface.
 *
 * @param <T> the type parameter
 */
public interface ObserverInterface<T> {
    /**
     * Handle change.
     *
     * @param data the data
     */
    void handleChange(T data);

    /**
     * Register observe.
     *
     * @param tag      the tag
     * @param runnable the runnable
     */
    void registerObserve(String tag, ObsRunnable<T> runnable);

    /**
     * Unregister observe.
     *
     * @param tag the tag
     */
    void unregisterObserve(String tag);

    /**
     * Is empty boolean.
     *
     * @return the boolean
     */
    boolean isEmpty();

    /**
     * Clear.
     */
    void clear();
}
