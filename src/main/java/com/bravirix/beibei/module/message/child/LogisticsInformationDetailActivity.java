/*
 * Shows the courier tracking detail for one order. The ARouter injector sets orderId, and loadData
 * then passes it to the presenter's getExpress call. The presenter reports back through
 * getExpressSuccess, which fills the tracking number, product and courier views and hands the
 * tracking steps to the adapter. A copy button puts the current tracking number on the clipboard,
 * and the toolbar opens a service-selection popup from the bottom.
 */
package com.bravirix.beibei.module.message.child;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.LogisticsInformationDetailBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.message.adapter.CourierListAdapter;
import com.bravirix.beibei.module.message.child.presenter.LogisticsInformationDetailPresenter;
import com.bravirix.beibei.module.message.child.presenter.LogisticsInformationDetailViewer;
import com.bravirix.beibei.popup.SelectServicePopup;
import com.bravirix.beibei.utils.GlideUtils;
import com.bravirix.beibei.utils.ToastUtil;

import java.util.ArrayList;

public class LogisticsInformationDetailActivity extends BaseBarActivity implements LogisticsInformationDetailViewer {

    @PresenterLifeCycle
    LogisticsInformationDetailPresenter presenter = new LogisticsInformationDetailPresenter(this);

    /**
     * Package-private so the generated injector in this package can assign it directly from the
     * intent extras.
     */
    String orderId;

    private RecyclerView mCourierList;
    private CourierListAdapter adapter;

    /**
     * Tracking number last shown; the copy button reads it, and it changes only when a response
     * carries a non-null number.
     */
    private String number = "";

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_logistics_information_detail);
        setTitle(R.string.logistics_text);
        setToolbarCall(true, R.mipmap.ic_service, (v) -> {
            SelectServicePopup popup = new SelectServicePopup(getActivity());
            popup.setPopupGravity(Gravity.BOTTOM).showPopupWindow();
        });
        bindView(R.id.number_copy, (v) -> {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", number);
            cm.setPrimaryClip(clip);
            ToastUtil.showToast(getString(R.string.copy_success));
        });
        mCourierList = bindView(R.id.courier_list);
        mCourierList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list; getExpressSuccess fills it later through setList.
        adapter = new CourierListAdapter(new ArrayList<>());
        mCourierList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        presenter.getExpress(orderId);
    }

    @Override
    public void getExpressSuccess(LogisticsInformationDetailBean data) {
        // A response without a number leaves every view as it is. When a number is present,
        // getGoods() must be non-null, because its thumbnail and name are read.
        if (data.getNumber() != null) {
            number = data.getNumber();
            bindView(R.id.number_copy, true);
            bindText(R.id.logistics_number, getString(R.string.logistic_number_text) + number);
            GlideUtils.loadImage(getActivity(), data.getGoods().getThumb(), bindView(R.id.product_img));
            GlideUtils.loadImage(getActivity(), data.getLogo(), bindView(R.id.img_courier));
            bindText(R.id.product_name, data.getGoods().getName());
            bindText(R.id.courier_name, data.getType());
            adapter.setList(data.getList());
        }
    }
}
