/*
 * Lets the user view and edit their profile. loadData asks MineProfilePresenter for the current
 * info, which fills the nickname, gender, area and avatar views, and the Done button sends the
 * edited values back. The avatar comes from PhotoPicker, which needs onActivityResult forwarded to
 * it, and the gender text comes from SexSelectPopup. The area picker is fed by a
 * province/city/area JSON asset that a worker thread parses once into three index-aligned lists.
 * mHandler carries the load messages back to the main thread, where the picker is shown.
 */
package com.bravirix.beibei.module.mine.child.profile;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.PersonalInfoBean;
import com.bravirix.beibei.entity.ProvinceBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.mine.child.presenter.MineProfilePresenter;
import com.bravirix.beibei.module.mine.child.presenter.MineProfileViewer;
import com.bravirix.beibei.popup.SexSelectPopup;
import com.bravirix.beibei.popup.TakePhotoWindow;
import com.bravirix.beibei.utils.GetJsonDataUtil;
import com.bravirix.beibei.utils.GlideUtils;
import com.bravirix.beibei.utils.ImageUtils;
import com.bravirix.beibei.utils.TextUtil;
import com.bravirix.beibei.utils.ToastUtil;
import com.bravirix.beibei.widget.PermissionUtils;
import com.bravirix.beibei.widget.picker.PhotoPicker;
import com.bravirix.beibei.widget.picker.TakeListener;
import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MineProfileActivity extends BaseBarActivity implements MineProfileViewer {

    /**
     * The presenter is created with this activity as its view, so its callbacks land on
     * getPersonalInfoSuccess and updatePersonalInfoSuccess below.
     */
    @PresenterLifeCycle
    MineProfilePresenter presenter = new MineProfilePresenter(this);
    /**
     * Created in initPicker during setView; onActivityResult forwards results to it.
     */
    private PhotoPicker picker;

    SexSelectPopup sexPopup;

    /**
     * province and city are set only by a picker selection. They stay null unless the area is
     * picked in this screen, even when the loaded profile already shows an area.
     */
    private String province;
    private String city;
    /**
     * Path of the last photo taken or chosen. It is null until then and is passed as-is to the
     * update call.
     */
    private String avatarPath;


     // 解析省市区
    private List<ProvinceBean> options1Items = new ArrayList<>();
    /**
     * Indexed in parallel with options1Items: entry i holds the city names of province i.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Entry [i][c] holds the area names of city c in province i. For example, a province with two
     * cities having 3 and 1 areas gets two lists, of sizes 3 and 1, under its index.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * The worker that parses the area data. Once set it is never cleared, so the parse starts at
     * most once per activity.
     */
    private Thread thread;
    /**
     * Set once the parse has ended, so the option lists are complete.
     */
    private boolean isLoaded = false;

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread.
     * Every message, including those posted by the worker, is therefore handled on the main
     * thread, where views may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // The first tap starts the parse and the picker opens once it succeeds; later
                    // taps reuse the lists already filled. A tap while parsing is still running
                    // shows nothing.
                    if (thread == null) {
                        //如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    } else if (isLoaded) {
                        showPickerView();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    // The worker filled the lists before posting this message, so the picker reads
                    // them complete on its first opening.
                    showPickerView();
                    isLoaded = true;
                    break;

                // A failure message changes no state.
                case MSG_LOAD_FAILED:
                    break;

            }
        }
    };

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mine_profile);
        setTitle(R.string.mine_profile_text);
        setToolbarBackgroundColor(ContextCompat.getColor(getActivity(),R.color.color_FD4C5C));
        setIcon(R.mipmap.ic_white_back);
        setTitleColor(ContextCompat.getColor(getActivity(),R.color.white));
        // Validation stops at the first failure: empty nickname, then empty area text, then a
        // nickname over 15 characters. For example, a 16-character nickname shows the length toast
        // and nothing is sent.
        setTextRight(true, "完成", v -> {
            if (TextUtil.isEmpty(((EditText) bindView(R.id.edit_nickname)).getText().toString())) {
                ToastUtil.showToast("昵称不能为空！");
            }else if (TextUtil.isEmpty(((TextView) bindView(R.id.edit_address)).getText().toString())) {
                ToastUtil.showToast("请选择所在区域");
            }else {
                if(((EditText) bindView(R.id.edit_nickname)).getText().toString().length() <=15){
                    // Gender is passed as the shown text, which the presenter maps to a numeric
                    // code.
                    presenter.updatePersonalInfo(((EditText) bindView(R.id.edit_nickname)).getText().toString()
                            , ((TextView) bindView(R.id.edit_sex)).getText().toString()
                            , province
                            , city
                            , avatarPath);
                }else {
                    ToastUtil.showToast("昵称字符数控制在15字哦~");
                }

            }

        });
        initPicker();
        bindView(R.id.user_photo, v -> {
            // The popup opens straight away only when both storage permissions are already held.
            // Otherwise they are requested, and the callback given to the request opens it.
            if (!PermissionUtils.lacksPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !PermissionUtils.lacksPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showPopup();
            } else {
                PermissionUtils.requestPermission(this, new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        showPopup();
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
        bindView(R.id.edit_sex, v -> {
            // A new popup is built on each tap. Its callback writes the chosen text into the
            // gender view, which the Done button later reads.
            sexPopup = new SexSelectPopup(MineProfileActivity.this, new SexSelectPopup.CallBack() {
                @Override
                public void callBack(String sex) {
                    bindText(R.id.edit_sex, sex);
                    sexPopup.dismiss();
                }
            });
            sexPopup.setPopupGravity(Gravity.CENTER);
            sexPopup.showPopupWindow();

        });

        bindView(R.id.edit_address, v -> {
            // The tap only posts a message; the handler decides whether to start parsing or to
            // show the picker.
            mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        });

    }

    @Override
    protected void loadData() {
        // Fetching the info here fills the fields through getPersonalInfoSuccess.
        presenter.getPersonalInfo();
    }

    /**
     * 选择照片
     */
    public void showPopup() {
        // Either choice hands off to the picker, whose result arrives through onActivityResult and
        // then onTakeSuccess.
        new TakePhotoWindow(this, new TakePhotoWindow.OnTakeListener() {
            @Override
            public void openCamera() {
                picker.pickFromCamera();
            }

            @Override
            public void openGallery() {
                picker.pickFromGallery();
            }
        })
                .setPopupGravity(Gravity.BOTTOM)
                .showPopupWindow();
    }

    private void initPicker() {
        picker = PhotoPicker.create(getActivity());
        picker.setTakeListener(new TakeListener() {
            @Override
            public void onTakeSuccess(String filePath) {
                // Storing the path makes the next save upload this image, and the view shows it at
                // once.
                avatarPath = filePath;
                GlideUtils.loadImage(getActivity(), filePath, bindView(R.id.user_photo));
            }

            @Override
            public void onTakeFailure(String msg) {

            }
        });
    }

    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(MineProfileActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx;
                // Each level falls back to an empty string when its list is empty.
                province = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                city = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";

                tx = options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";

                // The names are joined with no separator: province A, city B and area C show as
                // ABC.
                String address = province + city + tx;
                bindText(R.id.edit_address, address);

            }
        })
                .setTitleText("请选择所在地区")
                .setCancelText(" ")
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setDividerColor(ContextCompat.getColor(this,R.color.color_8A999999))
                .setTextColorCenter(ContextCompat.getColor(this,R.color.color_333333)) //设置选中项文字颜色
                .setTextColorOut(ContextCompat.getColor(this,R.color.color_999999))
                .setContentTextSize(16)
                .setTitleColor(ContextCompat.getColor(this,R.color.color_999999))
                .setSubmitColor(ContextCompat.getColor(this,R.color.color_FD4C5C))//确定按钮文字颜色
                .build();

        // The three lists must stay index-aligned so that the picker's linked columns match.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析数据

        // Runs on the worker thread; it reads the asset and fills the lists without touching any
        // view.
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<ProvinceBean> jsonBean = parseData(JsonData);//用Gson转成实体
        // This replaces the empty starting list. The loops below add to options2Items and
        // options3Items in the same province order, so their indices line up with it.
        options1Items = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(CityName);//添加城市

                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的地区列表
                // The area names are copied into a fresh list for each city.
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            options2Items.add(cityList);
            options3Items.add(province_AreaList);
        }
        // Posted after all the lists are built, so the main thread sees them complete.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Parses the JSON array one element at a time with Gson. If any step throws, for instance when
     * an element is not an object and optJSONObject yields null, the loop stops. A failure message
     * is then posted and the entries parsed so far are returned.
     */
    public ArrayList<ProvinceBean> parseData(String result) {//Gson 解析
        ArrayList<ProvinceBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ProvinceBean entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Clears the messages still queued, so a pending load message is not handled after the
            // activity is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (picker != null) {
            // The picker needs the camera or gallery result to finish and call its TakeListener.
            picker.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void getPersonalInfoSuccess(PersonalInfoBean personalInfoBean) {
        bindText(R.id.edit_nickname, personalInfoBean.getNickname());
        // Maps the gender code back to text, the inverse of the presenter's mapping: 0 gives 女, 1
        // gives 男, and any other value gives 保密.
        bindText(R.id.edit_sex, personalInfoBean.getGender() == 0 ? "女" : personalInfoBean.getGender() == 1 ? "男" : "保密");
        // The area is shown only when a province is present, as the province and city joined
        // without a separator.
        if (!TextUtil.isEmpty(personalInfoBean.getProvince())) {
            bindText(R.id.edit_address, personalInfoBean.getProvince() + personalInfoBean.getCity());
        }
        ImageView userPhoto = bindView(R.id.user_photo);
        // The avatar arrives as a Base64 string. When it is empty, a default drawable is set as
        // the background instead of decoding anything.
        if (TextUtil.isEmpty(personalInfoBean.getAvatar())) {
            userPhoto.setBackgroundResource(R.mipmap.ic_avatar);
        } else {
            userPhoto.setImageBitmap(ImageUtils.base64ToBitmap(personalInfoBean.getAvatar()));
        }
    }

    @Override
    public void updatePersonalInfoSuccess() {
        ToastUtil.showToast("修改成功！");
    }
}
