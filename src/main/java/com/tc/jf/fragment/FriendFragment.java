package com.tc.jf.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorMessage;
import com.taldelor.api.TaldelorMessageType;
import com.taldelor.api.TaldelorUser;
import com.lidroid.xutils.DbUtils;
import com.tc.account.R;
import com.tc.jf.f3_quanzi.AddFriendActivity2;
import com.tc.jf.f3_quanzi.ChatListFragment;
import com.tc.jf.f3_quanzi.CustomMessage;
import com.tc.jf.f3_quanzi.CustomMessageDao;
import com.tc.jf.f3_quanzi.friends.CommentFragment;
import com.tc.jf.f3_quanzi.friends.FriendListFragment;
import com.tc.jf.f3_quanzi.friends.FriendRequestFragment;
import com.tc.jf.f3_quanzi.friends.MessageListFragment;
import com.tc.jf.util.App;
import com.tc.jf.util.DatabaseHelper;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.TextUtil;
import com.tc.jf.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendFragment extends ChatListFragment {

	private void refreshUnreadCounts() {
		setCountText(
				friendMsgCount,
				api.getTotalUnreadMsgCount()
						- CustomMessageDao.queryCount(
								dbUtils,
								"select count(*) from custom_message where status = 0 "));
		setCountText(
				friendRequestCount,
				CustomMessageDao
						.queryCount(
								dbUtils,
								"select count(*) from custom_message where type = 1 and "
										+ "status = 0 "));
		setCountText(
				commentCount,
				CustomMessageDao
						.queryCount(
								dbUtils,
								"select count(*) from custom_message where type = 2 and status = 0"));
	}

	private void searchFriends() {
		List list = new ArrayList();
		String s = searchInput.getText().toString();
		allFriends = friendListFragment.friendUsers;
		for (Object friend : allFriends) {
			TaldelorUser gotyeuser = (TaldelorUser) friend;
			String s1 = gotyeuser.getNickname();
			if (!TextUtil.isBlank(s1) && s1.contains(s))
				list.add(gotyeuser);
		}

		friendListFragment.updateFriends(list);
	}

	private void hideAllViews() {
		friendListView.setVisibility(8);
		friendMsgView.setVisibility(8);
		friendRequestView.setVisibility(8);
		commentMsgView.setVisibility(8);
	}

	public static FriendFragment newInstance(int i) {
		FriendFragment friendfragment = new FriendFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", i);
		friendfragment.setArguments(bundle);
		return friendfragment;
	}

	private void detachFragments(FragmentTransaction fragmenttransaction) {
		if (friendListFragment != null)
			fragmenttransaction.hide(friendListFragment);
		if (friendMsgFragment != null)
			fragmenttransaction.hide(friendMsgFragment);
		if (friendRequestFragment != null)
			fragmenttransaction.hide(friendRequestFragment);
		if (commentFragment != null)
			fragmenttransaction.hide(commentFragment);
	}

	private void initViews(View view) {
		dbUtils = DatabaseHelper.getDbUtils(getActivity());
		friendListView = view.findViewById(R.id.friend_list_view);
		friendMsgView = view.findViewById(R.id.friend_msg_view);
		friendRequestView = view.findViewById(R.id.friend_request_view);
		commentMsgView = view.findViewById(R.id.comment_msg_view);
		friendListButton = (ImageView) view.findViewById(R.id.friend_list);
		friendMsgButton = (ImageView) view.findViewById(R.id.friend_msg);
		friendRequestButton = (ImageView) view.findViewById(R.id.friend_request);
		searchClearButton = (ImageView) view.findViewById(R.id.search_clear_content);
		commentMsgButton = (ImageView) view.findViewById(R.id.comment_msg);
		friendMsgCount = (TextView) view.findViewById(R.id.friend_msg_count);
		friendRequestCount = (TextView) view
				.findViewById(R.id.friend_request_count);
		commentCount = (TextView) view.findViewById(R.id.comment_count);
		titleText = (TextView) view.findViewById(R.id.symbol);
		refreshUnreadCounts();
		searchStateLayout = (LinearLayout) view.findViewById(R.id.search_state);
		topBar = (RelativeLayout) view.findViewById(R.id.top_bar);
		searchFriendButton = (ImageView) view.findViewById(R.id.search_friend);
		searchStartButton = (ImageView) view
				.findViewById(R.id.search_friend_start);
		searchGoBackButton = (ImageView) view
				.findViewById(R.id.search_friend_goback);
		addFriendButton = (ImageView) view.findViewById(R.id.add_friend);
		searchInput = (EditText) view.findViewById(R.id.search_key);
		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService("input_method");
		friendListButton.setOnClickListener(this);
		friendMsgButton.setOnClickListener(this);
		friendRequestButton.setOnClickListener(this);
		commentMsgButton.setOnClickListener(this);
		searchFriendButton.setOnClickListener(this);
		addFriendButton.setOnClickListener(this);
		searchStartButton.setOnClickListener(this);
		searchGoBackButton.setOnClickListener(this);
		searchClearButton.setOnClickListener(this);
		disableClickForUser(friendListButton);
		disableClickForUser(friendMsgButton);
		disableClickForUser(friendRequestButton);
		disableClickForUser(commentMsgButton);
		disableClickForUser(searchFriendButton);
		disableClickForUser(addFriendButton);
	}

	private void setCountText(TextView textview, int i) {
		if (i > 0) {
			textview.setVisibility(0);
			textview.setText((new StringBuilder()).append(i).toString());
		} else {
			textview.setVisibility(8);
		}
	}

	private void handleMessage(TaldelorMessage gotyemessage) {
		if (gotyemessage.getType().equals(TaldelorMessageType.TaldelorMessageTypeUserData)) {
			String s = new String(gotyemessage.getUserData());
			if ("request_friend".equals(s)) {
				CustomMessage custommessage2 = new CustomMessage(gotyemessage
						.getSender().getName(), 1, 0, "");
				CustomMessageDao.saveMessage(dbUtils, custommessage2);
				updateCount(1);
			} else if ("checked".equals(s)) {
				CustomMessage custommessage1 = new CustomMessage(gotyemessage
						.getSender().getName(), 0, 0, "");
				CustomMessageDao.saveMessage(dbUtils, custommessage1);
			} else if (!s.startsWith("agree")) {
				CustomMessage custommessage = new CustomMessage(gotyemessage
						.getSender().getName(), 2, 0, s);
				CustomMessageDao.saveMessage(dbUtils, custommessage);
				updateCount(2);
			}
		} else {
			if (friendMsgFragment != null)
				friendMsgFragment.refreshList();
			updateCount(0);
		}
	}

	private void showTab(int i) {
		hideAllViews();
		FragmentTransaction fragmenttransaction = fragmentManager.beginTransaction();
		detachFragments(fragmenttransaction);
		switch (i) {
		case 0: // '\0'
			friendListView.setVisibility(0);
			titleText.setText("\u597D\u53CB\u5217\u8868");
			if (friendListFragment == null) {
				friendListFragment = new FriendListFragment();
				fragmenttransaction.add(R.id.content, friendListFragment);
			} else {
				fragmenttransaction.show(friendListFragment);
			}
			break;

		case 1: // '\001'
			friendMsgView.setVisibility(0);
			titleText.setText("\u597D\u53CB\u6D88\u606F");
			if (friendMsgFragment == null) {
				friendMsgFragment = new MessageListFragment();
				fragmenttransaction.add(R.id.content, friendMsgFragment);
			} else {
				fragmenttransaction.show(friendMsgFragment);
			}
			break;

		case 2: // '\002'
			friendRequestView.setVisibility(0);
			titleText.setText("\u597D\u53CB\u7533\u8BF7");
			if (friendRequestFragment == null) {
				friendRequestFragment = new FriendRequestFragment();
				fragmenttransaction.add(R.id.content, friendRequestFragment);
			} else {
				fragmenttransaction.show(friendRequestFragment);
			}
			break;

		case 3: // '\003'
			commentMsgView.setVisibility(0);
			titleText.setText("\u8BC4\u8BBA\u56DE\u590D");
			if (commentFragment == null) {
				commentFragment = new CommentFragment();
				fragmenttransaction.add(R.id.content, commentFragment);
			} else {
				fragmenttransaction.show(commentFragment);
			}
			break;

		default:
			break;
		}
		fragmenttransaction.commit();
	}

	// a session marked as logged in elsewhere may not use these controls
	private void disableClickForUser(View view) {
		if (PrefUtil.getString2(getActivity(), "sessionId").equals("jdoe"))
			view.setClickable(false);
	}

	void updateCount(int i) {
		switch (i) {
		case 0: // '\0'
			int j = api.getTotalUnreadMsgCount()
					- CustomMessageDao.queryCount(dbUtils,
							"select count(*) from custom_message where status = 0");

			setCountText(friendMsgCount, j);
			break;

		case 1: // '\001'
			int k = CustomMessageDao
					.queryCount(
							dbUtils,
							"select count(*) from custom_message where type = 1 and status = 0");
			if (friendRequestFragment != null)
				friendRequestFragment.refreshRequests();
			setCountText(friendRequestCount, k);
			break;

		case 2: // '\002'
			int l = CustomMessageDao
					.queryCount(
							dbUtils,
							"select count(*) from custom_message where type = 2 and status = 0");
			if (commentFragment != null)
				commentFragment.refreshComments();
			setCountText(commentCount, l);
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater layoutinflater,
			ViewGroup viewgroup, Bundle bundle) {
		View view = layoutinflater.inflate(R.layout.fragment3_quanzi,
				viewgroup, false);
		initViews(view);
		api.addListener(this);
		api.beginRcvOfflineMessge();
		App.getInstance().setFragment(this);
		fragmentManager = getChildFragmentManager();
		showTab(0);
		broadcastreceiver = new CommandReceiver(this);
		IntentFilter intentfilter = new IntentFilter("delete");
		getActivity().registerReceiver(broadcastreceiver, intentfilter);
		return view;
	}

	@Override
	public void onHiddenChanged(boolean flag) {
		if (!flag)
			super.onHiddenChanged(flag);
	}

	@Override
	public void onResume() {
		refreshUnreadCounts();
		super.onResume();
	}

	/** Registered in onCreateView, so it goes with the view. */
	private BroadcastReceiver broadcastreceiver;

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(broadcastreceiver);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		TaldelorAPI.getInstance().logout();
		TaldelorAPI.getInstance().exit();
	}

	@Override
	public void onAddFriend(int i, TaldelorUser gotyeuser) {
		updateCount(1);
		super.onAddFriend(i, gotyeuser);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.friend_list:
			showTab(0);
			break;
		case R.id.add_friend:
			startActivity(new Intent(getActivity(), AddFriendActivity2.class));
			break;
		case R.id.search_friend:
			topBar.setVisibility(8);
			searchStateLayout.setVisibility(0);
			break;
		case R.id.search_friend_goback:
			searchStateLayout.setVisibility(8);
			topBar.setVisibility(0);
			searchInput.setText("");
			inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
			friendListFragment.refreshList();
			break;
		case R.id.search_clear_content:
			searchInput.setText("");
			friendListFragment.refreshList();
			break;
		case R.id.search_friend_start:
			searchFriends();
			break;
		case R.id.friend_msg:
			showTab(1);
			break;
		case R.id.friend_request:
			showTab(2);
			break;
		case R.id.comment_msg:
			showTab(3);
			break;
		default:
			break;
		}
	}

	@Override
	public void onGetMessageList(int i, List list) {
	}

	@Override
	public void onLogout(int i) {
		// 600: the account was logged in on another device
		if (i == 600) {
			ToastUtil.showToast(getActivity(), "\u60A8\u7684\u8D26\u53F7\u5728\u53E6\u4E00\u53F0\u8BBE\u5907\u767B\u5165");
			PrefUtil.putString2(getActivity(), "sessionId", "jdoe");
		}
	}

	@Override
	public void onReceiveMessage(int i, TaldelorMessage gotyemessage) {
		handleMessage(gotyemessage);
	}

	@Override
	public void onSendMessage(int i, TaldelorMessage gotyemessage) {
		if (gotyemessage.getType().equals(TaldelorMessageType.TaldelorMessageTypeUserData)
				&& new String(gotyemessage.getUserData()).startsWith("comment_back"))
			updateCount(2);
	}

	private ImageView addFriendButton;
	private View commentMsgView;
	private View friendListView;
	private View friendMsgView;
	private View friendRequestView;
	private List allFriends;
	private ImageView searchClearButton;
	private EditText searchInput;
	private LinearLayout searchStateLayout;
	private TextView titleText;
	CommentFragment commentFragment;
	DbUtils dbUtils = null;
	FriendListFragment friendListFragment;
	FriendRequestFragment friendRequestFragment;
	private ImageView friendListButton;
	private ImageView friendMsgButton;
	private ImageView friendRequestButton;
	private ImageView commentMsgButton;
	MessageListFragment friendMsgFragment;

	private TextView friendMsgCount;
	private TextView friendRequestCount;
	private TextView commentCount;
	private RelativeLayout topBar;
	private ImageView searchFriendButton;
	private ImageView searchGoBackButton;
	private ImageView searchStartButton;
	private InputMethodManager inputMethodManager;
	FragmentManager fragmentManager;
}
