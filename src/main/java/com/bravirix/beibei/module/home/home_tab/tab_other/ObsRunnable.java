package com.bravirix.beibei.module.home.home_tab.tab_other;

/**
 * * The interface Obs runnable.
 *
 * @param <T> the type parameter
 */
public interface ObsRunnable<T> {

    /**
     * Run.
     *
     * @param data the data
     */
    void run(T data);
}
