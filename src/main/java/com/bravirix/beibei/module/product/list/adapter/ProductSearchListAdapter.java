/*
 * Binds each ProductDetailEntity to an item_product_search_list row with the name, the price, a
 * thumbnail and a gift line that appears only when there is an award. LoadMoreModule adds paging
 * at the list end.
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

public class ProductSearchListAdapter extends BaseQuickAdapter<ProductDetailEntity, BaseViewHolder> implements LoadMoreModule {

    public ProductSearchListAdapter(List<ProductDetailEntity> data) {
        super(R.layout.item_product_search_list, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, ProductDetailEntity item) {
        holder.setText(R.id.product_name_tv, item.getName());
        // Both branches set visibility because rows are recycled. A row hidden for a zero-award
        // item must be shown again when it is reused for an item with an award.
        if (item.getAward() > 0) {
            holder.setText(R.id.gift_count_tv, getContext().getString(R.string.gift) + item.getAward());
            holder.setGone(R.id.gift_count_tv, false);
        } else {
            // No text is set here, since the hidden view keeps whatever it last held.
            holder.setGone(R.id.gift_count_tv, true);
        }
        holder.setText(R.id.product_price_tv, getContext().getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(item.getSalePrice() / 100f)));
        GlideUtils.loadImage(getContext(), item.getThumb(), holder.getView(R.id.product_image_iv));
    }
}
