/*
 * Lists the chat sessions the SDK keeps, in a swipe list backed by a ChatListAdapter. bindViews
 * takes the session list once at startup and wires row taps to MessageItemClickListener;
 * refreshList fetches the list again and hands it to the adapter. Refreshes happen after returning
 * from a chat started with request code 0, and whenever the fragment is reported as hidden.
 */
package com.tc.jf.f3_quanzi.friends;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tc.account.R;
import com.tc.jf.f3_quanzi.ChatListFragment;
import com.tc.jf.f3_quanzi.chat.ChatListAdapter;
import com.tc.jf.f3_quanzi_view.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends ChatListFragment{
    private SwipeMenuListView messageList;
    ChatListAdapter messageAdapter;
    private List sessions = new ArrayList();

    private void bindViews(View root){
        // A null session list keeps the initial empty list, so the adapter never gets null.
        if(api.getSessionList()!=null)
            sessions = api.getSessionList();
        messageList = (SwipeMenuListView)root.findViewById(R.id.friend_msg_list);
        messageAdapter = new ChatListAdapter(sessions,getActivity());
        messageList.setAdapter(messageAdapter);
        messageList.setOnItemClickListener(new MessageItemClickListener(this));
    }

    /**
     * A null result from the SDK is replaced by an empty list. The adapter is created here only if
     * bindViews has not already made one.
     */
    public void refreshList(){
        sessions = api.getSessionList();
        if(sessions==null)
            sessions = new ArrayList();
        if(messageAdapter == null) {
            messageAdapter = new ChatListAdapter(sessions, getActivity());
            messageList.setAdapter(messageAdapter);
        }else{
            messageAdapter.setTargets(sessions);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.f3_fragment_friend_msg,container,false);
        api.addListener(this);
        bindViews(root);
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code counts, so backing out of the chat also refreshes the list.
        if(requestCode == 0)
            refreshList();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before the view exists there is no list to fill.
        if(!isVisibleToUser && messageList != null){
            refreshList();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
