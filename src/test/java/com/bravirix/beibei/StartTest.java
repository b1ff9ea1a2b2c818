package com.bravirix.beibei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bravirix.beibei.host.Host;
import com.bravirix.beibei.module.home.HomePageActivity;
import com.bravirix.beibei.module.splash.SplashActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Issue 2: the first launch, the home page and its tabs, the home tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    @After
    public void close() {
        Host.closeAll();
    }

    @Test
    public void firstLaunchAsksConsentThenOpensHome() {
        Host.launchApp();
        assertTrue(Host.find("popup_message").isShown());
        Host.tap("不同意");
        assertTrue(Host.find("不同意并退出").isShown());
        Host.tap("同意");
        Host.settle(1500);
        assertEquals(HomePageActivity.class, Host.top().getClass());

        Host.launchApp();
        assertEquals(SplashActivity.class, Host.top().getClass());
        assertNull("the next launch skips the popup", Host.find("popup_message"));
    }
}
