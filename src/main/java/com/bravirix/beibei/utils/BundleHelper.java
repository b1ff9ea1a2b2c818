package com.bravirix.beibei.utils;

import android.os.Bundle;

import java.io.Serializable;

/**
 * Chains puts on one Bundle; get() hands back that same Bundle.
 */
public class BundleHelper {

    private final Bundle bundle;

    private BundleHelper(Bundle bundle) {
        this.bundle = bundle;
    }

    public static BundleHelper create() {
        // Starts from a new, empty Bundle.
        return new BundleHelper(new Bundle());
    }

    /**
     * Writes into the given Bundle itself, not a copy; a null one starts an empty Bundle.
     */
    public static BundleHelper create(Bundle bundle) {
        return new BundleHelper(bundle == null ? new Bundle() : bundle);
    }

    public BundleHelper putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleHelper putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    /**
     * On equal keys the values of the given Bundle win; a null Bundle adds nothing.
     */
    public BundleHelper putAll(Bundle other) {
        if (other != null) {
            bundle.putAll(other);
        }
        return this;
    }

    /**
     * The same Bundle, not a copy: later puts through this helper change it.
     */
    public Bundle get() {
        return bundle;
    }
}
