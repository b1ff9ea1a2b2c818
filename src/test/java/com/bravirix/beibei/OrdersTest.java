/*
 * Robolectric tests that drive the shopping app's order screens end to end and check both what
 * each screen shows and what the server then reports for the order. Each test sets a user token,
 * seeds addresses and orders through the app's own Network client with blocking calls, then taps,
 * types and reads views through Host. The shared UserInfoHelper singleton carries the token and
 * balance between the helpers and the screens. The page, rows and tapIn helpers reach into the tab
 * fragments of the order list on top, so they need an order list screen in front.
 */
package com.bravirix.beibei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravirix.beibei.entity.MyOrderListSubEntity;
import com.bravirix.beibei.entity.OrderProductListBean;
import com.bravirix.beibei.host.Host;
import com.bravirix.beibei.module.home.HomePageActivity;
import com.bravirix.beibei.module.message.child.LogisticsInformationDetailActivity;
import com.bravirix.beibei.module.mine.child.address.AddressListActivity;
import com.bravirix.beibei.module.product.detail.ProductDetailActivity;
import com.bravirix.beibei.module.product.order.ConfirmOrderActivity;
import com.bravirix.beibei.module.product.order.OrderActivity;
import com.bravirix.beibei.module.product.order.OrderDetailActivity;
import com.bravirix.beibei.module.product.order.OrderResultActivity;
import com.bravirix.beibei.module.product.order.SelectPayTpeActivity;
import com.bravirix.beibei.module.product.order.adapter.OrderAdapter;
import com.bravirix.beibei.module.product.order.adapter.OrderProductListAdapter;
import com.bravirix.beibei.services.Network;
import com.bravirix.beibei.services.Params;
import com.bravirix.beibei.services.UserInfoHelper;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pay.paytypelibrary.CashierActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Runs once before any test, so the backend reached through Host is in place before the first
     * login asks it for a token.
     */
    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    /**
     * Resets the UnionPay test answer, because one test sets it to paid and it would otherwise
     * carry into later tests.
     */
    @After
    public void close() {
        UPPayAssistEx.setTestAnswerPaid(false);
        Host.closeAll();
    }

    // ---- J13
    @Test
    public void confirmOrderFromProductDetailCreatesOrderAndOpensPay() {
        login("13950000001");
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", "1009"));
        // Raises the quantity from 1 to 2: product 1009 costs ¥49 (see the detail test), so the
        // amount is 2 × 49 = ¥98, plus ¥8 freight gives ¥106.
        Host.tap("add_count_cl");
        Host.tap("立即购买");
        assertEquals(ConfirmOrderActivity.class, Host.top().getClass());
        assertEquals("20W快充充电器", Host.text("product_name_tv"));
        assertEquals("¥98", Host.text("product_amount_tv"));
        assertEquals("¥8", Host.text("fare_tv"));
        assertEquals("¥106", Host.text("total_price_tv"));
        assertTrue(Host.find("select_address_hint_tv").isShown());
        // With no address chosen, submitting stops at a toast and creates no order.
        Host.tap("提交订单");
        assertEquals("请选择收货地址", String.valueOf(Host.newToast()));

        // The address is added on the server while the confirm screen stays open, so the list
        // opened next shows it.
        address();
        Host.tap("address_ll");
        assertEquals(AddressListActivity.class, Host.top().getClass());
        Host.tap("张三");
        assertEquals(ConfirmOrderActivity.class, Host.top().getClass());
        assertEquals("广东省深圳市南山区科技路1号", Host.text("address_tv"));

        // Self-pickup drops the freight and the total falls from ¥106 to ¥98. Switching back to
        // express delivery restores it, which is why the pay screen receives 106.
        Host.tap("到店自提");
        assertTrue(Host.text("self_take_address_tv").startsWith("地址："));
        assertEquals("¥98", Host.text("total_price_tv"));
        Host.tap("快递配送");
        Host.type("remark_et", "请尽快发货");
        Host.tap("提交订单");
        assertEquals(SelectPayTpeActivity.class, Host.top().getClass());
        String orderId = Host.top().getIntent().getStringExtra("orderId");
        assertEquals("the amount due, freight included", 106, Host.top().getIntent().getIntExtra("orderAmount", 0));
        // "0" is the status the server gives a fresh unpaid order. The quantity of 2 and the
        // remark show that the screen's choices reached the server.
        assertEquals("0", detail(orderId).getStatus());
        assertEquals(2, detail(orderId).getQuantity());
        assertEquals("请尽快发货", detail(orderId).getRemark());
    }

    // ---- J14
    @Test
    public void payNotPaidShowsFailureAndAbandonKeepsOrderUnpaid() {
        login("13950000002");
        String orderId = order("1030", 2, address());
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderId));
        Host.tap("pay_tv");
        assertEquals(SelectPayTpeActivity.class, Host.top().getClass());
        assertTrue(Host.find("支付宝") != null && Host.find("云闪付") != null && Host.find("余额支付") != null);
        Host.tap("立即支付");
        // Pressing pay with no channel selected is refused with a toast.
        assertEquals("请选择支付方式", String.valueOf(Host.newToast()));

        Host.tap("云闪付");
        Host.tap("立即支付");
        assertEquals(PayActivity.class, Host.top().getClass());
        // close() left the UnionPay test answer at not paid, so leaving the UnionPay screen shows
        // the cancelled popup instead of a result screen.
        Host.tap("返回");
        assertEquals(SelectPayTpeActivity.class, Host.top().getClass());
        assertEquals("用户取消支付", Host.text("popup_message"));
        Host.tap("popup_confirm");
        assertEquals("0", detail(orderId).getStatus());

        // Going back from the pay screen asks to confirm giving up. Confirming returns to the
        // detail screen, and the order stays unpaid.
        Host.back();
        assertEquals("确定放弃支付吗？", Host.text("popup_message"));
        Host.tap("popup_confirm");
        assertEquals(OrderDetailActivity.class, Host.top().getClass());
    }

    // ---- the pay screen's checks: the balance, and the other channel answering not paid
    @Test
    public void payScreenStopsBalanceBelowAmountAndAlipayNotPaidStays() {
        login("13950000003");
        String orderId = order("1030", 2, address());
        UserInfoHelper.getInstance().setBalance(100);
        // The amount due is passed in directly here as 398, so the balance check compares against
        // this value.
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), SelectPayTpeActivity.class)
                .putExtra("orderId", orderId).putExtra("orderAmount", 398));
        assertEquals("(剩余：100)", Host.text("balance_tv"));
        Host.tap("余额支付");
        Host.tap("立即支付");
        // A balance of 100 is below 398, so the screen refuses and stays where it is.
        assertEquals("余额不足", String.valueOf(Host.newToast()));
        assertEquals(SelectPayTpeActivity.class, Host.top().getClass());

        // The balance is changed while the pay screen stays open. The next tap sees 500 ≥ 398 and
        // moves on to the UnionPay screen.
        UserInfoHelper.getInstance().setBalance(500);
        Host.tap("立即支付");
        assertEquals(PayActivity.class, Host.top().getClass());
        Host.tap("返回");

        // Dismisses the popup left by returning from UnionPay unpaid, before switching to the
        // other channel.
        Host.tap("popup_confirm");
        Host.tap("支付宝");
        Host.tap("立即支付");
        assertEquals(CashierActivity.class, Host.top().getClass());
        Host.tap("返回");
        assertEquals(SelectPayTpeActivity.class, Host.top().getClass());
        // Returning unpaid from the Alipay cashier leaves no popup, unlike the UnionPay path, and
        // the order stays at "0".
        assertNull(Host.find("popup_message"));
        assertEquals("0", detail(orderId).getStatus());
    }

    // ---- the balance is checked against the amount due, its cents rounded up
    @Test
    public void payScreenChecksTheBalanceAgainstTheAmountDueWithItsCents() {
        login("13950000009");
        String orderId = order("1013", 1, address());  // 19.90 yuan and 8 yuan freight: 27.90 due
        // A balance of 27 is below the 27.90 due. If the cents were dropped the due amount would
        // read 27 and the check would pass, so the toast proves the cents count.
        UserInfoHelper.getInstance().setBalance(27);
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", orderId));
        Host.tap("pay_tv");
        Host.tap("余额支付");
        Host.tap("立即支付");
        assertEquals("余额不足", String.valueOf(Host.newToast()));
        assertEquals(SelectPayTpeActivity.class, Host.top().getClass());

        // The same check is reached a second way: through the pay button of the first row on the
        // unpaid tab of the order list.
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("type", 0));
        tapIn(1, R.id.pay_bt);
        Host.tap("余额支付");
        Host.tap("立即支付");
        assertEquals("余额不足", String.valueOf(Host.newToast()));
        assertEquals(SelectPayTpeActivity.class, Host.top().getClass());
    }

    // ---- a rebound count row calls back only for its own item
    @Test
    public void confirmOrderCountRowKeepsOneWatcherWhenRebound() {
        List<String> counts = new ArrayList<>();
        OrderProductListAdapter adapter = new OrderProductListAdapter(new ArrayList<>(Arrays.asList(
                new OrderProductListBean("充电器", "", "49.0", "1", "", ""),
                new OrderProductListBean("数据线", "", "19.9", "2", "", ""))), counts::add);
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        parent.setAdapter(adapter);
        // One holder is bound to item 0 and then rebound to item 1, as happens when a row is
        // recycled.
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // Binding writes each item's count into the field. That must not be reported as a user
        // edit.
        assertTrue("binding calls back for no item", counts.isEmpty());
        ((EditText) holder.getView(R.id.count_et)).setText("3");
        assertEquals(Arrays.asList("3"), counts);
    }

    // ---- J15 and which tab holds an order after each action
    @Test
    public void myOrdersOpenOnTabAndListsFollowEachAction() {
        login("13950000004");
        String addressId = address();
        String toPay = order("1030", 2, addressId);
        String toCancel = order("1030", 2, addressId);
        String shipped = order("1030", 2, addressId);
        // The pay request and then shipOrder move this order into the to-receive state, which the
        // list shows on tab 3.
        Network.getApi().getSandpay(shipped).blockingFirst();
        Host.backend().shipOrder(shipped);

        Host.launch(HomePageActivity.class);
        Host.tap("我的");
        Host.tap("待收货");
        assertEquals(OrderActivity.class, Host.top().getClass());
        // Opening the list from the to-receive entry on the mine page selects tab 3.
        assertEquals(3, ((ViewPager) Host.find("view_pager")).getCurrentItem());
        assertEquals(shipped, rows(3).get(0).getOrderId());

        tapIn(3, R.id.confirm_received_bt);
        Host.tap("popup_confirm");
        // Confirming receipt sets the status to "100" and moves the order from tab 3 to tab 4.
        assertEquals("100", detail(shipped).getStatus());
        assertTrue(rows(3).isEmpty());
        assertEquals(shipped, rows(4).get(0).getOrderId());

        Host.tap("全部");
        assertEquals(shipped, rows(0).get(0).getOrderId());
        // Deleting from the all tab also empties tab 4. toCancel then heads the all tab, because
        // the list puts the newest order first and toCancel was created after toPay.
        tapIn(0, R.id.delete_bt);
        Host.tap("popup_confirm");
        assertTrue(rows(4).isEmpty());
        assertEquals(toCancel, rows(0).get(0).getOrderId());

        Host.tap("待付款");
        tapIn(1, R.id.cancel_bt);
        Host.tap("popup_confirm");
        // Confirming a cancel without a reason is refused with a toast. Only after a reason is
        // picked does the cancel go through.
        assertEquals("请选择取消原因", String.valueOf(Host.newToast()));
        Host.tap("我不想买了");
        Host.tap("popup_confirm");
        assertEquals(OrderResultActivity.class, Host.top().getClass());
        assertEquals("订单已取消", Host.text("status_tv"));
        assertEquals("20", detail(toCancel).getStatus());
        Host.back();
        // The cancelled order ("20") leaves the unpaid tab but stays at the head of the all tab,
        // so only toPay remains on tab 1.
        assertEquals(1, rows(1).size());
        assertEquals("20", rows(0).get(0).getStatus());

        // Makes the UnionPay screen answer paid, so returning from it counts as a successful
        // payment. close() sets it back.
        UPPayAssistEx.setTestAnswerPaid(true);
        tapIn(1, R.id.pay_bt);
        Host.tap("云闪付");
        Host.tap("立即支付");
        Host.tap("返回");
        assertEquals(OrderResultActivity.class, Host.top().getClass());
        assertEquals("支付成功", Host.text("status_tv"));
        // A paid order reports "50" and moves from the unpaid tab to tab 2.
        assertEquals("50", detail(toPay).getStatus());
        Host.back();
        assertTrue(rows(1).isEmpty());
        assertEquals(toPay, rows(2).get(0).getOrderId());
    }

    @Test
    public void myOrdersPageAndPullToRefresh() {
        login("13950000005");
        String addressId = address();
        // Twelve orders fill more than the first page, which holds 10 rows.
        for (int i = 0; i < 12; i++) order("1028", 1, addressId);
        Host.launch(OrderActivity.class);
        assertEquals(0, ((ViewPager) Host.find("view_pager")).getCurrentItem());
        assertEquals(10, rows(0).size());
        RecyclerView list = page(0).findViewById(R.id.order_rv);
        // Scrolling to the last row asks for the next page, and settling lets that request finish,
        // so all 12 rows are shown.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.settle(1500);
        assertEquals(12, rows(0).size());

        // This order is created after the list has loaded, so only the refresh can bring it in: 13
        // rows, with it first.
        String newest = order("1028", 1, addressId);
        ((SmartRefreshLayout) page(0).findViewById(R.id.smartRefreshLayout)).autoRefresh(0);
        Host.settle(1500);
        assertEquals(13, rows(0).size());
        assertEquals(newest, rows(0).get(0).getOrderId());
    }

    @Test
    public void myOrdersAskAFailedPageAgainAndEndAFailedRefresh() {
        login("13950000010");
        String addressId = address();
        for (int i = 0; i < 12; i++) order("1028", 1, addressId);
        Host.launch(OrderActivity.class);
        assertEquals(10, rows(0).size());
        RecyclerView list = page(0).findViewById(R.id.order_rv);
        SmartRefreshLayout refresh = page(0).findViewById(R.id.smartRefreshLayout);
        // The backend fails requests while it is down. The finally block brings it back up even if
        // the scroll throws, so the retry and later tests still reach it.
        Host.backend().setDown(true);
        try {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            Host.settle(1500);
        } finally {
            Host.backend().setDown(false);
        }
        // Tapping the load-failed view asks for the second page again, now with the backend up,
        // which brings the rows to 12.
        Host.tap("load_more_load_fail_view");
        assertEquals("the failed second page comes", 12, rows(0).size());

        Host.backend().setDown(true);
        try {
            refresh.autoRefresh(0);
            Host.settle(3000);
        } finally {
            Host.backend().setDown(false);
        }
        // A refresh that fails must still end, leaving the layout back in its None state.
        assertEquals(RefreshState.None, refresh.getState());
    }

    // ---- J16
    @Test
    public void orderDetailShowsStateAndItsButtonsAct() {
        login("13950000006");
        String unpaid = order("1009", 1, address());
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", unpaid));
        assertEquals("待付款", Host.text("order_status_tv"));
        assertTrue(Host.find("countdown_view").isShown());
        assertEquals("张三", Host.text("user_name_tv"));
        assertEquals("¥8", Host.text("fare_tv"));
        // The order price of 49 plus the ¥8 freight gives the real payment of 49 + 8 = ¥57.
        assertEquals("¥49", Host.text("order_price_tv"));
        assertEquals("¥57", Host.text("real_payment_tv"));
        assertEquals(unpaid, Host.text("order_code_tv"));
        assertFalse(Host.text("order_date_tv").isEmpty());
        // Cancelling from the detail screen with a reason picked opens the result screen and sets
        // the status to "20".
        Host.tap("cancel_order_tv");
        Host.tap("卖家缺货");
        Host.tap("popup_confirm");
        assertEquals("订单已取消", Host.text("status_tv"));
        assertEquals("20", detail(unpaid).getStatus());

        // A null address makes order() request self-pickup, so this order shows the pickup address
        // and ¥0 freight.
        String pickup = order("1009", 1, null);
        Network.getApi().getSandpay(pickup).blockingFirst();
        Host.backend().shipOrder(pickup);
        // The tracking number is read from the server so the logistics screen can be checked
        // against it.
        String number = Network.getApi().getExpress(pickup).blockingFirst().getNumber();
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", pickup));
        assertEquals("待收货", Host.text("order_status_tv"));
        assertTrue(Host.text("self_take_address_tv").startsWith("地址："));
        assertEquals("¥0", Host.text("fare_tv"));
        Host.tap("check_logistics_tv");
        assertEquals(LogisticsInformationDetailActivity.class, Host.top().getClass());
        assertEquals("快递单号：" + number, Host.text("logistics_number"));
        Host.back();
        Host.tap("confirm_received_tv");
        Host.tap("popup_confirm");
        assertEquals("100", detail(pickup).getStatus());
        assertEquals("交易已完成", Host.text("close_hint_tv"));
        Host.tap("delete_order_tv");
        Host.tap("popup_confirm");
        assertEquals("订单已删除", String.valueOf(Host.newToast()));
        // After a delete the detail screen closes, and detail() returns null because the server no
        // longer has the order.
        assertTrue(Host.top() == null || Host.top().isFinishing());
        assertNull(detail(pickup));
    }

    // ---- J17
    @Test
    public void logisticsDetailShowsNumberCopiesItAndTracks() {
        login("13950000007");
        String orderId = order("1030", 1, address());
        Network.getApi().getSandpay(orderId).blockingFirst();
        Host.backend().shipOrder(orderId);
        // Moves the backend clock forward 7 × 3600 seconds after shipping, so the tracking list
        // has the three steps asserted below.
        Host.backend().advanceClock(7 * 3600);
        String number = Network.getApi().getExpress(orderId).blockingFirst().getNumber();
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("type", 2));
        tapIn(3, R.id.check_logistics_bt);
        assertEquals(LogisticsInformationDetailActivity.class, Host.top().getClass());
        assertEquals("快递单号：" + number, Host.text("logistics_number"));
        assertEquals("电动牙刷", Host.text("product_name"));
        Host.tap("number_copy");
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts exactly the tracking number on the system clipboard.
        assertEquals(number, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", String.valueOf(Host.newToast()));
        RecyclerView steps = (RecyclerView) Host.find("courier_list");
        assertEquals(3, steps.getAdapter().getItemCount());
        assertEquals("运输中", Host.text("item_status_text"));
    }

    // ---- an unpaid order's countdown closes it
    @Test
    public void countdownClosesUnpaidOrderInDetailAndLists() {
        login("13950000008");
        String orderId = order("1030", 1, address());
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("type", 0));
        assertEquals(orderId, rows(1).get(0).getOrderId());
        ((RecyclerView) page(1).findViewById(R.id.order_rv)).getChildAt(0).performClick();
        Host.settle(800);
        assertEquals(OrderDetailActivity.class, Host.top().getClass());
        // Both clocks move by 1800 seconds: the backend so it closes the order, and the app's
        // scheduler so the on-screen countdown runs out at the same time.
        Host.backend().advanceClock(1800);
        Host.advance(1800 * 1000L);
        assertEquals("交易已关闭", Host.text("close_hint_tv"));
        // Once the order is closed, the detail screen no longer offers a pay button.
        assertNull(Host.find("pay_tv"));
        Host.back();
        assertTrue(rows(1).isEmpty());
        assertEquals("20", rows(0).get(0).getStatus());
        assertEquals("20", detail(orderId).getStatus());
    }

    // ---- helpers

    private static void login(String mobile) {
        // Stores the token in the shared singleton. Every later call through Network and every
        // screen then acts as this user.
        UserInfoHelper.getInstance().setToken(Host.backend().tokenFor(mobile));
    }

    /** Adds the user's default address through the app's own client and returns its id. */
    private static String address() {
        Params p = new Params();
        p.put("truename", "张三");
        p.put("addTel", "13800000000");
        p.put("province", "广东省");
        p.put("city", "深圳市");
        p.put("county", "南山区");
        p.put("address", "科技路1号");
        p.put("isDefault", true);
        // The new address is marked as default, so the following default-address read returns it
        // and its id.
        Network.getApi().getAddAddress(p.buildPostBody()).blockingFirst();
        return Network.getApi().getDefaultAddress().blockingFirst().getId();
    }

    /** Creates an order as the confirm screen does: delivery to addressId, or self-pickup when null. */
    private static String order(String goodsId, int quantity, String addressId) {
        Params p = new Params();
        p.put("goodsId", goodsId);
        if (addressId != null) p.put("addressId", addressId);
        p.put("quantity", quantity);
        // Delivery mode 2 is used with an address and 1 without one. That is how the detail test
        // gets a pickup order with no freight.
        p.put("logisticsMode", addressId == null ? 1 : 2);
        p.put("remark", "");
        p.put("payType", "02030001");
        // blockingFirst waits for the server's reply, so the order exists before the test goes on.
        return Network.getApi().buyProduct(p.buildPostBody()).blockingFirst().getOrderId();
    }

    /** The order as the server has it now, or null when it has none (deleted). */
    private static com.bravirix.beibei.entity.OrderDetailEntity detail(String orderId) {
        try {
            // Any runtime failure of the request, not only a missing order, makes this return
            // null.
            return Network.getApi().getOrderDetail(orderId).blockingFirst();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The page of a tab of the order list on top. */
    private static View page(int tab) {
        FragmentActivity a = (FragmentActivity) Host.top();
        ViewPager vp = a.findViewById(R.id.view_pager);
        // Finds the tab's fragment by the tag a FragmentPagerAdapter gives it,
        // "android:switcher:<pager id>:<position>". That fragment must already exist and have a
        // view.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + vp.getId() + ":" + tab).getView();
    }

    private static List<MyOrderListSubEntity> rows(int tab) {
        // Returns the adapter's current data, so it shows what the tab lists after each reload.
        return ((OrderAdapter) ((RecyclerView) page(tab).findViewById(R.id.order_rv)).getAdapter()).getData();
    }

    private static void tapIn(int tab, int id) {
        // Clicks the first view with this id in the tab, which is the button on the first row. It
        // then waits 800 ms so the click's effects finish before the next assertion.
        page(tab).findViewById(id).performClick();
        Host.settle(800);
    }
}
