/*
 * Covers the app's start and the shared parts it rests on. The UI tests, driven through Host under
 * Robolectric, cover the consent popup on first launch, the version check, tab switching with its
 * login gate and back-to-exit, and the home tab's goods and paging. The other tests call code
 * directly: Params builds a JSON request body, CustomGsonConverterFactory unwraps the reply
 * envelope, and UserInfoHelper keeps its fields across a reset of its singleton. After each test
 * every screen is closed and the config version goes back to 5.
 */
package com.bravirix.beibei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirix.beibei.entity.BaseEntity;
import com.bravirix.beibei.entity.ConfigVersionBean;
import com.bravirix.beibei.entity.ZoneListBean;
import com.bravirix.beibei.host.Host;
import com.bravirix.beibei.module.home.HomePageActivity;
import com.bravirix.beibei.module.index.adapter.WonderfulListAdapter;
import com.bravirix.beibei.module.login.LoginActivity;
import com.bravirix.beibei.module.product.detail.ProductDetailActivity;
import com.bravirix.beibei.module.splash.SplashActivity;
import com.bravirix.beibei.services.Params;
import com.bravirix.beibei.services.UserInfoHelper;
import com.bravirix.beibei.services.gson.CustomGsonConverterFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Issue 2: the first launch, the home page and its tabs, the home tab, and the request body,
 * reply envelope and user store they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void backend() {
        // Creates the backend once before any test so launches can reach it.
        Host.backend();
    }

    @After
    public void close() {
        Host.closeAll();
        // One test raises the config version to 6, forced in its second half. Without this reset,
        // later launches would show the update dialog.
        Host.backend().setConfigVersion(5);
    }

    /** Consent given earlier: the launch goes through the splash to the home page. */
    private static void launchToHome() {
        UserInfoHelper.getInstance().setPrivacyIsShow(true);
        // The splash is given 2500 ms to hand over to the home page, and the assertion stops the
        // test at once if it has not.
        Host.launchApp();
        Host.settle(2500);
        assertEquals(HomePageActivity.class, Host.top().getClass());
    }

    @Test
    public void firstLaunchAsksConsentThenOpensHome() {
        Host.launchApp();
        // On first launch the popup asks for consent; refusing once shows a second, stronger
        // popup.
        assertTrue(Host.text("popup_message").contains("《用户服务协议》和《隐私协议》"));
        Host.tap("不同意");
        assertTrue(Host.text("popup_message").startsWith("您需要同意用户协议与隐私政策"));
        Host.tap("不同意并退出");
        // Refusing both popups closes the app and leaves the privacy flag false.
        assertNull("refused twice, the app closes", Host.top());
        assertFalse(UserInfoHelper.getInstance().isPrivacyIsShow());

        Host.launchApp();
        assertEquals("不同意", Host.text("popup_cancel"));
        // Agreeing saves the flag, and the splash then moves on to the home page.
        Host.tap("同意");
        assertTrue(UserInfoHelper.getInstance().isPrivacyIsShow());
        Host.settle(1500);
        assertEquals(HomePageActivity.class, Host.top().getClass());

        // With the flag saved, the launch stays on the splash without any popup.
        Host.launchApp();
        assertEquals(SplashActivity.class, Host.top().getClass());
        assertNull("the next launch skips the popup", Host.find("popup_message"));
    }

    @Test
    public void newerServerVersionOffersUpdateAndOnlyOptionalOneGoesHome() {
        UserInfoHelper.getInstance().setPrivacyIsShow(true);
        // A server version of 6 is newer than the reset value of 5, so the dialog appears. An
        // optional update has 取消, which goes on to the home page.
        Host.backend().setConfigVersion(6);
        Host.launchApp();
        Host.settle(1000);
        assertNotNull(Host.find("发现新版本，修复已知问题，提升使用体验"));
        Host.tap("取消");
        Host.settle(500);
        assertEquals(HomePageActivity.class, Host.top().getClass());

        Host.backend().setConfigVersion(6, true);
        Host.launchApp();
        Host.settle(1000);
        assertNotNull(Host.find("发现新版本，修复已知问题，提升使用体验"));
        assertNull("a forced upgrade has no cancel", Host.find("取消"));
        // Back does not close a forced dialog, so 升级 can still be tapped. The download then offers
        // 安装 while the splash stays on top.
        Host.back();
        Host.tap("升级");
        Host.settle(1500);
        assertEquals(SplashActivity.class, Host.top().getClass());
        assertNotNull(Host.find("发现新版本，修复已知问题，提升使用体验"));
        assertNotNull("the package is downloaded", Host.find("安装"));
    }

    @Test
    public void tabsSwitchPagesMessageNeedsLoginAndBackTwiceLeaves() {
        launchToHome();
        Host.tap("商品");
        assertNotNull(Host.find("product_list_rv"));
        assertNull(Host.find("wonderful_list"));
        Host.tap("我的");
        assertNotNull(Host.find("user_profile_container"));
        // 消息 needs a login, so without a token it opens LoginActivity, and returning keeps the 我的
        // tab selected.
        Host.tap("消息");
        assertEquals(LoginActivity.class, Host.top().getClass());
        Host.back();
        assertEquals(HomePageActivity.class, Host.top().getClass());
        assertNotNull("the tab stays where it was", Host.find("user_profile_container"));

        UserInfoHelper.getInstance().setToken(Host.backend().tokenFor("13900000201"));
        Host.tap("消息");
        assertNotNull(Host.find("message_list"));
        Host.tap("首页");
        assertNotNull(Host.find("wonderful_list"));

        String tip = RuntimeEnvironment.getApplication().getString(R.string.exit_tip);
        // Reading the toast once first clears any earlier one, so the next read is the toast shown
        // by back.
        Host.newToast();
        Host.back();
        assertEquals(tip, String.valueOf(Host.newToast()));
        // After 1600 ms the second back counts as a fresh first press and only warns again; the
        // quick third press leaves the app.
        Host.advance(1600);
        Host.back();
        assertEquals("a slow second press only warns again", tip, String.valueOf(Host.newToast()));
        assertEquals(HomePageActivity.class, Host.top().getClass());
        Host.back();
        assertNull(Host.top());
    }

    @Test
    public void homeTabShowsTheStandInsGoodsAndLinksOn() {
        launchToHome();
        // The banner, the tile, the new-goods cards and both lists on the home tab are all filled
        // from the backend's replies.
        assertEquals(3, ((Banner<?, ?>) Host.find("banner")).getRealCount());
        assertEquals("积分换购", Host.text("tv_jewelry"));
        assertEquals("智能手表", Host.text("txt_left_new_product_title"));
        assertEquals("¥499", Host.text("txt_left_new_product_amount"));
        assertEquals("空气炸锅 5L", Host.text("txt_right_new_product_title_right"));
        assertEquals(4, ((RecyclerView) Host.find("zone_list")).getAdapter().getItemCount());
        assertEquals(8, ((RecyclerView) Host.find("today_special_list")).getAdapter().getItemCount());
        Host.scroll("wonderful_list");
        WonderfulListAdapter featured = (WonderfulListAdapter) ((RecyclerView) Host.find("wonderful_list")).getAdapter();
        assertEquals("all three pages of the 24 featured goods", 24, featured.getData().size());
        assertEquals(LoadMoreStatus.End, featured.getLoadMoreModule().getLoadMoreStatus());

        // Tapping the 居家电器 zone switches to the 商品 tab with 家用电器 marked by guideline_view and its
        // six goods listed.
        Host.tap("居家电器");
        assertTrue(Host.find("商品").isSelected());
        View line = Host.find("guideline_view");
        assertEquals("家用电器", ((TextView) ((ViewGroup) line.getParent()).findViewById(R.id.category_name_tv)).getText().toString());
        assertEquals(6, ((BaseQuickAdapter<?, ?>) ((RecyclerView) Host.find("product_list_rv")).getAdapter()).getData().size());

        Host.tap("首页");
        // A featured goods opens its detail with the matching productId.
        Host.tap("星耀5G智能手机 8+128G");
        assertEquals(ProductDetailActivity.class, Host.top().getClass());
        assertEquals("1001", ((ProductDetailActivity) Host.top()).productId);
    }

    @Test
    public void featuredPageThatFailedIsAskedForAgain() {
        launchToHome();
        try {
            Host.backend().setDown(true);
            // Only this one scroll fails; the finally restores the backend so the next scroll asks
            // for the failed page again.
            Host.scroll("wonderful_list");
        } finally {
            Host.backend().setDown(false);
        }
        Host.scroll("wonderful_list");
        WonderfulListAdapter featured = (WonderfulListAdapter) ((RecyclerView) Host.find("wonderful_list")).getAdapter();
        assertEquals("no page is skipped", 24, featured.getData().size());
        assertEquals(LoadMoreStatus.End, featured.getLoadMoreModule().getLoadMoreStatus());
    }

    @Test
    public void jsonBodySendsWhatWasPutAndDropsEmptyValues() throws Exception {
        // mobile is put twice, the second time empty. A null String, a null JsonArray, a list and
        // a putExtra value check what reaches the body.
        Params params = new Params()
                .put("mobile", "13900000202").put("mobile", "").put("code", (String) null)
                .put("number", 3).put("price", 12.5).put("isDefault", true)
                .put("address", new JSONObject().put("city", "杭州").put("zip", 310000))
                .put("ids", (JsonArray) null).put("tags", new ArrayList<>(Arrays.asList("a", "b")))
                .putExtra("hidden", "x");
        // A value added straight into the form map is sent as well.
        params.getFormMap().put("raw", new JSONObject().put("k", 1));
        RequestBody body = params.buildPostBody();
        assertEquals(MediaType.parse("application/json; charset=utf-8"), body.contentType());
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        JsonObject json = JsonParser.parseString(buffer.readUtf8()).getAsJsonObject();

        // Worked case: the keys sent are mobile, number, price, isDefault, address, raw, ids and
        // tags, which makes 8. code, a null String, is left out; the null JsonArray becomes [];
        // hidden, from putExtra, is not in the body.
        assertEquals("an empty value keeps the earlier one", "13900000202", json.get("mobile").getAsString());
        assertFalse(json.has("code"));
        assertTrue(json.get("number").getAsJsonPrimitive().isNumber());
        assertEquals(3, json.get("number").getAsInt());
        assertEquals(12.5, json.get("price").getAsDouble(), 0);
        assertTrue(json.get("isDefault").getAsBoolean());
        assertEquals(310000, json.getAsJsonObject("address").get("zip").getAsInt());
        assertEquals(1, json.getAsJsonObject("raw").get("k").getAsInt());
        assertEquals(new JsonArray(), json.get("ids"));
        assertEquals("a list goes as a JSON array", JsonParser.parseString("[\"a\",\"b\"]"), json.get("tags"));
        assertFalse(json.has("hidden"));
        assertEquals(8, json.size());
    }

    @Test
    public void envelopeGivesDataOrTheWholeBodyAndAnotherCodeToastsAndFails() throws Exception {
        // Code "0" unwraps data into the asked type, whether an object or a list.
        ConfigVersionBean version = convert(ConfigVersionBean.class,
                "{\"code\":\"0\",\"message\":\"success\",\"data\":{\"androidVersion\":6,\"descript\":\"新版本\"}}");
        assertEquals(6, version.getAndroidVersion());
        assertEquals("新版本", version.getDescript());
        List<ZoneListBean> zones = convert(new TypeToken<List<ZoneListBean>>() { }.getType(),
                "{\"code\":\"0\",\"message\":\"success\",\"data\":[{\"name\":\"数码好物\"}]}");
        assertEquals("数码好物", zones.get(0).getName());
        // A reply without data gives the whole body when a Map is asked for.
        Map<String, Object> whole = convert(Map.class, "{\"code\":\"0\",\"message\":\"已保存\"}");
        assertEquals("已保存", whole.get("message"));
        assertNotNull("a null data is read like a missing one", convert(BaseEntity.class,
                "{\"code\":\"0\",\"message\":\"已删除\",\"data\":null}"));
        assertNull("no toast for a success", Host.newToast());

        // Any other code shows the reply's message as a toast and throws with the code as the
        // exception's message.
        try {
            convert(ConfigVersionBean.class, "{\"code\":\"401\",\"message\":\"请先登录\"}");
            fail();
        } catch (RuntimeException e) {
            assertEquals("401", e.getMessage());
        }
        assertEquals("请先登录", String.valueOf(Host.newToast()));
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Type type, String reply) throws Exception {
        // The converter is built without Retrofit, passing null, and fed a JSON ResponseBody
        // directly.
        return (T) CustomGsonConverterFactory.create().responseBodyConverter(type, new Annotation[0], null)
                .convert(ResponseBody.create(MediaType.parse("application/json"), reply));
    }

    @Test
    public void userStoreKeepsItsFieldsForTheNextProcess() throws Exception {
        UserInfoHelper user = UserInfoHelper.getInstance();
        // A fresh store is a logged-out guest: nickname 游客, shell count "0", draw switch on, no
        // consent, balance 0, empty user id.
        assertFalse(user.isLogin());
        assertEquals("游客", user.getNickName());
        assertEquals("0", user.getUserShellCount());
        assertTrue(user.getDrawSwitch());
        assertFalse(user.isPrivacyIsShow());
        assertEquals(0, user.getBalance());
        assertEquals("", user.getUserId());

        user.setToken("t-203");
        user.setNickName("小贝");
        user.setUserId("u203");
        user.setUserShellCount("120");
        user.setDrawSwitch(false);
        user.setPrivacyIsShow(true);
        user.setBalance(350);
        // Every field set above must come back from storage after the singleton is rebuilt.
        user = newProcess();
        assertTrue(user.isLogin());
        assertEquals("t-203", user.getToken());
        assertEquals("小贝", user.getNickName());
        assertEquals("u203", user.getUserId());
        assertEquals("120", user.getUserShellCount());
        assertFalse(user.getDrawSwitch());
        assertTrue(user.isPrivacyIsShow());
        assertEquals(350, user.getBalance());

        // An empty token counts as logged out, even after a restart.
        user.setToken("");
        assertFalse(newProcess().isLogin());
    }

    private static UserInfoHelper newProcess() throws Exception {
        // Clearing the private static userInfoHelper field makes getInstance build a new helper,
        // which reads its fields from storage as a new process would.
        Field f = UserInfoHelper.class.getDeclaredField("userInfoHelper");
        f.setAccessible(true);
        f.set(null, null);
        return UserInfoHelper.getInstance();
    }
}
