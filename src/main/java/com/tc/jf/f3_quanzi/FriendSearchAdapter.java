/*
 * List adapter for user search results that also listens to API download and user events. getView
 * binds each row's nickname and add button, asks the API for that user's info and avatar download,
 * then fills the icon from the shared avatar cache or the icon's local path. Each finished media
 * download calls notifyDataSetChanged, so rows redraw and pick up avatar files written since the
 * last bind. AddFriendClickListener reads the api and context fields and calls isFriend.
 */
package com.tc.jf.f3_quanzi;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorUser;
import com.taldelor.api.listener.DownloadListener;
import com.taldelor.api.listener.UserListener;
import com.tc.account.R;
import com.tc.jf.util.TextUtil;

import java.util.List;

public class FriendSearchAdapter extends BaseAdapter implements
		DownloadListener, UserListener {

	TaldelorAPI api = TaldelorAPI.getInstance();

	private List users;
	Context context;
	UserAvatarCache avatarCache = UserAvatarCache.getInstance();

	public FriendSearchAdapter(Context context, List users) {
		this.users = users;
		this.context = context;
		// Registering routes onDownloadMedia back here. The first user's avatar download also
		// starts at once, which is skipped for a null or empty list.
		api.addListener(this);
		if (users != null && users.size() > 0) {
			api.downloadMedia(((TaldelorUser) users.get(0)).getIcon().getUrl());
		}

	}

	/**
	 * Lookup order is memory cache by user name, then decoding the icon's local path. The result
	 * is cached only when decoding succeeds, and a blank path shows the default icon.
	 */
	private void bindAvatar(FriendViewHolder holder, TaldelorUser user) {
		Bitmap bitmap = avatarCache.getBitmap(user.getName());
		if (bitmap == null) {
			String path = user.getIcon().getPath();
			if (TextUtil.isBlank(path)) {
				holder.icon.setImageResource(R.drawable.user_icon2);
			} else {
				bitmap = BitmapUtils.loadBitmap(path);
				if (bitmap == null) {
					holder.icon.setImageBitmap(bitmap);
				} else {
					avatarCache.putBitmap(user.getName(), bitmap);
					holder.icon.setImageBitmap(bitmap);
				}

			}
		} else {
			holder.icon.setImageBitmap(bitmap);
		}
	}

	/**
	 * Linear scan of the locally stored friend list, matching by user name; a null list counts as
	 * not a friend.
	 */
	boolean isFriend(TaldelorUser user) {
		List list = api.getLocalFriendList();
		if (list != null) {
			for (Object item : list) {
				if (((TaldelorUser) item).getName().equals(user.getName())) {
					return true;
				}
			}
		}
		return false;

	}

	public TaldelorUser getUser(int position) {
		return (TaldelorUser) users.get(position);
	}

	/**
	 * Replaces the backing list and redraws. The list must be non-null, since getCount calls size
	 * on it.
	 */
	public void setUsers(List users) {
		this.users = users;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return getUser(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final TaldelorUser user = getUser(position);
		FriendViewHolder holder;
		// Recycled rows reuse the holder stored in the view tag; only new rows inflate the layout
		// and look up their views.
		if (convertView == null) {
			holder = new FriendViewHolder(this);
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.f3_search_list_item, parent, false);
			holder.icon = (ImageView) convertView.findViewById(R.id.friend_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.friend_name);
			holder.addButton = (LinearLayout) convertView.findViewById(R.id.add_friend);
			convertView.setTag(holder);
		} else {
			holder = (FriendViewHolder) convertView.getTag();
		}

		api.requestUserInfo(user.getName(), true);
		holder.nameView.setText(user.getNickname());
		// A fresh listener on each bind ties the button to the user now shown in the recycled row.
		holder.addButton.setOnClickListener(new AddFriendClickListener(this, user));
		api.downloadMedia(user.getIcon().url);
		bindAvatar(holder, user);
		return convertView;
	}

	@Override
	public void onAddBlocked(int code, TaldelorUser user) {

	}

	@Override
	public void onAddFriend(int code, TaldelorUser user) {
	}

	@Override
	public void onDownloadMedia(int code, String url, String path) {
		notifyDataSetChanged();
	}

	@Override
	public void onGetBlockedList(int code, List users) {

	}

	@Override
	public void onGetFriendList(int code, List users) {

	}

	@Override
	public void onGetProfile(int code, TaldelorUser user) {

	}

	@Override
	public void onModifyUserInfo(int code, TaldelorUser user) {

	}

	@Override
	public void onRemoveBlocked(int code, TaldelorUser user) {

	}

	@Override
	public void onRemoveFriend(int code, TaldelorUser user) {

	}

	@Override
	public void onRequestUserInfo(int code, TaldelorUser user) {
	}

	@Override
	public void onSearchUserList(int code, List users, int pageIndex) {

	}

}
