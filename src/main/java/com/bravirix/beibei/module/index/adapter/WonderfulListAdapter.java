/*
 * Binds RecommendListBean items to item_index_product rows and shows a gift count only when award
 * is positive. Implementing LoadMoreModule makes the BaseQuickAdapter library attach its load-more
 * support.
 */
package com.bravirix.beibei.module.index.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.RecommendListBean;
import com.bravirix.beibei.utils.CheckUtils;
import com.bravirix.beibei.utils.GlideUtils;

import java.util.List;

/**
 * 精彩专区，上拉加载下一页
 */
public class WonderfulListAdapter extends BaseQuickAdapter<RecommendListBean, BaseViewHolder> implements LoadMoreModule {
    public WonderfulListAdapter(List<RecommendListBean> data) {
        super(R.layout.item_index_product, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendListBean item) {
        holder.setText(R.id.product_name_tv, item.getName());
        // Both branches set visibility because rows are recycled: a row that showed a gift must
        // hide it again for an item whose award is 0 or less.
        if (item.getAward() > 0) {
            holder.setText(R.id.gift_count_tv, getContext().getString(R.string.gift) + item.getAward());
            holder.setGone(R.id.gift_count_tv, false);
        } else {
            holder.setGone(R.id.gift_count_tv, true);
        }
        // Same price rule as the today list: 1999 / 100f gives "19.99" before moneyFormat.
        holder.setText(R.id.product_price_tv, getContext().getString(R.string.money_unit)
                + CheckUtils.moneyFormat(String.valueOf(item.getSalePrice() / 100f)));
        GlideUtils.loadImage(getContext(), item.getThumb(), holder.getView(R.id.product_image_iv));
    }
}
