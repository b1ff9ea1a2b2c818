/*
 * Binds each single push row: the message, its date, and the user's photo loaded by URL through
 * GlideUtils into item_user_photo.
 */
package com.bravirix.beibei.module.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.SinglePushBean;
import com.bravirix.beibei.utils.GlideUtils;

import java.util.List;

public class SinglePushAdapter extends BaseQuickAdapter<SinglePushBean, BaseViewHolder> {


	public SinglePushAdapter(List<SinglePushBean> data) {
		super(R.layout.item_single_push, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, SinglePushBean item) {
		helper.setText(R.id.item_msg, item.getMsg());
		helper.setText(R.id.item_date, item.getDate());
		GlideUtils.loadImage(getContext(), item.getImgUrl(), helper.getView(R.id.item_user_photo));
	}
}
