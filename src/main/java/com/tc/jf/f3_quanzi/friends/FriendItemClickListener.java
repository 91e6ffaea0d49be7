/*
 * Opens a chat with the tapped friend. The list position is looked up in the fragment's
 * ContactsAdapter, and that item's user is passed to ChatActivity under the extra key "user".
 */
package com.tc.jf.f3_quanzi.friends;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.taldelor.api.TaldelorUser;
import com.tc.jf.f3_quanzi.ChatActivity;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
    final FriendListFragment fragment;

    FriendItemClickListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the sorted, letter-grouped items built by fillList, not the raw
        // friend list from the SDK.
        TaldelorUser user = fragment.friendAdapter.getContact(position).user;

        Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
        intent.putExtra("user", user);
        fragment.startActivity(intent);
    }
}
