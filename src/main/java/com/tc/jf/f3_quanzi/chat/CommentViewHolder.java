/*
 * Holds one comment row's views. backLayout is the reply panel that ShowReplyClickListener opens
 * and that submitting or a successful reply hides, and backContent is its text box.
 */
package com.tc.jf.f3_quanzi.chat;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CommentViewHolder
{

  final CommentAdapter owner;
  LinearLayout backLayout;
  ImageView icon;
  TextView titleView;
  TextView contentView;
  TextView replyView;
  TextView myReplyView;
  EditText backContent;
  ImageView deleteView;
  ImageView clearIcon;
  ImageView myIcon;

  CommentViewHolder(CommentAdapter owner)
  {
this.owner = owner;
  }
}
