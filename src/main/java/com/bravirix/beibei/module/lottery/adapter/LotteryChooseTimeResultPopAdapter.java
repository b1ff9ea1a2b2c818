/*
 * Binds draw-time choices for a popup. Each row shows the base timestamp plus the row's extra
 * time, formatted HH:mm:ss, beside its after-time label, and a ring image marks the selected
 * position.
 */
package com.bravirix.beibei.module.lottery.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.DrawTimeChooseBean;
import com.bravirix.beibei.utils.DateFormatUtil;

import java.util.List;

public class LotteryChooseTimeResultPopAdapter extends BaseQuickAdapter<DrawTimeChooseBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Selected row, 0 by default; getSelectPos returns it so the caller can read the chosen
     * option.
     */
    private int pos;
    private long curTimeStamp;

    public LotteryChooseTimeResultPopAdapter(List<DrawTimeChooseBean> data, long curTimeStampIn) {
        super(R.layout.item_lottery_choose_time_result, data);
        this.curTimeStamp = curTimeStampIn;
    }

    @Override
    protected void convert(BaseViewHolder holder, DrawTimeChooseBean item) {
        holder.setText(R.id.time_tv, DateFormatUtil.date2String(curTimeStamp + item.getExtraTime(), "HH:mm:ss"));
        holder.setText(R.id.after_min_tv, item.getAfterTime());
        if (pos == holder.getAdapterPosition()) {
            holder.setBackgroundResource(R.id.select_iv, R.mipmap.ic_ring_select);
        } else {
            holder.setBackgroundResource(R.id.select_iv, R.mipmap.ic_ring_normal);
        }

    }

    /**
     * setPos and setCurTimeStamp only store values; rows show them after the caller notifies the
     * adapter to rebind.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }

    public int getSelectPos() {
        return pos;
    }

    public void setCurTimeStamp(long curTimeStamp) {
        this.curTimeStamp = curTimeStamp;
    }
}
