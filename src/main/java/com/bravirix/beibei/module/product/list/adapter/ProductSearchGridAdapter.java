/*
 * Binds each ProductDetailEntity to an item_product_search_grid cell with the name, the gift
 * award, the price and a thumbnail. LoadMoreModule lets the grid page in more results as it
 * scrolls.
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

public class ProductSearchGridAdapter extends BaseQuickAdapter<ProductDetailEntity, BaseViewHolder> implements LoadMoreModule {

    public ProductSearchGridAdapter(List<ProductDetailEntity> data) {
        super(R.layout.item_product_search_grid, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, ProductDetailEntity item) {
        holder.setText(R.id.product_name_tv, item.getName());
        // This adapter never changes the gift line's visibility, so it shows whatever the layout
        // sets, even when the award is 0.
        holder.setText(R.id.gift_count_tv, getContext().getString(R.string.gift) + item.getAward());
        // The price is salePrice divided by 100, e.g. 999 becomes "9.99" before
        // CheckUtils.moneyFormat.
        holder.setText(R.id.product_price_tv, getContext().getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(item.getSalePrice() / 100f)));
        GlideUtils.loadImage(getContext(), item.getThumb(), holder.getView(R.id.product_image_iv));
    }
}
