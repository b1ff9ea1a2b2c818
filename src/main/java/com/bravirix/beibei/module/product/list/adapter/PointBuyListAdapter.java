/*
 * Binds each ProductDetailEntity to an item_point_buy_list row, filling in the name, a gift line
 * showing the award, the sale price and a thumbnail loaded through GlideUtils. Taps on the buy
 * button go to the adapter's child click listener, and LoadMoreModule adds paging at the list end.
 */
package com.bravirix.beibei.module.product.list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.ProductDetailEntity;
import com.bravirix.beibei.utils.CheckUtils;
import com.bravirix.beibei.utils.GlideUtils;

import java.util.List;

/**
 * 积分兑换列表
 */
public class PointBuyListAdapter extends BaseQuickAdapter<ProductDetailEntity, BaseViewHolder> implements LoadMoreModule {

    public PointBuyListAdapter(List<ProductDetailEntity> data) {
        super(R.layout.item_point_buy_list, data);
        // Registers buy_now_tv so its taps reach the child click listener instead of counting as a
        // tap on the whole row.
        addChildClickViewIds(R.id.buy_now_tv);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductDetailEntity item) {
        holder.setText(R.id.product_name_tv, item.getName());

        holder.setText(R.id.gift_count_tv, getContext().getString(R.string.presentation) + item.getAward());
        // The text is set first, then the line is hidden when the award is 0 or negative. Because
        // rows are recycled, the visibility is set on every bind.
        holder.setGone(R.id.gift_count_tv, item.getAward() > 0 ? false : true);
        // Divides salePrice by 100 before formatting, e.g. 1250 gives 12.5f, so "12.5" goes to
        // CheckUtils.moneyFormat and the money unit is put in front.
        holder.setText(R.id.product_price_tv, getContext().getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(item.getSalePrice() / 100f)));
        GlideUtils.loadImage(getContext(), item.getThumb(), holder.getView(R.id.product_image_iv));
    }
}
