/*
 * Builds the swipe menu shown behind each friend row: five items with the same blue background,
 * added in a fixed order. FriendMenuItemListener acts on the index of the tapped item, so this
 * order links each icon to its action: 0 status, 1 delete, 2 block, 3 unblock, 4 go right. Widths
 * are given in dp and turned into pixels through the fragment's dpToPx.
 */
package com.tc.jf.f3_quanzi.friends;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.tc.account.R;
import com.tc.jf.f3_quanzi_view.SwipeMenu;
import com.tc.jf.f3_quanzi_view.SwipeMenuCreator;
import com.tc.jf.f3_quanzi_view.SwipeMenuItem;

class FriendMenuCreator implements SwipeMenuCreator {
    final FriendListFragment fragment;

    FriendMenuCreator(FriendListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Needs the fragment to be attached, because every item takes its context from getActivity().
     */
    @Override
    public void create(SwipeMenu menu) {
        // create "status" item
        SwipeMenuItem openItem = new SwipeMenuItem(
                fragment.getActivity().getApplicationContext());
        // set item background
        openItem.setBackground(new ColorDrawable(Color.rgb(0x38, 0x99,
                0xc7)));
        // set item width
        openItem.setWidth(fragment.dpToPx(10));
        //set item icon
        openItem.setIcon(R.drawable.status);
        // add to menu
        menu.addMenuItem(openItem);

        // create "delete" item
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                fragment.getActivity().getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0x38, 0x99,
                0xc7)));
        // Index 1, the delete action. 40 dp here is 80 px at a density of 2.0.
        deleteItem.setWidth(fragment.dpToPx(40));
        // set a icon
        deleteItem.setIcon(R.drawable.f3_delete_friend_selector);
        // add to menu
        menu.addMenuItem(deleteItem);

        // create "block" item
        SwipeMenuItem shieldItem = new SwipeMenuItem(
                fragment.getActivity().getApplicationContext());
        shieldItem.setBackground(new ColorDrawable(Color.rgb(0x38, 0x99,
                0xc7)));
        // Index 2, the block action in FriendMenuItemListener.
        shieldItem.setWidth(fragment.dpToPx(40));
        shieldItem.setIcon(R.drawable.f3_shield_friend_selector);
        menu.addMenuItem(shieldItem);

        // create "unblock" item
        SwipeMenuItem shieldCancelItem = new SwipeMenuItem(fragment.getActivity().getApplicationContext());
        shieldCancelItem.setBackground(new ColorDrawable(Color.rgb(0x38, 0x99, 0xc7)));
        // Index 3, the unblock action.
        shieldCancelItem.setWidth(fragment.dpToPx(40));
        shieldCancelItem.setIcon(R.drawable.f3_shield_cancel_selector);
        menu.addMenuItem(shieldCancelItem);

        //create "go right" item
        SwipeMenuItem gotoItem = new SwipeMenuItem(fragment.getActivity().getApplicationContext());
        gotoItem.setBackground(new ColorDrawable(Color.rgb(0x38, 0x99, 0xc7)));
        // Index 4, the widest item at 60 dp; FriendMenuItemListener's switch has no case for it.
        gotoItem.setWidth(fragment.dpToPx(60));
        gotoItem.setIcon(R.drawable.go_right);
        menu.addMenuItem(gotoItem);
    }
}
