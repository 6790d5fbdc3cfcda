/*
 * Base class for screens. In onCreate it sets the layout from the most-derived @ContentView, fills
 * every @ContentWidget field up the class chain with findViewById, then runs initTop, initView and
 * initData. Network replies come back to the subclass's onDataChanged through one lazily created
 * helper per screen.
 */
package com.fenvaza.mill.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.core.NetworkHelper;
import com.fenvaza.mill.core.ReverseRegisterNetworkHelper;
import com.fenvaza.mill.core.interfaces.UIDataListener;
import com.fenvaza.mill.logic.ApplicationController;
import com.huijie.mill.annotation.ContentView;
import com.huijie.mill.annotation.ContentWidget;

import java.lang.reflect.Field;

/**
 * 界面基类: 按 @ContentView 设置布局, 注入 @ContentWidget 控件, 再依次调用 initTop, initView, initData
 */
public abstract class NewBaseActivity extends Activity implements View.OnClickListener, UIDataListener<ResponseBean> {
    protected ApplicationController ac;
    private NetworkHelper<ResponseBean> networkHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ac = (ApplicationController) getApplication();
        // Walks from the runtime class up to, but not including, NewBaseActivity. The first
        // annotation found, on the most-derived class, wins. Without any @ContentView no layout is
        // set, and every injected widget is null.
        for (Class<?> c = getClass(); c != NewBaseActivity.class; c = c.getSuperclass()) {
            ContentView contentView = c.getAnnotation(ContentView.class);
            if (contentView != null) {
                setContentView(contentView.value());
                break;
            }
        }
        try {
            // The layout has to be set first, or findViewById finds nothing. Fields declared in
            // superclasses, private ones included, are filled too, and an id missing from the
            // layout leaves that field null.
            for (Class<?> c = getClass(); c != NewBaseActivity.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    ContentWidget widget = field.getAnnotation(ContentWidget.class);
                    if (widget != null) {
                        field.setAccessible(true);
                        field.set(this, findViewById(widget.value()));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // The three hooks run only after injection, so they can use the widget fields.
        initTop();
        initView();
        initData();
    }

    public abstract void initTop();

    public abstract void initView();

    public abstract void initData();

    /**
     * 本界面的网络请求, 回复交给 onDataChanged
     */
    public NetworkHelper<ResponseBean> getNetworkHelper() {
        // Created on first use and then reused, so every request from this screen reports back to
        // this same activity.
        if (networkHelper == null) {
            networkHelper = new ReverseRegisterNetworkHelper(this);
            networkHelper.setUiDataListener(this);
        }
        return networkHelper;
    }
}
