/*
 * Binds one ExchangeOrderListBean per row. It writes the time, the status text, the goods, the
 * shell price, the struck list price and the exchange code. The action button is registered as a
 * child click, so taps reach the host's setOnItemChildClickListener, which must tell confirm from
 * share by the row's status.
 */
package com.bravirix.beibei.module.product.exchange.fragment.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.ExchangeOrderListBean;
import com.bravirix.beibei.utils.CheckUtils;
import com.bravirix.beibei.utils.GlideUtils;

import java.util.List;

/**
 * One draw order per row. Status 1 is waiting to ship (no action), status 2 offers 确认收货 and
 * status 3 offers 去晒单 until the order has been shared.
 */
public class ExchangeOrderListAdapter extends BaseQuickAdapter<ExchangeOrderListBean, BaseViewHolder> implements LoadMoreModule {

    public ExchangeOrderListAdapter(List<ExchangeOrderListBean> data) {
        super(R.layout.item_exchange_order, data);
        // Without this registration, taps on action_bt would not reach the child click listener.
        addChildClickViewIds(R.id.action_bt);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExchangeOrderListBean item) {
        holder.setText(R.id.item_exchange_time, "兑奖时间：" + item.getExchangeTime());
        // Any status other than 1 or 2, including 3, shows the confirm_received text.
        holder.setText(R.id.item_status_text, getContext().getString(item.getStatus() == 1 ? R.string.unSend : item.getStatus() == 2 ? R.string.unReceived : R.string.confirm_received));
        GlideUtils.loadImage(getContext(), item.getThumbUrl(), holder.getView(R.id.item_product_img));
        holder.setText(R.id.item_product_name, item.getGoodsName());
        // totalNumber is shown as a count of 贝壳.
        holder.setText(R.id.item_total_number, item.getTotalNumber() + "贝壳");
        // linePrice is in cents, e.g. 12990 is shown as ¥129.9.
        holder.setText(R.id.item_line_price, getContext().getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(item.getLinePrice() / 100f)));
        holder.setText(R.id.item_check_code, "兑换码：" + item.getCheckCode());
        // Rows are recycled, so each branch sets the button's visibility. For example, status 1,
        // or status 3 with a shareFlag other than 0, hides it.
        if (item.getStatus() == 2) {
            holder.setGone(R.id.action_bt, false);
            holder.setText(R.id.action_bt, "确认收货");
        } else if (item.getStatus() == 3 && item.getShareFlag() == 0) {
            holder.setGone(R.id.action_bt, false);
            holder.setText(R.id.action_bt, getContext().getString(R.string.go_single_text));
        } else {
            holder.setGone(R.id.action_bt, true);
        }
    }
}
