/*
 * Confirms a purchase of one product. The product and count arrive as Intent extras, setView
 * builds a one-row list and the amount lines, and loadData asks the presenter for the default
 * address and the freight. The presenter answers through the ConfirmOrderViewer callbacks, which
 * store the address id, the freight or the pickup address and redraw the totals via showAmount.
 * Address picks come back as ChooseAddressEvent on the EventBus, which is registered in onCreate
 * and unregistered in willDestroy. Submitting disables the button until the presenter either
 * re-enables it or reports an order, which opens the pay-type page and finishes this one.
 */
package com.bravirix.beibei.module.product.order;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.AddressBean;
import com.bravirix.beibei.entity.OrderDetailAddress;
import com.bravirix.beibei.entity.OrderEntity;
import com.bravirix.beibei.entity.OrderProductListBean;
import com.bravirix.beibei.entity.ProductDetailBean;
import com.bravirix.beibei.entity.ProductFreightExpressEntity;
import com.bravirix.beibei.event.ChooseAddressEvent;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.product.order.adapter.OrderProductListAdapter;
import com.bravirix.beibei.module.product.order.presenter.ConfirmOrderPresenter;
import com.bravirix.beibei.module.product.order.presenter.ConfirmOrderViewer;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.utils.CheckUtils;
import com.bravirix.beibei.utils.TextUtil;
import com.bravirix.beibei.utils.ToastUtil;
import com.bravirix.beibei.widget.loading.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 确认订单：商品、数量、收货地址或到店自提、运费、备注，提交后创建订单并进入支付方式选择
 */
public class ConfirmOrderActivity extends BaseBarActivity implements ConfirmOrderViewer, View.OnClickListener {
    /**
     * Intent extra keys: the product must be a Serializable ProductDetailBean, and a missing count
     * defaults to 1.
     */
    public static final String ARGUMENT_PRODUCT_DETAIL_BEAN = "productDetailBean";
    public static final String ARGUMENT_PRODUCT_COUNT = "productCount";

    /**
     * 配送方式：1 到店自提（供货商地址），2 快递配送
     */
    private static final int LOGISTICS_MODE_SELF_TAKE = 1;
    private static final int LOGISTICS_MODE_DELIVERY = 2;

    @PresenterLifeCycle
    ConfirmOrderPresenter presenter = new ConfirmOrderPresenter(this);

    private ProductDetailBean productDetailBean;
    private int productCount;
    /**
     * Starts on delivery, so an address is needed to submit until the user picks self-take.
     */
    private int logisticsMode = LOGISTICS_MODE_DELIVERY;
    /**
     * Freight in cents from the last freight answer. It is kept while self-take is chosen, so
     * switching back to delivery adds it again without a new request.
     */
    private int freight;
    /**
     * Set only together with localAddressBean in showAddress. Null means no address is chosen,
     * which blocks submitting in delivery mode.
     */
    private String addressId;
    private AddressBean localAddressBean;
    /**
     * Fetched the first time self-take is picked and reused afterwards; null means not yet loaded.
     */
    private OrderDetailAddress supplyAddress;

    private TextView mDeliveryTv;
    private TextView mSelfTakeTv;
    private LinearLayout mAddressLl;
    private TextView mSelectAddressHintTv;
    private LinearLayout mInfoLl;
    private TextView mNameTv;
    private TextView mPhoneTv;
    private TextView mAddressTv;
    private LinearLayout mSelfTakeLl;
    private TextView mSelfTakeAddressTv;
    private TextView mSelfTakePhoneTv;
    private RecyclerView mProductRv;
    private TextView mProductAmountTv;
    private TextView mFareTv;
    private EditText mRemarkEt;
    private TextView mTotalPriceTv;
    private TextView mSubmitOrderTv;

    /**
     * Holds the one product row added in setView; the count callback writes each new count into
     * row 0.
     */
    private List<OrderProductListBean> productList = new ArrayList<>();
    private OrderProductListAdapter orderProductListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_confirm_order);
        setTitle("确认订单");

        productDetailBean = (ProductDetailBean) getIntent().getSerializableExtra(ARGUMENT_PRODUCT_DETAIL_BEAN);
        productCount = getIntent().getIntExtra(ARGUMENT_PRODUCT_COUNT, 1);

        mDeliveryTv = bindView(R.id.delivery_tv);
        mSelfTakeTv = bindView(R.id.self_take_tv);
        mAddressLl = bindView(R.id.address_ll);
        mSelectAddressHintTv = bindView(R.id.select_address_hint_tv);
        mInfoLl = bindView(R.id.info_ll);
        mNameTv = bindView(R.id.name_tv);
        mPhoneTv = bindView(R.id.phone_tv);
        mAddressTv = bindView(R.id.address_tv);
        mSelfTakeLl = bindView(R.id.self_take_ll);
        mSelfTakeAddressTv = bindView(R.id.self_take_address_tv);
        mSelfTakePhoneTv = bindView(R.id.self_take_phone_tv);
        mProductRv = bindView(R.id.product_rv);
        mProductAmountTv = bindView(R.id.product_amount_tv);
        mFareTv = bindView(R.id.fare_tv);
        mRemarkEt = bindView(R.id.remark_et);
        mTotalPriceTv = bindView(R.id.total_price_tv);
        mSubmitOrderTv = bindView(R.id.submit_order_tv);

        mDeliveryTv.setOnClickListener(this);
        mSelfTakeTv.setOnClickListener(this);
        mAddressLl.setOnClickListener(this);
        mSubmitOrderTv.setOnClickListener(this);

        mProductRv.setLayoutManager(new LinearLayoutManager(this));
        mProductRv.setNestedScrollingEnabled(false);
        // Called with the text of the row's count field, and after setView it is what changes
        // productCount. Freight is re-requested only for a positive count, so an empty field shows
        // zero product amount and keeps the old freight.
        orderProductListAdapter = new OrderProductListAdapter(productList, countText -> {
            // 数量输入框为空时数量记为0，提交时提示输入购买数量
            productCount = countText.length() == 0 ? 0 : Integer.parseInt(countText);
            if (!productList.isEmpty()) {
                productList.get(0).setCount(String.valueOf(productCount));
            }
            showAmount();
            if (productCount > 0) {
                presenter.getProductFreightExpress(productDetailBean.getId(), productCount);
            }
        });
        mProductRv.setAdapter(orderProductListAdapter);
        orderProductListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            EditText countEt = (EditText) orderProductListAdapter.getViewByPosition(position, R.id.count_et);
            if (countEt == null) {
                return;
            }
            // 改写输入框的数量，由输入框的监听更新数量与运费
            int count = view.getId() == R.id.add_count_cl ? productCount + 1 : Math.max(productCount - 1, 1);
            countEt.setText(String.valueOf(count));
            // Moves the cursor to the end of the new text.
            countEt.setSelection(countEt.getText().length());
        });

        // Views and listeners are bound before this check. Without a product the page closes, and
        // loadData also returns early.
        if (productDetailBean == null) {
            finish();
            return;
        }
        // The sale price is in cents and shown as yuan: 1990 becomes "19.9".
        productList.add(new OrderProductListBean(productDetailBean.getName(), productDetailBean.getDescript(),
                String.valueOf(productDetailBean.getSalePrice() / 100f), String.valueOf(productCount),
                productDetailBean.getThumb(), productDetailBean.getSummary()));
        orderProductListAdapter.setList(productList);

        // Draws the delivery state and amounts before any freight answer, so the fare shows zero
        // until getProductFreightExpressSuccessful runs.
        showLogisticsMode();
        showAmount();
    }

    @Override
    protected void loadData() {
        if (productDetailBean == null) {
            return;
        }
        // Both requests answer asynchronously, through getDefaultAddressSuccess and
        // getProductFreightExpressSuccessful.
        presenter.loadAddress();
        presenter.getProductFreightExpress(productDetailBean.getId(), productCount);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.delivery_tv) {
            logisticsMode = LOGISTICS_MODE_DELIVERY;
            showLogisticsMode();
            showAmount();
        } else if (id == R.id.self_take_tv) {
            logisticsMode = LOGISTICS_MODE_SELF_TAKE;
            showLogisticsMode();
            showAmount();
            // Loads the pickup address only once; later taps reuse the stored one.
            if (supplyAddress == null) {
                LoadingDialog.showLoading(this);
                presenter.getSupplyAddress(productDetailBean.getId());
            }
        } else if (id == R.id.address_ll) {
            // 选择收货地址，选中的地址以 ChooseAddressEvent(1) 返回
            ARouter.getInstance().build(ARouterPath.AddressList).withBoolean("isSelect", true).navigation();
        } else if (id == R.id.submit_order_tv) {
            // A count of 0 comes from an emptied count field.
            if (productCount <= 0) {
                ToastUtil.showToast(getString(R.string.please_input_buy_count));
                return;
            }
            // Self-take needs no address, so addressId may reach the presenter as null.
            if (logisticsMode == LOGISTICS_MODE_DELIVERY && TextUtil.isEmpty(addressId)) {
                ToastUtil.showToast(getString(R.string.select_address));
                return;
            }
            // Disabled so a second tap can't submit again while the request runs. enablePayButton
            // turns it back on, and on success the page finishes instead.
            mSubmitOrderTv.setEnabled(false);
            presenter.buyProduct(productDetailBean.getId(), addressId, productCount, logisticsMode, mRemarkEt.getText().toString().trim());
        }
    }

    private void showLogisticsMode() {
        // Toggles the highlight and shows either the address block or the pickup block. Call
        // showAmount with it, since the fare depends on the same mode.
        boolean delivery = logisticsMode == LOGISTICS_MODE_DELIVERY;
        mDeliveryTv.setTextColor(getResources().getColor(delivery ? R.color.color_FD4C5C : R.color.color_333333));
        mDeliveryTv.setBackgroundResource(delivery ? R.drawable.shape_stroke_fd4c5c_05_radius_5 : R.drawable.shape_stroke_e3e3e3_05_radius_5);
        mSelfTakeTv.setTextColor(getResources().getColor(delivery ? R.color.color_333333 : R.color.color_FD4C5C));
        mSelfTakeTv.setBackgroundResource(delivery ? R.drawable.shape_stroke_e3e3e3_05_radius_5 : R.drawable.shape_stroke_fd4c5c_05_radius_5);
        mAddressLl.setVisibility(delivery ? View.VISIBLE : View.GONE);
        mSelfTakeLl.setVisibility(delivery ? View.GONE : View.VISIBLE);
    }

    /**
     * 商品金额 = 售价 x 数量，快递配送另加运费，到店自提不收运费（金额单位为分）
     */
    private void showAmount() {
        // Example: price 1990 cents, count 3 and freight 800 in delivery mode give 5970, 800 and
        // 6770, passed to moneyFormat as 59.7, 8.0 and 67.7. In self-take the fare is 0 and the
        // total is 59.7.
        int productAmount = productDetailBean.getSalePrice() * productCount;
        int fare = logisticsMode == LOGISTICS_MODE_DELIVERY ? freight : 0;
        mProductAmountTv.setText(getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(productAmount / 100f)));
        mFareTv.setText(getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(fare / 100f)));
        mTotalPriceTv.setText(getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf((productAmount + fare) / 100f)));
    }

    private void showAddress(AddressBean addressBean) {
        // An address without an id counts as none, so a stored localAddressBean always has a
        // non-empty id, which the id comparisons in chooseAddressEvent rely on.
        if (addressBean == null || TextUtil.isEmpty(addressBean.getId())) {
            // 没有收货地址时提示选择
            localAddressBean = null;
            addressId = null;
            mSelectAddressHintTv.setVisibility(View.VISIBLE);
            mInfoLl.setVisibility(View.GONE);
        } else {
            localAddressBean = addressBean;
            addressId = addressBean.getId();
            mSelectAddressHintTv.setVisibility(View.GONE);
            mInfoLl.setVisibility(View.VISIBLE);
            mNameTv.setText(addressBean.getTruename());
            mPhoneTv.setText(addressBean.getAddTel());
            // Joins the address parts with no separator.
            mAddressTv.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getCounty() + addressBean.getAddress());
        }
    }

    @Override
    public void getDefaultAddressSuccess(AddressBean addressBean) {
        showAddress(addressBean);
    }

    @Override
    public void showOrderView() {
        // 本页面不加载订单详情
    }

    @Override
    public void buyProductSuccessful(OrderEntity orderEntity) {
        ARouter.getInstance()
                .build(ARouterPath.SelectPayType)
                .withString("orderId", orderEntity.getOrderId())
                .withInt("orderAmount", (orderEntity.getShouldPayAmount() + 99) / 100)
                .navigation();
        // Closing here keeps this page from being shown again once the order exists.
        finish();
    }

    @Override
    public void getProductFreightExpressSuccessful(ProductFreightExpressEntity productFreightExpressEntity) {
        // Replaces the previous freight in cents, then the totals are redrawn.
        freight = productFreightExpressEntity.getAmount();
        showAmount();
    }

    @Override
    public void getSupplyAddressSuccessful(OrderDetailAddress orderDetailAddress) {
        // Kept so that later self-take taps skip the request.
        supplyAddress = orderDetailAddress;
        mSelfTakeAddressTv.setText("地址：" + orderDetailAddress.getAddress());
        mSelfTakePhoneTv.setText("电话：" + orderDetailAddress.getContactNumber());
    }

    @Override
    public void enablePayButton() {
        // Re-enables the button that was disabled on submit.
        mSubmitOrderTv.setEnabled(true);
    }

    @Override
    protected void willDestroy() {
        super.willDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 1 选中地址，2、5 重新获取默认地址，3 删除的是当前地址时清空，4 编辑的是当前地址时刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseAddressEvent(ChooseAddressEvent event) {
        // Type 1 takes the chosen bean as it is; showAddress still rejects one without an id.
        if (event.getType() == 1) {
            showAddress(event.getAddressBean());
        } else if (event.getType() == 2 || event.getType() == 5) {
            presenter.loadAddress();
        } else if (event.getType() == 3) {
            // Only changes the screen when the deleted address is the one shown. The null check on
            // localAddressBean comes first, and its id is non-null because showAddress stores only
            // beans that have one.
            if (localAddressBean != null && event.getAddressBean() != null && localAddressBean.getId().equals(event.getAddressBean().getId())) {
                showAddress(null);
            }
        } else if (event.getType() == 4) {
            if (localAddressBean != null && event.getAddressBean() != null && localAddressBean.getId().equals(event.getAddressBean().getId())) {
                showAddress(event.getAddressBean());
            }
        }
    }
}
