/*
 * Adds nothing to Viewer; it serves only as the view type of AccountBalancePresenter.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.framework.mvp.Viewer;

public interface AccountBalanceViewer extends Viewer {
}
