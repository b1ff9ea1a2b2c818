/*
 * Draws the message center rows that the message fragment builds locally: title, message, date and
 * a drawable resource icon.
 */
package com.bravirix.beibei.module.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.MessageCenterBean;

import java.util.List;

public class MessageCenterAdapter extends BaseQuickAdapter<MessageCenterBean.MessageCenterItem, BaseViewHolder> {

	public MessageCenterAdapter(List<MessageCenterBean.MessageCenterItem> data) {
		super(R.layout.item_message_center, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, MessageCenterBean.MessageCenterItem item) {
		helper.setText(R.id.item_title, item.getTitle());
		helper.setText(R.id.item_message, item.getMessage());
		// The date view is made gone on every row, so the date set next stays in the view but is
		// not shown.
		helper.setGone(R.id.item_date, true);
		helper.setText(R.id.item_date, item.getDate());
		// getImgUrl yields an int resource id here, as setImageResource needs, not an image link.
		helper.setImageResource(R.id.item_img, item.getImgUrl());
	}
}
