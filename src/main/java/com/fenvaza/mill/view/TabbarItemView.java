/*
 * One bottom-navigation item built from the server response. It inflates its own layout, keeps the
 * tab id and item keys, and attaches a badge to the icon. Selection only toggles the selected
 * state of the icon and name, so the drawables and text colors in the layout decide how a selected
 * tab looks.
 */
package com.fenvaza.mill.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvaza.R;
import com.fenvaza.mill.http.response.model.TabbarItemResponse;
import com.readystatesoftware.viewbadger.BadgeView;

import java.util.List;

/**
 * 底部导航的一项: 图标, 名称和角标
 */
public class TabbarItemView extends LinearLayout {
    /**
     * Public and taken from the response as is, so changes made by callers are visible to everyone
     * holding this view.
     */
    public List<String> item_key_list;
    private final int tabId;
    private final View tab;
    private final ImageView icon;
    private final TextView name;
    private final BadgeView badgeView;

    public TabbarItemView(Context context, TabbarItemResponse response) {
        super(context);
        // Attaches the layout to this LinearLayout, so the findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.view_tabbar_item, this, true);
        tabId = response.tab_id;
        item_key_list = response.item_key_list;
        // The clickable area is ll_tab inside the layout, which callers get through getTab and
        // register their click listeners on.
        tab = findViewById(R.id.ll_tab);
        icon = (ImageView) findViewById(R.id.iv_tab);
        name = (TextView) findViewById(R.id.tv_tab);
        name.setText(response.tab_name);
        // The badge is anchored to the icon view and stays hidden until a caller shows it through
        // getBadgeView.
        badgeView = new BadgeView(context, icon);
    }

    public View getTab() {
        return tab;
    }

    public int getTabId() {
        return tabId;
    }

    public BadgeView getBadgeView() {
        return badgeView;
    }

    /**
     * Sets the selected state on the icon and name but not on other tabs; the caller must call
     * cancelTabSelected on those.
     */
    public void setTabSelected() {
        icon.setSelected(true);
        name.setSelected(true);
    }

    public void cancelTabSelected() {
        icon.setSelected(false);
        name.setSelected(false);
    }
}
