/*
 * Lets a Fragment or Activity host take a photo with the camera app or pick one from the gallery,
 * then re-encodes the chosen image into a size-limited JPEG copy and reports its path. The caller
 * sets a TakeListener, calls pickFromCamera or pickFromGallery, and then passes its own
 * onActivityResult arguments to handleActivityResult on the same instance, because the camera
 * fallback URI is kept in a field. The result is resolved to a file path and re-encoded on a
 * background task. The outcome is handed to the listener through RunnablePost. release drops the
 * listener and any pending camera URI.
 */
package com.bravirix.beibei.widget.picker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.bravirix.beibei.utils.ToastUtil;

public class PhotoPicker {
    /**
     * Request codes (33 and 34) that handleActivityResult matches; results with any other code are
     * ignored.
     */
    private static final int REQUEST_CODE_PICK_CAMERA = 0x21;
    private static final int REQUEST_CODE_PICK_GALLERY = 0x22;

    /**
     * Size limit in kilobytes, passed to both BitmapReader and BitmapSaver.
     */
    private int maxThumbKB = 512;

    /**
     * Pixel-count limit; the default 640*480 is 307200 pixels.
     */
    private int maxThumbSize = 640 * 480;//大约300K

    /**
     * Either a Fragment or an Activity, set by whichever factory method was used.
     */
    private Object host;
    /**
     * Camera target URI, kept between pickFromCamera and the camera result for when the result
     * intent carries no URI.
     */
    private Uri mPictureUri;
    private TakeListener takeListener;

    public static PhotoPicker create(Fragment fragment) {
        return new PhotoPicker(fragment);
    }

    public static PhotoPicker create(Activity activity) {
        return new PhotoPicker(activity);
    }

    private PhotoPicker(Object host) {
        this.host = host;
    }

    /**
     * A detached Fragment yields null, and every caller then returns without doing anything.
     */
    private Activity getActivity() {
        if (host instanceof Fragment) {
            return ((Fragment) host).getActivity();
        } else if (host instanceof Activity) {
            return (Activity) host;
        }
        return null;
    }

    private void startActivityForResult(Intent intent, int requestCode) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Checks that some app can handle the intent before launching, so a missing camera or
        // gallery app shows a toast instead of throwing ActivityNotFoundException; launching
        // through a Fragment host routes the result to that Fragment.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            if (host instanceof Fragment) {
                ((Fragment) host).startActivityForResult(intent, requestCode);
                return;
            } else if (host instanceof Activity) {
                ((Activity) host).startActivityForResult(intent, requestCode);
                return;
            }
        }
        ToastUtil.showToast("启动失败");
    }

    public void pickFromCamera() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A new file is created on each call, so each photo gets its own target.
        mPictureUri = PickFileUtil.getCameraUri(activity);
        if (mPictureUri == null) {
            ToastUtil.showToast("请检查SD卡");
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPictureUri);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.grantUriPermission(activity.getPackageName(), mPictureUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Lets the camera app write into the provider-backed URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CODE_PICK_CAMERA);
    }

    public void setMaxThumbKB(int maxThumbKB) {
        this.maxThumbKB = maxThumbKB;
    }

    public void setMaxThumbSize(int maxThumbSize) {
        this.maxThumbSize = maxThumbSize;
    }

    public void pickFromGallery() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent;
        // From KitKat on, ACTION_PICK is wrapped in a chooser; older versions use
        // ACTION_GET_CONTENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent innerIntent = new Intent();
            innerIntent.setType("image/*");
            innerIntent.setAction(Intent.ACTION_PICK);
            intent = Intent.createChooser(innerIntent, "请选择图片");
            intent.putExtra("return-data", true);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, PickFileUtil.getGalleyTempUri(activity));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUEST_CODE_PICK_GALLERY);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_CAMERA:
                    // If data is null or has no URI, falls back to mPictureUri, which is only set
                    // by pickFromCamera on this same instance.
                    Uri uri = data != null ? data.getData() : null;
                    String path = ImagePickUtil.getPath(activity, uri == null ? mPictureUri : uri);
                    callTakeListener(path);
                    break;
                case REQUEST_CODE_PICK_GALLERY:
                    path = ImagePickUtil.getPath(activity, data != null ? data.getData() : null);
                    callTakeListener(path);
                    break;
            }
        } else {
            // A cancelled or failed result reports a failure message matching the request that was
            // made.
            switch (requestCode) {
                case REQUEST_CODE_PICK_CAMERA:
                    if (takeListener != null) {
                        takeListener.onTakeFailure("拍照失败");
                    }
                    break;
                case REQUEST_CODE_PICK_GALLERY:
                    if (takeListener != null) {
                        takeListener.onTakeFailure("选择图片失败");
                    }
                    break;
            }
        }
    }

    private void callTakeListener(String path) {
        // Only an existing file goes on to re-encoding; a null or missing path reports failure
        // right away on the calling thread.
        if (FileUtil.isFileExist(path)) {
            handleFile(path);
        } else {
            if (takeListener != null) {
                takeListener.onTakeFailure("找不到图片");
            }
        }
    }

    private void handleFile(final String path) {
        // Decoding, scaling and saving run off the calling thread on AsyncTask's shared serial
        // executor.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Clamped so that Math.sqrt below gets a non-negative argument.
                if (maxThumbSize < 0) {
                    maxThumbSize = 0;
                }
                // The square root of the pixel budget is passed as both the width and the height
                // limit; for 307200 pixels that is 554.
                Bitmap bitmap = BitmapReader.readBitmap(path, maxThumbKB, (int) Math.sqrt(maxThumbSize), (int) Math.sqrt(maxThumbSize));
                if (bitmap != null) {
                    double size = bitmap.getWidth() * 1.0 * bitmap.getHeight();
                    // Example: a 1000x800 decode (800000 pixels) exceeds 307200, so scale =
                    // sqrt(307200/800000) ≈ 0.62, giving about 620x496, close to the budget.
                    if (size > maxThumbSize) {
                        float scale = (float) Math.sqrt(maxThumbSize / size);
                        bitmap = BitmapUtil.scaleImage(bitmap, scale);
                    }
                }
                // The name is "IMG" plus the current millisecond count plus ".jpg", placed in the
                // temp directory from PickFileUtil.
                String storePath = BitmapSaver.create().saveBitmap(PickFileUtil.getTempDir(activity), "IMG"
                        + System.currentTimeMillis() + ".jpg", bitmap, maxThumbKB, true);
                // Recycled only after saving, because saveBitmap still reads the bitmap.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                // If no copy was written, the originally picked file is reported instead.
                if (!FileUtil.isFileExist(storePath)) {
                    storePath = path;
                }
                final String finalStorePath = storePath;
                // takeListener is read when the posted runnable runs, so calling release before
                // then drops the result.
                RunnablePost.post(new Runnable() {
                    @Override
                    public void run() {
                        if (takeListener != null) {
                            if (FileUtil.isFileExist(finalStorePath)) {
                                takeListener.onTakeSuccess(finalStorePath);
                            } else {
                                takeListener.onTakeFailure("找不到图片");
                            }
                        }
                    }
                });
            }
        });
    }

    public void setTakeListener(TakeListener takeListener) {
        this.takeListener = takeListener;
    }

    public void release() {
        takeListener = null;
        mPictureUri = null;
    }
}
