/*
 * Wraps another observer so that every change is delivered on the Android main thread and callers
 * can use int tags. Once the last tag is unregistered, it clears the wrapped observer and drops
 * it. After that, isEmpty is true and every call does nothing, which is what HomeTabObserver
 * checks before building a new instance.
 */
package com.bravirix.beibei.module.home.home_tab.tab_other;

import android.os.Handler;
import android.os.Looper;

/**
 * * The type Observer wrapper.
 *
 * @param <T> the type parameter
 */
public class ObserverWrapper<T> implements ObserverInterface<T> {

    private ObserverInterface<T> observeInterface;

    /**
     * Instantiates a new Observer wrapper.
     *
     * @param observeInterface the observe interface
     */
    public ObserverWrapper(ObserverInterface<T> observeInterface) {
        this.observeInterface = observeInterface;
    }

    /**
     * Handle change.
     */
    public void handleChange() {
        this.handleChange(null);
    }

    @Override
    public void handleChange(final T data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (observeInterface != null) {
                observeInterface.handleChange(data);
            }
        } else {
            // From any other thread the change is posted to the main looper. The null check is
            // repeated inside the lambda because clear may run before the posted task executes.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (observeInterface != null) {
                    observeInterface.handleChange(data);
                }
            });
        }
    }

    /**
     * Register observe.
     *
     * @param tag      the tag
     * @param runnable the runnable
     */
    public void registerObserve(int tag, ObsRunnable<T> runnable) {
        // Int tags become decimal strings, so tag 3 and tag "3" refer to the same registration.
        registerObserve(String.valueOf(tag), runnable);
    }

    @Override
    public void registerObserve(String tag, ObsRunnable<T> runnable) {
        if (observeInterface != null) {
            observeInterface.registerObserve(tag, runnable);
        }
    }

    /**
     * Unregister observe.
     *
     * @param tag the tag
     */
    public void unregisterObserve(int tag) {
        unregisterObserve(String.valueOf(tag));
    }

    @Override
    public void unregisterObserve(String tag) {
        if (observeInterface != null) {
            observeInterface.unregisterObserve(tag);
        }
        // Unregistering the last tag tears this wrapper down, so later registrations on the same
        // object are silently dropped.
        if (this.isEmpty()) {
            this.clear();
        }
    }

    @Override
    public boolean isEmpty() {
        return observeInterface == null || observeInterface.isEmpty();
    }

    @Override
    public void clear() {
        if (observeInterface != null) {
            observeInterface.clear();
        }
        observeInterface = null;
    }

}
