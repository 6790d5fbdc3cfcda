/*
 * Shows two unread-message counts that another screen passed in as JSON text. No request is made.
 */
package com.fenvaza.mill.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fenvaza.R;
import com.fenvaza.mill.http.response.model.MsgCountResponse;

/**
 * 消息: 显示 msgCountJson 中的未读消息数
 */
public class ConversationListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);
        String msgCountJson = getIntent().getStringExtra("msgCountJson");
        // A missing or empty extra gives a fresh MsgCountResponse, whose int fields are both 0.
        // The screen then reads "未读消息: 0" and "系统消息: 0". Otherwise the JSON keys must match the
        // field names to be filled.
        MsgCountResponse count = TextUtils.isEmpty(msgCountJson) ? new MsgCountResponse()
                : JSON.parseObject(msgCountJson, MsgCountResponse.class);
        ((TextView) findViewById(R.id.tv_user_msg_count)).setText("未读消息: " + count.userMsgUnReadCount);
        ((TextView) findViewById(R.id.tv_sys_msg_count)).setText("系统消息: " + count.sysMsgUnReadCount);
    }
}
