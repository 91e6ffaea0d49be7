package com.tc.jf.f3_quanzi.chat;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one comment row's views so the click listeners and the reply handler can update that row.
 */
class CommentViewHolder
{

  final CommentAdapter owner;
  LinearLayout replyLayout;
  ImageView avatar;
  TextView nameView;
  TextView contentView;
  TextView replyStatus;
  TextView timeView;
  EditText replyInput;
  ImageView deleteIcon;
  ImageView likeIcon;
  ImageView image;

  CommentViewHolder(CommentAdapter commentadapter)
  {
owner = commentadapter;
  }
}
