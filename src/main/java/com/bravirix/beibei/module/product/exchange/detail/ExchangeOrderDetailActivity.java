/*
 * Shows one exchange order. loadData passes the routed id to the presenter, and the presenter
 * calls back getDraworderSuccess with the fetched bean, which fills the layout. Goods of type 10
 * get a virtual card block with a copyable code, while other types show the empty container
 * instead. The status decides the status text and the bottom actions: 1 hides the bottom bar, 2
 * offers confirm receipt and logistics, and 3 shows the finish time. Confirming receipt goes back
 * through the presenter, whose success callback refetches the order and posts a status change
 * event.
 */
package com.bravirix.beibei.module.product.exchange.detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.Gravity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.ExchangeOrderDetailBean;
import com.bravirix.beibei.event.ExchangeOrderStatusChangeEvent;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.product.exchange.detail.presenter.ExchangeOrderDetailPresenter;
import com.bravirix.beibei.module.product.exchange.detail.presenter.ExchangeOrderDetailViewer;
import com.bravirix.beibei.popup.SystemMessagePopup;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.utils.GlideUtils;
import com.bravirix.beibei.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

@Route(path = ARouterPath.ExchangeOrderDetail)
public class ExchangeOrderDetailActivity extends BaseBarActivity implements ExchangeOrderDetailViewer {
    @PresenterLifeCycle
    ExchangeOrderDetailPresenter presenter = new ExchangeOrderDetailPresenter(this);

    /**
     * Set from the launching intent's "id" extra by the matching ISyringe. It is used for the
     * first load and again for the refetch after confirmation.
     */
    @Autowired
    String id;

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exchange_order_detail);
        setTitle(R.string.exchange_detail_text);
    }

    @Override
    protected void loadData() {
        // The result arrives later, on the main thread, in getDraworderSuccess. If the request
        // fails, no callback is made and the screen stays unfilled.
        presenter.getDraworder(id);
    }

    @Override
    public void getDraworderSuccess(ExchangeOrderDetailBean exchangeOrderDetailBean) {
        // Type 10 marks virtual card goods. The virtual block and the empty container are toggled
        // opposite to each other, so exactly one of them shows.
        bindView(R.id.virtual_container,exchangeOrderDetailBean.getGoods().getType()==10?true:false);
        if(exchangeOrderDetailBean.getGoods().getType()==10){
            bindText(R.id.virtual_card_number,"卡号："+exchangeOrderDetailBean.getVirtualCard().getNumber());
            bindText(R.id.virtual_exchange_code,"兑换码："+exchangeOrderDetailBean.getVirtualCard().getKey());
            // Copies the card key, which is the exchange code, as plain text. The card number is
            // not copied.
            bindView(R.id.btn_virtual_copy_code, v -> {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", exchangeOrderDetailBean.getVirtualCard().getKey());
                cmb.setPrimaryClip(mClipData);
                ToastUtil.showToast(getString(R.string.copy_success));
            });
            bindView(R.id.empty_container,false);
        }else {
            bindView(R.id.empty_container,true);
        }
        // Status 1 maps to unSend and 2 to unReceived. Any other value, including 3, falls through
        // to confirm_received.
        bindText(R.id.status_text,getString(exchangeOrderDetailBean.getStatus()==1?R.string.unSend:exchangeOrderDetailBean.getStatus()==2?R.string.unReceived:R.string.confirm_received));
        GlideUtils.loadImage(this,exchangeOrderDetailBean.getGoods().getThumb(),bindView(R.id.product_img));
        bindText(R.id.product_name,exchangeOrderDetailBean.getGoods().getName());
        bindText(R.id.txt_line_amount,exchangeOrderDetailBean.getGoods().getLinePrice());
        bindText(R.id.txt_price_value,exchangeOrderDetailBean.getGoods().getTotalNumber());
        bindText(R.id.ticket_time,exchangeOrderDetailBean.getExchangeTime());
        bindText(R.id.winning_code,exchangeOrderDetailBean.getLotteryNumber());
        bindText(R.id.winning_date,exchangeOrderDetailBean.getLotteryTime());
        bindText(R.id.lottery_exchange_code,exchangeOrderDetailBean.getCheckCode());
        // The finish-time line is visible only at status 3. The bottom bar is hidden only at
        // status 1.
        bindView(R.id.order_over_time,exchangeOrderDetailBean.getStatus()==3?true:false);
        bindView(R.id.bottom_container,exchangeOrderDetailBean.getStatus()!=1?true:false);
        // At status 2 the receive button shows, and logistics is visible only for non-virtual
        // goods; for example, type 10 hides it. Status values other than 2 or 3 leave both buttons
        // as they were.
        if(exchangeOrderDetailBean.getStatus()==2){
            bindView(R.id.confirm_received,true);
            bindView(R.id.check_logistics,exchangeOrderDetailBean.getGoods().getType()!=10?true:false);
            // The logistics page receives the bean's orderId under "orderId", not the routed id.
            bindView(R.id.check_logistics,v -> ARouter.getInstance().build(ARouterPath.LogisticsInformationDetail).withString("orderId", exchangeOrderDetailBean.getOrderId()).navigation());
            bindView(R.id.confirm_received, v -> {
                // Each tap builds a new popup. Its confirm click sends the bean's orderId to the
                // presenter and then dismisses the popup.
                SystemMessagePopup systemMessagePopup = new SystemMessagePopup(this);
                systemMessagePopup.setPopupGravity(Gravity.CENTER).showPopupWindow();
                systemMessagePopup.setMessageText("确定收货吗？");
                systemMessagePopup.setConfirmClick(confirmView -> {
                    presenter.getDrawOrderConfirm(exchangeOrderDetailBean.getOrderId());
                    systemMessagePopup.dismiss();
                });
            });
        }else if(exchangeOrderDetailBean.getStatus()==3){
            bindView(R.id.confirm_received,false);
            bindView(R.id.check_logistics,exchangeOrderDetailBean.getGoods().getType()!=10?true:false);
            // Replaces the line's text with a label plus the finish time. Its visibility was
            // already set above from the same status check.
            bindText(R.id.order_over_time,"交易完成时间："+exchangeOrderDetailBean.getFinishedTime());
            bindView(R.id.check_logistics,v -> ARouter.getInstance().build(ARouterPath.LogisticsInformationDetail).withString("orderId", exchangeOrderDetailBean.getOrderId()).navigation());
        }

        bindText(R.id.order_number,"订单编号："+exchangeOrderDetailBean.getOrderId());
        bindText(R.id.receiving_information_name,exchangeOrderDetailBean.getAddress().getContactName());
        bindText(R.id.receiving_information_number,exchangeOrderDetailBean.getAddress().getContactNumber());
        // The address parts are joined with no separator, so province "A" and city "B" become "AB"
        // followed by county and street.
        bindText(R.id.receiving_information_address,exchangeOrderDetailBean.getAddress().getProvince()+exchangeOrderDetailBean.getAddress().getCity()+exchangeOrderDetailBean.getAddress().getCounty()+exchangeOrderDetailBean.getAddress().getAddress());
    }

    /**
     * Refetch the same order instead of patching the bean, so the screen shows the server's new
     * status; the order lists behind follow through the status change event.
     */
    @Override
    public void getDrawOrderConfirmSuccess() {
        presenter.getDraworder(id);
        EventBus.getDefault().post(new ExchangeOrderStatusChangeEvent());
    }
}
