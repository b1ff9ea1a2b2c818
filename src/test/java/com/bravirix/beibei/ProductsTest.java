/*
 * Drives the product screens under Robolectric through the Host helper. Each test launches an
 * activity, taps views by their text or id, waits with settle, and then reads the product list
 * back from the RecyclerView adapter as ids or sale prices. Tests set login state on the
 * UserInfoHelper singleton before launching, either with a token issued for a phone number or with
 * the privacy flag. The failing helper switches the shared backend down around one action. The
 * helpers at the end read the list adapter, its load-more module and the texts of flow layouts.
 */
package com.bravirix.beibei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravirix.beibei.entity.ProductDetailBean;
import com.bravirix.beibei.entity.ProductDetailEntity;
import com.bravirix.beibei.host.Host;
import com.bravirix.beibei.module.home.HomePageActivity;
import com.bravirix.beibei.module.login.LoginActivity;
import com.bravirix.beibei.module.product.detail.ProductDetailActivity;
import com.bravirix.beibei.module.product.filter.ProductFilterActivity;
import com.bravirix.beibei.module.product.list.PointBuyListActivity;
import com.bravirix.beibei.module.product.list.ProductListActivity;
import com.bravirix.beibei.module.product.order.ConfirmOrderActivity;
import com.bravirix.beibei.module.product.search.SearchActivity;
import com.bravirix.beibei.services.UserInfoHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Issue 4: the 商品 tab, search, filter, points shop and product detail against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {

    /**
     * Runs once before any test so the backend already exists. The tests reach it again through
     * Host.backend() to issue tokens and to switch it down.
     */
    @BeforeClass
    public static void backend() {
        Host.backend();
    }

    /**
     * Runs after every test so that no screen left open by one test is still on top when the next
     * test calls Host.top().
     */
    @After
    public void close() {
        Host.closeAll();
    }

    /**
     * Every step acts on the same list, so each assertion depends on the category and the sort
     * left by the step before it.
     */
    @Test
    public void browseTabByCategorySortPagesEmptyRefreshAndDetail() {
        // Set before the launch so that HomePageActivity can be opened directly.
        UserInfoHelper.getInstance().setPrivacyIsShow(true);
        Host.launch(HomePageActivity.class);
        Host.tap("商品");
        // Lets the tab's first loads finish before the category list is read.
        Host.settle(1000);
        RecyclerView categories = (RecyclerView) Host.find("category_rv");
        assertEquals("全部商品", ((TextView) categories.getChildAt(0).findViewById(R.id.category_name_tv)).getText().toString());
        assertEquals(7, categories.getAdapter().getItemCount());

        Host.tap("家用电器");
        assertEquals(Arrays.asList("1026", "1027", "1028", "1029", "1030", "1031"), ids());
        // The first tap on 价格 sorts ascending and a second tap on the same header flips the order,
        // so 8900 comes first and then 69900 comes first.
        Host.tap("价格");
        assertEquals(Arrays.asList(8900, 15900, 19900, 29900, 39900, 69900), prices());
        Host.tap("价格");
        assertEquals(Arrays.asList(69900, 39900, 29900, 19900, 15900, 8900), prices());
        // Choosing 销量 between two taps on 价格 has to reset the toggle, so the next tap on 价格 starts
        // ascending again.
        Host.tap("销量");
        Host.tap("价格");
        assertEquals("another sort resets the price order to ascending", 8900, (int) prices().get(0));

        Host.tap("全部商品");
        Host.tap("新品");
        assertEquals("1045", ids().get(0));
        Host.tap("销量");
        assertEquals("1035", ids().get(0));
        // A page holds 10 items. Four scrolls ask for pages two to five: 10+10+10+10+5 = 45, and
        // the short fifth page sets the status to End.
        assertEquals(10, ids().size());
        for (int i = 0; i < 4; i++) Host.scroll("product_list_rv");
        assertEquals("the 45 goods of the shown categories, the points shop's left out", 45, ids().size());
        assertEquals(LoadMoreStatus.End, loadMore().getLoadMoreStatus());

        Host.scroll("category_rv");
        Host.tap("母婴玩具");
        // An empty category shows the empty-view text instead of items, and a pull to refresh
        // shows it again rather than clearing it.
        assertEquals("暂无数据", ((TextView) Host.find("content_tv")).getText().toString());
        Host.refresh("product_list_rv");
        assertEquals("暂无数据", ((TextView) Host.find("content_tv")).getText().toString());

        // The category row is scrolled before tapping because the later categories may be off
        // screen.
        Host.scroll("category_rv");
        Host.tap("服饰鞋包");
        assertEquals("the sort holds in another category", Arrays.asList("1045", "1044", "1043", "1042"), ids());
        // Tapping an item by its name opens the detail screen; the settle lets that screen load
        // its goods.
        Host.tap("防晒冰丝外套");
        Host.settle(500);
        assertEquals(ProductDetailActivity.class, Host.top().getClass());
        assertEquals("防晒冰丝外套", Host.text("product_name_tv"));
    }

    /**
     * An empty query only shows a toast. Each search, typed or tapped as a chip, opens
     * ProductListActivity and puts the word at the front of the history.
     */
    @Test
    public void searchShowsWordsSavesHistoryAndListsMatches() {
        Host.launch(SearchActivity.class);
        assertEquals(8, ((ViewGroup) Host.find("hot_search_key_fl")).getChildCount());
        assertNull("no history yet", Host.find("history_cl"));
        Host.enter("search_et");
        assertEquals("请输入搜索内容", String.valueOf(Host.newToast()));
        assertEquals(SearchActivity.class, Host.top().getClass());

        // The search is submitted from the keyboard's enter action, not from a button.
        Host.type("search_et", "耳机");
        Host.enter("search_et");
        Host.settle(500);
        assertEquals(ProductListActivity.class, Host.top().getClass());
        assertEquals(Arrays.asList("1006", "1007", "1008"), ids());

        // Each search is followed by a fresh launch of SearchActivity, so the history row is built
        // again from what was saved.
        Host.launch(SearchActivity.class);
        Host.tap("平板");
        Host.settle(500);
        assertEquals(Arrays.asList("1018", "1019"), ids());

        Host.launch(SearchActivity.class);
        // Newest first: 平板 was searched after 耳机.
        assertEquals(Arrays.asList("平板", "耳机"), words("history_fl"));
        Host.tap("耳机");  // the history's word comes before the hot one
        Host.settle(500);
        assertEquals(Arrays.asList("1006", "1007", "1008"), ids());

        Host.launch(SearchActivity.class);
        // Searching 耳机 again moves it to the front instead of adding a second copy.
        assertEquals(Arrays.asList("耳机", "平板"), words("history_fl"));
        Host.tap("delete_history_iv");
        assertNull(Host.find("history_cl"));
        // Relaunching shows that the cleared history was saved, not only hidden.
        Host.launch(SearchActivity.class);
        assertNull("the cleared history stays cleared", Host.find("history_cl"));
    }

    /**
     * Launching ProductListActivity with a keyword extra records that word in the history, so the
     * search screen is not needed to fill it.
     */
    @Test
    public void searchHistoryKeepsTheTenNewestWordsOnce() {
        // Worked case: a1 to a11 would give a11 down to a2 once the history is capped at ten. The
        // repeated a5 then moves to the front instead of showing twice, and a1, the oldest, is
        // gone.
        List<String> typed = Arrays.asList("a1", "a2", "a3", "a4", "a5", "a6", "a7", "a8", "a9", "a10", "a11", "a5");
        for (String w : typed) {
            Host.launch(new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("keyword", w));
        }
        Host.launch(SearchActivity.class);
        assertEquals(Arrays.asList("a5", "a11", "a10", "a9", "a8", "a7", "a6", "a4", "a3", "a2"), words("history_fl"));
    }

    @Test
    public void resultListPagesThenFiltersByWholeYuanAndMarksTheTab() {
        // The token is issued for one phone number so this test has a logged-in user of its own.
        UserInfoHelper.getInstance().setToken(Host.backend().tokenFor("13900000401"));
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("keyword", "手"));
        // The keyword 手 has 14 matches: a first page of 10, then a page of 4 that ends the list.
        assertEquals(10, ids().size());
        Host.scroll("product_list_rv");
        Host.settle(500);
        assertEquals("the second, short page ends the list", 14, ids().size());
        assertEquals(LoadMoreStatus.End, loadMore().getLoadMoreStatus());
        TextView filterTab = (TextView) Host.find("product_filter_tv");
        // The filter tab's text color shows whether a price range is in force: 0xFF333333 with no
        // range, 0xFFFD4C5C once one is applied.
        assertEquals(0xFF333333, filterTab.getCurrentTextColor());

        Host.tap("筛选");
        assertEquals(ProductFilterActivity.class, Host.top().getClass());
        // Bounds are typed in yuan and compared with sale prices held in cents, so 399 becomes
        // 39900 and 699 becomes 69900. Items priced exactly at either bound stay in the list.
        Host.type("lowest_price_et", "399");
        Host.type("highest_price_et", "699");
        Host.tap("确定");
        Host.settle(500);
        assertEquals(ProductListActivity.class, Host.top().getClass());
        assertEquals("399 and 699 yuan are 39900 and 69900 cents, both bounds kept",
                Arrays.asList("1003", "1005", "1015", "1029"), ids());
        assertEquals(0xFFFD4C5C, filterTab.getCurrentTextColor());
        // Sorting by price after filtering keeps the range, and two of the four items share 69900.
        Host.tap("价格");
        assertEquals("the range holds under a new sort", Arrays.asList(39900, 49900, 69900, 69900), prices());

        // Reopening the filter shows the bounds that were applied. 重置 followed by 确定 removes the
        // range, and the list starts again at one page of 10.
        Host.tap("筛选");
        assertEquals("399", Host.text("lowest_price_et"));
        assertEquals("699", Host.text("highest_price_et"));
        Host.tap("重置");
        Host.tap("确定");
        Host.settle(500);
        assertEquals(10, ids().size());
        assertEquals(0xFF333333, filterTab.getCurrentTextColor());
    }

    /**
     * Each failing() call makes one page load fail. Tapping load_more_load_fail_view then asks for
     * that same page again, so the counts that follow show that no page was skipped or doubled.
     */
    @Test
    public void aFailedPageIsAskedAgainAFailedRefreshEndsAndAPriceMayHaveCents() {
        UserInfoHelper.getInstance().setToken(Host.backend().tokenFor("13900000403"));
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("keyword", "手"));
        failing(() -> Host.scroll("product_list_rv"));
        Host.tap("load_more_load_fail_view");
        // 10 from the first page plus the 4 from the page asked for again.
        assertEquals(14, ids().size());
        Host.tap("筛选");
        // 399.5 becomes 39950 cents, which drops the item at 39900 (1005). 699.9 becomes 69990,
        // which still keeps both items at 69900.
        Host.type("lowest_price_et", "399.5");
        Host.type("highest_price_et", "699.9");
        Host.tap("确定");
        Host.settle(500);
        assertEquals("399.5 yuan is 39950 cents", Arrays.asList("1003", "1015", "1029"), ids());

        UserInfoHelper.getInstance().setPrivacyIsShow(true);
        Host.launch(HomePageActivity.class);
        Host.tap("商品");
        Host.settle(1000);
        // The tab's page two fails and is asked for again, then three more scrolls: 10, 20, 30,
        // 40, 45. The HashSet makes a repeated page show up as a smaller count.
        failing(() -> Host.scroll("product_list_rv"));
        Host.tap("load_more_load_fail_view");
        for (int i = 0; i < 3; i++) Host.scroll("product_list_rv");
        assertEquals("no page of the tab is skipped", 45, new HashSet<>(ids()).size());

        // The points shop is opened from its tile on the home tab.
        Host.tap("首页");
        Host.settle(1000);
        Host.tap("积分换购");
        Host.settle(500);
        failing(() -> Host.scroll("product_list_rv"));
        Host.tap("load_more_load_fail_view");
        // The points shop has 12 goods: 10 on the first page and 2 on the page asked for again.
        assertEquals(12, ids().size());
        ((RecyclerView) Host.find("product_list_rv")).scrollToPosition(0);
        // A failed refresh still has to end the pull; the layout goes back to None instead of
        // staying in its refreshing state.
        failing(() -> Host.refresh("product_list_rv"));
        assertEquals(RefreshState.None, ((SmartRefreshLayout) Host.find("smartRefreshLayout")).getState());
    }

    @Test
    public void pointsShopFromTheHomeTilePagesRefreshesAndOpensDetail() {
        UserInfoHelper.getInstance().setPrivacyIsShow(true);
        Host.launch(HomePageActivity.class);
        Host.settle(1000);
        Host.tap("积分换购");
        Host.settle(500);
        assertEquals(PointBuyListActivity.class, Host.top().getClass());
        assertEquals("积分换购", Host.text("toolbar_title"));
        // The points shop starts at id 1046 and has 12 goods, a page of 10 and then a page of 2
        // that ends the list.
        assertEquals(10, ids().size());
        assertEquals("1046", ids().get(0));
        Host.scroll("product_list_rv");
        Host.settle(500);
        assertEquals(12, ids().size());
        assertEquals(LoadMoreStatus.End, loadMore().getLoadMoreStatus());
        ((RecyclerView) Host.find("product_list_rv")).scrollToPosition(0);  // a pull starts at the top
        // A refresh drops the pages loaded so far and keeps only page one.
        Host.refresh("product_list_rv");
        assertEquals("a refresh starts again at page one", 10, ids().size());

        Host.tap("定制保温杯");
        Host.settle(500);
        assertEquals(ProductDetailActivity.class, Host.top().getClass());
        assertEquals("定制保温杯", Host.text("product_name_tv"));
        // Back returns to the list, where an item's buy_now_tv button also opens that item's
        // detail.
        Host.back();
        Host.tap("buy_now_tv");
        Host.settle(500);
        assertEquals(ProductDetailActivity.class, Host.top().getClass());
        assertEquals("定制保温杯", Host.text("product_name_tv"));
    }

    /**
     * Checks the texts the detail screen shows for goods 1001, then buying while logged out, a
     * goods without an award, buying while logged in, and an unknown id.
     */
    @Test
    public void detailShowsTheGoodsAndBuyOpensTheOrderAfterLogin() {
        openDetail("1001");
        assertEquals("the two carousel pictures", 2, ((Banner) Host.find("banner")).getRealCount());
        assertEquals("星耀5G智能手机 8+128G", Host.text("product_name_tv"));
        assertEquals("6.5英寸全面屏 5000mAh大电池", Host.text("product_type_tv"));
        // Both prices are shown with a ¥ sign and a thousands separator.
        assertEquals("¥1,299", Host.text("product_price_tv"));
        assertEquals("¥1,599", Host.text("product_origin_price_tv"));
        assertEquals("赠送：64", Host.text("gift_count_tv"));
        assertEquals("库存：87件", Host.text("inventory_tv"));
        assertEquals(Arrays.asList("新品", "包邮"), words("tag_fl"));
        // The two tabs swap their lists, and Host.find gives null for the list that is hidden.
        assertTrue(Host.find("detail_images_rv").isShown());
        assertNull(Host.find("notice_info_rv"));
        Host.tap("购买须知");
        assertTrue(Host.find("notice_info_rv").isShown());
        assertNull(Host.find("detail_images_rv"));
        Host.tap("图文详情");
        assertTrue(Host.find("detail_images_rv").isShown());

        // One tap on add raises the count to 2, but with no token the buy goes to LoginActivity
        // instead of the order.
        Host.tap("add_count_cl");
        Host.tap("立即购买");
        assertEquals("logged out, the order asks for a login", LoginActivity.class, Host.top().getClass());

        openDetail("1002");
        assertNull("no gift row without an award", Host.find("gift_cl"));

        // Once logged in, a fresh detail starts at 1, and two taps on add make 3.
        // ConfirmOrderActivity receives that count as productCount, along with the bean of goods
        // 1001.
        UserInfoHelper.getInstance().setToken(Host.backend().tokenFor("13900000402"));
        openDetail("1001");
        Host.tap("add_count_cl");
        Host.tap("add_count_cl");
        Host.tap("立即购买");
        Host.settle(500);
        assertEquals(ConfirmOrderActivity.class, Host.top().getClass());
        Intent intent = Host.top().getIntent();
        assertEquals(3, intent.getIntExtra("productCount", 0));
        assertEquals("1001", ((ProductDetailBean) intent.getSerializableExtra("productDetailBean")).getId());

        // An id the backend does not know only shows a toast.
        openDetail("9999");
        assertEquals("商品不存在", String.valueOf(Host.newToast()));
    }

    /**
     * The count never falls below 1. Pressing remove at 1, typing 0 or clearing the field each
     * gives 1, and add works from a typed value: 12 becomes 13.
     */
    @Test
    public void detailCountStaysAtLeastOne() {
        openDetail("1002");
        assertEquals("1", Host.text("count_et"));
        Host.tap("remove_count_cl");
        assertEquals("1", Host.text("count_et"));
        Host.tap("add_count_cl");
        Host.tap("add_count_cl");
        assertEquals("3", Host.text("count_et"));
        Host.tap("remove_count_cl");
        assertEquals("2", Host.text("count_et"));
        Host.type("count_et", "0");
        assertEquals("1", Host.text("count_et"));
        Host.type("count_et", "7");
        Host.type("count_et", "");
        assertEquals("1", Host.text("count_et"));
        Host.type("count_et", "12");
        Host.tap("add_count_cl");
        assertEquals("13", Host.text("count_et"));
    }

    /** Does it while the server is down. */
    private static void failing(Runnable r) {
        // The finally puts the backend back up even if the action throws, so one failed assertion
        // cannot leave later tests without a server.
        Host.backend().setDown(true);
        try {
            r.run();
        } finally {
            Host.backend().setDown(false);
        }
    }

    private static void openDetail(String id) {
        // The goods id is passed to ProductDetailActivity as the productId extra.
        Host.launch(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", id));
    }

    /** The texts of the items of a flow layout. */
    private static List<String> words(String id) {
        ViewGroup g = (ViewGroup) Host.find(id);
        List<String> out = new ArrayList<>();
        // Every child of the group has to be a TextView, or the cast throws.
        for (int i = 0; i < g.getChildCount(); i++) out.add(((TextView) g.getChildAt(i)).getText().toString());
        return out;
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<ProductDetailEntity, ?> adapter() {
        // The tab, search results and points shop all use the id product_list_rv, so these helpers
        // work on every product list.
        return (BaseQuickAdapter<ProductDetailEntity, ?>) ((RecyclerView) Host.find("product_list_rv")).getAdapter();
    }

    private static BaseLoadMoreModule loadMore() {
        // Gives the module whose status is End after the last, short page.
        return adapter().getLoadMoreModule();
    }

    private static List<String> ids() {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data in order, so the assertions compare sort orders directly.
        for (ProductDetailEntity e : adapter().getData()) out.add(e.getId());
        return out;
    }

    private static List<Integer> prices() {
        List<Integer> out = new ArrayList<>();
        // Sale prices are ints in cents, for example 8900 for 89 yuan.
        for (ProductDetailEntity e : adapter().getData()) out.add(e.getSalePrice());
        return out;
    }
}
