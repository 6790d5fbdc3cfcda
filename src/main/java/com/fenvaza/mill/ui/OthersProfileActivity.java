/*
 * Shows another user's nickname and remark name and opens the screen for editing that remark. The
 * user id arrives in the intent during initTop. Each onResume sends the profile request for that
 * id. onDataChanged fills the two labels and keeps the remark in noteName so the remark click can
 * pass it on. Because the request is sent again on every resume, a remark edited in
 * AddRemarkActivity appears as soon as this screen returns to the front.
 */
package com.fenvaza.mill.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenvaza.R;
import com.fenvaza.mill.bean.ResponseBean;
import com.fenvaza.mill.logic.URLs;
import com.huijie.mill.annotation.ContentView;
import com.huijie.mill.annotation.ContentWidget;

/**
 * 他人资料: 昵称和备注名, 可以设置备注名
 */
@ContentView(R.layout.activity_others_profile)
public class OthersProfileActivity extends NewBaseActivity {
    @ContentWidget(R.id.tv_nick_name)
    private TextView mNickName;
    @ContentWidget(R.id.tv_note_name)
    private TextView mNoteName;
    @ContentWidget(R.id.tv_remark)
    private TextView mRemark;

    /**
     * Read from the "u_id" extra in initTop; it is null when the caller did not supply it.
     */
    private String uId;
    /**
     * Stays null until the first profile response arrives, so a click on the remark before then
     * passes a null note_name.
     */
    private String noteName;

    @Override
    public void initTop() {
        // Only a "tag" extra equal to "2" selects the credit-manager title; a missing or any other
        // tag selects the personal-profile title.
        getActionBar().setTitle("2".equals(getIntent().getStringExtra("tag")) ? "信贷经理" : "个人资料");
        uId = getIntent().getStringExtra("u_id");
    }

    @Override
    public void initView() {
        mRemark.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called on every resume, not once in initData, so the labels are refreshed each time the
        // user comes back from another screen.
        ac.sendOtherUserInfoRequest(getNetworkHelper(), this, uId);
    }

    @Override
    public void onClick(View v) {
        // The click listener registered in initView only covers mRemark, so other views that reach
        // this method are ignored.
        if (v == mRemark) {
            Intent intent = new Intent(this, AddRemarkActivity.class);
            intent.putExtra("user_id", uId);
            intent.putExtra("note_name", noteName);
            startActivity(intent);
        }
    }

    @Override
    public void onDataChanged(ResponseBean response, String url) {
        if (URLs.FIND_OTHERS_PROFITS.equals(url)) {
            // With fastjson, getJSONObject returns null when "detail" is absent, and the next line
            // would then throw a NullPointerException.
            JSONObject detail = JSON.parseObject(response.getData()).getJSONObject("detail");
            noteName = detail.getString("note_name");
            mNickName.setText(detail.getString("nick_name"));
            // A null note_name is shown as the literal text "null" after the prefix, because
            // string concatenation converts the null.
            mNoteName.setText("备注名: " + noteName);
        }
    }
}
