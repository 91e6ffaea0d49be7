/*
 * Submits a comment row's typed reply. Blank text only shows a toast; otherwise the panel is
 * hidden and a ReplyThread posts the reply with type huifu and the stored message's name.
 */
package com.tc.jf.f3_quanzi.chat;

import android.view.View;

import com.tc.jf.bean.CommentMessageBean;
import com.tc.jf.f3_quanzi.CustomMessage;
import com.tc.jf.util.TextUtil;
import com.tc.jf.util.ToastUtil;

class SubmitReplyClickListener implements android.view.View.OnClickListener
{

  final CommentAdapter owner;
  final CommentViewHolder holder;
  final CustomMessage message;
  final CommentMessageBean bean;

  SubmitReplyClickListener(CommentAdapter owner, CommentViewHolder holder, CustomMessage message, CommentMessageBean bean)
  {
this.owner = owner;
this.holder = holder;
this.message = message;
this.bean = bean;
  }

  public void onClick(View view)
  {
String s = holder.backContent.getText().toString();
if (TextUtil.isBlank(s))
  ToastUtil.showToast(owner.context, "\u8BC4\u8BBA\u4E0D\u80FD\u4E3A\u7A7A");
else
{
  // The panel hides immediately, while the network result arrives later through CommentAdapter's
  // handler.
  holder.backLayout.setVisibility(View.GONE);
  (new ReplyThread(owner, s, "huifu", message.getName(), bean, holder, message)).start();
}
  }
}
