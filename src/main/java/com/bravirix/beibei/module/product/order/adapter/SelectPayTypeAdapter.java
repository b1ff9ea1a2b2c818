/*
 * Binds the pay channel rows: name, icon, a balance line, and a ring icon that marks the row at
 * selectPos. The balance line is visible only on the row whose name equals the pay_by_balance
 * string.
 */
package com.bravirix.beibei.module.product.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.PayChannel;
import com.bravirix.beibei.services.UserInfoHelper;

import java.util.List;

public class SelectPayTypeAdapter extends BaseQuickAdapter<PayChannel,BaseViewHolder> implements LoadMoreModule {

    /**
     * -1 selects no row. setSelectPos only stores the index, so the caller must refresh the rows
     * to show the change.
     */
    private int selectPos=-1;

    public SelectPayTypeAdapter(List<PayChannel> list) {
        super(R.layout.item_select_pay_type, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PayChannel payChannel) {
        baseViewHolder.setText(R.id.pay_channel_tv, payChannel.getChannelName());
        // The balance text is written on every row, then hidden on all but the balance row.
        baseViewHolder.setText(R.id.balance_tv, "(剩余：" + UserInfoHelper.getInstance().getBalance() + ")");

        if (getContext().getString(R.string.pay_by_balance).equals(payChannel.getChannelName())) {
            baseViewHolder.setVisible(R.id.balance_tv, true);
        } else {
            baseViewHolder.setVisible(R.id.balance_tv, false);
        }

        // Compared with the holder's adapter position, so selectPos must be a list index like the
        // one the item click passes.
        if (baseViewHolder.getAdapterPosition() == selectPos) {
            baseViewHolder.setImageResource(R.id.select_status_iv, R.mipmap.ic_ring_select);
        } else {
            baseViewHolder.setImageResource(R.id.select_status_iv, R.mipmap.ic_ring_normal);
        }

        baseViewHolder.setImageResource(R.id.pay_channel_iv, payChannel.getChannelImage());
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }
}
