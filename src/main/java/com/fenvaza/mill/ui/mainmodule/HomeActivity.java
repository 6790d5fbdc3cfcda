/*
 * Builds the home tab as a vertical stack of module views from a server-sent module list, and can
 * show a popup carousel of advertisement images over it. initTop reads the tab title and tracking
 * value from intent extras, initView sets up the pull-to-refresh scroll view, and initData wires
 * its listeners and makes the first module-list call. onDataChanged branches on the request URL:
 * the module list rebuilds every child of mLlContent through ModuleManager, and the ad list fills
 * imagelist and, together with SharedPreferencesUtils, decides whether to show the popup.
 * Save-state, resume and destroy calls are forwarded to each child, which is cast to BaseModule. A
 * result for request 199 opens the tapped ad's target, looked up by position in imagelist.
 */
package com.fenvaza.mill.ui.mainmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.huijie.mill.annotation.ContentView;
import com.huijie.mill.annotation.ContentWidget;
import com.fenvaza.R;
import com.fenvaza.mill.bean.Advertisement;
import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.http.response.model.Module;
import com.fenvaza.mill.logic.URLs;
import com.fenvaza.mill.ui.NewBaseActivity;
import com.fenvaza.mill.ui.RouterActivity;
import com.fenvaza.mill.ui.WebActivity;
import com.fenvaza.mill.ui.adapters.ImagePagerAdapter;
import com.fenvaza.mill.ui.enums.TabActivityEnum;
import com.fenvaza.mill.ui.mainmodule.manager.ModuleManager;
import com.fenvaza.mill.utils.DataPointUtils;
import com.fenvaza.mill.utils.DensityUtils;
import com.fenvaza.mill.utils.DisplayUtil;
import com.fenvaza.mill.utils.SharedPreferencesUtils;
import com.fenvaza.mill.utils.ToastUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@ContentView(R.layout.activity_home_new)
public class HomeActivity extends NewBaseActivity implements BaseModule.ModuleChangeCallBack {

    @ContentWidget(R.id.pull_refresh)
    private PullToRefreshScrollView pullToRefreshScrollView;
    @ContentWidget(R.id.ll_content)
    private LinearLayout mLlContent;
    @ContentWidget(R.id.rl_connect_failed)
    private RelativeLayout mConnectFailed;
    @ContentWidget(R.id.txt_home_bar)
    private TextView txtBar;
    @ContentWidget(R.id.iv_cover)
    private ImageView mCover;

    private PopupWindow picAdverPopwindow;
    private Integer frameHeight;

    private ImagePagerAdapter adapters;

    private int position;

    @Override
    public void initTop() {
        // The title extra replaces the layout's text only when it is non-empty; the tracking value
        // is stored even when null and is later defaulted in onDataChanged.
        String tab_title = getIntent().getStringExtra(KEY_TAB_TITLE);
        if (!TextUtils.isEmpty(tab_title)) {
            txtBar.setText(tab_title);
        }
        tabTrackValue = getIntent().getStringExtra(KEY_TAB_TRACK_VALUE);

        mCover.setMaxWidth(DensityUtils.getScreenWidth(this));
        // Caps the cover at 2.4 times the screen width, e.g. a 1080 px wide screen allows 2592 px.
        int maxHeight = (int) (DensityUtils.getScreenWidth(this) * 2.4);
        mCover.setMaxHeight(maxHeight);
    }


    /**
     * 当前Tab的埋点值
     */
    protected String tabTrackValue;

    public static final String KEY_TAB_TITLE = "tab_title";
    public static final String KEY_TAB_TRACK_VALUE = "tab_track_value";

    /**
     * 本页面的 tab_id, 模块列表按它请求
     */
    protected int getTabId() {
        return TabActivityEnum.HOME.tab_id;
    }

    @Override
    public void initView() {
        // Fixes the scroll view to the window height minus 72 dp, converted to pixels by
        // DisplayUtil.dip2px; onResume later replaces this with the measured frameHeight.
        pullToRefreshScrollView.getLayoutParams().height = DisplayUtil.getWindowHeight(this) - DisplayUtil.dip2px(this, 72f);
        // 下拉刷新, 上拉加载更多
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        // The (true, false) proxy sets the pull-down header labels and the (false, true) proxy
        // sets the pull-up footer labels.
        ILoadingLayout startLabels = pullToRefreshScrollView.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新");
        startLabels.setRefreshingLabel("正在刷新...");
        startLabels.setReleaseLabel("放开刷新");
        ILoadingLayout endLabels = pullToRefreshScrollView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉加载更多");
        endLabels.setRefreshingLabel("加载数据中...");
        endLabels.setReleaseLabel("放开加载");
        // Tapping the failure panel goes to onClick, which repeats the module-list call.
        mConnectFailed.setOnClickListener(this);
    }

    @Override
    public void initData() {
        pullToRefreshScrollView.setOnSscrollListener(new PullToRefreshScrollView.OnSscrollListener() {
            @Override
            public void onSScroll(int scrollY) {
                // The floating title bar shows only once the content is scrolled past the bar's
                // own layout height, and hides again near the top.
                if (scrollY > txtBar.getLayoutParams().height) {
                    txtBar.setVisibility(View.VISIBLE);
                }else {
                    txtBar.setVisibility(View.GONE);
                }
            }
        });
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // When the only module is LOAN_BOOK, the pull-down goes to that module's view
                // (child 0) and the list is not reloaded. This relies on moduleList order matching
                // the child order of mLlContent.
                if (moduleList != null && moduleList.size() == 1 && ModuleManager.ModuleTypeEnum.LOAN_BOOK.id == moduleList.get(0).moduleType) {
                    // 只有借款模块时, 由模块自己刷新
                    ((BaseModule) mLlContent.getChildAt(0)).onParentPulldownToRefreshModuleSelf(HomeActivity.this);
                    return;
                }
                ac.getModuleList(getNetworkHelper(), HomeActivity.this, getTabId());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Load-more goes only to the last module, e.g. with 4 modules child 3 gets it. A
                // null or empty list ignores the pull.
                if (moduleList != null && moduleList.size() > 0) {
                    int lastPosition = moduleList.size() - 1;
                    ((BaseModule) mLlContent.getChildAt(lastPosition)).onParentPullupToLoadMore(HomeActivity.this);
                }
            }
        });
        // First module-list call, passing this activity as the second argument, as the pull-down
        // and retry calls also do.
        ac.getModuleList(getNetworkHelper(), this, getTabId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_connect_failed:
                ac.getModuleList(getNetworkHelper(), this, getTabId());
                break;
        }
    }


    /**
     * Parsed modules; entry i matches child i of mLlContent because onDataChanged adds one view
     * per module in list order.
     */
    private List<Module> moduleList;

    @Override
    public void onDataChanged(ResponseBean response, String urls) {
        // Any exception in either branch, such as a missing "detail" key or bad JSON, ends in the
        // generic error toast below.
        try {
            // Responses are told apart by the request's URL constant. Any other URL falls through
            // without effect.
            if (URLs.GET_MODULE_LIST.equals(urls)) {

                //数据请求完毕，去掉封面
                mCover.setVisibility(View.GONE);

                // A response hides the loading cover and the failure panel before parsing, so a
                // parse failure leaves an empty content area.
                mConnectFailed.setVisibility(View.GONE);
                pullToRefreshScrollView.setVisibility(View.VISIBLE);
                mLlContent.setVisibility(View.VISIBLE);

                if (mLlContent != null) {
                    // Old module views and entries are dropped first, so a pull-down refresh
                    // rebuilds the screen instead of appending to it.
                    mLlContent.removeAllViews();
                }
                if (moduleList != null) {
                    moduleList.clear();
                }
                // The data must be a JSON object whose "detail" string holds the module array;
                // getString throws if the key is absent.
                JSONObject detail = new JSONObject(response.getData());
                String detailJsonString = detail.getString("detail");

                moduleList = JSON.parseArray(detailJsonString, Module.class);

                if (moduleList != null && moduleList.size() > 0) {
                    for (Module module : moduleList) {
                        if (TextUtils.isEmpty(tabTrackValue)) {
                            // With no tracking value from the intent, modules are tagged "sy".
                            tabTrackValue = "sy";
                        }
                        View moduleView = ModuleManager.geneViewByModule(this, tabTrackValue, module);
                        mLlContent.addView(moduleView);
                    }
                    // The refresh indicator stops only after all views are added; the measured
                    // height is stored for onResume to reapply.
                    pullToRefreshScrollView.onRefreshComplete();
                    frameHeight = pullToRefreshScrollView.getHeight();

                } else {
                    // A null or empty module list swaps the content for the failure panel.
                    mCover.setVisibility(View.GONE);
                    mConnectFailed.setVisibility(View.VISIBLE);
                    pullToRefreshScrollView.setVisibility(View.GONE);
                    mLlContent.setVisibility(View.GONE);
                }

            } else if (URLs.BALL_ADVERTISING.equals(urls)) {
                JSONObject json = new JSONObject(response.getData());
                String detail = json.getString("detail");

                List<Advertisement> advertisementResponses = JSON.parseArray(detail, Advertisement.class);
                // An empty ad list returns early, leaving the previous imagelist and any open
                // popup as they were.
                if (advertisementResponses.size() == 0) {
                    return;
                }

                // Both lists are cleared because showActivityPopWindow appends one ImageView per
                // ad to imageShowView.
                if (imagelist.size() > 0 || imageShowView.size() > 0) {
                    imagelist.clear();
                    imageShowView.clear();
                }
                imagelist.addAll(advertisementResponses);
                // When the daily check passes, the popup shows and the raw "detail" string is
                // saved. Otherwise it shows only if the string differs from the saved one and the
                // saved ads do not contain all new ones (by Advertisement.equals). E.g. saved [A,
                // B] and new [A, B, C] shows it; new [A] does not.
                if (SharedPreferencesUtils.checkCouldIndexDailyRequest(this)) {
                    showActivityPopWindow(imagelist);
                    SharedPreferencesUtils.saveShowUrl(this, detail);
                } else {
                    if (!detail.equals(SharedPreferencesUtils.getShowUrl(this))) {

                        // The saved JSON string is parsed back into ads for the containment check.
                        List<Advertisement> oldadvertisementResponses = JSON.parseArray(SharedPreferencesUtils.getShowUrl(this), Advertisement.class);

                        oldimagelist = new ArrayList<Advertisement>();
                        if (oldimagelist.size() > 0) {
                            oldimagelist.clear();
                        }
                        oldimagelist.addAll(oldadvertisementResponses);
                        if (!oldimagelist.containsAll(imagelist)) {
                            // An open popup is dismissed before the new one is built, so two do
                            // not stack.
                            if (picAdverPopwindow != null && picAdverPopwindow.isShowing()) {
                                picAdverPopwindow.dismiss();
                                showActivityPopWindow(imagelist);
                                SharedPreferencesUtils.saveShowUrl(this, detail);
                            } else {
                                showActivityPopWindow(imagelist);
                                SharedPreferencesUtils.saveShowUrl(this, detail);
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            // Shown for any failure in either branch; the exception is not rethrown.
            ToastUtils.showToast(this, getString(R.string.error), false, Toast.LENGTH_SHORT);
        }
    }


    /**
     * Pager inside the popup; it is replaced each time showActivityPopWindow inflates a new
     * layout.
     */
    private ViewPager mIvActivityPic;
    /**
     * 首页 打开app主页轮播图
     */
    private ArrayList<View> imageShowView = new ArrayList<>();
    /**
     * Ads currently in the popup; onActivityResult indexes it by the returned position, so it must
     * match the pager pages.
     */
    private ArrayList<Advertisement> imagelist = new ArrayList<>();
    /**
     * Ads last saved to preferences, rebuilt on each comparison in onDataChanged.
     */
    private ArrayList<Advertisement> oldimagelist;

    /**
     * Each call inflates a fresh popup layout, creates one ImageView per ad loaded by Glide, and
     * gives the pager adapter both the views and the ads.
     */
    private void showActivityPopWindow(final ArrayList<Advertisement> imagelist) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View picAdverView = inflater.inflate(R.layout.activity_pic_adver, null);
        mIvActivityPic = (ViewPager) picAdverView.findViewById(R.id.iv_activity_pic);
        CirclePageIndicator titleIndicator = (CirclePageIndicator) picAdverView.findViewById(R.id.titles);
        ImageView mIvClosePicAdver = (ImageView) picAdverView.findViewById(R.id.iv_close_pic_adver);

        for (int i = 0; i < imagelist.size(); i++) {
            ImageView imageView = new ImageView(this);
            Glide.with(this).load(imagelist.get(i).getPic_url()).into(imageView);
            imageShowView.add(imageView);
        }
        adapters = new ImagePagerAdapter(this, imageShowView, imagelist);
        mIvActivityPic.setAdapter(adapters);


        titleIndicator.setViewPager(mIvActivityPic);
        // The page indicator is hidden for a single ad, since there is nothing to page through.
        if (imagelist.size() == 1) {
            titleIndicator.setVisibility(View.GONE);
        } else {
            titleIndicator.setVisibility(View.VISIBLE);
        }
        // Full-screen and focusable, so it takes input while it is open.
        picAdverPopwindow = new PopupWindow(picAdverView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        picAdverPopwindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        picAdverPopwindow.setFocusable(true);
        // The Handler posts to the looper of the thread that calls this method, 500 ms later.
        Handler handler = new Handler();// 延迟500毫秒显示弹窗
        handler.postDelayed(new Runnable() {
            public void run() {
                // The field is read when this runs, so if a newer popup was created within the 500
                // ms, that newer one is shown. A screen that has finished meanwhile shows none.
                if (!isFinishing()) {
                    picAdverPopwindow.showAtLocation((View) findViewById(R.id.rl_all), Gravity.CENTER, 0, 0);
                }
            }
        }, 500);
        // The popup tracking event is logged when the popup is built, before the delayed show.
        DataPointUtils.setUmengBuriedPoint(this, "hd_tc", "弹出活动图片");

        // The close button only dismisses; imagelist keeps its contents for a later comparison.
        mIvClosePicAdver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataPointUtils.setUmengBuriedPoint(HomeActivity.this, "hd_gb", "关闭活动图片");
                if (picAdverPopwindow != null) {
                    picAdverPopwindow.dismiss();
                }
            }
        });

    }

    // 关闭活动图片弹窗
    public void finishPopupwindow() {
        if (picAdverPopwindow != null) {
            picAdverPopwindow.dismiss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each child is cast to BaseModule, so any other view type in mLlContent would throw
        // ClassCastException here and in the loops below.
        for (int i = 0; i < mLlContent.getChildCount(); i++) {
            ((BaseModule) mLlContent.getChildAt(i)).onSaveInstanceState(outState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (int i = 0; i < mLlContent.getChildCount(); i++) {
            ((BaseModule) mLlContent.getChildAt(i)).onResume();
        }

        // 刷新重设置scrollview的高度
        if (frameHeight != null && frameHeight != -1) {
            ViewGroup.LayoutParams scrollLayoutParams = pullToRefreshScrollView.getLayoutParams();
            scrollLayoutParams.height = frameHeight;
            pullToRefreshScrollView.setLayoutParams(scrollLayoutParams);
        }

        // Ads are requested on each resume unless the popup is already showing; the checks in
        // onDataChanged then decide whether it appears.
        if (null == picAdverPopwindow || !picAdverPopwindow.isShowing()) {
            ac.sendBallAdvertising(getNetworkHelper(), this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Modules get onDestroy after the activity's own teardown.
        for (int i = 0; i < mLlContent.getChildCount(); i++) {
            ((BaseModule) mLlContent.getChildAt(i)).onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and destroys the modules at once, and onDestroy calls them
        // again, so module onDestroy must allow repeat calls.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            for (int i = 0; i < mLlContent.getChildCount(); i++) {
                ((BaseModule) mLlContent.getChildAt(i)).onDestroy();
            }
            return true;
        }
        // Other keys, such as volume, go on to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void moduleRefreshCallBack() {
        pullToRefreshScrollView.onRefreshComplete();
    }

    /**
     * Shows the failure panel; mLlContent's visibility and children stay as they were.
     */
    public void loadFail() {
        pullToRefreshScrollView.setVisibility(View.GONE);

        mCover.setVisibility(View.GONE);

        mConnectFailed.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 199) {

                // The result carries "position" as a string extra; a missing or non-numeric value
                // makes parseInt throw.
                position = Integer.parseInt(data.getStringExtra("position"));
                // Target type 1 opens target_url in WebActivity and type 2 routes
                // target_url_schema through RouterActivity. An empty target or any other type
                // opens nothing.
                if (imagelist.get(position).getTarget_type() == 1) {
                    if (!TextUtils.isEmpty(imagelist.get(position).getTarget_url())) {
                        Intent intent = new Intent(this, WebActivity.class);
                        intent.putExtra("url", imagelist.get(position).getTarget_url());
                        startActivity(intent);
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("ad_url", imagelist.get(position).getTarget_url());
                        DataPointUtils.addSensorsData("iou_ad_click", map);
                        // The popup closes after a click only when there is one ad; with several,
                        // the user can still page through the rest.
                        if (imagelist.size() == 1) {
                            finishPopupwindow();
                        }
                    }
                } else if (imagelist.get(position).getTarget_type() == 2) {
                    if (!TextUtils.isEmpty(imagelist.get(position).getTarget_url_schema())) {
                        Intent intent = new Intent(this, RouterActivity.class);
                        intent.putExtra(RouterActivity.TARGET, imagelist.get(position).getTarget_url_schema());
                        startActivity(intent);
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("ad_url", imagelist.get(position).getTarget_url_schema());
                        DataPointUtils.addSensorsData("iou_ad_click", map);
                        if (imagelist.size() == 1) {
                            finishPopupwindow();
                        }
                    }
                }
            }
            // Logs an "ad_<id>" event for the ad at position, e.g. id 7 gives "ad_7".
            DataPointUtils.setUmengBuriedPoint(this, "ad_" + imagelist.get(position).getId(), "弹屏广告");                    //点击统计

        }
    }


}
