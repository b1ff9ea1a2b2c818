/*
 * Binds participation history rows with an avatar, date, name with optional location and a join
 * count. The constructor registers join_count_tv, so taps on it go to the adapter's child click
 * listener.
 */
package com.bravirix.beibei.module.lottery.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.DrawGoodRecordSubListEntity;
import com.bravirix.beibei.utils.ImageUtils;
import com.bravirix.beibei.utils.TextUtil;

import java.util.List;

public class LotteryHistoryAdapter extends BaseQuickAdapter<DrawGoodRecordSubListEntity, BaseViewHolder> implements LoadMoreModule {

    public LotteryHistoryAdapter(List<DrawGoodRecordSubListEntity> data) {
        super(R.layout.item_lottery_history, data);
        addChildClickViewIds(R.id.join_count_tv);
    }

    @Override
    protected void convert(BaseViewHolder holder, DrawGoodRecordSubListEntity item) {
        ImageView imageView = holder.getView(R.id.avatar_iv);
        // Avatars arrive as Base64 text and are decoded to a bitmap. An empty avatar shows the
        // default as the background and clears the image, so a recycled row drops its earlier
        // bitmap.
        if (TextUtil.isEmpty(item.getAvatar())) {
            imageView.setBackgroundResource(R.mipmap.ic_default_avatar_icon);
            imageView.setImageBitmap(null);
        } else {
            imageView.setImageBitmap(ImageUtils.base64ToBitmap(item.getAvatar()));
        }
        holder.setText(R.id.date_tv, item.getCreateTime());
        // The location is appended only when both province and city are non-empty, giving
        // "nickname (province city)".
        if (TextUtil.isEmpty(item.getProvince()) || TextUtil.isEmpty(item.getCity())) {
            holder.setText(R.id.name_tv, item.getNickName());
        } else {
            holder.setText(R.id.name_tv, item.getNickName() + " (" + item.getProvince() + " " + item.getCity() + ")");
        }
        holder.setText(R.id.join_count_tv, "参与" + item.getAmount() + "次>");

    }

}
