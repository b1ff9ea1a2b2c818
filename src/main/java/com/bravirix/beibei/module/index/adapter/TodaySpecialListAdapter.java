/*
 * Binds each RecommendListBean to an item_today_special row: the name, a price built from
 * salePrice, and a thumbnail loaded through GlideUtils.
 */
package com.bravirix.beibei.module.index.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.RecommendListBean;
import com.bravirix.beibei.utils.CheckUtils;
import com.bravirix.beibei.utils.GlideUtils;

import java.util.List;

/**
 * 今日爆单
 */
public class TodaySpecialListAdapter extends BaseQuickAdapter<RecommendListBean, BaseViewHolder> {
    public TodaySpecialListAdapter(List<RecommendListBean> data) {
        super(R.layout.item_today_special, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendListBean item) {
        holder.setText(R.id.product_name_tv, item.getName());
        // salePrice is divided by 100f before formatting, so 1999 becomes "19.99" and 500 becomes
        // "5.0". CheckUtils.moneyFormat then shapes that string, and the money_unit string goes in
        // front.
        holder.setText(R.id.product_price_tv, getContext().getString(R.string.money_unit)
                + CheckUtils.moneyFormat(String.valueOf(item.getSalePrice() / 100f)));
        GlideUtils.loadImage(getContext(), item.getThumb(), holder.getView(R.id.product_image_iv));
    }
}
