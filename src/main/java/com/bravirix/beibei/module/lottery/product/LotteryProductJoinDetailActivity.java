/*
 * Shows and joins one period of a draw good. loadData asks for the product detail and the period's
 * status together, either may come first, and showProductDetailView and showDrawStatusView keep
 * them for later reads. A status not yet drawn runs the countdown, whose end asks for the status
 * again, so the screen keeps asking until the period is drawn. A drawn status asks for the winner
 * and, once, whether the user won. Joining goes through BuyProductPopup to presenter.joinDraw;
 * after a lost draw the same popup can start a new period through presenter.startDraw.
 */
package com.bravirix.beibei.module.lottery.product;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.entity.CurrentUserWinBean;
import com.bravirix.beibei.entity.DrawGoodRecordSubListEntity;
import com.bravirix.beibei.entity.DrawProductDetailBean;
import com.bravirix.beibei.entity.DrawStatusEntity;
import com.bravirix.beibei.entity.DrawWinnerEntity;
import com.bravirix.beibei.entity.MineBaskInSingleBean;
import com.bravirix.beibei.entity.StartDrawEntity;
import com.bravirix.beibei.event.DrawEvent;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.lottery.presenter.LotteryProductDetailPresenter;
import com.bravirix.beibei.module.lottery.presenter.LotteryProductDetailViewer;
import com.bravirix.beibei.popup.BuyProductPopup;
import com.bravirix.beibei.popup.SystemMessageWithTitlePopup;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.services.UserInfoHelper;
import com.bravirix.beibei.utils.CheckUtils;
import com.bravirix.beibei.utils.GlideUtils;
import com.bravirix.beibei.utils.TextUtil;
import com.bravirix.beibei.widget.NonAccessSeekBar;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * One period of a draw good (extras productId, periodId, cycle): its state (countdown to the draw,
 * or the winning number and winner), its draw records, joining it with a count through the buy
 * popup, and, once drawn, whether the user won.
 */
public class LotteryProductJoinDetailActivity extends BaseBarActivity implements LotteryProductDetailViewer {

    @PresenterLifeCycle
    LotteryProductDetailPresenter presenter = new LotteryProductDetailPresenter(this);

    private String productId;
    private String periodId;
    /**
     * The period number shown until the first status replaces it; periodText keeps using this
     * value.
     */
    private String cycle;

    private ImageView mProductImageIv;
    private TextView mProductNameTv;
    private TextView mProductPriceTv;
    private TextView mProductOriginPriceTv;
    private TextView mCycleTv;
    private NonAccessSeekBar mProgressSeekBar;
    private TextView mRemainTv;
    private TextView mStatusHintTv;
    private CountdownView mCountDownView;
    private LinearLayout mWinnerContainer;
    private TextView mWinNumberTv;
    private TextView mWinnerNameTv;
    private TextView mWinnerJoinCountTv;
    private TextView mShellCountTv;
    private TextView mJoinTv;

    /**
     * Kept so joinDrawSuccess can reload its records.
     */
    private LotteryPeriodDrawRecordFragment drawRecordFragment;

    /**
     * Null until showProductDetailView; showBuyPop does nothing until then.
     */
    private DrawProductDetailBean mDrawProductDetailBean;
    /**
     * Null until the first status arrives; joining waits for it, starting a new period does not.
     */
    private DrawStatusEntity mDrawStatusEntity;
    /**
     * The user is told won or lost once per screen.
     */
    private boolean winChecked;

    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lottery_product_join_detail);
        setTitle(getString(R.string.product_detail_title));
        // Each extra is null when absent; they are read before any view uses them, as cycle fills
        // the period label and periodId the records fragment.
        productId = getIntent().getStringExtra("productId");
        periodId = getIntent().getStringExtra("periodId");
        cycle = getIntent().getStringExtra("cycle");

        mProductImageIv = bindView(R.id.product_image_iv);
        mProductNameTv = bindView(R.id.product_name_tv);
        mProductPriceTv = bindView(R.id.product_price_tv);
        mProductOriginPriceTv = bindView(R.id.product_origin_price_tv);
        mProductOriginPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mCycleTv = bindView(R.id.cycle_tv);
        mCycleTv.setText("第" + cycle + "期");
        mProgressSeekBar = bindView(R.id.progress_seekbar);
        mRemainTv = bindView(R.id.remain_tv);
        mStatusHintTv = bindView(R.id.status_hint_tv);
        mCountDownView = bindView(R.id.count_down_view);
        // When the countdown to the draw ends, the period is asked again; a period not drawn yet
        // starts another minute (see showDrawStatusView).
        mCountDownView.setOnCountdownEndListener(cv -> presenter.loadDrawStatus(periodId));
        mWinnerContainer = bindView(R.id.winner_container);
        mWinNumberTv = bindView(R.id.win_number_tv);
        mWinnerNameTv = bindView(R.id.winner_name_tv);
        mWinnerJoinCountTv = bindView(R.id.winner_join_count_tv);

        mShellCountTv = bindView(R.id.shell_count_tv);
        // The shell count is read from UserInfoHelper here and again after each join or start.
        mShellCountTv.setText("您有" + UserInfoHelper.getInstance().getUserShellCount());
        // Both this link and the popup's getShellClick open PointBuyList.
        bindView(R.id.get_shell_tv, v -> ARouter.getInstance()
                .build(ARouterPath.PointBuyList)
                .navigation());
        mJoinTv = bindView(R.id.join_tv);
        mJoinTv.setOnClickListener(v -> showBuyPop(true));

        // The records fragment is bound to the same periodId and placed in draw_record_container.
        drawRecordFragment = LotteryPeriodDrawRecordFragment.newInstance(periodId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.draw_record_container, drawRecordFragment)
                .commit();
    }

    @Override
    protected void loadData() {
        presenter.loadProductDetail(productId);
        presenter.loadDrawStatus(periodId);
    }

    @Override
    public void showProductDetailView(DrawProductDetailBean drawProductDetailBean) {
        // Kept for showBuyPop, periodText and the success screen.
        mDrawProductDetailBean = drawProductDetailBean;
        mProductNameTv.setText(drawProductDetailBean.getName());
        // This text shows getTotalNumber, the same count showBuyPop offers for a new period.
        mProductPriceTv.setText(String.valueOf(drawProductDetailBean.getTotalNumber()));
        // linePrice is divided by 100 before formatting, so 12990 becomes 129.9.
        mProductOriginPriceTv.setText(getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(drawProductDetailBean.getLinePrice() / 100F)));
        GlideUtils.loadImage(this, drawProductDetailBean.getThumb(), mProductImageIv);
    }

    @Override
    public void showDrawStatusView(DrawStatusEntity drawStatusEntity) {
        mDrawStatusEntity = drawStatusEntity;
        // The status's own cycle replaces the extra's value in the label.
        mCycleTv.setText("第" + drawStatusEntity.getCycle() + "期");
        // Progress is the sold share in percent by integer division: amount 200 with 50 remaining
        // gives sold 150 and progress 75, 1 sold of 3 gives 33, and amount 0 gives 0 instead of
        // dividing by zero.
        int sold = drawStatusEntity.getAmount() - drawStatusEntity.getRmaining();
        mProgressSeekBar.setProgress(drawStatusEntity.getAmount() == 0 ? 0 : sold * 100 / drawStatusEntity.getAmount());
        mRemainTv.setText("已参与" + sold + "，剩余" + drawStatusEntity.getRmaining());
        // Any status other than 0 takes the drawn branch.
        if (drawStatusEntity.getStatus() != 0) {
            // Drawn: the winner replaces the countdown, and the user is told won or lost.
            mCountDownView.stop();
            mCountDownView.setVisibility(View.GONE);
            // The join button goes too, so a drawn period takes no more joins from here.
            mJoinTv.setVisibility(View.GONE);
            mStatusHintTv.setText(getString(R.string.txt_winning_code));
            mWinNumberTv.setText(drawStatusEntity.getWindingNmuber());
            mWinNumberTv.setVisibility(View.VISIBLE);
            // The winner is asked for on every drawn status; only the win check is limited to
            // once.
            presenter.getWinner(periodId);
            if (!winChecked) {
                // The flag is set before the request, so a drawn status that comes again after a
                // join or a countdown end asks nothing more.
                winChecked = true;
                presenter.checkWinDraw(periodId);
            }
            return;
        }
        // Joining is offered only while codes remain.
        mJoinTv.setVisibility(drawStatusEntity.getRmaining() > 0 ? View.VISIBLE : View.GONE);
        mCountDownView.setVisibility(View.VISIBLE);
        // The draw is at selectingTime + 60 (server seconds); the gap is added to the device clock
        // so a skewed device clock does not matter.
        long remainTime = (drawStatusEntity.getSelectingTime() + 60L - drawStatusEntity.getCurrentTime()) * 1000L;
        // With selectingTime 1000 and currentTime 1030 the countdown runs 30000 ms; with
        // currentTime 1075 the gap is -15000 and the else branch runs.
        if (remainTime > 0) {
            mStatusHintTv.setText("距开奖");
            mCountDownView.start(remainTime);
        } else {
            // Past its time but not drawn yet: ask again in a minute.
            mStatusHintTv.setText(getString(R.string.in_the_lottery_text));
            mCountDownView.start(60000L);
        }
    }

    @Override
    public void showWinner(DrawWinnerEntity drawWinnerEntity) {
        mWinnerContainer.setVisibility(View.VISIBLE);
        // A number already set from the status is kept; the winner's number only fills an empty
        // view.
        if (TextUtil.isEmpty(mWinNumberTv.getText().toString())) {
            mWinNumberTv.setText(String.valueOf(drawWinnerEntity.getWindingNmuber()));
        }
        mWinnerNameTv.setText(drawWinnerEntity.getNickName());
        mWinnerJoinCountTv.setText("参与" + drawWinnerEntity.getBuyAmount() + "次");
    }

    @Override
    public void checkDrawWinSuccess(CurrentUserWinBean currentUserWinBean) {
        // Only a user who holds codes in this period is told; status "1" means one of them won.
        if (currentUserWinBean == null || TextUtil.isEmpty(currentUserWinBean.getBuyAmount())
                || "0".equals(currentUserWinBean.getBuyAmount())) {
            return;
        }
        // Any status other than "1", null included, shows the lose popup.
        if ("1".equals(currentUserWinBean.getStatus())) {
            showWinPop();
        } else {
            showLosePop();
        }
    }

    @Override
    public void joinDrawSuccess(StartDrawEntity data) {
        mShellCountTv.setText("您有" + UserInfoHelper.getInstance().getUserShellCount());
        // Posts DrawEvent(2) on the default EventBus so its subscribers learn of the join.
        EventBus.getDefault().post(new DrawEvent(2));
        // The success screen gets the join result as "data" and the product detail as "product".
        ARouter.getInstance().build(ARouterPath.ParticipateSuccess)
                .withSerializable("data", data)
                .withSerializable("product", mDrawProductDetailBean)
                .navigation();
        // The period's remaining count and its draw records changed.
        presenter.loadDrawStatus(periodId);
        // loadData is called on the fragment directly so its records include the new join.
        drawRecordFragment.loadData();
    }

    @Override
    public void startDrawSuccess(StartDrawEntity data) {
        // Starting opens a period of the draw good rather than joining periodId, so this period's
        // status and records are not reloaded.
        mShellCountTv.setText("您有" + UserInfoHelper.getInstance().getUserShellCount());
        EventBus.getDefault().post(new DrawEvent(2));
        ARouter.getInstance().build(ARouterPath.ParticipateSuccess)
                .withSerializable("data", data)
                .withSerializable("product", mDrawProductDetailBean)
                .navigation();
    }

    @Override
    public void showPeriodDrawRecordListView(List<DrawGoodRecordSubListEntity> drawGoodRecordSubListEntities) {

    }

    @Override
    public void showShareListView(List<MineBaskInSingleBean> mineBaskInSingleBeans) {

    }

    /**
     * Joins this period (join: the count only, no draw time, at most what is left) or starts the
     * next period of this draw good (the count and the draw time).
     */
    private void showBuyPop(boolean join) {
        // && binds tighter than ||: with no product detail nothing opens, and with no status only
        // joining is refused.
        if (mDrawProductDetailBean == null || join && mDrawStatusEntity == null) {
            return;
        }
        // Joining offers at most what is left in this period, e.g. 50 of 200; starting offers the
        // draw good's full getTotalNumber.
        int ticketRemain = join ? mDrawStatusEntity.getRmaining() : mDrawProductDetailBean.getTotalNumber();
        BuyProductPopup buyProductPopup = new BuyProductPopup(getActivity(), join, ticketRemain, mDrawProductDetailBean, new BuyProductPopup.PopViewClickListener() {
            @Override
            public void joinDraw(String num) {
                // Only the count goes with a join; startDraw also sends the minutes and uses
                // productId instead of periodId.
                presenter.joinDraw(periodId, num);
            }

            @Override
            public void startDraw(String num, String minutes) {
                presenter.startDraw(productId, num, minutes);
            }

            @Override
            public void numberClick() {
            }

            @Override
            public void getShellClick() {
                ARouter.getInstance()
                        .build(ARouterPath.PointBuyList)
                        .navigation();
            }
        });
        buyProductPopup.setPopupGravity(Gravity.BOTTOM).showPopupWindow();
        // Cancel only closes the popup.
        buyProductPopup.setCancelBtnClick(view -> buyProductPopup.dismiss());
    }

    private String periodText() {
        // The name part is empty while the product detail is missing.
        return "您参与的第" + cycle + "期【" + (mDrawProductDetailBean == null ? "" : mDrawProductDetailBean.getName()) + "】抽奖活动";
    }

    /**
     * Both popups are shown first and then given their texts and click handlers.
     */
    private void showWinPop() {
        SystemMessageWithTitlePopup popup = new SystemMessageWithTitlePopup(this);
        popup.setPopupGravity(Gravity.CENTER).showPopupWindow();
        popup.setConfirmText(getString(R.string.get_the_gift));
        popup.setCancelText(getString(R.string.get_the_gift_later));
        popup.setMessageText(periodText() + "已中奖！");
        popup.setTitleText(getString(R.string.win_the_lottery_hint));
        // Confirm opens the exchange centre with a null exchangeCode after recording the click
        // through addBurial.
        popup.setConfirmClick(view -> {
            addBurial(BurialPointBean.ymCjLuckyTcCkGoDj);
            ARouter.getInstance().build(ARouterPath.ExchangeCenter)
                    .withString("exchangeCode", null)
                    .navigation();
            popup.dismiss();
        });
        popup.setCancelClick(view -> {
            addBurial(BurialPointBean.ymCjLuckyTcCkProcessLate);
            popup.dismiss();
        });
    }

    private void showLosePop() {
        SystemMessageWithTitlePopup popup = new SystemMessageWithTitlePopup(this);
        popup.setPopupGravity(Gravity.CENTER).showPopupWindow();
        popup.setConfirmText(getString(R.string.join_the_next_phase));
        popup.setCancelText(getString(R.string.i_know_hint2));
        popup.setMessageText(periodText() + "未中奖！");
        popup.setTitleText(getString(R.string.lose_the_lottery_hint));
        popup.setConfirmClick(view -> {
            addBurial(BurialPointBean.ymCjLuckyTcCkJoinNew);
            // A user who lost can start the next period right away: the buy popup opens in start
            // mode.
            showBuyPop(false);
            popup.dismiss();
        });
        popup.setCancelClick(view -> {
            addBurial(BurialPointBean.ymCjLuckyTcCkIKnow);
            popup.dismiss();
        });
    }
}
