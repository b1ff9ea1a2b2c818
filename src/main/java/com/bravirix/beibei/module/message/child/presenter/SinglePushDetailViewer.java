/*
 * Marker view contract for SinglePushDetailPresenter that adds nothing to Viewer.
 */
package com.bravirix.beibei.module.message.child.presenter;

import com.bravirix.beibei.framework.mvp.Viewer;

public interface SinglePushDetailViewer extends Viewer {
}
