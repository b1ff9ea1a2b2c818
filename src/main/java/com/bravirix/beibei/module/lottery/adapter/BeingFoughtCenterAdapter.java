/*
 * Binds lottery-draw rows with a countdown to the draw time; once that time has passed, the
 * countdown is replaced by the winner's name, code, participant count and draw date. Item times
 * are in seconds. convert picks which views show from the raw lotteryTime minus currentTime.
 * refreshView converts the gap to milliseconds and subtracts the device time elapsed since
 * replyBoundAt recorded the reply, so rows bound again or reattached later keep counting down
 * instead of restarting. When a countdown ends, the row switches to the in-lottery text and the
 * CallBack gets its position.
 */
package com.bravirix.beibei.module.lottery.adapter;

import android.os.SystemClock;
import android.view.View;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.BeingFoughtCenterBean;
import com.bravirix.beibei.utils.DateFormatUtil;
import com.bravirix.beibei.utils.GlideUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BeingFoughtCenterAdapter extends BaseQuickAdapter<BeingFoughtCenterBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Must be non-null, because onEnd calls it directly with the row's position when its countdown
     * finishes.
     */
    private CallBack back;
    /**
     * Device clock at which each reply's currentTime was first bound; the rows of one reply share it.
     */
    private final Map<Long, Long> replyBoundAt = new HashMap<>();

    public BeingFoughtCenterAdapter(List<BeingFoughtCenterBean> data, CallBack back) {
        super(R.layout.item_being_fought_center, data);
        this.back = back;
    }

    @Override
    protected void convert(BaseViewHolder holder, BeingFoughtCenterBean item) {
        GlideUtils.loadImage(getContext(), item.getGoodsAttachUrl(), holder.getView(R.id.item_product_img));
        holder.setText(R.id.item_product_name, item.getGoodsName());
        holder.setText(R.id.item_product_nper, "第" + item.getCycle() + "期");
        CountdownView countdownView = holder.getView(R.id.item_countdown_value);
        // Seconds gap as sent in the item, used only for its sign to choose a layout; it ignores
        // time passed since binding. For example, lotteryTime 1000 and currentTime 990 give 10, so
        // the countdown layout is used.
        long ms = item.getLotteryTime() - item.getCurrentTime();
        refreshView(item.getLotteryTime(), item.getCurrentTime(),countdownView);
        dealWithLifeCycle(countdownView,item);
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                holder.setText(R.id.item_countdown_text, getContext().getString(R.string.in_the_lottery_text));
                holder.setGone(R.id.item_countdown_value, true);
                // getAdapterPosition is read when the countdown ends, so it follows moves; it is
                // -1 (NO_POSITION) if the row was removed.
                back.callBack(holder.getAdapterPosition());
            }
        });
        if (ms > 0) {
            holder.setText(R.id.item_countdown_text, getContext().getString(R.string.count_down_text));
            holder.setGone(R.id.item_countdown_text, false);
            holder.setGone(R.id.item_countdown_value, false);
            holder.setGone(R.id.winning_container, true);
        } else {
            holder.setGone(R.id.item_countdown_text, true);
            holder.setGone(R.id.item_countdown_value, true);
            holder.setGone(R.id.winning_container, false);
            holder.setText(R.id.txt_winning_value, item.getNickName());
            holder.setText(R.id.txt_winning_code_value, String.valueOf(item.getWindingNmuber()));
            holder.setText(R.id.txt_number_of_participants_value, item.getBuyAmount() + "次");
            // lotteryTime is in seconds, so it is multiplied by 1000L in long arithmetic before
            // building the Date; for example, 1000 becomes 1000000 ms.
            holder.setText(R.id.txt_winning_date_value, DateFormatUtil.date2String(new Date(item.getLotteryTime() * 1000L), "yyyy-MM-dd HH:mm"));
        }
    }

    /**
     * Converts the seconds gap to milliseconds less the time since the reply was first bound, e.g. a
     * 90 second gap bound again 30 seconds later starts the view at 60000 ms.
     */
    private void refreshView(long lotteryTime,long currentTime,CountdownView countdownView) {
        // Keyed by the reply's currentTime, so rows from one reply share a start instant, while a
        // reply with a different currentTime records its own.
        if (!replyBoundAt.containsKey(currentTime)) {
            replyBoundAt.put(currentTime, SystemClock.elapsedRealtime());
        }
        long ms = (lotteryTime - currentTime) * 1000 - (SystemClock.elapsedRealtime() - replyBoundAt.get(currentTime));
        if (ms > 0) {
            countdownView.start(ms);
        } else {
            countdownView.stop();
            countdownView.allShowZero();
        }
    }
    /**
     * Attach recomputes the time left and detach stops the view; the view keeps its one listener in
     * its tag, replaced on each bind.
     */
    private void dealWithLifeCycle(final CountdownView countdownView, final BeingFoughtCenterBean item) {
        countdownView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) countdownView.getTag());
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                refreshView(item.getLotteryTime(), item.getCurrentTime(), countdownView);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                countdownView.stop();
            }
        };
        countdownView.addOnAttachStateChangeListener(listener);
        countdownView.setTag(listener);
    }

    public interface CallBack {
        void callBack(int pos);
    }

}
