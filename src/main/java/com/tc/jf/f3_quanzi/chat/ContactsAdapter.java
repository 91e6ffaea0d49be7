/*
 * Backs a contact list of UserItem entries. The constructor registers this adapter as a Taldelor
 * download listener and asks the api to download every contact's icon URL. The download callback
 * is empty, so a row shows whatever icon file already exists at its path when it is bound. Each
 * row shows the nickname, the signature and the avatar. The label appears as a section header only
 * on the first row whose uppercased label starts with the row's own first character.
 */
package com.tc.jf.f3_quanzi.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.listener.DownloadListener;
import com.tc.account.R;
import com.tc.jf.f3_quanzi.BitmapUtils;
import com.tc.jf.f3_quanzi.UserAvatarCache;
import com.tc.jf.f3_quanzi.UserItem;
import com.tc.jf.util.TextUtil;

import java.util.List;

// 成员
public class ContactsAdapter extends BaseAdapter implements DownloadListener {

	TaldelorAPI api;
	private Context context;
	private List contacts;
	// 用户头像
	private int[] userIcons = new int[]{R.drawable.user_icon0,R.drawable.user_icon1,R.drawable.user_icon2,R.drawable.user_icon3,R.drawable.user_icon4,R.drawable.user_icon5,R.drawable.user_icon6,R.drawable.user_icon7
			,R.drawable.user_icon8,R.drawable.user_icon9,R.drawable.user_icon10};
	UserAvatarCache imageCache = UserAvatarCache.getInstance();

	/**
	 * The contact list must be non-null here, because loadUserIcons walks it right away.
	 */
	public ContactsAdapter(List contacts, Context context) {
		api = TaldelorAPI.getInstance();
		this.contacts = contacts;
		this.context = context;
		api.addListener(this);

		loadUserIcons();// 加载头像
	}

	// 加载头像
	private void loadUserIcons() {
		for (int i = 0; i < contacts.size(); i++) {
			UserItem item = (UserItem) contacts.get(i);
			// One download request per contact. Every contact's user must have a non-null icon.
			api.downloadMedia(item.user.getIcon().url);
		}
	}

	// 头像
	private void bindContactIcon(ContactViewHolder holder, UserItem item) {

		// Uses the cache shared with the chat and comment adapters, keyed by user name. A blank
		// path shows the default drawable. When decoding fails the view gets a null bitmap, so it
		// shows no image rather than the default.
		Bitmap bm = imageCache.getBitmap(item.user.getName());
		if (bm == null) {
			String path = item.user.getIcon().getPath();
			if (TextUtil.isBlank(path)) {
				holder.iconView.setImageResource(R.drawable.user_icon2);
			} else {
				bm = BitmapUtils.loadBitmap(path);
				if (bm == null) {
					holder.iconView.setImageBitmap(bm);
				} else {
					imageCache.putBitmap(item.user.getName(), bm);
					holder.iconView.setImageBitmap(bm);
				}
			}
		} else {
			holder.iconView.setImageBitmap(bm);
		}
	}

	// 获取某一成员
	public UserItem getContact(int index) {
		return (UserItem) contacts.get(index);
	}

	// 设置成员
	public void setContacts(List _contacts) {
		contacts = _contacts;
		this.notifyDataSetChanged();
	}

	public int getInitial(int position) {
		UserItem u = (UserItem) contacts.get(position);
		// Returns the label's first character as its char code, not uppercased.
		return u.label.charAt(0);
	}

	// 查找该首字母第一次出现的位置
	public int getSectionPosition(int initial) {
		// Scans from the top on every call, and getView calls it once per bound row. The first
		// character is uppercased here but not in getInitial, so a label starting with lowercase
		// 'b' (98) never matches 'B' (66), and its row never shows a header.
		for (int i = 0; i < getCount(); i++) {
			UserItem u = (UserItem) contacts.get(i);
			if (u.label.toUpperCase().charAt(0) == initial)
				return i;
		}
		return -1;
	}

	// 总栏目
	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int i) {
		return getContact(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		UserItem item = (UserItem) contacts.get(position);

		ContactViewHolder holder = null;
		if (convertView == null) {
			holder = new ContactViewHolder(this);
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.f3_contacts_item, parent, false);
			holder.initialView = (TextView) convertView
					.findViewById(R.id.first_char);
			holder.nameView = (TextView)convertView.findViewById(R.id.friend_name);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.friend_icon);
			holder.arrowView = (ImageView)convertView.findViewById(R.id.go_left);
			holder.signView = (TextView) convertView.findViewById(R.id.friend_sign);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}

		// Hidden first so a recycled row starts without a header. The check below only shows it
		// again for the first row of a letter.
		holder.initialView.setVisibility(View.GONE);
		String userTitle = item.user.getNickname();
		holder.nameView.setText(userTitle);
		// For labels "A", "Ab", "B", position 1 has initial 'A', whose section position is 0.
		// Since 1 is not 0, that row shows no header.
		if (position == getSectionPosition(getInitial(position))) {

			holder.initialView.setText(item.label);// 首字母
			holder.initialView.setVisibility(View.VISIBLE);
		} else {
			holder.initialView.setVisibility(View.GONE);
		}
		
		// A blank signature sets empty text, so a recycled row never keeps the previous contact's
		// signature.
		if(TextUtil.isBlank(item.user.getInfo())){
			holder.signView.setText("");
		}else{
			holder.signView.setText(item.user.getInfo());
		}
		
		bindContactIcon(holder, item);
		return convertView;
	}

	@Override
	public void onDownloadMedia(int _code, String url, String path) {

	}
}
