/*
 * Shows the number of each draw entry as the only text of its row, one entry per row.
 */
package com.bravirix.beibei.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.DrawNumberListEntity;

import java.util.List;

public class MineDrawAdapter extends BaseQuickAdapter<DrawNumberListEntity, BaseViewHolder> {

    public MineDrawAdapter(List<DrawNumberListEntity> data) {
        super(R.layout.item_mine_draw, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawNumberListEntity item) {
        // getNumber's value is written as the text of the row's item_value view.
        helper.setText(R.id.item_value,item.getNumber());
    }
}
