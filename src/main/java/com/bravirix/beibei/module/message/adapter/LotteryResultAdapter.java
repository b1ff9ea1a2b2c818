/*
 * Fills each lottery result row from its bean: the status text, status date and content, each
 * shown as given, with no formatting.
 */
package com.bravirix.beibei.module.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.LotteryResultBean;

import java.util.List;

public class LotteryResultAdapter extends BaseQuickAdapter<LotteryResultBean, BaseViewHolder> {

	public LotteryResultAdapter(List<LotteryResultBean> data) {
		super(R.layout.item_lottery_result, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, LotteryResultBean item) {
		helper.setText(R.id.item_status_text, item.getStatusText());
		helper.setText(R.id.item_status_date, item.getStatusDate());
		helper.setText(R.id.item_content, item.getContent());
		helper.getView(R.id.item_into).setOnClickListener(view -> {

		});
	}
}
