package com.bravirix.beibei.module.home.home_tab.tab_other;

/**
 * * The type Home tab observer.
 */
public class HomeTabObserver extends ObserverWrapper<String> {


    private static HomeTabObserver instance;


    private HomeTabObserver(ObserverInterface<String> observeInterface) {
        super(observeInterface);
    }

    /**
     * New instance home tab observer.
     *
     * @return the home tab observer
     */
    public static synchronized HomeTabObserver newInstance() {
        // A cached instance whose observers have all unregistered is replaced, so callers never
        // get back a wrapper left empty or cleared.
        if (instance == null || instance.isEmpty()) {
            instance = new HomeTabObserver(ObserverFactory.newInstance("HomeTabObserver"));
        }
        return instance;
    }

    @Override
    public void clear() {
        super.clear();
        // Dropping the singleton makes the next newInstance call rebuild it from the factory.
        instance = null;
    }
}
