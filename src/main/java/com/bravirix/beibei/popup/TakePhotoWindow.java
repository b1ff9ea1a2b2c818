/*
 * Offers camera, gallery and cancel actions and forwards the first two to OnTakeListener. Each
 * action first checks the storage permissions, and camera also checks the camera permission. If
 * any is missing, the action requests them and calls the listener from the request's Action;
 * otherwise it calls the listener at once. Every button dismisses the window after handling the
 * tap.
 */
package com.bravirix.beibei.popup;

import android.Manifest;
import android.content.Context;

import com.bravirix.beibei.R;
import com.bravirix.beibei.widget.PermissionUtils;
import com.yanzhenjie.permission.Action;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选择拍照照片弹窗
 */
public class TakePhotoWindow extends BasePopupWindow {

    /**
     * May be null; each call site checks it before use.
     */
    OnTakeListener takeListener;

    public TakePhotoWindow(Context context, OnTakeListener takeListener) {
        super(context);
        setContentView(R.layout.popup_take_select_photo);
        this.takeListener = takeListener;
        initView();
    }

    private void initView() {
        getContentView().findViewById(R.id.open_camera).setOnClickListener(view -> {
            // Any one missing permission triggers a request for all three together.
            if (PermissionUtils.lacksPermission(getContext(), Manifest.permission.CAMERA) || PermissionUtils.lacksPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || PermissionUtils.lacksPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                PermissionUtils.requestPermission(getContext(), new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (takeListener != null) {
                            takeListener.openCamera();
                        }
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                );
            } else {
                if (takeListener != null) {
                    takeListener.openCamera();
                }
            }
            // Runs right after the request is started, so the window closes without waiting for
            // the permission result; the listener call comes later from the Action.
            dismiss();
        });

        getContentView().findViewById(R.id.open_gallery).setOnClickListener(view -> {
            // Gallery needs only the two storage permissions, not the camera.
            if (PermissionUtils.lacksPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) || PermissionUtils.lacksPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                PermissionUtils.requestPermission(getContext(), new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        if (takeListener != null) {
                            takeListener.openGallery();
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                );
            } else {
                if (takeListener != null) {
                    takeListener.openGallery();
                }
            }

            dismiss();
        });
        // Cancel only closes the window and never calls the listener.
        getContentView().findViewById(R.id.cancel).setOnClickListener(view -> {
            dismiss();
        });
    }

    public interface OnTakeListener {
        void openCamera();

        void openGallery();
    }
}
