/*
 * Shows the locally stored type-2 custom messages in a list. onCreateView inflates the layout,
 * binds the ListView and runs loadComments, which reads the messages through CustomMessageDao and
 * installs a new CommentAdapter. refreshComments later puts fresh data into that same adapter, so
 * loadComments must have run first. The list is also reloaded whenever the fragment is reported as
 * no longer visible.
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
import com.tc.jf.f3_quanzi.chat.CommentAdapter;
import com.tc.jf.util.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends ChatListFragment{
    private ListView commentList;
    private DbUtils db;
    private List comments;
    private CommentAdapter commentAdapter;

    private void bindViews(View root) {
        commentList = (ListView)root.findViewById(R.id.comment_list);
    }

    /**
     * A null result from the DAO becomes an empty list, so the adapter always gets a list. Each
     * call replaces the adapter instead of reusing it.
     */
    public void loadComments(){
        comments = CustomMessageDao.getType2Messages(DatabaseHelper.getDbUtils(getActivity()));
        if(comments == null){
            comments = new ArrayList();
        }
        commentAdapter = new CommentAdapter(getActivity(),comments);
        commentList.setAdapter(commentAdapter);
    }

    public void refreshComments(){
        // Skipped once the fragment has no activity, since the database handle is obtained through
        // it.
        if(getActivity()!=null) {
            comments = CustomMessageDao.getType2Messages(DatabaseHelper.getDbUtils(getActivity()));
            commentAdapter.setComments(comments);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.f3_fragment_comment,container,false);
        bindViews(root);
        db = DatabaseHelper.getDbUtils(getActivity());
        loadComments();
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The commentList check stops this from running before onCreateView, when the hint can
        // arrive while there is still no list to fill.
        if(!isVisibleToUser) {
            if(commentList != null)
                loadComments();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
