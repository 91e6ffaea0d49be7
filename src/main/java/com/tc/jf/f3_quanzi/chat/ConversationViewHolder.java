/*
 * Caches one conversation row's child views; ChatListAdapter.getView stores it as the row's tag
 * for reuse.
 */
package com.tc.jf.f3_quanzi.chat;

import android.widget.ImageView;
import android.widget.TextView;

 class ConversationViewHolder
{

    ImageView icon;
    TextView nameView;
    TextView messageView;
    TextView timeView;
    TextView unreadView;
    final ChatListAdapter owner;

     ConversationViewHolder(ChatListAdapter owner)
    {
        this.owner = owner;
    }
}
