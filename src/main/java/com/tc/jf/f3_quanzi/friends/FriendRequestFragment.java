/*
 * Shows locally stored type-1 custom messages in a list, following the same steps as
 * CommentFragment. onCreateView keeps a DbUtils handle, binds the ListView and runs loadRequests,
 * which builds a new FriendRequestAdapter. refreshRequests reads through the saved handle into
 * that adapter, so onCreateView must have run first. The list is reloaded when the fragment is
 * reported as hidden.
 */
package com.tc.jf.f3_quanzi.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lidroid.xutils.DbUtils;
import com.tc.account.R;
import com.tc.jf.f3_quanzi.ChatListFragment;
import com.tc.jf.f3_quanzi.CustomMessageDao;
import com.tc.jf.f3_quanzi.chat.FriendRequestAdapter;
import com.tc.jf.util.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestFragment extends ChatListFragment{
    private ListView requestList;
    private DbUtils db;
    private List requests;
    private FriendRequestAdapter requestAdapter;

    /**
     * A null result from the DAO becomes an empty list; every call makes a new adapter.
     */
    private void loadRequests(){
        requests = CustomMessageDao.getType1Messages(DatabaseHelper.getDbUtils(getActivity()));
        if(requests == null){
            requests = new ArrayList();
        }
        requestAdapter = new FriendRequestAdapter(getActivity(),requests);
        requestList.setAdapter(requestAdapter);
    }

    private void bindViews(View root) {
        requestList = (ListView)root.findViewById(R.id.friend_request_list);

    }

    public void refreshRequests(){
        if(getActivity()!=null) {
            // Uses the db field kept by onCreateView, while loadRequests asks DatabaseHelper
            // again.
            requests = CustomMessageDao.getType1Messages(db);
            requestAdapter.setRequests(requests);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.f3_fragment_friend_request,container,false);
        db = DatabaseHelper.getDbUtils(getActivity());
        bindViews(root);
        loadRequests();
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(!isVisibleToUser){
            // The null check skips a hint that arrives before the view exists.
            if(requestList!=null)
                loadRequests();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
