/*
 * Wraps a ScrollView for vertical pull-to-refresh: it builds the inner scroll view, passes each
 * new vertical offset to an optional listener, and tells the base class when the content is at its
 * top or bottom edge.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可下拉刷新的 ScrollView, 滚动时把 scrollY 报给 OnSscrollListener
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {
    private OnSscrollListener onSscrollListener;

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSscrollListener(OnSscrollListener onSscrollListener) {
        this.onSscrollListener = onSscrollListener;
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // The field is read on every scroll, so a listener set after the view is built
                // still gets calls; with none set, offsets are dropped.
                if (onSscrollListener != null) {
                    onSscrollListener.onSScroll(t);
                }
            }
        };
        scrollView.setId(R.id.scrollview);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // With no child this is false. With a 1500 px child in a 1000 px view it holds from
        // scrollY 500. A child shorter than the view gives a negative limit, so it holds at once.
        return mRefreshableView.getChildCount() > 0
                && mRefreshableView.getScrollY() >= mRefreshableView.getChildAt(0).getHeight() - mRefreshableView.getHeight();
    }

    public interface OnSscrollListener {
        void onSScroll(int scrollY);
    }
}
