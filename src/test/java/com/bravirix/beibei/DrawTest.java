/*
 * Robolectric tests that drive the app's lottery screens against a backend reached through Host,
 * and check what each screen shows. A test writes a token and funds into UserInfoHelper to log a
 * user in, then starts or joins draws through Network.getApi(), sometimes as other mobiles via
 * as(). Next it launches screens, taps views by text or id, and moves two clocks: the backend
 * clock in seconds (advanceClock) so periods close and are drawn, and looper time in milliseconds
 * (advance, settle) so countdowns end. The last tests bind adapter rows by hand to check
 * recycling, and the helpers at the end block on requests and search views.
 */
package com.bravirix.beibei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.entity.BeingFoughtCenterBean;
import com.bravirix.beibei.entity.DrawGoodRecordSubListEntity;
import com.bravirix.beibei.entity.DrawJoiningSubListEntity;
import com.bravirix.beibei.entity.DrawNumberListEntity;
import com.bravirix.beibei.entity.DrawWinRecordListSubListEntity;
import com.bravirix.beibei.entity.MineBaskInSingleBean;
import com.bravirix.beibei.entity.StartDrawEntity;
import com.bravirix.beibei.host.Host;
import com.bravirix.beibei.module.lottery.adapter.LotteryHistoryAdapter;
import com.bravirix.beibei.module.lottery.adapter.LotteryHistoryWinPlayerAdapter;
import com.bravirix.beibei.module.lottery.adapter.LotteryJoinInAdapter;
import com.bravirix.beibei.module.home.HomePageActivity;
import com.bravirix.beibei.module.lottery.adapter.BeingFoughtAdapter;
import com.bravirix.beibei.module.lottery.adapter.BeingFoughtCenterAdapter;
import com.bravirix.beibei.module.lottery.adapter.DrawShareAdapter;
import com.bravirix.beibei.module.lottery.adapter.LotteryHistoryAdapter;
import com.bravirix.beibei.module.lottery.adapter.LotteryHistoryWinPlayerAdapter;
import com.bravirix.beibei.module.lottery.adapter.LotteryJoinInAdapter;
import com.bravirix.beibei.module.lottery.adapter.LuckyBaskInSingleAdapter;
import com.bravirix.beibei.module.lottery.announce.BeingFoughtActivity;
import com.bravirix.beibei.route.LoginNavigationCallback;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.services.Params;
import com.bravirix.beibei.services.UserInfoHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import cn.iwgang.countdownview.CountdownView;

import io.reactivex.Observable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

/**
 * Issue 7: the lottery centre, draw goods, starting and joining a draw, the announced draws, the
 * user's draw records and codes, and the draw rules of the stand-in they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawTest {

    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    @After
    public void close() {
        Host.closeAll();
    }

    @Test
    public void lotteryCentreShowsWinnersAnnouncedDrawsAndTabbedGoods() {
        login("13900070001", 1000);
        Host.launch(HomePageActivity.class);
        Host.tap("幸运抽奖");
        assertEquals("LotteryIndexActivity", topName());
        assertTrue(((Banner<?, ?>) Host.find("banner")).getRealCount() > 0);
        SimpleMarqueeView<?> marquee = (SimpleMarqueeView<?>) Host.find("simple_marquee_view");
        assertTrue(marquee.getChildCount() > 1);
        String line = ((TextView) marquee.getCurrentView()).getText().toString();
        assertTrue(line, line.startsWith("恭喜 ") && line.contains(" 中了 "));
        // After 3.5 s of looper time the marquee must show a different line, which is why more
        // than one child was required above.
        Host.advance(3500);
        assertNotEquals(line, ((TextView) marquee.getCurrentView()).getText().toString());
        ViewGroup announced = (ViewGroup) Host.find("test_container");
        int rows = announced.getChildCount();
        assertTrue(rows > 0);

        // 热门 / 人气 / 最新: each tab shows its own list, kept when switching back.
        BaseQuickAdapter<?, ?> grid = adapter("bottom_list");
        // Each tab loads its own list into the same adapter, so the names are copied into lists
        // before the adapter is switched to another tab.
        List<String> hot = names(grid);
        Host.tap("最新");
        List<String> latest = names(grid);
        assertEquals("100元购物卡", latest.get(0));
        Host.tap("热门");
        assertEquals(hot, names(grid));
        Host.tap("人气");
        // The first page of a list holds 10 items, as it does in the paging checks further down.
        assertEquals(10, grid.getData().size());
        assertNotEquals(hot, names(grid));
        Host.tap("最新");
        assertEquals(latest, names(grid));
        Host.tap("热门");
        ((SmartRefreshLayout) Host.find("smartRefreshLayout")).autoLoadMore();
        Host.settle(1500);
        // The first page gave 10 items, and loading more appends the 2 that remain.
        assertEquals("the second page follows the first", 12, grid.getData().size());
        Host.refresh("bottom_list");
        // A refresh that appended to the announced rows would double the count, so the count must
        // stay unchanged.
        assertEquals("a refresh replaces the announced rows", rows, announced.getChildCount());

        // Each pair is a view to tap and the simple class name of the screen it must open; going
        // back must return to the lottery centre.
        String[][] links = {{"lottery_into_rule", "WebActivity"}, {"lottery_get_shell", "PointBuyListActivity"},
                {"lottery_redeem_center", "ExchangeCenterActivity"}, {"more_classification", "LotteryAllProductActivity"},
                {"txt_check_more", "BeingFoughtActivity"}, {"lucky_bask_single", "LuckyBaskInSingleActivity"}};
        for (String[] link : links) {
            Host.tap(link[0]);
            assertEquals(link[0], link[1], topName());
            Host.back();
            assertEquals("LotteryIndexActivity", topName());
        }
    }

    @Test
    public void announcedRowOfTheCentreCountsDownToItsWinner() {
        String mobile = "13900070011";
        login(mobile, 1000);
        startAs(mobile, "2012", 90, 3); // the whole period: announced at once, drawn 4 minutes later
        Host.launch(HomePageActivity.class);
        Host.tap("幸运抽奖");
        View row = announcedRow("无线充电器");
        assertTrue(row.findViewById(R.id.item_countdown_value).isShown());
        assertFalse(row.findViewById(R.id.item_winning_value).isShown());

        // The backend clock moves 240 s so the period is drawn, and the looper moves a second
        // further so the row's countdown has surely ended before the list is read again.
        Host.backend().advanceClock(240);
        Host.advance(241_000);
        Host.settle(1000);
        row = announcedRow("无线充电器");
        // The expected nickname is 呗友 followed by the last four digits of the mobile, the same
        // pattern every test here relies on.
        assertEquals("呗友0011", text(row, R.id.item_winning_value));
        assertEquals("中奖者", text(row, R.id.item_countdown_text));
        assertFalse(row.findViewById(R.id.item_countdown_value).isShown());
    }

    @Test
    public void allDrawGoodsByCategoryOpenTheDetail() {
        login("13900070021", 1000);
        Host.launch(HomePageActivity.class);
        ARouter.getInstance().build("/lottery/all/product").navigation();
        Host.settle(1000);
        assertEquals(3, adapter("category_rv").getData().size());
        BaseQuickAdapter<?, ?> goods = adapter("product_rv");
        assertEquals(6, goods.getData().size());
        assertEquals("真无线蓝牙耳机", name(goods, 0));
        Host.tap("虚拟卡券");
        assertEquals(2, goods.getData().size());
        assertEquals("100元购物卡", name(goods, 0));
        Host.tap("电影兑换券");
        assertEquals("LotteryProductDetailActivity", topName());
        assertEquals("电影兑换券", Host.text("product_name_tv"));
    }

    @Test
    public void startingADrawTakesTheShellsAndShowsTheCodes() {
        String mobile = "13900070031";
        login(mobile, 500);
        // An empty token and a shell count of "0" make the app treat the user as logged out,
        // although the backend still holds 500 shells for this mobile.
        UserInfoHelper.getInstance().setToken("");
        UserInfoHelper.getInstance().setUserShellCount("0");
        Host.launch(HomePageActivity.class);
        // logged out, a draw good opens the login page; the login loads the user's shells before it closes
        ARouter.getInstance().build("/lottery/product/detail").navigation(Host.top(), new LoginNavigationCallback());
        Host.settle(800);
        Host.type("login_phone_et", mobile);
        Host.tap("获取验证码");
        // The SMS code is read from the backend rather than typed by hand, so the login goes
        // through the real code check.
        Host.type("login_code_et", Host.backend().lastSmsCode(mobile));
        Host.tap("login_submit_tv");
        assertEquals("HomePageActivity", topName());
        ARouter.getInstance().build("/lottery/product/detail").withString("productId", "2001").navigation();
        Host.settle(1500);
        assertEquals("真无线蓝牙耳机", Host.text("product_name_tv"));
        assertEquals("100", Host.text("product_price_tv"));
        assertEquals("¥299", Host.text("product_origin_price_tv"));
        // Shows 500 rather than the "0" set above, which proves the login fetched the shells from
        // the backend.
        assertEquals("您有500", Host.text("shell_count_tv"));
        assertTrue(adapter("draw_share_rv").getData().size() > 0);
        assertTrue(Host.find("往期中奖").isShown());
        assertNotNull("past winners", Host.find("中奖号码："));
        Host.tap("抽奖记录");
        // Tapping the draw-records tab must switch the pager to page index 3.
        assertEquals(3, ((ViewPager) Host.find("view_pager")).getCurrentItem());

        Host.tap("buy_now_tv");
        assertEquals("5", Host.text("count_et"));
        Host.type("count_et", "2");
        // Typing 2 goes below the minimum of 5, and the field falls back to 5.
        assertEquals("not below the minimum", "5", Host.text("count_et"));
        Host.tap("second_count_tv");
        assertEquals("20", Host.text("count_et"));
        // Picks a draw 10 minutes after the start; the check below expects selectingTime minus
        // createTime to be 600 s, that is 10 × 60.
        Host.tap("10分钟后");
        Host.tap("buy_tv");
        assertEquals("ParticipateSuccessActivity", topName());
        assertEquals("参与20次，消耗贝壳20个", Host.text("participate_count_tv"));
        assertEquals(20, adapter("code_rv").getData().size());
        assertTrue(adapter("recommend_rv").getData().size() > 0);
        // 500 shells minus 20 codes leaves 480, so each code costs one shell.
        assertEquals("480", api(Network.getApi().getPersonalInfoFund()).getShellAmount());
        StartDrawEntity started = (StartDrawEntity) Host.top().getIntent().getSerializableExtra("data");
        // The period id comes from the StartDrawEntity that the success screen got as its "data"
        // extra.
        long selecting = api(Network.getApi().getDrawStatus(started.getPeriodId())).getSelectingTime();
        assertEquals(600, selecting - api(Network.getApi().getDrawStatus(started.getPeriodId())).getCreateTime());

        Host.back();
        // Going back must show the reduced shells on the detail page without a manual reload.
        assertEquals("您有480", Host.text("shell_count_tv"));
        assertNotNull("the new period is joining", Host.find("呗友0031"));
    }

    @Test
    public void joiningAPeriodThenBeingToldWonOrLost() {
        // Another mobile opens the period with 50 codes first, so the user below joins a period
        // that is already partly sold.
        startAs("13900070041", "2010", 50, 3);
        String mobile = "13900070042";
        login(mobile, 100);
        Host.launch(HomePageActivity.class);
        ARouter.getInstance().build("/lottery/product/detail").withString("productId", "2010").navigation();
        Host.settle(1500);
        Host.tap("参与本期");
        assertEquals("LotteryProductJoinDetailActivity", topName());
        // 50 sold and 10 left means a period of 60 codes for this goods.
        assertEquals("已参与50，剩余10", Host.text("remain_tv"));
        assertEquals("距开奖", Host.text("status_hint_tv"));
        assertNull(Host.find("winner_name_tv"));

        Host.tap("join_tv");
        Host.tap("全部");
        // 全部 fills in all 100 of the user's shells, which is more than the 10 codes left in the
        // period, so the buy must be refused.
        assertEquals("100", Host.text("count_et"));
        Host.tap("buy_tv");
        assertEquals("本期仅剩10次，请减少参与次数", String.valueOf(Host.newToast()));
        assertEquals("LotteryProductJoinDetailActivity", topName());
        Host.tap("join_tv");
        Host.type("count_et", "4");
        Host.tap("buy_tv");
        assertEquals("ParticipateSuccessActivity", topName());
        assertEquals(4, adapter("code_rv").getData().size());
        Host.back();
        // 50 + 4 = 54 sold and 10 − 4 = 6 left; the user's shells go from 100 to 96.
        assertEquals("已参与54，剩余6", Host.text("remain_tv"));
        assertEquals("您有96", Host.text("shell_count_tv"));

        Host.backend().advanceClock(240);
        Host.advance(241_000);
        Host.settle(1000);
        assertEquals("中奖号码", Host.text("status_hint_tv"));
        // Winning numbers have eight digits, like the codes counted from 10000001 elsewhere in
        // these tests.
        assertEquals(8, Host.text("win_number_tv").length());
        // Either of the two buyers may win, so the expected popup title follows whichever name the
        // screen shows.
        boolean won = Host.text("winner_name_tv").equals("呗友0042");
        assertEquals(won ? "恭喜您，中奖了" : "很遗憾，未中奖", Host.text("popup_title"));
        assertNull("a drawn period takes no more codes", Host.find("join_tv"));
    }

    @Test
    public void announcedDrawsCountDownToTheWinnerAndRefresh() {
        String mobile = "13900070051";
        login(mobile, 1000);
        startAs(mobile, "2011", 40, 3);
        Host.launch(HomePageActivity.class);
        ARouter.getInstance().build("/being/fought").navigation();
        Host.settle(1000);
        View row = listRow("being_fought_list", "电影兑换券");
        assertTrue(row.findViewById(R.id.item_countdown_value).isShown());
        assertFalse(row.findViewById(R.id.winning_container).isShown());

        Host.backend().advanceClock(240);
        Host.advance(241_000);
        Host.settle(1000);
        row = listRow("being_fought_list", "电影兑换券");
        assertTrue(row.findViewById(R.id.winning_container).isShown());
        assertEquals("呗友0051", text(row, R.id.txt_winning_value));
        assertEquals("40次", text(row, R.id.txt_number_of_participants_value));
        String code = text(row, R.id.txt_winning_code_value);
        // The test expects a period's codes to be numbered upward from 10000001, so 40 codes span
        // 10000001 to 10000040. Comparing them as strings orders them correctly because all have
        // eight digits.
        assertTrue(code, code.compareTo("10000001") >= 0 && code.compareTo("10000040") <= 0);

        // After a refresh the winner and code must be the same, so the list reads a single stored
        // draw and does not draw again.
        Host.refresh("being_fought_list");
        row = listRow("being_fought_list", "电影兑换券");
        assertEquals("呗友0051", text(row, R.id.txt_winning_value));
        assertEquals(code, text(row, R.id.txt_winning_code_value));
        row.performClick();
        Host.settle(1500);
        assertEquals("LotteryProductJoinDetailActivity", topName());
        assertEquals(code, Host.text("win_number_tv"));
        assertEquals("呗友0051", Host.text("winner_name_tv"));
        assertEquals("恭喜您，中奖了", Host.text("popup_title"));
    }

    @Test
    public void myDrawRecordsFollowTheDrawAndOpenCodesExchangeAndShare() {
        String mobile = "13900070061";
        login(mobile, 1000);
        startAs(mobile, "2007", 5, 10);                          // stays open
        startAs(mobile, "2010", 10, 3);                          // the only buyer: wins
        // The other mobile opens a period of 2001 with 99 codes, so the single code bought below
        // makes 100.
        String other = startAs("13900070062", "2001", 99, 3).getPeriodId();
        as(mobile, () -> Network.getApi().joinDraw(body("periodId", other, "number", "1"))); // 1 code of 100: loses
        Host.launch(HomePageActivity.class);
        ARouter.getInstance().build("/draw/record").navigation();
        Host.settle(1000);
        // While a period is still open for codes, its record shows 取值中.
        assertEquals("取值中", recordText("每日坚果礼盒", R.id.item_status_text));
        assertTrue(recordRow("真空保温杯").findViewById(R.id.draw_countdown_container).isShown());
        tapInRecord("每日坚果礼盒", R.id.item_mine_code);
        assertEquals("MineCodeActivity", topName());
        assertEquals("取值倒计时", Host.text("get_value_count_hint_tv"));
        // The count comes from the 5 codes bought for this period.
        assertEquals("我的抽奖号码：5次", Host.text("mine_draw_total"));
        Host.back();

        // 190 s is past the 180 s of the 3-minute periods but before their draw at 240 s, so the
        // record reads 待开奖.
        Host.backend().advanceClock(190);
        Host.refresh("draw_record_list");
        assertEquals("待开奖", recordText("真空保温杯", R.id.item_status_text));
        // A fixed seed before the draws happen makes their outcome the same on every run; the lost
        // and won statuses asserted below depend on it.
        Host.backend().setRandomSeed(1);
        // The total is now 250 s, so the 3-minute periods are drawn while the 10-minute period is
        // still open.
        Host.backend().advanceClock(60);
        Host.refresh("draw_record_list");
        assertEquals("取值中", recordText("每日坚果礼盒", R.id.item_status_text));
        assertEquals("未中奖", recordText("真无线蓝牙耳机", R.id.item_status_text));
        assertEquals("待兑奖", recordText("真空保温杯", R.id.item_status_text));
        // The code is read from the row with its label prefix removed, so it can be compared with
        // the clipboard and the intent extra.
        String code = recordText("真空保温杯", R.id.item_exchange_code).replace("兑换码：", "");
        tapInRecord("真空保温杯", R.id.item_exchange_code);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", String.valueOf(Host.newToast()));

        String winning = recordText("真空保温杯", R.id.item_winning_code).replace("中奖号码：", "");
        tapInRecord("真空保温杯", R.id.item_mine_code);
        assertEquals("恭喜，已中奖", Host.text("step_three_time_zero_text"));
        assertEquals(winning, Host.text("win_number_tv"));
        Host.back();
        tapInRecord("真无线蓝牙耳机", R.id.item_mine_code);
        assertEquals("很遗憾，未中奖", Host.text("step_three_time_zero_text"));
        Host.back();

        tapInRecord("真空保温杯", R.id.item_go_action);
        assertEquals("ExchangeCenterActivity", topName());
        assertEquals(code, Host.top().getIntent().getStringExtra("exchangeCode"));
        Host.back();
        Params address = new Params();
        address.put("truename", "呗友").put("addTel", mobile).put("province", "浙江省").put("city", "杭州市")
                .put("county", "西湖区").put("address", "文三路 1 号");
        // The exchange needs an address id, so an address is added through the API and the first
        // one in the address list is used.
        api(Network.getApi().getAddAddress(address.buildPostBody()));
        Params exchange = new Params();
        exchange.put("checkCode", code).put("addressId", api(Network.getApi().getAddressList()).get(0).getId());
        api(Network.getApi().getDrawExchange(exchange.buildPostBody()));
        Host.refresh("draw_record_list");
        // Once the prize has been exchanged, the same action button leads to posting a share
        // instead of the exchange centre.
        assertEquals("已兑奖", recordText("真空保温杯", R.id.item_status_text));
        tapInRecord("真空保温杯", R.id.item_go_action);
        assertEquals("BaskSingleReleaseActivity", topName());
    }

    @Test
    public void drawRulesRefuseWrongCountsTakeShellsAndDrawOnce() {
        String poor = "13900070071";
        login(poor, 3);
        Host.launch(HomePageActivity.class);
        ARouter.getInstance().build("/lottery/product/detail").withString("productId", "2001").navigation();
        Host.settle(1500);
        Host.tap("buy_now_tv");
        Host.tap("全部");
        // 全部 with only 3 shells shows a toast and leaves the count at the minimum of 5.
        assertEquals("您的贝壳数不足", String.valueOf(Host.newToast()));
        assertEquals("5", Host.text("count_et"));
        // The backend applies the same shell rule on its own and returns its refusal message,
        // which refused() reads from the toast.
        assertEquals("呗壳不足，当前剩余3个", refused(Network.getApi().drawStart(body("goodsId", "2001", "number", "5", "minutes", "3"))));

        String mobile = "13900070072";
        login(mobile, 1000);
        String period = startAs(mobile, "2009", 100, 3).getPeriodId();
        assertEquals("最少参与5次", refused(Network.getApi().joinDraw(body("periodId", period, "number", "4"))));
        // 100 sold and 20 left means a period of 120 codes for this goods, so 21 codes are one too
        // many.
        assertEquals("本期仅剩20次，请减少参与次数", refused(Network.getApi().joinDraw(body("periodId", period, "number", "21"))));
        api(Network.getApi().joinDraw(body("periodId", period, "number", "15")));
        // 1000 − 100 − 15 = 885, so both the start and the join took one shell per code.
        assertEquals("the shells of both buys are taken", "885", api(Network.getApi().getPersonalInfoFund()).getShellAmount());

        // At 200 s the 3-minute period no longer accepts codes, but the draw at 240 s has not
        // happened yet.
        Host.backend().advanceClock(200);
        assertEquals("本期已停止参与，正在开奖", refused(Network.getApi().joinDraw(body("periodId", period, "number", "5"))));
        Host.backend().advanceClock(60);
        String winning = api(Network.getApi().getDrawStatus(period)).getWindingNmuber();
        List<String> sold = new ArrayList<>();
        // The period has two records, the start and the join, so the first page of 10 holds them
        // all.
        for (DrawGoodRecordSubListEntity rec : api(Network.getApi().getPeriodDrawRecordList(1, 10, period)).getContent()) {
            for (DrawNumberListEntity n : api(Network.getApi().getDrawRecordNumberList(rec.getId()))) sold.add(n.getNumber());
        }
        // 100 + 15 = 115 codes, all different entries of the period.
        assertEquals(115, sold.size());
        assertTrue(winning, sold.contains(winning));
        // A new seed and an hour more would give a new number if the period were drawn again, so
        // an unchanged number shows it was drawn only once.
        Host.backend().setRandomSeed(99);
        Host.backend().advanceClock(3600);
        assertEquals("drawn once", winning, api(Network.getApi().getDrawStatus(period)).getWindingNmuber());
        assertEquals("本期已开奖", refused(Network.getApi().joinDraw(body("periodId", period, "number", "5"))));
    }

    @Test
    public void announcedRowShownAgainCountsOnFromTheTimeLeftWithItsCountdownText() {
        Activity activity = Host.launch(BeingFoughtActivity.class);
        // Item 0 is drawn 90 time units after its currentTime and item 1 after 1; the callback for
        // an ended countdown does nothing here.
        BeingFoughtCenterAdapter adapter = new BeingFoughtCenterAdapter(Arrays.asList(announced(1000, 90), announced(2000, 1)), position -> { });
        BaseViewHolder holder = row(adapter);
        CountdownView countdown = holder.getView(R.id.item_countdown_value);
        ViewGroup window = activity.findViewById(android.R.id.content);
        adapter.onBindViewHolder(holder, 0);
        window.addView(holder.itemView);
        Host.advance(30_000);
        // 60 s pass in total, 30 s of them with the row detached, so at most 90 − 60 = 30 s are
        // left. A countdown paused while detached, or restarted at 90 s on reattach, would show
        // more.
        window.removeView(holder.itemView); // scrolled off the screen, and back 30 seconds later
        Host.advance(30_000);
        window.addView(holder.itemView);
        Host.settle(100);
        assertTrue(countdown.getRemainTime() + " ms left", countdown.getRemainTime() <= 30_000);

        // the row's countdown ends; the row is then bound again to the counting period
        adapter.onBindViewHolder(holder, 1);
        // Two seconds are enough for item 1's one-second countdown to end and show 开奖中.
        Host.advance(2000);
        assertEquals("开奖中", text(holder.itemView, R.id.item_countdown_text));
        adapter.onBindViewHolder(holder, 0);
        Host.settle(100);
        // Binding back to item 0 restores the countdown label, and the time left must still count
        // from the first bind rather than start again at 90 s.
        assertEquals("倒计时", text(holder.itemView, R.id.item_countdown_text));
        assertTrue(countdown.getRemainTime() + " ms left", countdown.getRemainTime() <= 30_000);
    }

    @Test
    public void centreRowRecycledForAWinnerRunsNoHiddenCountdown() {
        Activity activity = Host.launch(BeingFoughtActivity.class);
        BeingFoughtCenterBean counting = new BeingFoughtCenterBean();
        // This period ends 60 s from now on the wall clock, and the 61 s advanced below pass that
        // point.
        counting.setEndTime(System.currentTimeMillis() + 60_000);
        BeingFoughtCenterBean won = new BeingFoughtCenterBean();
        won.setNickName("呗友0081");
        List<Integer> ended = new ArrayList<>();
        BeingFoughtAdapter adapter = new BeingFoughtAdapter(Arrays.asList(counting, won), ended::add);
        BaseViewHolder holder = row(adapter);
        ViewGroup window = activity.findViewById(android.R.id.content);
        adapter.onBindViewHolder(holder, 0);
        window.addView(holder.itemView);
        // The row is rebound to a period that already has a winner, then detached and reattached,
        // so any countdown left over from the first bind or started again on attach would fire
        // within the 61 s.
        adapter.onBindViewHolder(holder, 1);
        window.removeView(holder.itemView);
        window.addView(holder.itemView);
        Host.advance(61_000);
        assertEquals("呗友0081", text(holder.itemView, R.id.item_winning_value));
        // The adapter reports an ended countdown by its position, so an empty list means no
        // countdown ran for the recycled row.
        assertEquals("no countdown end is reported", Collections.emptyList(), ended);
    }

    @Test
    public void recycledRowOfAUserWithoutAvatarShowsNoEarlierAvatar() {
        Host.launch(BeingFoughtActivity.class);
        // A 4 × 4 bitmap is encoded as a Base64 PNG string and used as the avatar, so the first
        // bind has a real image to show.
        Bitmap dot = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        dot.compress(Bitmap.CompressFormat.PNG, 100, png);
        String avatar = Base64.encodeToString(png.toByteArray(), Base64.DEFAULT);

        DrawJoiningSubListEntity joining = new DrawJoiningSubListEntity(), joiningNone = new DrawJoiningSubListEntity();
        joining.setAvatar(avatar);
        joining.setAmount(10);
        joiningNone.setAmount(10);
        // Each adapter gets two items, the first with an avatar and the second with an empty one,
        // and rebinding the same row to the second item must leave no bitmap.
        assertNull(avatarAfterRecycling(new LotteryJoinInAdapter(Arrays.asList(joining, joiningNone)), R.id.avatar_iv));
        assertNull(avatarAfterRecycling(new LotteryHistoryAdapter(Arrays.asList(
                new DrawGoodRecordSubListEntity("1", 5, "", "呗友1", "", "", avatar),
                new DrawGoodRecordSubListEntity("2", 5, "", "呗友2", "", "", ""))), R.id.avatar_iv));
        assertNull(avatarAfterRecycling(new LotteryHistoryWinPlayerAdapter(Arrays.asList(
                new DrawWinRecordListSubListEntity("1", 5, "呗友1", "", "", "1", "", "10000001", avatar),
                new DrawWinRecordListSubListEntity("2", 5, "呗友2", "", "", "2", "", "10000002", ""))), R.id.avatar_iv));
        List<MineBaskInSingleBean> shares = Arrays.asList(
                new MineBaskInSingleBean("2001", "1", "5", "1", "", "", "呗友1", avatar, "", "", null, null),
                new MineBaskInSingleBean("2001", "2", "5", "2", "", "", "呗友2", "", "", "", null, null));
        assertNull(avatarAfterRecycling(new DrawShareAdapter(shares), R.id.avatar_iv));
        // The same share list is checked through two adapters whose rows keep the avatar in
        // different views.
        assertNull(avatarAfterRecycling(new LuckyBaskInSingleAdapter(shares, position -> { }), R.id.item_user_img));
    }

    @Test
    public void failedRequestsEndTheirLoadingAndTheNextPageIsAskedForAgain() {
        String mobile = "13900070081";
        login(mobile, 5000);
        // The second buyer's funds are set without logging them in, since they act only through
        // as().
        Host.backend().setUserFunds("13900070082", 1000, 0);
        String period = startAs(mobile, "2006", 10, 3).getPeriodId();
        // Ten joins of 10 codes fill the period of 10: 10 + 100 codes and 11 buy records in all.
        for (int i = 0; i < 10; i++) as("13900070082", () -> Network.getApi().joinDraw(body("periodId", period, "number", "10")));
        // Ten more periods of the same goods make 11 periods in progress, enough for a second
        // page.
        for (int i = 0; i < 10; i++) startAs(mobile, "2006", 10, 3);
        Host.launch(HomePageActivity.class);

        // 最新揭晓: a failed refresh ends
        ARouter.getInstance().build("/being/fought").navigation();
        Host.settle(1000);
        SmartRefreshLayout layout = (SmartRefreshLayout) Host.find("smartRefreshLayout");
        // With the backend down every request fails. The finally block turns it back on even when
        // an assertion fails, so the tests that follow do not meet a failing backend.
        Host.backend().setDown(true);
        try {
            Host.refresh("being_fought_list");
            // A failed refresh must still end the refresh state and not leave the spinner running.
            assertEquals(RefreshState.None, layout.getState());
        } finally {
            Host.backend().setDown(false);
        }
        Host.back();

        // 参与成功: the recommended goods (12)
        ARouter.getInstance().build("/participate/success").navigation();
        Host.settle(1000);
        BaseQuickAdapter<?, ?> recommend = adapter("recommend_rv");
        assertEquals(10, recommend.getData().size());
        layout = (SmartRefreshLayout) Host.find("smartRefreshLayout");
        Host.backend().setDown(true);
        try {
            Host.scroll("recommend_rv");
            // A failed page load must also leave the layout in state None.
            assertEquals(RefreshState.None, layout.getState());
        } finally {
            Host.backend().setDown(false);
        }
        Host.scroll("recommend_rv");
        // The retry after the failure adds the 2 items of the second page to the first 10.
        assertEquals(12, recommend.getData().size());
        Host.back();

        // the good's periods in progress (11) and its draw records (21), one period's records (11)
        ARouter.getInstance().build("/lottery/product/detail").withString("productId", "2006").navigation();
        Host.settle(1500);
        Host.tap("进行中");
        nextPageAfterAFailure(LotteryJoinInAdapter.class, 11);
        Host.tap("抽奖记录");
        nextPageAfterAFailure(LotteryHistoryAdapter.class, 20);
        ARouter.getInstance().build("/lottery/product/join/detail").withString("productId", "2006")
                .withString("periodId", period).withString("cycle", "1").navigation();
        Host.settle(1500);
        nextPageAfterAFailure(LotteryHistoryAdapter.class, 11);
        Host.back();
        Host.back();

        // the good's winners (11) once the periods are drawn
        Host.backend().advanceClock(240);
        ARouter.getInstance().build("/lottery/product/detail").withString("productId", "2006").navigation();
        Host.settle(1500);
        Host.tap("往期中奖");
        nextPageAfterAFailure(LotteryHistoryWinPlayerAdapter.class, 11);
    }

    // ---- helpers ----

    /** The first page (10) of the list with this adapter is shown; its next page fails, then loads when the row offering it again is tapped. */
    private static void nextPageAfterAFailure(Class<?> adapterClass, int all) {
        // The list is searched in the top screen's whole view tree, because these screens hold
        // several lists in tabs and pages; if none matches, the next line fails with a
        // NullPointerException.
        RecyclerView list = listWith(Host.top().getWindow().getDecorView(), adapterClass);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(adapterClass.getSimpleName(), 10, adapter.getData().size());
        Host.backend().setDown(true);
        try {
            // The item count includes the load-more footer, so scrolling to the last position
            // brings the footer into view and that triggers the next-page request.
            list.scrollToPosition(adapter.getItemCount() - 1);
            Host.settle(800);
            assertEquals(adapterClass.getSimpleName(), LoadMoreStatus.Fail, adapter.getLoadMoreModule().getLoadMoreStatus());
        } finally {
            Host.backend().setDown(false);
        }
        // After a failure the footer row offers a retry, and clicking it requests the same page
        // again with the backend back up.
        list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView.performClick(); // 点击重试
        Host.settle(800);
        assertEquals(adapterClass.getSimpleName(), all, adapter.getData().size());
    }

    private static RecyclerView listWith(View v, Class<?> adapterClass) {
        // Searches depth first in child order and returns the first RecyclerView whose adapter is
        // an instance of the class, or null when the subtree has none.
        if (v instanceof RecyclerView && adapterClass.isInstance(((RecyclerView) v).getAdapter())) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = listWith(((ViewGroup) v).getChildAt(i), adapterClass);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Logs in; the shells and user id are what the 我的 page stores, the draw switch what the start stores. */
    private static void login(String mobile, long shells) {
        Host.backend().setUserFunds(mobile, shells, 0);
        UserInfoHelper user = UserInfoHelper.getInstance();
        // The token comes from the backend, so requests sent from the app afterwards run as this
        // mobile.
        user.setToken(Host.backend().tokenFor(mobile));
        user.setPrivacyIsShow(true);
        user.setDrawSwitch(false);
        // The local shell count is stored as a string, the same form the detail page's "您有…" text
        // reads.
        user.setUserShellCount(String.valueOf(shells));
        user.setUserId(Host.backend().userIdOf(mobile));
    }

    private static StartDrawEntity startAs(String mobile, String goodsId, int number, int minutes) {
        // The period runs for the given minutes from now; the tests later advance the clock by
        // minutes × 60 + 60 s (240 s for 3 minutes) to see it drawn.
        return as(mobile, () -> Network.getApi().drawStart(body("goodsId", goodsId, "number", String.valueOf(number), "minutes", String.valueOf(minutes))));
    }

    private static <T> T as(String mobile, Supplier<Observable<T>> call) {
        // The current token is saved so the test user stays logged in once the call made as
        // another mobile is finished.
        String token = UserInfoHelper.getInstance().getToken();
        UserInfoHelper.getInstance().setToken(Host.backend().tokenFor(mobile));
        try {
            // api() blocks until the response arrives, so the request is sent and answered with
            // the other token before finally puts the old one back.
            return api(call.get());
        } finally {
            UserInfoHelper.getInstance().setToken(token);
        }
    }

    private static okhttp3.RequestBody body(String... kv) {
        Params p = new Params();
        // The arguments come in key–value pairs, so body("periodId", p, "number", "4") adds two
        // parameters; an odd count makes the last key read past the array and throw.
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p.buildPostBody();
    }

    private static <T> T api(Observable<T> call) {
        // Blocks for the first emitted value; an error from the request is thrown here, so a
        // refused call fails the test unless refused() is used.
        return call.blockingFirst();
    }

    /** The message the app shows for a refused request. */
    private static String refused(Observable<?> call) {
        try {
            call.blockingFirst();
            // fail() throws an AssertionError, which is not a RuntimeException, so an accepted
            // request is not swallowed by the catch below.
            fail("accepted");
        } catch (RuntimeException expected) {
            // the converter shows the message as a toast
        }
        // Lets the main looper run so the toast posted for the error is shown before it is read;
        // with no toast the result is the string "null".
        Host.settle(100);
        return String.valueOf(Host.newToast());
    }

    private static String topName() {
        return Host.top().getClass().getSimpleName();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static BaseQuickAdapter<?, ?> adapter(String list) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) Host.find(list)).getAdapter();
    }

    /** The name of a list's item (every draw goods bean has a name). */
    private static String name(BaseQuickAdapter<?, ?> adapter, int position) {
        Object item = adapter.getData().get(position);
        try {
            // The bean classes differ from list to list, so the name is read by reflection through
            // a public getName method; a missing method becomes an IllegalStateException.
            return String.valueOf(item.getClass().getMethod("getName").invoke(item));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> names(BaseQuickAdapter<?, ?> adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) names.add(name(adapter, i));
        return names;
    }

    private static View announcedRow(String goodsName) {
        ViewGroup rows = (ViewGroup) Host.find("test_container");
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Only rows already added to the container are searched, in their order; the first row
            // with a matching goods name is returned.
            if (text(rows.getChildAt(i), R.id.item_product_name).equals(goodsName)) return rows.getChildAt(i);
        }
        throw new AssertionError("no announced row of " + goodsName);
    }

    /** The laid-out row of a list whose item_product_name is the goods name (scrolled to). */
    private static View listRow(String list, String goodsName) {
        RecyclerView rv = (RecyclerView) Host.find(list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            // A RecyclerView lays out only visible rows, so each position is scrolled to and
            // settled before its view is looked up; findViewByPosition gives null for a row not
            // laid out.
            rv.scrollToPosition(i);
            Host.settle(100);
            View row = rv.getLayoutManager().findViewByPosition(i);
            if (row != null && text(row, R.id.item_product_name).equals(goodsName)) return row;
        }
        throw new AssertionError("no row of " + goodsName);
    }

    /** A period of the announced list, as the server sends it: its draw is gap seconds after currentTime. */
    private static BeingFoughtCenterBean announced(long currentTime, long gap) {
        BeingFoughtCenterBean bean = new BeingFoughtCenterBean();
        bean.setCurrentTime(currentTime);
        // lotteryTime minus currentTime is the gap, for example 1000 + 90 gives a countdown of 90.
        bean.setLotteryTime(currentTime + gap);
        return bean;
    }

    /** A row of the adapter as its list creates one (the adapter set on a list, which gives its context). */
    private static BaseViewHolder row(BaseQuickAdapter<?, BaseViewHolder> adapter) {
        RecyclerView list = new RecyclerView(Host.top());
        list.setLayoutManager(new LinearLayoutManager(Host.top()));
        // Setting the adapter on a list before creating the holder gives the adapter its context;
        // view type 0 is the ordinary item row.
        list.setAdapter(adapter);
        return adapter.onCreateViewHolder(list, 0);
    }

    /** Binds one row to the first item (with an avatar), then to the second; the avatar's bitmap then. */
    private static Bitmap avatarAfterRecycling(BaseQuickAdapter<?, BaseViewHolder> adapter, int avatarId) {
        BaseViewHolder holder = row(adapter);
        ImageView image = holder.getView(avatarId);
        adapter.onBindViewHolder(holder, 0);
        // After the first bind the view must hold a BitmapDrawable with a bitmap; any other
        // drawable type fails the cast here.
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        adapter.onBindViewHolder(holder, 1);
        // Returns null only when the second bind cleared the drawable; a BitmapDrawable left over
        // from the first bind returns its bitmap and fails the caller's assertNull.
        return image.getDrawable() == null ? null : ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private static View recordRow(String goodsName) {
        // Each call searches the records list again, because a refresh or a return from another
        // screen can rebind its rows.
        return listRow("draw_record_list", goodsName);
    }

    private static String recordText(String goodsName, int id) {
        return text(recordRow(goodsName), id);
    }

    private static void tapInRecord(String goodsName, int id) {
        recordRow(goodsName).findViewById(id).performClick();
        // The settle lets the screen opened by the tap, or the clipboard toast, appear before the
        // test reads it.
        Host.settle(1000);
    }
}
