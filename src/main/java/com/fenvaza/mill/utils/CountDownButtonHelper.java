/*
 * Disables a TextView for a fixed number of seconds, shows the seconds left in a given color, and
 * then restores the original text, color and enabled state. The timer is built once in the
 * constructor, and start must be called to begin a countdown.
 */
package com.fenvaza.mill.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时按钮: 计时中不可点击并显示剩余秒数, 结束后恢复为 defaultString
 */
public class CountDownButtonHelper {
    private final TextView button;
    private final CountDownTimer timer;

    /**
     * @param max      倒计时秒数
     * @param interval 间隔秒数
     * @param color    计时中的文字颜色
     */
    public CountDownButtonHelper(final TextView button, final String defaultString, int max, int interval, final int color) {
        this.button = button;
        // Captured once at construction, so a color change made later is overwritten when the
        // countdown finishes.
        final int defaultColor = button.getCurrentTextColor();
        // The seconds are multiplied as long values to avoid int overflow.
        timer = new CountDownTimer(max * 1000L, interval * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setTextColor(color);
                // Rounds the remaining time up to whole seconds. For example, 59001 ms becomes
                // (59001 + 999) / 1000 = 60, so the first tick shows 60 rather than 59.
                button.setText((millisUntilFinished + 999) / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Re-enables the button that start disabled; the text is reset only here.
                button.setEnabled(true);
                button.setTextColor(defaultColor);
                button.setText(defaultString);
            }
        };
    }

    public void start() {
        // Disabled before the timer starts, so a second tap cannot restart it during the
        // countdown.
        button.setEnabled(false);
        timer.start();
    }
}
