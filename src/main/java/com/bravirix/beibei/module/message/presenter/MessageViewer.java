/*
 * Marker view contract for MessagePresenter that adds nothing to Viewer.
 */
package com.bravirix.beibei.module.message.presenter;

import com.bravirix.beibei.framework.mvp.Viewer;

public interface MessageViewer extends Viewer {
}
