package com.bravirix.beibei.module.home.home_tab.tab_view;

import androidx.fragment.app.Fragment;

import java.io.Serializable;

/**
 * * The type Fragment package.
 *
 * @param <T> the type parameter
 */
public class FragmentPackage<T> implements Serializable {

    /**
     * The Data.
     */
    public T data;
    /**
     * The Fragment class.
     */
    public Class<? extends Fragment> fragmentClass;
    /**
     * The Sensors event.
     */
    public String sensorsEvent;

    /**
     * Instantiates a new Fragment package.
     *
     * @param data          the data
     * @param fragmentClass the fragment class
     * @param sensorsEvent  the sensors event
     */
    public FragmentPackage(T data, Class<? extends Fragment> fragmentClass, String sensorsEvent) {
        // The data and fragment class are stored as given; the fragment itself is only created
        // later from fragmentClass.
        this.data = data;
        this.fragmentClass = fragmentClass;
        this.sensorsEvent = sensorsEvent;
    }
}
