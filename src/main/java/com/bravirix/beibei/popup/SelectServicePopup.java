/*
 * Offers two customer-service routes and a cancel view. One route opens the Contact screen through
 * ARouter, the other starts a chat via ServiceUtils with the host activity. Each of the three
 * views dismisses the popup after acting.
 */
package com.bravirix.beibei.popup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.R;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.utils.ServiceUtils;

import razerdp.basepopup.BasePopupWindow;

public class SelectServicePopup extends BasePopupWindow {
    /**
     * Kept for startChat, which is given the FragmentActivity.
     */
    private FragmentActivity activity;

    public SelectServicePopup(FragmentActivity context) {
        super(context);
        setContentView(R.layout.popup_select_service);
        this.activity = context;
        getContentView().findViewById(R.id.wechat_service).setOnClickListener(v -> {
            ARouter.getInstance().build(ARouterPath.Contact).navigation();
            dismiss();
        });
        getContentView().findViewById(R.id.online_service).setOnClickListener(v -> {
            new ServiceUtils().startChat(activity);
            dismiss();
        });
        getContentView().findViewById(R.id.popup_cancel).setOnClickListener(v -> {
            dismiss();
        });
    }

}
