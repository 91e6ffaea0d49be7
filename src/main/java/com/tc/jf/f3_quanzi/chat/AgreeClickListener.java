/*
 * Handles a tap on a friend request's agree label. It marks the requester's messages as read and
 * sends them a user-data message holding the bytes of "agree". It then asks TaldelorAPI to add
 * them as a friend, records the stored request as sent and locks the label.
 */
package com.tc.jf.f3_quanzi.chat;

import android.view.View;

import com.taldelor.api.TaldelorChatTarget;
import com.taldelor.api.TaldelorMessage;
import com.taldelor.api.TaldelorUser;
import com.tc.jf.f3_quanzi.CustomMessage;
import com.tc.jf.f3_quanzi.CustomMessageDao;

class AgreeClickListener implements android.view.View.OnClickListener
{

  final FriendRequestAdapter adapter;
  final TaldelorChatTarget target;
  final CustomMessage message;
  final RequestViewHolder holder;

  AgreeClickListener(FriendRequestAdapter adapter, TaldelorChatTarget target, CustomMessage message, RequestViewHolder holder)
  {
this.adapter = adapter;
this.target = target;
this.message = message;
this.holder = holder;
  }

  public void onClick(View view)
  {
byte data[] = "agree".getBytes();
TaldelorMessage agree = TaldelorMessage.createUserDataMessage(target, data, data.length);
adapter.api.markMessagesAsRead(target);
adapter.api.sendMessage(agree);
// The target is the TaldelorUser that FriendRequestAdapter got from requestUserInfo, so this cast
// holds.
adapter.api.requestAddFriend((TaldelorUser)target);
CustomMessageDao.markAsSent(adapter.db, message.getRecordId());
// Only this view changes here; when the row is bound again, FriendRequestAdapter.getView rebuilds
// the label from the stored status.
holder.agreeView.setText("\u5DF2\u540C\u610F");
holder.agreeView.setClickable(false);
  }
}
