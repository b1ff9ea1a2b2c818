/*
 * Binds draw records to rows whose layout depends on list status, 1 to 5. Statuses 1 and 2 run a
 * countdown to the record's end time, and its end reports the row position to the listener given
 * at construction. For those rows an attach-state listener, kept in the countdown view's tag,
 * restarts the countdown on attach and stops it on detach. Statuses 3 to 5 stop the countdown and
 * remove that tagged listener. Every status then fills the shared fields: join time, goods name,
 * draw time, draw count and thumbnail.
 */
package com.bravirix.beibei.module.mine.adapter;

import android.view.View;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.DrawRecordSubBean;
import com.bravirix.beibei.utils.GlideUtils;

import java.util.List;

public class DrawRecordAdapter extends BaseQuickAdapter<DrawRecordSubBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Called with a row's position when that row's countdown reaches zero, so the owner can react,
     * for example by reloading that record.
     */
    private CountdownEndListener listener;

    public interface CountdownEndListener {
        void countdownEndListener(int position);
    }

    public DrawRecordAdapter(List<DrawRecordSubBean> data, CountdownEndListener listener) {
        super(R.layout.item_draw_record, data);
        addChildClickViewIds(R.id.item_exchange_code, R.id.item_mine_code, R.id.item_go_action);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawRecordSubBean item) {
        // A status outside 1 to 5 matches no case, so only the shared fields below are written and
        // the status-dependent views keep whatever the recycled holder last showed.
        switch (item.getListStatus()) {
            case 1:
                helper.setText(R.id.item_status_text, "取值中");
                helper.setGone(R.id.draw_countdown_container, false);
                helper.setGone(R.id.item_exchange_code, true);
                helper.setGone(R.id.item_winning_code, true);
                helper.setGone(R.id.item_go_action, true);
                helper.setGone(R.id.item_winning_code_two, true);
                CountdownView cv0 = helper.getView(R.id.item_draw_countdown_value);
                cv0.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // The position is read when the countdown ends, not at bind time, so it
                        // still points to the right row if items moved in the meantime.
                        listener.countdownEndListener(helper.getAdapterPosition());
                    }
                });

                // Starts or zeroes the countdown now; the attach listener below redoes this
                // whenever the view returns to the window.
                refreshView(item.getEndTime(), cv0);
                // Each bind replaces the attach listener the recycled view had from its last row.
                dealWithLifeCycle(cv0, item);
                break;
            case 2:
                helper.setText(R.id.item_status_text, "待开奖");
                helper.setGone(R.id.draw_countdown_container, false);
                helper.setGone(R.id.item_exchange_code, true);
                helper.setGone(R.id.item_winning_code, true);
                helper.setGone(R.id.item_go_action, true);
                helper.setGone(R.id.item_winning_code_two, true);
                CountdownView cv = helper.getView(R.id.item_draw_countdown_value);
                cv.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        listener.countdownEndListener(helper.getAdapterPosition());
                    }
                });

                refreshView(item.getEndTime(), cv);
                dealWithLifeCycle(cv, item);
                break;
            // Rows without a countdown stop the timer and drop the tagged attach listener so a
            // recycled view does not restart a countdown for a finished draw.
            case 3:
                helper.setText(R.id.item_status_text, "未中奖");
                helper.setGone(R.id.draw_countdown_container, true);
                helper.setGone(R.id.item_exchange_code, true);
                helper.setGone(R.id.item_winning_code, true);
                helper.setGone(R.id.item_winning_code_two, false);
                helper.setGone(R.id.item_go_action, true);
                helper.setText(R.id.item_winning_code_two, "中奖号码：" + item.getLotteryNumber());
                CountdownView cv3 = helper.getView(R.id.item_draw_countdown_value);
                cv3.stop();
                cv3.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) cv3.getTag());
                break;
            case 4:
            case 5:
                // Status 4 and 5 share one layout and differ only in the status label and the
                // action button text.
                helper.setText(R.id.item_status_text, item.getListStatus() == 4 ? "待兑奖" : "已兑奖");
                helper.setGone(R.id.draw_countdown_container, true);
                helper.setGone(R.id.item_winning_code_two, true);
                helper.setGone(R.id.item_exchange_code, false);
                helper.setGone(R.id.item_winning_code, false);
                helper.setGone(R.id.item_go_action, false);
                helper.setText(R.id.item_winning_code, "中奖号码：" + item.getLotteryNumber());
                helper.setText(R.id.item_exchange_code, "兑换码：" + item.getCheckCode());
                helper.setText(R.id.item_go_action, item.getListStatus() == 4 ? getContext().getString(R.string.go_ticket_text) : getContext().getString(R.string.go_single_text));
                CountdownView cv4 = helper.getView(R.id.item_draw_countdown_value);
                cv4.stop();
                cv4.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) cv4.getTag());
                break;
        }

        helper.setText(R.id.item_draw_date, "参与抽奖时间：" + item.getJoinTime());
        helper.setText(R.id.item_product_name, item.getGoodsName());
        helper.setText(R.id.item_open_date, "开奖时间：" + item.getLotteryTime());
        helper.setText(R.id.item_draw_number, "抽奖次数：" + item.getAmount() + "次");
        GlideUtils.loadImage(getContext(), item.getGoodsThumb(), helper.getView(R.id.item_product_img));
    }

    /**
     * Keeps at most one attach listener per countdown view: the one from the previous bind, found
     * through the tag, is removed before the new one is added and tagged.
     */
    private void dealWithLifeCycle(CountdownView cv, DrawRecordSubBean item) {
        cv.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) cv.getTag());
        View.OnAttachStateChangeListener lifeCycle = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                // Recomputes the time left from the end time, so a view scrolled back on screen
                // shows the current countdown, not the value it had when it left.
                refreshView(item.getEndTime(), cv);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // Stopping on detach keeps an off-screen countdown from running and firing its end
                // callback.
                cv.stop();
            }
        };
        cv.addOnAttachStateChangeListener(lifeCycle);
        // The tag is what the next bind, or the status 3 to 5 cases, use to find and remove this
        // listener.
        cv.setTag(lifeCycle);
    }

    /**
     * Counts down the milliseconds from now until the end time. With an end time 90000 ms ahead,
     * start(90000) runs the timer; with an end time already past, millis is zero or below, so the
     * timer stops and shows all zeros.
     */
    private void refreshView(long time, CountdownView cv) {
        long millis = time - System.currentTimeMillis();
        if (millis > 0) {
            cv.start(millis);
        } else {
            cv.stop();
            cv.allShowZero();
        }
    }
}
