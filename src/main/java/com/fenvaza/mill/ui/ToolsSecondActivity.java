/*
 * Shows a title strip with a stored amount and a start button above a grid of tools, and sends
 * each tap to a login dialog when there is no account or to a web page otherwise. initView looks
 * up the title views that initData and onResume use, so it must run first. initData sets up the
 * adapter and calls ac.getToolsList. For a GET_TOOLS_LIST response, onDataChanged appends the
 * parsed tools and refreshes the grid. setBeginAssessEvent receives events while registered with
 * EventBus, from initTop until onDestroy.
 */
package com.fenvaza.mill.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.huijie.mill.annotation.ContentView;
import com.huijie.mill.annotation.ContentWidget;
import com.fenvaza.R;
import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.bean.ToolsResponse;
import com.fenvaza.mill.event.BeginAssessEvent;
import com.fenvaza.mill.logic.URLs;
import com.fenvaza.mill.ui.adapters.ToolsSecondAdapter;
import com.fenvaza.mill.utils.SharedPreferencesUtils;
import com.fenvaza.mill.utils.Utility;
import com.fenvaza.mill.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_tools_second)
public class ToolsSecondActivity extends NewBaseActivity  {
	@ContentWidget(R.id.ly_title)
	LinearLayout mLyTitle;
	/** 额度Txt */
	private TextView mTxtPrice;
	@ContentWidget(R.id.gv_more)
	MyGridView mGvMore;
	private TextView mTxtBegin;
	
	private ToolsSecondAdapter adapter;
	
	/**
	 * Rows handed to the grid adapter; onDataChanged appends to it and never clears it.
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
		
		adapter = new ToolsSecondAdapter(ToolsSecondActivity.this, list);
		mGvMore.setAdapter(adapter);
		ac.getToolsList(getNetworkHelper(), ac);
		mGvMore.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				if (Utility.getAccount(ToolsSecondActivity.this) == null) {// 就是未登录
					Intent intent = new Intent(ToolsSecondActivity.this,
							DialogLoginActivity.class);
					ToolsSecondActivity.this.startActivity(intent);
				} else {// 就是已登录
					Intent intent = new Intent(ToolsSecondActivity.this,
									WebActivity.class);
					// The tapped grid position is used directly as an index into list.
					intent.putExtra("url", list.get(position).getTargetUrl());
					ToolsSecondActivity.this.startActivity(intent);
				}

			}

		});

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
				// data carries a detail string that is parsed again to reach the toolList array; a
				// JSONException is printed and leaves the grid as it was.
				String detail = new JSONObject(response.getData()).getString("detail");
				String toolList = new JSONObject(detail).getString("toolList");
				List<ToolsResponse> parseArray = JSON.parseArray(toolList,ToolsResponse.class);
				list.addAll(parseArray);
				// Tells the grid to redraw after the append, since the rows were added to list
				// directly.
				adapter.notifyDataSetChanged();
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registration in initTop so no events reach this activity after it is
		// destroyed.
		EventBus.getDefault().unregister(this);	
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void setBeginAssessEvent(BeginAssessEvent beginAssessEvent){
		Random random=new Random();
		// Gives an amount from 50000 to 99999, which is shown and saved under the current user's
		// id.
		int i=random.nextInt(50000)+50000;
		mTxtPrice.setText(i+"");
		SharedPreferencesUtils.savetoolsmodule(this, Utility.getAccount(this).getUserId(), i+"");
		
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reads the saved amount for the logged-in user on each resume, falling back to "0" when
		// there is no account or nothing is stored.
		if (Utility.getAccount(this)!=null&&!TextUtils.isEmpty(SharedPreferencesUtils.gettoolsmodule(this,Utility.getAccount(this).getUserId())))
		{
			mTxtPrice.setText(SharedPreferencesUtils.gettoolsmodule(this, Utility.getAccount(this).getUserId()));
		}
		else
			mTxtPrice.setText("0");
	}
}
