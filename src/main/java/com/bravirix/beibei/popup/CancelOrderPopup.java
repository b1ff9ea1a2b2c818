/*
 * Asks the user why they are cancelling an order, with a list of four fixed reasons, a close icon,
 * and a confirm button that reports the tapped reason through ItemClick and closes the popup. The
 * chosen reason is kept in the field reason, which stays null until a row is tapped. Confirm will
 * not proceed while it is null.
 */
package com.bravirix.beibei.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravirix.beibei.R;
import com.bravirix.beibei.module.product.order.presenter.adapter.CancelReasonListAdapter;
import com.bravirix.beibei.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CancelOrderPopup extends BasePopupWindow {
    private TextView popup_message, popup_confirm;
    private AppCompatImageView close_iv;
    private RecyclerView reason_rv;
    private List<String> reasonList = new ArrayList<>();
    private String reason;
    private CancelReasonListAdapter cancelReasonListAdapter;

    public CancelOrderPopup(Context context, ItemClick itemClick) {
        super(context);
        setContentView(R.layout.popup_cancel_order);
        popup_message = findViewById(R.id.popup_message);
        popup_confirm = findViewById(R.id.popup_confirm);
        close_iv = findViewById(R.id.close_iv);
        reason_rv = findViewById(R.id.reason_rv);
        reason_rv.setLayoutManager(new LinearLayoutManager(context));
        close_iv.setOnClickListener(v -> {
            dismiss();
        });
        reasonList.add("我不想买了");
        reasonList.add("信息填写有误，重新拍");
        reasonList.add("卖家缺货");
        reasonList.add("其他原因");
        cancelReasonListAdapter = new CancelReasonListAdapter(reasonList);
        reason_rv.setAdapter(cancelReasonListAdapter);
        cancelReasonListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Marks the row in the adapter and redraws the list, then reads the reason text
                // back from the adapter's data at the same position.
                cancelReasonListAdapter.setSelectPos(position);
                cancelReasonListAdapter.notifyDataSetChanged();
                reason = cancelReasonListAdapter.getData().get(position);
            }
        });
        getContentView().findViewById(R.id.popup_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a choice, only a toast is shown and the popup stays open. With a choice,
                // the popup closes even when itemClick is null.
                if (reason == null) {
                    ToastUtil.showToast("请选择取消原因");
                    return;
                }
                if (itemClick != null) {
                    itemClick.reason(reason);
                }
                dismiss();
            }
        });

    }

    /**
     * Attaches l to the popup_cancel view. Until this is called, that view has no handler from
     * this class.
     */
    public void setCancelClick(View.OnClickListener l) {
        getContentView().findViewById(R.id.popup_cancel).setOnClickListener(l);
    }

    /**
     * Overrides the text laid out for the message view.
     */
    public void setMessageText(String msg) {
        popup_message.setText(msg);
    }

    /**
     * Changes only the label; the popup_confirm click handler set in the constructor stays in
     * place.
     */
    public void setConfirmText(String msg) {
        popup_confirm.setText(msg);
    }

    public interface ItemClick {
        void reason(String reason);
    }
}
