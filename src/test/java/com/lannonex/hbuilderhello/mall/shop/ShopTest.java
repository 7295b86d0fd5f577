/*
 * Robolectric tests that drive the mall's shop screens against the `stubserver` `State` inherited
 * from `AppTest`. They cover the home tabs and goods grid, the category lists, search, goods
 * detail, the spec and quantity picker and the collected-goods list. Each test opens activities
 * with the intents the app itself starts, clicks views, and checks either the shown texts, colours
 * and icons or the records in `state` (`carts`, `favs`, `buyNow`, `searchKeys`). Tests about
 * paging first grow `state` with `addGoods` so that a list holds more than one page of 10. The
 * spec tests reach `ShopSpecActivity` through `specIntent`, so its extras are the ones the detail
 * screen's buttons put in.
 */
package com.lannonex.hbuilderhello.mall.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lannonex.hbuilderhello.mall.AppTest;
import com.lannonex.hbuilderhello.mall.MyApplaction;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.activity.ConfirmOrderActivity;
import com.lannonex.hbuilderhello.mall.activity.LoginActivity;
import com.lannonex.hbuilderhello.mall.activity.MainActivity;
import com.lannonex.hbuilderhello.mall.activity.SearchActivity;
import com.lannonex.hbuilderhello.mall.activity.ShopCollectListActivity;
import com.lannonex.hbuilderhello.mall.activity.ShopListActivityActivity;
import com.lannonex.hbuilderhello.mall.activity.ShopSpecActivity;
import com.lannonex.hbuilderhello.mall.activity.ShopingDetilActivity;
import com.lannonex.hbuilderhello.mall.bean.GoodDetailDataBean;
import com.lannonex.hbuilderhello.mall.fragment.ClassFragment;
import com.lannonex.hbuilderhello.mall.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.State;

/** The shop: home, categories, search, goods detail, spec and quantity, collected goods. */
public class ShopTest extends AppTest {

    // ---------------------------------------------------------------- flows

    @Test
    public void homeShowsTabsBannerAndPagedGoodsAndOpensADetail() {
        MainActivity main = launch();
        HomeFragment home = fragment(main, HomeFragment.class);
        SlidingTabLayout tabs = home.getView().findViewById(R.id.m_tab_view);
        List<String> titles = new ArrayList<>();
        // Reads each tab's title text in order, so the assertion below also checks the order of
        // the categories.
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(tabs.getTitleView(i).getText().toString());
        assertEquals(Arrays.asList("推荐", "数码", "服饰", "食品"), titles);

        View page = page(home);
        // The banner's page indicator reads "1/2", which shows that the home banner holds two
        // images.
        assertTrue(texts(page.findViewById(R.id.m_home_recy)).contains("1/2"));
        // The bottom grid binds a name and then a price for each good, so five goods give ten
        // texts.
        assertEquals(Arrays.asList("智能手机 X1", "¥1999.00", "蓝牙耳机 Pro", "¥299.00", "男士衬衫", "¥129.00", "坚果礼盒", "¥88.00",
                "明前绿茶 250g", "¥98.00"), texts(page.findViewById(R.id.m_home_bottom_recy)));

        // 数码 shows the goods of its children
        click((View) tabs.getTitleView(1).getParent());
        // The click above goes to the title's parent, the tab's container, rather than to the text
        // itself.
        settle();
        RecyclerView grid = page(home).findViewById(R.id.m_home_bottom_recy);
        // The goods of 数码 come from its child categories, phones and earphones, so four goods show
        // with no price filter applied by `names`.
        assertEquals(Arrays.asList("智能手机 X1", "蓝牙耳机 Pro", "入门手机 A2", "有线耳机"), names(grid));
        click(rowOf(find(grid, "入门手机 A2")));
        Intent detail = started(main);
        assertEquals(ShopingDetilActivity.class.getName(), detail.getComponent().getClassName());
        // The good id travels as a String extra, here "3" for 入门手机 A2.
        assertEquals("3", detail.getStringExtra("goodId"));

        // 推荐 with 17 goods: a page of 10, load more adds 7 (also after a refused try), then no
        // more; refresh restarts (also after a refused try)
        addGoods("11", 12);
        click((View) tabs.getTitleView(0).getParent());
        settle();
        grid = page(home).findViewById(R.id.m_home_bottom_recy);
        pullDown(grid);
        assertEquals(10, grid.getAdapter().getItemCount());
        pullWhileDown(grid, true);
        pullUp(grid);
        // A page of 10 plus the remaining 7 makes 17.
        assertEquals(17, grid.getAdapter().getItemCount());
        pullUp(grid);
        // No page is left after 17, so a further load leaves the count unchanged.
        assertEquals(17, grid.getAdapter().getItemCount());
        pullWhileDown(grid, false);
        pullDown(grid);
        // A refresh drops the loaded pages and shows only the first 10 again.
        assertEquals(10, grid.getAdapter().getItemCount());
    }

    @Test
    public void categoriesFollowTheTapAndOpenAPagedList() {
        MainActivity main = launch();
        // Taps the bottom tab whose text is 分类 through its parent, the clickable tab item.
        click((View) find(main.findViewById(R.id.m_tab), "分类").getParent());
        settle();
        View root = fragment(main, ClassFragment.class).getView();
        RecyclerView left = root.findViewById(R.id.m_class_left_recy), right = root.findViewById(R.id.m_class_right_recy);
        assertEquals(Arrays.asList("数码", "服饰", "食品"), texts(left));
        assertEquals(Arrays.asList("手机", "耳机"), texts(right));
        // The selected left row is drawn in #CE2620 and the others in #333333, as the checks after
        // the switch confirm.
        assertEquals(Color.parseColor("#CE2620"), color(left, "数码"));

        click(rowOf(find(left, "服饰")));
        settle();
        assertEquals(Arrays.asList("男装", "女装"), texts(right));
        assertEquals(Color.parseColor("#CE2620"), color(left, "服饰"));
        assertEquals(Color.parseColor("#333333"), color(left, "数码"));
        // the chosen one again: nothing changes
        click(rowOf(find(left, "服饰")));
        assertEquals(Arrays.asList("男装", "女装"), texts(right));
        assertEquals(Color.parseColor("#CE2620"), color(left, "服饰"));

        click(rowOf(find(right, "男装")));
        Intent list = started(main);
        assertEquals(ShopListActivityActivity.class.getName(), list.getComponent().getClassName());
        // Opens the list with the very intent the category screen started, so its title and catId
        // extras are the ones the app sent.
        ShopListActivityActivity a = open(ShopListActivityActivity.class, list);
        assertEquals("男装", text(a, R.id.m_title));
        RecyclerView grid = a.findViewById(R.id.m_shop_recy);
        assertEquals(Arrays.asList("男士衬衫", "¥129.00"), texts(grid));
        click(rowOf(find(grid, "男士衬衫")));
        assertEquals("4", started(a).getStringExtra("goodId"));

        // 12 more in 耳机: 10, then 14 after load more, also after a refused try
        addGoods("12", 12);
        a = open(ShopListActivityActivity.class, listIntent("耳机", "12"));
        grid = a.findViewById(R.id.m_shop_recy);
        assertEquals(10, grid.getAdapter().getItemCount());
        pullWhileDown(grid, true);
        pullUp(grid);
        assertEquals(14, grid.getAdapter().getItemCount());
        // Scrolls to index 13, the last of 14 rows, so the last added good, 加购商品11, is bound and
        // its text can be read.
        grid.scrollToPosition(13);
        settle();
        assertTrue(texts(grid).contains("加购商品11"));
        // a refused refresh, then one that starts again from the first page
        pullWhileDown(grid, false);
        pullDown(grid);
        assertEquals(10, grid.getAdapter().getItemCount());
    }

    @Test
    public void searchOpensFromTheHomeTopBarAndSavesTheTypedKey() {
        login(USER1);
        MainActivity main = launch();
        click(main, R.id.m_search_btn);
        Intent intent = started(main);
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity a = open(SearchActivity.class, intent);
        // The search screen lists the user's saved keys, which start as 手机 and 耳机.
        assertEquals(Arrays.asList("手机", "耳机"), texts(a.findViewById(R.id.m_seach_list)));

        type(a, R.id.m_seach_et, "  茶叶 ");
        enter(a);
        // The key is saved trimmed and placed first in the user's searchKeys.
        await(() -> "茶叶".equals(state.user(1).searchKeys.peekFirst()));
        // only spaces: the server's reason, nothing saved
        type(a, R.id.m_seach_et, "   ");
        enter(a);
        awaitToast("请输入搜索内容");
        // The list still holds three keys, so the blank entry added nothing.
        assertEquals(Arrays.asList("茶叶", "手机", "耳机"), state.user(1).searchKeys);

        // Reopening with the same intent shows that the new key is now first in the shown history
        // as well.
        a = open(SearchActivity.class, intent);
        assertEquals(Arrays.asList("茶叶", "手机", "耳机"), texts(a.findViewById(R.id.m_seach_list)));
    }

    @Test
    public void detailShowsTheGoodTogglesFollowingAndOpensTheSpecs() {
        login(USER1);
        ShopingDetilActivity a = open(ShopingDetilActivity.class, detailIntent("1"));
        assertEquals("智能手机 X1", text(a, R.id.m_good_name_tv));
        assertEquals("1999.00", text(a, R.id.m_shopPrice));
        assertEquals("2599.00", text(a, R.id.marketPrice_tv));
        // The monthly sales figure is 7 for this good.
        assertEquals("月销量7", text(a, R.id.m_number_tv));
        assertTrue(texts(a.findViewById(R.id.m_banner)).contains("1/3"));
        // The goods description is loaded into the WebView with loadDataWithBaseURL, so the test
        // reads that call's data through the Robolectric shadow.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.m_good_desc_web)).getLastLoadDataWithBaseURL().data.contains("智能手机 X1，品质之选。"));
        assertEquals(R.mipmap.icon_no_follow_btn, icon(a));

        click(a, R.id.m_follow_line);
        // Following is checked on the server side by waiting until good 1 is in user 1's favs.
        // After that, the icon is checked once the UI settles.
        await(() -> state.user(1).favs.contains(1));
        settle();
        assertEquals(R.mipmap.icon_follow_btn, icon(a));
        click(a, R.id.m_follow_line);
        await(() -> !state.user(1).favs.contains(1));
        settle();
        assertEquals(R.mipmap.icon_no_follow_btn, icon(a));

        click(a, R.id.m_add_shopCar_btn);
        Intent cart = started(a);
        assertEquals(ShopSpecActivity.class.getName(), cart.getComponent().getClassName());
        // The spec screen learns from the type extra whether it adds to the cart (0) or buys now
        // (1). It also receives the whole loaded detail as the serializable bean.
        assertEquals(0, cart.getIntExtra("type", -1));
        assertEquals(1, ((GoodDetailDataBean) cart.getSerializableExtra("bean")).getGoodsId());
        click(a, R.id.m_add_buy_btn);
        assertEquals(1, started(a).getIntExtra("type", -1));
    }

    @Test
    public void specPicksTheSkuStepsTheNumberAndAddsToTheCart() {
        login(USER1);
        ShopSpecActivity a = open(ShopSpecActivity.class, specIntent("1", R.id.m_add_shopCar_btn));
        // With nothing chosen, the screen shows the price range over all SKUs, the first SKU's
        // product number and stock, and a quantity of 1.
        assertSpec(a, "1999.00~2299.00", "SP001-1", "库存:10", "1");
        assertEquals(Arrays.asList("颜色", "黑色", "白色", "容量", "128G", "256G"), texts(a.findViewById(R.id.m_spec_list)));

        chip(a, "白色");
        chip(a, "256G");
        // White with 256G is SKU SP001-4, which has no stock. The quantity therefore drops to 0,
        // and confirming with 0 is refused.
        assertSpec(a, "2299.00", "SP001-4", "库存:0", "0");
        // A chosen chip's text turns white.
        assertEquals(Color.WHITE, ((TextView) find(a.findViewById(R.id.m_spec_list), "白色")).getCurrentTextColor());
        click(a, R.id.m_sure_btn);
        assertEquals("请选择购买数量", toast());

        chip(a, "128G");
        assertSpec(a, "1999.00", "SP001-3", "库存:8", "1");
        click(a, R.id.m_number_add_btn);
        click(a, R.id.m_number_add_btn);
        click(a, R.id.m_sure_btn);
        awaitToast("加入购物车");
        assertEquals(1, state.carts.size());
        State.CartLine line = state.carts.get(0);
        // The cart line is user 1, good 1, SKU 1003 (white 128G), and a quantity of 3: the
        // starting 1 plus two increments.
        assertEquals(Arrays.asList(1, 1, 1003, 3), Arrays.asList(line.userId, line.goodsId, line.skuId, line.num));
    }

    @Test
    public void specBuysNowAndOpensTheOrderConfirmation() {
        login(USER1);
        ShopSpecActivity a = open(ShopSpecActivity.class, specIntent("7", R.id.m_add_buy_btn));
        chip(a, "袋装");
        assertSpec(a, "98.00", "SP007-2", "库存:60", "1");
        click(a, R.id.m_number_add_btn);
        click(a, R.id.m_sure_btn);
        Intent[] next = new Intent[1];
        // `await` takes a lambda, which can only capture effectively final locals, so the started
        // intent is stored in a one-element array.
        await(() -> (next[0] = started(a)) != null);
        assertEquals(ConfirmOrderActivity.class.getName(), next[0].getComponent().getClassName());
        State.CartLine now = state.user(1).buyNow;
        // Buy-now stores one line on the user (good 7, SKU 7002, two items) instead of adding to
        // the shared carts.
        assertEquals(Arrays.asList(7, 7002, 2), Arrays.asList(now.goodsId, now.skuId, now.num));
        assertTrue(state.carts.isEmpty());
    }

    @Test
    public void collectedGoodsOpenFromTheMeTabAndPage() {
        login(USER1);
        MainActivity main = launch();
        // Opens the 我的 tab by clicking the tab item that contains that text.
        click((View) find(main.findViewById(R.id.m_tab), "我的").getParent());
        settle();
        click(rowOf(find(main.findViewById(R.id.m_recy), "我的收藏")));
        Intent intent = started(main);
        assertEquals(ShopCollectListActivity.class.getName(), intent.getComponent().getClassName());
        ShopCollectListActivity a = open(ShopCollectListActivity.class, intent);
        assertEquals("商品收藏", text(a, R.id.m_title));
        assertEquals(Arrays.asList("蓝牙耳机 Pro", "¥299.00"), texts(a.findViewById(R.id.m_order_recy)));

        // 13 followed: the newest first, 10 and then 3 more
        for (int id : addGoods("31", 12)) state.user(1).favs.add(id);
        a = open(ShopCollectListActivity.class, intent);
        RecyclerView list = a.findViewById(R.id.m_order_recy);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("加购商品11", texts(list).get(0));
        pagesAfterRefusals(list, 13, 10);
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void aGoodWithoutSpecsUsesItsOnlySkuAndTheNumberStaysWithinStock() {
        login(USER1);
        ShopSpecActivity a = open(ShopSpecActivity.class, specIntent("3", R.id.m_add_shopCar_btn));
        // A good with one SKU and no spec groups shows that SKU at once. Its range has the same
        // price at both ends.
        assertSpec(a, "799.00~799.00", "SP003-1", "库存:12", "1");
        click(a, R.id.m_number_jian_btn);
        click(a, R.id.m_number_jian_btn);
        // Two decrements from 1 end at 0, so the quantity never goes below 0.
        assertEquals("0", text(a, R.id.m_number_tv));
        type(a, R.id.m_number_tv, "12");
        click(a, R.id.m_number_add_btn);
        assertEquals("库存不足", toast());
        // Typing 12, the whole stock, is allowed, but incrementing past the stock is refused and
        // the text stays at 12.
        assertEquals("12", text(a, R.id.m_number_tv));
        click(a, R.id.m_sure_btn);
        awaitToast("加入购物车");
        // The only SKU of good 3 has id 3001.
        assertEquals(3001, state.carts.get(0).skuId);
        // an emptied number counts as 0 for the buttons
        type(a, R.id.m_number_tv, "");
        click(a, R.id.m_number_jian_btn);
        // A decrement on an empty field leaves it empty, while an increment treats it as 0 and
        // gives 1.
        assertEquals("", text(a, R.id.m_number_tv));
        click(a, R.id.m_number_add_btn);
        assertEquals("1", text(a, R.id.m_number_tv));

        // a typed number above what is left: the server refuses
        type(a, R.id.m_number_tv, "1");
        click(a, R.id.m_sure_btn);
        awaitToast("库存不足");
        // The cart already holds all 12 in stock, so adding 1 more is refused by the server and
        // the line stays at 12.
        assertEquals(12, state.carts.get(0).num);
    }

    @Test
    public void aGoodWithSpecsNeedsEveryGroupChosen() {
        login(USER1);
        ShopSpecActivity a = open(ShopSpecActivity.class, specIntent("1", R.id.m_add_buy_btn));
        chip(a, "黑色");
        // one group of two chosen: still the default range
        assertSpec(a, "1999.00~2299.00", "SP001-1", "库存:10", "1");
        click(a, R.id.m_sure_btn);
        awaitToast("请选择规格");
        assertNull(state.user(1).buyNow);
        chip(a, "256G");
        chip(a, "白色");
        // a later choice in a group replaces the earlier one
        assertSpec(a, "2299.00", "SP001-4", "库存:0", "0");
        // After 白色 is chosen, 黑色 goes back to the unchosen colour #333333.
        assertEquals(Color.parseColor("#333333"), ((TextView) find(a.findViewById(R.id.m_spec_list), "黑色")).getCurrentTextColor());
    }

    @Test
    public void detailAndListsHandleWhatTheServerHasNot() {
        // an unknown good: the reason, nothing shown
        ShopingDetilActivity d = open(ShopingDetilActivity.class, detailIntent("999"));
        assertEquals("商品不存在", toast());
        // The unknown good leaves the name empty after the toast.
        assertEquals("", text(d, R.id.m_good_name_tv));
        // a category without goods shows the empty view
        State.Category c = new State.Category();
        c.id = "33";
        c.name = "水果";
        c.parentId = "3";
        c.img = "";
        state.categories.add(c);
        ShopListActivityActivity a = open(ShopListActivityActivity.class, listIntent("水果", "33"));
        assertEquals(Arrays.asList("暂无数据"), texts(a.findViewById(R.id.m_shop_recy)));
        // logged out, a follow tap is sent to the login screen and nothing is followed
        d = open(ShopingDetilActivity.class, detailIntent("2"));
        assertEquals(R.mipmap.icon_no_follow_btn, icon(d));
        click(d, R.id.m_follow_line);
        settle();
        // The login screen's start is read from the application's shadow, not from the detail
        // activity's shadow.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(state.user(2).favs.contains(2));

        // the detail refused: follow, cart and buy wait for it and send nothing
        login(USER1);
        // The server is down only while the detail opens, so its load is refused. It is reset
        // right after, so the clicks below would reach the server if they were sent.
        state.down = "服务器维护中";
        d = open(ShopingDetilActivity.class, detailIntent("1"));
        state.down = null;
        click(d, R.id.m_follow_line);
        click(d, R.id.m_add_shopCar_btn);
        click(d, R.id.m_add_buy_btn);
        settle();
        assertFalse(state.user(1).favs.contains(1));
        // Neither the cart nor the buy button started a spec screen, because they need the loaded
        // detail.
        assertNull(started(d));
    }

    @Test
    public void specItemIdsMatchWholeAndACombinationWithoutASkuChoosesNone() {
        // item ids where one lies inside another (黑色 2, 白色 1, 128G 12, 256G 21), a third group,
        // and no 白色 256G
        Map<Integer, Integer> ids = Map.of(101, 2, 102, 1, 201, 12, 202, 21);
        State.Good g = state.good(1);
        for (State.SpecGroup sg : g.specs) for (State.SpecItem it : sg.items) it.id = ids.get(it.id);
        State.SpecGroup version = new State.SpecGroup();
        version.id = 5;
        version.name = "版本";
        State.SpecItem standard = new State.SpecItem();
        standard.id = 5;
        standard.name = "标准";
        standard.img = "";
        version.items.add(standard);
        g.specs.add(version);
        for (State.Sku k : g.skus) {
            // Each SKU's items are remapped the same way and given item 5 (标准) of the new third
            // group, so a SKU needs all three groups chosen.
            k.items.replaceAll(ids::get);
            k.items.add(5);
        }
        // Removes the fourth SKU, white 256G, so that combination has no SKU.
        g.skus.remove(3);
        login(USER1);
        ShopSpecActivity a = open(ShopSpecActivity.class, specIntent("1", R.id.m_add_shopCar_btn));
        chip(a, "白色");
        chip(a, "128G");
        chip(a, "标准");
        // White, 128G and 标准 match SKU SP001-3 by whole ids. A substring match could have hit 21
        // or 12 wrongly.
        assertSpec(a, "1999.00", "SP001-3", "库存:8", "1");
        chip(a, "256G");
        // Choosing 256G replaces 128G, which leaves white 256G with no SKU. Confirming is
        // therefore refused and the cart stays empty.
        click(a, R.id.m_sure_btn);
        awaitToast("请选择规格");
        assertTrue(state.carts.isEmpty());
    }

    // ---------------------------------------------------------------- helpers

    private MainActivity launch() {
        // Opens the activity that the package's launch intent points to, the same way the launcher
        // starts the app.
        return open(MainActivity.class, MyApplaction.mContext.getPackageManager().getLaunchIntentForPackage(MyApplaction.mContext.getPackageName()));
    }

    private static <F extends Fragment> F fragment(MainActivity main, Class<F> cls) {
        // Scans the activity's fragments for the first one of the given class. It fails the test
        // with an AssertionError when none is attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The home tab's page on show. */
    private static View page(HomeFragment home) {
        ViewPager pager = home.getView().findViewById(R.id.m_view_pager);
        // Looks up the pager's current item through its FragmentPagerAdapter and returns that
        // fragment's view.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }
    /** Item names of a goods grid (every other text is a price). */
    private static List<String> names(View grid) {
        List<String> out = new ArrayList<>();
        // Relies on the grid binding a price beginning with ¥ after each name, so dropping those
        // texts leaves the names.
        for (String s : texts(grid)) if (!s.startsWith("¥")) out.add(s);
        return out;
    }

    private static int color(View list, String text) {
        return ((TextView) find(list, text)).getCurrentTextColor();
    }

    private static int icon(Activity a) {
        // Reads, through Robolectric's drawable shadow, the resource id that the follow icon was
        // created from, so it can be compared with a mipmap id.
        return shadowOf(((ImageView) a.findViewById(R.id.m_follow_img)).getDrawable()).getCreatedFromResId();
    }

    private void chip(Activity a, String name) {
        // Clicks the row that holds the chip's text, then settles so the price, stock and quantity
        // are updated before they are read.
        click(rowOf(find(a.findViewById(R.id.m_spec_list), name)));
        settle();
    }

    private void assertSpec(Activity a, String price, String productNo, String stock, String number) {
        // Compares the four texts as one list, so a failure shows every value at once.
        assertEquals(Arrays.asList(price, productNo, stock, number), Arrays.asList(text(a, R.id.m_price_tv), text(a, R.id.m_productNo_tv),
                text(a, R.id.m_specStock_tv), text(a, R.id.m_number_tv)));
    }

    private void enter(Activity a) {
        // Sends only an ENTER key-down to the search field, which is enough to trigger the search
        // here.
        a.findViewById(R.id.m_seach_et).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static Intent detailIntent(String goodId) {
        return new Intent(MyApplaction.mContext, ShopingDetilActivity.class).putExtra("goodId", goodId);
    }

    private static Intent listIntent(String title, String catId) {
        return new Intent(MyApplaction.mContext, ShopListActivityActivity.class).putExtra("title", title).putExtra("catId", catId);
    }

    /** The intent the detail screen's cart or buy button starts for this good. */
    private Intent specIntent(String goodId, int button) {
        // Goes through the detail screen so the spec intent carries the type and bean the button
        // itself puts in.
        ShopingDetilActivity d = open(ShopingDetilActivity.class, detailIntent(goodId));
        click(d, button);
        return started(d);
    }

    /** Adds n recommended goods of a category (one SKU each, stock 5); returns their ids. */
    private List<Integer> addGoods(String catId, int n) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            State.Good g = new State.Good();
            // Ids start at 100 on every call, so n goods get 100 to 99+n. Each one's single SKU
            // gets id × 1000 + 1, e.g. 100001 for good 100.
            g.id = 100 + i;
            g.shopId = 1;
            g.catId = catId;
            g.name = "加购商品" + i;
            g.img = state.img("extra");
            g.recommended = true;
            State.Sku k = new State.Sku();
            k.id = g.id * 1000 + 1;
            // An empty item list means the SKU belongs to no spec group, like good 3's only SKU.
            k.items = new ArrayList<>();
            k.price = 10;
            k.stock = 5;
            g.skus.add(k);
            state.goods.add(g);
            ids.add(g.id);
        }
        return ids;
    }

}
