/*
 * Binds past winner rows: avatar, name with optional location, cycle number, draw time, winning
 * number, and a join count whose view is registered for child clicks in the constructor.
 */
package com.bravirix.beibei.module.lottery.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.DrawWinRecordListSubListEntity;
import com.bravirix.beibei.utils.ImageUtils;
import com.bravirix.beibei.utils.TextUtil;

import java.util.List;

public class LotteryHistoryWinPlayerAdapter extends BaseQuickAdapter<DrawWinRecordListSubListEntity, BaseViewHolder> implements LoadMoreModule {

    public LotteryHistoryWinPlayerAdapter(List<DrawWinRecordListSubListEntity> data) {
        super(R.layout.item_lottery_history_win_player, data);
        addChildClickViewIds(R.id.join_count_tv);
    }

    @Override
    protected void convert(BaseViewHolder holder, DrawWinRecordListSubListEntity item) {
        ImageView imageView = holder.getView(R.id.avatar_iv);
        // An empty avatar falls back to the default background and clears the image bitmap,
        // because a reused view may still hold a decoded Base64 avatar from another row.
        if (TextUtil.isEmpty(item.getAvatar())) {
            imageView.setBackgroundResource(R.mipmap.ic_default_avatar_icon);
            imageView.setImageBitmap(null);
        } else {
            imageView.setImageBitmap(ImageUtils.base64ToBitmap(item.getAvatar()));
        }
        // The location is added only when both province and city are non-empty.
        if (TextUtil.isEmpty(item.getProvince()) || TextUtil.isEmpty(item.getCity())) {
            holder.setText(R.id.name_tv, item.getNickName());
        } else {
            holder.setText(R.id.name_tv, item.getNickName() + " (" + item.getProvince() + " " + item.getCity() + ")");
        }
        holder.setText(R.id.phase_number_tv, item.getCycle()+"期");
        // The draw time is appended as received, with no formatting, after the label.
        holder.setText(R.id.win_date_tv, "开奖时间："+item.getLotteryTime());
        holder.setText(R.id.win_number_tv, item.getWindingNumber());
        holder.setText(R.id.join_count_tv, "参与"+item.getAmount()+"次>");

    }

}
