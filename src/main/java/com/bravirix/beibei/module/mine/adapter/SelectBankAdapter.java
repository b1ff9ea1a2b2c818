/*
 * Shows each bank name string as the only text of its row in a selection list.
 */
package com.bravirix.beibei.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;

import java.util.List;

public class SelectBankAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SelectBankAdapter(List<String> data) {
        super(R.layout.item_select_bank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is shown as is, so the list order is the order of the data given.
        helper.setText(R.id.bank_name_tv, item);
    }
}
