/*
 * Robolectric tests for the message tab and its message screens. The first test sets the draw
 * switch on UserInfoHelper, rebuilds the home page, and uses opens to check that each entry leads
 * to its screen and back home. The second launches each message list for a fresh user, checks its
 * empty view and the delete-all popup, then checks that the push list shows one item, refuses its
 * image address, opens its detail and clears after confirmation. The last binds a courier row
 * directly through the adapter with no network.
 */
package com.bravirix.beibei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravirix.beibei.entity.CourierListBean;
import com.bravirix.beibei.host.Host;
import com.bravirix.beibei.module.home.HomePageActivity;
import com.bravirix.beibei.module.message.adapter.CourierListAdapter;
import com.bravirix.beibei.module.message.child.LogisticsInformationActivity;
import com.bravirix.beibei.module.message.child.LotteryResultsActivity;
import com.bravirix.beibei.module.message.child.SinglePushActivity;
import com.bravirix.beibei.module.message.child.SinglePushDetailActivity;
import com.bravirix.beibei.module.message.child.SystemMessageActivity;
import com.bravirix.beibei.module.product.contact.ContactActivity;
import com.bravirix.beibei.services.UserInfoHelper;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Issue 9: the 消息 tab and its message lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * The push item's picture address; loading it must be refused, and it must be the only refused
     * address.
     */
    private static final String PUSH_IMAGE = "https://img0.baidu.com/it/u=2659137966,366842844&fm=26&fmt=auto&gp=0.jpg";

    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    @After
    public void close() {
        Host.closeAll();
    }

    private static int items(String list) {
        // Counts the adapter's items rather than the views laid out on screen.
        return ((RecyclerView) Host.find(list)).getAdapter().getItemCount();
    }

    private static void opens(String entry, Class<? extends Activity> screen) {
        // Entries below the visible part are reached by scrolling the list once.
        if (Host.find(entry) == null) Host.scroll("message_list");
        Host.tap(entry);
        // The entry text is the failure message, so a wrong screen names the entry that opened it.
        assertEquals(entry, screen, Host.top().getClass());
        Host.back();
        assertEquals(HomePageActivity.class, Host.top().getClass());
    }

    @Test
    public void messageTabShowsItsEntriesByTheDrawSwitchAndEachOpensItsScreen() {
        UserInfoHelper.getInstance().setToken(Host.backend().tokenFor("13900000901"));
        UserInfoHelper.getInstance().setDrawSwitch(false);
        Host.launch(HomePageActivity.class);
        Host.tap("消息");
        // With the draw switch off the list holds three items, yet all six entries are found by
        // text and each opens its screen.
        assertEquals(3, items("message_list"));
        opens("在线客服", ContactActivity.class);
        opens("系统消息", SystemMessageActivity.class);
        opens("晒单推送", SinglePushActivity.class);
        opens("物流通知", LogisticsInformationActivity.class);
        opens("中奖信息", LotteryResultsActivity.class);
        opens("活动通知", SystemMessageActivity.class);
        assertNull(Host.find("contact_service"));

        // The home page is launched again so the tab is rebuilt with the switch on; then only the
        // system message item remains.
        UserInfoHelper.getInstance().setDrawSwitch(true);
        Host.launch(HomePageActivity.class);
        Host.tap("消息");
        assertEquals(1, items("message_list"));
        assertTrue(Host.find("系统消息").isShown());
        assertNull(Host.find("中奖信息"));
    }

    @Test
    public void listsShowTheirItemsOrEmptyViewAndDeleteAsksThenClears() {
        UserInfoHelper.getInstance().setToken(Host.backend().tokenFor("13900000902"));
        // Each screen starts with the empty text and no refresh layout; delete-all asks first, and
        // either button must close the popup.
        for (Class<? extends Activity> screen : new Class[]{SystemMessageActivity.class,
                LotteryResultsActivity.class, LogisticsInformationActivity.class}) {
            Host.launch(screen);
            assertEquals("没有更多数据", ((TextView) Host.find("content_tv")).getText().toString());
            assertNull(Host.find("smartRefreshLayout"));
            Host.tap("action_call");
            assertTrue(Host.find("确定删除全部消息吗？").isShown());
            Host.tap(screen == SystemMessageActivity.class ? "取消" : "确认");
            assertNull(Host.find("popup_message"));
        }

        Host.launch(SinglePushActivity.class);
        assertEquals(1, items("single_push_list"));
        assertTrue(Host.find("您参与的限时抽奖已公布").isShown());
        // Gives the picture load time to be attempted before the refused addresses are read.
        Host.settle(1000);
        assertTrue("the photo's outside address is refused on this machine", Host.refused().contains(PUSH_IMAGE));
        Host.tap("item_msg");
        assertEquals(SinglePushDetailActivity.class, Host.top().getClass());
        assertEquals("测试用户", ((TextView) Host.find("item_name")).getText().toString());
        Host.back();

        // Cancelling keeps the item; confirming removes the list and shows the empty text.
        Host.tap("action_call");
        Host.tap("取消");
        assertEquals(1, items("single_push_list"));
        Host.tap("action_call");
        Host.tap("确认");
        assertNull(Host.find("popup_message"));
        assertNull(Host.find("single_push_list"));
        assertTrue(Host.find("没有更多数据").isShown());
        assertFalse(Host.refused().stream().anyMatch(u -> !u.equals(PUSH_IMAGE)));
    }

    @Test
    public void courierStepWithoutACommaShowsAsItsStatus() {
        Activity activity = Host.launch(HomePageActivity.class);
        // A bare RecyclerView with a layout manager is enough for the adapter to create and bind a
        // holder directly.
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        CourierListAdapter adapter = new CourierListAdapter(new ArrayList<>(Arrays.asList(
                new CourierListBean("2024-05-01 10:00:00", "已签收"))));
        parent.setAdapter(adapter);
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        // A step whose text has no comma shows whole as the status, and the address line is left
        // empty.
        assertEquals("已签收", ((TextView) holder.getView(R.id.item_status_text)).getText().toString());
        assertEquals("", ((TextView) holder.getView(R.id.item_address)).getText().toString());
    }
}
