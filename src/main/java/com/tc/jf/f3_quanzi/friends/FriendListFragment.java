/*
 * Shows the user's friends as a sorted, letter-grouped swipe list and keeps it in step with the
 * chat SDK. onCreateView registers the fragment as an SDK listener, and bindViews shows the
 * locally cached friends at once, then asks the server for a fresh list. The answer arrives in
 * onGetFriendList, which stores it and runs refreshList. Each refresh rebuilds the shared friends
 * list in place through fillList and hands it to a single ContactsAdapter. The swipe menu, its
 * actions and item taps are handled by three helper classes that reach back into this fragment's
 * api and adapter.
 */
package com.tc.jf.f3_quanzi.friends;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldelor.api.TaldelorMessage;
import com.taldelor.api.TaldelorMessageType;
import com.taldelor.api.TaldelorUser;
import com.tc.account.R;
import com.tc.jf.f2_tansuo.LongToast;
import com.tc.jf.f3_quanzi.ChatListFragment;
import com.tc.jf.f3_quanzi.ContactIndexComparator;
import com.tc.jf.f3_quanzi.PinyinHelper;
import com.tc.jf.f3_quanzi.UserItem;
import com.tc.jf.f3_quanzi.chat.ContactsAdapter;
import com.tc.jf.f3_quanzi_view.SwipeMenuListView;
import com.tc.jf.util.TextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendListFragment extends ChatListFragment {
    private SwipeMenuListView friendList;
    ContactsAdapter friendAdapter;

    private PinyinHelper pinyinHelper;
    public List friends = new ArrayList();
    public List friendUsers = new ArrayList();

    private ContactIndexComparator comparator = new ContactIndexComparator();

    /**
     * Converts density-independent pixels to pixels for the current screen. For example, 40 dp at
     * a density of 2.0 gives 80, and the int cast drops any fraction.
     */
    int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private void bindViews(View root) {
        pinyinHelper = PinyinHelper.getInstance();
        friendUsers = api.getLocalFriendList();
        // The list view must be bound before refreshList runs, because the first refresh creates
        // the adapter and sets it on this view.
        friendList = (SwipeMenuListView)root.findViewById(R.id.friend_list);
        if(friendUsers!=null)
            refreshList();
        // The cached list is only a first view; the reply to this request replaces it through
        // onGetFriendList.
        api.requestFriendList();

        FriendMenuCreator creator = new FriendMenuCreator(this);

        friendList.setMenuCreator(creator);
        friendList.setOnMenuItemClickListener(new FriendMenuItemListener(this));
        friendList.setOnItemClickListener(new FriendItemClickListener(this));
    }

    /**
     * Clears and refills the same friends list object that the adapter already holds, so the
     * adapter shows the new items once notified. Each nickname is turned into pinyin and filed
     * under its upper-cased first letter. For example, a pinyin of "zhang" gives the label "Z",
     * and one starting with "1" gives "#". A null input leaves the list empty.
     */
    private void fillList(List list){
        friends.clear();
        if(list!=null){
            for(Object o : list){
                TaldelorUser user = (TaldelorUser)o;
                String s = pinyinHelper.toPinyin(user.getNickname());
                UserItem item = new UserItem(user);
                if(TextUtil.isBlank(s)){
                    item.label = "#"; // no pinyin: file the item under "#"
                    friends.add(item);
                    continue;
                }

                String startS = s.substring(0, 1).toUpperCase();
                if (startS.matches("[A-Z]")) {// if the first char is from A to Z
                    item.label = startS.toUpperCase();
                } else {
                    item.label = "#";// any other first char goes under "#"
                }
                friends.add(item);
            }
            // Sorting with ContactIndexComparator sets the grouped order that adapter positions,
            // and so the menu and click listeners, depend on.
            Collections.sort(friends,comparator);
        }
        if(friendAdapter!=null) {
            friendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Used both at startup and after every friend list reply. The first call creates the adapter;
     * later calls pass the same list back to it.
     */
    public void refreshList(){
        fillList(friendUsers);
        if(friendAdapter==null) {
            friendAdapter = new ContactsAdapter(friends, getActivity());
            friendList.setAdapter(friendAdapter);
        }else{
            friendAdapter.setContacts(friends);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.f3_fragment_friend_list,container,false);
        api.addListener(this);
        bindViews(root);
        return root;
    }

    /**
     * Does the same steps as refreshList, but for a list given by the caller, and does not store
     * that list in friendUsers.
     */
    public void updateFriends(List localFriendList) {
        fillList(localFriendList);
        if(friendAdapter==null) {
            friendAdapter = new ContactsAdapter(friends, getActivity());
            friendList.setAdapter(friendAdapter);
        }else{
            friendAdapter.setContacts(friends);
        }
    }

    @Override
    public void onAddBlocked(int error, TaldelorUser user) {
        // An error code of 0 means the block succeeded; each outcome shows its own toast.
        if(error == 0){
            LongToast.show(getActivity(), "已屏蔽");
        }else{
            LongToast.show(getActivity(),"屏蔽失败");
        }
        super.onAddBlocked(error, user);
    }

    @Override
    public void onAddFriend(int error, TaldelorUser user) {
        // A new friend is not added to the list directly; the list is fetched again and redrawn
        // from the reply.
        api.requestFriendList();
        super.onAddFriend(error, user);
    }

    @Override
    public void onGetFriendList(int error, List users) {
        friendUsers = users;
        refreshList();
    }

    @Override
    public void onReceiveMessage(int error, TaldelorMessage message) {
        // Only user-data messages are handled. A payload of "agree" makes this side add the sender
        // as a friend, mark the message read and fetch the friend list again. new String decodes
        // the bytes with the platform default charset.
        if(message.getType().equals(TaldelorMessageType.TaldelorMessageTypeUserData)){
            String s = new String(message.getUserData());
            if("agree".equals(s)){
                TaldelorUser sender = api.requestUserInfo(message.getSender().getName(),true);
                api.requestAddFriend(sender);
                api.markSingleMessageAsRead(message);
                api.requestFriendList();
            }
        }
    }

    @Override
    public void onRemoveBlocked(int error, TaldelorUser user) {
        LongToast.show(getActivity(),"成功取消屏蔽");
    }

    @Override
    public void onRemoveFriend(int error, TaldelorUser user) {
        LongToast.show(getActivity(),"删除成功");
    }
}
