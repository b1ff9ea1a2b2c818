/*
 * Marker view contract for LogisticsInformationPresenter that adds nothing to Viewer.
 */
package com.bravirix.beibei.module.message.child.presenter;

import com.bravirix.beibei.framework.mvp.Viewer;

public interface LogisticsInformationViewer extends Viewer {
}
