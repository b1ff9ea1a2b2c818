/*
 * Lists product categories as rows and highlights the row whose id matches selectClassifyId. That
 * row gets a visible guide line and a white background, while every other row hides the line and
 * uses the color_F6F6F9 background.
 */
package com.bravirix.beibei.module.product.index.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.ProductCategoryEntity;

import java.util.List;

public class ProductCategoryAdapter extends BaseQuickAdapter<ProductCategoryEntity, BaseViewHolder> {
    public ProductCategoryAdapter(List<ProductCategoryEntity> data) {
        super(R.layout.item_product_category, data);
    }

    /**
     * Starts as an empty string. The setter only stores the value, so a row shows a new selection
     * only when convert runs for it again.
     */
    private String selectClassifyId = "";

    public void setSelectClassifyId(String selectClassifyId) {
        this.selectClassifyId = selectClassifyId;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductCategoryEntity item) {
        holder.setText(R.id.category_name_tv, item.getName());
        if (item.getId().equals(selectClassifyId)) {
            holder.setVisible(R.id.guideline_view, true);
            holder.setBackgroundColor(R.id.category_name_tv, getContext().getResources().getColor(R.color.white));
        } else {
            holder.setVisible(R.id.guideline_view, false);
            holder.setBackgroundColor(R.id.category_name_tv, getContext().getResources().getColor(R.color.color_F6F6F9));
        }
    }
}
