/*
 * Binds one order row: product name, price and thumbnail, then order date, id and quantity, then a
 * block chosen by the status string. Status "0" shows the pay and cancel buttons and a countdown
 * to getEndTimeStamp; when it ends, an OrderStatusChangeEvent with 3 is posted on the default
 * EventBus. Statuses "50", "80", "100" and "20" stop the countdown and remove its attach listener,
 * because rows are reused and one last bound to status "0" may still carry it. dealWithLifeCycle
 * keeps that listener in the countdown view's tag so any later bind can find and remove it.
 */
package com.bravirix.beibei.module.product.order.adapter;

import android.view.View;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.MyOrderListSubEntity;
import com.bravirix.beibei.event.OrderStatusChangeEvent;
import com.bravirix.beibei.utils.CheckUtils;
import com.bravirix.beibei.utils.GlideUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderAdapter extends BaseQuickAdapter<MyOrderListSubEntity, BaseViewHolder> implements LoadMoreModule {

    public OrderAdapter(List<MyOrderListSubEntity> list) {
        super(R.layout.item_order, list);

        // Clicks on these five buttons go to the adapter's child click listener. Which of them are
        // visible is set per status in convert.
        addChildClickViewIds(R.id.pay_bt, R.id.delete_bt, R.id.check_logistics_bt, R.id.confirm_received_bt, R.id.cancel_bt);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MyOrderListSubEntity myOrderListSubEntity) {
        // The goods name, unit price and image are bound only when goods is present.
        if (null != myOrderListSubEntity.getGoods()) {
            baseViewHolder.setText(R.id.product_name_tv, myOrderListSubEntity.getGoods().getName());
            // Prices are divided by 100 as float before formatting, so a sale price of 1999
            // reaches moneyFormat as the string "19.99".
            baseViewHolder.setText(R.id.value_tv, getContext().getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(myOrderListSubEntity.getGoods().getSalePrice() / 100f)));
            GlideUtils.loadImage(getContext(), myOrderListSubEntity.getGoods().getThumb(), baseViewHolder.getView(R.id.product_image_iv));
        }
        baseViewHolder.setText(R.id.order_date_tv, myOrderListSubEntity.getOrderTime());
        baseViewHolder.setText(R.id.order_id_tv, getContext().getString(R.string.order_code) + myOrderListSubEntity.getOrderId());

        baseViewHolder.setText(R.id.count_tv, "x" + myOrderListSubEntity.getQuantity());

        CountdownView countdownView = baseViewHolder.getView(R.id.countdown_view);
        // equals is called on the literal, so a null status matches no branch.
        if ("0".equals(myOrderListSubEntity.getStatus())) {
            // Status "0" shows shouldPayAmount, while "50", "80" and "100" show actualPayAmount.
            baseViewHolder.setText(R.id.order_price_tv, getContext().getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(myOrderListSubEntity.getShouldPayAmount() / 100f)));

            baseViewHolder.setText(R.id.order_status_tv, getContext().getString(R.string.unPay));
            baseViewHolder.setTextColor(R.id.order_status_tv, getContext().getResources().getColor(R.color.color_FF9602));

            baseViewHolder.setVisible(R.id.action_cl, true);
            baseViewHolder.setVisible(R.id.remain_payment_tv, true);
            baseViewHolder.setVisible(R.id.pay_bt, true);
            baseViewHolder.setVisible(R.id.cancel_bt, true);

            baseViewHolder.setGone(R.id.delete_bt, true);
            baseViewHolder.setGone(R.id.check_logistics_bt, true);
            baseViewHolder.setGone(R.id.confirm_received_bt, true);

            countdownView.setVisibility(View.VISIBLE);
            // Set again on each bind, so the posted event carries the id of the order this row
            // shows now.
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    EventBus.getDefault().post(new OrderStatusChangeEvent(myOrderListSubEntity.getOrderId(), 3));
                }
            });
            // 刷新倒计时
            refreshView(myOrderListSubEntity.getEndTimeStamp(), countdownView);
            // 处理生命周期
            dealWithLifeCycle(countdownView, myOrderListSubEntity);
        } else if ("50".equals(myOrderListSubEntity.getStatus())) {
            baseViewHolder.setText(R.id.order_price_tv, getContext().getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(myOrderListSubEntity.getActualPayAmount() / 100f)));

            baseViewHolder.setText(R.id.order_status_tv, getContext().getString(R.string.unSend));
            baseViewHolder.setTextColor(R.id.order_status_tv, getContext().getResources().getColor(R.color.color_FF4DFD));

            baseViewHolder.setGone(R.id.action_cl, true);
            // stop halts any countdown left running from a status "0" order this row showed
            // before. Removing the tagged listener keeps a later reattach from restarting it.
            countdownView.stop();
            countdownView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) countdownView.getTag());

            baseViewHolder.setGone(R.id.cancel_bt, true);
        } else if ("80".equals(myOrderListSubEntity.getStatus())) {
            baseViewHolder.setText(R.id.order_price_tv, getContext().getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(myOrderListSubEntity.getActualPayAmount() / 100f)));

            baseViewHolder.setText(R.id.order_status_tv, getContext().getString(R.string.unReceived));
            baseViewHolder.setTextColor(R.id.order_status_tv, getContext().getResources().getColor(R.color.color_4D7BFF));

            baseViewHolder.setVisible(R.id.action_cl, true);
            baseViewHolder.setGone(R.id.remain_payment_tv, true);

            baseViewHolder.setGone(R.id.pay_bt, true);
            baseViewHolder.setGone(R.id.delete_bt, true);
            baseViewHolder.setVisible(R.id.check_logistics_bt, true);
            baseViewHolder.setVisible(R.id.confirm_received_bt, true);

            // Here the countdown view itself is hidden, while status "50" hides action_cl instead.
            countdownView.setVisibility(View.GONE);
            countdownView.stop();
            countdownView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) countdownView.getTag());

            baseViewHolder.setGone(R.id.cancel_bt, true);
        } else if ("100".equals(myOrderListSubEntity.getStatus())) {
            baseViewHolder.setText(R.id.order_price_tv, getContext().getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(myOrderListSubEntity.getActualPayAmount() / 100f)));

            baseViewHolder.setText(R.id.order_status_tv, getContext().getString(R.string.confirm_received));
            baseViewHolder.setTextColor(R.id.order_status_tv, getContext().getResources().getColor(R.color.color_FD4C5C));

            baseViewHolder.setVisible(R.id.action_cl, true);
            baseViewHolder.setGone(R.id.remain_payment_tv, true);

            baseViewHolder.setGone(R.id.pay_bt, true);
            baseViewHolder.setVisible(R.id.delete_bt, true);
            baseViewHolder.setGone(R.id.check_logistics_bt, true);
            baseViewHolder.setGone(R.id.confirm_received_bt, true);

            countdownView.setVisibility(View.GONE);
            countdownView.stop();
            countdownView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) countdownView.getTag());

            baseViewHolder.setGone(R.id.cancel_bt, true);
        } else if ("20".equals(myOrderListSubEntity.getStatus())) {
            // Status "20" shows shouldPayAmount, like status "0", and not actualPayAmount.
            baseViewHolder.setText(R.id.order_price_tv, getContext().getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(myOrderListSubEntity.getShouldPayAmount() / 100f)));

            baseViewHolder.setText(R.id.order_status_tv, getContext().getString(R.string.alright_cancel));
            baseViewHolder.setTextColor(R.id.order_status_tv, getContext().getResources().getColor(R.color.color_FF4400));

            baseViewHolder.setVisible(R.id.action_cl, true);
            baseViewHolder.setGone(R.id.remain_payment_tv, true);

            baseViewHolder.setGone(R.id.pay_bt, true);
            baseViewHolder.setVisible(R.id.delete_bt, true);
            baseViewHolder.setGone(R.id.check_logistics_bt, true);
            baseViewHolder.setGone(R.id.confirm_received_bt, true);

            countdownView.setVisibility(View.GONE);
            countdownView.stop();
            countdownView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) countdownView.getTag());

            baseViewHolder.setGone(R.id.cancel_bt, true);
        }
    }

    /**
     * 按剩余时间启动倒计时，已到期则停止并归零
     *
     * @param endTimeStamp 截止时间戳
     * @param countdownView
     */
    private void refreshView(long endTimeStamp, CountdownView countdownView) {
        // Milliseconds left until the end time. For example, an end time 90,000 ms after now
        // starts a 90-second countdown.
        long curTimeStamp = endTimeStamp - System.currentTimeMillis();
        // At zero or below, the view is stopped and set to all zeros rather than started with a
        // non-positive time.
        if (curTimeStamp > 0L) {
            countdownView.start(curTimeStamp);
        } else {
            countdownView.stop();
            countdownView.allShowZero();
        }
    }

    /**
     * 处理生命周期
     */
    private void dealWithLifeCycle(CountdownView countdownView, MyOrderListSubEntity myOrderListSubEntity) {
        // The row keeps its one listener in the tag; the one of the order bound before is removed.
        countdownView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) countdownView.getTag());
        // Captures this bind's order and view. On reattach after scrolling, the countdown restarts
        // from the true time left; on detach, it stops.
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // 重新显示时刷新倒计时
                refreshView(myOrderListSubEntity.getEndTimeStamp(), countdownView);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // 释放资源
                countdownView.stop();
            }
        };
        countdownView.addOnAttachStateChangeListener(listener);
        // Kept in the tag so the next bind of this row, whatever its status, can remove it.
        countdownView.setTag(listener);
    }
}
