/*
 * Marker view contract for the detail screen; it adds no callbacks.
 */
package com.bravirix.beibei.module.mine.child.single.detail.presenter;

import com.bravirix.beibei.framework.mvp.Viewer;

public interface MineBaskInSingleDetailViewer extends Viewer {
}
