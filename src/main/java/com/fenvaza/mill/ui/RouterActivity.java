/*
 * Entry point that receives a target string in the "target" extra, starts the matching screen and
 * then closes itself. Targets beginning with http go to WebActivity. Targets using the tab scheme
 * bring FrameActivity forward and tell it which tab to show.
 */
package com.fenvaza.mill.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvaza.mill.ui.enums.FrameShowTabTypeEnum;
import com.fenvaza.mill.utils.ConstantUtils;

/**
 * 路由: http(s) 地址打开网页, fenvaza://tab/类型 切换到主界面的对应 tab
 */
public class RouterActivity extends Activity {
    /**
     * Intent extra key that callers use to pass the route string.
     */
    public static final String TARGET = "target";
    private static final String TAB_SCHEMA = "fenvaza://tab/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String target = getIntent().getStringExtra(TARGET);
        // The prefix test "http" also matches "https", so both open in WebActivity.
        if (!TextUtils.isEmpty(target) && target.startsWith("http")) {
            startActivity(new Intent(this, WebActivity.class).putExtra("url", target));
        } else if (!TextUtils.isEmpty(target) && target.startsWith(TAB_SCHEMA)) {
            // Sets the global flag that tells FrameActivity to switch to the tab from the intent
            // when it resumes; it must be set before the activity is started.
            ConstantUtils.executecFrameLoc = true;
            Intent intent = new Intent(this, FrameActivity.class);
            intent.putExtra(FrameShowTabTypeEnum.KEY, target.substring(TAB_SCHEMA.length()));
            // CLEAR_TOP with SINGLE_TOP reuses a FrameActivity already in the stack and removes
            // the screens above it, instead of creating a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        // Runs on every path, so an empty target or an unknown scheme simply closes the router and
        // shows nothing.
        finish();
    }
}
