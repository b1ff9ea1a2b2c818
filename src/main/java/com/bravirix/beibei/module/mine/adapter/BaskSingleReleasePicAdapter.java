/*
 * Binds image paths for a picture grid; an empty entry shows the empty placeholder container, and
 * any other entry shows the picture container with the image loaded through Glide.
 */
package com.bravirix.beibei.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.utils.GlideUtils;
import com.bravirix.beibei.utils.TextUtil;

import java.util.List;

public class BaskSingleReleasePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BaskSingleReleasePicAdapter(List<String> data) {
        super(R.layout.item_bask_single_release, data);
        // Taps on the placeholder and on the clear button reach the child-click listener, so one
        // handler can tell adding apart from removing.
        addChildClickViewIds(R.id.empty_container, R.id.item_clear);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // setGone(id, false) makes a view visible, so each branch shows one container and hides
        // the other.
        if (TextUtil.isEmpty(item)) {
            helper.setGone(R.id.empty_container, false);
            helper.setGone(R.id.no_empty_container, true);
        } else {
            helper.setGone(R.id.empty_container, true);
            helper.setGone(R.id.no_empty_container, false);
            GlideUtils.loadImage(getContext(), item, helper.getView(R.id.item_pic));
        }
    }

}
