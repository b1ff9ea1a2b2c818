/*
 * Creates or updates an address. Both requests put the same seven fields (truename, addTel,
 * province, city, county, address, isDefault) into a Params body, and the edit request also passes
 * the address id as a separate argument. A loading dialog opens before each request. A failure
 * dismisses it and calls no viewer method. On success, while getViewer() is non-null, the dialog
 * is dismissed and addSuccess or editSuccess follows.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.services.Params;
import com.bravirix.beibei.widget.loading.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class EditAddressPresenter extends BaseViewPresenter<EditAddressViewer> {
    public EditAddressPresenter(EditAddressViewer viewer) {
        super(viewer);
    }


    public void getAddAddress(String truename, String addTel, String province, String city, String county, String address, boolean isDefault){
        LoadingDialog.showLoading(getActivity(), false);
        Params params = new Params();
        params.put("truename", truename);
        params.put("addTel", addTel);
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("address", address);
        // isDefault goes in as a boolean, unlike the string fields; how it is written into the
        // body is decided by Params.buildPostBody.
        params.put("isDefault", isDefault);
        rxManager.add(Network.getApi().getAddAddress(params.buildPostBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEntity -> {
                    if (getViewer() != null) {
                        // The dialog is dismissed before the viewer callback, so it is already
                        // closed when addSuccess runs.
                        LoadingDialog.dismissLoading();
                        getViewer().addSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.dismissLoading();
                    }
                }));
    }

    /**
     * Works like getAddAddress, except that id is passed to getEditAddress outside the body and
     * success calls editSuccess.
     */
    public void getEditAddress(String id, String truename, String addTel, String province, String city, String county, String address, boolean isDefault){
        LoadingDialog.showLoading(getActivity(), false);
        Params params = new Params();
        params.put("truename", truename);
        params.put("addTel", addTel);
        params.put("province", province);
        params.put("city", city);
        params.put("county", county);
        params.put("address", address);
        params.put("isDefault", isDefault);
        rxManager.add(Network.getApi().getEditAddress(id,params.buildPostBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEntity -> {
                    if (getViewer() != null) {
                        LoadingDialog.dismissLoading();
                        getViewer().editSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.dismissLoading();
                    }
                }));
    }

    @Override
    public void willDestroy() {

    }
}
