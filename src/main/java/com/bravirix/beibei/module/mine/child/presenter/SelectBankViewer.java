/*
 * View contract for SelectBankPresenter; it adds no methods to Viewer.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.framework.mvp.Viewer;

public interface SelectBankViewer extends Viewer {
}
