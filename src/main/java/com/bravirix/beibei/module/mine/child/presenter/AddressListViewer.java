/*
 * Receives the address list from AddressListPresenter. It also receives the list position a caller
 * passed with a delete or set-default request, once that request succeeds.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.entity.AddressBean;
import com.bravirix.beibei.framework.mvp.Viewer;

import java.util.List;

public interface AddressListViewer extends Viewer {

    /**
     * 设置地址列表
     * @param mAddressBeanList
     */
    void setAddressList( List<AddressBean> mAddressBeanList);


    /**
     * 设置删除成功
     * @param position
     */
    void deleteSuccess( int position);

    /**
     * 设为默认地址成功
     * @param position
     */
    void addressDefaultSuccess( int position);
}
