package com.tc.jf.f3_quanzi.chat;

import android.widget.ImageView;
import android.widget.TextView;

 /**
  * Caches one chat row's child views; it is stored as the row's tag.
  */
 class ChatViewHolder2
{

    ImageView icon;
    TextView nameView;
    TextView messageView;
    TextView timeView;
    TextView unreadView;
    final ChatListAdapter owner;

     ChatViewHolder2(ChatListAdapter chatlistadapter)
    {
        owner = chatlistadapter;
    }
}
