/*
 * Empties the reply text box of a comment row when tapped, leaving the reply panel open and
 * sending nothing.
 */
package com.tc.jf.f3_quanzi.chat;

import android.view.View;

class ClearReplyClickListener implements android.view.View.OnClickListener
{

  final CommentAdapter owner;
  final CommentViewHolder holder;

  ClearReplyClickListener(CommentAdapter owner, CommentViewHolder holder)
  {
this.owner = owner;
this.holder = holder;
  }

  public void onClick(View view)
  {
holder.backContent.setText("");
  }
}
