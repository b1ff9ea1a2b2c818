/*
 * Adds nothing to Viewer; it serves only as the view type of BindBankCardPresenter.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.framework.mvp.Viewer;

public interface BindBankCardViewer extends Viewer {
}
