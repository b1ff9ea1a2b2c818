/*
 * Binds rows of ongoing lottery entries: an avatar, a name with optional location, a progress bar,
 * and counts of taken, remaining and total. A join button shows while any remain, and a countdown
 * runs to the end time. The countdown starts from the wall clock on bind; a listener stored in the
 * view's tag restarts it on reattach and stops it on detach. Taps on join_tv reach the child click
 * listener registered in the constructor.
 */
package com.bravirix.beibei.module.lottery.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.DrawJoiningSubListEntity;
import com.bravirix.beibei.utils.ImageUtils;
import com.bravirix.beibei.utils.TextUtil;
import com.bravirix.beibei.widget.NonAccessSeekBar;

import java.util.List;

public class LotteryJoinInAdapter extends BaseQuickAdapter<DrawJoiningSubListEntity, BaseViewHolder> implements LoadMoreModule {
    public LotteryJoinInAdapter(List<DrawJoiningSubListEntity> data) {
        super(R.layout.item_lottery_join_in, data);
        addChildClickViewIds(R.id.join_tv);
    }

    @Override
    protected void convert(BaseViewHolder holder, DrawJoiningSubListEntity item) {
        ImageView imageView = holder.getView(R.id.avatar_iv);
        if (TextUtil.isEmpty(item.getAvatar())) {
            imageView.setBackgroundResource(R.mipmap.ic_default_avatar_icon);
            imageView.setImageBitmap(null);
        } else {
            imageView.setImageBitmap(ImageUtils.base64ToBitmap(item.getAvatar()));
        }
        final NonAccessSeekBar playerSeekBar =  holder.getView(R.id.player_seekbar);
        // Integer percentage already taken. For example, amount 50 with 20 remaining gives
        // 30*100/50 = 60. The amount must be nonzero.
        playerSeekBar.setProgress((item.getAmount()-item.getRmaining())*100/item.getAmount());
        if (TextUtil.isEmpty(item.getProvince()) || TextUtil.isEmpty(item.getCity())) {
            holder.setText(R.id.name_tv, item.getNickName());
        } else {
            holder.setText(R.id.name_tv, item.getNickName() + " (" + item.getProvince() + " " + item.getCity() + ")");
        }
        holder.setText(R.id.player_number_tv, "已参加"+(item.getAmount()-item.getRmaining()));
        holder.setText(R.id.phase_number_tv, item.getCycle()+"期进行中");
        holder.setText(R.id.remain_number_tv, "剩余"+item.getRmaining());
        holder.setText(R.id.total_number_tv, "总量"+item.getAmount());
        // setVisible(true) makes the button visible again in a recycled row that had it gone; with
        // none remaining, the button is removed from the layout.
        if (item.getRmaining() > 0) {
            holder.setVisible(R.id.join_tv, true);
        } else {
            holder.setGone(R.id.join_tv, true);
        }

        final CountdownView countdownView = holder.getView(R.id.item_countdown_value);
        refreshView(item.getEndTimeStamp(), countdownView);
        // Each bind replaces the reused CountdownView's attach listener (kept in its tag).
        dealWithLifeCycle(countdownView,item);

    }

    private void refreshView(long endTime,CountdownView countdownView){
        // endTimeStamp is compared with System.currentTimeMillis, so it is in epoch milliseconds;
        // a time already past stops the view and shows all zeros.
        long remainTime = endTime - System.currentTimeMillis();
        if (remainTime > 0) {
            countdownView.start(remainTime);
        } else {
            countdownView.stop();
            countdownView.allShowZero();
        }
    }
    private void dealWithLifeCycle(final CountdownView countdownView, final DrawJoiningSubListEntity item) {
        // Dropping the previous listener first keeps one listener per view, so no stale item
        // restarts the countdown on reattach.
        countdownView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) countdownView.getTag());
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                refreshView(item.getEndTimeStamp(), countdownView);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                countdownView.stop();
            }
        };
        countdownView.addOnAttachStateChangeListener(listener);
        countdownView.setTag(listener);
    }

}
