/*
 * Base for the vertical blocks that make up a home page. The constructor inflates the subclass
 * layout into itself and then hands the root to initView. Requests use one lazily created network
 * helper whose results come back to this module as its UIDataListener. Parent pages drive refresh
 * through the pull-down and pull-up methods and are told through ModuleChangeCallBack when the
 * module is done.
 */
package com.fenvaza.mill.ui.mainmodule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.core.NetworkHelper;
import com.fenvaza.mill.core.ReverseRegisterNetworkHelper;
import com.fenvaza.mill.core.interfaces.UIDataListener;
import com.fenvaza.mill.logic.ApplicationController;

/**
 * 页面模块: 构造时加载 getModuleLayoutId() 并调用 initView, 数据由 requestData 请求
 */
public abstract class BaseModule extends LinearLayout implements UIDataListener<ResponseBean>, View.OnClickListener {
    protected Context context;
    /**
     * Taken from the application context, so the application class must be ApplicationController
     * or the cast throws.
     */
    protected ApplicationController ac;
    /**
     * Sent with every click tracking call to identify the tab; it is fixed at construction.
     */
    private final String tabTrackValue;
    private final String moduleTrackValue;
    /**
     * Created on first use by getNetworkHelper and then reused, so all requests of this module
     * report back to the same listener.
     */
    private NetworkHelper<ResponseBean> networkHelper;

    public BaseModule(Context context, String tabTrackValue, String moduleTrackValue) {
        super(context);
        this.context = context;
        this.ac = (ApplicationController) context.getApplicationContext();
        this.tabTrackValue = tabTrackValue;
        this.moduleTrackValue = moduleTrackValue;
        setOrientation(VERTICAL);
        // initView runs inside the super constructor, before the subclass's own field initializers
        // have run, so initView must not rely on subclass fields being set.
        initView(LayoutInflater.from(context).inflate(getModuleLayoutId(), this, true));
    }

    protected abstract int getModuleLayoutId();

    protected abstract void initView(View rootView);

    public abstract void requestData();

    public NetworkHelper<ResponseBean> getNetworkHelper() {
        if (networkHelper == null) {
            networkHelper = new ReverseRegisterNetworkHelper(context);
            // Registers this module as the receiver of responses, which is why the helper is
            // created here rather than passed in.
            networkHelper.setUiDataListener(this);
        }
        return networkHelper;
    }

    /**
     * 点击埋点
     */
    protected void onClickBuriedPoint(String pointId) {
        // Sends the tab and module values with the point id, so the same point id can be told
        // apart by where it was clicked.
        ac.sendBuriedPoint(getNetworkHelper(), context, tabTrackValue, moduleTrackValue, pointId);
    }

    /**
     * 页面下拉时由模块自己刷新
     */
    public void onParentPulldownToRefreshModuleSelf(ModuleChangeCallBack callBack) {
        // The callback fires right after the request is sent, not when the response arrives, so
        // the parent's refresh indicator can stop before the data is updated.
        requestData();
        callBack.moduleRefreshCallBack();
    }

    /**
     * 页面上拉时加载更多, 没有更多数据的模块直接结束
     */
    public void onParentPullupToLoadMore(ModuleChangeCallBack callBack) {
        // Without an override this ends the load-more at once; modules with paged data must
        // override it and call the callback themselves.
        callBack.moduleRefreshCallBack();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /**
     * Lets a module tell its parent page that a refresh or a load-more step has finished.
     */
    public interface ModuleChangeCallBack {
        void moduleRefreshCallBack();
    }
}
