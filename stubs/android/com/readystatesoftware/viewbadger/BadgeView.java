// Stand-in for the ViewBadger library's BadgeView (not served by a package registry): a TextView badge
// shown over a corner of its target view, with only the members the app calls.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;

    private int position = POSITION_TOP_RIGHT;
    /**
     * Horizontal and vertical margins start at 0 here, while the library's badge starts with a 5dp
     * margin on each.
     */
    private int marginHorizontal;
    private int marginVertical;

    /**
     * Puts the target and the badge in one FrameLayout where the target stood; the badge starts hidden.
     */
    public BadgeView(Context context, View target) {
        super(context);
        // A flat red fill, where the library's default badge is a rounded, semi-transparent red
        // shape.
        setBackgroundColor(Color.RED);
        setTextColor(Color.WHITE);
        setVisibility(GONE);
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout container = new FrameLayout(context);
        int index = parent.indexOfChild(target);
        parent.removeView(target);
        parent.addView(container, index, target.getLayoutParams());
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(this);
    }

    public void setBadgePosition(int position) {
        this.position = position;
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        marginHorizontal = horizontal;
        marginVertical = vertical;
    }

    public void show() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | (position == POSITION_TOP_LEFT ? Gravity.LEFT : Gravity.RIGHT));
        params.setMargins(marginHorizontal, marginVertical, marginHorizontal, 0);
        setLayoutParams(params);
        setVisibility(VISIBLE);
    }
}
