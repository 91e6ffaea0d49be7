/*
 * Deletes a comment row: it removes the message from the adapter's list and its database record,
 * broadcasts a "delete" intent with cmd set to comment, then redraws the list.
 */
package com.tc.jf.f3_quanzi.chat;

import android.content.Intent;
import android.view.View;

import com.tc.jf.f3_quanzi.CustomMessage;
import com.tc.jf.f3_quanzi.CustomMessageDao;
import com.tc.jf.util.DatabaseHelper;

class DeleteCommentClickListener implements android.view.View.OnClickListener
{

  final CommentAdapter owner;
  final CustomMessage message;

  DeleteCommentClickListener(CommentAdapter owner, CustomMessage message)
  {
this.owner = owner;
this.message = message;
  }

  public void onClick(View view)
  {
owner.comments.remove(message);
CustomMessageDao.deleteById(DatabaseHelper.getDbUtils(owner.context), message.getRecordId());
Intent intent = new Intent("delete");
intent.putExtra("cmd", "comment");
owner.context.sendBroadcast(intent);
owner.notifyDataSetChanged();
  }
}
