/*
 * Binds a category list in which the row at the selected position is highlighted with a white
 * background, accent text and a visible guideline. The other rows get a grey background and dark
 * text.
 */
package com.bravirix.beibei.module.lottery.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.ProductCategoryEntity;

import java.util.List;

public class LotteryAllProductCategoryAdapter extends BaseQuickAdapter<ProductCategoryEntity, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row is highlighted until setSelectPos is called.
     */
    private int pos;

    public LotteryAllProductCategoryAdapter(List<ProductCategoryEntity> data) {
        super(R.layout.item_lottery_all_product_category, data);
    }

    /**
     * Only stores the position; rows repaint when rebound, so the caller must notify the adapter
     * for both the old and the new row to change.
     */
    public void setSelectPos(int pos) {
        this.pos = pos;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductCategoryEntity item) {
        holder.setText(R.id.category_name_tv, item.getName());
        if (pos == holder.getAdapterPosition()) {
            //选中
            holder.setVisible(R.id.guideline_view, true);
            holder.setBackgroundColor(R.id.category_name_tv, getContext().getResources().getColor(R.color.white));
            holder.setTextColor(R.id.category_name_tv, getContext().getResources().getColor(R.color.color_FD4C5C));
        } else {
            //未选中
            holder.setVisible(R.id.guideline_view, false);
            holder.setBackgroundColor(R.id.category_name_tv, getContext().getResources().getColor(R.color.color_F6F6F9));
            holder.setTextColor(R.id.category_name_tv, getContext().getResources().getColor(R.color.color_333333));
        }
    }
}
