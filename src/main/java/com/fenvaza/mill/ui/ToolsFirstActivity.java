/*
 * Shows a title strip with a stored amount and a start button above a list of tools, and sends
 * each tap to a login dialog when there is no account or to a web page otherwise. initView looks
 * up the title views that initData and onResume use, so it must run first. initData sets up the
 * adapter and calls ac.getToolsList. For a GET_TOOLS_LIST response, onDataChanged appends the
 * parsed tools, refreshes the adapter and stretches the ListView to fit every row.
 * setBeginAssessEvent receives events while registered with EventBus, from initTop until
 * onDestroy.
 */
package com.fenvaza.mill.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.huijie.mill.annotation.ContentView;
import com.huijie.mill.annotation.ContentWidget;
import com.fenvaza.R;
import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.bean.ToolsResponse;
import com.fenvaza.mill.event.BeginAssessEvent;
import com.fenvaza.mill.logic.URLs;
import com.fenvaza.mill.ui.adapters.ToolsAdapter;
import com.fenvaza.mill.utils.SharedPreferencesUtils;
import com.fenvaza.mill.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的工具Activity的一级界面
 * 
 */
@ContentView(R.layout.activity_tools_first)
public class ToolsFirstActivity extends NewBaseActivity  implements View.OnClickListener{

	@ContentWidget(R.id.ly_title)
	LinearLayout mLyTitle;
	@ContentWidget(R.id.lv_tools_first)
	ListView mLvToolsFirst;
	/** 额度Txt */
	private TextView mTxtPrice;
	/**
	 * Looked up inside the title layout in initView rather than by annotation, so it is null until
	 * initView runs.
	 */
	private TextView mTxtBegin;
	
	private ToolsAdapter adapter;
	
	/**
	 * Rows handed to the adapter; it starts empty and only grows, because onDataChanged appends
	 * each parsed batch without clearing.
	 */
	private ArrayList<ToolsResponse> list = new ArrayList<ToolsResponse>();


	@Override
	public void initTop() {
		EventBus.getDefault().register(this);
	}

	@Override
	public void initView() {
		mTxtPrice = (TextView) mLyTitle.findViewById(R.id.txt_price);
		mTxtBegin = (TextView) mLyTitle.findViewById(R.id.txt_begin);
	}

	@Override
	public void initData() {
		mTxtBegin.setOnClickListener(this);
		
		adapter = new ToolsAdapter(ToolsFirstActivity.this, list);
		mLvToolsFirst.setAdapter(adapter);
		
		ac.getToolsList(getNetworkHelper(), ac);
		mLvToolsFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				if (Utility.getAccount(ToolsFirstActivity.this) == null) {// 就是未登录
					Intent intent = new Intent(ToolsFirstActivity.this,
							DialogLoginActivity.class);
					ToolsFirstActivity.this.startActivity(intent);
				} else {// 就是已登录
					Intent intent = new Intent(ToolsFirstActivity.this,
									WebActivity.class);
					// position is used directly as an index into list, so taps only line up while
					// the adapter shows list in order.
					intent.putExtra("url", list.get(position).getTargetUrl());
					ToolsFirstActivity.this.startActivity(intent);
				}

			}

		});

	}
	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so a value saved while away shows on return; with no account or an
		// empty saved string the label reads "0".
		if (Utility.getAccount(this)!=null&&!TextUtils.isEmpty(SharedPreferencesUtils.gettoolsmodule(this,Utility.getAccount(this).getUserId())))
		{
			mTxtPrice.setText(SharedPreferencesUtils.gettoolsmodule(this, Utility.getAccount(this).getUserId()));
		}
		else
			mTxtPrice.setText("0");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_begin:
			if (Utility.getAccount(this) == null) {// 就是未登录
				Intent intent = new Intent(this, DialogLoginActivity.class);
				startActivity(intent);
			} else {// 就是已登录
				Intent intent = new Intent(this, WebActivity.class);
				intent.putExtra("url", URLs.getIpHost()+URLs.ESTIMATE_FORM);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onDataChanged(ResponseBean response, String relativeURL) {
		if (relativeURL.equals(URLs.GET_TOOLS_LIST)) {
			try {
				// The payload is nested: data holds a detail field that is itself a JSON string,
				// and toolList inside it is the array parsed into ToolsResponse objects. A missing
				// key or bad JSON throws JSONException, which is printed and leaves list
				// unchanged.
				String detail = new JSONObject(response.getData()).getString("detail");
				String toolList = new JSONObject(detail).getString("toolList");
				List<ToolsResponse> parseArray = JSON.parseArray(toolList,ToolsResponse.class);
				list.addAll(parseArray);
				adapter.notifyDataSetChanged();
				setListViewHeightBasedOnChildren(mLvToolsFirst);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	// 按所有子项的高度设置listview的高度
	private void setListViewHeightBasedOnChildren(ListView listView) {
		ToolsAdapter toolsAdapter = (ToolsAdapter) listView.getAdapter();
		if (toolsAdapter == null) {
			return;
		}

		int totalHeight = 0;
		for (int i = 0; i < toolsAdapter.getCount(); i++) { // toolsAdapter.getCount()返回数据项的数目
			View listItem = toolsAdapter.getView(i, null, listView);
			// measure(0, 0) passes MeasureSpec.UNSPECIFIED for width and height, so each row
			// reports its own natural height.
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Rows plus one divider between each pair: three 120px rows with a 2px divider give 360 +
		// 2 × 2 = 364px.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (toolsAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initTop so the bus stops holding this activity.
		EventBus.getDefault().unregister(this);	
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void setBeginAssessEvent(BeginAssessEvent beginAssessEvent){
		Random random=new Random();
		// nextInt(50000) yields 0 to 49999, so the shown amount falls between 50000 and 99999; it
		// is saved under the user id that onResume reads back.
		int i=random.nextInt(50000)+50000;
		mTxtPrice.setText(i+"");
		SharedPreferencesUtils.savetoolsmodule(this, Utility.getAccount(this).getUserId(), i+"");
		
	}
}
