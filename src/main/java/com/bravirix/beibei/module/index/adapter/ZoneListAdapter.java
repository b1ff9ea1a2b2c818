/*
 * Binds each ZoneListBean to one item_zone_list row, showing its name and summary as text and
 * loading its thumb picture into the row's image through GlideUtils with the adapter's context.
 */
package com.bravirix.beibei.module.index.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.ZoneListBean;
import com.bravirix.beibei.utils.GlideUtils;

import java.util.List;

/**
 * 首页专区
 */
public class ZoneListAdapter extends BaseQuickAdapter<ZoneListBean, BaseViewHolder> {
    public ZoneListAdapter(List<ZoneListBean> data) {
        super(R.layout.item_zone_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ZoneListBean item) {
        holder.setText(R.id.zone_name_tv, item.getName());
        holder.setText(R.id.zone_summary_tv, item.getSummary());
        GlideUtils.loadImage(getContext(), item.getThumb(), holder.getView(R.id.zone_image_iv));
    }
}
