/*
 * Binds menu entries to vertical rows of an icon and a name, with no badge or state of its own.
 */
package com.bravirix.beibei.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.MineListBean;

import java.util.List;

public class MineVerticalAdapter extends BaseQuickAdapter<MineListBean, BaseViewHolder> {

    public MineVerticalAdapter(List<MineListBean> data) {
        super(R.layout.item_mine_vertical, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineListBean item) {
        // getImgUrl supplies a drawable resource ID here, passed to setImageResource, not a URL to
        // load.
        helper.setImageResource(R.id.item_img, item.getImgUrl());
        helper.setText(R.id.item_name, item.getName());
    }
}
