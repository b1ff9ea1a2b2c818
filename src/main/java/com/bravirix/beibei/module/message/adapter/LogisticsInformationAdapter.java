/*
 * Binds logistics order rows: status texts, product image and details, and three amounts with
 * their labels. The two row buttons are forwarded to a caller-supplied CallBack, which the adapter
 * keeps for its lifetime and invokes on each click.
 */
package com.bravirix.beibei.module.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.LogisticsInformationBean;
import com.bravirix.beibei.utils.GlideUtils;

import java.util.List;

public class LogisticsInformationAdapter extends BaseQuickAdapter<LogisticsInformationBean, BaseViewHolder> {

	/**
	 * Set once in the constructor and called without a null check, so a null callback throws only
	 * when a button is tapped.
	 */
	private CallBack callBack;

	/**
	 * confirmTheGoods receives no row data, while viewLogistics receives the bound item, so only
	 * the latter tells which row was tapped.
	 */
	public interface CallBack {
		void confirmTheGoods();

		void viewLogistics(LogisticsInformationBean item);
	}

	public LogisticsInformationAdapter(List<LogisticsInformationBean> data, CallBack callBack) {
		super(R.layout.item_logistics_information, data);
		this.callBack = callBack;
	}

	@Override
	protected void convert(BaseViewHolder helper, LogisticsInformationBean item) {
		helper.setText(R.id.item_logistics_status, item.getLogisticsStatus());
		helper.setText(R.id.item_platform_status, item.getPlatformStatus());
		helper.setText(R.id.item_platform_tips, item.getPlatformTips());

		GlideUtils.loadImage(getContext(), item.getProductUrl(), helper.getView(R.id.item_product_img));
		helper.setText(R.id.item_product_title, item.getProductTitle());
		helper.setText(R.id.item_product_specifications, item.getProductSpecifications());
		helper.setText(R.id.item_real_pay_amount, "实付款：" + item.getRealPayAmount());
		helper.setText(R.id.item_preferential_amount, "优惠：" + item.getPreferentialAmount());
		helper.setText(R.id.item_total_amount, "总计：" + item.getTotalAmount());

		// Listeners are set again on every bind, replacing those left on a recycled holder, so
		// each click reports the item bound last.
		helper.getView(R.id.item_view_logistics).setOnClickListener(view -> callBack.viewLogistics(item));
		helper.getView(R.id.item_confirm_the_goods).setOnClickListener(view -> callBack.confirmTheGoods());
	}
}
