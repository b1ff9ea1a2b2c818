/*
 * Loads and saves the user's personal info through the network API. Each call shows a loading
 * dialog and runs the request on the IO scheduler. The result is delivered on the main thread, and
 * the subscription is registered with rxManager. Results reach the screen only through the
 * MineProfileViewer methods, and only while getViewer() returns a view.
 */
package com.bravirix.beibei.module.mine.child.presenter;

import com.bravirix.beibei.entity.BaseEntity;
import com.bravirix.beibei.entity.PersonalInfoBean;
import com.bravirix.beibei.framework.mvp.BaseViewPresenter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.services.Params;
import com.bravirix.beibei.utils.ImageUtils;
import com.bravirix.beibei.widget.loading.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MineProfilePresenter extends BaseViewPresenter<MineProfileViewer> {

    public MineProfilePresenter(MineProfileViewer viewer) {
        super(viewer);
    }

    @Override
    public void willDestroy() {

    }

    /**
     * 获取个人信息
     */
    public void getPersonalInfo() {
        // The dialog is shown before subscribing. The error callback always dismisses it, while
        // the success callback dismisses it only after handing the data to an attached view.
        LoadingDialog.showLoading(getActivity());
        rxManager.add(Network.getApi()
                .getPersonalInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PersonalInfoBean>() {
                    @Override
                    public void accept(PersonalInfoBean personalInfoBean) throws Exception {
                        if (getViewer() != null) {
                            getViewer().getPersonalInfoSuccess(personalInfoBean);
                            LoadingDialog.dismissLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request only closes the dialog; the view gets no failure
                        // callback.
                        LoadingDialog.dismissLoading();
                    }
                }));
    }

    /**
     * 更新个人信息
     */
    public void updatePersonalInfo(String nickname, String sex, String province, String city, String avatarPath) {
        LoadingDialog.showLoading(getActivity());
        Params params = new Params();
        params.put("nickname", nickname);
        // Maps the shown text to the gender code sent in the request: "女" gives 0, "男" gives 1,
        // and any other text, such as "保密", gives 2. sex must not be null, since equals is called
        // on it.
        params.put("gender", sex.equals("女") ? 0 : sex.equals("男") ? 1 : 2);
        params.put("province", province);
        params.put("city", city);
        // The avatar is sent as a Base64 string of the file at avatarPath. The profile screen
        // leaves that path null when no new photo was picked there.
        params.put("avatar", ImageUtils.imageToBase64(avatarPath));
        // The body is built from the same Params, so all five fields go out in one request.
        rxManager.add(Network.getApi()
                .updatePersonalInfo(params.buildPostBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseEntity>() {
                    @Override
                    public void accept(BaseEntity baseEntity) throws Exception {
                        if (getViewer() != null) {
                            getViewer().updatePersonalInfoSuccess();
                            LoadingDialog.dismissLoading();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.dismissLoading();
                    }
                }));
    }
}
