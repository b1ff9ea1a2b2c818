/*
 * Told which of the two address requests succeeded: adding a new address or editing an existing
 * one.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.framework.mvp.Viewer;

public interface EditAddressViewer extends Viewer {
    /**
     * 添加成功
     */
    void addSuccess();

    /**
     * 修改成功
     */
    void editSuccess();
}
