/*
 * Shows the current user's numbers for one draw period, the product being drawn and a four-step
 * progress of the draw. loadData fires three presenter requests keyed by the route's drawRecordId,
 * productId and periodId, and the presenter answers through the viewer methods here. The status
 * callback picks the step: before the selecting time a countdown to it, then a one-minute
 * selecting window that reloads the status each time it runs out. Once the status is non-zero it
 * asks for the winner, which moves the screen to the final step with the winning number and
 * whether this user won.
 */
package com.bravirix.beibei.module.mine.child.draw;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.imageview.ShapeableImageView;
import com.bravirix.beibei.R;
import com.bravirix.beibei.base.BaseBarActivity;
import com.bravirix.beibei.entity.BurialPointBean;
import com.bravirix.beibei.entity.DrawNumberListEntity;
import com.bravirix.beibei.entity.DrawProductDetailBean;
import com.bravirix.beibei.entity.DrawStatusEntity;
import com.bravirix.beibei.entity.DrawWinnerEntity;
import com.bravirix.beibei.entity.MineCodeBean;
import com.bravirix.beibei.framework.mvp.PresenterLifeCycle;
import com.bravirix.beibei.module.mine.adapter.MineDrawAdapter;
import com.bravirix.beibei.module.mine.child.presenter.MineCodePresenter;
import com.bravirix.beibei.module.mine.child.presenter.MineCodeViewer;
import com.bravirix.beibei.route.ARouterPath;
import com.bravirix.beibei.services.UserInfoHelper;
import com.bravirix.beibei.utils.CheckUtils;
import com.bravirix.beibei.utils.DateFormatUtil;
import com.bravirix.beibei.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MineCodeActivity extends BaseBarActivity implements MineCodeViewer {

    /**
     * Package-private so the autowire class can assign them from intent extras; when no extra is
     * sent they keep their current value, null by default.
     */
    String productId;
    String periodId;
    String drawRecordId;
    private ConstraintLayout mContainerOne;
    private TextView mStepOne;
    private TextView mStepTwo;
    private TextView mStepTwoText;
    private ShapeableImageView mStepTwoArrow;
    private View mStepLineOne;
    private View mStepLineTwo;
    private TextView mStepThree;
    private TextView mStepThreeText;
    private ShapeableImageView mStepThreeArrow;
    private View mStepLineThree;
    private View mStepLineFour;
    private TextView mStepFour;
    private TextView mStepFourText;
    private ShapeableImageView mStepFourArrow;
    private ConstraintLayout mOneTipsContainer;
    private CountdownView mCountDownTime;
    private TextView mTimeOneText;
    private TextView mTimeTwoText;
    private TextView mTimeThreeText;
    private TextView mStepThreeTips;
    private ConstraintLayout mContainerTwo;
    private View mViewLine;
    private TextView mLuckyDrawFormula;
    private TextView mViewDetails;
    private TextView mJoiningTogetherSeveral;
    private TextView mSeveralNumber;
    private TextView mDrawTotalSize;
    private ConstraintLayout mContainerThree;
    private ImageView mProductImg;
    private TextView mProductName;
    private TextView mShellNumber;
    private TextView mAfterShellNumber;
    private ConstraintLayout mContainerFour;
    private View mViewLineTwo;
    private TextView mMineDrawTotal;
    private RecyclerView mMineDrawList;
    /**
     * Handed to the adapter at construction; the number list later arrives through
     * adapter.setList.
     */
    private List<DrawNumberListEntity> drawList = new ArrayList<>();
    private TextView get_value_count_hint_tv;
    private TextView win_number_tv;
    private TextView step_three_time_zero_text;
    private MineDrawAdapter adapter;
    private MineCodeBean bean;
    /**
     * Latest status from showDrawStatusView, kept so the final step can show its winning number.
     */
    private DrawStatusEntity mDrawStatusEntity;

    @PresenterLifeCycle
    MineCodePresenter presenter = new MineCodePresenter(this);
    /**
     * Local-clock millisecond time at which the one-minute selecting window ends, derived in
     * showDrawStatusView from server seconds.
     */
    private long endTime;
    /**
     * selectTime and createTime hold server times in seconds; they are multiplied by 1000 before
     * being formatted as dates.
     */
    private long selectTime;
    private long createTime;


    @Override
    protected void setView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mine_code);
        setTitle(getString(R.string.mine_code));
        initView();
        // Four numbers per grid row.
        mMineDrawList.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new MineDrawAdapter(drawList);
        mMineDrawList.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // The three requests are independent and each ends in its own viewer callback;
        // showDrawStatusView and showProductDetailView both write mDrawTotalSize, so the later of
        // the two decides its text.
        presenter.loadRecordNumber(drawRecordId);
        presenter.loadProductDetail(productId);
        presenter.loadDrawStatus(periodId);
    }

    private void initView() {
        mContainerOne = bindView(R.id.container_one);
        mStepOne = bindView(R.id.step_one);
        mStepTwo = bindView(R.id.step_two);
        mStepTwoText = bindView(R.id.step_two_text);
        mStepTwoArrow = bindView(R.id.step_two_arrow);
        mStepLineOne = bindView(R.id.step_line_one);
        mStepLineTwo = bindView(R.id.step_line_two);
        mStepThree = bindView(R.id.step_three);
        mStepThreeText = bindView(R.id.step_three_text);
        mStepThreeArrow = bindView(R.id.step_three_arrow);
        mStepLineThree = bindView(R.id.step_line_three);
        mStepLineFour = bindView(R.id.step_line_four);
        mStepFour = bindView(R.id.step_four);
        mStepFourText = bindView(R.id.step_four_text);
        mStepFourArrow = bindView(R.id.step_four_arrow);
        mOneTipsContainer = bindView(R.id.one_tips_container);
        mCountDownTime = bindView(R.id.count_down_time);
        mTimeOneText = bindView(R.id.step_three_time_one_text);
        mTimeTwoText = bindView(R.id.step_three_time_two_text);
        mTimeThreeText = bindView(R.id.time_three_text);
        mStepThreeTips = bindView(R.id.step_three_tips);
        mContainerTwo = bindView(R.id.container_two);
        mViewLine = bindView(R.id.view_line);
        mLuckyDrawFormula = bindView(R.id.lucky_draw_formula);
        mViewDetails = bindView(R.id.view_details);
        get_value_count_hint_tv = bindView(R.id.get_value_count_hint_tv);
        win_number_tv = bindView(R.id.win_number_tv);
        step_three_time_zero_text = bindView(R.id.step_three_time_zero_text);
        // Opens a web page of calculation details with the period id as a query parameter; the
        // code makes this link visible only when the draw status is non-zero.
        mViewDetails.setOnClickListener(view -> {
            addBurial(BurialPointBean.ymMyNumberCkMoreDetail);
            ARouter.getInstance().build(ARouterPath.WebView)
                    .withString("url", "http://static.example/calculation" + "?periodId=" + periodId)
                    .withString("title", getString(R.string.count_detail_title))
                    .navigation();
        });
        mJoiningTogetherSeveral = bindView(R.id.joining_together_several);
        mSeveralNumber = bindView(R.id.several_number);
        mDrawTotalSize = bindView(R.id.draw_total_size);
        mContainerThree = bindView(R.id.container_three);
        mProductImg = bindView(R.id.product_img);
        mProductName = bindView(R.id.product_name);
        mShellNumber = bindView(R.id.shell_number);
        mAfterShellNumber = bindView(R.id.after_shell_number);
        mContainerFour = bindView(R.id.container_four);
        mViewLineTwo = bindView(R.id.view_line_two);
        mMineDrawTotal = bindView(R.id.mine_draw_total);
        mMineDrawList = bindView(R.id.mine_draw_list);
    }

    @Override
    public void getDrawRecordNumberListSuccess(List<DrawNumberListEntity> list) {
        // The count is taken before sorting and is the number of entries received.
        mMineDrawTotal.setText("我的抽奖号码：" + list.size() + "次");
        // Sorts the received list in place by each entry's number through its own compareTo, so
        // the grid shows the numbers in that order.
        Collections.sort(list, new Comparator<DrawNumberListEntity>() {
            @Override
            public int compare(DrawNumberListEntity o1, DrawNumberListEntity o2) {
                return o1.getNumber().compareTo(o2.getNumber());
            }
        });
        adapter.setList(list);
    }

    @Override
    public void showDrawStatusView(DrawStatusEntity entity) {
        mDrawStatusEntity = entity;
        // Converts the server's remaining time to the local clock: the window ends 60 seconds
        // after the selecting time, measured from the server's current time. Example: selecting
        // time 1000 and server time 880 give (1000 + 60 − 880) × 1000 = 180000 ms, so endTime is
        // now plus three minutes whatever the device clock reads.
        endTime = (entity.getSelectingTime() + 60L - entity.getCurrentTime()) * 1000L + System.currentTimeMillis();
        selectTime = entity.getSelectingTime();
        createTime = entity.getCreateTime();
        mDrawTotalSize.setText("(" + entity.getAmount() + ")");
        mTimeOneText.setText("购买时间：" + DateFormatUtil.date2String(createTime * 1000, "yyyy-MM-dd HH:mm:ss"));
        mTimeTwoText.setText("开始取值时间：" + DateFormatUtil.date2String(selectTime * 1000, "yyyy-MM-dd HH:mm:ss"));
        // Any non-zero status shows the details link and asks for the winner; with status 0 the
        // local time against endTime picks the step.
        if (entity.getStatus() != 0) {
            mViewDetails.setVisibility(View.VISIBLE);
            presenter.getWinner(periodId);
        } else if (System.currentTimeMillis() > endTime) {
            setStepThreeViewState(60000L);
        } else if (System.currentTimeMillis() < (endTime - 60000L)) {
            setStepTwoViewState();
        } else if (System.currentTimeMillis() < endTime) {
            setStepThreeViewState(endTime - System.currentTimeMillis());
        }
    }

    private void setStepTwoViewState() {
        // Counts down to the selecting time, one minute before endTime; when it runs out the
        // screen moves to step three with a full minute.
        mCountDownTime.start(endTime - System.currentTimeMillis() -60000L);
        mCountDownTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                setStepThreeViewState(60000L);
            }
        });
        get_value_count_hint_tv.setText("取值倒计时");
        mStepThreeTips.setVisibility(View.VISIBLE);
        mStepThreeTips.setText("说明：\n" +
                "到取值时间后会取该一分钟内全球知名的第三方交易平台数据的最高及最低值的拼接值作为计算中奖号码的被除数\n");
    }

    private void setStepThreeViewState(long time) {
        // When this countdown runs out it restarts for another minute and reloads the status, so
        // the status is polled once a minute until it turns non-zero. Each reload goes back
        // through showDrawStatusView, which recomputes endTime and may restart this countdown with
        // a new length.
        mCountDownTime.start(time);
        mCountDownTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                mCountDownTime.start(60000L);
                presenter.loadDrawStatus(periodId);
            }
        });
        mStepLineTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.color_FEC9CE));
        mStepLineThree.setBackgroundColor(ContextCompat.getColor(this, R.color.color_FEC9CE));
        mStepTwoArrow.setVisibility(View.INVISIBLE);
        mStepThreeArrow.setVisibility(View.VISIBLE);
        mStepThreeTips.setVisibility(View.VISIBLE);
        step_three_time_zero_text.setVisibility(View.VISIBLE);
        step_three_time_zero_text.setText("系统正在取值，并计算中奖号码");

        mStepThree.setBackgroundResource(R.drawable.layer_list_mine_code);
        mStepTwoText.setTextColor(ContextCompat.getColor(this, R.color.color_6A6A6A));
        mStepThreeText.setTextColor(ContextCompat.getColor(this, R.color.color_FD4C5C));
        mTimeThreeText.setVisibility(View.GONE);
        get_value_count_hint_tv.setText("取值开奖倒计时");
        mStepThreeTips.setText("说明：\n" +
                "若出现网络问题等不可抗因素，导致取值出现问题，系统将每间隔一分钟，不停的进行取值，依旧取" +
                DateFormatUtil.date2String(selectTime * 1000, "yyyy-MM-dd HH:mm:ss") +
                "的数据，直到取到为止，如30分钟取不到值将会退还贝壳，期间可能存在延迟 开奖的情况，请熟知！");
    }

    @Override
    public void showProductDetailView(DrawProductDetailBean bean) {
        mDrawTotalSize.setText("(" + bean.getTotalNumber() + ")");
        mProductName.setText(bean.getName());
        mShellNumber.setText(String.valueOf(bean.getTotalNumber()));
        // linePrice is divided by 100f before formatting, so for example 1999 is shown as 19.99
        // after the money unit.
        mAfterShellNumber.setText(getString(R.string.money_unit) + CheckUtils.moneyFormat(String.valueOf(bean.getLinePrice() / 100f)));
        GlideUtils.loadImage(this, bean.getThumb(), mProductImg);
    }

    @Override
    public void showWinner(DrawWinnerEntity entity) {
        // Reached after a non-zero status led showDrawStatusView to ask for the winner.
        setStepFourState(entity);
    }

    private void setStepFourState(DrawWinnerEntity entity) {
        mStepLineTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.color_FEC9CE));
        mStepLineThree.setBackgroundColor(ContextCompat.getColor(this, R.color.color_FEC9CE));
        mStepLineFour.setBackgroundColor(ContextCompat.getColor(this, R.color.color_FEC9CE));
        mStepTwoArrow.setVisibility(View.INVISIBLE);
        mStepThreeArrow.setVisibility(View.INVISIBLE);
        mStepFourArrow.setVisibility(View.VISIBLE);
        mTimeThreeText.setVisibility(View.GONE);
        mStepThree.setBackgroundResource(R.drawable.layer_list_mine_code);
        mStepFour.setBackgroundResource(R.drawable.layer_list_mine_code);
        mStepTwoText.setTextColor(ContextCompat.getColor(this, R.color.color_6A6A6A));
        mStepThreeText.setTextColor(ContextCompat.getColor(this, R.color.color_6A6A6A));
        mStepFourText.setTextColor(ContextCompat.getColor(this, R.color.color_FD4C5C));
        step_three_time_zero_text.setVisibility(View.VISIBLE);
        mCountDownTime.setVisibility(View.GONE);
        // Stopping the countdown keeps its end listener from firing, which ends the once-a-minute
        // status reload set up in setStepThreeViewState.
        mCountDownTime.stop();
        step_three_time_zero_text.setVisibility(View.VISIBLE);
        win_number_tv.setVisibility(View.VISIBLE);
        get_value_count_hint_tv.setText(getString(R.string.txt_winning_code));
        // mDrawStatusEntity is stored before getWinner is requested in showDrawStatusView; the
        // check covers a winner callback with no stored status.
        if (mDrawStatusEntity != null) {
            win_number_tv.setText(mDrawStatusEntity.getWindingNmuber());
        }
        // The user has won only when the winner's user id is non-null and equals the signed-in
        // user's id; any other case, including a null winner id, shows the not-won text.
        if (entity.getUserId() != null && entity.getUserId().equals(UserInfoHelper.getInstance().getUserId()))
            step_three_time_zero_text.setText("恭喜，已中奖");
        else
            step_three_time_zero_text.setText("很遗憾，未中奖");
        mStepThreeTips.setVisibility(View.GONE);
    }

}
