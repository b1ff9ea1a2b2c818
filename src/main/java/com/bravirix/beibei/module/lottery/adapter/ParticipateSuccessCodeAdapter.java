/*
 * Shows a list of strings, one per row, each written into the item_value text of the
 * item_participate_success layout.
 */
package com.bravirix.beibei.module.lottery.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;

import java.util.List;

public class ParticipateSuccessCodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ParticipateSuccessCodeAdapter(List<String> data) {
        super(R.layout.item_participate_success, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.item_value, item);
    }
}
