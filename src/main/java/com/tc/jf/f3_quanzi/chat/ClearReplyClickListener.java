package com.tc.jf.f3_quanzi.chat;

import android.view.View;

class ClearReplyClickListener implements android.view.View.OnClickListener
{

  final CommentAdapter owner;
  final CommentViewHolder holder;

  ClearReplyClickListener(CommentAdapter commentadapter, CommentViewHolder commentviewholder)
  {
owner = commentadapter;
holder = commentviewholder;
  }

  /**
   * Empties the reply input; the reply row stays visible.
   */
  public void onClick(View view)
  {
holder.backContent.setText("");
  }
}
