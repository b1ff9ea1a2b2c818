/*
 * Submits a share for an order: its id, a text, and optionally images read from local file paths.
 * A loading dialog is shown before the request and is dismissed on success and on failure in both
 * branches. On success the viewer, if present, is told through getDrawOrderShareSuccess. Which
 * branch runs depends only on the size of the path list.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.widget.loading.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BaskSingleReleasePresenter extends BaseViewPresenter<BaskSingleReleaseViewer> {
    public BaskSingleReleasePresenter(BaskSingleReleaseViewer viewer) {
        super(viewer);
    }

    public void getDrawOrderShare(String orderId,String content,List<String> list){
        LoadingDialog.showLoading(getActivity());

        // Images are sent only when the list has more than one entry. For ["a.jpg"] the size is 1
        // and the text-only request runs, while ["a.jpg", ""] has size 2 and uploads one image.
        if (list != null && list.size()>1){
            MultipartBody.Builder builder = new MultipartBody.Builder();
            for (int i = 0;i<list.size();i++){
                // Empty paths add no part, so the number of uploaded images equals the number of
                // non-empty entries.
                if ("".equals(list.get(i))){
                    continue;
                }
                File file = new File(list.get(i));
                RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // Each image becomes a form part named "files" with the file's own name as its
                // filename, so every image shares one field name.
                MultipartBody.Part imagePart = MultipartBody.Part.createFormData("files",file.getName(),imageBody);
                builder.addPart(imagePart);
            }
            rxManager.add(Network.getApi().getDrawOrderShare(orderId,content,builder.build())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseEntity -> {
                        if (getViewer() != null) {
                            getViewer().getDrawOrderShareSuccess();
                        }
                        // Dismissal comes after the viewer check, so the dialog closes even when
                        // getViewer() is null.
                        LoadingDialog.dismissLoading();
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.dismissLoading();
                        }
                    }));
        }else {
            rxManager.add(Network.getApi().getDrawOrderShareWithoutImage(orderId,content)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseEntity -> {
                        if (getViewer() != null) {
                            getViewer().getDrawOrderShareSuccess();
                        }
                        LoadingDialog.dismissLoading();
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LoadingDialog.dismissLoading();
                        }
                    }));
        }

    }




    @Override
    public void willDestroy() {

    }
}
