/*
 * Robolectric tests for the mine tab and its child screens: profile editing, the address list,
 * balance and bank card, the shell record, the customer service popup, and a share row's avatar
 * when its holder is reused. A test logs a phone number in with login, launches the home page and
 * navigates by ARouter route with open, then checks views found by id or text after a fixed settle
 * rather than polling. Pickers are driven by finding every visible WheelView across the open
 * windows and setting its item. Address rows are reached by adapter position, and the address
 * choice is observed through an EventBus subscriber registered only around the tap that posts it.
 */
package com.bravirix.beibei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bravirix.beibei.entity.AddressBean;
import com.bravirix.beibei.entity.MineBaskInSingleBean;
import com.bravirix.beibei.entity.PointRecordBean;
import com.bravirix.beibei.event.ChooseAddressEvent;
import com.bravirix.beibei.host.Host;
import com.bravirix.beibei.host.PhonePhotos;
import com.bravirix.beibei.module.home.HomePageActivity;
import com.bravirix.beibei.module.mine.adapter.MineBaskInSingleAdapter;
import com.bravirix.beibei.module.mine.child.address.AddressListActivity;
import com.bravirix.beibei.module.mine.child.draw.DrawRecordActivity;
import com.bravirix.beibei.module.mine.child.point.PointRecordActivity;
import com.bravirix.beibei.module.mine.child.profile.MineProfileActivity;
import com.bravirix.beibei.module.mine.child.settings.SettingsActivity;
import com.bravirix.beibei.module.mine.child.wealth.AccountBalanceActivity;
import com.bravirix.beibei.module.mine.child.wealth.BalanceRecordActivity;
import com.bravirix.beibei.module.mine.child.wealth.BindBankCardActivity;
import com.bravirix.beibei.module.mine.child.wealth.SelectBankActivity;
import com.bravirix.beibei.module.product.contact.ContactActivity;
import com.bravirix.beibei.module.product.exchange.ExchangeOrderActivity;
import com.bravirix.beibei.module.product.order.OrderActivity;
import com.bravirix.beibei.services.UserInfoHelper;
import com.contrarywind.view.WheelView;
import com.m7.imkfsdk.chat.ChatActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Issue 6: the mine tab, the profile, the addresses, the balance and bank card, the shell record and
 * the customer service.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    @After
    public void close() {
        Host.closeAll();
    }

    /**
     * Sets the token only and returns the server's user id, which the member ID line is checked
     * against.
     */
    private static String login(String mobile) {
        UserInfoHelper.getInstance().setToken(Host.backend().tokenFor(mobile));
        return Host.backend().userIdOf(mobile);
    }

    private static void open(String path, Bundle extras) {
        // Needs an activity already on screen, so tests launch the home page first; the settle
        // lets the screen open and load.
        ARouter.getInstance().build(path).with(extras).navigation();
        Host.settle(800);
    }

    /** The WheelViews shown on the top activity and its popups, in screen order. */
    private static List<WheelView> wheels() {
        // Host.windows() includes popups, so wheels in a picker dialog are found along with the
        // screen's own.
        List<WheelView> found = new ArrayList<>();
        for (View w : Host.windows()) collect(w, found);
        return found;
    }

    private static void collect(View v, List<WheelView> found) {
        // A hidden view hides its whole subtree, so wheels of closed pickers are never counted.
        if (!v.isShown()) return;
        if (v instanceof WheelView) found.add((WheelView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), found);
        }
    }

    private static View row(int position) {
        // findViewHolderForAdapterPosition returns null for rows not laid out; only the first two
        // rows are used here.
        return ((RecyclerView) Host.find("address_rv")).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the child view with this id (0: the row itself) in a row of the address list. */
    private static void tapInRow(int position, int childId) {
        (childId == 0 ? row(position) : row(position).findViewById(childId)).performClick();
        Host.settle(800);
    }

    private static AddressBean address(int position) {
        return (AddressBean) rows("address_rv").get(position);
    }

    private static List<?> rows(String list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) Host.find(list)).getAdapter()).getData();
    }

    /**
     * Registered on the default EventBus while the list is in select mode; it keeps every
     * ChooseAddressEvent posted in that time.
     */
    public static class AddressCatcher {
        final List<ChooseAddressEvent> events = new ArrayList<>();

        @Subscribe
        public void on(ChooseAddressEvent e) {
            events.add(e);
        }
    }

    @Test
    public void mineTabShowsLoginPromptThenTheUserAndOpensItsEntries() {
        // The privacy prompt is marked as seen so the app opens straight to its tabs.
        UserInfoHelper.getInstance().setPrivacyIsShow(true);
        Host.launchApp();
        Host.settle(1500);
        Host.tap("我的");
        // Logged out, the tab shows the login prompt, zero amounts and no member id.
        assertEquals("登录/注册", Host.text("user_name").toString());
        assertEquals("0", Host.text("balance_size").toString());
        assertEquals("0", Host.text("shell_size").toString());
        assertNull(Host.find("user_id"));

        String id = login("13900000601");
        // Shells 321 and a second amount of 4599, which is shown as 45: the display divides by 100
        // and drops the remainder.
        Host.backend().setUserFunds("13900000601", 321, 4599);
        Host.launchApp();
        Host.settle(1500);
        Host.tap("我的");
        assertEquals("呗友0601", Host.text("user_name").toString());
        assertEquals("会员ID: " + id, Host.text("user_id").toString());
        assertEquals("45", Host.text("balance_size").toString());
        assertEquals("321", Host.text("shell_size").toString());

        String[] orderEntries = {"全部订单", "待付款", "待发货", "待收货", "已完成"};
        for (int i = 0; i < orderEntries.length; i++) {
            Host.tap(orderEntries[i]);
            assertEquals(OrderActivity.class, Host.top().getClass());
            // The type extra is the entry's index minus one: 全部订单 -1, 待付款 0 and so on to 已完成 3; 99
            // would mean the extra is missing.
            assertEquals(i - 1, Host.top().getIntent().getIntExtra("type", 99));
            Host.back();
        }
        // Each entry is found by its id or its text and must open the screen paired with it.
        Object[][] entries = {{"balance_size", AccountBalanceActivity.class}, {"shell_size", PointRecordActivity.class},
                {"待开奖", DrawRecordActivity.class}, {"user_name", MineProfileActivity.class},
                {"兑奖订单", ExchangeOrderActivity.class}, {"设置", SettingsActivity.class}};
        for (Object[] e : entries) {
            Host.tap((String) e[0]);
            assertEquals(e[0].toString(), e[1], Host.top().getClass());
            Host.back();
        }
        Host.tap("action_call");
        assertTrue(Host.find("wechat_service").isShown());
        assertTrue(Host.find("online_service").isShown());
    }

    @Test
    public void profileRefusesBadInputThenSavesNameSexAreaAndPicture() {
        login("13900000602");
        PhonePhotos.install();
        Host.launch(HomePageActivity.class);
        open("/mine/profile", new Bundle());
        assertEquals("呗友0602", Host.text("edit_nickname").toString());
        assertEquals("保密", Host.text("edit_sex").toString());
        assertEquals("", Host.text("edit_address").toString());

        // Checks run in order: an empty name first, then the missing area, so a 16-character name
        // gets the area message before the length limit.
        Host.type("edit_nickname", "");
        Host.tap("完成");
        assertEquals("昵称不能为空！", Host.newToast());
        Host.type("edit_nickname", "一二三四五六七八九十一二三四五六");
        Host.tap("完成");
        assertEquals("请选择所在区域", Host.newToast());

        Host.tap("edit_sex");
        // Item 1 of the sex wheel is 女.
        wheels().get(0).setCurrentItem(1);
        Host.tap("popup_confirm");
        assertEquals("女", Host.text("edit_sex").toString());

        Host.tap("edit_address");
        Host.settle(500);
        List<WheelView> w = wheels();
        assertEquals(3, w.size());
        // Wheel items 2, 1 and 2 pick 广东省, 深圳市 and 南山区.
        w.get(0).setCurrentItem(2);
        w.get(1).setCurrentItem(1);
        w.get(2).setCurrentItem(2);
        Host.tap("确定");
        assertEquals("广东省深圳市南山区", Host.text("edit_address").toString());

        Host.tap("完成");
        // With the area set, the 16-character name now fails the 15-character limit.
        assertEquals("昵称字符数控制在15字哦~", Host.newToast());

        // The camera picture comes from PhonePhotos, and the profile screen must stay on top
        // afterwards.
        Host.tap("user_photo");
        Host.tap("拍照");
        Host.settle(1000);
        assertEquals(MineProfileActivity.class, Host.top().getClass());

        Host.type("edit_nickname", "新的昵称");
        Host.tap("完成");
        assertEquals("修改成功！", Host.newToast());

        Host.launch(HomePageActivity.class);
        open("/mine/profile", new Bundle());
        assertEquals("新的昵称", Host.text("edit_nickname").toString());
        assertEquals("女", Host.text("edit_sex").toString());
        // After saving, the area reads back as province and city only, and the picture loads as a
        // bitmap.
        assertEquals("广东省深圳市", Host.text("edit_address").toString());
        assertTrue(((ImageView) Host.find("user_photo")).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void profileSaveKeepsWhatWasNotChanged() {
        login("13800000002");
        Host.launch(HomePageActivity.class);
        open("/mine/profile", new Bundle());
        // This user starts with a name, sex and area, so saving only a new name must keep the
        // other two.
        assertEquals("小呗", Host.text("edit_nickname").toString());
        assertEquals("女", Host.text("edit_sex").toString());
        assertEquals("浙江省杭州市", Host.text("edit_address").toString());

        Host.type("edit_nickname", "小呗呗");
        Host.tap("完成");
        assertEquals("修改成功！", Host.newToast());

        Host.launch(HomePageActivity.class);
        open("/mine/profile", new Bundle());
        assertEquals("小呗呗", Host.text("edit_nickname").toString());
        assertEquals("女", Host.text("edit_sex").toString());
        assertEquals("浙江省杭州市", Host.text("edit_address").toString());
    }

    @Test
    public void addressesAreCheckedInOrderSavedEditedAndOneIsTheDefaultThroughDeleteAndChoice() {
        login("13900000603");
        Host.launch(HomePageActivity.class);
        open("/address/list", new Bundle());
        // The new user starts with no addresses.
        assertEquals(0, rows("address_rv").size());

        // Saving checks, in order: name, phone present, 11-digit phone, area, detail; a ten-digit
        // phone fails the third.
        Host.tap("添加");
        Host.tap("保存");
        assertEquals("请输入收货人姓名", Host.newToast());
        Host.type("name_et", "张三");
        Host.tap("保存");
        assertEquals("请输入手机号码", Host.newToast());
        Host.type("phone_et", "1390000060");
        Host.tap("保存");
        assertEquals("请输入11位手机号码", Host.newToast());
        Host.type("phone_et", "13900000603");
        Host.tap("保存");
        assertEquals("请选择所在地区", Host.newToast());
        // Confirming the area picker without moving a wheel takes its first items.
        Host.tap("address_et");
        Host.settle(500);
        Host.tap("确定");
        Host.tap("保存");
        assertEquals("请输入详细地址", Host.newToast());
        Host.type("address_detail_et", "长安街1号");
        Host.tap("保存");
        assertEquals("添加成功！", Host.newToast());
        assertEquals(AddressListActivity.class, Host.top().getClass());

        Host.tap("添加");
        Host.type("name_et", "李四");
        Host.type("phone_et", "13900000604");
        Host.tap("address_et");
        Host.settle(500);
        // Province item 2 gives 广东省广州市越秀区 in the row, as checked below.
        wheels().get(0).setCurrentItem(2);
        Host.tap("确定");
        Host.type("address_detail_et", "天河路2号");
        Host.tap("保存");
        assertEquals("张三", address(0).getTruename());
        // The first address stays first and stays the default after a second one is added.
        assertTrue("the first address is the default", address(0).isIfDefault());
        assertEquals("广东省广州市越秀区天河路2号", ((TextView) row(1).findViewById(R.id.address_tv)).getText().toString());

        // The arrow opens the address for editing with its name and area loaded.
        tapInRow(1, R.id.arrow_iv);
        assertEquals("李四", Host.text("name_et").toString());
        assertEquals("广东省广州市越秀区", Host.text("address_et").toString());
        Host.type("name_et", "李四四");
        Host.tap("保存");
        assertEquals("修改成功！", Host.newToast());
        assertEquals("李四四", address(1).getTruename());

        // Tapping the default mark on row 1 moves the default there; reopening the list puts the
        // default first.
        tapInRow(1, R.id.default_address_cl);
        assertTrue(address(1).isIfDefault());
        assertFalse(address(0).isIfDefault());
        Host.back();
        open("/address/list", new Bundle());
        assertEquals("李四四", address(0).getTruename());
        assertTrue(address(0).isIfDefault());
        assertFalse(address(1).isIfDefault());

        tapInRow(0, R.id.delete_tv);
        // The default row's delete button opens no confirm popup.
        assertNull("the default has no delete", Host.find("popup_confirm"));
        tapInRow(1, R.id.delete_tv);
        Host.tap("popup_confirm");
        assertEquals("删除地址成功！", Host.newToast());
        assertEquals(1, rows("address_rv").size());

        // The catcher is registered before the list opens in select mode and unregistered before
        // the checks, so later posts are not counted.
        AddressCatcher catcher = new AddressCatcher();
        EventBus.getDefault().register(catcher);
        Host.back();
        Bundle select = new Bundle();
        select.putBoolean("isSelect", true);
        open("/address/list", select);
        assertEquals(1, rows("address_rv").size());
        assertTrue("the default stays after the delete", address(0).isIfDefault());
        // Tapping the row itself closes the list back to home and posts one event of type 1
        // carrying that address.
        tapInRow(0, 0);
        EventBus.getDefault().unregister(catcher);
        assertEquals(HomePageActivity.class, Host.top().getClass());
        assertEquals(1, catcher.events.size());
        assertEquals(1, catcher.events.get(0).getType());
        assertEquals("李四四", catcher.events.get(0).getAddressBean().getTruename());
    }

    @Test
    public void balanceShowsItsAmountWithdrawInfoRecordsAndTheBankCardPicksABank() {
        login("13900000606");
        Host.launch(HomePageActivity.class);
        Bundle b = new Bundle();
        b.putString("balance", "100");
        // The balance shown comes from the balance extra.
        open("/account/balance", b);
        assertEquals("¥100", Host.text("balance_tv").toString());
        Host.tap("withdraw_tv");
        // A withdrawal asks for a minimum amount, and confirming closes the popup.
        assertTrue(Host.text("popup_message").toString().startsWith("提现金额需大于"));
        Host.tap("popup_confirm");
        assertNull(Host.find("popup_message"));
        Host.tap("record_cl");
        assertEquals(BalanceRecordActivity.class, Host.top().getClass());
        assertEquals(1, rows("record_rv").size());
        // The user's single record is the new-user grant of +100.00.
        assertEquals("+100.00", Host.text("turn_over_tv").toString());
        assertEquals("新用户奖励", Host.text("desc_tv").toString());

        // The zero grant must be set before this number is first used, and restored afterwards so
        // later users get the usual grant.
        Host.backend().setNewUserFunds(0, 0);
        login("13900000607");
        Host.backend().setNewUserFunds(1000, 10000);
        Host.launch(HomePageActivity.class);
        open("/balance/record", new Bundle());
        assertEquals("暂无余额记录", Host.text("content_tv").toString());
        assertNull(Host.find("record_rv"));

        Bundle card = new Bundle();
        // With status "1" the bank field starts filled and disabled; after submit_tv it can be
        // tapped to choose another bank, and the choice is shown on return.
        card.putString("status", "1");
        open("/bind/bank/card", card);
        assertEquals("招商银行", Host.text("bank_name_et").toString());
        assertFalse(Host.find("bank_name_et").isEnabled());
        Host.tap("submit_tv");
        Host.tap("bank_name_et");
        assertEquals(SelectBankActivity.class, Host.top().getClass());
        Host.tap("建设银行");
        assertEquals(BindBankCardActivity.class, Host.top().getClass());
        assertEquals("建设银行", Host.text("bank_name_et").toString());
    }

    @Test
    public void shellRecordShowsTheShellsPassedInAndRecordsNewestFirst() {
        login("13800000001");
        Host.launch(HomePageActivity.class);
        Bundle b = new Bundle();
        b.putString("shell", "4740");
        open("/point/record", b);
        // The shell count from the extra is shown with a thousands separator.
        assertEquals("4,740", Host.text("shell_balance_tv").toString());
        List<?> records = rows("record_rv");
        assertEquals(4, records.size());
        for (int i = 1; i < records.size(); i++) {
            // Records must be newest first; createTime strings in one fixed format compare in time
            // order.
            assertTrue(((PointRecordBean) records.get(i - 1)).getCreateTime().compareTo(((PointRecordBean) records.get(i)).getCreateTime()) >= 0);
        }
        // The oldest record is the new-user grant, and the newest turnover is a spend of 100.
        assertEquals("新用户赠送", ((PointRecordBean) records.get(records.size() - 1)).getType());
        assertEquals("-100呗壳", Host.text("turnover_tv").toString());
    }

    @Test
    public void servicePopupOpensTheWechatContactAndTheOnlineChat() {
        login("13900000608");
        Host.launch(HomePageActivity.class);
        Host.tap("我的");
        Host.tap("action_call");
        Host.tap("wechat_service");
        assertEquals(ContactActivity.class, Host.top().getClass());
        // The WeChat contact shows the id, copies it to the clipboard and toasts 复制成功.
        assertEquals("beibei_kefu...", Host.text("wechat_id_tv").toString());
        Host.tap("copy_wechat_tv");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("beibei_kefu...", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", String.valueOf(Host.newToast()));

        Host.back();
        Host.tap("action_call");
        Host.tap("online_service");
        // The online chat shows the logged-in user's name; after logging out from settings it must
        // show the guest name.
        assertEquals(ChatActivity.class, Host.top().getClass());
        assertTrue(Host.find("用户名：呗友0608") != null);

        Host.back();
        Host.tap("设置");
        Host.tap("退出登录");
        Host.tap("action_call");
        Host.tap("online_service");
        assertTrue("a logout forgets the user", Host.find("用户名：游客") != null);
    }

    @Test
    public void mineTabShowsTheMemberIdAfterALoginMadeElsewhere() {
        UserInfoHelper.getInstance().setPrivacyIsShow(true);
        Host.launchApp();
        Host.settle(1500);
        Host.tap("我的");
        // The tab is shown while logged out, then login happens without restarting the app.
        assertNull(Host.find("user_id"));
        String id = login("13900000609");
        // Opening settings and coming back must refresh the tab with the new member id.
        Host.tap("设置");
        Host.back();
        assertEquals("会员ID: " + id, Host.text("user_id"));
    }

    @Test
    public void aSecondTapOnTheAreaWhileItIsReadOpensOneFullPicker() {
        login("13900000610");
        Host.launch(HomePageActivity.class);
        // On both the address editor and the profile, two quick taps on the area must open one
        // picker with three wheels, whose first items start with 北京市.
        for (String[] screen : new String[][]{{"/edit/address", "address_et"}, {"/mine/profile", "edit_address"}}) {
            open(screen[0], new Bundle());
            Host.find(screen[1]).performClick();
            Host.find(screen[1]).performClick();
            Host.settle(800);
            assertEquals(screen[0], 3, wheels().size());
            Host.tap("确定");
            assertTrue(Host.text(screen[1]).startsWith("北京市"));
            Host.back();
        }
    }

    @Test
    public void balanceStartedWithAnAmountShowsIt() {
        login("13900000611");
        Host.launch(HomePageActivity.class);
        // Starting the balance screen through newInstance with an amount must show it like the
        // route does.
        AccountBalanceActivity.newInstance(Host.top(), "100");
        Host.settle(800);
        assertEquals("¥100", Host.text("balance_tv"));
    }

    @Test
    public void drawRecordRefreshEndsWhenTheServerIsDown() {
        login("13900000612");
        Host.launch(HomePageActivity.class);
        open("/draw/record", new Bundle());
        // With the server down, a refresh must still end in RefreshState.None; finally turns the
        // server back on for the following tests.
        Host.backend().setDown(true);
        try {
            Host.refresh("draw_record_list");
            assertEquals(RefreshState.None, ((SmartRefreshLayout) Host.find("smartRefreshLayout")).getState());
        } finally {
            Host.backend().setDown(false);
        }
    }

    @Test
    public void reviewRowWithoutAvatarDropsTheAvatarOfTheRowItWasRecycledFrom() {
        // Base64 image data used as the first row's avatar; the second row has an empty avatar.
        String png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
        List<MineBaskInSingleBean> data = new ArrayList<>(Arrays.asList(
                new MineBaskInSingleBean("g1", "s1", "1", "u1", "好", "2024-01-01", "甲", png, "杯", "", new ArrayList<>(), new ArrayList<>()),
                new MineBaskInSingleBean("g2", "s2", "1", "u2", "好", "2024-01-02", "乙", "", "杯", "", new ArrayList<>(), new ArrayList<>())));
        Host.launch(HomePageActivity.class);
        RecyclerView list = new RecyclerView(Host.top());
        list.setLayoutManager(new LinearLayoutManager(Host.top()));
        // The position listener does nothing; only binding is checked.
        MineBaskInSingleAdapter adapter = new MineBaskInSingleAdapter(data, position -> { });
        list.setAdapter(adapter);
        // One holder is created and bound to row 0, then to row 1, the way a recycled row is
        // reused.
        BaseViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 0);
        ImageView avatar = holder.getView(R.id.item_user_img);
        assertTrue(((BitmapDrawable) avatar.getDrawable()).getBitmap() != null);
        adapter.onBindViewHolder(holder, 1);
        // After rebinding to the row without an avatar, the image must be empty or hold no bitmap.
        assertTrue(avatar.getDrawable() == null || ((BitmapDrawable) avatar.getDrawable()).getBitmap() == null);
    }
}
