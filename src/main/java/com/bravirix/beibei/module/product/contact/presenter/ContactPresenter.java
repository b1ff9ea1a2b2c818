/*
 * Builds the support contact text from the server WeChat ID string resource, adds three trailing
 * dots, and hands it to the viewer; destruction needs no cleanup.
 */
package com.bravirix.beibei.module.product.contact.presenter;

import com.bravirix.beibei.R;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;

public class ContactPresenter extends BaseViewPresenter<ContactViewer> {

    public ContactPresenter(ContactViewer contactViewer) {
        super(contactViewer);
    }

    //展示客服微信号
    public void getQrCodeAndWechatId(){
        viewer.showQrCodeAndId(getActivity().getString(R.string.server_wechat_id)+"...");
    }

    @Override
    public void willDestroy() {

    }
}
