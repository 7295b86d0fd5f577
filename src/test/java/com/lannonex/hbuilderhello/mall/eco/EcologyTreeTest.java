/*
 * Covers the points screen's ecology tab and the fruit-tree screen against the stub server. Tests
 * log in as user 1, open the screens, tap the views, and then check both the toasts and the
 * server's tree and coin records. Purchases go through a pay-password dialog that submits on its
 * own once the password is set. Drop animations need the looper clock moved on before views
 * disappear.
 */
package com.lannonex.hbuilderhello.mall.eco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lannonex.hbuilderhello.mall.AppTest;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.activity.IntegralActivity;
import com.lannonex.hbuilderhello.mall.activity.KuangjiActivity;
import com.lannonex.hbuilderhello.mall.activity.NewWebViewActivity;
import com.lannonex.hbuilderhello.mall.view.WaterFlake;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.State;

/** The ecology tab of the points screen and the fruit trees. */
public class EcologyTreeTest extends AppTest {

    private State.UserTree tree() {
        // User 1's tree from the seeded state. Tests read its drops and collected count after the
        // app's calls.
        return state.trees.get(0);
    }

    @Test
    public void ecologyTabShowsTheBannerAndEachTabsLinks() {
        login(USER1);
        IntegralActivity a = open(IntegralActivity.class);
        click((View) find(a.findViewById(R.id.m_tab), "生态").getParent());
        settle();
        View root = a.getWindow().getDecorView();
        // "1/2" is the banner's position text. 社区团购 must not be among the links.
        assertNotNull(find(root, "1/2"));
        assertTrue(texts(root).toString(), texts(root).containsAll(List.of("热门", "休闲", "益智", "绿色农场", "有机果园")));
        assertNull(find(root, "社区团购"));

        click((View) find(root, "有机果园").getParent());
        Intent web = started(a);
        assertEquals(NewWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("有机果园", web.getStringExtra("title"));
        assertEquals(state.base + "/page/6", web.getStringExtra("url"));

        ((ViewPager) a.findViewById(R.id.m_pager)).setCurrentItem(2);
        settle();
        click((View) find(root, "积分商城").getParent());
        assertEquals(state.base + "/page/10", started(a).getStringExtra("url"));
    }

    /** Runs the main looper for a while, so animations end. */
    private void run(long ms) {
        // Moves the main looper's clock forward, unlike settle, which only runs tasks already due.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    @Test
    public void treesCollectADropAndHarvestTheFullTree() {
        login(USER1);
        IntegralActivity points = open(IntegralActivity.class);
        click(points, R.id.m_bg);
        Intent intent = started(points);
        assertEquals(KuangjiActivity.class.getName(), intent.getComponent().getClassName());
        KuangjiActivity a = open(KuangjiActivity.class, intent);
        View root = a.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(List.of("小果树", "中果树", "大果树", "最多2个", "金钻积分50")));
        // one tree, one ripe drop of 1 and 9 of 10 collected: no harvest yet
        WaterFlake flake = a.findViewById(R.id.custom_view);
        assertEquals(1, flake.getChildCount());
        assertEquals(View.GONE, a.findViewById(R.id.btn).getVisibility());
        // the tree is one drop short of full, so watering is refused
        click(a, R.id.watering_btn);
        awaitToast("果树已结满，请收取");

        click(flake.getChildAt(0));
        // Collecting takes the tree from 9 to 10. After that, one second of animation removes the
        // drop view.
        await(() -> tree().collected == 10);
        settle();
        run(1000);
        assertEquals(0, flake.getChildCount());
        assertTrue(tree().drops.isEmpty());

        // coming back, the full tree offers the harvest
        a = open(KuangjiActivity.class, intent);
        // Reopening the screen loads the tree as full and shows the harvest button. After
        // harvesting, user 1's first coin balance is 110 and the list of trees is empty.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn).getVisibility());
        click(a, R.id.btn);
        await(() -> tree().harvested);
        assertEquals(110, state.user(1).coins[0], 0.001);
        settle();
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) a.findViewById(R.id.m_list)).getAdapter().getItemCount());
    }

    @Test
    public void buyATreeWithThePayPasswordThenWaterIt() {
        login(USER1);
        KuangjiActivity a = open(KuangjiActivity.class);
        ViewGroup buy = a.findViewById(R.id.m_buy_lis);
        // the second row of the shop: 中果树
        click(buy.getChildAt(1).findViewById(R.id.m_buy_btn));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((TextView) d.findViewById(R.id.pet_pwd)).setText("111111");
        awaitToast("支付密码错误");
        assertTrue(d.isShowing());
        assertEquals(1, state.trees.size());

        ((TextView) d.findViewById(R.id.pet_pwd)).setText("123456");
        awaitToast("购买成功");
        assertFalse(d.isShowing());
        // 950 is the 金钻 balance once the 50 price is taken off. The new tree has type 2, the
        // second shop row.
        assertEquals(950, state.user(1).coins[1], 0.001);
        State.UserTree bought = state.trees.get(1);
        assertEquals(2, bought.typeId);
        settle();

        // my trees: tap the new one, it has no drops until watered
        View row = find(a.findViewById(R.id.m_list), "中果树");
        click((View) row.getParent());
        settle();
        WaterFlake flake = a.findViewById(R.id.custom_view);
        assertEquals(0, flake.getChildCount());
        // Tapping the row must give its text this exact ARGB colour.
        assertEquals(0xFFCE2620, ((TextView) row).getCurrentTextColor());
        click(a, R.id.watering_btn);
        await(() -> flake.getChildCount() == 1);
        // Watering gives the new tree one drop worth 5. A second watering on the same day is
        // refused.
        assertEquals("5", ((TextView) flake.getChildAt(0)).getText().toString());
        assertEquals(1, bought.drops.size());
        click(a, R.id.watering_btn);
        awaitToast("今天已经浇过水了");
    }

    @Test
    public void buyingIsRefusedOverTheLimitOrWithoutGoldAndTheDialogStays() {
        login(USER1);
        KuangjiActivity a = open(KuangjiActivity.class);
        ViewGroup shop = a.findViewById(R.id.m_buy_lis);
        // The third shop row is 大果树. Buying it once succeeds, and a second purchase hits the limit
        // of one.
        click(shop.getChildAt(2).findViewById(R.id.m_buy_btn));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pet_pwd)).setText(PWD);
        awaitToast("购买成功");
        settle();
        // 大果树: at most one
        click(shop.getChildAt(2).findViewById(R.id.m_buy_btn));
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.pet_pwd)).setText(PWD);
        awaitToast("大果树最多拥有1个");
        assertTrue(d.isShowing());
        d.dismiss();
        // 中果树 costs 50 金钻
        state.user(1).coins[1] = 49;
        click(shop.getChildAt(1).findViewById(R.id.m_buy_btn));
        d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.pet_pwd)).setText(PWD);
        awaitToast("金钻不足");
        assertTrue(d.isShowing());
        assertEquals(2, state.trees.size());
        assertEquals(49, state.user(1).coins[1], 0.001);
        assertEquals(List.of("小果树", "大果树"), texts(a.findViewById(R.id.m_list)));
    }

    @Test
    public void aDropTheServerNoLongerHoldsStaysWithTheServersMessage() {
        login(USER1);
        KuangjiActivity a = open(KuangjiActivity.class);
        WaterFlake flake = a.findViewById(R.id.custom_view);
        // Clearing the server's drops makes the tap fail. The drop view stays enabled so it can be
        // tapped again, and the collected count stays at 9.
        tree().drops.clear();
        click(flake.getChildAt(0));
        awaitToast("果实不存在");
        settle();
        run(1000);
        assertEquals(1, flake.getChildCount());
        assertTrue(flake.getChildAt(0).isEnabled());
        assertEquals(9, tree().collected, 0.001);
    }
}
