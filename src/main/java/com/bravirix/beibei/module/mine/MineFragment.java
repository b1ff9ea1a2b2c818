/*
 * Builds a profile tab with a header, a four-slot order grid, a four-slot lottery grid, balance
 * and shell counters, and a vertical list of other entries. Each tap logs a burial point and
 * routes through ARouter. setView wires the views and fills the fixed entry lists. onResume then
 * chooses which list the vertical adapter shows, based on login state and the draw switch. When
 * logged in, onResume starts MinePresenter's fund and profile requests, and the two MineViewer
 * callbacks update the header and cache values in UserInfoHelper; when logged out, the header is
 * reset to placeholder values.
 */
package com.bravirix.beibei.module.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarFragment;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.entity.MineBean;
import com.bravirix.beibei.entity.MineInfoBean;
import com.bravirix.beibei.entity.MineListBean;
import com.bravirix.beibei.entity.PersonalInfoBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.mine.adapter.MineHorizontalAdapter;
import com.bravirix.beibei.module.mine.adapter.MineVerticalAdapter;
import com.bravirix.beibei.module.mine.presenter.MinePresenter;
import com.bravirix.beibei.module.mine.presenter.MineViewer;
import com.bravirix.beibei.popup.SelectServicePopup;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.route.LoginNavigationCallback;
import com.bravirix.beibei.services.UserInfoHelper;
import com.bravirix.beibei.utils.ImageUtils;
import com.bravirix.beibei.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseBarFragment implements MineViewer {

    /**
     * Placeholder header data, assigned only in the logged-out branch of onResume.
     */
    private MineBean bean;
    private MineListBean setting;

    private RecyclerView mOrderList;
    private RecyclerView mLuckyDrawList;
    private RecyclerView mOtherList;

    /**
     * Order and lottery grid entries built in setView. An entry's index is the position that the
     * click handlers branch on.
     */
    private List<MineListBean> orderData;
    private List<MineListBean> luckDrawData;
    /**
     * Candidate sources for the vertical list. onResume picks hiddenData when the draw switch is
     * on, noHiddenLoginData when the switch is off and the user is logged in, and
     * noHiddenNoLoginData otherwise.
     */
    private List<MineListBean> hiddenLoginData = new ArrayList<>();
    private List<MineListBean> hiddenData = new ArrayList<>();
    private List<MineListBean> noHiddenLoginData = new ArrayList<>();
    private List<MineListBean> noHiddenNoLoginData = new ArrayList<>();

    private MineHorizontalAdapter orderAdapter;
    private MineHorizontalAdapter luckyDrawAdapter;
    private MineVerticalAdapter otherAdapter;

    /**
     * Constructed with this fragment as its MineViewer. onResume starts its two requests.
     */
    @PresenterLifeCycle
    MinePresenter presenter = new MinePresenter(this);

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void setView(Bundle savedInstanceState) {
        setTitle(getString(R.string.mine_text));

        ImmersionBar.with(this).statusBarDarkFont(true).init();
        // Toolbar action that logs the online-service burial point and then shows
        // SelectServicePopup anchored to the bottom of the screen.
        setToolbarCall(true, R.mipmap.ic_service, (v) -> {
            addBurial(BurialPointBean.ymMineCkServiceOnline);
            SelectServicePopup popup = new SelectServicePopup(getActivity());
            popup
                    .setPopupGravity(Gravity.BOTTOM)
                    .showPopupWindow();
        });

        // Every navigation in this fragment passes a LoginNavigationCallback to ARouter.
        bindView(R.id.user_profile_container, (v) -> {
            addBurial(BurialPointBean.ymMineCkMyAccount);
            ARouter.getInstance()
                    .build(ARouterPath.MineProfile)
                    .navigation(getActivity(), new LoginNavigationCallback());
        });

        // Four fixed status slots with zero counts and no jump url. A tap on slot n calls
        // goOrderDetailPage(n), so this order must stay in step with the burial-point mapping
        // there.
        orderData = new ArrayList<>();
        orderData.add(new MineListBean(R.mipmap.ic_for_the_payment, "待付款", 0, ""));
        orderData.add(new MineListBean(R.mipmap.ic_send_the_goods, "待发货", 0, ""));
        orderData.add(new MineListBean(R.mipmap.ic_for_the_goods, "待收货", 0, ""));
        orderData.add(new MineListBean(R.mipmap.ic_has_been_completed, "已完成", 0, ""));
        mOrderList = bindView(R.id.order_list);
        // The span count of 4 matches the four entries, so they sit in a single row.
        mOrderList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        orderAdapter = new MineHorizontalAdapter(orderData);
        mOrderList.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener((adapter, view, position) -> {
            goOrderDetailPage(position);
        });
        // -1 selects the all-orders burial point and is passed on unchanged as the type extra.
        bindView(R.id.order_all, (v)->{
            goOrderDetailPage(-1);
        });

        bindView(R.id.balance_container, (v)->{
            addBurial(BurialPointBean.ymMineCkBalance);
            // The balance extra is the text currently shown. It is "0" when logged out and becomes
            // the server value only after getPersonalInfoFundSuccess has run.
            ARouter.getInstance().build(ARouterPath.AccountBalance).withString("balance",((TextView)bindView(R.id.balance_size)).getText().toString()).navigation(getActivity(), new LoginNavigationCallback());
        });

        bindView(R.id.shell_container, (v)->{
            addBurial(BurialPointBean.ymMineCkBeike);
            // Same pattern as balance: the shell extra is read back from the shell_size text.
            ARouter.getInstance().build(ARouterPath.PointRecord).withString("shell",((TextView)bindView(R.id.shell_size)).getText().toString()).navigation(getActivity(), new LoginNavigationCallback());
        });

        // Both views receive the inverse of the draw switch. The switch is read only once here in
        // setView, while the vertical list choice re-reads it on every onResume.
        bindView(R.id.shell_container, !UserInfoHelper.getInstance().getDrawSwitch());
        bindView(R.id.container_three, !UserInfoHelper.getInstance().getDrawSwitch());

        // Four fixed lottery slots with zero counts and no jump url. The index of each slot picks
        // its burial point in the click handler below.
        luckDrawData = new ArrayList<>();
        luckDrawData.add(new MineListBean(R.mipmap.ic_to_the_lottery, "待开奖", 0, ""));
        luckDrawData.add(new MineListBean(R.mipmap.ic_has_the_winning, "已中奖", 0, ""));
        luckDrawData.add(new MineListBean(R.mipmap.ic_to_convert, "待兑换", 0, ""));
        luckDrawData.add(new MineListBean(R.mipmap.ic_bask_in_single, "待晒单", 0, ""));
        mLuckyDrawList = bindView(R.id.lucky_draw_list);
        mLuckyDrawList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        luckyDrawAdapter = new MineHorizontalAdapter(luckDrawData);
        mLuckyDrawList.setAdapter(luckyDrawAdapter);
        luckyDrawAdapter.setOnItemClickListener((adapter, v, position) -> {
            // Positions 0, 1 and 2 each pick their own burial point, and any higher position falls
            // to the last one. Every slot opens the same DrawRecord route with no extra.
            addBurial(position == 0 ? BurialPointBean.ymMineCkCjOrderDkj : (position == 1 ? BurialPointBean.ymMineCkCjOrderLucky : (position == 2 ? BurialPointBean.ymMineCkCjOrderDdj : BurialPointBean.ymMineCkCjOrderDsd)));
            ARouter.getInstance()
                    .build(ARouterPath.DrawRecord)
                    .navigation(getActivity(), new LoginNavigationCallback());
        });
        // Unlike a slot tap, this link logs no burial point before opening DrawRecord.
        bindView(R.id.lucky_draw_all, v -> {
            ARouter.getInstance()
                    .build(ARouterPath.DrawRecord)
                    .navigation(getActivity(), new LoginNavigationCallback());
        });

        // Entries are appended to lists created with the fragment, so each call of setView adds
        // one more set. The logged-in and logged-out lists hold the same three entries, and each
        // jump url doubles as the ARouter path.
        noHiddenLoginData.add(new MineListBean(R.mipmap.ic_ticket_record, "兑奖订单", 0, ARouterPath.ExchangeOrder));
        noHiddenLoginData.add(new MineListBean(R.mipmap.ic_mine_single, "我的晒单", 0, ARouterPath.MineBaskInSingle));
        noHiddenLoginData.add(new MineListBean(R.mipmap.ic_mine_setting, "设置", 0, ARouterPath.Settings));
        noHiddenNoLoginData.add(new MineListBean(R.mipmap.ic_ticket_record, "兑奖订单", 0, ARouterPath.ExchangeOrder));
        noHiddenNoLoginData.add(new MineListBean(R.mipmap.ic_mine_single, "我的晒单", 0, ARouterPath.MineBaskInSingle));
        noHiddenNoLoginData.add(new MineListBean(R.mipmap.ic_mine_setting, "设置", 0, ARouterPath.Settings));
        // With the draw switch on, only the settings entry is listed, at position 0.
        hiddenData.add(new MineListBean(R.mipmap.ic_mine_setting, "设置", 0, ARouterPath.Settings));

        mOtherList = bindView(R.id.other_list);
        mOtherList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty, and onResume replaces the list with setList.
        otherAdapter = new MineVerticalAdapter(new ArrayList<>());
        mOtherList.setAdapter(otherAdapter);
        otherAdapter.setOnItemClickListener((adapter, view, position) -> {
            // An entry with an empty jump url is ignored, with no burial point and no navigation.
            if (!TextUtil.isEmpty(otherAdapter.getData().get(position).getJumpUrl())) {
                // The settings check comes before the position test, so a tap on settings at
                // position 0 in hiddenData logs the setup point. For noHiddenLoginData, position 0
                // logs ymMineCkCjDjOrder, position 1 logs ymMineCkMyComment and position 2 logs
                // ymMineCkSetup.
                addBurial(ARouterPath.Settings.equals(otherAdapter.getData().get(position).getJumpUrl())?BurialPointBean.ymMineCkSetup: (position == 0?BurialPointBean.ymMineCkCjDjOrder:BurialPointBean.ymMineCkMyComment));
                ARouter.getInstance()
                        .build(otherAdapter.getData().get(position).getJumpUrl())
                        .navigation(getActivity(), new LoginNavigationCallback());
            }
        });

    }

    // position -1 opens all orders, 0..3 the order status tabs
    private void goOrderDetailPage(int position) {
        // Any position above 2 logs the finish point. The type extra carries the raw position, so
        // slot 1 sends type 1 and logs ymMineCkOrderDfh.
        addBurial(position == -1?BurialPointBean.ymMineCkOrderAll:(position == 0?BurialPointBean.ymMineCkOrderDfk:(position == 1?BurialPointBean.ymMineCkOrderDfh:(position == 2?BurialPointBean.ymMineCkOrderDsh:BurialPointBean.ymMineCkOrderFinish))));
        ARouter.getInstance()
                .build(ARouterPath.OrderList)
                .withInt("type", position)
                .navigation(getActivity(), new LoginNavigationCallback());

    }



    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("~~~", "onResume: " );
        // Runs on every resume, so a login state change made elsewhere shows once the fragment
        // resumes.
        if (UserInfoHelper.getInstance().isLogin()) {
            // Results are not awaited here. The counters and header are updated later by the
            // MineViewer success callbacks.
            presenter.getPersonalInfoFund();
            presenter.getPersonalInfo();
            bindView(R.id.user_profile_arrow, true);
            bindView(R.id.user_id, true);
            if (UserInfoHelper.getInstance().getDrawSwitch()) {
                otherAdapter.setList(hiddenData);
            } else {
                otherAdapter.setList(noHiddenLoginData);
            }
        } else {
            // Logged-out placeholder: the name slot shows the login/register prompt and both
            // counters are reset to "0", which the balance and shell taps then pass on as extras.
            bean = new MineBean("", getString(R.string.login_register), "123456", "0", "0");
            bindView(R.id.user_id, false);
            bindView(R.id.user_profile_arrow, false);
            bindText(R.id.user_name, bean.getUserName());
            ((ImageView) bindView(R.id.user_photo)).setImageResource(R.mipmap.ic_avatar);
            bindText(R.id.shell_size, "0");
            bindText(R.id.balance_size, "0");
            if (!UserInfoHelper.getInstance().getDrawSwitch()) {
                otherAdapter.setList(noHiddenNoLoginData);
            } else {
                otherAdapter.setList(hiddenData);
            }
        }
    }

    @Override
    public void getPersonalInfoFundSuccess(MineInfoBean bean) {
        // The shell amount is cached in UserInfoHelper and shown as it is, while the fund amount
        // goes through String.valueOf before display.
        UserInfoHelper.getInstance().setUserShellCount(bean.getShellAmount());
        bindText(R.id.shell_size, bean.getShellAmount());
        bindText(R.id.balance_size, String.valueOf(bean.getFundAmount()));
        UserInfoHelper.getInstance().setBalance(bean.getFundAmount());
    }

    @Override
    public void getPersonalInfoSuccess(PersonalInfoBean bean) {
        // Id and nickname are cached in UserInfoHelper before the header is updated. The id line
        // carries a fixed member-ID prefix.
        UserInfoHelper.getInstance().setUserId(bean.getId());
        UserInfoHelper.getInstance().setNickName(bean.getNickname());
        bindText(R.id.user_name, bean.getNickname());
        bindText(R.id.user_id, "会员ID: " + bean.getId());
        // An empty avatar falls back to the default image; otherwise the avatar string is decoded
        // through ImageUtils.base64ToBitmap.
        if (TextUtil.isEmpty(bean.getAvatar())) {
            ((ImageView) bindView(R.id.user_photo)).setImageResource(R.mipmap.ic_avatar);
        } else {
            ((ImageView) bindView(R.id.user_photo)).setImageBitmap(ImageUtils.base64ToBitmap(bean.getAvatar()));
        }
    }
}
