/*
 * Binds product rows for a paged list: the name, an optional gift count, the sale price converted
 * from hundredths into a formatted amount, and a thumbnail. Implementing LoadMoreModule gives the
 * adapter a load-more module for paging.
 */
package com.bravirix.beibei.module.product.index.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.ProductDetailEntity;
import com.bravirix.beibei.utils.CheckUtils;
import com.bravirix.beibei.utils.GlideUtils;

import java.util.List;

public class ProductListAdapter extends BaseQuickAdapter<ProductDetailEntity, BaseViewHolder> implements LoadMoreModule {
    public ProductListAdapter(List<ProductDetailEntity> data) {
        super(R.layout.item_index_product, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, ProductDetailEntity item) {
        holder.setText(R.id.product_name_tv, item.getName());
        // The gift line appears only when the award is positive; zero or a negative award hides
        // it.
        if (item.getAward() > 0) {
            holder.setText(R.id.gift_count_tv, getContext().getString(R.string.gift) + item.getAward());
            holder.setGone(R.id.gift_count_tv, false);
        } else {
            holder.setGone(R.id.gift_count_tv, true);
        }
        // The sale price is stored in hundredths, so 1999 becomes 19.99f, which prints as "19.99"
        // before moneyFormat and the currency prefix are applied.
        holder.setText(R.id.product_price_tv, getContext().getString(R.string.money_unit)
                + CheckUtils.moneyFormat(String.valueOf(item.getSalePrice() / 100f)));
        GlideUtils.loadImage(getContext(), item.getThumb(), holder.getView(R.id.product_image_iv));
    }
}
