/*
 * Runs the cashier screen for one order. It lists three fixed pay channels and lets the user pick
 * one; the pay button then asks the presenter for pay info for orderId. When getPayInfoSuccess
 * hands back the bean, its fields are packed into JSON and passed to PayUtil.CashierPay. The
 * outcome comes back through onActivityResult or through onNewIntent with a payCode of 2. Each
 * success path logs a burial point, opens OrderResult with status 1 and this orderId, then
 * finishes.
 */
package com.bravirix.beibei.module.product.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.entity.PayChannel;
import com.bravirix.beibei.entity.PayInfoBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.product.order.adapter.SelectPayTypeAdapter;
import com.bravirix.beibei.module.product.order.presenter.SelectPayTypePresenter;
import com.bravirix.beibei.module.product.order.presenter.SelectPayTypeViewer;
import com.bravirix.beibei.popup.SystemMessagePopup;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.services.UserInfoHelper;
import com.bravirix.beibei.utils.ToastUtil;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.PayUtil;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectPayTpeActivity extends BaseBarActivity implements SelectPayTypeViewer, View.OnClickListener {
    public static final String ARGUMENT_ORDER = "order";
    private static final String TAG = SelectPayTpeActivity.class.getName();

    private TextView pay_now_tv;
    private RecyclerView pay_type_rv;

    public static final int UNION_CODE = 0x000A;

    /**
     * Set from the intent extras of the same names by SelectPayTpeActivity$$ARouter$$Autowired
     * when it injects. orderAmount is checked against the balance in onClick, and orderId is sent
     * to the presenter and to OrderResult.
     */
    String orderId;
    int orderAmount;
    @PresenterLifeCycle
    SelectPayTypePresenter presenter = new SelectPayTypePresenter(this);


    /**
     * Index of the tapped channel, or -1 before any tap. onClick treats 0 and 2 specially, so it
     * depends on the order in which showPayChannelView adds rows.
     */
    private int selectPosition = -1;

    /**
     * The same list object is given to the adapter, so rows added here are the rows it shows.
     */
    private List<PayChannel> channelList = new ArrayList<>();

    private SelectPayTypeAdapter selectPayTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_pay_type);
        setTitle(getString(R.string.select_pay_type_title));

        pay_now_tv = (TextView) bindView(R.id.pay_now_tv);
        pay_type_rv = (RecyclerView) bindView(R.id.pay_type_rv);
        pay_now_tv.setOnClickListener(this);

        pay_type_rv.setLayoutManager(new LinearLayoutManager(this));
        selectPayTypeAdapter = new SelectPayTypeAdapter(channelList);
        pay_type_rv.setAdapter(selectPayTypeAdapter);
        // A tap logs the channel name, marks the row in the adapter and stores the index here.
        // notifyDataSetChanged rebinds every row, so the old ring mark is cleared as well.
        selectPayTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                addBurial(BurialPointBean.ymGoodsCashierCkWay + selectPayTypeAdapter.getData().get(position).getChannelName());
                selectPayTypeAdapter.setSelectPos(position);
                selectPosition = position;
                selectPayTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void loadData() {
        // The channels are built locally, and showPayChannelView does not read its string
        // argument.
        showPayChannelView("");
    }

    @Override
    public void showPayChannelView(String res) {
        // Order matters: index 0 gets the first pay code in onClick, and index 2 is checked
        // against the balance. Rows are appended to the shared list, not swapped in.
        channelList.add(new PayChannel("支付宝", R.mipmap.ic_ali_pay));
        channelList.add(new PayChannel("云闪付", R.mipmap.ic_yunshanfu_pay));
        channelList.add(new PayChannel("余额支付", R.mipmap.ic_ballance_pay));
        selectPayTypeAdapter.setList(channelList);
    }

    @Override
    public void getPayInfoSuccess(PayInfoBean payInfoBean) {
        cashierPay(payInfoBean);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.pay_now_tv) {
            addBurial(BurialPointBean.ymGoodsCashierCkPay);
            // -1 means no channel was tapped, so a toast is shown and no request goes out.
            if (selectPosition < 0) {
                ToastUtil.showToast(getString(R.string.slelect_pay_tip_text));
                return;
            } else if (selectPosition == 2 && ((UserInfoHelper.getInstance().getBalance() == 0) || (orderAmount > UserInfoHelper.getInstance().getBalance()))) {
                ToastUtil.showToast(getString(R.string.no_balance_pay_tip));
                return;
            }

            // Index 0 sends the first product code; indexes 1 and 2 both send the second.
            presenter.getPayInfo(orderId, selectPosition == 0 ? "02020002" : "02030001");
        }
    }

    /**
     * Copies each pay info field into a JSON object under a fixed key and passes its string to the
     * cashier library.
     */
    private void cashierPay(PayInfoBean payInfoBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("version", payInfoBean.getVersion());
            jsonObject.put("sign_type", payInfoBean.getSign_type());
            jsonObject.put("mer_no", payInfoBean.getMer_no());
            jsonObject.put("mer_key", payInfoBean.getMer_key());
            jsonObject.put("mer_order_no", payInfoBean.getMer_order_no());
            jsonObject.put("create_time", payInfoBean.getCreate_time());
            jsonObject.put("expire_time", payInfoBean.getExpire_time());
            jsonObject.put("order_amt", payInfoBean.getOrder_amt());
            jsonObject.put("notify_url", payInfoBean.getNotify_url());
            jsonObject.put("return_url", payInfoBean.getReturn_url());
            jsonObject.put("create_ip", payInfoBean.getCreate_ip());
            jsonObject.put("goods_name", payInfoBean.getGoods_name());
            jsonObject.put("store_id", payInfoBean.getStore_id());
            jsonObject.put("product_code", payInfoBean.getProduct_code());
            jsonObject.put("clear_cycle", payInfoBean.getClear_cycle());
            jsonObject.put("sign", payInfoBean.getSign());
            jsonObject.put("pay_extra", payInfoBean.getPay_extra());
            jsonObject.put("accsplit_flag", payInfoBean.getAccsplit_flag());
            jsonObject.put("jump_scheme", payInfoBean.getJump_scheme());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PayUtil.CashierPay(this, jsonObject.toString());
    }

    /**
     * Shows a centred popup with pay_result as its text. Confirm only dismisses it, so the user
     * stays here and can choose again.
     */
    private void showPayResultPop(String pay_result) {
        SystemMessagePopup systemMessagePopup = new SystemMessagePopup(this);
        systemMessagePopup.setPopupGravity(Gravity.CENTER)
                .showPopupWindow();
        systemMessagePopup.setConfirmText(getString(R.string.system_message_confirm));
        systemMessagePopup.setMessageText(pay_result);

        systemMessagePopup.setConfirmClick(view -> systemMessagePopup.dismiss());
    }

    @Override
    public void onBackPressed() {
        showCancelPayPop();
    }

    private void showCancelPayPop() {
        SystemMessagePopup systemMessagePopup = new SystemMessagePopup(this);
        systemMessagePopup.setPopupGravity(Gravity.CENTER)
                .showPopupWindow();

        systemMessagePopup.setMessageText(getString(R.string.check_abandon_pay));

        systemMessagePopup.setConfirmClick(view -> {
            systemMessagePopup.dismiss();
            finish();
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Uri uri = intent.getData();
        if (uri!=null && "2".equals(uri.getQueryParameter("payCode"))) {
            addBurial(BurialPointBean.ymGoodsCashierCkPayAlready);
            ARouter.getInstance().build(ARouterPath.OrderResult)
                    .withInt("status", 1)
                    .withString("orderId", orderId)
                    .navigation();
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i(TAG, "requestCode:" + requestCode);
        if (null == data) {
            return;
        }
        // -1 is Activity.RESULT_OK; any other result code is ignored.
        if (resultCode == -1) {
            if (requestCode == UNION_CODE) {
                Bundle bundle = data.getExtras();
                if (null == bundle) {
                    return;
                }
                String result = bundle.getString("pay_result");
                Log.e("~~~", "result:" + result);
                // The match ignores case. Any string other than success, fail or cancel shows
                // nothing.
                if (result != null) {
                    if (result.equalsIgnoreCase("success")) {
                        //支付成功
                        addBurial(BurialPointBean.ymGoodsCashierCkPayAlready);
                        ARouter.getInstance().build(ARouterPath.OrderResult)
                                .withInt("status", 1)
                                .withString("orderId", orderId)
                                .navigation();
                        finish();
                    } else if (result.equalsIgnoreCase("fail")) {
                        //支付失败
                        showPayResultPop("支付失败");
                    } else if (result.equalsIgnoreCase("cancel")) {
                        //取消支付
                        showPayResultPop("用户取消支付");
                    }


                }
            } else if (requestCode == 100) {

                // Request code 100 carries an OrderInfo, and a non-empty trade number from it is
                // passed to startUnionpay.
                OrderInfo orderInfo = (OrderInfo) (data.getSerializableExtra("orderInfo"));
                if (orderInfo != null) {
                    if (!TextUtils.isEmpty(orderInfo.getTradeNo())) {
                        //银联交易
                        startUnionpay(this, orderInfo.getTradeNo());
                    } else if (!TextUtils.isEmpty(orderInfo.getSandTn())) {
                    }
                }
            }
        }
    }

    /**
     * Static, so the context is passed in. It hands the trade number to UPPayAssistEx.startPay as
     * the tn argument, with the other arguments fixed.
     */
    public static void startUnionpay(Context context, String tn) {
        //通过银联插件启动支付
        UPPayAssistEx.startPay(context, null, null, tn, "00");
    }

}
