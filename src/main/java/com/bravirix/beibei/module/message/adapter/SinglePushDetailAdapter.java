/*
 * Binds each single push detail row: message, name and a product image loaded by URL through
 * GlideUtils. The row is display only and sets no click handling of its own.
 */
package com.bravirix.beibei.module.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.SinglePushDetailBean;
import com.bravirix.beibei.utils.GlideUtils;

import java.util.List;

public class SinglePushDetailAdapter extends BaseQuickAdapter<SinglePushDetailBean, BaseViewHolder> {

	public SinglePushDetailAdapter(List<SinglePushDetailBean> data) {
		super(R.layout.item_single_push_detail, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, SinglePushDetailBean item) {
		helper.setText(R.id.item_msg, item.getMsg());
		helper.setText(R.id.item_name, item.getName());
		GlideUtils.loadImage(getContext(), item.getImgUrl(), helper.getView(R.id.item_product_img));
	}
}
