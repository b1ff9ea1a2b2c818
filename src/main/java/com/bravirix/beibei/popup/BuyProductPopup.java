/*
 * Bottom sheet for buying lottery numbers with shells: the user sets a count, may pick a draw
 * delay, and taps buy, which dismisses the popup and reports the count (and delay) through
 * PopViewClickListener. The count lives only as text in mCountEt. The +/- views, the four
 * quick-pick views and a TextWatcher all write it, and the watcher raises any value under
 * lowestBuyCount to that minimum. When hideTimeChooseView is false, a one-second Rx interval
 * refreshes the time hint and the time adapter, and dismiss disposes that interval.
 */
package com.bravirix.beibei.popup;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.DrawProductDetailBean;
import com.bravirix.beibei.entity.DrawTimeChooseBean;
import com.bravirix.beibei.module.lottery.adapter.LotteryChooseTimeResultPopAdapter;
import com.bravirix.beibei.services.UserInfoHelper;
import com.bravirix.beibei.utils.DateFormatUtil;
import com.bravirix.beibei.utils.GlideUtils;
import com.bravirix.beibei.utils.TextUtil;
import com.bravirix.beibei.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

public class BuyProductPopup extends BasePopupWindow {
    private TextView popup_title_tv;
    private ImageView close_iv;
    private RecyclerView choose_result_time_rv;
    private LotteryChooseTimeResultPopAdapter lotteryChooseTimeResultPopAdapter;
    private Context mContext;
    private TextView get_shell_tv;
    private ConstraintLayout mRemoveCountCl;
    private ConstraintLayout add_cl;
    private EditText mCountEt;
    private TextView first_count_tv, second_count_tv, third_count_tv, four_count_tv;
    private ImageView product_image_iv;
    private TextView product_name_tv;
    private TextView product_count_tv;
    private TextView limit_buy_count_tv;
    private TextView choose_lottery_result_time_hint_tv, add_to_fav_tv, buy_tv, shell_count_tv;
    private ConstraintLayout balance_cl;
    private PopViewClickListener popViewClickListener;
    // 最低购买数量
    private String lowestBuyCount = "1";
    private List<DrawTimeChooseBean> timeList = new ArrayList<>();
    private Disposable disposable;
    private DrawProductDetailBean mDrawProductDetailBean;
    /**
     * When true, the time list and its hint are hidden, no timer or time adapter is created, and
     * buy calls joinDraw instead of startDraw.
     */
    private boolean hideTimeChooseView;

    public BuyProductPopup(Context context, boolean hideTimeChooseView, int ticketRemain, DrawProductDetailBean productDetailBean, PopViewClickListener clickListener) {
        super(context);
        this.mContext = context;
        this.hideTimeChooseView = hideTimeChooseView;
        this.mDrawProductDetailBean = productDetailBean;
        setContentView(R.layout.popup_lottery_buy_product);
        popViewClickListener = clickListener;
        popup_title_tv = findViewById(R.id.popup_title_tv);
        close_iv = findViewById(R.id.close_iv);
        choose_result_time_rv = findViewById(R.id.choose_result_time_rv);
        get_shell_tv = findViewById(R.id.get_shell_tv);
        choose_result_time_rv.setLayoutManager(new LinearLayoutManager(context));
        mRemoveCountCl = findViewById(R.id.minus_cl);
        add_cl = findViewById(R.id.add_cl);
        mCountEt = findViewById(R.id.count_et);
        first_count_tv = findViewById(R.id.first_count_tv);
        second_count_tv = findViewById(R.id.second_count_tv);
        third_count_tv = findViewById(R.id.third_count_tv);
        four_count_tv = findViewById(R.id.four_count_tv);
        product_image_iv = findViewById(R.id.product_image_iv);
        product_name_tv = findViewById(R.id.product_name_tv);
        product_count_tv = findViewById(R.id.product_count_tv);
        limit_buy_count_tv = findViewById(R.id.limit_buy_count_tv);
        choose_lottery_result_time_hint_tv = findViewById(R.id.choose_lottery_result_time_hint_tv);
        add_to_fav_tv = findViewById(R.id.add_to_fav_tv);
        buy_tv = findViewById(R.id.buy_tv);
        shell_count_tv = findViewById(R.id.shell_count_tv);
        balance_cl = findViewById(R.id.balance_cl);

        product_count_tv.setText("剩余" + ticketRemain + "个抽奖号码");
        lowestBuyCount = String.valueOf(mDrawProductDetailBean.getSaleCondition());
        limit_buy_count_tv.setText(context.getString(R.string.min_buy_count)+ mDrawProductDetailBean.getSaleCondition()+"次");
        product_name_tv.setText(mDrawProductDetailBean.getName());
        shell_count_tv.setText("您有" + UserInfoHelper.getInstance().getUserShellCount());
        // mCountEt is filled before the TextWatcher is attached, so this first value skips the
        // floor check and the minus-view styling in afterTextChanged.
        mCountEt.setText(lowestBuyCount);
        if (!TextUtil.isEmpty(mDrawProductDetailBean.getThumb())) {
            GlideUtils.loadImage(context, mDrawProductDetailBean.getThumb(), product_image_iv);
        }
        // Plus raises the count by one. Minus lowers it, but never below lowestBuyCount (see
        // dealCountView).
        add_cl.setOnClickListener(v -> {
            dealCountView(1);
        });

        mRemoveCountCl.setOnClickListener(v -> {
            dealCountView(2);
        });
        get_shell_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses only when a listener exists, so with a null listener the tap does
                // nothing.
                if (popViewClickListener != null) {
                    popViewClickListener.getShellClick();
                    dismiss();
                }
            }
        });

        // Quick picks copy the tapped view's own text into the count and highlight that view. The
        // text still passes through the watcher, so a preset below the minimum is raised to it.
        first_count_tv.setOnClickListener(v -> {
            mCountEt.setText(first_count_tv.getText());
            setCountChooseViewState(0);
        });
        second_count_tv.setOnClickListener(v -> {
            mCountEt.setText(second_count_tv.getText());
            setCountChooseViewState(1);
        });
        third_count_tv.setOnClickListener(v -> {
            mCountEt.setText(third_count_tv.getText());
            setCountChooseViewState(2);
        });
        four_count_tv.setOnClickListener(v -> {
            // The fourth pick sets the count to the user's shell balance, but only when that
            // balance, parsed as an int, reaches the minimum. For example, a balance of 3 with a
            // minimum of 5 shows the shortage toast and leaves the count unchanged.
            String userShellCount = UserInfoHelper.getInstance().getUserShellCount();
            if (!TextUtil.isEmpty(userShellCount)) {
                if (Integer.parseInt(userShellCount) >= Integer.parseInt(lowestBuyCount)) {
                    mCountEt.setText(userShellCount);
                    setCountChooseViewState(3);
                } else {
                    ToastUtil.showToast("您的贝壳数不足");
                }
            } else {
                ToastUtil.showToast("您的贝壳数不足");
            }

        });
        close_iv.setOnClickListener(v -> {
            dismiss();
        });
        mCountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入为“0”、为空或低于最低购买数量时，重置为最低购买数量
                if (mCountEt.getText().toString().matches("^0") || mCountEt.getText().toString().length() == 0) {
                    mCountEt.setText(lowestBuyCount);
                } else if (Integer.parseInt(mCountEt.getEditableText().toString().trim()) < Integer.parseInt(lowestBuyCount)) {
                    mCountEt.setText(lowestBuyCount);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Styles the minus view by whether the count is above the minimum. With a minimum
                // of 5, text "6" gets the stroke shape, while "5" or empty text gets the solid
                // shape.
                if (!"".equals(s.toString().trim())) {
                    if (Integer.parseInt(mCountEt.getEditableText().toString().trim()) > Integer.parseInt(lowestBuyCount)) {
                        mRemoveCountCl.setBackgroundResource(R.drawable.shape_stroke_ddd_radius_3_lb);
                    } else {
                        mRemoveCountCl.setBackgroundResource(R.drawable.shape_solid_ddd_radius_3);
                    }
                } else {
                    mRemoveCountCl.setBackgroundResource(R.drawable.shape_solid_ddd_radius_3);
                }
                // Moves the cursor to the end after every change, including the resets done by
                // setText.
                mCountEt.setSelection(mCountEt.getEditableText().toString().length());
            }
        });

        // 处理时间
        if (!hideTimeChooseView) {
            // Captured once and given to the adapter as its starting time. The interval below
            // replaces it every second.
            long timestamp = System.currentTimeMillis();
            // Five draw-delay options. The third argument is the delay in milliseconds, for
            // example 3 * 60 * 1000 = 180000 for three minutes.
            timeList.add(new DrawTimeChooseBean("3分钟后", "3", 3 * 60 * 1000));
            timeList.add(new DrawTimeChooseBean("5分钟后", "5", 5 * 60 * 1000));
            timeList.add(new DrawTimeChooseBean("10分钟后", "10", 10 * 60 * 1000));
            timeList.add(new DrawTimeChooseBean("15分钟后", "15", 15 * 60 * 1000));
            timeList.add(new DrawTimeChooseBean("30分钟后", "30", 30 * 60 * 1000));
            lotteryChooseTimeResultPopAdapter = new LotteryChooseTimeResultPopAdapter(timeList, timestamp);
            choose_result_time_rv.setAdapter(lotteryChooseTimeResultPopAdapter);
            lotteryChooseTimeResultPopAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Notifies the listener first, then moves the adapter's selection and redraws
                    // all rows.
                    if (clickListener != null) {
                        clickListener.numberClick();
                    }
                    lotteryChooseTimeResultPopAdapter.setPos(position);
                    lotteryChooseTimeResultPopAdapter.notifyDataSetChanged();
                }
            });

            // Ticks immediately and then every second, on the main thread so the TextView and
            // adapter can be touched. Each tick rewrites the hint with the current HH:mm:ss and
            // pushes the new timestamp into the adapter. The subscription runs until dismiss
            // disposes it.
            disposable = Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            long curTimestamp = System.currentTimeMillis();
                            choose_lottery_result_time_hint_tv.setText(mContext.getString(R.string.choose_lottery_result_time) + "  (当前时间：" + DateFormatUtil.date2String(curTimestamp, "HH:mm:ss") + ")");
                            lotteryChooseTimeResultPopAdapter.setCurTimeStamp(curTimestamp);
                            lotteryChooseTimeResultPopAdapter.notifyDataSetChanged();
                        }
                    });
        } else {
            // In hidden mode the adapter stays null, so buy must not read it on this path.
            choose_result_time_rv.setVisibility(View.GONE);
            choose_lottery_result_time_hint_tv.setVisibility(View.GONE);
        }

        buy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popViewClickListener != null) {
                    // dismiss runs before the callback, so the timer is disposed before the caller
                    // acts on the purchase.
                    dismiss();
                    if (hideTimeChooseView) {
                        popViewClickListener.joinDraw(mCountEt.getEditableText().toString());
                    } else {
                        // Passes the raw count text and the minutes of the adapter's selected row.
                        // This relies on the adapter existing whenever hideTimeChooseView is
                        // false.
                        popViewClickListener.startDraw(mCountEt.getEditableText().toString(), lotteryChooseTimeResultPopAdapter.getData().get(lotteryChooseTimeResultPopAdapter.getSelectPos()).getMinutes());
                    }
                }
            }
        });
    }

    /**
     * Resets all four quick-pick views to the grey style, then highlights the one at pos (0 to 3);
     * any other pos leaves all four grey. Only the quick-pick clicks call this, so changing the
     * count by typing or with +/- keeps the last highlight.
     */
    private void setCountChooseViewState(int pos) {
        first_count_tv.setBackgroundResource(R.drawable.shape_stroke_e3e3e3_05_radius_5);
        first_count_tv.setTextColor(mContext.getResources().getColor(R.color.color_BBBBBB));

        second_count_tv.setBackgroundResource(R.drawable.shape_stroke_e3e3e3_05_radius_5);
        second_count_tv.setTextColor(mContext.getResources().getColor(R.color.color_BBBBBB));

        third_count_tv.setBackgroundResource(R.drawable.shape_stroke_e3e3e3_05_radius_5);
        third_count_tv.setTextColor(mContext.getResources().getColor(R.color.color_BBBBBB));

        four_count_tv.setBackgroundResource(R.drawable.shape_stroke_e3e3e3_05_radius_5);
        four_count_tv.setTextColor(mContext.getResources().getColor(R.color.color_BBBBBB));

        if (pos == 0) {
            first_count_tv.setBackgroundResource(R.drawable.shape_stroke_fd4c5c_05_radius_5);
            first_count_tv.setTextColor(mContext.getResources().getColor(R.color.color_FD4C5C));
        } else if (pos == 1) {
            second_count_tv.setBackgroundResource(R.drawable.shape_stroke_fd4c5c_05_radius_5);
            second_count_tv.setTextColor(mContext.getResources().getColor(R.color.color_FD4C5C));
        } else if (pos == 2) {
            third_count_tv.setBackgroundResource(R.drawable.shape_stroke_fd4c5c_05_radius_5);
            third_count_tv.setTextColor(mContext.getResources().getColor(R.color.color_FD4C5C));
        } else if (pos == 3) {
            four_count_tv.setBackgroundResource(R.drawable.shape_stroke_fd4c5c_05_radius_5);
            four_count_tv.setTextColor(mContext.getResources().getColor(R.color.color_FD4C5C));
        }
    }


    /**
     * 处理购买数量
     *
     * @param type 1，加 2， 减号
     */
    private void dealCountView(int type) {
        // Empty text falls back to the minimum before parsing. Plus always adds one; minus
        // subtracts one only while the count is above the minimum, and otherwise writes the
        // minimum. Example with a minimum of 5: minus on 7 gives 6, and minus on 5 stays 5. The
        // result goes through setText and therefore through the watcher.
        String countS = mCountEt.getEditableText().toString().trim();
        if(countS == null || "".equals(countS)){
            countS = lowestBuyCount;
        }
        int count = Integer.parseInt(countS);
        String result;
        if (type == 1) {
            count = count + 1;
            result = String.valueOf(count);
        } else {
            if (count > Integer.parseInt(lowestBuyCount)) {
                count = count - 1;
                result = String.valueOf(count);
            } else {
                result = lowestBuyCount;
            }
        }
        mCountEt.setText(result);
    }


    /**
     * Replaces the click handler of the cancel button ("再想想", view add_to_fav_tv).
     */
    public void setCancelBtnClick(View.OnClickListener l) {
        getContentView().findViewById(R.id.add_to_fav_tv).setOnClickListener(l);
    }

    @Override
    public void dismiss() {
        // The base dismiss runs first, then the draw-time timer is disposed. disposable is null in
        // hidden mode, hence the check.
        super.dismiss();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * startDraw and joinDraw receive the count as the text of mCountEt. numberClick fires on each
     * time-row tap, and getShellClick fires just before the popup closes.
     */
    public interface PopViewClickListener {
        void startDraw(String num, String minutes);

        void getShellClick();

        void joinDraw(String num);

        void numberClick();
    }

}
