/*
 * Screen for redeeming an exchange code against a shipping address. setView binds the views,
 * prefills the code from the intent and wires the buttons. loadData asks the presenter for the
 * default address, and the reply fills the address card. Address pages elsewhere report changes
 * through ChooseAddressEvent, which this activity receives from registration in onCreate until
 * willDestroy. The confirm button sends the code and the chosen addressId to the presenter;
 * getDrawExchangeSuccess then clears the input and offers a jump to the exchange orders.
 */
package com.bravirix.beibei.module.product.exchange;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.AddressBean;
import com.bravirix.beibei.event.ChooseAddressEvent;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.product.exchange.presenter.ExchangeCenterPresenter;
import com.bravirix.beibei.module.product.exchange.presenter.ExchangeCenterViewer;
import com.bravirix.beibei.popup.SystemMessageWithTitlePopup;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.utils.TextUtil;
import com.bravirix.beibei.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeCenterActivity extends BaseBarActivity implements
        ExchangeCenterViewer {

    /**
     * Package-visible so the ARouter injector can write it; setView also reads the same extra
     * directly.
     */
    String exchangeCode;

    /**
     * The address currently shown on the card; delete and edit events are matched against its id.
     */
    private AddressBean localAddressBean;

    private TextView mExchangeCodeTv;
    private CardView mCodeCv;
    private EditText mExchangeCodeEt;
    private TextView mWrongExchangeCodeTv;
    private TextView mIllustrateTv;
    private TextView mShippingAddressHintTv;
    private ConstraintLayout mAddAddressCl;
    private TextView mAddAddressTv;
    private TextView mSelectAddressHintTv;
    private ConstraintLayout mInfoCl;
    private TextView mNameTv;
    private TextView mPhoneTv;
    private TextView mAddressTv;
    /**
     * Id sent with the exchange request. While it is null or empty, no address is chosen and
     * confirming is refused.
     */
    private String addressId;

    @PresenterLifeCycle
    ExchangeCenterPresenter presenter = new ExchangeCenterPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets chooseAddressEvent receive address changes; the matching
        // unregister is in willDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exchange_center);
        setTitle(getString(R.string.exchange_center_title));

        // Null when the intent carries no exchangeCode, and the input is then left blank.
        exchangeCode = getIntent().getStringExtra("exchangeCode");

        mExchangeCodeTv = bindView(R.id.exchange_code_tv);
        mCodeCv = bindView(R.id.code_cv);
        mExchangeCodeEt = bindView(R.id.exchange_code_et);
        mWrongExchangeCodeTv = bindView(R.id.wrong_exchange_code_tv);
        mIllustrateTv = bindView(R.id.illustrate_tv);
        mShippingAddressHintTv = bindView(R.id.shipping_address_hint_tv);
        mAddAddressCl = bindView(R.id.add_address_cl);
        mAddAddressTv = bindView(R.id.add_address_tv);
        mSelectAddressHintTv = bindView(R.id.select_address_hint_tv);
        mInfoCl = bindView(R.id.info_cl);
        mNameTv = bindView(R.id.name_tv);
        mPhoneTv = bindView(R.id.phone_tv);
        mAddressTv = bindView(R.id.address_tv);

        if (exchangeCode != null){
            mExchangeCodeEt.setText(exchangeCode);
        }

        mAddAddressCl.setOnClickListener(v -> ARouter.getInstance().build(ARouterPath.EditAddress).navigation());
        // A filled card opens the address list with isSelect set to true, so a different address
        // can be picked.
        mInfoCl.setOnClickListener(v -> ARouter.getInstance().build(ARouterPath.AddressList).withBoolean("isSelect", true).navigation());
        mIllustrateTv.setOnClickListener(v ->ARouter.getInstance().build(ARouterPath.WebView).withString("url", "http://static.prizes.example/prizeExplain").withString("title", getString(R.string.exchange_illustrate)).navigation());

        bindView(R.id.confirm_exchange, v -> {
            // The checks run in order: an empty code is reported before a missing address, and the
            // request goes out only when both are present.
            if (TextUtil.isEmpty(mExchangeCodeEt.getText().toString())){
                ToastUtil.showToast(getString(R.string.exchange_input_text));
                return;
            }
            if (TextUtil.isEmpty(addressId)){
                ToastUtil.showToast(getString(R.string.select_address));
                return;
            }
            // The first argument is always an empty string from this screen.
            presenter.getDrawExchange("", mExchangeCodeEt.getText().toString(), addressId);
        });


    }


    @Override
    protected void loadData() {
        // The address card is filled when the reply reaches getDefaultAddressSuccess.
        presenter.getDefaultAddress();
    }

    @Override
    public void getDefaultAddressSuccess(AddressBean addressBean) {
        bindView(R.id.address_container, true);
        localAddressBean = addressBean;
        // An empty id means there is no default address: the add prompts show, the card hides, and
        // addressId keeps any earlier value.
        if (TextUtil.isEmpty(addressBean.getId())){
            mAddAddressCl.setVisibility(View.VISIBLE);
            mSelectAddressHintTv.setVisibility(View.VISIBLE);
            mInfoCl.setVisibility(View.GONE);
        }else {
            addressId = addressBean.getId();
            mAddAddressCl.setVisibility(View.GONE);
            mSelectAddressHintTv.setVisibility(View.GONE);
            mInfoCl.setVisibility(View.VISIBLE);
            mNameTv.setText(addressBean.getTruename());
            mPhoneTv.setText(addressBean.getAddTel());
            // The full address is the plain concatenation of province, city, county and street,
            // with no separators between them.
            mAddressTv.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getCounty() + addressBean.getAddress());
        }
    }

    @Override
    public void getDrawExchangeSuccess() {
        // Clearing the code means a second tap on confirm is rejected as empty input instead of
        // sending the code again.
        mExchangeCodeEt.getText().clear();

        SystemMessageWithTitlePopup systemMessageWithTitlePopup = new SystemMessageWithTitlePopup(this);
        systemMessageWithTitlePopup.setMessageText(getString(R.string.exchange_success_tips));
        systemMessageWithTitlePopup.setTitleText(getString(R.string.exchange_product_success));
        systemMessageWithTitlePopup.setPopupGravity(Gravity.CENTER);
        // The confirm text and click are set after the popup is shown. The confirm button opens
        // the exchange orders and then closes the popup.
        systemMessageWithTitlePopup.showPopupWindow();
        systemMessageWithTitlePopup.setConfirmText(getString(R.string.exchange_success_button_text));
        systemMessageWithTitlePopup.setConfirmClick(v -> {
            ARouter.getInstance().build(ARouterPath.ExchangeOrder).navigation();
            systemMessageWithTitlePopup.dismiss();
        });
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void willDestroy() {
        super.willDestroy();
        // Pairs with the register in onCreate so the bus no longer delivers events to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }



    /**
     * Keeps the card in step with address changes made on other pages, by event type. Type 1 shows
     * and selects the sent address, and types 2 and 5 fetch the default again. Type 3 clears the
     * card and type 4 redraws it, both only when the event's id matches the shown one. Any other
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseAddressEvent(ChooseAddressEvent event){
        // 地址管理
        if (event.getType() == 1){
            localAddressBean = event.getAddressBean();
            addressId = event.getAddressBean().getId();
            mAddAddressCl.setVisibility(View.GONE);
            mSelectAddressHintTv.setVisibility(View.GONE);
            mInfoCl.setVisibility(View.VISIBLE);
            mNameTv.setText(event.getAddressBean().getTruename());
            mPhoneTv.setText(event.getAddressBean().getAddTel());
            mAddressTv.setText(event.getAddressBean().getProvince() + event.getAddressBean().getCity() + event.getAddressBean().getCounty() + event.getAddressBean().getAddress());
        }else if (event.getType() == 2){// 添加新地址
            presenter.getDefaultAddress();
        }else if (event.getType() == 3){// 删除地址
            // The localAddressBean null check comes first, so a delete event while no address is
            // shown does nothing.
            if (localAddressBean != null && event.getAddressBean().getId().equals(localAddressBean.getId())){
                localAddressBean = null;
                addressId = null;
                mAddAddressCl.setVisibility(View.VISIBLE);
                mSelectAddressHintTv.setVisibility(View.VISIBLE);
                mInfoCl.setVisibility(View.GONE);
            }
        }else if(event.getType() == 4){// 编辑
            if (localAddressBean != null && event.getAddressBean().getId().equals(localAddressBean.getId())){
                // addressId is left as it is, because the edited address has the same id.
                localAddressBean = event.getAddressBean();
                mNameTv.setText(event.getAddressBean().getTruename());
                mPhoneTv.setText(event.getAddressBean().getAddTel());
                mAddressTv.setText(event.getAddressBean().getProvince() + event.getAddressBean().getCity() + event.getAddressBean().getCounty() + event.getAddressBean().getAddress());
            }
        }else if (event.getType() == 5){// 添加新地址成功
            presenter.getDefaultAddress();
        }
    }


}
