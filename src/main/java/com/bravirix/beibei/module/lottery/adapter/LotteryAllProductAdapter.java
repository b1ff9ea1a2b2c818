/*
 * Binds product grid rows with a struck-through line price, name, total count and thumbnail, and
 * supports load-more through LoadMoreModule.
 */
package com.bravirix.beibei.module.lottery.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.ProductDetailEntity;
import com.bravirix.beibei.utils.CheckUtils;
import com.bravirix.beibei.utils.GlideUtils;

import java.util.List;

public class LotteryAllProductAdapter extends BaseQuickAdapter<ProductDetailEntity, BaseViewHolder> implements LoadMoreModule {

    public LotteryAllProductAdapter(List<ProductDetailEntity> data) {
        super(R.layout.item_lottery_all_product, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductDetailEntity item) {
        TextView priceTv = holder.getView(R.id.origin_price_tv);
        // The line price is divided by 100 as a float before formatting. For example, 12990 gives
        // 129.9, which goes to moneyFormat after the money unit string.
        priceTv.setText(getContext().getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(item.getLinePrice() / 100f)));
        // Applied on every bind so each recycled view keeps the strike-through; setFlags replaces
        // the paint's whole flag set.
        priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.setText(R.id.product_name_tv, item.getName());
        holder.setText(R.id.gift_count_tv, String.valueOf(item.getTotalNumber()));
        GlideUtils.loadImage(getContext(), item.getThumb(), holder.getView(R.id.product_image_iv));
    }
}
