package com.tc.jf.f3_quanzi.chat;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorMessage;
import com.taldelor.api.TaldelorUser;
import com.lidroid.xutils.util.LogUtils;
import com.tc.jf.bean.CommentMessageBean;
import com.tc.jf.f3_quanzi.CustomMessage;
import com.tc.jf.f3_quanzi.CustomMessageDao;
import com.tc.jf.json.OutPara1102;
import com.tc.jf.util.ToastUtil;

/**
 * Finishes a reply that ReplyThread started. It runs on the thread whose looper created this
 * handler. what 1 carries the results; any other what means the request failed.
 */
class CommentReplyHandler extends Handler
{

  final CommentAdapter owner;

  CommentReplyHandler(CommentAdapter commentadapter)
  {
owner = commentadapter;
  }

  public void handleMessage(Message message)
  {
    if (message.what == 1)
    {
        // ReplyThread fixes the array order: response, user name, bean, holder, custom message.
        // Changing the order on either side breaks these casts.
        Object aobj[] = (Object[])message.obj;
        OutPara1102 outpara1102 = (OutPara1102)aobj[0];
          String s = (String)aobj[1];
          CommentMessageBean commentmessagebean = (CommentMessageBean)aobj[2];
          CommentViewHolder commentviewholder = (CommentViewHolder)aobj[3];
          CustomMessage custommessage = (CustomMessage)aobj[4];
          TaldelorAPI gotyeapi = TaldelorAPI.getInstance();
        // With no logged-in user nothing is sent, no toast appears, and the row stays unreplied.
        if (gotyeapi.getCurrentLoginUser() != null)
        {
            LogUtils.i((new StringBuilder(">>>>>Send TaldelorMessage<<<<<")).toString());
            TaldelorUser gotyeuser = gotyeapi.requestUserInfo(custommessage.getName(), false);
            // position is zero-based, so the floor number is position plus one; position 2 gives
            // 3.
            Integer integer = Integer.valueOf(1 + commentmessagebean.position.intValue());
          String s1 = (new StringBuilder()).append(JSON.toJSONString(new CommentMessageBean(commentmessagebean.url, commentmessagebean.title, outpara1102.body.content, gotyeapi.getCurrentLoginUser().getName(), gotyeapi.getCurrentLoginUser().getNickname(), commentmessagebean.nid, integer))).toString();
          String s2 = (new StringBuilder("comment_back")).append(s1).toString();
          // Both getBytes calls use the platform default charset, so the length matches the
          // payload.
          TaldelorMessage gotyemessage = TaldelorMessage.createUserDataMessage(gotyeuser, s2.getBytes(), s2.getBytes().length);
            gotyeapi.markMessagesAsRead(gotyeuser);
            gotyeapi.sendMessage(gotyemessage);
            commentviewholder.backLayout.setVisibility(8);
            commentviewholder.replyView.setText("\u5DF2\u56DE\u590D");
            commentviewholder.replyView.setClickable(false);
            // This runs only after sendMessage returns, so the record is marked only once a send
            // was attempted.
            CustomMessageDao.markAsSent(owner.db, custommessage.getRecordId());
        }
    } else
    {
        // Reached for every what other than 1. ReplyThread sends 0 when an IO or JSON step fails.
        ToastUtil.showToast(owner.context, "\u8BC4\u8BBA\u5931\u8D25");
    }
  }
}
