/*
 * Binds each image path to one cell of a post's nested picture grid and loads it with Glide.
 */
package com.bravirix.beibei.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.utils.GlideUtils;

import java.util.List;

public class MineBaskInSingleChildAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public MineBaskInSingleChildAdapter(List<String> data) {
        super(R.layout.item_bask_in_single_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The view is reused on recycling, so Glide replaces whatever image the cell showed
        // before.
        GlideUtils.loadImage(getContext(), item, helper.getView(R.id.item_img));
    }
}
