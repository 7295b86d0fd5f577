/*
 * Drives the account flows end to end against the stub server's state: registering, logging in,
 * the Me tab's tiles and links, settings with profile editing and logout, session expiry, and the
 * game web page. The helpers start MainActivity from its launcher intent and keep its controller
 * in a field, so tests can pause, resume or destroy it. Tests change the server state directly,
 * for example order status or tokens, and then check what the screens show or start.
 */
package com.lannonex.hbuilderhello.mall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lannonex.hbuilderhello.mall.AppTest;
import com.lannonex.hbuilderhello.mall.MyApplaction;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.activity.AddressListActivity;
import com.lannonex.hbuilderhello.mall.activity.BJActivity;
import com.lannonex.hbuilderhello.mall.activity.BeiBaoActivity;
import com.lannonex.hbuilderhello.mall.activity.IntegralActivity;
import com.lannonex.hbuilderhello.mall.activity.JYActivity;
import com.lannonex.hbuilderhello.mall.activity.LoginActivity;
import com.lannonex.hbuilderhello.mall.activity.MainActivity;
import com.lannonex.hbuilderhello.mall.activity.MyOrderActivity;
import com.lannonex.hbuilderhello.mall.activity.NewWebViewActivity;
import com.lannonex.hbuilderhello.mall.activity.RegistActivity;
import com.lannonex.hbuilderhello.mall.activity.SettingActivity;
import com.lannonex.hbuilderhello.mall.activity.ShopCollectListActivity;
import com.lannonex.hbuilderhello.mall.activity.ShopingDetilActivity;
import com.lannonex.hbuilderhello.mall.base.BaseFragment;
import com.lannonex.hbuilderhello.mall.bean.LoginBean;
import com.lannonex.hbuilderhello.mall.fragment.HomeFragment;
import com.lannonex.hbuilderhello.mall.fragment.MeFragment;
import com.lannonex.hbuilderhello.mall.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.State;

/** Register, log in, the Me tab, settings and profile, session expiry, the web page. */
public class AccountTest extends AppTest {
    /**
     * Set by startApp and replaced on each call. tab, shownTab and the lifecycle calls all act on
     * the latest launch.
     */
    protected ActivityController<MainActivity> main;

    /** Starts the app from the launcher. */
    protected MainActivity startApp() {
        Intent launch = MyApplaction.mContext.getPackageManager().getLaunchIntentForPackage(MyApplaction.mContext.getPackageName());
        main = Robolectric.buildActivity(MainActivity.class, launch).setup();
        settle();
        return main.get();
    }

    /** Taps a tab of the bottom bar by its name. */
    protected void tab(String name) {
        // find looks only in the last child of the tab container, so a fragment's text with the
        // same name cannot be matched. The tap goes to the label's parent, the whole tab item.
        ViewGroup bar = main.get().findViewById(R.id.m_tab); // the fragments above, the row of tabs last
        ((View) find(bar.getChildAt(bar.getChildCount() - 1), name).getParent()).performClick();
        settle();
    }

    /** Logs in, starts the app and opens the 我的 tab. */
    protected MeFragment meTab(String phone) {
        login(phone);
        startApp();
        tab("我的");
        return (MeFragment) shownTab();
    }

    /**
     * Returns the first visible BaseFragment, or null if none is shown.
     */
    protected Fragment shownTab() {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment && !f.isHidden()) return f;
        }
        return null;
    }

    /** Taps the item at this position of a list. */
    protected static void tapItem(RecyclerView r, int position) {
        // The item must be laid out; otherwise no view holder exists for it and the call throws.
        r.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    protected static String stored(String key) {
        return (String) SPUtils.get(MyApplaction.mContext, key, "");
    }

    protected static String token() {
        // Reads the user JSON saved at login and needs a logged-in user. Tests compare it with the
        // server's token map and the game URL.
        return new Gson().fromJson(stored("user"), LoginBean.class).getToken();
    }

    @Test
    public void registersFromTheLoginScreen() {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.m_regist_btn);
        RegistActivity a = open(RegistActivity.class, started(login));
        TextView send = a.findViewById(R.id.m_send_code_btn);
        type(a, R.id.m_phone_et, USER1);
        click(send);
        // An existing phone gets a refusal and the send button stays usable. A new phone disables
        // the button and shows a countdown such as "60s".
        awaitToast("该手机号已注册");
        assertTrue(send.isEnabled());

        String phone = "13900000009";
        type(a, R.id.m_phone_et, phone);
        click(send);
        awaitToast("验证码已发送");
        assertFalse(send.isEnabled());
        assertTrue(send.getText().toString(), send.getText().toString().matches("\\d+s"));

        // The code is read from the server state, as the app only receives a message.
        type(a, R.id.m_code_et, state.codes.get(phone));
        type(a, R.id.m_password_et, "abc123");
        type(a, R.id.m_suer_password_et, "abc123");
        type(a, R.id.m_pay_password_et, "654321");
        type(a, R.id.m_sure_pay_password_et, "654321");
        // The referrer is given by phone number. The server records that user's id as referrerId.
        type(a, R.id.m_recommendation_code_et, USER1);
        click(a, R.id.m_regist_btn);
        // The user name is checked on the device, so nothing is created on the server.
        assertEquals("请输入用户名", toast());
        assertNull(state.userByPhone(phone));

        type(a, R.id.m_user_name, "新用户");
        click(a, R.id.m_regist_btn);
        awaitToast("注册成功");
        assertTrue(a.isFinishing());
        State.User u = state.userByPhone(phone);
        assertEquals("新用户", u.nick);
        assertEquals("abc123", u.pwd);
        assertEquals("654321", u.payPwd);
        assertEquals(Integer.valueOf(state.userByPhone(USER1).id), u.referrerId);
        // A successful registration uses up the code.
        assertFalse(state.codes.containsKey(phone));
    }

    @Test
    public void logsInAndLaterCallsCarryTheToken() {
        LoginActivity a = open(LoginActivity.class);
        click(a, R.id.m_login_btn);
        assertEquals("请输入手机号", toast());
        type(a, R.id.m_phone_et, "1380000000");
        click(a, R.id.m_login_btn);
        assertEquals("请输入正确的手机号", toast());
        // Spaces around the phone pass the format check, so it is trimmed first.
        type(a, R.id.m_phone_et, " " + USER1 + " ");
        click(a, R.id.m_login_btn);
        assertEquals("请输入密码", toast());

        type(a, R.id.m_password_et, "654321");
        click(a, R.id.m_login_btn);
        awaitToast("手机号或密码错误");
        assertFalse(a.isFinishing());
        assertEquals("", stored("user"));
        // A refused login keeps the typed password and saves no user.
        assertEquals("654321", text(a, R.id.m_password_et));

        type(a, R.id.m_password_et, PWD);
        click(a, R.id.m_login_btn);
        awaitToast("登录成功");
        assertTrue(a.isFinishing());
        assertEquals(USER1, stored("phone"));
        // The saved token must map to USER1's id on the server.
        assertEquals(Integer.valueOf(state.userByPhone(USER1).id), state.tokens.get(token()));

        // a later call that needs the login gets the user's own data
        startApp();
        tab("我的");
        assertEquals("测试用户一", text(main.get(), R.id.m_user_name));
    }

    @Test
    public void settingsEditTheProfileAndLogOut() throws Exception {
        MeFragment me = meTab(USER1);
        click(me.getView().findViewById(R.id.m_setting_tv));
        SettingActivity s = open(SettingActivity.class, started(main.get()));
        assertEquals("账号：" + USER1, text(s, R.id.m_user_zh_tv));
        assertEquals("测试用户一", text(s, R.id.m_user_name_tv));

        click(s, R.id.m_bj_btn);
        Intent edit = started(s);
        BJActivity bj = open(BJActivity.class, edit);
        assertEquals("测试用户一", text(bj, R.id.m_name_et));
        type(bj, R.id.m_name_et, " ");
        click(bj, R.id.m_save_btn);
        awaitToast("请输入昵称");
        assertFalse(bj.isFinishing());
        type(bj, R.id.m_name_et, "新昵称");
        type(bj, R.id.m_sex_et, "男");
        type(bj, R.id.m_autograph_et, "你好");
        // The permissions are granted first so that tapping the avatar starts the picker. The
        // picker's result then hands over the image that photo() builds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        click(bj, R.id.m_user_heard);
        shadowOf(bj).receiveResult(started(bj), Activity.RESULT_OK, photo());
        // The avatar upload runs on its own. Saving waits until the server has the file, so the
        // profile gets the new photo URL.
        await(() -> !state.files.isEmpty());
        settle();
        click(bj, R.id.m_save_btn);
        awaitToast("修改成功");
        assertTrue(bj.isFinishing());
        State.User u = state.userByPhone(USER1);
        assertEquals("新昵称", u.nick);
        assertEquals("男", u.sex);
        assertEquals("你好", u.autograph);
        String avatar = u.photo;
        assertTrue(avatar, avatar.contains("/files/"));

        // Settings takes the result: it shows the new name and the next edit keeps the new avatar
        shadowOf(s).receiveResult(edit, shadowOf(bj).getResultCode(), null);
        settle();
        assertEquals("新昵称", text(s, R.id.m_user_name_tv));
        click(s, R.id.m_bj_btn);
        BJActivity again = open(BJActivity.class, started(s));
        assertEquals("新昵称", text(again, R.id.m_name_et));
        // Saving again without picking a photo must leave the stored avatar as it was.
        click(again, R.id.m_save_btn);
        await(again::isFinishing);
        assertEquals(avatar, u.photo);

        click(s, R.id.m_address_btn);
        assertEquals(AddressListActivity.class.getName(), started(s).getComponent().getClassName());

        click(s, R.id.m_login_out);
        assertTrue(s.isFinishing());
        assertEquals("", stored("user"));
        // Pausing and resuming the main screen after logout brings it back to the home tab.
        main.pause().resume();
        settle();
        assertTrue(shownTab() instanceof HomeFragment);
    }

    @Test
    public void anAnswer201ClearsTheLoginAndOpensLogin() {
        meTab(USER1);
        click(main.get().findViewById(R.id.m_setting_tv));
        SettingActivity s = open(SettingActivity.class, started(main.get()));
        // Leaving the tab and coming back reloads the Me page, whose call now gets 201.
        state.tokens.clear(); // the session expires on the server
        tab("首页");
        tab("我的");
        assertEquals("", stored("user"));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login is started with FLAG_ACTIVITY_NEW_TASK. The open settings screen is finished as
        // well.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(s.isFinishing());
        main.pause().resume();
        settle();
        assertTrue(shownTab() instanceof HomeFragment);
    }

    /** The title and badge the order tile at this position shows ("" when the badge is hidden). */
    private static String tile(RecyclerView tiles, int position) {
        View v = tiles.findViewHolderForAdapterPosition(position).itemView;
        TextView n = v.findViewById(R.id.m_number);
        // For example, a title "待付款" with a visible badge "1" gives "待付款1".
        return ((TextView) v.findViewById(R.id.m_title)).getText().toString() + (n.getVisibility() == View.VISIBLE ? n.getText() : "");
    }

    private String tap(RecyclerView r, int position) {
        tapItem(r, position);
        return started(main.get()).getComponent().getClassName();
    }

    @Test
    public void theMeTabShowsTheUserAndOpensItsPages() {
        startApp();
        tab("我的");
        assertEquals("请登录", toast());
        assertEquals(LoginActivity.class.getName(), started(main.get()).getComponent().getClassName());

        // Status -2 counts the order under 待付款. Status 1 later moves it to 待收货 once the tab
        // reloads.
        state.orders.get(0).status = -2; // user 1's order waits for payment
        MeFragment me = meTab(USER1);
        View root = me.getView();
        assertEquals("测试用户一", text(main.get(), R.id.m_user_name));
        RecyclerView tiles = root.findViewById(R.id.m_order_recy);
        // Ten tiles: the first five are order states with badges, and positions 5 to 9 carry the
        // titles in State.TILES.
        assertEquals(10, tiles.getAdapter().getItemCount());
        assertEquals("待付款1", tile(tiles, 0));
        assertEquals("待收货", tile(tiles, 2));
        for (int i = 0; i < 5; i++) assertEquals(State.TILES[i][1], tile(tiles, 5 + i));

        state.orders.get(0).status = 1; // now on its way: the counts follow when the tab shows again
        tab("首页");
        tab("我的");
        assertEquals("待付款", tile(tiles, 0));
        assertEquals("待收货1", tile(tiles, 2));

        tapItem(tiles, 2);
        Intent orders = started(main.get());
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // Tile 2 opens the order list at tab 3, and tile 4 opens it at tab 4.
        assertEquals(3, orders.getIntExtra("select", -1));
        tapItem(tiles, 4); // 评价 opens 待评价
        assertEquals(4, started(main.get()).getIntExtra("select", -1));
        assertEquals(ShopCollectListActivity.class.getName(), tap(tiles, 5));
        assertEquals(JYActivity.class.getName(), tap(tiles, 6));
        assertEquals(AddressListActivity.class.getName(), tap(tiles, 7));
        assertEquals(BeiBaoActivity.class.getName(), tap(tiles, 8));
        tapItem(tiles, 9);
        Intent game = started(main.get());
        assertEquals(NewWebViewActivity.class.getName(), game.getComponent().getClassName());
        // The game URL is the configured base URL plus /ddz/ with the phone and the saved token as
        // query values.
        assertEquals(MyApplaction.mContext.getString(R.string.base_url) + "/ddz/?account=" + USER1 + "&token=" + token(),
                game.getStringExtra("url"));

        RecyclerView goods = root.findViewById(R.id.m_live_recy);
        // The list holds only the goods marked recommended on the server. The first one opens its
        // detail with goodId "1".
        assertEquals(state.goods.stream().filter(g -> g.recommended).count(), goods.getAdapter().getItemCount());
        tapItem(goods, 0);
        Intent detail = started(main.get());
        assertEquals(ShopingDetilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("goodId"));

        click(root.findViewById(R.id.m_my_integral));
        assertEquals(IntegralActivity.class.getName(), started(main.get()).getComponent().getClassName());

        // the app left before the tab's answer comes back: nothing shows a failure
        startApp();
        ViewGroup bar = main.get().findViewById(R.id.m_tab);
        ((View) find(bar.getChildAt(bar.getChildCount() - 1), "我的").getParent()).performClick();
        // The tab is tapped and the activity is destroyed before settle lets the answer arrive.
        // ShadowToast.reset clears earlier toasts, so a null toast shows the late answer displayed
        // nothing.
        main.pause().stop().destroy();
        ShadowToast.reset();
        settle();
        assertNull(toast());
    }

    /** What the server answers for this address. */
    private static String fetch(String url) throws Exception {
        // Makes a real HTTP request to the stub server and reads the whole body as UTF-8.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theGamePageLoadsCopiesGoesBackAndCloses() throws Exception {
        MeFragment me = meTab(USER1);
        tapItem(me.getView().findViewById(R.id.m_order_recy), 9);
        Intent intent = started(main.get());
        NewWebViewActivity w = open(NewWebViewActivity.class, intent);
        WebView web = w.findViewById(R.id.m_web);
        ShadowWebView sw = shadowOf(web);
        String url = intent.getStringExtra("url");
        assertEquals(url, sw.getLastLoadedUrl());
        sw.pushEntryToHistory(url); // the engine has loaded the page
        String page = fetch(url);
        assertTrue(page, page.contains("欢迎，测试用户一"));

        Matcher copy = Pattern.compile("href=\"(copy://[^\"]+)\"").matcher(page);
        assertTrue(copy.find());
        assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(web, copy.group(1)));
        assertEquals("复制成功", toast());
        ClipboardManager cm = (ClipboardManager) w.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts USER1's phone on the clipboard and does not navigate.
        assertEquals(USER1, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(url, sw.getLastLoadedUrl());

        String other = state.links.get(0).url;
        sw.getWebViewClient().shouldOverrideUrlLoading(web, other);
        assertEquals(other, sw.getLastLoadedUrl());
        sw.pushEntryToHistory(other);
        // With two entries, the first back returns to the game page. Only the second back, with no
        // history left, finishes.
        w.onBackPressed();
        assertFalse(w.isFinishing());
        assertEquals(url, web.getUrl());
        w.onBackPressed();
        assertTrue(w.isFinishing());

        NewWebViewActivity again = open(NewWebViewActivity.class, intent);
        ((NewWebViewActivity.WebAppInterface) shadowOf((WebView) again.findViewById(R.id.m_web)).getJavascriptInterface("android")).paymentVip();
        assertTrue(again.isFinishing());
    }
}
