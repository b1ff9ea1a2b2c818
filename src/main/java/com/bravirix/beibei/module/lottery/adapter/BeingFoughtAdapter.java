/*
 * Binds in-progress lottery rows: the product image and name, then either the winner's nickname or
 * a live countdown to the row's end time. A row with a nickname hides and stops its countdown. A
 * row without one starts the countdown from the wall clock and installs an attach listener that
 * restarts it on reattach and stops it on detach. When a countdown reaches zero, the
 * CountDownCallBack gets the row's position.
 */
package com.bravirix.beibei.module.lottery.adapter;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.BeingFoughtCenterBean;
import com.bravirix.beibei.utils.GlideUtils;
import com.bravirix.beibei.utils.TextUtil;

import java.util.List;

public class BeingFoughtAdapter extends BaseQuickAdapter<BeingFoughtCenterBean, BaseViewHolder> {

    /**
     * Must be non-null, because onEnd calls it directly.
     */
    private CountDownCallBack callBack;

    public BeingFoughtAdapter(List<BeingFoughtCenterBean> data,CountDownCallBack callBack) {
        super(R.layout.item_being_fought, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, BeingFoughtCenterBean item) {
        GlideUtils.loadImage(getContext(), item.getGoodsAttachUrl(), holder.getView(R.id.item_product_img));
        holder.setText(R.id.item_product_name, item.getGoodsName());
        final CountdownView view = holder.getView(R.id.item_countdown_value);
        view.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // getAdapterPosition is read when the countdown ends, not at bind time, so the
                // position follows later inserts or removals. It is RecyclerView.NO_POSITION (-1)
                // if the row was removed.
                callBack.countDownCallBack(holder.getAdapterPosition());
            }
        });
        // Both branches set every view the other one changes, so a recycled row shows nothing left
        // over from its previous item.
        if (!TextUtil.isEmpty(item.getNickName())) {
            holder.setText(R.id.item_countdown_text, getContext().getString(R.string.winner));
            holder.setText(R.id.item_winning_value, item.getNickName());
            holder.setGone(R.id.item_winning_value, false);
            holder.setGone(R.id.item_countdown_value, true);
            // A recycled view's hidden countdown is stopped and its attach listener dropped.
            view.stop();
            view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) view.getTag());
        }else {
            holder.setGone(R.id.item_winning_value, true);
            holder.setGone(R.id.item_countdown_value, false);
            holder.setText(R.id.item_countdown_text, getContext().getString(R.string.count_down_text));
            refreshView(item.getEndTime(),view);
            // Each bind replaces the CountdownView's attach listener (kept in its tag).
            dealWithLifeCycle(view,item);
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    private void refreshView(long endTime,CountdownView countdownView){
        // endTime is compared with System.currentTimeMillis, so it is in epoch milliseconds. For
        // example, an end 90000 ms ahead starts the view at 90000, while an end already past stops
        // the view and shows all zeros.
        long remainTime = endTime - System.currentTimeMillis();
        if (remainTime > 0) {
            countdownView.start(remainTime);
        } else {
            countdownView.stop();
            countdownView.allShowZero();
        }
    }
    /**
     * Removing the tagged listener before adding a new one keeps one listener per view; without
     * this, each rebind would add another listener holding a stale item. On reattach the time is
     * recomputed from the item's end time, so time spent off-screen is counted.
     */
    private void dealWithLifeCycle(final CountdownView countdownView, final BeingFoughtCenterBean item) {
        countdownView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) countdownView.getTag());
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                Log.e("~~~", "onViewAttachedToWindow: "+view.getId() );
                refreshView(item.getEndTime(), countdownView);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                countdownView.stop();
            }
        };
        countdownView.addOnAttachStateChangeListener(listener);
        countdownView.setTag(listener);
    }

    public interface CountDownCallBack{
        void countDownCallBack(int pos);
    }

}
