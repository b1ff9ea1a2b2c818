/*
 * Shows one product order and lets the user act on it according to its status. setView binds the
 * views and reads orderId from the intent, loadData asks the presenter for that order, and
 * showOrderView chooses the delivery panel and the visible buttons and hints from the status
 * string. For unpaid orders it also starts a countdown to automatic closing. Taps record a
 * tracking point and open a confirmation popup or another screen, and confirmed actions go to the
 * presenter. The success callbacks post an OrderStatusChangeEvent for this order (1 deleted, 2
 * cancelled, 3 countdown expired, 4 received), then close the screen or redraw its buttons.
 */
package com.bravirix.beibei.module.product.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.entity.OrderDetailEntity;
import com.bravirix.beibei.entity.ProductDetailEntity;
import com.bravirix.beibei.event.OrderStatusChangeEvent;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.home.HomePageActivity;
import com.bravirix.beibei.module.message.child.LogisticsInformationDetailActivity;
import com.bravirix.beibei.module.product.order.adapter.OrderProductAdapter;
import com.bravirix.beibei.module.product.order.presenter.OrderDetailPresenter;
import com.bravirix.beibei.module.product.order.presenter.OrderDetailViewer;
import com.bravirix.beibei.popup.CancelOrderPopup;
import com.bravirix.beibei.popup.SystemMessagePopup;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.utils.CheckUtils;
import com.bravirix.beibei.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseBarActivity implements OrderDetailViewer, View.OnClickListener {
    public static final String ARGUMENT_ORDER_ID = "orderId";
    public static final String ARGUMENT_ORDER_STATUS = "status";
    /**
     * Order shown by this screen; set by the ARouter injector and again in setView, then passed to
     * every presenter call, posted event and navigation below.
     */
    @Autowired(name = ARGUMENT_ORDER_ID)
    String  orderId;
    private RecyclerView productRv;
    private ConstraintLayout statusCl;
    private TextView     orderStatusTv;
    private TextView     mPayHintTv;
    private ConstraintLayout addressCl;
    private ImageView        addressIv;
    private TextView         userNameTv;
    private TextView         phoneTv;
    private TextView         addressTv;
    private ConstraintLayout fareCl;
    private TextView         fareHintTv;
    private TextView         fareFreeHint;
    private TextView         fareTv;
    private TextView         orderPriceHintTv;
    private TextView         orderPriceTv;
    private TextView         realPaymentHintTv;
    private TextView         realPaymentTv;
    private TextView         orderCodeHintTv;
    private TextView         orderCodeTv;
    private TextView         orderDateHintTv;
    private TextView         orderDateTv;
    private TextView         mCloseHintTv;
    private ConstraintLayout mBottomCl;
    private TextView         mPayTv;
    private CardView         mBackHomeCv;
    private TextView         mDeleteOrderTv;
    private TextView         mConfirmReceivedTv;
    private TextView         mCheckLogisticsTv;
    private CountdownView    mCountdownView;
    private TextView         mPayHintEndTv;
    private TextView         mCancelOrderTv;
    private TextView         mUpdateAddressOrderTv;
    /**
     * The list given to orderProductAdapter in setView; showOrderView appends the order's goods
     * item to this same list.
     */
    private List<ProductDetailEntity> productList = new ArrayList<>();
    private OrderProductAdapter orderProductAdapter;
    /**
     * Built with this activity as its viewer, so the presenter is tied to the OrderDetailViewer
     * methods implemented here.
     */
    @PresenterLifeCycle
    OrderDetailPresenter                presenter = new OrderDetailPresenter(this);
    /**
     * Last order passed to showOrderView; the pay click reads the amount due from it, and it stays
     * null until the first order is shown.
     */
    private OrderDetailEntity mOrderDetailEntity;
    private ConstraintLayout  mLogisticsTypeCl;
    private ConstraintLayout  mSelfTakeTypeCl;
    private TextView          mSelfTakeAddressTv;
    private TextView          mSelfTakePhoneTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        // The layout is set first so that the views looked up below exist.
        setContentView(R.layout.activity_order_detail);
        setTitle(getString(R.string.order_detail_title));
        // Reads the id straight from the launching intent, overwriting any injected value; without
        // the extra, orderId becomes null and loadData requests with null.
        orderId = getIntent().getStringExtra(OrderDetailActivity.ARGUMENT_ORDER_ID);
        statusCl = bindView(R.id.status_cl);
        orderStatusTv = bindView(R.id.order_status_tv);
        mPayHintTv = bindView(R.id.pay_hint_tv);
        addressCl = bindView(R.id.address_cl);
        addressIv = bindView(R.id.address_iv);
        userNameTv = bindView(R.id.user_name_tv);
        phoneTv = bindView(R.id.phone_tv);
        addressTv = bindView(R.id.address_tv);
        productRv = bindView(R.id.product_rv);
        fareCl = bindView(R.id.fare_cl);
        fareHintTv = bindView(R.id.fare_hint_tv);
        fareFreeHint = bindView(R.id.fare_free_hint);
        fareTv = bindView(R.id.fare_tv);
        orderPriceHintTv = bindView(R.id.order_price_hint_tv);
        orderPriceTv = bindView(R.id.order_price_tv);
        realPaymentHintTv = bindView(R.id.real_payment_hint_tv);
        realPaymentTv = bindView(R.id.real_payment_tv);
        orderCodeHintTv = bindView(R.id.order_code_hint_tv);
        orderCodeTv = bindView(R.id.order_code_tv);
        orderDateHintTv = bindView(R.id.order_date_hint_tv);
        orderDateTv = bindView(R.id.order_date_tv);
        mBottomCl = bindView(R.id.bottom_cl);
        mPayTv = bindView(R.id.pay_tv);
        mCloseHintTv = bindView(R.id.close_hint_tv);
        mBackHomeCv = bindView(R.id.back_home_cv);
        mDeleteOrderTv = bindView(R.id.delete_order_tv);
        mDeleteOrderTv.setOnClickListener(this);
        mUpdateAddressOrderTv = bindView(R.id.update_address_order_tv);
        mUpdateAddressOrderTv.setOnClickListener(this);
        mConfirmReceivedTv = bindView(R.id.confirm_received_tv);
        mCheckLogisticsTv = bindView(R.id.check_logistics_tv);
        mBackHomeCv.setOnClickListener(this);
        mConfirmReceivedTv.setOnClickListener(this);
        mCheckLogisticsTv.setOnClickListener(this);
        mPayTv.setOnClickListener(this);
        mCancelOrderTv = bindView(R.id.cancel_order_tv);
        mCancelOrderTv.setOnClickListener(this);
        productRv.setLayoutManager(new LinearLayoutManager(this));
        mCountdownView = bindView(R.id.countdown_view);
        mPayHintEndTv = bindView(R.id.pay_hint_end_tv);
        mLogisticsTypeCl = bindView(R.id.logistics_type_cl);
        mSelfTakeTypeCl = bindView(R.id.self_take_type_cl);
        mSelfTakeAddressTv = bindView(R.id.self_take_address_tv);
        mSelfTakePhoneTv = bindView(R.id.self_take_phone_tv);
        // The adapter starts with the still-empty productList; showOrderView fills the same list
        // and passes it again through setList.
        orderProductAdapter = new OrderProductAdapter(productList);
        productRv.setAdapter(orderProductAdapter);
    }

    @Override
    protected void loadData() {
        // Requests the order for the id read in setView; a loaded order is drawn by showOrderView.
        presenter.loadOrderDetail(orderId);
    }

    /**
     * Draws a loaded order in three passes: the delivery panel from the logistics mode, the
     * buttons and texts for the status string, then the fields shared by all statuses. Mode 1
     * shows the pickup panel and mode 2 the delivery address; any other mode leaves both panels as
     * the layout set them.
     */
    @Override
    public void showOrderView(OrderDetailEntity orderDetailEntity) {
        // Kept so the pay button can read the amount due later.
        this.mOrderDetailEntity = orderDetailEntity;
        if (orderDetailEntity.getLogisticsMode() == 1) {
            mSelfTakeTypeCl.setVisibility(View.VISIBLE);
            mLogisticsTypeCl.setVisibility(View.GONE);
            mSelfTakeAddressTv.setText("地址：" + orderDetailEntity.getAddress().getAddress());
            mSelfTakePhoneTv.setText("电话：" + orderDetailEntity.getAddress().getContactNumber());
        } else if (orderDetailEntity.getLogisticsMode() == 2) {
            mLogisticsTypeCl.setVisibility(View.VISIBLE);
            mSelfTakeTypeCl.setVisibility(View.GONE);
            // In mode 2 the address texts are filled only when an address is present; without one
            // they keep whatever text they already had.
            if (orderDetailEntity.getAddress() != null) {
                userNameTv.setText(orderDetailEntity.getAddress().getContactName());
                phoneTv.setText(orderDetailEntity.getAddress().getContactNumber());
                // The full address joins province, city, county and street with no separators.
                addressTv.setText(orderDetailEntity.getAddress().getProvince() + orderDetailEntity.getAddress().getCity() + orderDetailEntity.getAddress()
                                           .getCounty() + orderDetailEntity.getAddress().getAddress());
            }
        }
        // Status "0" is unpaid: pay and cancel buttons, a pay-before hint and a countdown to
        // automatic closing.
        if ("0".equals(orderDetailEntity.getStatus())) {
            mPayTv.setVisibility(View.VISIBLE);
            orderStatusTv.setText(getString(R.string.unPay));
            mPayHintTv.setText("请在");
            mPayHintEndTv.setText("内完成付款，否则将取消订单");
            mCancelOrderTv.setVisibility(View.VISIBLE);
            mBottomCl.setVisibility(View.VISIBLE);
            mPayHintEndTv.setVisibility(View.VISIBLE);
            mCountdownView.setVisibility(View.VISIBLE);
            // The deadline is fixed once as an absolute time and stored on the entity, so the
            // countdown can resume later from what remains. For closeAfterSeconds 900 it is now
            // plus 900000 ms, and the 1000L keeps the product in long arithmetic.
            orderDetailEntity.setEndTimeStamp(System.currentTimeMillis() + (orderDetailEntity.getCloseAfterSeconds() * 1000L));
            refreshView(orderDetailEntity.getEndTimeStamp(), mCountdownView);
            // Ties this countdown to the view's attach and detach, so it restarts and stops with
            // the view.
            dealWithLifeCycle(mCountdownView, orderDetailEntity);
            mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                // At zero, the screen switches to the same layout as a closed order (status "20")
                // and posts code 3 for this order on the default EventBus.
                @Override
                public void onEnd(CountdownView cv) {
                    mCloseHintTv.setVisibility(View.VISIBLE);
                    mBackHomeCv.setVisibility(View.VISIBLE);
                    mDeleteOrderTv.setVisibility(View.VISIBLE);
                    mPayHintTv.setVisibility(View.GONE);
                    orderStatusTv.setVisibility(View.GONE);
                    mCancelOrderTv.setVisibility(View.GONE);
                    mPayTv.setVisibility(View.GONE);
                    mBottomCl.setVisibility(View.VISIBLE);
                    mPayHintEndTv.setVisibility(View.GONE);
                    mCountdownView.setVisibility(View.GONE);
                    EventBus.getDefault().post(new OrderStatusChangeEvent(orderId, 3));
                }
            });
            // Unpaid orders show the amount due rather than the amount paid; 1999 cents gives 1999
            // / 100f = 19.99, formatted after the money unit.
            realPaymentTv.setText(getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(orderDetailEntity.getShouldPayAmount() / 100f)));
        } else if ("50".equals(orderDetailEntity.getStatus())) {
            //未发货
            mPayTv.setVisibility(View.GONE);
            // This status also hides the whole bottom bar, so no action button shows.
            orderStatusTv.setText(getString(R.string.unSend));
            mPayHintTv.setText(getString(R.string.send_product_in_24h));
            mCancelOrderTv.setVisibility(View.GONE);
            mBottomCl.setVisibility(View.GONE);
            realPaymentTv.setText(getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(orderDetailEntity.getActualPayAmount() / 100f)));
        } else if ("80".equals(orderDetailEntity.getStatus())) {
            //待收货
            mPayTv.setVisibility(View.GONE);
            // Here the actions are confirm receipt and view logistics, and the address-change
            // button is hidden.
            orderStatusTv.setText(getString(R.string.unReceived));
            mPayHintTv.setText(getString(R.string.alright_send_product));
            mCancelOrderTv.setVisibility(View.GONE);
            mUpdateAddressOrderTv.setVisibility(View.GONE);
            mConfirmReceivedTv.setVisibility(View.VISIBLE);
            mCheckLogisticsTv.setVisibility(View.VISIBLE);
            mBottomCl.setVisibility(View.VISIBLE);
            realPaymentTv.setText(getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(orderDetailEntity.getActualPayAmount() / 100f)));
        } else if ("100".equals(orderDetailEntity.getStatus())) {
            mPayTv.setVisibility(View.GONE);
            mCancelOrderTv.setVisibility(View.GONE);
            mConfirmReceivedTv.setVisibility(View.INVISIBLE);
            mCheckLogisticsTv.setVisibility(View.VISIBLE);
            mCloseHintTv.setVisibility(View.VISIBLE);
            mBackHomeCv.setVisibility(View.VISIBLE);
            mDeleteOrderTv.setVisibility(View.VISIBLE);
            mCloseHintTv.setText(getString(R.string.trade_complete_address));
            mBottomCl.setVisibility(View.VISIBLE);
            realPaymentTv.setText(getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(orderDetailEntity.getActualPayAmount() / 100f)));
        } else if ("20".equals(orderDetailEntity.getStatus())) {
            //关闭
            mCloseHintTv.setVisibility(View.VISIBLE);
            mBackHomeCv.setVisibility(View.VISIBLE);
            mDeleteOrderTv.setVisibility(View.VISIBLE);
            mPayHintTv.setVisibility(View.GONE);
            orderStatusTv.setVisibility(View.GONE);
            mCancelOrderTv.setVisibility(View.GONE);
            mPayTv.setVisibility(View.GONE);
            mBottomCl.setVisibility(View.VISIBLE);
            // Closed orders, like unpaid ones, show the amount due rather than the amount paid.
            realPaymentTv.setText(getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(orderDetailEntity.getShouldPayAmount() / 100f)));
        }
        // These fields are filled for every status, including one that matches no branch above.
        fareTv.setText(getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(orderDetailEntity.getFreight() / 100f)));
        orderPriceTv.setText(getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(orderDetailEntity.getOrderAmount() / 100f)));
        orderCodeTv.setText(orderDetailEntity.getOrderId());
        orderDateTv.setText(orderDetailEntity.getOrderTime());
        mPayTv.setText(getString(R.string.pay_order_now));
        ProductDetailEntity goods = orderDetailEntity.getGoods();
        if (goods != null) {
            // The order's quantity replaces the goods item's own before display. Each call adds
            // one more item to productList before it is handed to the adapter.
            goods.setQuantity(orderDetailEntity.getQuantity());
            productList.add(goods);
            orderProductAdapter.setList(productList);
        }
    }

    @Override
    public void onClick(View view) {
        // Each tap except confirm-received records a tracking point first. Each tap then only
        // opens a popup or another screen; no order request is sent from here.
        switch (view.getId()) {
            case R.id.cancel_order_tv: {
                addBurial(BurialPointBean.ymGoodsOrderDetailCkCancel);
                showCancelOrderPop();
                break;
            }
            case R.id.back_home_cv: {
                addBurial(BurialPointBean.ymGoodsOrderDetailCkBacktoHome);
                Intent intent = new Intent(this, HomePageActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.delete_order_tv: {
                addBurial(BurialPointBean.ymGoodsOrderDetailCkDeleteOrder);
                showDeleteOrderPop();
                break;
            }
            case R.id.check_logistics_tv: {
                addBurial(BurialPointBean.ymGoodsOrderCkLogistics);
                // The logistics screen gets the id as a plain intent extra named "orderId".
                startActivity(new Intent(getActivity(), LogisticsInformationDetailActivity.class).putExtra("orderId", orderId));
                break;
            }
            case R.id.confirm_received_tv: {
               showConfirmReceiverPop(orderId);
                break;
            }
            case R.id.pay_tv: {
                addBurial(BurialPointBean.ymGoodsOrderDetailCkPay);
                // The pay screen takes the amount due in whole yuan (its balance check compares it
                // with the whole-yuan balance), rounded up so that 1999 cents becomes 20.
                ARouter.getInstance()
                       .build(ARouterPath.SelectPayType)
                       .withSerializable("orderId", orderId)
                       .withInt("orderAmount", (mOrderDetailEntity.getShouldPayAmount() + 99) / 100)
                       .navigation();
            }
            default:
                break;
        }
    }

    /**
     * Only the confirm button sends the delete request; on success deleteSuccessful posts code 1
     * and closes the screen.
     */
    private void showDeleteOrderPop() {
        SystemMessagePopup systemMessagePopup = new SystemMessagePopup(this);
        systemMessagePopup.setPopupGravity(Gravity.CENTER).showPopupWindow();
        systemMessagePopup.setMessageText(getString(R.string.check_delete_order_hint));
        systemMessagePopup.setConfirmClick(view -> {
            addBurial(BurialPointBean.ymGoodsOrderDetailCkDeleteNow);
            presenter.deleteOrder(orderId);
            systemMessagePopup.dismiss();
        });
        systemMessagePopup.setCancelClick(view -> {
            addBurial(BurialPointBean.ymGoodsOrderDetailCkCancelDelete);
            systemMessagePopup.dismiss();
        });
    }

    /**
     * The popup passes the chosen reason text to reason(), which sends it with the cancel request.
     * The popup's own cancel button only records a tracking point and dismisses.
     */
    private void showCancelOrderPop() {
        CancelOrderPopup cancelOrderPopup = new CancelOrderPopup(this, new CancelOrderPopup.ItemClick() {
            @Override
            public void reason(String reason) {
               addBurial(BurialPointBean.ymGoodsOrderDetailCkCancelNow);
                presenter.cancelOrder(orderId, reason);
            }
        });
        cancelOrderPopup.setPopupGravity(Gravity.CENTER).showPopupWindow();
        cancelOrderPopup.setCancelClick(view -> {
            addBurial(BurialPointBean.ymGoodsOrderDetailCkCancelCancel);
            cancelOrderPopup.dismiss();
        });
    }

    /**
     * Posts code 1 for this order, shows a toast and closes the screen.
     */
    @Override
    public void deleteSuccessful() {
        EventBus.getDefault().post(new OrderStatusChangeEvent(orderId, 1));
        ToastUtil.showToast(getString(R.string.delete_order_successful_hint));
        finish();
    }

    /**
     * Posts code 2, then opens the result screen with status 2 so it shows the cancel-success
     * message, and closes this screen.
     */
    @Override
    public void cancelSuccessful() {
        EventBus.getDefault().post(new OrderStatusChangeEvent(orderId, 2));
        ARouter.getInstance().build(ARouterPath.OrderResult).withInt(OrderResultActivity.ARGUMENT_STATUS, 2).navigation();
        finish();
    }

    /**
     * After receipt is confirmed, the buttons switch in place to the completed layout of status
     * "100", without reloading the order. The status text and pay hint are hidden as well.
     */
    @Override
    public void confirmReceiveSuccessful() {
        EventBus.getDefault().post(new OrderStatusChangeEvent(orderId, 4));
        mPayTv.setVisibility(View.GONE);
        mCancelOrderTv.setVisibility(View.GONE);
        mConfirmReceivedTv.setVisibility(View.INVISIBLE);
        mCheckLogisticsTv.setVisibility(View.VISIBLE);
        mCloseHintTv.setVisibility(View.VISIBLE);
        mBackHomeCv.setVisibility(View.VISIBLE);
        mDeleteOrderTv.setVisibility(View.VISIBLE);
        mCloseHintTv.setText(getString(R.string.trade_complete_address));
        mBottomCl.setVisibility(View.VISIBLE);
        orderStatusTv.setVisibility(View.GONE);
        mPayHintTv.setVisibility(View.GONE);
    }

    /**
     * The parameter holds the same orderId as the field. Neither button records a tracking point,
     * and only confirm sends the request.
     */
    private void showConfirmReceiverPop(String orderId) {
        SystemMessagePopup systemMessagePopup = new SystemMessagePopup(getActivity());
        systemMessagePopup.setPopupGravity(Gravity.CENTER).showPopupWindow();
        systemMessagePopup.setMessageText(getString(R.string.check_receiver_product));
        systemMessagePopup.setConfirmClick(view -> {
            presenter.confirmReceiveProduct(orderId);
            systemMessagePopup.dismiss();
        });
        systemMessagePopup.setCancelClick(view -> {
            systemMessagePopup.dismiss();
        });
    }

    /**
     * 启动倒计时
     */
    private void refreshView(long timeStamp, CountdownView mCountdownView) {
        // Remaining time is measured against the current clock on each call. An end 60000 ms ahead
        // starts a one-minute countdown, while an end already passed stops it and shows all zeros.
        long time = timeStamp - System.currentTimeMillis();
        if (time > 0) {
            mCountdownView.start(time);
        } else {
            mCountdownView.stop();
            mCountdownView.allShowZero();//当到达结束时间时，显示为0
        }
    }

    /**
     * 视图挂载时重新开始倒计时，移除时停止倒计时
     */
    private void dealWithLifeCycle(CountdownView countdownView, OrderDetailEntity item) {
        // The listener keeps item, so on reattach refreshView reads the deadline that
        // showOrderView stored instead of restarting the whole closeAfterSeconds period.
        countdownView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                //重新设置时间
                refreshView(item.getEndTimeStamp(), countdownView);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                //停止时间
                countdownView.stop();
            }
        });
    }
}
