/*
 * Runs the friends area: four tab buttons that swap child fragments (friend list, messages, friend
 * requests, comment replies), a nickname search, and three unread badges. It registers itself as a
 * listener on the chat client held in api. Incoming user-data messages are stored as CustomMessage
 * rows, and the badges are recomputed from those rows and the client's unread total. A
 * CommandReceiver, registered between onCreateView and onDestroyView, lets broadcasts request
 * badge updates. initViews must run before any count, because it opens the database that every
 * count query uses.
 */
package com.tc.jf.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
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

	/**
	 * Recomputes all three badges. The message badge is the client's unread total minus the unread
	 * custom_message rows, e.g. 7 unread with 2 unread custom rows shows 5.
	 */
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

	/**
	 * Matches by case-sensitive substring of the nickname; users with blank nicknames are left
	 * out, and an empty key keeps all the others.
	 */
	private void searchFriends() {
		List list = new ArrayList();
		String key = searchInput.getText().toString();
		// Reads friendUsers fresh on each search.
		allFriends = friendListFragment.friendUsers;
		for (Object friend : allFriends) {
			TaldelorUser user = (TaldelorUser) friend;
			String nickname = user.getNickname();
			if (!TextUtil.isBlank(nickname) && nickname.contains(key))
				list.add(user);
		}

		// Shows only the matches; the go-back and clear buttons restore the full list through
		// refreshList.
		friendListFragment.updateFriends(list);
	}

	/**
	 * showTab makes one of these views visible again after hiding all four.
	 */
	private void hideAllViews() {
		friendListView.setVisibility(View.GONE);
		friendMsgView.setVisibility(View.GONE);
		friendRequestView.setVisibility(View.GONE);
		commentMsgView.setVisibility(View.GONE);
	}

	/**
	 * Stores the given index in the arguments bundle; onCreateView opens tab 0.
	 */
	public static FriendFragment newInstance(int index) {
		FriendFragment fragment = new FriendFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Hides rather than removes each child fragment already created, so their state lasts across
	 * tab switches.
	 */
	private void detachFragments(FragmentTransaction transaction) {
		if (friendListFragment != null)
			transaction.hide(friendListFragment);
		if (friendMsgFragment != null)
			transaction.hide(friendMsgFragment);
		if (friendRequestFragment != null)
			transaction.hide(friendRequestFragment);
		if (commentFragment != null)
			transaction.hide(commentFragment);
	}

	private void initViews(View view) {
		// Opened first, because refreshUnreadCounts below queries it.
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
		// Only the three badge views are needed here, so the counts can be filled before the
		// remaining views are looked up.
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
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		friendListButton.setOnClickListener(this);
		friendMsgButton.setOnClickListener(this);
		friendRequestButton.setOnClickListener(this);
		commentMsgButton.setOnClickListener(this);
		searchFriendButton.setOnClickListener(this);
		addFriendButton.setOnClickListener(this);
		searchStartButton.setOnClickListener(this);
		searchGoBackButton.setOnClickListener(this);
		searchClearButton.setOnClickListener(this);
		// Checked once, when the view is built. The three search start, go-back and clear buttons
		// stay clickable.
		disableClickForUser(friendListButton);
		disableClickForUser(friendMsgButton);
		disableClickForUser(friendRequestButton);
		disableClickForUser(commentMsgButton);
		disableClickForUser(searchFriendButton);
		disableClickForUser(addFriendButton);
	}

	/**
	 * Zero and negative counts hide the badge, e.g. when the subtraction for the message badge
	 * falls below 0.
	 */
	private void setCountText(TextView countView, int count) {
		if (count > 0) {
			countView.setVisibility(View.VISIBLE);
			countView.setText((new StringBuilder()).append(count).toString());
		} else {
			countView.setVisibility(View.GONE);
		}
	}

	/**
	 * User-data payloads are handled by text, tested in this order. request_friend saves a
	 * CustomMessage with code 1 and updates the request badge. checked saves one with code 0 and
	 * updates no badge. Text starting with agree is dropped. Any other text is saved with code 2
	 * as the content and updates the reply badge. Every other message type refreshes the message
	 * tab and its badge.
	 */
	private void handleMessage(TaldelorMessage message) {
		if (message.getType().equals(TaldelorMessageType.TaldelorMessageTypeUserData)) {
			// Uses the platform's default charset to decode the payload bytes.
			String data = new String(message.getUserData());
			if ("request_friend".equals(data)) {
				CustomMessage request = new CustomMessage(message
						.getSender().getName(), 1, 0, "");
				CustomMessageDao.saveMessage(dbUtils, request);
				updateCount(1);
			} else if ("checked".equals(data)) {
				CustomMessage checked = new CustomMessage(message
						.getSender().getName(), 0, 0, "");
				CustomMessageDao.saveMessage(dbUtils, checked);
			} else if (!data.startsWith("agree")) {
				CustomMessage comment = new CustomMessage(message
						.getSender().getName(), 2, 0, data);
				CustomMessageDao.saveMessage(dbUtils, comment);
				updateCount(2);
			}
		} else {
			if (friendMsgFragment != null)
				friendMsgFragment.refreshList();
			updateCount(0);
		}
	}

	/**
	 * Each tab's child fragment is created and added to R.id.content on first use, and after that
	 * only shown or hidden. An index outside 0 to 3 hides everything and commits that change.
	 */
	private void showTab(int index) {
		hideAllViews();
		// Everything is hidden in the same transaction first, so for indexes 0 to 3 exactly one
		// child is visible after the commit.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		detachFragments(transaction);
		switch (index) {
		case 0:
			friendListView.setVisibility(View.VISIBLE);
			titleText.setText("\u597D\u53CB\u5217\u8868");
			if (friendListFragment == null) {
				friendListFragment = new FriendListFragment();
				transaction.add(R.id.content, friendListFragment);
			} else {
				transaction.show(friendListFragment);
			}
			break;

		case 1:
			friendMsgView.setVisibility(View.VISIBLE);
			titleText.setText("\u597D\u53CB\u6D88\u606F");
			if (friendMsgFragment == null) {
				friendMsgFragment = new MessageListFragment();
				transaction.add(R.id.content, friendMsgFragment);
			} else {
				transaction.show(friendMsgFragment);
			}
			break;

		case 2:
			friendRequestView.setVisibility(View.VISIBLE);
			titleText.setText("\u597D\u53CB\u7533\u8BF7");
			if (friendRequestFragment == null) {
				friendRequestFragment = new FriendRequestFragment();
				transaction.add(R.id.content, friendRequestFragment);
			} else {
				transaction.show(friendRequestFragment);
			}
			break;

		case 3:
			commentMsgView.setVisibility(View.VISIBLE);
			titleText.setText("\u8BC4\u8BBA\u56DE\u590D");
			if (commentFragment == null) {
				commentFragment = new CommentFragment();
				transaction.add(R.id.content, commentFragment);
			} else {
				transaction.show(commentFragment);
			}
			break;

		default:
			break;
		}
		// commit() schedules the transaction rather than running it at once, so a new child may
		// not be attached yet when this returns.
		transaction.commit();
	}

	// a session marked as logged in elsewhere may not use these controls
	private void disableClickForUser(View view) {
		if (PrefUtil.getString(getActivity(), "sessionId").equals("jdoe"))
			view.setClickable(false);
	}

	/**
	 * Recounts one badge: 0 messages, 1 friend requests, 2 comment replies; other values do
	 * nothing. For 1 and 2, the tab's list is refreshed too, but only if its fragment exists.
	 */
	void updateCount(int type) {
		switch (type) {
		case 0:
			// Same formula as in refreshUnreadCounts: client unread total minus unread custom
			// rows.
			int unread = api.getTotalUnreadMsgCount()
					- CustomMessageDao.queryCount(dbUtils,
							"select count(*) from custom_message where status = 0");

			setCountText(friendMsgCount, unread);
			break;

		case 1:
			int requests = CustomMessageDao
					.queryCount(
							dbUtils,
							"select count(*) from custom_message where type = 1 and status = 0");
			if (friendRequestFragment != null)
				friendRequestFragment.refreshRequests();
			setCountText(friendRequestCount, requests);
			break;

		case 2:
			int replies = CustomMessageDao
					.queryCount(
							dbUtils,
							"select count(*) from custom_message where type = 2 and status = 0");
			if (commentFragment != null)
				commentFragment.refreshComments();
			setCountText(commentCount, replies);
			break;

		default:
			break;
		}
	}

	/**
	 * Order matters. initViews opens the database before the listener can deliver messages that
	 * get saved to it. fragmentManager is set before showTab uses it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle bundle) {
		View view = inflater.inflate(R.layout.fragment3_quanzi,
				container, false);
		initViews(view);
		api.addListener(this);
		api.beginRcvOfflineMessge();
		App.getInstance().setFragment(this);
		fragmentManager = getChildFragmentManager();
		showTab(0);
		receiver = new CommandReceiver(this);
		// Listens for the action "delete"; the cmd extra chooses the badge.
		IntentFilter filter = new IntentFilter("delete");
		getActivity().registerReceiver(receiver, filter);
		return view;
	}

	/**
	 * Only the change to shown reaches the superclass; the change to hidden stops here.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (!hidden)
			super.onHiddenChanged(hidden);
	}

	/**
	 * Badges are recounted on every resume, so rows changed while the fragment was paused are
	 * reflected.
	 */
	@Override
	public void onResume() {
		refreshUnreadCounts();
		super.onResume();
	}

	/** Registered in onCreateView, so it goes with the view. */
	private BroadcastReceiver receiver;

	@Override
	public void onDestroyView() {
		// Pairs with the registration in onCreateView, so each view creation and destruction
		// registers and unregisters once.
		getActivity().unregisterReceiver(receiver);
		super.onDestroyView();
	}

	/**
	 * Logs out and exits the shared TaldelorAPI instance, not only this fragment's listener.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		TaldelorAPI.getInstance().logout();
		TaldelorAPI.getInstance().exit();
	}

	@Override
	public void onAddFriend(int code, TaldelorUser user) {
		updateCount(1);
		super.onAddFriend(code, user);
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
			topBar.setVisibility(View.GONE);
			searchStateLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.search_friend_goback:
			searchStateLayout.setVisibility(View.GONE);
			topBar.setVisibility(View.VISIBLE);
			searchInput.setText("");
			inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
			// Relies on tab 0 having been shown once so friendListFragment exists; onCreateView
			// does that.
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
	public void onGetMessageList(int code, List list) {
	}

	@Override
	public void onLogout(int code) {
		// 600: the account was logged in on another device
		if (code == 600) {
			ToastUtil.showToast(getActivity(), "\u60A8\u7684\u8D26\u53F7\u5728\u53E6\u4E00\u53F0\u8BBE\u5907\u767B\u5165");
			// Writes the marker session id that disableClickForUser checks; buttons built after
			// this come up unclickable.
			PrefUtil.putString(getActivity(), "sessionId", "jdoe");
		}
	}

	@Override
	public void onReceiveMessage(int code, TaldelorMessage message) {
		handleMessage(message);
	}

	@Override
	public void onSendMessage(int code, TaldelorMessage message) {
		if (message.getType().equals(TaldelorMessageType.TaldelorMessageTypeUserData)
				&& new String(message.getUserData()).startsWith("comment_back"))
			updateCount(2);
	}

	private ImageView addFriendButton;
	private View commentMsgView;
	private View friendListView;
	private View friendMsgView;
	private View friendRequestView;
	/**
	 * The last list searched, reloaded from friendListFragment on each search.
	 */
	private List allFriends;
	private ImageView searchClearButton;
	private EditText searchInput;
	private LinearLayout searchStateLayout;
	private TextView titleText;
	/**
	 * Child fragments stay null until their tab is first shown; updateCount and handleMessage
	 * check them for null before refreshing.
	 */
	CommentFragment commentFragment;
	/**
	 * Null until initViews runs; every count query depends on it.
	 */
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
	/**
	 * The child fragment manager, set in onCreateView before the first showTab.
	 */
	FragmentManager fragmentManager;
}
