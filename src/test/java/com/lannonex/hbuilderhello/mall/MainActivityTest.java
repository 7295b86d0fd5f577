/*
 * Checks that the launcher intent resolves to the main screen, which shows four bottom tabs, and
 * that tapping 购物车 while logged out never leaves the home tab.
 */
package com.lannonex.hbuilderhello.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannonex.hbuilderhello.mall.activity.LoginActivity;
import com.lannonex.hbuilderhello.mall.base.BaseFragment;
import com.lannonex.hbuilderhello.mall.activity.MainActivity;
import com.lannonex.hbuilderhello.mall.fragment.HomeFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTest {

    @Test
    public void startsFromTheLauncherAndGuardsTheCartTab() {
        Intent launch = MyApplaction.mContext.getPackageManager().getLaunchIntentForPackage(MyApplaction.mContext.getPackageName());
        // The manifest's launcher entry must resolve to MainActivity; the same intent is then used
        // to open it.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, launch);
        // The labels are gathered from the whole tab container, so the check passes as long as the
        // four names appear somewhere in it.
        List<String> shown = texts(main.findViewById(R.id.m_tab));
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("首页", "分类", "购物车", "我的")));

        // 购物车 while logged out: 请登录, the home tab stays, the login screen starts.
        View cart = find(main.findViewById(R.id.m_tab), "购物车");
        ((View) cart.getParent()).performClick();
        settle();
        assertEquals("请登录", toast());
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        // The list is copied before filtering, because the fragment manager's list is not edited
        // in place. Only BaseFragment pages count, so exactly one page, the visible HomeFragment,
        // shows the cart page was never added.
        List<androidx.fragment.app.Fragment> tabs = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        tabs.removeIf(f -> !(f instanceof BaseFragment));
        assertEquals(1, tabs.size());
        assertTrue(tabs.get(0) instanceof HomeFragment && !tabs.get(0).isHidden());
    }
}
