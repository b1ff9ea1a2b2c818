/*
 * Shows the user's shipping addresses in a list and refetches it through the presenter on every
 * resume, so changes made on the edit screen appear on return. Taps inside a row either go to the
 * presenter (set default, or delete after a confirm popup) or open the edit screen with the row's
 * AddressBean. In select mode, a whole-row tap posts that address in a ChooseAddressEvent and
 * closes the screen. The presenter answers through the viewer callbacks, which update the shared
 * addressList and adapter and, after a delete, post a further ChooseAddressEvent.
 */
package com.bravirix.beibei.module.mine.child.address;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.AddressBean;
import com.bravirix.beibei.event.ChooseAddressEvent;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.mine.adapter.AddressListAdapter;
import com.bravirix.beibei.module.mine.child.presenter.AddressListPresenter;
import com.bravirix.beibei.module.mine.child.presenter.AddressListViewer;
import com.bravirix.beibei.popup.SystemMessagePopup;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 地址列表页面
 */
public class AddressListActivity extends BaseBarActivity implements AddressListViewer {
    /**
     * Key for the extra that fills isSelect; it must match the key the injector reads from the
     * intent.
     */
    public static final String ARGUMENT_IS_SELECT = "isSelect";


    @PresenterLifeCycle
    AddressListPresenter presenter = new AddressListPresenter(this);

    /**
     * False unless the caller passes the extra; only when true does a whole-row tap return the
     * address and close the screen.
     */
    @Autowired(name = ARGUMENT_IS_SELECT)
    boolean isSelect;

    private RecyclerView mAddressRv;
    private AddressListAdapter addressListAdapter;
    /**
     * Backing list for the adapter; setAddressList and addressDefaultSuccess change it in place
     * and then hand it to setList.
     */
    private List<AddressBean> addressList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @SuppressLint("CheckResult")
    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_list);

        setTitle(getString(R.string.shipping_address_title));
        setTextRightColor(getResources().getColor(R.color.color_333333));
        // Opens the edit screen without an addressBean, which puts that screen in add mode.
        setTextRight(true, getString(R.string.add), v -> {
            ARouter.getInstance()
                    .build(ARouterPath.EditAddress)
                    .navigation();
        });

        mAddressRv = bindView(R.id.address_rv);
        mAddressRv.setLayoutManager(new LinearLayoutManager(this));
        addressListAdapter = new AddressListAdapter(addressList);
        mAddressRv.setAdapter(addressListAdapter);

        addressListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is passed to the presenter and comes back in addressDefaultSuccess
                // or deleteSuccess, where it is used to index the list again.
                if (view.getId() == R.id.default_address_cl) {
                    //设置默认地址
                    presenter.getAddressDefault(addressListAdapter.getData().get(position).getId(), position);
                } else if (view.getId() == R.id.delete_tv) {
                    //删除地址

                    //如果是默认地址是不能删除的
                    if (!addressListAdapter.getData().get(position).isIfDefault()) {
                        // The default address gets no popup, so a delete tap on it does nothing.
                        showDeleteAddressPop(addressListAdapter.getData().get(position).getId(), position);
                    }

                } else if (view.getId() == R.id.arrow_iv) {
                    //修改地址
                    AddressBean addressBean = addressListAdapter.getData().get(position);
                    ARouter.getInstance()
                            .build(ARouterPath.EditAddress)
                            .withSerializable("addressBean", addressBean)
                            .navigation();
                }
            }
        });

        addressListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Outside select mode a whole-row tap is ignored; in select mode the tapped bean
                // is posted with code 1 before the screen closes.
                if (isSelect) {
                    EventBus.getDefault()
                            .post(new ChooseAddressEvent(1, addressListAdapter.getData().get(position)));
                    finish();
                }
            }
        });

    }

    //显示删除地址的提示
    private void showDeleteAddressPop(final String addressId, int position) {
        // The popup is shown first and its text and confirm action are set afterwards; confirm
        // asks the presenter to delete, then dismisses the popup.
        SystemMessagePopup addressPopup = new SystemMessagePopup(this);
        addressPopup
                .setPopupGravity(Gravity.CENTER)
                .showPopupWindow();

        addressPopup.setMessageText(getString(R.string.delete_address_hint));

        addressPopup.setConfirmClick(v -> {
            presenter.getDeleteAddress(addressId, position);
            addressPopup.dismiss();
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void setAddressList(List<AddressBean> data) {
        addressList.clear();
        addressList.addAll(data);
        addressListAdapter.setList(addressList);
    }

    @Override
    public void deleteSuccess(int position) {
        ToastUtil.showToast("删除地址成功！");
        // Size is read before removeAt, so a size of 2 or less means at most one address will
        // remain. For example, with 2 rows, deleting one leaves 1 and code 5 is posted with no
        // address; with 3 rows, code 3 carries the deleted bean.
        if(addressListAdapter.getData().size() <=2){
            EventBus.getDefault()
                    .post(new ChooseAddressEvent(5, null));
        }else {
            EventBus.getDefault().post(new ChooseAddressEvent(3, addressListAdapter.getData().get(position)));
        }

        // Removal comes after the bean is read for the event, since removeAt shifts the later rows
        // down.
        addressListAdapter.removeAt(position);
        addressListAdapter.notifyDataSetChanged();
    }

    @Override
    public void addressDefaultSuccess(int position) {
        // Sets the flag only on the row at position and clears it on every other row; for example,
        // position 2 of 4 leaves rows 0, 1 and 3 false.
        for (int i = 0; i < addressList.size(); i++) {
            if (i == position) {
                addressList.get(i).setIfDefault(true);
            } else {
                addressList.get(i).setIfDefault(false);
            }
        }
        addressListAdapter.setList(addressList);
        addressListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume too, so the list is filled here rather than in loadData.
        presenter.getAddressList();
    }
}
