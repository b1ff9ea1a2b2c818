/*
 * Binds each image path to one item of a post's detail image list and loads it with Glide.
 */
package com.bravirix.beibei.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.utils.GlideUtils;

import java.util.List;

public class MineBaskInSingleDetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public MineBaskInSingleDetailAdapter(List<String> data) {
        super(R.layout.item_bask_in_single_detail, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // A recycled item's old image is replaced by this load.
        GlideUtils.loadImage(getContext(), item, helper.getView(R.id.item_img));
    }
}
