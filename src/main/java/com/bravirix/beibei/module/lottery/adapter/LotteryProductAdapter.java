/*
 * Binds each product row with its name, its total number in the price slot, and its line price
 * shown struck through after conversion from hundredths. A non-zero imageHeight given at
 * construction overrides the picture's layout height on every bind, and the thumbnail is loaded
 * last through GlideUtils. Taps on the immediate-draw view are registered as child clicks.
 */
package com.bravirix.beibei.module.lottery.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.RecommendListBean;
import com.bravirix.beibei.utils.CheckUtils;
import com.bravirix.beibei.utils.GlideUtils;
import com.bravirix.beibei.widget.RadiusImageView;

import java.util.List;

public class LotteryProductAdapter extends BaseQuickAdapter<RecommendListBean, BaseViewHolder> {
    private int imageHeight;

    public LotteryProductAdapter(List<RecommendListBean> data, int imageHeight) {
        super(R.layout.item_lottery_product, data);
        this.imageHeight = imageHeight;
        addChildClickViewIds(R.id.item_immediately_draw);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecommendListBean item) {

        RadiusImageView imgView = holder.getView(R.id.item_product_img);
        imgView.setRadius(4, 4, 0, 0);
        holder.setText(R.id.item_product_name, item.getName());
        holder.setText(R.id.item_price, String.valueOf(item.getTotalNumber()));
        // The line price is divided by 100 as a float before formatting, so 1999 becomes 19.99
        // ahead of CheckUtils.moneyFormat and gets the money unit string as a prefix.
        holder.setText(R.id.item_after_price, getContext().getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(item.getLinePrice() / 100f)));
        TextView afterPriceView = holder.getView(R.id.item_after_price);
        afterPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        System.out.println(imageHeight + "...");
        // Zero keeps the height from the layout file. The cast needs the image's parent to be a
        // ConstraintLayout.
        if (imageHeight != 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imgView.getLayoutParams();
            layoutParams.height = imageHeight;
            imgView.setLayoutParams(layoutParams);
        }
        GlideUtils.loadImage(getContext(), item.getThumb(), imgView);
    }
}
