/*
 * Robolectric UI tests of the cart, order confirmation and payment, address management and the
 * my-orders pages, all driven through the app's activities and fragments against the stubserver
 * State. Helpers at the end seed State with cart lines, addresses and orders for user 1, find the
 * live ShopCarFragment or OrderListFragment, and read RecyclerView rows by scrolling to a position
 * and laying out first. Clicks through click and settle let server answers land before assertions.
 * Where two performClick calls come back to back with no settle between, the test checks that each
 * answer updates its own row. Flow tests come first, then the refusals and validation rules.
 */
package com.lannonex.hbuilderhello.mall.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lannonex.hbuilderhello.mall.AppTest;
import com.lannonex.hbuilderhello.mall.MyApplaction;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.activity.AddAddressActivity;
import com.lannonex.hbuilderhello.mall.activity.AddressListActivity;
import com.lannonex.hbuilderhello.mall.activity.ConfirmOrderActivity;
import com.lannonex.hbuilderhello.mall.activity.MainActivity;
import com.lannonex.hbuilderhello.mall.activity.MyOrderActivity;
import com.lannonex.hbuilderhello.mall.activity.SettingActivity;
import com.lannonex.hbuilderhello.mall.bean.AddressBean;
import com.lannonex.hbuilderhello.mall.fragment.OrderListFragment;
import com.lannonex.hbuilderhello.mall.fragment.ShopCarFragment;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.State;

/** Cart, confirm and pay, addresses and my orders, through the app's own screens. */
public class OrderTest extends AppTest {

    // ---------------------------------------------------------------- flows

    @Test
    public void cartChecksLinesShopsAndAllWithCountAndTotal() {
        // Lines a and b share the first shop, c sits in the second, and only a is checked, so the
        // count is 1 and the total is a's price, 1999.00.
        State.CartLine a = cart(1, 0, 1, true), b = cart(2, 0, 2, false), c = cart(4, 0, 1, false);
        View root = cartTab().getView();
        RecyclerView shops = root.findViewById(R.id.m_shopcar_recy);
        assertEquals("数码旗舰店", rowText(shops, 0, R.id.m_title_tv));
        assertEquals("生活优选店", rowText(shops, 1, R.id.m_title_tv));
        // The count label keeps a trailing space; the first total has two decimals, later ones
        // print as a plain double such as "2597.0".
        assertEquals("结算(1) ", text(root, R.id.m_jiesuan));
        assertEquals("1999.00", text(root, R.id.m_all_money));

        // checking the first shop's second line checks that shop and adds its own price × count
        click(row(inner(shops, 0), 1).findViewById(R.id.m_shop_item_check));
        settle();
        assertTrue(b.checked);
        assertEquals(R.mipmap.icon_car_check, icon(row(shops, 0).findViewById(R.id.m_shop_check_img)));
        assertEquals("结算(2) ", text(root, R.id.m_jiesuan));
        assertEquals("2597.0", text(root, R.id.m_all_money));

        // the whole second shop, then select-all off and on again
        click(row(shops, 1).findViewById(R.id.m_shop_check_img));
        settle();
        assertTrue(c.checked);
        assertEquals("结算(3) ", text(root, R.id.m_jiesuan));
        assertEquals("2726.0", text(root, R.id.m_all_money));
        assertEquals(R.mipmap.icon_check_all, icon(root.findViewById(R.id.m_check_all)));
        // Select-all from all-checked clears every line and the total becomes 0.0; a second tap
        // checks all again.
        click(root.findViewById(R.id.m_check_all));
        settle();
        assertFalse(a.checked || b.checked || c.checked);
        assertEquals("结算(0) ", text(root, R.id.m_jiesuan));
        assertEquals("0.0", text(root, R.id.m_all_money));
        click(root.findViewById(R.id.m_check_all));
        settle();
        assertTrue(a.checked && b.checked && c.checked);
        assertEquals(R.mipmap.icon_check_all, icon(root.findViewById(R.id.m_check_all)));

        // two lines tapped before the first answer: each answer flips its own line
        View checkA = row(inner(shops, 0), 0).findViewById(R.id.m_shop_item_check), checkB = row(inner(shops, 0), 1).findViewById(R.id.m_shop_item_check);
        checkA.performClick();
        checkB.performClick();
        settle();
        assertFalse(a.checked || b.checked);
        assertEquals(R.mipmap.icon_car_unchek, icon(row(inner(shops, 0), 0).findViewById(R.id.m_shop_item_check)));
        assertEquals(R.mipmap.icon_car_unchek, icon(row(inner(shops, 0), 1).findViewById(R.id.m_shop_item_check)));
        assertEquals("结算(1) ", text(root, R.id.m_jiesuan));

        // Checkout is started from the main activity that cartTab kept.
        click(root.findViewById(R.id.m_jiesuan));
        assertEquals(ConfirmOrderActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void cartLineSlidesToItsDeleteAndEditModeDeletesTheChecked() {
        State.CartLine a = cart(1, 0, 1, true), b = cart(2, 0, 2, true), c = cart(4, 0, 1, true);
        View root = cartTab().getView();
        RecyclerView shops = root.findViewById(R.id.m_shopcar_recy);

        // swipe the first shop's second line left: its delete shows, tapping it removes that line
        assertEquals("男士衬衫", rowText(inner(shops, 1), 0, R.id.m_shop_name_tv));
        RecyclerView first = inner(shops, 0);
        View line = row(first, 1);
        // The swipe must scroll the line by exactly the width of its delete button.
        swipeLeft(first, line);
        assertEquals(line.findViewById(R.id.tv_msg_remind_delete).getWidth(), line.getScrollX());
        // Deleting b leaves one line in each shop.
        click(line.findViewById(R.id.tv_msg_remind_delete));
        settle();
        assertFalse(state.carts.contains(b));
        assertEquals(1, first.getAdapter().getItemCount());
        assertEquals(1, inner(shops, 1).getAdapter().getItemCount());

        // edit mode: with nothing checked the server refuses; then delete the one checked line
        click(root.findViewById(R.id.m_tight_btn));
        assertEquals("删除", text(root, R.id.m_jiesuan));
        // a and c are checked, so select-all clears both and the delete that follows is refused by
        // the server with a toast.
        click(root.findViewById(R.id.m_check_all));
        settle();
        assertEquals("删除", text(root, R.id.m_jiesuan));
        click(root.findViewById(R.id.m_jiesuan));
        awaitToast("请选择商品");
        assertEquals(2, state.carts.size());
        // With only c checked, delete removes it and its shop, leaving a alone; leaving edit mode
        // restores the checkout label.
        click(row(inner(shops, 1), 0).findViewById(R.id.m_shop_item_check));
        settle();
        click(root.findViewById(R.id.m_jiesuan));
        settle();
        assertEquals(List.of(a), state.carts);
        assertEquals(1, shops.getAdapter().getItemCount());
        assertEquals("删除", text(root, R.id.m_jiesuan));
        click(root.findViewById(R.id.m_tight_btn));
        assertEquals("结算", text(root, R.id.m_jiesuan));
    }

    @Test
    public void confirmPicksAnAddressAndPaysWithAlipayWhichAnswersUnpaid() {
        // Two checked lines in different shops, one piece of goods 1 and two of goods 6, plus an
        // unchecked line that must stay in the cart.
        cart(1, 0, 1, true);
        cart(6, 0, 2, true);
        State.CartLine left = cart(8, 0, 1, false);
        // A second, non-default address for user 1; the default one is shown first.
        address(1, "王五", "20201", false);
        login(USER1);
        ConfirmOrderActivity a = open(ConfirmOrderActivity.class);
        assertEquals("共3件 小计：", text(a, R.id.m_goodsTotalNum_tv));
        // 2175.00 is 1999 + 2 × 88 across the 3 pieces.
        assertEquals("￥2175.00", text(a, R.id.m_goodsTotalMoney_tv));
        assertEquals("2175.00", text(a, R.id.m_userOrderMoney_tv));
        assertEquals("张三", text(a, R.id.m_name_tv));
        assertEquals("广东省广州市天河区天河路 1 号", text(a, R.id.m_address_tv));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.m_shop_recy)).getAdapter().getItemCount());

        // the address row asks the address list for a result; picking 王五 comes back
        click(a, R.id.m_address_rela);
        // The address row starts the list for a result; picking row 1 finishes the list, and
        // receiveResult hands its result back.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        AddressListActivity list = open(AddressListActivity.class, pick.intent);
        click(row(list.findViewById(R.id.m_address_list), 1));
        assertTrue(list.isFinishing());
        shadowOf(a).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("王五", text(a, R.id.m_name_tv));
        assertEquals("浙江省宁波市海曙区路 3 号", text(a, R.id.m_address_tv));

        // no pay type chosen yet
        click(a, R.id.m_pay);
        // Paying with no pay type chosen only toasts; tapping the first type shows its check mark.
        assertEquals("请选择支付方式", toast());
        RecyclerView types = a.findViewById(R.id.pay_type);
        click(row(types, 0));
        assertEquals(View.VISIBLE, row(types, 0).findViewById(R.id.m_pay_cehek).getVisibility());
        click(a, R.id.m_pay);
        // Payment reports failure, yet the orders exist: two unpaid (-2) orders, one per shop,
        // sharing one pkey and the picked address, and the checked lines have left the cart.
        awaitToast("支付失败");
        List<State.Order> mine = orders(1, -2);
        assertEquals(2, mine.size());
        assertTrue(mine.get(0).address.startsWith("王五") && mine.get(0).pkey.equals(mine.get(1).pkey));
        assertEquals(List.of(left), state.carts);

        // the order waits under my orders, 待付款
        OrderListFragment unpaid = orderTab(open(MyOrderActivity.class, myOrders(1)));
        assertEquals(2, list(unpaid).getAdapter().getItemCount());
    }

    @Test
    public void addressesListAddEditDeleteAndPick() {
        login(USER1);
        MainActivity main = open(MainActivity.class);
        tab(main, "我的");
        // The same address list is reachable from the 我的 tab row and from settings.
        click(rowOf(find(main.findViewById(android.R.id.content), "收货地址")));
        assertEquals(AddressListActivity.class.getName(), started(main).getComponent().getClassName());
        click(main, R.id.m_setting_tv);
        SettingActivity setting = open(SettingActivity.class, started(main));
        click(setting, R.id.m_address_btn);
        AddressListActivity list = open(AddressListActivity.class, started(setting));
        // User 1 starts with one address.
        assertEquals(1, list(list).getAdapter().getItemCount());

        click(list, R.id.m_add_address);
        AddAddressActivity add = open(AddAddressActivity.class, started(list));
        assertEquals("新增地址", text(add, R.id.m_title));
        type(add, R.id.m_name_tv, "王五");
        type(add, R.id.m_phone_tv, "1390000000");
        type(add, R.id.m_userAddress, "西湖路 3 号");
        click(add, R.id.m_commit_btn);
        // A ten-digit phone is refused on the screen before anything is sent.
        assertEquals("请输入正确的手机号", toast());
        type(add, R.id.m_phone_tv, "13900000003");
        click(add, R.id.m_address_rela);
        // The area picker shows three dialogs in turn; items 1, 0 and 0 give area id 20101 and the
        // province, city and district text.
        pickArea(1);
        pickArea(0);
        pickArea(0);
        assertEquals("浙江省杭州市西湖区", text(add, R.id.m_area_tv));
        // The switch makes the new address default; after saving it comes first in State and the
        // old one loses the default flag.
        click(add, R.id.m_Switch_btn);
        click(add, R.id.m_commit_btn);
        await(add::isFinishing);
        List<State.Address> mine = state.addressesOf(state.user(1));
        assertEquals("王五", mine.get(0).name);
        assertEquals("20101", mine.get(0).areaId);
        assertTrue(mine.get(0).isDefault && !mine.get(1).isDefault);

        // reopened, the new default comes first; edit the other one
        list = open(AddressListActivity.class);
        RecyclerView rv = list(list);
        assertEquals("王五", rowText(rv, 0, R.id.m_name_tv));
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.m_default_tv).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.m_default_tv).getVisibility());
        click(row(rv, 1).findViewById(R.id.m_bianji_line));
        AddAddressActivity edit = open(AddAddressActivity.class, started(list));
        // Editing opens the form prefilled; renaming leaves the default flag as it was.
        assertEquals("编辑地址", text(edit, R.id.m_title));
        assertEquals("张三", text(edit, R.id.m_name_tv));
        type(edit, R.id.m_name_tv, "张三丰");
        click(edit, R.id.m_commit_btn);
        await(edit::isFinishing);
        assertEquals("张三丰", mine.get(1).name);
        assertFalse(mine.get(1).isDefault);

        // delete 王五 and then 赵六 before the first answer is handled: both rows leave; then
        // picking returns the address with result code 10
        address(1, "赵六", "20201", false);
        list = open(AddressListActivity.class);
        rv = list(list);
        View first = row(rv, 0).findViewById(R.id.tv_msg_remind_delete), third = row(rv, 2).findViewById(R.id.tv_msg_remind_delete);
        first.performClick();
        // The first delete's answer has reached the server but not the screen when the third row's
        // delete is tapped; once both answers are handled both rows must be gone.
        awaitServer(() -> state.addressesOf(state.user(1)).size() == 2);
        third.performClick();
        settle();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("张三丰", rowText(rv, 0, R.id.m_name_tv));
        assertEquals(List.of(mine.get(1)), state.addressesOf(state.user(1)));
        list = open(AddressListActivity.class);
        // Picking from a list not opened for a result still sets result code 10 with the
        // AddressBean under "bean".
        click(row(list(list), 0));
        assertEquals(10, shadowOf(list).getResultCode());
        assertEquals("张三丰", ((AddressBean) shadowOf(list).getResultIntent().getSerializableExtra("bean")).getUserName());
    }

    @Test
    public void myOrdersCancelReceivePayAndReview() {
        // Two unpaid orders and one waiting for review; state.orders at index 0 is the fixture
        // order that waits for receipt.
        State.Order first = order(-2, 2), second = order(-2, 7), review = order(2, 4);
        State.Order onItsWay = state.orders.get(0);
        login(USER1);
        MainActivity main = open(MainActivity.class);
        tab(main, "我的");
        click(rowOf(find(main.findViewById(android.R.id.content), "待付款")));
        Intent in = started(main);
        // The unpaid row opens my orders with select 1, the pager index of the waitPay page.
        assertEquals(1, in.getIntExtra("select", -1));
        MyOrderActivity a = open(MyOrderActivity.class, in);
        RecyclerView rv = list(orderTab(a));
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("待支付", rowText(rv, 0, R.id.m_order_type_tv));

        // 去支付: the Alipay stand-in answers unpaid, the order stays; then cancel the other
        click(row(rv, 0).findViewById(R.id.m_pay_btn));
        settle();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(-2, second.status);
        // a WeChat pay result reaches every order page on the bus: only the page on show, where
        // pay was tapped, drops its row, not 全部 beside it
        ((ViewPager) a.findViewById(R.id.m_view_pager)).setCurrentItem(0);
        settle();
        ((ViewPager) a.findViewById(R.id.m_view_pager)).setCurrentItem(1);
        settle();
        RecyclerView all = list(page(a, ""));
        assertEquals(4, all.getAdapter().getItemCount());
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // errCode 0 is a WeChat success; only the page on show drops the row it paid, while the
        // all page keeps 4.
        LiveEventBus.get("pay").post(paid);
        settle();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(4, all.getAdapter().getItemCount());
        // Cancelling the remaining row hides first, not second.
        click(row(rv, 0).findViewById(R.id.m_canse_btn));
        settle();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertTrue(first.hidden && !second.hidden);

        // 待收货: confirm receipt; 待评价: 评价 is not open yet
        ((ViewPager) a.findViewById(R.id.m_view_pager)).setCurrentItem(3);
        settle();
        rv = list(orderTab(a));
        assertEquals(1, rv.getAdapter().getItemCount());
        click(row(rv, 0).findViewById(R.id.m_receive_btn));
        settle();
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(2, onItsWay.status);
        ((ViewPager) a.findViewById(R.id.m_view_pager)).setCurrentItem(4);
        settle();
        rv = list(orderTab(a));
        assertEquals(2, rv.getAdapter().getItemCount());
        click(row(rv, 1).findViewById(R.id.m_appraise_btn));
        assertEquals("此功能未开放", toast());
        assertEquals(2, review.status);
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void confirmNeedsCheckedGoodsAndAnAddress() {
        cart(1, 0, 1, false);
        login(USER1);
        open(ConfirmOrderActivity.class);
        // A cart with no checked line is refused as soon as confirmation opens.
        assertEquals("请选择要结算的商品", toast());

        state.carts.get(0).checked = true;
        // With every user 1 address removed, pay is refused on the screen and no unpaid order is
        // created.
        state.addresses.removeIf(x -> x.userId == 1);
        ConfirmOrderActivity a = open(ConfirmOrderActivity.class);
        assertEquals("共1件 小计：", text(a, R.id.m_goodsTotalNum_tv));
        click(a, R.id.m_pay);
        assertEquals("请选择收货地址", toast());
        assertTrue(state.orders.stream().noneMatch(o -> o.status == -2));
    }

    @Test
    public void addressFormChecksEachFieldBeforeSending() {
        login(USER1);
        Intent in = new Intent(MyApplaction.mContext, AddAddressActivity.class).putExtra("type", 0);
        AddAddressActivity a = open(AddAddressActivity.class, in);
        // Each step fills the fields up to the one it leaves empty and expects that field's toast;
        // the form never finishes, so no address is added.
        String[][] steps = {{"", "", "", "请输入姓名"}, {"王五", "", "", "请输入手机号"},
                {"王五", "13900000003", "", "请输入详细地址"}};
        for (String[] s : steps) {
            type(a, R.id.m_name_tv, s[0]);
            type(a, R.id.m_phone_tv, s[1]);
            type(a, R.id.m_userAddress, s[2]);
            click(a, R.id.m_commit_btn);
            assertEquals(s[3], toast());
        }
        assertFalse(a.isFinishing());
        assertEquals(1, state.addressesOf(state.user(1)).size());
    }

    @Test
    public void orderListsPageByTenAndShowEachStatusWithItsButtons() {
        // 11 unpaid orders, one finished and one status 0, plus the fixture order of user 1, make
        // 14 in all.
        for (int i = 0; i < 11; i++) order(-2, 3);
        State.Order done = order(-1, 5);
        order(0, 6);
        login(USER1);
        MyOrderActivity a = open(MyOrderActivity.class, myOrders(0));
        RecyclerView rv = list(orderTab(a));
        // The first page holds 10; newest first, so row 0 is the status 0 order with a cancel
        // button and row 1 the finished one with a delete button.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("待发货", rowText(rv, 0, R.id.m_order_type_tv));
        assertNotNull(row(rv, 0).findViewById(R.id.m_canse_btn));
        assertEquals("已完成", rowText(rv, 1, R.id.m_order_type_tv));
        assertEquals("删除订单", rowText(rv, 1, R.id.m_delete_btn));
        // A second page brings the count to 14; scrolling to the end after the last page loads
        // nothing more.
        pullWhileDown(rv, true);
        pullUp(rv);
        assertEquals(14, rv.getAdapter().getItemCount());
        rv.scrollBy(0, 100000);
        settle();
        assertEquals(14, rv.getAdapter().getItemCount());

        // a finished order is deleted from the list
        rv.scrollToPosition(0);
        // Deleting the finished order hides it on the server and drops the row, 13 left.
        click(row(rv, 1).findViewById(R.id.m_delete_btn));
        settle();
        assertEquals(13, rv.getAdapter().getItemCount());
        assertTrue(done.hidden);
        // a refused refresh, then one that starts again from the first page
        pullWhileDown(rv, false);
        pullDown(rv);
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- helpers

    private State.CartLine cart(int goods, int sku, int num, boolean checked) {
        // A cart line of user 1, its sku picked by index in the good's sku list.
        State.CartLine c = new State.CartLine(state.nextId(), 1, goods, state.good(goods).skus.get(sku).id, num);
        c.checked = checked;
        state.carts.add(c);
        return c;
    }

    /**
     * Seeded addresses share the same phone and detail and differ in name, area and default flag.
     */
    private State.Address address(int user, String name, String area, boolean isDefault) {
        State.Address a = new State.Address();
        a.id = state.nextId();
        a.userId = user;
        a.name = name;
        a.phone = "13900000003";
        a.areaId = area;
        a.detail = "路 3 号";
        a.isDefault = isDefault;
        state.addresses.add(a);
        return a;
    }

    /** An order of user 1 for one piece of a good's first sku. */
    private State.Order order(int status, int goods) {
        State.Good g = state.good(goods);
        State.Order o = new State.Order();
        o.id = state.nextId();
        o.userId = 1;
        o.shopId = g.shopId;
        o.status = status;
        // "P" plus the id gives each seeded order its own pkey, unlike confirmation, which gives
        // every order of one checkout the same pkey.
        o.pkey = "P" + o.id;
        o.time = "2024-01-01 10:00:00";
        o.address = "张三";
        State.OrderLine l = new State.OrderLine();
        l.goodsId = goods;
        l.skuId = g.skus.get(0).id;
        l.num = 1;
        l.name = g.name;
        l.img = g.img;
        l.specs = "";
        l.price = g.skus.get(0).price;
        o.lines.add(l);
        state.orders.add(o);
        return o;
    }

    private List<State.Order> orders(int user, int status) {
        return state.orders.stream().filter(o -> o.userId == user && o.status == status).collect(Collectors.toList());
    }

    private Intent myOrders(int select) {
        return new Intent(MyApplaction.mContext, MyOrderActivity.class).putExtra("select", select);
    }

    /**
     * Set by cartTab so tests can check what the main activity started.
     */
    private MainActivity main;

    /** Logs in, starts the app and opens the cart tab. */
    private ShopCarFragment cartTab() {
        login(USER1);
        main = open(MainActivity.class);
        tab(main, "购物车");
        // The cart fragment is found by type among the manager's fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCarFragment) return (ShopCarFragment) f;
        }
        throw new AssertionError("no cart tab");
    }

    private void tab(MainActivity main, String name) {
        // The tab label's parent is the view that takes the click.
        click((View) find(main.findViewById(R.id.m_tab), name).getParent());
        settle();
    }

    /** The order list page the pager shows. */
    private OrderListFragment orderTab(MyOrderActivity a) {
        int current = ((ViewPager) a.findViewById(R.id.m_view_pager)).getCurrentItem();
        // Pager index 0 to 5 maps to the type argument of each page; the visible-hint assertion
        // ensures the page returned is the one on show.
        OrderListFragment f = page(a, new String[]{"", "waitPay", "waitDelive", "waitReceive", "waitAppraise", "finish"}[current]);
        assertTrue(f.getUserVisibleHint());
        return f;
    }

    /** The live order list page of this type. */
    private static OrderListFragment page(MyOrderActivity a, String type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Pages whose view is null are skipped, so only a laid-out page is returned.
            if (f instanceof OrderListFragment && f.getView() != null && f.getArguments().getString("type").equals(type)) {
                return (OrderListFragment) f;
            }
        }
        throw new AssertionError("no order page");
    }

    private static RecyclerView list(OrderListFragment f) {
        return f.getView().findViewById(R.id.m_order_recy);
    }

    private static RecyclerView list(AddressListActivity a) {
        return a.findViewById(R.id.m_address_list);
    }

    /** Lets answers arrive, then lays the screen out (and lets animations finish). */
    private void layout() {
        settle();
        // Advancing the clock 300 ms lets animations run to their end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private View row(RecyclerView rv, int pos) {
        // Scrolling and laying out first ensures a view holder exists at pos.
        rv.scrollToPosition(pos);
        layout();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private RecyclerView inner(RecyclerView shops, int pos) {
        return row(shops, pos).findViewById(R.id.m_shop_car_item_list);
    }

    private String rowText(RecyclerView rv, int pos, int id) {
        return ((TextView) row(rv, pos).findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int icon(ImageView v) {
        // Compares the drawable by the resource id it was created from.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private void pickArea(int index) {
        // Settles first so the dialog opened by the previous step is the latest one.
        settle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
        settle();
    }

    private void swipeLeft(RecyclerView rv, View line) {
        layout();
        // Starts 20 px inside the line's right edge at its vertical middle; the events are 10 ms
        // apart: down, a short 40 px move, then a 400 px move, and up.
        float y = line.getTop() + line.getHeight() / 2f, x = line.getWidth() - 20;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {x, x - 40, x - 400, x - 400};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], xs[i], y, 0);
            rv.dispatchTouchEvent(e);
            e.recycle();
        }
        layout();
    }
}
