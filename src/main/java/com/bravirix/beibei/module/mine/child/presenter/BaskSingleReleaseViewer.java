/*
 * Told once a share request succeeds, whether or not images were sent.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.framework.mvp.Viewer;

public interface BaskSingleReleaseViewer extends Viewer {

    /**
     * 晒单分享成功
     */
    void getDrawOrderShareSuccess();
}
