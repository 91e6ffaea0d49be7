/*
 * Rejects a friend request by deleting its database record and removing it from the adapter's
 * list. It then broadcasts a "delete" intent with cmd set to request and redraws the list. Nothing
 * is sent to the requester.
 */
package com.tc.jf.f3_quanzi.chat;

import android.content.Intent;
import android.view.View;

import com.tc.jf.f3_quanzi.CustomMessage;
import com.tc.jf.f3_quanzi.CustomMessageDao;
import com.tc.jf.util.DatabaseHelper;

class RejectClickListener implements android.view.View.OnClickListener
{

  final FriendRequestAdapter adapter;
  final CustomMessage message;

  RejectClickListener(FriendRequestAdapter adapter, CustomMessage message)
  {
this.adapter = adapter;
this.message = message;
  }

  public void onClick(View view)
  {
CustomMessageDao.deleteById(DatabaseHelper.getDbUtils(adapter.context), message.getRecordId());
adapter.requests.remove(message);
Intent intent = new Intent("delete");
intent.putExtra("cmd", "request");
adapter.context.sendBroadcast(intent);
adapter.notifyDataSetChanged();
  }
}
