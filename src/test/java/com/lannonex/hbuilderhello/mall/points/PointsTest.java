/*
 * Checks the points hub itself. The tests cover opening the hub from the main screen, the trade
 * tab after a recreate with its title sizes at xxhdpi, and the silver-to-gold exchange less the 5%
 * fee. They also cover paged ledger lists, the paged buy list with taking an order, the publish
 * form's live totals and limits, and the decimal limiters on number fields. Each test seeds State,
 * logs in, taps through the UI and then asserts widget text and the server-side State. rowText and
 * sellOrder are static so PointsOrderTest can reuse them.
 */
package com.lannonex.hbuilderhello.mall.points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;

import com.lannonex.hbuilderhello.mall.AppTest;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.activity.DuiHuanActivity;
import com.lannonex.hbuilderhello.mall.activity.IntegralActivity;
import com.lannonex.hbuilderhello.mall.activity.IntegralDetailListActivity;
import com.lannonex.hbuilderhello.mall.activity.MainActivity;
import com.lannonex.hbuilderhello.mall.fragment.TransactionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.State;

public class PointsTest extends AppTest {

    /**
     * getChildAt counts laid-out child views, not adapter positions, so the row must be on screen,
     * and the view under id must be a TextView.
     */
    static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void hubOpensFromTheMeTabWithFourTabs() {
        login(USER1);
        MainActivity main = open(MainActivity.class);
        // The hub is reached through the 我的 tab of the main screen and its points entry.
        tap(main.findViewById(R.id.m_tab), "我的");
        click(main, R.id.m_my_integral);
        IntegralActivity hub = follow(main, IntegralActivity.class);
        View bar = hub.findViewById(R.id.m_tab);
        for (String t : new String[]{"积分", "交易", "生态", "我的"}) assertNotNull(t, find(bar, t));
        assertEquals("积分", text(hub, R.id.m_title));
        assertEquals("100", text(hub, R.id.member_balance_a_tv));
        assertEquals("1000", text(hub, R.id.member_balance_b_tv));
        assertEquals("手续费:5%", text(hub, R.id.cost_c_config_tv));
        tap(bar, "交易");
        // Only the 积分 and 生态 tabs set a title; 交易 leaves it empty.
        assertEquals("", text(hub, R.id.m_title));
        tap(bar, "生态");
        assertEquals("生态", text(hub, R.id.m_title));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void theTradeTabShowsItsPagesAfterARecreateAndSizesItsTitles() {
        // One open order of USER1 is seeded before the hub opens.
        sellOrder(state, USER1, 45, 3);
        login(USER1);
        ActivityController<IntegralActivity> c = Robolectric.buildActivity(IntegralActivity.class).setup();
        settle();
        // Round 0 checks a fresh hub and round 1 the same hub after a recreate; both must show the
        // order pages once 交易 and 订单 are tapped again.
        for (int round = 0; round < 2; round++) {
            if (round == 1) {
                c.recreate(); // as on a configuration change
                settle();
            }
            tap(c.get().findViewById(R.id.m_tab), "交易");
            tap(c.get().findViewById(R.id.m_tab), "订单");
            List<String> shown = texts(c.get().getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("测试用户二") && shown.contains("挂卖中"));
        }
        // each title is drawn at 7sp or 5sp: 21 or 15 pixels at this density
        SlidingTabLayout titles = null;
        // Only the TransactionFragment whose view is on screen is taken; if none is, titles stays
        // null and the loop below throws.
        for (Fragment f : c.get().getSupportFragmentManager().getFragments())
            if (f instanceof TransactionFragment && f.getView().isShown()) titles = f.getView().findViewById(R.id.m_tab);
        for (int i = 0; i < titles.getTabCount(); i++) {
            float px = titles.getTitleView(i).getTextSize();
            assertTrue(String.valueOf(px), px == 21f || px == 15f);
        }
    }

    @Test
    public void exchangeConvertsLessTheFeeAndTheHubReloads() {
        login(USER1);
        IntegralActivity hub = open(IntegralActivity.class);
        click(hub, R.id.m_duihuan_line);
        DuiHuanActivity ex = follow(hub, DuiHuanActivity.class);
        assertEquals("100", text(ex, R.id.m_yin_number));
        assertEquals("1银钻=1金钻", text(ex, R.id.m_huilv));
        click(ex, R.id.m_add_tv);
        assertEquals("请输入转换数量", toast());
        type(ex, R.id.m_num_et, "150");
        // 150 less the 5% fee is 150 × 0.95 = 142.5, worked out as the number is typed and before
        // any balance check.
        assertEquals("142.5", text(ex, R.id.m_shiji));
        click(ex, R.id.m_add_tv);
        // 150 is more than the 100 silver held.
        awaitToast("银钻不足");
        type(ex, R.id.m_num_et, "100");
        assertEquals("100", text(ex, R.id.m_num_et));
        // 100 × 0.95 = 95.0.
        assertEquals("95.0", text(ex, R.id.m_shiji));
        click(ex, R.id.m_add_tv);
        awaitToast("兑换成功");
        assertTrue(ex.isFinishing());
        State.User u = state.userByPhone(USER1);
        assertEquals(0, u.coins[0], 0.001);
        // All 100 silver is spent and 95 gold is added to the 1000.
        assertEquals(1095, u.coins[1], 0.001);
        // The hub's gold text changes to 1095 without any tap, so the hub reloads after the
        // exchange.
        await(() -> text(hub, R.id.member_balance_b_tv).equals("1095"));
        assertEquals("0", text(hub, R.id.member_balance_a_tv));
    }

    @Test
    public void ledgerRowsOpenTheirTypePaged() {
        State.User u = state.userByPhone(USER1);
        // Twelve silver credits of 1 to 12 and one gold debit, so the two ledgers differ in size.
        for (int i = 1; i <= 12; i++) state.credit(u, 0, i, "收入" + i);
        state.credit(u, 1, -5, "金钻支出");
        login(USER1);
        IntegralActivity hub = open(IntegralActivity.class);
        click(hub, R.id.m_yin_line);
        IntegralDetailListActivity list = follow(hub, IntegralDetailListActivity.class);
        assertEquals("银钻", text(list, R.id.m_title));
        RecyclerView rows = list.findViewById(R.id.m_list);
        assertEquals(10, rows.getAdapter().getItemCount());
        // The list is newest first, so the last credit, 12, heads it.
        assertEquals("收入12", rowText(rows, 0, R.id.c_remark));
        assertEquals("+12", rowText(rows, 0, R.id.c_amount));
        pullWhileDown(rows, true);
        // Loading more brings in the other 2 of the 12.
        pullUp(rows);
        assertEquals(12, rows.getAdapter().getItemCount());
        rows.scrollBy(0, 100000);
        settle();
        // Scrolling to the end with nothing left loads no more rows.
        assertEquals(12, rows.getAdapter().getItemCount());
        pullWhileDown(rows, false);
        pullDown(rows);
        // A refresh goes back to the first page of 10.
        assertEquals(10, rows.getAdapter().getItemCount());

        click(hub, R.id.m_jin_line);
        IntegralDetailListActivity gold = follow(hub, IntegralDetailListActivity.class);
        RecyclerView g = gold.findViewById(R.id.m_list);
        assertEquals(1, g.getAdapter().getItemCount());
        assertEquals("-5", rowText(g, 0, R.id.c_amount));
        click(hub, R.id.m_rongyu_rela);
        Intent honour = started(hub);
        // The 荣誉能量 entry starts a page with type 5 and its title as extras.
        assertEquals(5, honour.getIntExtra("type", 0));
        assertEquals("荣誉能量", honour.getStringExtra("title"));
    }

    /** A sell order of seller, open (flag 0), as the server keeps it. */
    static State.SellOrder sellOrder(State state, String seller, double sellAmount, double price) {
        State.SellOrder o = new State.SellOrder();
        o.id = state.nextId();
        o.sellerId = state.userByPhone(seller).id;
        o.sellAmount = sellAmount;
        // amount is the gross and sellAmount is 90% of it, so 45 gives 50.
        o.amount = sellAmount / 0.9;
        o.price = price;
        o.time = "2024-01-01 10:00:00";
        state.sellOrders.add(o);
        return o;
    }

    @Test
    public void buyListPagesAndTakesAnOrder() {
        // Eleven orders of USER2 selling 10 to 20, 165 in all, one more than the first page holds.
        for (int i = 0; i < 11; i++) sellOrder(state, USER2, 10 + i, 3);
        State.SellOrder newest = state.sellOrders.get(state.sellOrders.size() - 1);
        login(USER1);
        IntegralActivity hub = open(IntegralActivity.class);
        tap(hub.findViewById(R.id.m_tab), "交易");
        RecyclerView rows = hub.findViewById(R.id.m_buy_list);
        assertEquals("255", text(hub, R.id.m_onsale_tv));
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals("测试用户二", rowText(rows, 0, R.id.c_nickname));
        assertEquals("单价：¥3.00", rowText(rows, 0, R.id.c_price));
        // 12 rows in all at 10 per page.
        pagesAfterRefusals(rows, 12, 10);
        rows.scrollToPosition(0);
        settle();
        click(rows.getChildAt(0));
        Intent detail = started(hub);
        // The newest order is at the top, and tapping its row passes its id to the detail page.
        assertEquals(newest.id, detail.getIntExtra("id", 0));

        click(rows.getChildAt(0).findViewById(R.id.m_buy));
        awaitToast("下单成功，请尽快付款并上传凭证");
        // Taking an order sets flag 3 and the buyer id.
        assertEquals(3, newest.flag);
        assertEquals(Integer.valueOf(state.userByPhone(USER1).id), newest.buyerId);
        click(rows.getChildAt(0).findViewById(R.id.m_buy));
        // Buying the same row again is refused because the order is no longer open.
        awaitToast("该挂单已被购买或已撤销");
    }

    @Test
    public void sellOrderFollowsTypedQuantityAndPrice() {
        login(USER1);
        IntegralActivity hub = open(IntegralActivity.class);
        tap(hub.findViewById(R.id.m_tab), "交易");
        // a number typed before the trading rules have come is not worked out
        View publish = find(hub.findViewById(R.id.m_tab), "发布");
        (publish.isClickable() ? publish : (View) publish.getParent()).performClick();
        type(hub, R.id.m_number_et, "100");
        settle();
        assertEquals("0", text(hub, R.id.m_shiji_number_tv));
        assertEquals("挂单交易时间为：00:00-23:59，可以交易", text(hub, R.id.m_time_tv));
        assertEquals("1000", text(hub, R.id.m_money_tv));
        assertEquals("90%", text(hub, R.id.m_config_tv));
        assertEquals("当前均价:2.00，最低价：1.00，最高价：10.00", text(hub, R.id.m_xitong_price_tv));
        assertEquals("每笔挂单扣除荣誉能量1个  最大挂卖数量为500个", text(hub, R.id.m_deductionenergy_number));

        type(hub, R.id.m_price_et, "3");
        // A price typed before any number is refused and cleared.
        assertEquals("请输入挂卖数量", toast());
        assertEquals("", text(hub, R.id.m_price_et));
        type(hub, R.id.m_number_et, "600");
        // 600 is over the 500 limit in the rules.
        assertEquals("最大挂卖数量为500个", toast());
        type(hub, R.id.m_number_et, "100");
        // 100 at the 90% rate gives 90.0 actually sold.
        assertEquals("90.0", text(hub, R.id.m_shiji_number_tv));
        type(hub, R.id.m_price_et, "20");
        click(hub, R.id.m_push_tv);
        awaitToast("挂卖价格须在1.00-10.00之间");
        type(hub, R.id.m_price_et, "2.5");
        // The total is the sold part times the price: 90 × 2.5 = 225.0.
        assertEquals("225.0", text(hub, R.id.m_All_price));
        // the total follows a changed number
        type(hub, R.id.m_number_et, "200");
        // 200 × 0.9 × 2.5 = 450.0.
        assertEquals("450.0", text(hub, R.id.m_All_price));
        type(hub, R.id.m_number_et, "100");
        assertEquals("225.0", text(hub, R.id.m_All_price));
        click(hub, R.id.m_push_tv);
        awaitToast("挂卖成功");
        State.SellOrder o = state.sellOrders.get(state.sellOrders.size() - 1);
        State.User u = state.userByPhone(USER1);
        assertEquals(u.id, o.sellerId);
        assertEquals(90, o.sellAmount, 0.001);
        assertEquals(100, o.amount, 0.001);
        assertEquals(2.5, o.price, 0.001);
        // The full number of 100 comes out of the 1000 gold, and honour energy drops to 9 after
        // the one taken per order.
        assertEquals(900, u.coins[1], 0.001);
        assertEquals(9, u.coins[4], 0.001);
        await(() -> text(hub, R.id.m_money_tv).equals("900"));
        // After publishing, the form is reset.
        assertEquals("", text(hub, R.id.m_number_et));
        assertEquals("0", text(hub, R.id.m_All_price));
    }

    @Test
    public void decimalLimitersDropOnlyDigitsPastTheAllowedPlaces() {
        login(USER1);
        IntegralActivity hub = open(IntegralActivity.class);
        click(hub, R.id.m_duihuan_line);
        DuiHuanActivity ex = follow(hub, DuiHuanActivity.class);
        type(ex, R.id.m_num_et, ".");
        // A lone point becomes 0., and the result stays 0.
        assertEquals("0.", text(ex, R.id.m_num_et));
        assertEquals("0", text(ex, R.id.m_shiji));
        type(ex, R.id.m_num_et, "12.3456");
        // The exchange keeps two decimal places: 12.34 × 0.95 = 11.723, shown as 11.72.
        assertEquals("12.34", text(ex, R.id.m_num_et));
        assertEquals("11.72", text(ex, R.id.m_shiji));

        tap(hub.findViewById(R.id.m_tab), "交易");
        tap(hub.findViewById(R.id.m_tab), "发布");
        type(hub, R.id.m_number_et, "12.345678");
        // The number field keeps four decimal places: 12.3456 × 0.9 = 11.11104, shown as 11.111.
        assertEquals("12.3456", text(hub, R.id.m_number_et));
        assertEquals("11.111", text(hub, R.id.m_shiji_number_tv));
        type(hub, R.id.m_price_et, "100");
        assertEquals("100", text(hub, R.id.m_price_et));
        type(hub, R.id.m_price_et, "12.555");
        // Prices keep two places by dropping the rest, so 12.555 becomes 12.55, while a whole 100
        // is kept as typed.
        assertEquals("12.55", text(hub, R.id.m_price_et));
        type(hub, R.id.m_number_et, ".");
        assertEquals("0.", text(hub, R.id.m_number_et));
        assertEquals("0", text(hub, R.id.m_shiji_number_tv));
    }
}
