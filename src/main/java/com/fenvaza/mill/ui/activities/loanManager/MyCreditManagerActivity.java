/*
 * Shows a pull-to-refresh, paged list of the credit managers the user has contacted, and opens a
 * manager's profile when a row is tapped. Requests go through ApplicationController with the
 * current offset in start, and replies arrive in onDataChanged, matched by tag. Pull-down resets
 * start to 0, and pull-up moves it forward by 10. Each reply replaces the rows from start onward
 * in list, which backs both the adapter and the item clicks. onResume reuses ac, which is set in
 * initView, so it relies on initView having run first.
 */
package com.fenvaza.mill.ui.activities.loanManager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenvaza.R;
import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.core.NetworkHelper;
import com.fenvaza.mill.http.response.model.CreditManagerResponse;
import com.fenvaza.mill.logic.ApplicationController;
import com.fenvaza.mill.logic.URLs;
import com.fenvaza.mill.ui.NewBaseActivity;
import com.fenvaza.mill.ui.OthersProfileActivity;
import com.fenvaza.mill.ui.adapters.loanManager.CreditManagerItemAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCreditManagerActivity extends NewBaseActivity {

    private ApplicationController ac;
    private PullToRefreshListView mPtlvManager;
    /**
     * Passed unchanged with every request; no shown code changes it from 0.
     */
    private int pageSize = 0;
    /**
     * Row offset of the page being requested: 0 for the first page, then 10, 20 and so on after
     * each pull-up.
     */
    private int start = 0;
    /**
     * Rows gathered across all loaded pages, in server order; the adapter and the click handler
     * both index into it.
     */
    private List<CreditManagerResponse> list = new ArrayList<>();
    private CreditManagerResponse creditManagerResponse;
    private NetworkHelper<ResponseBean> networkHelper;
    /**
     * Container of the normal layout; it is hidden when no rows come back.
     */
    private LinearLayout show;

    @Override
    public void onDataChanged(ResponseBean serviceResponse, String tag) {
        // Only the response to this request is handled.
        if (tag.equals(URLs.Credit_Manager)) {
            try {
                // The payload must be a JSON object with a "list" array string; a missing key
                // throws JSONException, which is caught below.
                String json = new JSONObject(serviceResponse.getData()).getString("list");
                List<CreditManagerResponse> creditManagerResponse = JSON.parseArray(json, CreditManagerResponse.class);
                // Each response is the page at start: it replaces the rows from start on and keeps
                // the pages before it.
                list.subList(Math.min(start, list.size()), list.size()).clear();
                list.addAll(creditManagerResponse);
                // With no rows loaded at all, the whole content view is replaced by the empty-state
                // layout.
                if (list.size() == 0) {
                    show.setVisibility(View.GONE);
                    setContentView(R.layout.activity_creditmanager_null);
                } else {
                    // A new adapter is built over the same list on every reply.
                    CreditManagerItemAdapter managerAdapter = new CreditManagerItemAdapter(this,list);
                    mPtlvManager.setAdapter(managerAdapter);
                }
                // Stops the pull spinner, whether rows were found or not.
                mPtlvManager.onRefreshComplete();
            } catch (JSONException e) {
                e.printStackTrace();
                // Stops the spinner on a parse failure too, so the list does not stay stuck in its
                // refreshing state.
                mPtlvManager.onRefreshComplete();
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initTop() {
        getActionBar().setDisplayHomeAsUpEnabled(true); // 给左上角图标的左边加上一个返回的图标
        getActionBar().setTitle("联系过的信贷经理");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_creditmanager_show);
        show = (LinearLayout) findViewById(R.id.ll_manager);
        mPtlvManager = (PullToRefreshListView) findViewById(R.id.ptlv_manager);
        init();
        ac = (ApplicationController) getApplication();
        ac.sendCreditManagerRequest(getNetworkHelper(), this, pageSize, start);
    }

    @Override
    public void onResume() {
        // Reloads the page at the current offset, so on returning to the screen that page is
        // refreshed in place.
        ac.sendCreditManagerRequest(getNetworkHelper(), this, pageSize, start);
        super.onResume();
    }

    @Override
    public void initData() {
        // Both callbacks wait 500 ms on the list view before sending the request.
        mPtlvManager.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // 下拉事件 刷新
            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing here empties the list before the new first page arrives.
                        list.clear();
                        start = 0;
                        ac.sendCreditManagerRequest(getNetworkHelper(), MyCreditManagerActivity.this, pageSize,
                                start);
                    }
                }, 500);
            }

            // 上拉事件 加载更多
            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
                refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The offset always grows by a fixed 10, whatever size the last page was.
                        // After two pull-ups start is 20.
                        start = start + 10;
                        ac.sendCreditManagerRequest(getNetworkHelper(), MyCreditManagerActivity.this, pageSize,
                                start);
                    }
                }, 500);
            }
        });
        mPtlvManager.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyCreditManagerActivity.this, OthersProfileActivity.class);
                // 列表带有头部，位置需减一
                intent.putExtra("u_id", list.get(position - 1).user_id);
                // 借款经理标签
                intent.putExtra("tag", "2");
                startActivity(intent);

            }
        });
    }

    private void init() {
        // BOTH turns on the pull-down header and the pull-up footer. The two proxies below label
        // each one separately.
        mPtlvManager.setMode(PullToRefreshBase.Mode.BOTH);
        ILoadingLayout startLabels = mPtlvManager.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在刷新...");// 刷新时
        startLabels.setReleaseLabel("放开刷新");// 下来达到一定距离时，显示的提示
        ILoadingLayout endLabels = mPtlvManager.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("加载数据中...");// 加载时
        endLabels.setReleaseLabel("放开加载");// 上拉达到一定距离时，显示的提示
    }

}
