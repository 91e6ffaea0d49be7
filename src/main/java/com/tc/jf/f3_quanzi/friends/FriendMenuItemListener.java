/*
 * Carries out the swipe menu action picked on a friend row, using the item index in the order
 * FriendMenuCreator adds the items. Index 1 removes the friend and fetches the list again, 2 asks
 * to block the user by name, and 3 unblocks only if the user is in the locally cached block list.
 * Other indices do nothing. Results come back through the fragment's SDK callbacks, which show the
 * toasts.
 */
package com.tc.jf.f3_quanzi.friends;

import com.taldelor.api.TaldelorUser;
import com.tc.jf.f3_quanzi_view.OnMenuItemClickListener;
import com.tc.jf.f3_quanzi_view.SwipeMenu;

import java.util.List;

class FriendMenuItemListener implements OnMenuItemClickListener {
    final FriendListFragment fragment;

    FriendMenuItemListener(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        TaldelorUser user = fragment.friendAdapter.getContact(position).user;
        switch (index) {
            case 1:
                fragment.api.removeFriend(user);
                fragment.api.requestFriendList();
                break;
            case 2:
                fragment.api.requestAddBlocked(user.getName());
                break;
            case 3:
                List blockList = fragment.api.getLocalBlockedList();
                // The null check covers a missing local block list; contains compares users
                // through their equals method.
                if (blockList != null && blockList.contains(user))
                    fragment.api.removeBolcked(user);
                break;
        }
        return false;
    }
}
