// Stand-in for the hjm BottomTabBar library: only the members this app calls, written from its callers.
package com.hjm.bottomtabbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation: a fragment area above a row of tabs (icon over name). Each tab's fragment is
 * created from its class when first shown, then shown/hidden. A tap calls the OnTabChangeListener
 * first; if the listener itself calls setCurrentTab, that choice stands, otherwise the tapped tab
 * is shown. setCurrentTab does not call the listener.
 */
public class BottomTabBar extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFFCE2620;
    private static final int NORMAL_COLOR = 0xFF666666;

    private final FrameLayout content;
    private final LinearLayout tabRow;
    private final List<Tab> tabs = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabChangeListener listener;
    private int current = -1;
    private int selections;

    public interface OnTabChangeListener {
        void onTabChange(int position, String name, View view);
    }

    private static final class Tab {
        String name;
        int selectedIcon;
        int normalIcon;
        Class<? extends Fragment> fragmentClass;
        ImageView icon;
        TextView label;
        View view;
    }

    public BottomTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabRow = new LinearLayout(context);
        tabRow.setBackgroundColor(Color.WHITE);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public BottomTabBar init(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public BottomTabBar addTabItem(String name, int selectedIcon, int normalIcon, Class<? extends Fragment> fragmentClass) {
        final Tab tab = new Tab();
        tab.name = name;
        tab.selectedIcon = selectedIcon;
        tab.normalIcon = normalIcon;
        tab.fragmentClass = fragmentClass;
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER);
        int pad = dp(4);
        item.setPadding(0, pad, 0, pad);
        tab.icon = new ImageView(getContext());
        item.addView(tab.icon, new LayoutParams(dp(24), dp(24)));
        tab.label = new TextView(getContext());
        tab.label.setText(name);
        tab.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        item.addView(tab.label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.view = item;
        final int position = tabs.size();
        item.setOnClickListener(v -> onTabTapped(position));
        tabs.add(tab);
        tabRow.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        paint(position, false);
        return this;
    }

    public BottomTabBar setCurrentTab(int position) {
        selections++;
        if (position == current) {
            return this;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current >= 0) {
            Fragment shown = fragmentManager.findFragmentByTag(tag(current));
            if (shown != null) {
                transaction.hide(shown);
            }
            paint(current, false);
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag(position));
        if (fragment == null) {
            fragment = fragmentManager.getFragmentFactory().instantiate(getContext().getClassLoader(), tabs.get(position).fragmentClass.getName());
            transaction.add(content.getId(), fragment, tag(position));
        } else {
            transaction.show(fragment);
        }
        transaction.commitNow();
        current = position;
        paint(position, true);
        return this;
    }

    public BottomTabBar setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
        return this;
    }

    private void onTabTapped(int position) {
        int before = selections;
        if (listener != null) {
            Tab tab = tabs.get(position);
            listener.onTabChange(position, tab.name, tab.view);
        }
        if (selections == before) {
            setCurrentTab(position);
        }
    }

    private void paint(int position, boolean selected) {
        Tab tab = tabs.get(position);
        tab.icon.setImageResource(selected ? tab.selectedIcon : tab.normalIcon);
        tab.label.setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
    }

    private String tag(int position) {
        return "bottom_tab_" + content.getId() + "_" + position;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
