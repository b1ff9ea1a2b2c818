package com.bravirix.beibei.module.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.MineListBean;
import com.bravirix.beibei.services.UserInfoHelper;

import java.util.List;

/**
 * The badge is only written when logged in with a size above 0. Otherwise it is hidden, so a
 * recycled holder does not keep an old count.
 */
public class MineHorizontalAdapter extends BaseQuickAdapter<MineListBean, BaseViewHolder> {

    public MineHorizontalAdapter(List<MineListBean> data) {
        super(R.layout.item_mine_horizontal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineListBean item) {
        helper.setImageResource(R.id.item_img, item.getImgUrl());
        helper.setText(R.id.item_name, item.getName());
        if (UserInfoHelper.getInstance().isLogin() && item.getSize() > 0){
            helper.setVisible(R.id.item_prompt, item.getSize() > 0);
            helper.setText(R.id.item_prompt, String.valueOf(item.getSize()));
        } else {
            helper.setVisible(R.id.item_prompt, false);
        }
    }
}
