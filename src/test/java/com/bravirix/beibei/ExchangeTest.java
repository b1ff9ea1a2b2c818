/*
 * Robolectric tests that drive the prize exchange center, the exchange order list and detail,
 * share posting and the share lists against the local backend over HTTP, checking both what the
 * screens show and what the server's JSON replies hold. A test calls login to fund a phone number
 * and put its token into the UserInfoHelper singleton, creates wins with win, and redeems them
 * with exchangeAll. It then acts either through the UI (launch, open, tap, type) or directly
 * through ok and call, which send the requests another client would. The see helper polls with
 * Host.settle until the screen matches, so network-loaded state is asserted without fixed waits.
 * Because the token is a single shared value, a test that logs in a second user must set the first
 * user's token again before using that user's screens.
 */
package com.bravirix.beibei;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bravirix.beibei.entity.ExchangeOrderListBean;
import com.bravirix.beibei.entity.MineBaskInSingleBean;
import com.bravirix.beibei.host.Host;
import com.bravirix.beibei.host.PhonePhotos;
import com.bravirix.beibei.module.home.HomePageActivity;
import com.bravirix.beibei.module.lottery.product.LotteryProductDetailActivity;
import com.bravirix.beibei.module.mine.child.draw.DrawRecordActivity;
import com.bravirix.beibei.module.mine.child.single.detail.MineBaskInSingleDetailActivity;
import com.bravirix.beibei.module.mine.child.single.release.BaskSingleReleaseActivity;
import com.bravirix.beibei.module.product.exchange.ExchangeCenterActivity;
import com.bravirix.beibei.module.product.exchange.ExchangeOrderActivity;
import com.bravirix.beibei.module.product.exchange.detail.ExchangeOrderDetailActivity;
import com.bravirix.beibei.services.UserInfoHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

/**
 * Issue 8: redeem a prize, exchange orders, post a share, my shares, lucky shares; the exchange and
 * draw-order rules. Wins are made the way a player makes them: buy every code of a period, then the
 * server clock passes its draw time.
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    /**
     * Image bytes written as the content of every picture part that share uploads, decoded once
     * from Base64.
     */
    private static final byte[] PNG = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @BeforeClass
    public static void backend() {
        // Starts the backend before any test, so its base URL and clock exist when login, the
        // direct calls and the app's own requests run.
        Host.backend();
    }

    @After
    public void close() {
        // Closes every activity after each test, so Host.top() in the next test only sees screens
        // that test opened.
        Host.closeAll();
    }

    // ---------------------------------------------------------------- J30

    @Test
    public void redeemPrizeFromAWonRecord() throws Exception {
        // Tapping 去兑奖 on a won record must prefill the code and the default address; after
        // confirming, the field is emptied, the record's listStatus becomes 5 and the user has one
        // order with status 1 holding that code.
        String token = login("13900000801");
        String code = win(token, "2007", 50, 1).get(0);
        address(token, "张三");
        Host.launch(DrawRecordActivity.class);
        tap("去兑奖");
        see(code, () -> Host.text("exchange_code_et"));
        see("张三", () -> Host.text("name_tv"));
        Host.tap("confirm_exchange");
        see("兑换成功", () -> Host.text("popup_title"));
        assertEquals("", Host.text("exchange_code_et"));
        // The user won once, so the first draw record is the one just redeemed.
        JsonObject record = ok("GET", "/personal/drawrecords", token, null).getAsJsonObject().getAsJsonArray("content").get(0).getAsJsonObject();
        assertEquals(5, record.get("listStatus").getAsInt());
        JsonObject order = orders(token).get(0).getAsJsonObject();
        assertEquals(code, order.get("checkCode").getAsString());
        assertEquals(1, order.get("status").getAsInt());
        // The success popup's 查看订单 button must lead to the exchange order list.
        Host.tap("查看订单");
        see(ExchangeOrderActivity.class, () -> Host.top().getClass());
    }

    /** A code is needed, only the winner's own works, once, and only with the user's own address. */
    @Test
    public void exchangeRules() throws Exception {
        // A second user with an address of their own opens the center without a code: an empty
        // code is refused first, then the winner's code is refused as invalid for this user and no
        // order is made.
        String winner = login("13900000802");
        String code = win(winner, "2007", 50, 1).get(0);
        String other = login("13900000803");
        String othersAddress = address(other, "李四");
        Host.launch(ExchangeCenterActivity.class);
        see("李四", () -> Host.text("name_tv"));
        Host.tap("confirm_exchange");
        see("请输入兑换码", ExchangeTest::toast);
        Host.type("exchange_code_et", code);
        Host.tap("confirm_exchange");
        see("兑换码无效，请核对后重新输入", ExchangeTest::toast);
        assertEquals(0, orders(other).size());

        // The second login replaced the app's token, so the winner's token is set again before the
        // center is reopened.
        UserInfoHelper.getInstance().setToken(winner);
        // The exchangeCode extra opens the center prefilled; the winner has no address yet, so
        // only the add-address prompt shows and confirming asks for an address.
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), ExchangeCenterActivity.class).putExtra("exchangeCode", code));
        see(true, () -> Host.find("add_address_cl") != null);
        assertNull(Host.find("info_cl"));
        Host.tap("confirm_exchange");
        see("请选择收货地址", ExchangeTest::toast);
        // The server refuses another user's address id with the same message the app shows for a
        // missing address.
        assertEquals("请选择收货地址", call("POST", "/draw/exchange", winner, "{\"checkCode\":\"" + code + "\",\"addressId\":\"" + othersAddress + "\"}").get("message").getAsString());
        // address(...) runs before the request is sent, so the winner gets an address and the
        // redeem succeeds.
        ok("POST", "/draw/exchange", winner, "{\"checkCode\":\"" + code + "\",\"addressId\":\"" + address(winner, "王五") + "\"}");
        // Reopening with the same code shows the new address, and a second redeem is refused,
        // leaving exactly one order.
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), ExchangeCenterActivity.class).putExtra("exchangeCode", code));
        see("王五", () -> Host.text("name_tv"));
        Host.tap("confirm_exchange");
        see("该兑换码已兑换", ExchangeTest::toast);
        assertEquals(1, orders(winner).size());
    }

    /** The chosen address is shown again after the chosen one was deleted in the list and another picked. */
    @Test
    public void anotherAddressPickedAfterTheChosenOneIsDeletedIsShown() throws Exception {
        // Each address is posted with isDefault true, and the center is expected to show the last
        // one posted.
        String token = login("13900000805");
        address(token, "张三");
        address(token, "李四");
        address(token, "王五");
        Host.launch(ExchangeCenterActivity.class);
        see("王五", () -> Host.text("name_tv"));
        // info_cl opens the address list, and tapping a name there returns that address to the
        // center.
        Host.tap("info_cl");
        tap("张三");
        see("张三", () -> Host.text("name_tv"));
        Host.tap("info_cl");
        see(true, () -> Host.find("张三") != null);
        // Only rows that are attached as children are searched; the row whose name matches the
        // chosen address gets its delete button clicked.
        RecyclerView rows = (RecyclerView) Host.find("address_rv");
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("张三".equals(((TextView) rows.getChildAt(i).findViewById(R.id.name_tv)).getText().toString())) {
                rows.getChildAt(i).findViewById(R.id.delete_tv).performClick();
            }
        }
        // Gives the confirm popup time to appear before it is tapped.
        Host.settle(500);
        Host.tap("popup_confirm");
        // see(null, ...) waits until no view with that name is left in the list.
        see(null, () -> Host.find("张三"));
        // Picking another address must return to the center with its details shown and the
        // add-address prompt hidden, even though the previously chosen address is gone.
        Host.tap("李四");
        see(ExchangeCenterActivity.class, () -> Host.top().getClass());
        see(true, () -> Host.find("info_cl") != null);
        assertEquals("李四", Host.text("name_tv"));
        assertNull(Host.find("add_address_cl"));
    }

    // ---------------------------------------------------------------- J31

    /** Paging, then a confirmed receipt moves the order from 待收货 to 已完成 in every tab made so far. */
    @Test
    public void exchangeOrdersPageConfirmAndGoToShare() throws Exception {
        // Eleven wins are redeemed oldest first, so ids.get(10) is the last order made; only that
        // one is shipped (status 2).
        String token = login("13900000804");
        List<String> ids = exchangeAll(token, win(token, "2007", 50, 11));
        Host.backend().shipDrawOrder(ids.get(10));
        open("/exchange/order", null, null);
        // The first page holds 10 orders; scrolling to the last row loads the eleventh.
        see(10, () -> list(null).getData().size());
        RecyclerView all = list(null).getRecyclerView();
        all.scrollToPosition(all.getAdapter().getItemCount() - 1);
        see(11, () -> list(null).getData().size());
        Host.tap("已完成");
        // The 已完成 tab (status "3") starts empty, and the 待收货 tab (status "2") holds just the
        // shipped order.
        see(true, () -> list("3").hasEmptyView());
        Host.tap("待收货");
        see(1, () -> list("2").getData().size());
        Host.tap("确认收货");
        see("确定收货吗？", () -> Host.text("popup_message"));
        Host.tap("popup_confirm");
        // After the receipt is confirmed, the 已完成 tab gains the order and the 待收货 tab loses it
        // without a manual refresh, and the server reports status 3.
        see(1, () -> list("3").getData().size());
        assertEquals(0, list("2").getData().size());
        assertEquals(3, orders(token).get(0).getAsJsonObject().get("status").getAsInt());
        // A finished order offers 去晒单, which opens the share screen for that good.
        Host.tap("去晒单");
        see(BaskSingleReleaseActivity.class, () -> Host.top().getClass());
        see("每日坚果礼盒", () -> Host.text("product_name"));
    }

    /** The detail follows the order's state: 1 no actions, 2 confirm and logistics, 3 finished; a virtual prize shows its card. */
    @Test
    public void exchangeOrderDetailFollowsTheState() throws Exception {
        // Good 2007 gives a physical prize and good 2008 a virtual one; each user's first win of a
        // good is redeemed at once.
        String token = login("13900000805");
        String physical = exchangeAll(token, win(token, "2007", 50, 1)).get(0);
        String virtual = exchangeAll(token, win(token, "2008", 80, 1)).get(0);
        // Confirming an unshipped order is refused, and another user cannot read the order at all.
        assertEquals("订单当前状态不能确认收货", call("PUT", "/draworder/" + physical + "/confirm", token, null).get("message").getAsString());
        assertEquals("兑奖订单不存在", call("GET", "/draworder/" + physical, login("13900000815"), null).get("message").getAsString());
        // The third login replaced the token, so it is set back before the list is opened.
        UserInfoHelper.getInstance().setToken(token);
        open("/exchange/order", null, null);
        tap("每日坚果礼盒");
        see(ExchangeOrderDetailActivity.class, () -> Host.top().getClass());
        // The unshipped physical order shows 待发货, its exchange code and no confirm button.
        see("待发货", () -> Host.text("status_text"));
        // Orders are listed newest first, so the physical one, made before the virtual one, is at
        // index 1 here and in the list row checked below.
        assertEquals(orders(token).get(1).getAsJsonObject().get("checkCode").getAsString(), Host.text("lottery_exchange_code"));
        assertNull(Host.find("confirm_received"));
        Host.back();
        // Shipping happens while the list is shown, so reopening the row must load the new state
        // 待收货 with logistics and confirm actions.
        Host.backend().shipDrawOrder(physical);
        tap("每日坚果礼盒");
        see("待收货", () -> Host.text("status_text"));
        assertNotNull(Host.find("check_logistics"));
        Host.tap("confirm_received");
        Host.tap("popup_confirm");
        see("已完成", () -> Host.text("status_text"));
        // A finished order shows its completion time and no confirm button.
        assertTrue(Host.text("order_over_time").startsWith("交易完成时间："));
        assertNull(Host.find("confirm_received"));
        Host.back();
        // Back on the list, row 1 (the physical order) already reports status 3.
        see(3, () -> ((ExchangeOrderListBean) list(null).getData().get(1)).getStatus());

        // The virtual order's detail is opened by route with its id; the shown card number and the
        // copied key are compared with the server's virtualCard.
        open("/exchange/order/detail", "id", virtual);
        JsonObject card = ok("GET", "/draworder/" + virtual, token, null).getAsJsonObject().getAsJsonObject("virtualCard");
        see("卡号：" + card.get("number").getAsString(), () -> Host.text("virtual_card_number"));
        assertNull(Host.find("check_logistics"));
        Host.tap("btn_virtual_copy_code");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the card's key, not its number, on the clipboard.
        assertEquals(card.get("key").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        see("复制成功", ExchangeTest::toast);
    }

    // ---------------------------------------------------------------- J32

    @Test
    public void postAShareWithPictures() throws Exception {
        String token = login("13900000806");
        // The order is shipped and confirmed through the API so the list offers 去晒单;
        // PhonePhotos.install lets the album picker return a picture.
        String id = exchangeAll(token, win(token, "2007", 50, 1)).get(0);
        Host.backend().shipDrawOrder(id);
        ok("PUT", "/draworder/" + id + "/confirm", token, null);
        PhonePhotos.install();

        open("/exchange/order", null, null);
        tap("去晒单");
        see("50", () -> Host.text("product_price_value"));
        Host.type("edit_txt", "很好");
        Host.tap("发布");
        // A two-character text is refused with the 20-character minimum.
        see("请至少输入20个字", ExchangeTest::toast);
        // Six picks: each waits until the grid has grown or the add cell has gone, since the add
        // cell disappears once the grid is full and no further growth can be seen.
        for (int i = 0; i < 6; i++) {
            int before = ((RecyclerView) Host.find("pic_list")).getAdapter().getItemCount();
            Host.tap("empty_container");
            Host.tap("从相册选择");
            see(true, () -> Host.find("empty_container") == null || ((RecyclerView) Host.find("pic_list")).getAdapter().getItemCount() > before);
        }
        see(6, () -> ((RecyclerView) Host.find("pic_list")).getAdapter().getItemCount());
        // With six items in the grid the add cell is gone; removing one brings it back, so five
        // pictures are uploaded.
        assertNull(Host.find("empty_container"));
        Host.tap("item_clear");
        assertNotNull(Host.find("empty_container"));
        String comment = "坚果收到了，包装很精致，味道也不错，下次还来参与！";
        Host.type("edit_txt", comment);
        Host.tap("发布");
        see("晒单发布成功", ExchangeTest::toast);
        // Publishing returns to the order list, and the server holds the text, five thumbnails and
        // shareFlag 1.
        see(ExchangeOrderActivity.class, () -> Host.top().getClass());
        JsonObject share = ok("GET", "/personal/share", token, null).getAsJsonObject().getAsJsonArray("content").get(0).getAsJsonObject();
        assertEquals(comment, share.get("shareContent").getAsString());
        assertEquals(5, share.getAsJsonArray("shareImgThumbUrl").size());
        assertEquals(1, orders(token).get(0).getAsJsonObject().get("shareFlag").getAsInt());
        // A second share of the same order is refused.
        assertEquals("该订单已晒单", call("POST", "/draworder/" + id + "/share?comment=x", token, null).get("message").getAsString());
    }

    // ---------------------------------------------------------------- J33, J34

    @Test
    public void mySharesPageRefreshAndOpenADetail() throws Exception {
        String token = login("13900000807");
        // Twelve wins of one good; eleven are shared through the API with two pictures each, and
        // the twelfth is kept for the refresh check.
        List<String> ids = exchangeAll(token, win(token, "2005", 150, 12));
        for (int i = 0; i < 11; i++) share(token, ids.get(i), "第" + i + "次晒单", 2);
        open("/mine/bask/in/single", null, null);
        see(10, () -> shown().getData().size());
        Host.scroll("single_list");
        // The first page holds 10 shares; scrolling loads the eleventh.
        see(11, () -> shown().getData().size());
        share(token, ids.get(11), "最新的晒单", 2);
        // A pull to refresh must put the share posted afterwards first.
        Host.refresh("single_list");
        see("最新的晒单", () -> ((MineBaskInSingleBean) shown().getData().get(0)).getShareContent());
        // Scrolls back to the top so the first item_img found belongs to the newest share.
        shown().getRecyclerView().scrollToPosition(0);
        Host.settle(300);
        Host.tap("item_img");
        see(MineBaskInSingleDetailActivity.class, () -> Host.top().getClass());
        assertEquals("最新的晒单", Host.text("content_txt"));
        assertEquals("呗友0807", Host.text("user_name"));
        assertEquals("空气炸锅 5L", Host.text("product_name"));
        // The detail shows the two pictures that were uploaded.
        assertEquals(2, ((RecyclerView) Host.find("pic_list")).getAdapter().getItemCount());
    }

    @Test
    public void luckySharesOfAllOrOneGoodAndJoinAgain() throws Exception {
        String token = login("13900000808");
        // Eleven shares with one picture each; /draw/shares is read without a token and counts
        // shares of every user posted so far, so the second page is expected to hold at most 20.
        List<String> ids = exchangeAll(token, win(token, "2006", 300, 11));
        for (int i = 0; i < 11; i++) share(token, ids.get(i), "手持吸尘器" + i, 1);
        int total = ok("GET", "/draw/shares", null, null).getAsJsonObject().get("total").getAsInt();
        open("/lucky/bask/single", null, null);
        see(10, () -> shown().getData().size());
        Host.scroll("single_list");
        see(Math.min(20, total), () -> shown().getData().size());
        // Filtered by goodsId the list holds only this good's eleven shares: 10, then 11 after
        // scrolling.
        open("/lucky/bask/single", "goodsId", "2006");
        see(10, () -> shown().getData().size());
        Host.scroll("single_list");
        see(11, () -> shown().getData().size());
        // 再次参与 opens the product detail with this good's id as the productId extra.
        Host.tap("再次参与");
        see(LotteryProductDetailActivity.class, () -> Host.top().getClass());
        assertEquals("2006", Host.top().getIntent().getStringExtra("productId"));
    }

    // ---------------------------------------------------------------- helpers

    /** Logs the mobile in (the app and the calls below use its token) with shells for any draw. */
    private static String login(String mobile) {
        // Gives the user 100000 shells, enough to buy every code of many periods.
        Host.backend().setUserFunds(mobile, 100000, 0);
        // The token is set on the app and also returned for direct calls.
        String token = Host.backend().tokenFor(mobile);
        UserInfoHelper.getInstance().setToken(token);
        return token;
    }

    /** Buys every code of `times` new periods of the good, lets them draw: the winning exchange codes, newest first. */
    private static List<String> win(String token, String goodsId, int totalNumber, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            // Each start opens a new period of totalNumber codes with a one-minute draw time.
            ok("POST", "/draw/start", token, "{\"goodsId\":\"" + goodsId + "\",\"number\":" + totalNumber + ",\"minutes\":1}");
        }
        // Moving the server clock 121 seconds passes every new period's draw time, so they all
        // draw.
        Host.backend().advanceClock(121);
        List<String> codes = new ArrayList<>();
        // status=4 lists won records; pageSize 100 fetches them in one page, and the goodsId
        // filter drops wins of other goods this user has.
        for (JsonElement e : ok("GET", "/personal/drawrecords?status=4&pageSize=100", token, null).getAsJsonObject().getAsJsonArray("content")) {
            if (e.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) codes.add(e.getAsJsonObject().get("checkCode").getAsString());
        }
        return codes;
    }

    /** Redeems the codes (oldest first) to the user's default address: the draw order ids. */
    private static List<String> exchangeAll(String token, List<String> codes) throws Exception {
        // Uses the default address if the reply has an id; otherwise one is created.
        JsonObject def = ok("GET", "/address/default", token, null).getAsJsonObject();
        String addressId = def.has("id") ? def.get("id").getAsString() : address(token, "赵六");
        List<String> ids = new ArrayList<>();
        // Codes arrive newest first, so walking from the end redeems the oldest first and
        // ids.get(0) is the oldest win's order.
        for (int i = codes.size() - 1; i >= 0; i--) {
            ids.add(ok("POST", "/draw/exchange", token, "{\"checkCode\":\"" + codes.get(i) + "\",\"addressId\":\"" + addressId + "\"}").getAsJsonObject().get("orderId").getAsString());
        }
        return ids;
    }

    private static String address(String token, String name) throws Exception {
        // Every address is posted as the default with fixed phone and region; the server's new id
        // is returned.
        return ok("POST", "/address", token, "{\"truename\":\"" + name + "\",\"addTel\":\"13911112222\",\"province\":\"广东省\",\"city\":\"深圳市\",\"county\":\"南山区\",\"address\":\"科技园1号\",\"isDefault\":true}")
                .getAsJsonObject().get("id").getAsString();
    }

    private static JsonArray orders(String token) throws Exception {
        // The user's exchange orders as the server lists them, newest first as the tests above
        // rely on.
        return ok("GET", "/personal/draworders", token, null).getAsJsonObject().getAsJsonArray("content");
    }

    /** Posts a share with that many pictures, as the app uploads them (multipart parts "files"). */
    private static void share(String token, String orderId, String comment, int pictures) throws Exception {
        // Builds the multipart body by hand with boundary b0: one part named files per picture,
        // then the closing b0-- delimiter.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int i = 0; i < pictures; i++) {
            body.write(("--b0\r\nContent-Disposition: form-data; name=\"files\"; filename=\"p" + i + ".png\"\r\nContent-Type: image/png\r\n\r\n").getBytes(UTF_8));
            body.write(PNG);
            body.write("\r\n".getBytes(UTF_8));
        }
        body.write("--b0--\r\n".getBytes(UTF_8));
        // The comment travels URL-encoded in the query string, since the body holds only the
        // files.
        JsonObject reply = call("POST", "/draworder/" + orderId + "/share?comment=" + URLEncoder.encode(comment, "UTF-8"), token, "multipart/form-data; boundary=b0", body.toByteArray());
        assertEquals(reply.toString(), "0", reply.get("code").getAsString());
    }

    private static JsonElement ok(String method, String path, String token, String json) throws Exception {
        JsonObject reply = call(method, path, token, json);
        // The whole reply is the failure message, so a nonzero code shows the server's reason;
        // call is used instead when an error is expected.
        assertEquals(reply.toString(), "0", reply.get("code").getAsString());
        return reply.get("data");
    }

    private static JsonObject call(String method, String path, String token, String json) throws Exception {
        // A null json sends no body and no Content-Type.
        return call(method, path, token, "application/json", json == null ? null : json.getBytes(UTF_8));
    }

    /** One request to the stand-in, as another phone sends it. */
    private static JsonObject call(String method, String path, String token, String type, byte[] body) throws Exception {
        // The path's leading slash is dropped before it is appended to the base URL.
        HttpURLConnection c = (HttpURLConnection) new URL(Host.backend().baseUrl() + path.substring(1)).openConnection();
        c.setRequestMethod(method);
        // The token header is sent only when given; the public share list is read without one.
        if (token != null) c.setRequestProperty("token", token);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", type);
            c.getOutputStream().write(body);
        }
        // Error replies are expected with a success status and a nonzero code, since an HTTP error
        // status makes getInputStream throw.
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject();
        }
    }

    /** Opens a route from the home page, as the app navigates (with one string extra, or none). */
    private static void open(String path, String key, String value) {
        // Starts from home so ARouter has an activity to navigate from; with no key, the value is
        // put under "none".
        Host.launch(HomePageActivity.class);
        ARouter.getInstance().build(path).withString(key == null ? "none" : key, value).navigation();
        // Gives the new screen time to open and start its first load.
        Host.settle(1500);
    }

    private static String toast() {
        // A missing toast yields the string "null" rather than null, which see can compare.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Lets the app and the network run until it shows what is expected (or about 12 s), then checks. */
    private static <T> void see(T expected, Supplier<T> actual) {
        // Up to 60 settles of 200 ms are run, stopping as soon as the value matches; the final
        // assert reports the last value seen.
        for (int i = 0; i < 60 && !Objects.equals(expected, orNull(actual)); i++) Host.settle(200);
        assertEquals(expected, orNull(actual));
    }

    /**
     * A view not shown yet makes the supplier throw, for example a null view or Host failing an
     * assertion; that counts as null so see keeps waiting.
     */
    private static <T> T orNull(Supplier<T> s) {
        try {
            return s.get();
        } catch (RuntimeException | AssertionError e) {
            return null;
        }
    }

    /** Taps the view once it is shown (a list row comes with the network). */
    private static void tap(String spec) {
        // List rows appear only after their data arrives, so the tap waits for the view.
        see(true, () -> Host.find(spec) != null);
        Host.tap(spec);
    }

    /** The list of the exchange-order tab with this status filter (null = 全部). */
    private static BaseQuickAdapter<?, ?> list(String status) {
        // Only tabs whose fragments have views, that is tabs opened so far, are searched; the 全部
        // tab has no status argument, so getString returns null and matches a null status.
        for (Fragment f : ((FragmentActivity) Host.top()).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && Objects.equals(status, f.getArguments().getString("status")) && f.getView() != null) {
                return (BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.order_rv)).getAdapter();
            }
        }
        // Thrown as an AssertionError so see, through orNull, keeps waiting for the tab to be
        // made.
        throw new AssertionError("no tab " + status);
    }

    private static BaseQuickAdapter<?, ?> shown() {
        // The adapter of the share list on the screen currently shown.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) Host.find("single_list")).getAdapter();
    }
}
