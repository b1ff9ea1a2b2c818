/*
 * Binds point records to rows of signed amount with unit suffix, creation time and record type.
 */
package com.bravirix.beibei.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.PointRecordBean;

import java.util.List;

public class PointRecordAdapter extends BaseQuickAdapter<PointRecordBean, BaseViewHolder> {

    public PointRecordAdapter(List<PointRecordBean> data) {
        super(R.layout.item_point_record, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, PointRecordBean item) {
        // Only positive amounts get an explicit plus sign: 5 shows as "+5", -3 keeps its own minus
        // as "-3", and 0 shows as "0", each followed by the unit string.
        helper.setText(R.id.turnover_tv, ((item.getAmount() > 0 ? "+" : "") + item.getAmount() + "呗壳"));
        helper.setText(R.id.date_tv, item.getCreateTime());
        helper.setText(R.id.desc_tv, item.getType());
    }
}
