/*
 * Marker view contract for SystemMessagePresenter that adds nothing to Viewer.
 */
package com.bravirix.beibei.module.message.child.presenter;

import com.bravirix.beibei.framework.mvp.Viewer;

public interface SystemMessageViewer extends Viewer {
}
