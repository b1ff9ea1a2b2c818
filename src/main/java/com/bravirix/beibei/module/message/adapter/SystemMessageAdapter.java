/*
 * Binds system message rows: status text, status date and content, plus a product image. The image
 * is loaded with Glide directly rather than through GlideUtils as the other adapters here do.
 */
package com.bravirix.beibei.module.message.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.SystemMessageBean;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessageBean, BaseViewHolder> {

	public SystemMessageAdapter(List<SystemMessageBean> data) {
		super(R.layout.item_system_message, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, SystemMessageBean item) {
		helper.setText(R.id.item_status_text, item.getStatusText());
		helper.setText(R.id.item_status_date, item.getStatusDate());
		helper.setText(R.id.item_content, item.getContent());
		// The view is cast to ImageView because Glide's into needs that type, so item_product_img
		// must be an ImageView in the layout or the cast throws.
		Glide.with(getContext()).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.item_product_img));
	}
}
