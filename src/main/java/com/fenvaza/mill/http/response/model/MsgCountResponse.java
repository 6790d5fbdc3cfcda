/*
 * Both counts default to 0, and ConversationListActivity shows those zeros when it gets no JSON.
 */
package com.fenvaza.mill.http.response.model;

/**
 * 未读消息数
 */
public class MsgCountResponse {
    public int userMsgUnReadCount;
    public int sysMsgUnReadCount;
}
