/*
 * Lists the lottery numbers the user joined for one record. The constructor sets up a three-column
 * grid with an empty adapter and immediately requests the numbers for recordId. The response
 * replaces the title with the entry count, is sorted by number and handed to the adapter. A failed
 * request is ignored, so the grid stays empty.
 */
package com.bravirix.beibei.popup;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirix.beibei.R;
import com.bravirix.beibei.entity.DrawNumberListEntity;
import com.bravirix.beibei.module.lottery.adapter.LotteryJoinHistoryPopAdapter;
import com.bravirix.beibei.services.Network;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class LotteryHistoryJoinPopup extends BasePopupWindow {
    private TextView popup_title_tv;
    private ImageView close_iv;
    private RecyclerView join_rv;
    private List<DrawNumberListEntity> numberList = new ArrayList<>();
    private LotteryJoinHistoryPopAdapter lotteryJoinHistoryPopAdapter;
    private String mRecordId;

    public LotteryHistoryJoinPopup(Context context,String recordId, int count) {
        super(context);
        setContentView(R.layout.popup_lottery_history_join);
        mRecordId = recordId;
        popup_title_tv = findViewById(R.id.popup_title_tv);
        close_iv = findViewById(R.id.close_iv);
        join_rv = findViewById(R.id.join_rv);
        join_rv.setLayoutManager(new GridLayoutManager(context, 3));
        close_iv.setOnClickListener(v -> {
            dismiss();
        });

        lotteryJoinHistoryPopAdapter = new LotteryJoinHistoryPopAdapter(numberList);
        join_rv.setAdapter(lotteryJoinHistoryPopAdapter);
        // Runs inside the constructor, so the request starts as soon as the popup is built.
        loadRecordNumber();
    }


    private void loadRecordNumber() {
        // The request runs on an io thread, and results arrive on the main thread, where the views
        // can be updated.
        Network.getApi().getDrawRecordNumberList(mRecordId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<DrawNumberListEntity>>() {
            @Override
            public void accept(List<DrawNumberListEntity> drawNumberListEntities) throws Exception {
                // The title counts entries; for example, 12 numbers give "参与12次".
                popup_title_tv.setText("参与" + drawNumberListEntities.size() + "次");
                // 按号码排序
                Collections.sort(drawNumberListEntities, new Comparator<DrawNumberListEntity>() {
                    @Override
                    public int compare(DrawNumberListEntity o1, DrawNumberListEntity o2) {
                        return o1.getNumber().compareTo(o2.getNumber());
                    }
                });
                lotteryJoinHistoryPopAdapter.setList(drawNumberListEntities);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        });
    }
}
