package com.bravirix.beibei.module.home.home_tab.tab_other;

import android.os.Bundle;

/**
 * * The interface Args update.
 */
public interface ArgumentsUpdateControl {

    /**
     * Update arguments.
     *
     * @param bundle the bundle
     */
    void updateArguments(Bundle bundle);
}
