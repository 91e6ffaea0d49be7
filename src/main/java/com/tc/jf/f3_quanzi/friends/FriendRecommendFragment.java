/*
 * Shows users recommended by the server based on the current friends. bindViews puts a
 * FriendSearchAdapter over the recommendations list, then starts a RecommendFetchThread with the
 * cached friend list. The thread posts its result to handler, and RecommendHandler appends the
 * users to recommendations and notifies the adapter.
 */
package com.tc.jf.f3_quanzi.friends;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.tc.account.R;
import com.tc.jf.f3_quanzi.ChatListFragment;
import com.tc.jf.f3_quanzi.FriendSearchAdapter;

import java.util.ArrayList;
import java.util.List;

public class FriendRecommendFragment extends ChatListFragment{

    private ListView recommendList;
    FriendSearchAdapter recommendAdapter;
    List recommendations = new ArrayList();

    private List localFriends = new ArrayList();

    /**
     * Created together with the fragment, so it is bound to the looper of the thread that
     * constructs it, and handleMessage runs there rather than on the fetch thread.
     */
    Handler handler = new RecommendHandler(this);

    private void bindViews(View root){
        recommendList = (ListView) root.findViewById(R.id.friend_recommendation);
        // The adapter must exist before the thread starts, because the handler notifies it when
        // the result arrives.
        recommendAdapter = new FriendSearchAdapter(getActivity(),recommendations);
        recommendList.setAdapter(recommendAdapter);

        localFriends = api.getLocalFriendList();

        //request the recommendation
        new RecommendFetchThread(this,localFriends).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_friend,container,false);
        bindViews(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        // The adapter hears the SDK through its own listener, which must not outlive the list.
        api.removeListener(recommendAdapter);
        super.onDestroyView();
    }
}
