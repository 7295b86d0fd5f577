/*
 * Robolectric UI tests, built on AppTest and the stubserver State, drive the backpack (redeeming
 * an item to an address, listing one for sale) and the exchange market from purchase through proof
 * upload to the seller's confirmation. Small static helpers read RecyclerView rows by list id.
 * answer completes a start-for-result round trip: it opens the screen the caller started, lets a
 * lambda act on it, then feeds that screen's result back to the caller. Tests change State fields
 * directly (listing kstate, buyer, seller) to set up a case or to race the server, then check both
 * screen text and server state. Calling login again mid-test lets one trade be checked from the
 * buyer's side and then the seller's.
 */
package com.lannonex.hbuilderhello.mall.market;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lannonex.hbuilderhello.mall.AppTest;
import com.lannonex.hbuilderhello.mall.MyApplaction;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.activity.AddressListActivity;
import com.lannonex.hbuilderhello.mall.activity.BeiBaoActivity;
import com.lannonex.hbuilderhello.mall.activity.CardListActivity;
import com.lannonex.hbuilderhello.mall.activity.DHDetailActivity;
import com.lannonex.hbuilderhello.mall.activity.GMActivity;
import com.lannonex.hbuilderhello.mall.activity.JYActivity;
import com.lannonex.hbuilderhello.mall.activity.JYDetailActivity;
import com.lannonex.hbuilderhello.mall.activity.JyBuyActivity;
import com.lannonex.hbuilderhello.mall.activity.MeJyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

import stubserver.State;

/** The backpack (redeem, list for sale) and the exchange market. */
public class MarketTest extends AppTest {

    /** Row i of the list with this id. */
    static View row(Activity a, int list, int i) {
        // findViewByPosition only returns rows that are laid out, so this reads visible rows only.
        return ((RecyclerView) a.findViewById(list)).getLayoutManager().findViewByPosition(i);
    }

    static String rowText(Activity a, int list, int i, int id) {
        return ((TextView) row(a, list, i).findViewById(id)).getText().toString();
    }

    static int rows(Activity a, int list) {
        // Counts adapter items, laid out or not.
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    /** Opens the screen the caller started for a result, lets pick act on it and hands its result back. */
    <T extends Activity> void answer(Activity caller, Class<T> cls, Consumer<T> pick) {
        // Consumes the caller's next started-for-result intent, so a later answer call handles the
        // following start.
        ShadowActivity.IntentForResult req = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(cls.getName(), req.intent.getComponent().getClassName());
        T picker = open(cls, req.intent);
        pick.accept(picker);
        // The picked screen must have finished itself after setting its result.
        assertTrue(picker.isFinishing());
        // receiveResult delivers the picker's result code and intent to the caller's
        // onActivityResult; idling then runs anything that handler posted.
        shadowOf(caller).receiveResult(req.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    State.Item item(int user, String name) {
        // Null when the user holds no item of that name.
        return state.items.stream().filter(i -> i.userId == user && i.name.equals(name)).findFirst().orElse(null);
    }

    @Test
    public void backpackRedeemsAnItemToAPickedAddress() {
        login(USER1);
        BeiBaoActivity bag = open(BeiBaoActivity.class);
        // USER1 starts with two backpack items, the first held three times.
        assertEquals(2, rows(bag, R.id.m_list));
        assertEquals("兑换券 A", rowText(bag, R.id.m_list, 0, R.id.m_title));
        assertEquals("x3", rowText(bag, R.id.m_list, 0, R.id.m_number));
        click(row(bag, R.id.m_list, 0).findViewById(R.id.m_dh_btn));
        DHDetailActivity dh = follow(bag, DHDetailActivity.class);
        assertEquals("兑换券 A", text(dh, R.id.m_shop_name_tv));
        assertEquals("面值 10 元", text(dh, R.id.m_shop_spec_tv));
        // 30.0 agrees with the 10 face value shown above times the 3 held.
        assertEquals("30.0", text(dh, R.id.m_userOrderMoney_tv));

        click(dh, R.id.m_pay);
        // Paying before an address is chosen only toasts.
        assertEquals("请选择地址", toast());
        click(dh, R.id.m_address_rela);
        // The address list hands its first row back to the redemption screen.
        answer(dh, AddressListActivity.class, list -> click(row(list, R.id.m_address_list, 0)));
        assertEquals("张三", text(dh, R.id.m_name_tv));
        assertEquals("广东省广州市天河区天河路 1 号", text(dh, R.id.m_address_tv));
        click(dh, R.id.m_pay);
        await(dh::isFinishing);
        State.Redemption r = state.redemptions.get(0);
        // All three pieces are redeemed, so the held count drops to 0.
        assertEquals(3, r.number);
        assertTrue(r.address, r.address.endsWith("天河路 1 号"));
        assertEquals(0, item(1, "兑换券 A").number);

        bag = open(BeiBaoActivity.class);
        // Items with count 0 are not listed, so two rows become one.
        assertEquals(1, rows(bag, R.id.m_list));
        assertEquals("纪念徽章", rowText(bag, R.id.m_list, 0, R.id.m_title));
    }

    @Test
    public void backpackListsAnItemForSaleWithAnAlipayCard() {
        login(USER1);
        BeiBaoActivity bag = open(BeiBaoActivity.class);
        click(row(bag, R.id.m_list, 1).findViewById(R.id.m_gm_btn));
        GMActivity gm = follow(bag, GMActivity.class);
        // Quantity starts at 1.
        assertEquals("1", text(gm, R.id.m_tv_number));
        type(gm, R.id.m_price, "35.5");
        click(gm, R.id.btn_submit);
        assertEquals("请选择支付方式", toast());

        // the bank card is refused by the market
        click(gm, R.id.btn_pay);
        // Row 1 of the card list is the bank card; the server refuses it, not the screen.
        answer(gm, CardListActivity.class, cards -> click(row(cards, R.id.m_card_recy, 1)));
        click(gm, R.id.btn_submit);
        awaitToast("请选择支付宝或微信收款方式");
        click(gm, R.id.btn_pay);
        answer(gm, CardListActivity.class, cards -> {
            assertEquals("支付宝", rowText(cards, R.id.m_card_recy, 0, R.id.m_type_tv));
            click(row(cards, R.id.m_card_recy, 0));
        });
        // Choosing the Alipay card puts its holder's name in pay_type.
        assertEquals("张三", text(gm, R.id.pay_type));
        click(gm, R.id.btn_submit);
        await(gm::isFinishing);
        assertEquals("挂售成功", toast());
        // Index 0 is the fixture listing, so the new one is at index 1, tied to the Alipay card
        // and emptying the held count.
        State.Listing l = state.listings.get(1);
        assertEquals("纪念徽章", l.name);
        assertEquals(35.5, l.price, 0.001);
        assertEquals(1, l.number);
        assertEquals(state.cards.get(0).id, l.cardId);
        assertEquals(0, item(1, "纪念徽章").number);
    }

    /** MeJyActivity's tab (0 我卖的, 1 我买的), its first order opened. */
    JYDetailActivity myOrder(int tab, String status) {
        MeJyActivity me = open(MeJyActivity.class);
        ((ViewPager) me.findViewById(R.id.m_view_pager)).setCurrentItem(tab);
        settle();
        // getChildAt(tab) relies on the pager's children being in page order.
        RecyclerView list = ((ViewGroup) me.findViewById(R.id.m_view_pager)).getChildAt(tab).findViewById(R.id.m_list);
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals(status, ((TextView) first.findViewById(R.id.buy_tv)).getText().toString());
        click(first);
        return follow(me, JYDetailActivity.class);
    }

    @Test
    public void marketBuyPayWithAProofAndTheSellerConfirms() throws Exception {
        // The fixture's one listing, owned by USER2, who later confirms it as seller.
        State.Listing l = state.listings.get(0);
        login(USER1);
        JYActivity market = open(JYActivity.class);
        assertEquals(1, rows(market, R.id.m_list));
        assertEquals("兑换券 A", rowText(market, R.id.m_list, 0, R.id.m_title));
        // The market shows the price with two decimals.
        assertEquals("¥12.00", rowText(market, R.id.m_list, 0, R.id.m_price));
        click(row(market, R.id.m_list, 0).findViewById(R.id.buy_tv));
        JyBuyActivity buy = follow(market, JyBuyActivity.class);
        assertEquals("兑换券 A", text(buy, R.id.tv_shop_name));
        click(buy, R.id.btn_buy);
        await(buy::isFinishing);
        // The buy call sets the buyer on the server before the buy screen finishes and opens the
        // order detail.
        assertEquals(Integer.valueOf(1), l.buyerId);
        JYDetailActivity order = follow(buy, JYDetailActivity.class);
        assertEquals("买家待付款", text(order, R.id.tv_status));
        assertEquals("微信收款码", text(order, R.id.tv_pay_name));
        assertEquals("12.00", text(order, R.id.tv_money));

        // no proof yet
        click(order, R.id.m_pay);
        assertEquals("请上传支付凭证", toast());
        // With storage granted, the proof button opens the gallery instead of asking for
        // permission, unlike the last test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        click(order, R.id.m_me);
        ShadowActivity.IntentForResult gallery = shadowOf(order).getNextStartedActivityForResult();
        // Request code 3 and the picture library's selector activity are what the order screen
        // starts for a proof image.
        assertEquals(3, gallery.requestCode);
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", gallery.intent.getComponent().getClassName());
        // photo() supplies the picked image; the upload is done once the server's file map has an
        // entry.
        shadowOf(order).receiveResult(gallery.intent, Activity.RESULT_OK, photo());
        await(() -> !state.files.isEmpty());
        settle();
        click(order, R.id.m_pay);
        // Paying with a proof sets kpay to 1; the last segment of the certificate path is the key
        // of the uploaded file, whose bytes must equal the cached proof.png.
        await(() -> l.kpay == 1);
        assertArrayEquals(Files.readAllBytes(new File(MyApplaction.mContext.getCacheDir(), "proof.png").toPath()),
                state.files.get(l.certificate.substring(l.certificate.lastIndexOf('/') + 1)).data);
        settle();
        assertEquals("等待卖家发货", text(order, R.id.tv_status));

        // the seller confirms from 我的 → 我卖的
        login(USER2);
        // The seller sees the order as in trade under tab 0; confirming sets kstate to 2.
        order = myOrder(0, "交易中");
        assertEquals("买家已付款", text(order, R.id.tv_status));
        click(order, R.id.m_pay);
        await(() -> l.kstate == 2);
        settle();
        assertEquals("已发货", text(order, R.id.tv_status));
        // The buyer's count goes from 3 to 4 once the seller confirms.
        assertEquals(4, item(1, "兑换券 A").number);
        assertEquals(1, item(2, "兑换券 A").number);

        // the buyer sees it done under 我买的
        login(USER1);
        order = myOrder(1, "已完成");
        assertEquals("交易完成", text(order, R.id.tv_status));
    }

    @Test
    public void theMarketHidesOwnListingsAndRefusesOneAlreadyTaken() {
        login(USER2);
        // A user's own listing is hidden from the market.
        assertEquals(0, rows(open(JYActivity.class), R.id.m_list));
        // 我卖的 lists it; after a refused refresh the next one shows it in trade
        MeJyActivity me = open(MeJyActivity.class);
        RecyclerView sold = ((ViewGroup) me.findViewById(R.id.m_view_pager)).getChildAt(0).findViewById(R.id.m_list);
        // The first refresh is refused; only after kstate is set to 1 does the next refresh show
        // the listing as in trade, and kstate is put back for the purchase below.
        pullWhileDown(sold, false);
        state.listings.get(0).kstate = 1;
        pullDown(sold);
        assertEquals("交易中", ((TextView) sold.getLayoutManager().findViewByPosition(0).findViewById(R.id.buy_tv)).getText().toString());
        state.listings.get(0).kstate = 0;

        login(USER1);
        JYActivity market = open(JYActivity.class);
        click(row(market, R.id.m_list, 0).findViewById(R.id.buy_tv));
        JyBuyActivity buy = follow(market, JyBuyActivity.class);
        // The listing is taken after the buy screen opened, so the server refuses: a toast, the
        // screen stays, nothing starts and no buyer is recorded.
        state.listings.get(0).kstate = 1;
        click(buy, R.id.btn_buy);
        awaitToast("该商品已被购买");
        assertFalse(buy.isFinishing());
        assertNull(started(buy));
        assertNull(state.listings.get(0).buyerId);
        // the market still shows it until a refresh, also after a refused one
        RecyclerView list = market.findViewById(R.id.m_list);
        // The stale row survives a refused refresh; the next one drops the now-taken listing.
        pullWhileDown(list, false);
        pullDown(list);
        assertEquals(0, rows(market, R.id.m_list));
    }

    @Test
    public void theOrderShowsEachSideItsStepAndTheGalleryWaitsForPermission() {
        // user 1 sells the badge for an Alipay code; user 2 has bought it but not paid
        State.Listing l = state.listings.get(0);
        // Rewrites the fixture listing so user 1 sells to user 2, in trade, unpaid, on the first
        // card, which is Alipay.
        l.sellerId = 1;
        l.buyerId = 2;
        l.kstate = 1;
        l.cardId = state.cards.get(0).id;
        login(USER1);
        JYDetailActivity order = myOrder(0, "交易中");
        assertEquals("等待买家付款", text(order, R.id.tv_status));
        assertEquals("支付宝收款码", text(order, R.id.tv_pay_name));
        // The seller gets neither the pay button nor the proof button.
        assertEquals(View.GONE, order.findViewById(R.id.m_pay).getVisibility());
        assertEquals(View.GONE, order.findViewById(R.id.m_me).getVisibility());

        login(USER2);
        order = myOrder(1, "交易中");
        assertEquals(View.VISIBLE, order.findViewById(R.id.m_me).getVisibility());
        assertEquals("确认转账", text(order, R.id.m_pay));
        // storage not granted: the permission is asked for and the gallery does not open
        click(order, R.id.m_me);
        // Without storage granted, the proof button starts the system permission request, and
        // nothing is paid, so kpay stays 0.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(order).getNextStartedActivityForResult().intent.getAction());
        assertEquals(0, l.kpay);
    }
}
