/*
 * Binds one product row inside an order: name, "x" plus quantity, sale price divided by 100 and
 * formatted, an optional gift line, and the thumbnail loaded through GlideUtils.
 */
package com.bravirix.beibei.module.product.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.ProductDetailEntity;
import com.bravirix.beibei.utils.CheckUtils;
import com.bravirix.beibei.utils.GlideUtils;

import java.util.List;

public class OrderProductAdapter extends BaseQuickAdapter<ProductDetailEntity, BaseViewHolder> implements LoadMoreModule {

    public OrderProductAdapter(List<ProductDetailEntity> list) {
        super(R.layout.item_in_order_product, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ProductDetailEntity productDetailEntity) {
        baseViewHolder.setText(R.id.product_name_tv, productDetailEntity.getName());
        baseViewHolder.setText(R.id.product_count_tv, "x" + productDetailEntity.getQuantity());
        baseViewHolder.setText(R.id.price_tv, getContext().getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(productDetailEntity.getSalePrice() / 100f)));

        // The gift line shows only for a positive award; for example, an award of 5 shows the gift
        // label followed by 5. Zero or less hides the line on this reused row.
        if (productDetailEntity.getAward() > 0) {
            baseViewHolder.setText(R.id.gift_tv, getContext().getString(R.string.gift) + productDetailEntity.getAward());
            baseViewHolder.setGone(R.id.gift_tv, false);
        } else {
            baseViewHolder.setGone(R.id.gift_tv, true);
        }

        GlideUtils.loadImage(getContext(), productDetailEntity.getThumb(), baseViewHolder.getView(R.id.product_image_iv));
    }
}
