/*
 * Opens a comment row's reply panel by making backLayout visible; any earlier draft in the text
 * box is kept.
 */
package com.tc.jf.f3_quanzi.chat;

import android.view.View;

class ShowReplyClickListener implements android.view.View.OnClickListener
{

  final CommentAdapter owner;
  final CommentViewHolder holder;

  ShowReplyClickListener(CommentAdapter owner, CommentViewHolder holder)
  {
this.owner = owner;
this.holder = holder;
  }

  public void onClick(View view)
  {
holder.backLayout.setVisibility(View.VISIBLE);
  }
}
