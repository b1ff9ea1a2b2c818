/*
 * Binds balance records to rows of date, description and amount, adding an extra-info line and a
 * fee line only for records whose status is 2.
 */
package com.bravirix.beibei.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.BalanceRecordBean;

import java.util.List;

public class BalanceRecordAdapter extends BaseQuickAdapter<BalanceRecordBean, BaseViewHolder> {

    public BalanceRecordAdapter(List<BalanceRecordBean> data) {
        super(R.layout.item_balance_record, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceRecordBean item) {
        // setGone hides the two views and frees their space; because they are hidden for every
        // other status, a recycled holder never shows a previous record's info or fee.
        if (item.getStatus() == 2) {
            helper.setText(R.id.extra_tv, item.getExtra_info());
            helper.setVisible(R.id.extra_tv, true);
            helper.setText(R.id.fee_tv, item.getHandling_fee());
            helper.setVisible(R.id.fee_tv, true);
        } else {
            helper.setGone(R.id.extra_tv, true);
            helper.setGone(R.id.fee_tv, true);
        }

        helper.setText(R.id.date_tv, item.getDate());
        helper.setText(R.id.desc_tv, item.getDesc());
        helper.setText(R.id.turn_over_tv, item.getCount());
    }
}
