package com.lannonex.hbuilderhello.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannonex.hbuilderhello.mall.activity.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.MallServer;
import stubserver.State;

/** Base of the tests that drive the app: the server replacement runs in this JVM, freshly seeded for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String USER1 = "13800000001", USER2 = "13800000002", PWD = "123456";
    protected MallServer server;
    protected State state;

    @Before
    public void startServer() {
        server = MallServer.start();
        state = server.reset();
    }

    /** Runs the main looper until cond holds; server answers arrive from OkHttp's threads. */
    protected void await(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the server holds cond, without running the app's answer: it stays queued ahead of later ones. */
    protected void awaitServer(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!cond.getAsBoolean()) {
                if (System.currentTimeMillis() > end) fail("timed out");
                Thread.sleep(10);
            }
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper until no answer has arrived for a while. */
    protected void settle() {
        for (int quiet = 0; quiet < 8; ) {
            boolean idle = shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = idle ? quiet + 1 : 0;
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The texts shown under v, in order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The shown view under v with this text, or null. */
    protected static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps a view and lets the click's posted work (and ButterKnife's re-enable) run. */
    protected void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text. */
    protected void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    /** Logs in through the app's login screen, as a user does. */
    protected void login(String phone) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.m_phone_et, phone);
        type(a, R.id.m_password_et, PWD);
        click(a, R.id.m_login_btn);
        await(a::isFinishing);
    }

    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(MyApplaction.mContext, cls));
    }

    /** The next activity the given one started, or null. */
    protected Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Taps the tab (or row) that shows this text. */
    protected void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        click(v.isClickable() ? v : (View) v.getParent());
        settle();
    }

    /** Opens the next activity the given one started, with its intent, as the system would. */
    protected <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent i = started(from);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return open(cls, i);
    }

    /** The list row holding this view. */
    protected static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Scrolls to the end and drags up: load more. */
    protected void pullUp(View list) {
        drag(list, -1000);
    }

    /** Scrolls to the top and drags down: refresh. */
    protected void pullDown(View list) {
        drag(list, 1000);
    }

    private void drag(View list, float dy) {
        View v = list;
        while (!(v instanceof SmartRefreshLayout)) v = (View) v.getParent();
        View content = ((ViewGroup) v).getChildAt(0);
        for (int i = 0; i < 20 && content.canScrollVertically(dy > 0 ? -1 : 1); i++) content.scrollBy(0, dy > 0 ? -5000 : 5000);
        v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 1000 + dy, 0));
        settle();
    }

    /** Pulls up (load more) or down (refresh) while the server is down: its reason shows and the list keeps its rows. */
    protected void pullWhileDown(RecyclerView list, boolean up) {
        int rows = list.getAdapter().getItemCount();
        state.down = "服务器维护中";
        if (up) pullUp(list);
        else pullDown(list);
        assertEquals("服务器维护中", toast());
        state.down = null;
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    /** Load more, then refresh, each refused once while the server is down: the next tries give more rows, then first rows again. */
    protected void pagesAfterRefusals(RecyclerView list, int more, int first) {
        pullWhileDown(list, true);
        pullUp(list);
        assertEquals(more, list.getAdapter().getItemCount());
        pullWhileDown(list, false);
        pullDown(list);
        assertEquals(first, list.getAdapter().getItemCount());
    }

    /** A small real PNG in the app's cache, as the gallery would hand it back. */
    protected static Intent photo() throws Exception {
        File f = new File(MyApplaction.mContext.getCacheDir(), "proof.png");
        Files.write(f.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setRealPath(f.getPath());
        return PictureSelector.putIntentResult(new ArrayList<>(List.of(m)));
    }
}
