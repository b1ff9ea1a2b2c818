/*
 * Form for adding a shipping address, or for editing one when addressBean arrives through the
 * router. The region field opens a three-level province, city and area picker. The first tap
 * parses the bundled province.json on a background thread, and the main-thread Handler opens the
 * picker once that parse reports success. Save validates the fields in nonNull, then calls the
 * presenter's add or edit method depending on whether addressBean is null. The success callbacks
 * post a ChooseAddressEvent and close the screen.
 */
package com.bravirix.beibei.module.mine.child.address;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.AddressBean;
import com.bravirix.beibei.entity.ProvinceBean;
import com.bravirix.beibei.event.ChooseAddressEvent;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.mine.child.presenter.EditAddressPresenter;
import com.bravirix.beibei.module.mine.child.presenter.EditAddressViewer;
import com.bravirix.beibei.utils.GetJsonDataUtil;
import com.bravirix.beibei.utils.TextUtil;
import com.bravirix.beibei.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * 添加地址页面
 */
public class EditAddressActivity extends BaseBarActivity implements EditAddressViewer {

    @PresenterLifeCycle
    EditAddressPresenter presenter = new EditAddressPresenter(this);

    /**
     * Null means add mode; the title, the save action and the form prefill all branch on it.
     */
    @Autowired(name = "addressBean")
    AddressBean addressBean;

    /**
     * Set once the parse has ended, so the option lists are complete.
     */
    private boolean isLoaded = false;

    private TextView mNameTv;
    private EditText mNameEt;
    private TextView mPhoneTv;
    private EditText mPhoneEt;
    private TextView mAddressTv;
    private TextView mAddressEt;
    private TextView mAddressDetailTv;
    private CardView mAddressDetailCv;
    private EditText mAddressDetailEt;
    private AppCompatImageView mDefaultAddressIv;
    private CheckBox mDefaultAddressCb;

    /**
     * Province, city and area, either chosen in the picker or copied from addressBean; while
     * opt1tx stays null, saving is blocked.
     */
    private String opt1tx;
    private String opt2tx;
    private String opt3tx;
    /**
     * Parse thread, created at most once; a later tap finds it non-null and only reopens the
     * picker if parsing has finished.
     */
    private Thread thread;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Filled in step by initJsonData: options2Items.get(i) holds the city names of province i, and
     * options3Items.get(i).get(j) holds the areas of city j in that province, matching the three
     * arguments of setPicker.
     */
    private List<ProvinceBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Built during construction, so it handles messages on the main thread; the picker is
     * therefore shown on the UI thread even though parsing runs elsewhere.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    } else if (isLoaded) {
                        // A tap while parsing is still running shows nothing; the picker opens
                        // once the parse ends.
                        showPickerView();
                    }
                    break;

                // The first successful parse opens the picker directly; isLoaded lets later taps
                // reopen it without parsing again.
                case MSG_LOAD_SUCCESS:
                    showPickerView();
                    isLoaded = true;
                    break;

            }
        }
    };


    /**
     * Runs on the parse thread and appends city and area lists in province order, so index i means
     * the same province in all three lists. It then passes control back to the main thread with
     * MSG_LOAD_SUCCESS.
     */
    private void initJsonData() {
        //解析数据

        //获取assets目录下的json文件数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        options1Items = parseData(JsonData);
        for (int i = 0; i < options1Items.size(); i++) {

            ArrayList<String> options2Items_01 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<>();

            for (int j = 0; j < options1Items.get(i).getCityList().size(); j++) {
                String city = options1Items.get(i).getCityList().get(j).getName();
                options2Items_01.add(city);

                ArrayList<String> areaList = new ArrayList<>();
                // Area names are copied into a fresh list for each city, so the picker's lists are
                // separate from the bean's list.
                areaList.addAll(options1Items.get(i).getCityList().get(j).getArea());


                options3Items_01.add(areaList);
            }

            options2Items.add(options2Items_01);
            options3Items.add(options3Items_01);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }


    /**
     * 把动态的字符串的省市区解析成分级list
     */
    public ArrayList<ProvinceBean> parseData(String data) {
        // On malformed input, the catch returns whatever entries were read before the error
        // (possibly none) and sends MSG_LOAD_FAILED.
        ArrayList<ProvinceBean> detail = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(data);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each element is turned back into text and bound to ProvinceBean by Gson; a
                // non-object element makes optJSONObject return null, and the toString call then
                // throws into the catch.
                ProvinceBean entity = gson.fromJson(jsonArray.optJSONObject(i).toString(), ProvinceBean.class);
                detail.add(entity);
            }

        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_address);


        setTitle(getString(null == addressBean ? R.string.add_address_title : R.string.edit_address_title));
        setTextRightColor(getResources().getColor(R.color.color_333333));
        // When validation fails, save shows only a toast; otherwise edit mode sends the existing
        // id so the presenter updates that address instead of adding a new one.
        setTextRight(true, getString(R.string.save), v -> {
            //先检验是否填写完整

            if (nonNull()) {
                //判断是添加还是修改
                if (addressBean == null) {
                    //添加
                    presenter.getAddAddress(mNameEt.getText().toString(), mPhoneEt.getText().toString(),
                            opt1tx, opt2tx, opt3tx, mAddressDetailEt.getText().toString(), mDefaultAddressCb.isChecked());
                } else {
                    //修改
                    presenter.getEditAddress(addressBean.getId(), mNameEt.getText().toString(), mPhoneEt.getText().toString(),
                            opt1tx, opt2tx, opt3tx, mAddressDetailEt.getText().toString(), mDefaultAddressCb.isChecked());
                }
            }
        });

        mNameTv = bindView(R.id.name_tv);
        mNameEt = bindView(R.id.name_et);
        mPhoneTv = bindView(R.id.phone_tv);
        mPhoneEt = bindView(R.id.phone_et);
        mAddressTv = bindView(R.id.address_tv);
        mAddressEt = bindView(R.id.address_et);
        mAddressDetailTv = bindView(R.id.address_detail_tv);
        mAddressDetailCv = bindView(R.id.address_detail_cv);
        mAddressDetailEt = bindView(R.id.address_detail_et);
        mDefaultAddressIv = bindView(R.id.default_address_iv);
        mDefaultAddressCb = bindView(R.id.default_address_cb);

        if (addressBean != null) {
            mNameEt.setText(addressBean.getTruename());
            mPhoneEt.setText(addressBean.getAddTel());
            // The region is copied only when a province exists, so a stored address without one
            // leaves opt1tx null and must be re-picked before saving.
            if (!TextUtil.isEmpty(addressBean.getProvince())) {
                opt1tx = addressBean.getProvince();
                opt2tx = addressBean.getCity();
                opt3tx = addressBean.getCounty();
                mAddressEt.setText(opt1tx + opt2tx + opt3tx);

            }

            mAddressDetailEt.setText(addressBean.getAddress());
            mDefaultAddressCb.setChecked(addressBean.isIfDefault());
        }

        // The tap goes through the handler, so the first parse and every later reopening follow
        // the same path.
        mAddressEt.setOnClickListener(v -> {
            mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        });


    }

    /**
     * 判断输入框是否为空
     */
    private boolean nonNull() {
        // Checks run in form order and stop at the first failure, so only one toast is shown.
        if (mNameEt.getText().toString().trim().length() == 0) {
            ToastUtil.showToast(getString(R.string.check_input_name));
            return false;
        }

        if (mPhoneEt.getText().toString().trim().length() == 0) {
            ToastUtil.showToast(getString(R.string.check_input_phone));
            return false;
        }

        // After trimming, the phone must be exactly 11 characters, so 10 digits fails; which
        // characters they are is not checked.
        if (mPhoneEt.getText().toString().trim().length() != 11) {
            ToastUtil.showToast(getString(R.string.check_input_phone_length));
            return false;
        }


        // Only the province is checked; a picker choice with no city or area gives empty strings
        // for those, not null.
        if (opt1tx == null) {
            ToastUtil.showToast(getString(R.string.check_input_area));
            return false;
        }

        if (mAddressDetailEt.getText().toString().trim().length() == 0) {
            ToastUtil.showToast(getString(R.string.check_input_address_detail));
            return false;
        }

        return true;
    }

    private void showPickerView() {// 弹出选择器

        // Each call builds a new picker and passes it the current option lists.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                opt1tx = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";

                // The guards fall back to empty strings when a level has no entries, so the shown
                // text can leave out a level.
                opt2tx = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";

                opt3tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";

                // Levels are joined without a separator, as in the prefill in setView; for
                // example, province A, city B and area C give "ABC".
                String tx = opt1tx + opt2tx + opt3tx;

                bindText(R.id.address_et, tx);
            }
        })
                .setTitleText("请选择所在地区")
                .setCancelText(" ")
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setDividerColor(ContextCompat.getColor(this, R.color.color_8A999999))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.color_333333))
                .setTextColorOut(ContextCompat.getColor(this, R.color.color_999999))
                .setContentTextSize(16).setTitleColor(ContextCompat.getColor(this, R.color.color_999999))
                .setSubmitColor(ContextCompat.getColor(this, R.color.color_FD4C5C))
                .build();

        // The three lists must be index-aligned as built by initJsonData, because the selected
        // positions index them directly.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void addSuccess() {
        ToastUtil.showToast("添加成功！");
        // Code 2 carries no address; the list screen refetches on resume anyway.
        EventBus.getDefault()
                .post(new ChooseAddressEvent(2, null));
        finish();
    }

    @Override
    public void editSuccess() {
        ToastUtil.showToast("修改成功！");
        // The address for the event is rebuilt from the original id and the current form values,
        // not from data returned by the presenter.
        AddressBean bean = new AddressBean(addressBean.getId(), null, mNameEt.getText().toString(), mPhoneEt.getText().toString(),
                opt1tx, opt2tx, opt3tx, mAddressDetailEt.getText().toString(), 0, mDefaultAddressCb.isChecked());
        EventBus.getDefault()
                .post(new ChooseAddressEvent(4, bean));
        finish();
    }
}
