/*
 * Caches one friend-request row's views; FriendRequestAdapter tags it on the row and passes it to
 * AgreeClickListener.
 */
package com.tc.jf.f3_quanzi.chat;

import android.widget.ImageView;
import android.widget.TextView;

class RequestViewHolder
{

  final FriendRequestAdapter owner;
  TextView nameView;
  TextView agreeView;
  ImageView rejectView;

  RequestViewHolder(FriendRequestAdapter owner)
  {
this.owner = owner;
  }
}
