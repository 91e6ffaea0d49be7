/*
 * Binds comment items to list rows, reusing inflated rows through a holder kept in each view's
 * tag. Each row shows the comment text, a floor number counted from the end, a relative time and
 * an avatar picked by user id. Its like icon comes from comparing a stored per-comment preference
 * with LIKED. The like area carries its item and position as its tag and gets a
 * CommentLikeClickListener. The resulting LikeThread reports back through the shared
 * CommentLikeHandler, which updates the row and the item's like count.
 */
package com.tc.jf.f1_scan;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tc.account.R;
import com.tc.jf.json.OutPara1101Item;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.TextUtil;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

	/**
	 * Raw list whose elements getView casts to OutPara1101Item.
	 */
	List items;
	Context context;
	/**
	 * Values stored in preferences under each comment's vcid to record the user's vote; the click
	 * listener, LikeThread and the handler all compare against these.
	 */
	public static final Integer LIKED = 1;
	public static final Integer DISLIKED = 2;
	/**
	 * Shared by all rows, so the 1000 ms click throttle in CommentLikeClickListener applies across the
	 * whole list.
	 */
	long lastClickTime;
	/**
	 * The Handler is built here without an explicit Looper, so LikeThread results are handled on
	 * the thread that creates the adapter.
	 */
	Handler handler = new CommentLikeHandler(this);

	public CommentAdapter(List list, Context context) {
		this.items = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the item's hashCode, so equal items share an id.
		return getItem(position).hashCode();
	}

	/**
	 * Ten avatars, picked in getView by uid % 10; for example, uid 37 uses user_icon7.
	 */
	private int[] avatarIcons = { R.drawable.user_icon0,
			R.drawable.user_icon1, R.drawable.user_icon2,
			R.drawable.user_icon3, R.drawable.user_icon4,
			R.drawable.user_icon5, R.drawable.user_icon6,
			R.drawable.user_icon7, R.drawable.user_icon8,
			R.drawable.user_icon9 };

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		OutPara1101Item item = (OutPara1101Item) items.get(position);
		CommentItemHolder holder;
		if (convertView == null) {
			LayoutInflater inflator = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflator.inflate(R.layout.aty_f3_content_info_items,
					parent, false);
			holder = new CommentItemHolder(this);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.comment_item_content);
			holder.floorView = (TextView) convertView
					.findViewById(R.id.comment_floor);
			holder.avatarView = (ImageView) convertView
					.findViewById(R.id.comment_icon);
			holder.likeContainer = (LinearLayout) convertView
					.findViewById(R.id.comment_like_container);
			holder.likeIcon = (ImageView) convertView
					.findViewById(R.id.comment_like);
			holder.likeCountView = (TextView) convertView
					.findViewById(R.id.comment_like_number);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.comment_time);
			holder.userIdView = (TextView) convertView.findViewById(R.id.userId);

			convertView.setTag(holder);
		} else {
			holder = (CommentItemHolder) convertView.getTag();
		}

		// 判断是否是回复评论
		if (item.tag != null && item.tag.toString().equals("huifu")) {
			holder.contentView.setTextColor(Color.parseColor("#99CC33"));
		} else {
			holder.contentView.setTextColor(Color.parseColor("#000000"));
		}

		holder.contentView.setText(item.content);
		// Floor numbers run backwards: with 5 items, position 0 shows 5楼 and position 4 shows 1楼.
		holder.floorView.setText((getCount() - position) + "楼");
		holder.timeView
				.setText(""
						+ TextUtil.formatRelativeTime(item.time.longValue()));
		holder.avatarView.setImageResource(avatarIcons[item.uid % 10]);
		// A comment shows as liked only when its vcid key holds 1; DISLIKED or any other stored
		// value shows the dislike icon.
		holder.likeIcon
				.setImageResource(LIKED.intValue() == PrefUtil.getInt(context,
						"" + ((OutPara1101Item) items.get(position)).vcid) ? R.drawable.like
						: R.drawable.dislike);
		// A missing like count is shown as 0.
		if (item.like_count == null) {
			holder.likeCountView.setText(TextUtil.toIntString(0));
		} else {
			holder.likeCountView.setText(TextUtil.toIntString(item.like_count));
		}

		// The tag packs the item and its position, which the click listener unpacks as data[0] and
		// data[1].
		holder.likeContainer
				.setTag(new Object[] { items.get(position), position });
		// A new listener is attached on every bind, so a reused row's listener points at the
		// current holder.
		holder.likeContainer.setOnClickListener(new CommentLikeClickListener(this,
				holder));

		return convertView;
	}
}
