/*
 * Opens a chat with the session partner in the tapped row. The partner's name from the
 * ChatListAdapter is used to fetch the user again through the SDK. ChatActivity then starts with
 * request code 0, which MessageListFragment.onActivityResult uses to refresh the session list on
 * return.
 */
package com.tc.jf.f3_quanzi.friends;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taldelor.api.TaldelorUser;
import com.tc.jf.f3_quanzi.ChatActivity;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageListFragment fragment;

    MessageItemClickListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TaldelorUser target = fragment.api.requestUserInfo(fragment.messageAdapter.getTarget(position).getName(), true);
        Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
        intent.putExtra("user", target);
        fragment.startActivityForResult(intent, 0);
    }
}
