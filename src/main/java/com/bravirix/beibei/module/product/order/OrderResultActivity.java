/*
 * Shows the outcome of a payment or a cancellation, chosen by the int status extra. Status 1 shows
 * a payment-success message and icon and asks the presenter for pay info on orderId. Status 2
 * shows a cancel-success message with the same icon and is what
 * OrderDetailActivity.cancelSuccessful sends. Any other value leaves the text and icon as the
 * layout defines them.
 */
package com.bravirix.beibei.module.product.order;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.product.order.presenter.OrderResultPresenter;
import com.bravirix.beibei.module.product.order.presenter.OrderResultViewer;
import com.bravirix.beibei.route.ARouterPath;

@Route(path = ARouterPath.OrderResult)
public class OrderResultActivity extends BaseBarActivity implements OrderResultViewer {
    public static final String ARGUMENT_STATUS = "status";
    @PresenterLifeCycle
    OrderResultPresenter presenter = new OrderResultPresenter(this);
    @Autowired(name = ARGUMENT_STATUS)
    int status;
    @Autowired(name = OrderDetailActivity.ARGUMENT_ORDER_ID)
    String orderId;
    private TextView status_tv;
    private AppCompatImageView status_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_result);
        // Status is read again from the intent with default 0, so a missing extra matches neither
        // branch below.
        status = getIntent().getIntExtra(ARGUMENT_STATUS,0);
        setTitle(getString(R.string.order_detail_title));
        status_tv = bindView(R.id.status_tv);
        status_iv = bindView(R.id.status_iv);
        if(status==1){
            status_tv.setText(getString(R.string.order_pay_succeed));
            status_iv.setBackgroundResource(R.mipmap.ic_operate_pass);
            // Only a successful payment tells the server, which then posts code 5 (the presenter).
            presenter.getPayInfo(orderId);
        }else if(status==2){
            status_tv.setText(getString(R.string.order_cancel_succeed));
            status_iv.setBackgroundResource(R.mipmap.ic_operate_pass);
        }
    }

    /**
     * Left empty: the only request is made in setView, and only for status 1.
     */
    @Override
    protected void loadData() {

    }
}
