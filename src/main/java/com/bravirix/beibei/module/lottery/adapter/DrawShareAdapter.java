package com.bravirix.beibei.module.lottery.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.MineBaskInSingleBean;
import com.bravirix.beibei.utils.ImageUtils;
import com.bravirix.beibei.utils.TextUtil;

import java.util.List;

/**
 * Avatars arrive as base64 strings; an empty one falls back to the default avatar image.
 */
public class DrawShareAdapter extends BaseQuickAdapter<MineBaskInSingleBean, BaseViewHolder> {
    public DrawShareAdapter(List<MineBaskInSingleBean> data) {
        super(R.layout.item_draw_share, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineBaskInSingleBean item) {
        ImageView imageView = holder.getView(R.id.avatar_iv);
        if (TextUtil.isEmpty(item.getAvatar())) {
            // The default is set as the background while the decoded avatar is set as the image,
            // so the image is cleared for a recycled row not to keep an earlier bitmap.
            imageView.setBackgroundResource(R.mipmap.ic_default_avatar_icon);
            imageView.setImageBitmap(null);
        } else {
            imageView.setImageBitmap(ImageUtils.base64ToBitmap(item.getAvatar()));
        }
        holder.setText(R.id.name_tv, item.getNickName());
        holder.setText(R.id.date_tv, item.getCreateTime());
        holder.setText(R.id.comment_tv, item.getShareContent());
    }
}
