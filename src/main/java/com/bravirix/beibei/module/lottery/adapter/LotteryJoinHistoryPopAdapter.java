/*
 * Binds a popup list of numbers, one per row, each putting the item's number text in number_tv,
 * with load-more support through LoadMoreModule.
 */
package com.bravirix.beibei.module.lottery.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.DrawNumberListEntity;

import java.util.List;

public class LotteryJoinHistoryPopAdapter extends BaseQuickAdapter<DrawNumberListEntity, BaseViewHolder> implements LoadMoreModule {

    public LotteryJoinHistoryPopAdapter(List<DrawNumberListEntity> data) {
        super(R.layout.item_lottery_join_in_pop, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DrawNumberListEntity item) {
        // Only the number view is set, so a row shows nothing else from the item.
        holder.setText(R.id.number_tv, item.getNumber());
    }

}
