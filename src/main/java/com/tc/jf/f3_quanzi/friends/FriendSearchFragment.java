/*
 * Looks up a user by mobile number. A tap on the search button checks the typed number, shows a
 * progress dialog and sends a search request through the SDK. The reply comes back to
 * onSearchUserList, which closes the dialog and either shows the no-result text or passes the
 * users to the FriendSearchAdapter. The fragment registers itself as an SDK listener in
 * onCreateView.
 */
package com.tc.jf.f3_quanzi.friends;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.taldelor.api.TaldelorGender;
import com.tc.account.R;
import com.tc.jf.f2_tansuo.LongToast;
import com.tc.jf.f3_quanzi.ChatListFragment;
import com.tc.jf.f3_quanzi.FriendSearchAdapter;
import com.tc.jf.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendSearchFragment extends ChatListFragment{
    private EditText searchInput;
    private TextView searchButton;
    private TextView noFriendView;
    private ListView friendList;
    private FriendSearchAdapter friendAdapter;
    private List results = new ArrayList();
    private ProgressDialog progressDialog;

    private void bindViews(View root) {
        searchInput = (EditText)root.findViewById(R.id.search_src_text);
        searchButton = (TextView) root.findViewById(R.id.search_friend);
        noFriendView = (TextView) root.findViewById(R.id.no_friend);
        friendList = (ListView) root.findViewById(R.id.friend_list);
        friendAdapter = new FriendSearchAdapter(getActivity(),results);
        friendList.setAdapter(friendAdapter);
        // The fragment itself is the click listener; onClick tells views apart by id.
        searchButton.setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_friend,container,false);
        bindViews(root);
        api.addListener(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        // The adapter hears the SDK through its own listener, which must not outlive the list.
        api.removeListener(friendAdapter);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_friend:
                // Hides the no-result text from any earlier search before a new one starts.
                noFriendView.setVisibility(View.GONE);
                String number = searchInput.getText().toString();
                // Accepts 11 digits starting with 13, 14, 15, 17 or 18, and after 15 the third
                // digit may be any digit except 4. For example, 13812345678 passes, while
                // 15412345678 and 1381234567 fail and only show a toast.
                if(!TextUtil.matchesPattern(number, "^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[0-9])|(17[0-9]))\\d{8}$")){
                    LongToast.show(getActivity(), "请输入正确的手机号码！");
                    break;
                } else{
                    // The dialog stays up until onSearchUserList dismisses it. The request asks
                    // for page 0 with the number as the search text.
                    progressDialog = ProgressDialog.show(getActivity(),"好友搜索中","请稍后。。。");
                    // search users by phone number
                    api.requestSearchUserList(0, number, "", TaldelorGender.Femal.ordinal());
                }
                break;
        }
    }

    @Override
    public void onSearchUserList(int errorCode, List users, int pageIndex) {
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
        // Null or empty results show the no-result text and leave the adapter unchanged.
        if(users == null || users.size() == 0){
            noFriendView.setVisibility(View.VISIBLE);
        } else if(friendAdapter!=null){
            friendAdapter.setUsers(users);
        }
    }
}
