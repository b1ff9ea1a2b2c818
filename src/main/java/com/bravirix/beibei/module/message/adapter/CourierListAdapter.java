/*
 * Renders one tracking step per courier row. It splits the status text at its first comma into a
 * status label and an address, picks an icon from the label, and hides the connecting line on the
 * last row.
 */
package com.bravirix.beibei.module.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.CourierListBean;

import java.util.List;

public class CourierListAdapter extends BaseQuickAdapter<CourierListBean, BaseViewHolder> {

	public CourierListAdapter(List<CourierListBean> data) {
		super(R.layout.item_courier_list, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, CourierListBean item) {
		String status = item.getStatus();
		String itemStatus, itemAddress;
		// The full-width comma is tried first, so "X，Y" gives status "X" and address "Y". Text
		// with neither comma becomes the whole status with an empty address.
		if (status.contains("，")) {
			itemStatus = status.substring(0, status.indexOf("，"));
			itemAddress = status.substring(status.indexOf("，") + 1);
		} else if (status.contains(",")) {
			itemStatus = status.substring(0, status.indexOf(","));
			itemAddress = status.substring(status.indexOf(",") + 1);
		} else {
			itemStatus = status;
			itemAddress = "";
		}

		helper.setText(R.id.item_status_text, itemStatus);
		helper.setText(R.id.item_address, itemAddress);
		helper.setText(R.id.item_date, item.getTime());

		// Only an exact match of the label picks a specific icon; any other label falls back to
		// ic_xiadan.
		int imgId;
		if (itemStatus.equals("已揽收")) {
			imgId = R.mipmap.ic_lanshou;
		} else if (itemStatus.equals("运输中")) {
			imgId = R.mipmap.ic_yunshu;
		} else if (itemStatus.equals("派送中")) {
			imgId = R.mipmap.ic_paisong;
		} else if (itemStatus.equals("已签收")) {
			imgId = R.mipmap.ic_qianshou;
		} else {
			imgId = R.mipmap.ic_xiadan;
		}
		helper.setImageResource(R.id.item_img, imgId);

		// 最后一个不显示分割线
		helper.setVisible(R.id.vertical_line, helper.getAdapterPosition() != getItemCount() - 1);
	}
}
