/*
 * Sends three address requests through Network.getApi(): fetch the list, delete one entry, and
 * mark one as default. Each runs on the io scheduler, delivers on the Android main thread, and
 * registers its Disposable with the base class's rxManager. A result reaches the viewer only while
 * getViewer() is non-null, and a failure calls no viewer method at all.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.entity.AddressBean;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AddressListPresenter extends BaseViewPresenter<AddressListViewer> {
    public AddressListPresenter(AddressListViewer viewer) {
        super(viewer);
    }


    public void getAddressList(){
        rxManager.add(Network.getApi().getAddressList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AddressBean>>() {
                    @Override
                    public void accept(List<AddressBean> addressBeanList) throws Exception {
                        // If getViewer() is null when the list arrives, the list is dropped.
                        if (getViewer() != null) {
                            getViewer().setAddressList(addressBeanList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    /**
     * The position is not sent to the server; it is handed back unchanged to deleteSuccess so the
     * view can act on that row.
     */
    public void getDeleteAddress(String id, int position){
        rxManager.add(Network.getApi().getDeleteAddress(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEntity -> {
                    if (getViewer() != null) {
                        getViewer().deleteSuccess(position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }


    /**
     * Follows the same pattern as getDeleteAddress: only id goes in the request, and position
     * comes back through addressDefaultSuccess on success.
     */
    public void getAddressDefault(String id, int position){
        rxManager.add(Network.getApi().getAddressDefault(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseEntity -> {
                    if (getViewer() != null) {
                        getViewer().addressDefaultSuccess(position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    @Override
    public void willDestroy() {

    }
}
