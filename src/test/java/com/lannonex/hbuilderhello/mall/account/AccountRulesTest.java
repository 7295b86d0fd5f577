package com.lannonex.hbuilderhello.mall.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lannonex.hbuilderhello.mall.AppTest;
import com.lannonex.hbuilderhello.mall.MyApplaction;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.activity.IntegralActivity;
import com.lannonex.hbuilderhello.mall.activity.LoginActivity;
import com.lannonex.hbuilderhello.mall.activity.NewWebViewActivity;
import com.lannonex.hbuilderhello.mall.activity.RegistActivity;
import com.lannonex.hbuilderhello.mall.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The rules register, log in, session expiry and the web page rest on. */
public class AccountRulesTest extends AppTest {

    @Test
    public void registrationChecksEachFieldInOrderThenTheServerChecksTheCode() {
        RegistActivity a = open(RegistActivity.class);
        click(a, R.id.m_send_code_btn);
        assertEquals("请输入手机号", toast());
        // Ten digits fail the format check, and the empty code map shows no code request reached
        // the server.
        type(a, R.id.m_phone_et, "2390000000");
        click(a, R.id.m_send_code_btn);
        assertEquals("请输入正确的手机号", toast());
        assertTrue(state.codes.isEmpty());

        // Each row types one field and then taps register. The fields keep their earlier values,
        // so every row clears the previous complaint and exposes the next. A phone of only a space
        // counts as empty. An 11-digit number starting with 2 is still refused. "abc123 " against
        // "abc123" shows the confirm password is compared with its space kept. Five pay digits
        // fail the 6-digit rule.
        Object[][] steps = {
                {R.id.m_phone_et, " ", "请输入手机号"},
                {R.id.m_phone_et, "23900000009", "请输入正确的手机号"},
                {R.id.m_phone_et, "13900000009", "请输入验证码"},
                {R.id.m_code_et, "000000", "请输入用户名"},
                {R.id.m_user_name, "新用户", "请输入登录密码"},
                {R.id.m_password_et, "abc123", "请输入确认登录密码"},
                {R.id.m_suer_password_et, "abc123 ", "两次登录密码必须一致"},
                {R.id.m_suer_password_et, "abc123", "请输入支付密码"},
                {R.id.m_pay_password_et, "12345", "请输入6位支付密码"},
                {R.id.m_pay_password_et, "123456", "请输入确认支付密码"},
                {R.id.m_sure_pay_password_et, "123455", "两次支付密码必须一致"},
        };
        for (Object[] s : steps) {
            type(a, (int) s[0], (String) s[1]);
            click(a, R.id.m_regist_btn);
            // The typed value is the failure message, so a broken step names itself.
            assertEquals((String) s[1], s[2], toast());
        }
        // With every local check passed, the code "000000" reaches the server. The server refuses
        // it, the screen stays open and no user is created.
        type(a, R.id.m_sure_pay_password_et, "123456");
        click(a, R.id.m_regist_btn);
        awaitToast("验证码错误");
        assertFalse(a.isFinishing());
        assertNull(state.userByPhone("13900000009"));
    }

    @Test
    public void a201OnThePointsCallsAlsoEndsTheSession() {
        login(USER1);
        // Emptying the server's token map makes the stored token unknown, so the points calls get
        // the 201 answer.
        state.tokens.clear();
        IntegralActivity points = open(IntegralActivity.class);
        assertEquals("", SPUtils.get(MyApplaction.mContext, "user", ""));
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(points.isFinishing());
    }

    /**
     * Opens the web screen on a URL and adds that URL to the shadow's history, because the shadow
     * WebView's back list holds only pushed entries.
     */
    private NewWebViewActivity web(String url) {
        Bundle b = new Bundle();
        b.putString("url", url);
        NewWebViewActivity w = open(NewWebViewActivity.class, new Intent(MyApplaction.mContext, NewWebViewActivity.class).putExtras(b));
        shadowOf((WebView) w.findViewById(R.id.m_web)).pushEntryToHistory(url);
        return w;
    }

    @Test
    public void theWebPageClosesAtOnceFromItsBarOrAfterAFinishedFlow() {
        NewWebViewActivity w = web(state.links.get(0).url);
        WebView view = w.findViewById(R.id.m_web);
        // no plain-HTTP content is let into a secure page
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
        ShadowWebView sw = shadowOf(view);
        String next = state.links.get(1).url;
        // Following a second link and pushing it gives the view a page to go back to. The bar's
        // back button must still close the screen instead of going back.
        sw.getWebViewClient().shouldOverrideUrlLoading(view, next);
        sw.pushEntryToHistory(next);
        assertTrue(view.canGoBack());
        click(w, R.id.m_back);
        assertTrue(w.isFinishing());

        // a page that ends a flow closes on back even with history behind it
        w = web(state.links.get(0).url);
        view = w.findViewById(R.id.m_web);
        // A URL with a=success marks a finished flow. onBackPressed then finishes even though
        // canGoBack would allow going back.
        String done = state.base + "/page/2?g=Appapi&m=Auth&a=success";
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, done);
        shadowOf(view).pushEntryToHistory(done);
        w.onBackPressed();
        assertTrue(w.isFinishing());
        // a copy:// link with nothing to copy does nothing
        w = web(state.links.get(0).url);
        view = w.findViewById(R.id.m_web);
        // The link is reported as handled, nothing is shown, and the last loaded URL stays the
        // first page.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "copy://"));
        assertNull(toast());
        assertEquals(state.links.get(0).url, shadowOf(view).getLastLoadedUrl());
    }
}
