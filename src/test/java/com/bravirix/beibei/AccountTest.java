package com.bravirix.beibei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.bravirix.beibei.host.Host;
import com.bravirix.beibei.module.about.AboutActivity;
import com.bravirix.beibei.module.home.HomePageActivity;
import com.bravirix.beibei.module.login.LoginActivity;
import com.bravirix.beibei.module.lottery.index.LotteryIndexActivity;
import com.bravirix.beibei.module.mine.child.settings.SettingsActivity;
import com.bravirix.beibei.module.product.exchange.ExchangeCenterActivity;
import com.bravirix.beibei.module.product.order.OrderActivity;
import com.bravirix.beibei.module.web.WebActivity;
import com.bravirix.beibei.route.LoginInterceptor;
import com.bravirix.beibei.services.UserInfoHelper;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Issue 3: log in by SMS code, settings, about, web pages; the login rules and the login interceptor.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    @After
    public void close() {
        Host.closeAll();
    }

    private static void getCode(String phone) {
        Host.type("login_phone_et", phone);
        Host.tap("获取验证码");
    }

    private static void login(String code) {
        Host.type("login_code_et", code);
        Host.tap("登录");
    }

    @Test
    public void logInFromMessageTabThenTabsAndLoginOnlyPathsOpen() {
        Host.launch(HomePageActivity.class);
        Host.tap("消息");
        assertEquals(LoginActivity.class, Host.top().getClass());
        getCode("13900000301");
        assertEquals("验证码已发送", Host.newToast());
        login(Host.backend().lastSmsCode("13900000301"));
        assertEquals(HomePageActivity.class, Host.top().getClass());
        assertTrue(UserInfoHelper.getInstance().isLogin());

        Host.tap("消息");
        assertEquals("消息", Host.text("action_title"));
        Host.tap("我的");
        assertEquals("呗友0301", Host.text("user_name"));
        assertEquals("会员ID: " + Host.backend().userIdOf("13900000301"), Host.text("user_id"));
        Host.tap("全部订单");
        assertEquals(OrderActivity.class, Host.top().getClass());
    }

    @Test
    public void loginRefusesEmptyOrWrongInputAndWrongCode() {
        Host.launch(HomePageActivity.class);
        Host.tap("我的");
        Host.tap("登录/注册");   // /mine/profile is login-only: LoginNavigationCallback opens the login page
        assertEquals(LoginActivity.class, Host.top().getClass());
        Host.newToast();

        Host.tap("获取验证码");
        assertEquals("请输入手机号码", Host.newToast());
        getCode("1390000");
        assertEquals("请输入11位手机号码", Host.newToast());
        assertNull(Host.backend().lastSmsCode("1390000"));
        getCode("13900000302");
        Host.tap("登录");
        assertEquals("请输入验证码", Host.newToast());
        String code = Host.backend().lastSmsCode("13900000302");
        login(code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", Host.newToast());
        assertEquals(LoginActivity.class, Host.top().getClass());
        assertFalse(UserInfoHelper.getInstance().isLogin());
    }

    @Test
    public void loginRulesCodeOfAnotherPhoneStaleMsgIdLatestCodeOnly() {
        Host.launch(LoginActivity.class);
        getCode("13900000303");
        String codeA = Host.backend().lastSmsCode("13900000303");
        Host.type("login_phone_et", "13900000304");
        login(codeA);
        assertEquals("请先获取验证码", Host.newToast());

        getCode("13900000304");                    // the screen now holds the msgId of 304
        Host.type("login_phone_et", "13900000303");
        login(codeA);
        assertEquals("验证码已失效，请重新获取", Host.newToast());

        getCode("13900000303");                    // a new code: the first one no longer logs in
        login(codeA.equals(Host.backend().lastSmsCode("13900000303")) ? "000000" : codeA);
        assertEquals("验证码错误", Host.newToast());
        Host.backend().advanceClock(301);
        login(Host.backend().lastSmsCode("13900000303"));
        assertEquals("验证码已失效，请重新获取", Host.newToast());
        assertFalse(UserInfoHelper.getInstance().isLogin());
    }

    @Test
    public void settingsOpenLoggedOutShowUserWhenLoggedInAndLogoutClosesPaths() {
        Host.launch(HomePageActivity.class);
        Host.tap("我的");
        Host.tap("设置");
        assertEquals(SettingsActivity.class, Host.top().getClass());
        assertNull(Host.find("settings_user_container"));
        assertNull(Host.find("退出登录"));
        Host.tap("个人资料");
        assertEquals(LoginActivity.class, Host.top().getClass());
        getCode("13900000305");
        login(Host.backend().lastSmsCode("13900000305"));

        assertEquals(SettingsActivity.class, Host.top().getClass());
        assertEquals("呗友0305", Host.text("settings_user_name"));
        assertEquals("会员ID: " + Host.backend().userIdOf("13900000305"), Host.text("settings_user_id"));
        Host.tap("退出登录");
        assertEquals(HomePageActivity.class, Host.top().getClass());
        assertFalse(UserInfoHelper.getInstance().isLogin());
        assertEquals("登录/注册", Host.text("user_name"));
        Host.tap("全部订单");
        assertEquals(LoginActivity.class, Host.top().getClass());
    }

    @Test
    public void aboutShowsNameAndVersionOfInstalledPackage() {
        Host.launch(SettingsActivity.class);
        Host.tap("关于我们");
        assertEquals(AboutActivity.class, Host.top().getClass());
        assertEquals("呗呗商城_V1.0.0  build5", Host.text("app_desc_tv"));
    }

    @Test
    public void webPageOpensWithTitleAndUrlFromPopupLotteryAndExchangeRules() {
        Host.launchApp();
        Host.tap("《隐私协议》");
        assertWebPage("《隐私协议》", "http://static.app.example/privacyAgreement");

        Host.launch(LotteryIndexActivity.class);
        Host.tap("lottery_into_rule");
        assertWebPage("抽奖规则", "http://static.lottery.example/ruleDetail");

        UserInfoHelper.getInstance().setToken(Host.backend().tokenFor("13900000306"));
        Host.launch(ExchangeCenterActivity.class);
        Host.tap("illustrate_tv");
        assertWebPage("兑换说明", "http://static.prizes.example/prizeExplain");
    }

    private static void assertWebPage(String title, String url) {
        assertEquals(WebActivity.class, Host.top().getClass());
        assertEquals(title, Host.text("toolbar_title"));
        assertEquals(url, shadowOf((WebView) Host.find("web_view")).getLastLoadedUrl());
    }

    @Test
    public void loginInterceptorPassesEveryPathWithTokenOnlyOpenPathsWithout() {
        String[] open = {"/point/buy/list", "/lottery/all/product", "/lottery/index", "/mine/settings",
                "/login/login", "/settings/about", "/web/view", "/product/detail"};
        String[] closed = {"/mine/profile", "/order/list", "/address/list", "/exchange/center", "/draw/record"};
        List<String> passed = new ArrayList<>();
        InterceptorCallback callback = new InterceptorCallback() {
            @Override
            public void onContinue(Postcard postcard) {
                passed.add(postcard.getPath());
            }

            @Override
            public void onInterrupt(Throwable exception) {
            }
        };
        LoginInterceptor interceptor = new LoginInterceptor();
        for (String p : open) interceptor.process(new Postcard(p, p.split("/")[1]), callback);
        for (String p : closed) interceptor.process(new Postcard(p, p.split("/")[1]), callback);
        assertEquals(java.util.Arrays.asList(open), passed);

        passed.clear();
        UserInfoHelper.getInstance().setToken(Host.backend().tokenFor("13900000307"));
        for (String p : closed) interceptor.process(new Postcard(p, p.split("/")[1]), callback);
        assertEquals(java.util.Arrays.asList(closed), passed);
    }
}
