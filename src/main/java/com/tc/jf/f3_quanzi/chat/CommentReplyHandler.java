/*
 * Finishes a comment reply that ReplyThread posts to this handler: a what of 1 carries the server
 * result and row state, and any other value shows a failure toast. On success it sends the
 * original commenter a user-data message made of comment_back followed by a JSON
 * CommentMessageBean. It then hides the reply panel, locks the reply label and marks the stored
 * comment as sent.
 */
package com.tc.jf.f3_quanzi.chat;

import android.os.Handler;
import android.os.Message;
import android.view.View;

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

class CommentReplyHandler extends Handler
{

  final CommentAdapter owner;

  CommentReplyHandler(CommentAdapter owner)
  {
this.owner = owner;
  }

  public void handleMessage(Message message)
  {
    if (message.what == 1)
    {
        // The unpacking order must match the array ReplyThread builds: server result, user name,
        // bean, holder, stored message.
        Object results[] = (Object[])message.obj;
        OutPara1102 outpara1102 = (OutPara1102)results[0];
          String userName = (String)results[1];
          CommentMessageBean bean = (CommentMessageBean)results[2];
          CommentViewHolder holder = (CommentViewHolder)results[3];
          CustomMessage comment = (CustomMessage)results[4];
          TaldelorAPI api = TaldelorAPI.getInstance();
        // With no logged-in user nothing is sent, the row stays as it is and no toast appears.
        if (api.getCurrentLoginUser() != null)
        {
            LogUtils.i((new StringBuilder(">>>>>Send TaldelorMessage<<<<<")).toString());
            TaldelorUser user = api.requestUserInfo(comment.getName(), false);
            // Floor is the stored position plus one, so position 0 becomes floor 1, the same
            // number ReplyThread wrote into the reply text.
            Integer floor = Integer.valueOf(1 + bean.position.intValue());
          String body = (new StringBuilder()).append(JSON.toJSONString(new CommentMessageBean(bean.url, bean.title, outpara1102.body.content, api.getCurrentLoginUser().getName(), api.getCurrentLoginUser().getNickname(), bean.nid, floor))).toString();
          String data = (new StringBuilder("comment_back")).append(body).toString();
          TaldelorMessage notice = TaldelorMessage.createUserDataMessage(user, data.getBytes(), data.getBytes().length);
            api.markMessagesAsRead(user);
            api.sendMessage(notice);
            holder.backLayout.setVisibility(View.GONE);
            holder.replyView.setText("\u5DF2\u56DE\u590D");
            holder.replyView.setClickable(false);
            CustomMessageDao.markAsSent(owner.db, comment.getRecordId());
        }
    } else
    {
        ToastUtil.showToast(owner.context, "\u8BC4\u8BBA\u5931\u8D25");
    }
  }
}
