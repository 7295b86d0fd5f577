/*
 * Drives the points hub through Robolectric against the stub server's State and covers the order
 * flow between two users and the 我的 tab. In the order flow a buyer takes an open sell order and
 * uploads a payment picture, and the seller then confirms. Other tests have a seller cancel with a
 * reason and appeal a taken order, and check the profile, real-name check, paged referrals and
 * payout cards. Each test seeds State directly, logs in, taps through the screens and checks both
 * widget text and the State fields the server changed. The helpers hub, detail, orders and pick
 * are shared by the tests, and pick writes its images into the TemporaryFolder rule.
 */
package com.lannonex.hbuilderhello.mall.points;

import static com.lannonex.hbuilderhello.mall.points.PointsTest.rowText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannonex.hbuilderhello.mall.AppTest;
import com.lannonex.hbuilderhello.mall.MyApplaction;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.activity.AddCardActivity;
import com.lannonex.hbuilderhello.mall.activity.CardListActivity;
import com.lannonex.hbuilderhello.mall.activity.IntegralActivity;
import com.lannonex.hbuilderhello.mall.activity.IntegralOrderDetailActivity;
import com.lannonex.hbuilderhello.mall.activity.RealnameActivity;
import com.lannonex.hbuilderhello.mall.activity.RelationShipActivity;
import com.lannonex.hbuilderhello.mall.activity.ShenSuActivity;
import com.lannonex.hbuilderhello.mall.bean.CardBean;
import com.lannonex.hbuilderhello.mall.fragment.UserBuyItemFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import stubserver.State;

/** The points orders between two users, and the 我的 tab. */
public class PointsOrderTest extends AppTest {
    /**
     * Holds the PNG files that pick writes; JUnit creates the folder before each test and removes
     * it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Opens the hub and the given tab (and sub tabs) as the user taps them. */
    IntegralActivity hub(String... tabs) {
        IntegralActivity hub = open(IntegralActivity.class);
        // Each name is tapped in the order given, so a sub tab such as 订单 must come after the tab
        // that holds it.
        for (String t : tabs) tap(hub.findViewById(R.id.m_tab), t);
        return hub;
    }

    /**
     * Opens the order page directly by its id extra, without going through any list.
     */
    IntegralOrderDetailActivity detail(int id) {
        Intent i = new Intent(MyApplaction.mContext, IntegralOrderDetailActivity.class).putExtra("id", id);
        return open(IntegralOrderDetailActivity.class, i);
    }

    /** The list of the 订单 sub tab for this type (1 挂卖订单, 2 买入订单). */
    static RecyclerView orders(IntegralActivity hub, int type) {
        return orders(hub.getSupportFragmentManager(), type);
    }

    /** Looks through the pages nested in each fragment's own manager too. */
    static RecyclerView orders(FragmentManager fm, int type) {
        // Searches depth first, so a match among a fragment's own children is returned before
        // later siblings are looked at; returns null when no list of that type is attached.
        for (Fragment f : fm.getFragments()) {
            // getArguments and getView are used unchecked, so a matching fragment must have both.
            if (f instanceof UserBuyItemFragment && f.getArguments().getInt("type") == type) return f.getView().findViewById(R.id.m_user_buy_list);
            RecyclerView nested = orders(f.getChildFragmentManager(), type);
            if (nested != null) return nested;
        }
        return null;
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both give false, and an id missing from the
     * layout throws.
     */
    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A small real picture, picked in the gallery that the tapped slot opens. */
    File pick(Activity a, View slot, String name) throws Exception {
        File f = tmp.newFile(name + ".png");
        // A real 8×8 PNG is written so that the bytes the app uploads can be compared with this
        // file later.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        // Storage access is granted first so that the tapped slot opens the gallery straight away
        // instead of asking.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Thread.sleep(850); // the picker ignores a second open within 800 ms
        click(slot);
        // The gallery is whatever intent the slot started; if nothing was started the test fails
        // here.
        Intent gallery = started(a);
        assertNotNull("gallery not opened", gallery);
        LocalMedia m = new LocalMedia();
        m.setRealPath(f.getPath());
        // Answers that intent with RESULT_OK and the file wrapped as the picker's own result, so
        // the activity handles it as a real pick.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
        settle();
        return f;
    }

    @Test
    public void buyerUploadsProofAndSellerConfirms() throws Exception {
        // Kept so its flag can be checked as the server moves it: 4 once the proof is in and 5
        // once the seller confirms.
        State.SellOrder o = state.sellOrders.get(0);
        login(USER1);
        IntegralActivity hub = hub("交易");
        RecyclerView rows = hub.findViewById(R.id.m_buy_list);
        click(rows.getChildAt(0));
        IntegralOrderDetailActivity d = follow(hub, IntegralOrderDetailActivity.class);
        assertEquals("100", text(d, R.id.c_amount));
        assertEquals("¥2.00", text(d, R.id.c_price));
        // 180.0 is 90 × 2.00 rather than 100 × 2.00, the same 90% share the publish form works
        // out.
        assertEquals("180.0", text(d, R.id.m_all_price));
        assertEquals("挂卖中", text(d, R.id.flag));
        assertEquals("测试用户二", text(d, R.id.memberName));
        assertFalse(shown(d, R.id.m_cancel_tv));
        click(d, R.id.m_buy_tv);
        awaitToast("下单成功，请尽快付款并上传凭证");
        await(() -> text(d, R.id.flag).equals("待付款"));
        assertFalse(shown(d, R.id.m_buy_tv));
        assertTrue(shown(d, R.id.is_buy_show));
        assertEquals(USER1, text(d, R.id.buyPhone));

        click(d, R.id.updata_btn);
        Dialog up = ShadowDialog.getLatestDialog();
        // Confirming with no picture is refused before any upload happens.
        click(up.findViewById(R.id.m_sure_btn));
        assertEquals("请选择照片", toast());
        File proof = pick(d, up.findViewById(R.id.m_select_pic), "proof");
        click(up.findViewById(R.id.m_sure_btn));
        awaitToast("凭证已上传，等待卖家确认");
        await(() -> !up.isShowing());
        assertEquals(4, o.flag);
        // The server stores the upload under the last path segment of the order's payment URL, and
        // its bytes must equal the picked file.
        assertArrayEquals(Files.readAllBytes(proof.toPath()), state.files.get(o.payment.substring(o.payment.lastIndexOf('/') + 1)).data);
        await(() -> text(d, R.id.flag).equals("待确认"));
        assertTrue(shown(d, R.id.orderPayment_line));
        assertFalse(shown(d, R.id.updata_btn));

        // The seller now sees the same order from the sell side.
        login(USER2);
        IntegralActivity seller = hub("交易", "订单");
        RecyclerView mine = orders(seller, 1);
        // Sell-side rows show the amount as a negative number.
        assertEquals("-100", rowText(mine, 0, R.id.c_amount));
        assertEquals("待确认", rowText(mine, 0, R.id.c_flag));
        click(mine.getChildAt(0));
        IntegralOrderDetailActivity sd = follow(seller, IntegralOrderDetailActivity.class);
        assertTrue(shown(sd, R.id.shensu_btn));
        click(sd, R.id.m_commti_tv);
        awaitToast("确认成功，金钻已转给买家");
        assertEquals(5, o.flag);
        // The buyer's gold starts at the 1000 the hub shows, so 1090 means 90 went across.
        assertEquals(1090, state.userByPhone(USER1).coins[1], 0.001);
        await(() -> text(sd, R.id.flag).equals("已完成"));
        assertFalse(shown(sd, R.id.m_commti_tv));
    }

    @Test
    public void sellerCancelsWithAReasonAndAppeals() {
        State.SellOrder open = state.sellOrders.get(0);
        // A second order, already taken by USER1 with flag 3, is used for the appeal.
        State.SellOrder taken = PointsTest.sellOrder(state, USER2, 45, 3);
        taken.flag = 3;
        taken.buyerId = state.userByPhone(USER1).id;
        State.User seller = state.userByPhone(USER2);
        // The gold before the cancel is kept to check the refund.
        double gold = seller.coins[1];
        login(USER2);
        IntegralOrderDetailActivity d = detail(open.id);
        assertTrue(shown(d, R.id.m_cancel_tv));
        assertFalse(shown(d, R.id.m_buy_tv));
        click(d, R.id.m_cancel_tv);
        Dialog why = ShadowDialog.getLatestDialog();
        click(why.findViewById(R.id.cancel_btn));
        assertEquals("请输入取消原因", toast());
        ((TextView) why.findViewById(R.id.m_et)).setText("价格有误");
        click(why.findViewById(R.id.cancel_btn));
        awaitToast("取消成功");
        assertEquals(2, open.flag);
        assertEquals("价格有误", open.remark);
        // The cancelled order's amount of 100 comes back to the seller's gold.
        assertEquals(gold + 100, seller.coins[1], 0.01);
        await(() -> text(d, R.id.flag).equals("已撤销"));
        assertFalse(why.isShowing());

        IntegralOrderDetailActivity t = detail(taken.id);
        click(t, R.id.shensu_btn);
        ShenSuActivity s = follow(t, ShenSuActivity.class);
        // Title and content are each required, and they are checked in that order.
        click(s, R.id.m_tijiao_tv);
        assertEquals("请输入申诉标题", toast());
        type(s, R.id.m_et, "未收到款");
        click(s, R.id.m_tijiao_tv);
        assertEquals("请输入申诉内容", toast());
        type(s, R.id.m_count_et, "买家一直未付款");
        click(s, R.id.m_tijiao_tv);
        awaitToast("申诉已提交");
        // A sent appeal closes the page and sets the order's flag to 6.
        assertTrue(s.isFinishing());
        assertEquals(6, taken.flag);
        assertEquals("未收到款", taken.appealTitle);

        login(USER1);
        IntegralActivity buyer = hub("交易", "订单", "买入订单");
        RecyclerView bought = orders(buyer, 2);
        // Only the taken order shows under 买入订单, with a positive amount for the buyer.
        assertEquals(1, bought.getAdapter().getItemCount());
        assertEquals("+45", rowText(bought, 0, R.id.c_amount));
        assertEquals("申诉中", rowText(bought, 0, R.id.c_flag));
        // a refused refresh, then one that shows the order settled
        pullWhileDown(bought, false);
        // The server state changes before the next pull, so a refresh that succeeds must show 已完成.
        taken.flag = 5;
        pullDown(bought);
        assertEquals("已完成", rowText(bought, 0, R.id.c_flag));
    }

    @Test
    public void myTabShowsTheProfileAndVerifiesRealName() throws Exception {
        login(USER1);
        IntegralActivity hub = hub("我的");
        assertEquals("测试用户一", text(hub, R.id.m_user_name_tv));
        assertEquals(USER1, text(hub, R.id.m_user_zh_tv));
        assertEquals("会员等级：vip2", text(hub, R.id.m_one_tv));
        assertEquals("星级达人：1", text(hub, R.id.m_member_tv));
        assertTrue(text(hub, R.id.m_version_tv).startsWith("version  "));
        // The 我的 tab leaves the hub title empty.
        assertEquals("", text(hub, R.id.m_title));
        // USER1 is already verified, so the tap only shows a toast and starts nothing.
        click(hub, R.id.m_isrealname_rela);
        awaitToast("审核通过");
        assertEquals(null, started(hub));

        login(USER2);
        IntegralActivity hub2 = hub("我的");
        click(hub2, R.id.m_isrealname_rela);
        // For USER2 the status check answers later, so the test waits until the real-name page has
        // been started.
        await(() -> shadowOf(hub2).peekNextStartedActivity() != null);
        RealnameActivity r = follow(hub2, RealnameActivity.class);
        // Each empty requirement is refused in turn: name, ID number, front picture, then back
        // picture.
        click(r, R.id.m_add_tv);
        assertEquals("请输入真实姓名", toast());
        type(r, R.id.m_user_name_et, "李四");
        click(r, R.id.m_add_tv);
        assertEquals("请输入证件号码", toast());
        type(r, R.id.m_user_zj_et, "12345");
        click(r, R.id.m_add_tv);
        assertEquals("请上传身份证正面", toast());
        pick(r, r.findViewById(R.id.m_card_z_rela), "front");
        click(r, R.id.m_add_tv);
        assertEquals("请上传身份证反面", toast());
        pick(r, r.findViewById(R.id.m_card_f_rela), "back");
        pick(r, r.findViewById(R.id.m_card_sc_rela), "hand");
        click(r, R.id.m_add_tv);
        // Even with all three pictures present, the five-digit number is refused for its format.
        awaitToast("身份证号格式错误");
        type(r, R.id.m_user_zj_et, "11010119900101567X");
        click(r, R.id.m_add_tv);
        awaitToast("提交成功，等待审核");
        State.User u = state.userByPhone(USER2);
        // verified 2 is the pending state, which the hub then reports as 审核中.
        assertEquals(2, u.verified);
        assertEquals("李四", u.realName);
        // Each picture's URL points at the stub's /files/ path, so all three were uploaded.
        assertTrue(u.imgFront.contains("/files/") && u.imgBack.contains("/files/") && u.imgHand.contains("/files/"));
        click(hub2, R.id.m_isrealname_rela);
        awaitToast("审核中");
    }

    @Test
    public void referralsArePaged() {
        State.User me = state.userByPhone(USER1);
        // Adds eleven friends, with phones ending 10 to 20, all referred by USER1; together with
        // USER2 in the first row that makes 12.
        for (int i = 10; i < 21; i++) state.addUser("139000000" + i, PWD, PWD, "好友" + i).referrerId = me.id;
        login(USER1);
        IntegralActivity hub = hub("我的");
        click(hub, R.id.m_relationship_rela);
        RelationShipActivity r = follow(hub, RelationShipActivity.class);
        RecyclerView rows = r.findViewById(R.id.m_user_buy_list);
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals(USER2, ((TextView) rows.getChildAt(0).findViewById(R.id.m_text)).getText().toString());
        // 12 rows in all at 10 per page.
        pagesAfterRefusals(rows, 12, 10);
    }

    @Test
    public void payoutCardsListDeleteAddAndPick() throws Exception {
        // A 微信 card with payType 2 for user id 1, the id the later filters count, added next to
        // that user's existing cards to give three rows.
        State.Card wx = new State.Card();
        wx.id = state.nextId();
        wx.userId = 1;
        wx.payType = 2;
        wx.userName = "张三";
        state.cards.add(wx);
        login(USER1);
        IntegralActivity hub = hub("我的");
        click(hub, R.id.m_add_card_rela);
        CardListActivity cards = follow(hub, CardListActivity.class);
        RecyclerView rows = cards.findViewById(R.id.m_card_recy);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("支付宝", rowText(rows, 0, R.id.m_type_tv));
        assertEquals("银行卡 6222020000000001", rowText(rows, 1, R.id.m_type_tv));
        // the bank card and then 微信 deleted before the first answer is handled: both rows leave
        View deleteBank = rows.getChildAt(1).findViewById(R.id.m_delete_btn), deleteWx = rows.getChildAt(2).findViewById(R.id.m_delete_btn);
        deleteBank.performClick();
        // Waiting on the server state rather than the screen keeps the first answer unhandled when
        // the second delete is tapped; both button views were taken before any row left.
        awaitServer(() -> state.cards.stream().filter(c -> c.userId == 1).count() == 2);
        deleteWx.performClick();
        settle();
        // Both rows have left the list and the server, and only 支付宝 remains.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("支付宝", rowText(rows, 0, R.id.m_type_tv));
        assertEquals(1, state.cards.stream().filter(c -> c.userId == 1).count());

        click(cards, R.id.m_add_tv);
        AddCardActivity ali = follow(cards, AddCardActivity.class);
        // The default form is for a QR card, so without a picture it is refused first.
        click(ali, R.id.m_add_tv);
        assertEquals("请上传收款码", toast());
        pick(ali, ali.findViewById(R.id.m_add_img), "qr");
        click(ali, R.id.m_add_tv);
        awaitToast("请输入账号");
        type(ali, R.id.m_zh_et, "zhangsan@example.com");
        click(ali, R.id.m_add_tv);
        awaitToast("添加成功");
        assertTrue(ali.isFinishing());
        State.Card qr = state.cards.get(state.cards.size() - 1);
        // payType 1 is the QR form, 3 the bank form below, and 2 the 微信 card seeded above.
        assertEquals(1, qr.payType);
        assertEquals("zhangsan@example.com", qr.userName);
        assertTrue(state.files.containsKey(qr.qrCode.substring(qr.qrCode.lastIndexOf('/') + 1)));

        click(cards, R.id.m_add_tv);
        AddCardActivity bank = follow(cards, AddCardActivity.class);
        // Switching to the bank form makes the holder and the card number the required fields.
        click(bank, R.id.m_card_yl);
        click(bank, R.id.m_add_tv);
        assertEquals("请输入开户人", toast());
        type(bank, R.id.m_kaihu_et, "张三");
        click(bank, R.id.m_add_tv);
        assertEquals("请输入卡号", toast());
        type(bank, R.id.m_kahao_et, "123");
        click(bank, R.id.m_add_tv);
        // A three-digit card number is refused for its format.
        awaitToast("卡号格式错误");
        type(bank, R.id.m_kahao_et, "6222020000000002");
        click(bank, R.id.m_add_tv);
        awaitToast("添加成功");
        State.Card c = state.cards.get(state.cards.size() - 1);
        assertEquals(3, c.payType);
        assertEquals("6222020000000002", c.bankNo);

        // Tapping a row picks that card: the list returns result code 10 with the card as the bean
        // extra and closes.
        click(rows.getChildAt(0));
        assertEquals(10, shadowOf(cards).getResultCode());
        CardBean picked = (CardBean) shadowOf(cards).getResultIntent().getSerializableExtra("bean");
        assertEquals(1, picked.getPayType());
        assertTrue(cards.isFinishing());
    }
}
