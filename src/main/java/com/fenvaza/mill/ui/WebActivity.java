/*
 * Full-screen WebView page that loads the "url" extra with JavaScript enabled. The page reaches
 * native code through the JsBridge object, exposed under the name "android". Its two calls become
 * EventBus events that are posted to any subscribers in the app.
 */
package com.fenvaza.mill.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvaza.mill.event.ApplyStatusEvent;
import com.fenvaza.mill.event.BeginAssessEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 网页: 加载 url, 网页通过 android 对象报告申请成功和开始评估
 */
public class WebActivity extends Activity {

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links the page follows load inside this WebView instead
        // of being handed to an external browser.
        webView.setWebViewClient(new WebViewClient());
        // Page scripts call window.android.applySuccess() or window.android.beginAssess(); only
        // methods marked @JavascriptInterface are visible to them.
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow enabled in onCreate closes the page.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Its methods are called on a WebView background thread, not the main thread, so events are
     * posted from that thread and subscribers that touch views need a main-thread delivery mode.
     */
    public static class JsBridge {
        @JavascriptInterface
        public void applySuccess() {
            EventBus.getDefault().post(new ApplyStatusEvent());
        }

        @JavascriptInterface
        public void beginAssess() {
            EventBus.getDefault().post(new BeginAssessEvent());
        }
    }
}
