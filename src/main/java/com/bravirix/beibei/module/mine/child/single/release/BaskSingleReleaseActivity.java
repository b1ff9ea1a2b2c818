/*
 * Screen for posting a text-and-photo share of an order. Order details arrive as injected intent
 * fields and fill the header. Photos are picked from the camera or gallery through PhotoPicker,
 * whose results come back through onActivityResult and are inserted into a three-column grid.
 * Tapping the right-hand title text sends the order id, the text and the photo list to the
 * presenter. On success, a toast is shown and the screen closes.
 */
package com.bravirix.beibei.module.mine.child.single.release;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.mine.adapter.BaskSingleReleasePicAdapter;
import com.bravirix.beibei.module.mine.child.presenter.BaskSingleReleasePresenter;
import com.bravirix.beibei.module.mine.child.presenter.BaskSingleReleaseViewer;
import com.bravirix.beibei.popup.TakePhotoWindow;
import com.bravirix.beibei.utils.GlideUtils;
import com.bravirix.beibei.utils.TextUtil;
import com.bravirix.beibei.utils.ToastUtil;
import com.bravirix.beibei.widget.picker.PhotoPicker;
import com.bravirix.beibei.widget.picker.TakeListener;

import java.util.ArrayList;
import java.util.List;

public class BaskSingleReleaseActivity extends BaseBarActivity implements BaskSingleReleaseViewer {

    /**
     * thumb, goodsName, totalNumber and orderId are package-private so that the generated injector
     * can assign them from the intent.
     */
    String thumb;

    String goodsName;

    String totalNumber;

    String orderId;

    @PresenterLifeCycle
    BaskSingleReleasePresenter presenter = new BaskSingleReleasePresenter(this);
    private RecyclerView mPicList;
    private EditText mEditTxt;
    private BaskSingleReleasePicAdapter adapter;
    /**
     * Picked photo paths come first, followed by an empty-string entry while fewer than six photos
     * are present. The grid is capped at six entries.
     */
    private List<String> picList = new ArrayList<>();
    PhotoPicker picker;
    private String filePath;


    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bask_single_release);
        setTitle(R.string.single_push_detail_text);
        setTextRight(true, getString(R.string.release_text), v -> {
            String text = mEditTxt.getText().toString();
            // Posts shorter than 20 characters are rejected with a toast, and nothing is sent.
            if (text.length() < 20) {
                ToastUtil.showToast(getString(R.string.at_least_input_text));
                return;
            }
            // picList is sent as it stands. With fewer than six photos it still ends with the
            // empty entry.
            presenter.getDrawOrderShare(orderId, text, picList);
        });
        setTextRightColor(ContextCompat.getColor(this, R.color.color_333333));
        bindText(R.id.product_name, goodsName);
        GlideUtils.loadImage(this, thumb, bindView(R.id.product_img));
        bindText(R.id.product_price_value, totalNumber);
        mEditTxt = bindView(R.id.edit_txt);
        mEditTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter text such as "45/300", recomputed from the whole field on every change.
                bindText(R.id.edit_length_txt, mEditTxt.getText().toString().length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPicList = bindView(R.id.pic_list);
        mPicList.setLayoutManager(new GridLayoutManager(this, 3));
        // Seeds the list with the empty entry, so the grid starts with one cell.
        picList.add("");
        adapter = new BaskSingleReleasePicAdapter(picList);
        mPicList.setAdapter(adapter);

        picker = PhotoPicker.create(getActivity());
        picker.setTakeListener(new TakeListener() {
            @Override
            public void onTakeSuccess(String path) {
                filePath = path;
                // New photos are inserted at the front, which keeps the empty entry last.
                picList.add(0, path);
                adapter.setList(picList);
                // Reaching 7 entries means six photos plus the empty entry, so the empty entry is
                // dropped. For example, 5 photos + "" + a new photo gives 7 entries, which becomes
                // 6 photos. This removal happens after adapter.setList has been called.
                if (picList.size() >= 7) {
                    picList.remove(picList.size() - 1);
                }
            }

            @Override
            public void onTakeFailure(String msg) {

            }
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // empty_container opens the camera/gallery chooser, and item_clear deletes the tapped
            // entry.
            if (view.getId() == R.id.empty_container) {
                new TakePhotoWindow(this, new TakePhotoWindow.OnTakeListener(){

                    @Override
                    public void openCamera() {
                        picker.pickFromCamera();
                    }

                    @Override
                    public void openGallery() {
                        picker.pickFromGallery();
                    }
                }).setPopupGravity(Gravity.BOTTOM).showPopupWindow();
            }  else if (view.getId() == R.id.item_clear) {
                // When the grid holds six photos and no empty entry, an empty entry is appended
                // first, so that deleting one photo leaves 5 photos + "".
                if (picList.size() == 6 && !TextUtil.isEmpty(picList.get(picList.size() - 1))) {
                    picList.add(picList.size(), "");
                }
                if (picList.size() > 0) {
                    picList.remove(position);
                    adapter.setList(picList);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the picker, which is how camera and gallery picks reach the
        // TakeListener above.
        picker.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getDrawOrderShareSuccess() {
        ToastUtil.showToast(getString(R.string.release_single_success_text));
        finish();
    }
}
