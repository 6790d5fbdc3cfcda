package com.fenvaza.mill.ui;

import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fenvaza.R;
import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.core.NetworkHelper;
import com.fenvaza.mill.core.ReverseRegisterNetworkHelper;
import com.fenvaza.mill.core.SystemParams;
import com.fenvaza.mill.core.interfaces.UIDataListener;
import com.fenvaza.mill.event.RefreshMessageCornerEvent;
import com.fenvaza.mill.event.TabbarLayoutEvent;
import com.fenvaza.mill.http.response.model.InitResponse;
import com.fenvaza.mill.http.response.model.MsgCountResponse;
import com.fenvaza.mill.http.response.model.TabbarItemResponse;
import com.fenvaza.mill.logic.ApplicationController;
import com.fenvaza.mill.logic.URLs;
import com.fenvaza.mill.model.Account;
import com.fenvaza.mill.ui.debit.TallyActivity;
import com.fenvaza.mill.ui.enums.FrameShowTabTypeEnum;
import com.fenvaza.mill.ui.enums.TabActivityEnum;
import com.fenvaza.mill.ui.mainmodule.HomeActivity;
import com.fenvaza.mill.ui.mainmodule.ModuleDiscoverActivity;
import com.fenvaza.mill.ui.mainmodule.ModuleMineActivity;
import com.fenvaza.mill.utils.ConstantUtils;
import com.fenvaza.mill.utils.DataPointUtils;
import com.fenvaza.mill.utils.DensityUtils;
import com.fenvaza.mill.utils.LogUtil;
import com.fenvaza.mill.utils.SharedPreferencesUtils;
import com.fenvaza.mill.utils.ToastUtils;
import com.fenvaza.mill.utils.Utility;
import com.fenvaza.mill.view.FloatView;
import com.fenvaza.mill.view.TabbarItemView;
import com.ppdai.loan.PPDLoanAgent;
import com.readystatesoftware.viewbadger.BadgeView;
import com.sobot.chat.SobotApi;
import com.umeng.message.PushAgent;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FrameActivity extends ActivityGroup implements View.OnClickListener, UIDataListener<ResponseBean> {

	private static FrameActivity sInstance;
	public ApplicationController ac;

	private View mBar;
	private View mRightView; // 右边区域

	private TextView mTabWord1, mTabWord2, mTabWord3, mTabWord4, mTitle;

	private Integer tabIndex = -1;

	private Account account;

	private NetworkHelper<ResponseBean> networkHelper;
	private String msgCountJson;
	private MyReceiver receiver;
	private List<TabbarItemResponse> tabbarItemResponses;

	private LinearLayout containerBody;
	private LocalActivityManager activityManager;
	private FloatView floatView = null;

	private LinearLayout mTabGroup;
	private LinearLayout mRightAdd;
	private LinearLayout mHomeCorner;
	private LinearLayout mMineCorner;
	private LinearLayout mFriendMessageCorner;
	private BadgeView myBadgeView;
	private BadgeView homeBadgeView;
	private BadgeView messageBadgeView;
	private BadgeView friendBadgeView;
	private View mMask;
	private ImageView mAvata;

	private ImageView mTab1;
	private ImageView mTab2;
	private ImageView mTab3;
	private ImageView mTab4;
	private View mLlTab1;
	private View mLlTab2;
	private View mLlTab3;
	private View mLlTab4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		setContentView(R.layout.activity_frame);
		getActionBar().hide();
		ac = (ApplicationController) getApplication();
		networkHelper = new ReverseRegisterNetworkHelper(FrameActivity.this);
		networkHelper.setUiDataListener(this);
		sInstance = this;

		ac.sendInitRequest(networkHelper, FrameActivity.this);
		ac.sendTabbarLayoutRequest(networkHelper, FrameActivity.this);

		PushAgent.getInstance(FrameActivity.this).onAppStart();

		registerReceiver();
		Utility.saveCloseGuid(this);
		SobotApi.setNotificationFlag(this, true, R.drawable.logo_small_icon, R.drawable.logo);

		PPDLoanAgent.getInstance().initConfig(this, "YOUR_PPD_APP_ID",

		"YOUR_PPD_PUBLIC_KEY",

		"YOUR_PPD_PRIVATE_KEY");

		initView();

		if (SystemParams.CONFILC) {
			Intent intent = new Intent(FrameActivity.this, LoginActivity.class);
			startActivity(intent);
		}
	}

	public static synchronized FrameActivity getInstance() {
		return sInstance;
	}

	private void init() {
		containerBody = (LinearLayout) findViewById(R.id.ll_contain);
		activityManager = getLocalActivityManager();
		// 开启子Activity，并加入该View
		containerBody.removeAllViews();
		Intent intent = new Intent(this, HomeActivity.class);
		containerBody.addView(activityManager.startActivity("tag1", intent).getDecorView());
	}

	private void initView() {
		mBar = findViewById(R.id.ll_bar);
		mMask = findViewById(R.id.rl_mask);
		mRightView = findViewById(R.id.ll_right);
		mRightView.setOnClickListener(this);
		mRightAdd= (LinearLayout) findViewById(R.id.ll_right_add);
		mRightAdd.setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.tv_title);

		mAvata = (ImageView) findViewById(R.id.iv_left);
		mAvata.setOnClickListener(this);
		messageBadgeView = new BadgeView(FrameActivity.this, mAvata);

		mTabGroup = (LinearLayout) findViewById(R.id.ll_tab_group);

		containerBody = (LinearLayout) findViewById(R.id.ll_contain);
		activityManager = getLocalActivityManager();
		initTabbarLayout();
	}

	private void setCurrentTab(Integer clickTabIndex) {
		if (clickTabIndex == -1 || clickTabIndex == null) {
			return;
		}
		if (tabIndex != -1 && tabIndex != null) {
			((TabbarItemView) mTabGroup.getChildAt(tabIndex)).cancelTabSelected();
		}

		((TabbarItemView) mTabGroup.getChildAt(clickTabIndex)).setTabSelected();
		tabIndex = clickTabIndex;
	}

	private void showMyCorner() {
		TabbarItemView view = getTabItemViewByTabId(TabActivityEnum.MINE.tab_id);
		if(view != null){

			view.getBadgeView().setVisibility(View.VISIBLE);
			view.getBadgeView().setBadgeMargin(0, 0);
			view.getBadgeView().setWidth(DensityUtils.dip2px(this, 8));
			view.getBadgeView().setHeight(DensityUtils.dip2px(this, 8));
			view.getBadgeView().setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
			view.getBadgeView().show();
		}
	}

	public void hidenMyCorner() {
		TabbarItemView view = getTabItemViewByTabId(TabActivityEnum.MINE.tab_id);
		if(view != null && view.getBadgeView() != null){
			view.getBadgeView().setVisibility(View.GONE);
		}
	}

	private void showHomeCorner() {
		homeBadgeView.setVisibility(View.VISIBLE);
		homeBadgeView.setBadgeMargin(0, 0);
		homeBadgeView.setWidth(DensityUtils.dip2px(this, 8));
		homeBadgeView.setHeight(DensityUtils.dip2px(this, 8));
		homeBadgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
		homeBadgeView.show();
	}

	public void hidenHomeCorner() {
		if (homeBadgeView != null) {
			homeBadgeView.setVisibility(View.GONE);
		}
	}

	private void showMessageCorner() {
		TabbarItemView view = getTabItemViewByTabId(TabActivityEnum.MESSAGE.tab_id);
		if(view != null){

			Utility.saveCloseFriendCorner(FrameActivity.this, false);
			view.getBadgeView().setVisibility(View.VISIBLE);
			view.getBadgeView().setBadgeMargin(0, 0);
			view.getBadgeView().setWidth(DensityUtils.dip2px(this, 8));
			view.getBadgeView().setHeight(DensityUtils.dip2px(this, 8));
			view.getBadgeView().setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
			view.getBadgeView().show();
		}
	}

	public void hidenMessageCorner() {
		TabbarItemView view = getTabItemViewByTabId(TabActivityEnum.MESSAGE.tab_id);
		if(view != null){

			Utility.saveCloseFriendCorner(FrameActivity.this, true);
			if(view.getBadgeView()!=null){
				view.getBadgeView().setVisibility(View.GONE);	
			}
			
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventBus.getDefault().unregister(this);
		unregisterReceiver(receiver);

		sInstance = null;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
	}

	private void connect(String token) {

		if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplicationContext()))) {

			if (!TextUtils.isEmpty(token)) {

				RongIM.connect(token, new RongIMClient.ConnectCallback() {

					@Override
					public void onTokenIncorrect() {

						LogUtil.d("LoginActivity", "--onTokenIncorrect");
					}

					@Override
					public void onSuccess(String userid) {

						LogUtil.d("LoginActivity", "--onSuccess" + userid);

						RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());

					}

					@Override
					public void onError(RongIMClient.ErrorCode errorCode) {

						LogUtil.d("LoginActivity", "--onError" + errorCode);
					}
				});
			}
		}
	}

	private class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

		@Override
		public boolean onReceived(final Message message, int left) {
			if (message != null) {

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ConstantUtils.hasUnreadRongMessage = true;
						EventBus.getDefault().post(new RefreshMessageCornerEvent());
					}
				});
			}

			return false;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (Utility.getAccount(ac) != null) {
			ac.sendMsgCountRequest(FrameActivity.this, networkHelper);
		}

		String extra = getIntent().getStringExtra("type");
		if ("1".equals(extra)) {
			TabbarItemView view = getTabItemViewByTabId(TabActivityEnum.MINE.tab_id);
			if (view != null) {
				int mineTabIndex = getTabIndexByTabView(view.getTab());
				if (mineTabIndex != -1) {
					setCurrentContentView(mineTabIndex);
				}
			}
			getIntent().removeExtra("type");
		}
		if (ConstantUtils.executecFrameLoc) {
			String showTab = getIntent().getStringExtra(FrameShowTabTypeEnum.KEY);
			if (FrameShowTabTypeEnum.HOME.type.equals(showTab)) {
				setCurrentContentView(getTabIndexByTabView(getTabItemViewByTabId(TabActivityEnum.HOME.tab_id)));
			} else if (FrameShowTabTypeEnum.DISCOVER.type.equals(showTab)) {
				setCurrentContentView(getTabIndexByTabView(getTabItemViewByTabId(TabActivityEnum.DISCOVER.tab_id)));
			}
			if (FrameShowTabTypeEnum.FRIEND.type.equals(showTab)) {
				setCurrentContentView(getTabIndexByTabView(getTabItemViewByTabId(TabActivityEnum.MESSAGE.tab_id)));
			}
			if (FrameShowTabTypeEnum.MINE.type.equals(showTab)) {
				setCurrentContentView(getTabIndexByTabView(getTabItemViewByTabId(TabActivityEnum.MINE.tab_id)));
			}
			if (FrameShowTabTypeEnum.DEBIT.type.equals(showTab)) {
				setCurrentContentView(getTabIndexByTabView(getTabItemViewByTabId(TabActivityEnum.DEBIT.tab_id)));
			}
			if (FrameShowTabTypeEnum.ACTIVITY_NEWS.type.equals(showTab)) {
				setCurrentContentView(getTabIndexByTabView(getTabItemViewByTabId(TabActivityEnum.ACTIVITY_NEWS.tab_id)));
			}
			if (FrameShowTabTypeEnum.APPLY.type.equals(showTab)) {
				setCurrentContentView(getTabIndexByTabView(getTabItemViewByTabId(TabActivityEnum.APPLY.tab_id)));
			}
			if (FrameShowTabTypeEnum.TOOLS_FIRST.type.equals(showTab)) {
				setCurrentContentView(getTabIndexByTabView(getTabItemViewByTabId(TabActivityEnum.TOOLS_FIRST.tab_id)));
			}
			if (FrameShowTabTypeEnum.TOOLS_SECOND.type.equals(showTab)) {
				setCurrentContentView(getTabIndexByTabView(getTabItemViewByTabId(TabActivityEnum.TOOLS_SECOND.tab_id)));
			}
			if (FrameShowTabTypeEnum.CREDIT_CARD.type.equals(showTab)) {
				setCurrentContentView(getTabIndexByTabView(getTabItemViewByTabId(TabActivityEnum.CREDIT_CARD.tab_id)));
			}
			ConstantUtils.executecFrameLoc = false;
		}
		account = Utility.getAccount(FrameActivity.this);
		if (account != null) {
			connect(account.getRongyun_token());
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		if (v == mAvata) {
			DataPointUtils.setUmengBuriedPoint(this, "sy_xx", "首页消息埋点");
			if (Utility.getAccount(FrameActivity.this) == null) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
			} else {
				Intent intent = new Intent(FrameActivity.this, ConversationListActivity.class);
				intent.putExtra("value", "1");
				intent.putExtra("msgCountJson", msgCountJson);
				startActivity(intent);
			}
		} else{
			if(v.getId() == R.id.ll_tab){
				int tabIndex = getTabIndexByTabView(v);
				if (tabIndex == -1) {
					return;
				}
				if (tabIndex == this.tabIndex) {
					return;
				}
				setCurrentContentView(tabIndex);
			}
		}
	}

	@Override
	public void onDataChanged(ResponseBean response, String urls) {
		try {
			if (urls.equals(URLs.INIT)) { // 初始化内容
				Account account = Utility.getAccount(FrameActivity.this);
				if (account != null) {
					ac.OssToken(ac, networkHelper);
				}
				JSONObject object = new JSONObject(response.getData());
				String jsonObj = object.getString("init");
				InitResponse initResponse = JSON.parseObject(jsonObj, InitResponse.class);

				ac.setMax_iou_money(initResponse.max_iou_money);
				ac.setMax_iou_patch_money(initResponse.max_iou_patch_money);
				ac.setMax_iou_patch_profit_percent(initResponse.max_iou_patch_profit_percent);
				ac.setMax_iou_profit_percent(initResponse.max_iou_profit_percent);
				ac.setMin_iou_money(initResponse.min_iou_money);
				ac.setIou_max_expire_day(initResponse.iou_max_expire_day);
				ac.setOpen_iou_p2p_borrower(initResponse.open_iou_p2p_borrower);
				ac.setOpen_iou_p2p_borrower_hint(initResponse.open_iou_p2p_borrower_hint);
				ac.setProfit_percent_url(initResponse.profit_percent_url);
				ac.setI_latest_ver(initResponse.a_latest_ver);
				ac.setI_min_ver(initResponse.a_min_ver);
				ac.setI_latest_ver_beta(initResponse.a_latest_ver_beta);
				ac.setI_min_ver_beta(initResponse.a_min_ver_beta);
				Utility.updateVer(initResponse, ac, FrameActivity.this, false);

				int last;
				int curr;
				if ("2.6.1".contains("_beta")) {
					last = Integer.parseInt(ac.getI_latest_ver_beta()
							.replace("_beta", "").replace(".", ""));
					curr = Integer.parseInt("2.6.1".replace("_beta", "").replace(".", ""));
				} else {
					last = Integer.parseInt(ac.getI_latest_ver().replace(".", ""));
					curr = Integer.parseInt("2.6.1".replace(".", ""));
				}
				if (last > curr) {
					ac.setNeedUpdate(true);
				} else {
					ac.setNeedUpdate(false);
				}
			} else if (urls.equals(URLs.GET_UNFINISH_MSG_COUNT)) { // 消息条数
				JSONObject object = new JSONObject(response.getData());

				msgCountJson = object.getString("detail");
				MsgCountResponse msgCountResponse = JSON.parseObject(msgCountJson, MsgCountResponse.class);

				if (msgCountResponse.userMsgUnReadCount > 0 || msgCountResponse.sysMsgUnReadCount > 0) {
					ConstantUtils.hasUnReadSystemMessage = true;
				} else {
					ConstantUtils.hasUnReadSystemMessage = false;
				}
				EventBus.getDefault().post(new RefreshMessageCornerEvent());
			} else if (urls.equals(URLs.GET_TABBAR_LAYOUT)) { // 底部导航
				String detail = new JSONObject(response.getData()).getString("detail");
				String packageName = getApplicationInfo().packageName;
				if (!detail.equals(SharedPreferencesUtils.getTabbarLayoutJsonString(this, packageName))) {
					SharedPreferencesUtils.saveTabbarLayoutJsonString(this, packageName, detail);
					EventBus.getDefault().post(new TabbarLayoutEvent());
				}
			} else if (urls.equals(URLs.OSSTOKEN)) {
				JSONObject object = new JSONObject(response.getData());
				String data = object.getString("detail");
				String access_key_id = new JSONObject(data).getString("access_key_id");
				String access_key_secret = new JSONObject(data).getString("access_key_secret");
				String token = new JSONObject(data).getString("token");
				String timestamp = new JSONObject(data).getString("timestamp");
				ApplicationController.setAccess_key_id(access_key_id);
				ApplicationController.setAccess_key_secret(access_key_secret);
				ApplicationController.setToken(token);

				DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

				Date t = sdf.parse(timestamp);

				ApplicationController.setTimestamp(t.getTime());
			}
		} catch (Exception e) {
			ToastUtils.showToast(this, getString(R.string.error), false, Toast.LENGTH_SHORT);
		}
	}

	private void checkMineRedSign() {

		for (int i = 0; i < mTabGroup.getChildCount(); i++) {
			if (TabActivityEnum.MINE.tab_id == ((TabbarItemView) mTabGroup.getChildAt(i)).getTabId()) {
				if (((TabbarItemView) mTabGroup.getChildAt(i)).item_key_list != null
						&& ((TabbarItemView) mTabGroup.getChildAt(i)).item_key_list.size() > 0) {

					boolean show_wdxx_red_sign = ConstantUtils.hasUnreadRongMessage || ConstantUtils.hasUnReadSystemMessage;
					
					show_wdxx_red_sign = ((TabbarItemView) mTabGroup.getChildAt(i)).item_key_list
							.contains("wdxx") ? show_wdxx_red_sign : false;

					boolean show_wdsq_red_sign = SharedPreferencesUtils.hasNewMyApply(this, Utility.getAccount(FrameActivity.this).getUserId());
					
					show_wdsq_red_sign = ((TabbarItemView) mTabGroup.getChildAt(i)).item_key_list
							.contains("wdsq") ? show_wdsq_red_sign : false;
					
					if(!show_wdsq_red_sign && !show_wdxx_red_sign){
						hidenMyCorner();
					} else {
						showMyCorner();
					}
				} else {
					hidenMyCorner();
				}
				break;
			}
		}
	}

	private void checkMessageRedSign() {
		for (int i = 0; i < mTabGroup.getChildCount(); i++) {
			if (TabActivityEnum.MESSAGE.tab_id == ((TabbarItemView) mTabGroup.getChildAt(i)).getTabId()) {

				if(ConstantUtils.hasUnReadSystemMessage || ConstantUtils.hasUnreadRongMessage){
					showMessageCorner();
				}else{
					hidenMessageCorner();
				}
				break;
			}
		}
	}

	private void sendBroadcast() {
		Intent intent = new Intent("com.fenvaza.system_message");
		sendBroadcast(intent);
	}

	private void registerReceiver() {
		receiver = new MyReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.fenvaza.corner");
		registerReceiver(receiver, filter);
	}

	class MyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if ("com.fenvaza.corner".equals(action)) {
				if (intent.getIntExtra("msg_type", 0) == 1) {
					if (Utility.getAccount(ac) != null) {
						ConstantUtils.hasUnReadSystemMessage = true;
						EventBus.getDefault().post(new RefreshMessageCornerEvent());
					}
				} else if (intent.getIntExtra("msg_type", 0) == 2) {
					if (Utility.getAccount(ac) != null) {
						ConstantUtils.hasUnReadSystemMessage = true;
						EventBus.getDefault().post(new RefreshMessageCornerEvent());
					}
				} else if (intent.getIntExtra("msg_type", 0) == 4) {
					// 类型4不做处理
				} else if (intent.getIntExtra("msg_type", 0) == 5) {
					if (Utility.getAccount(ac) != null) {
						if (!Utility.isSaveApplyCorner(ac)) {
							ConstantUtils.hasUnReadSystemMessage = true;
							EventBus.getDefault().post(new RefreshMessageCornerEvent());
						} else {
							hidenMyCorner();
						}
					}
				} else if (intent.getIntExtra("msg_type", 0) == 7) {
					if (Utility.getAccount(ac) != null) {
						setCurrentContentView(getTabIndexByTabView(getTabItemViewByTabId(TabActivityEnum.MESSAGE.tab_id)));
					}
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onTabbarLayoutEvent(TabbarLayoutEvent tabbarLayoutEvent) {
		initTabbarLayout();
	}

	public void initTabbarLayout() {
		String tabbarLayoutJson = SharedPreferencesUtils.getTabbarLayoutJsonString(this,
				this.getApplicationInfo().packageName);
		if (!TextUtils.isEmpty(tabbarLayoutJson)) {
			tabbarItemResponses = JSON.parseArray(tabbarLayoutJson, TabbarItemResponse.class);
			if (tabbarItemResponses != null && tabbarItemResponses.size() > 0) {

				mTabGroup.removeAllViewsInLayout();
				tabIndex = -1;
				for (TabbarItemResponse response : tabbarItemResponses) {
					TabbarItemView tabbarItemView = new TabbarItemView(this, response);
					tabbarItemView.getTab().setOnClickListener(this);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
					tabbarItemView.setLayoutParams(params);
					tabbarItemView.setGravity(Gravity.CENTER);
					tabbarItemView.setOrientation(LinearLayout.VERTICAL);
					mTabGroup.addView(tabbarItemView);
				}

				setCurrentContentView(0);
			}
		}
	}

	private void setCurrentContentView(Integer clickTabIndex) {
		if (clickTabIndex == -1 || clickTabIndex == null) {
			return;
		}
		setCurrentTab(clickTabIndex);
		containerBody.removeAllViews();

		int clickTabId = ((TabbarItemView) mTabGroup.getChildAt(clickTabIndex)).getTabId();
		String pageTitle = tabbarItemResponses.get(clickTabIndex).tab_title;
		String tabTrackValue = tabbarItemResponses.get(clickTabIndex).tab_track_value;
		String tabName = tabbarItemResponses.get(clickTabIndex).tab_name;
		if (TabActivityEnum.HOME.tab_id == clickTabId) {
			mBar.setVisibility(View.GONE);
			Intent intent = new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("tab_title", pageTitle);
			intent.putExtra("tab_track_value", tabTrackValue);
			containerBody.addView(activityManager.startActivity(String.valueOf(clickTabId), intent).getDecorView());
		} else if (TabActivityEnum.MESSAGE.tab_id == clickTabId) {
			mBar.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(pageTitle)) {
				mTitle.setText(pageTitle);
			} else {
				mTitle.setText("消息");
			}

			if (Utility.getAccount(FrameActivity.this) == null) {
				Intent intent = new Intent(this, BlankLoginActivity.class);
				containerBody.addView(
						activityManager.startActivity(String.valueOf(clickTabId), intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
								.getDecorView());
			} else {
				Intent intent = new Intent(FrameActivity.this, ConversationListActivity.class);
				intent.putExtra("value", "1");
				intent.putExtra("msgCountJson", msgCountJson);
				
				containerBody.addView(activityManager
						.startActivity(String.valueOf(clickTabId), intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
			}

		} else if (TabActivityEnum.MINE.tab_id == clickTabId) {
			// 第三方埋点，首页切换到我的埋点
			Map<String, Object> properties = new HashMap<>();
			properties.put("click", "我的");
			properties.put("is_login", account != null);
			DataPointUtils.addSensorsData("iou_index", properties);

			mBar.setVisibility(View.GONE);
			DataPointUtils.setUmengBuriedPoint(this, "sy_wd", "首页我的埋点");
			Intent intent = new Intent(this, ModuleMineActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("tab_track_value", tabTrackValue);
			containerBody.addView(activityManager.startActivity(String.valueOf(clickTabId), intent).getDecorView());
		} else if (TabActivityEnum.DEBIT.tab_id == clickTabId) {
			mBar.setVisibility(View.GONE);
			Intent intent = new Intent(this, TallyActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			containerBody.addView(activityManager.startActivity(String.valueOf(clickTabId), intent).getDecorView());
		} else if (TabActivityEnum.ACTIVITY_NEWS.tab_id == clickTabId) {
			mBar.setVisibility(View.GONE);
			Intent intent = new Intent(this, ActivityNewsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			containerBody.addView(activityManager.startActivity(String.valueOf(clickTabId), intent).getDecorView());
		} else if (TabActivityEnum.APPLY.tab_id == clickTabId) {
			mBar.setVisibility(View.GONE);
			Intent intent = new Intent(this, ApplyActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			containerBody.addView(activityManager.startActivity(String.valueOf(clickTabId), intent).getDecorView());
		} else if (TabActivityEnum.TOOLS_FIRST.tab_id == clickTabId){
			mBar.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(pageTitle)) {
				mTitle.setText(pageTitle);
			} else {
				mTitle.setText("工具");
			}
			Intent intent = new Intent(this, ToolsFirstActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			containerBody.addView(activityManager.startActivity(String.valueOf(clickTabId), intent).getDecorView());
		} else if (TabActivityEnum.TOOLS_SECOND.tab_id == clickTabId){
			mBar.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(pageTitle)) {
				mTitle.setText(pageTitle);
			} else {
				mTitle.setText("工具");
			}
			Intent intent = new Intent(this, ToolsSecondActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			containerBody.addView(activityManager.startActivity(String.valueOf(clickTabId), intent).getDecorView());
		} else if (TabActivityEnum.CREDIT_CARD.tab_id == clickTabId){
			mBar.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(pageTitle)) {
				mTitle.setText(pageTitle);
			} else {
				mTitle.setText("惠借信用卡");
			}
			Intent intent = new Intent(this, CreditCardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			containerBody.addView(activityManager.startActivity(String.valueOf(clickTabId), intent).getDecorView());
		}else {

			// 第三方埋点
			Map<String, Object> properties = new HashMap<>();
			properties.put("click", tabName);
			properties.put("is_login", account != null);
			DataPointUtils.addSensorsData("iou_index", properties);

			mBar.setVisibility(View.GONE);
			if (TabActivityEnum.DISCOVER.tab_id == clickTabId) {
				DataPointUtils.setUmengBuriedPoint(this, "sy_fx", "首页发现埋点");
			}

			Intent intent = new Intent(this, ModuleDiscoverActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("tab_title", pageTitle);
			intent.putExtra("tab_track_value", tabTrackValue);
			intent.putExtra("tab_id", clickTabId);
			containerBody.addView(activityManager.startActivity(String.valueOf(clickTabId), intent).getDecorView());
		}
	}

	private Integer getTabIndexByTabView(View tab) {
		if (tab != null) {
			for (int i = 0; i < mTabGroup.getChildCount(); i++) {
				if (((TabbarItemView) mTabGroup.getChildAt(i)).getTab().equals(tab)
						|| ((TabbarItemView) mTabGroup.getChildAt(i)).equals(tab)) {
					return i;
				}
			}
		} else {
			return -1;
		}

		return -1;
	}

	private TabbarItemView getTabItemViewByTabId(int tab_id) {
		for (int i = 0; i < mTabGroup.getChildCount(); i++) {
			if (((TabbarItemView) mTabGroup.getChildAt(i)).getTabId() == tab_id) {
				return (TabbarItemView) mTabGroup.getChildAt(i);
			}
		}
		return null;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void messageCornerEvent(RefreshMessageCornerEvent refreshMessageCornerEvent) {
		checkMineRedSign();
		checkMessageRedSign();
	}

}
