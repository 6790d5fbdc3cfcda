/*
 * Lets the user set a note name for another user: initData takes user_id and the current note_name
 * from the launching intent and fills the text field with it, the action-bar item sends the
 * field's text with ac.sendRemarkName, and onDataChanged closes the screen once that reply
 * arrives.
 */
package com.fenvaza.mill.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.fenvaza.R;
import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.logic.URLs;

@SuppressWarnings("unused")
public class AddRemarkActivity extends NewBaseActivity {
	private EditText mEtText;
	/**
	 * user_id is only passed on to the request, and it is null if the intent has no such extra.
	 */
	private String user_id;
	private String note_name;

	@Override
	public void initTop() {
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setTitle("设置备注名");
	}

	@Override
	public void initView() {
		setContentView(R.layout.add_remark);
		mEtText = (EditText) findViewById(R.id.et_text);
	}

	@Override
	public void initData() {
		Intent intent = getIntent();
		user_id = intent.getStringExtra("user_id");
		note_name = intent.getStringExtra("note_name");
		// A missing or empty note_name leaves the field blank.
		if (!TextUtils.isEmpty(note_name)) {
			mEtText.setText(note_name);
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onDataChanged(ResponseBean hb, String urlString) {
		// The screen closes only on the modify-note-name reply.
		if (urlString.equals(URLs.Add_Remark)) {
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_remark, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.trade_record:
			String str = mEtText.getText().toString();
			// An empty field sends an empty string, so clearing the text still sends the request.
			if (str.length() != 0) {
				ac.sendRemarkName(this, getNetworkHelper(), user_id, str);
			} else {
				ac.sendRemarkName(this, getNetworkHelper(), user_id, "");
			}
			break;
		case android.R.id.home:
			finish();
			break;
		}
		// Both handled items still return whatever the superclass returns.
		return super.onOptionsItemSelected(item);
	}

}
