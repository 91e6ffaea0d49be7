/*
 * Lists comments stored as CustomMessage objects. getView removes every "comment_back" substring
 * from a message's content and parses the rest as JSON into a CommentMessageBean. Each row shows
 * the comment text, the commenter's nickname and avatar, the login user's avatar, and a reply
 * state taken from the message status. Each click is handled by its own listener class, which gets
 * this adapter along with the row's holder, message or parsed bean.
 */
package com.tc.jf.f3_quanzi.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorUser;
import com.lidroid.xutils.DbUtils;
import com.tc.account.R;
import com.tc.jf.bean.CommentMessageBean;
import com.tc.jf.f3_quanzi.BitmapUtils;
import com.tc.jf.f3_quanzi.CustomMessage;
import com.tc.jf.f3_quanzi.UserAvatarCache;
import com.tc.jf.util.DatabaseHelper;
import com.tc.jf.util.TextUtil;

import java.util.List;

public class CommentAdapter extends BaseAdapter{

	Context context;
	List comments;
	Handler handler = new CommentReplyHandler(this);
	DbUtils db;
	private TaldelorAPI api;
	UserAvatarCache imageCache = UserAvatarCache.getInstance();
	
	public CommentAdapter(Context context,List comments) {
		this.context = context;
		this.comments = comments;
		db = DatabaseHelper.getDbUtils(context);
		api = TaldelorAPI.getInstance();
	}
	
	// *******加载用户头像
	private void loadUserIcon(ImageView _iconView, String userName) {
		// User info is requested even when the cache hits. On a miss the icon path is decoded and
		// cached under the user name. A blank path or a failed decode shows the default drawable.
		// getIcon is used without a null check.
		Bitmap bm = imageCache.getBitmap(userName);
		TaldelorUser user = api.requestUserInfo(userName, true);
		if (bm == null) {
			String path = user.getIcon().getPath();
			if (TextUtil.isBlank(path)) {
				_iconView.setImageResource(R.drawable.user_icon2);
			} else {
				bm = BitmapUtils.loadBitmap(path);
				if (bm == null) {
					_iconView.setImageResource(R.drawable.user_icon2);
				} else {
					imageCache.putBitmap(userName, bm);
					_iconView.setImageBitmap(bm);
				}
			}
		} else {
			_iconView.setImageBitmap(bm);
		}
	}
	
	// 获取某一评论
	public CustomMessage getComment(int index) {
		// The cast means an element of any other type fails only when its row is bound.
		return (CustomMessage) comments.get(index);
	}

		// 设置评论
	public void setComments(List _contacts) {
		// Keeps the caller's list by reference, so changes made to it later show up on the next
		// redraw.
		comments = _contacts;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int i) {
		return getComment(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CustomMessage cMsg = getComment(position);
		// Removes the marker anywhere in the content, not only as a prefix. For example,
		// "comment_back{...}" becomes "{...}" before parsing.
		String json = cMsg.getContent().replace("comment_back", "");
		final CommentMessageBean cmb = JSON.parseObject(json, CommentMessageBean.class);
		TaldelorUser comUser = api.requestUserInfo(cMsg.getName(), true);
		CommentViewHolder holder;
		if(convertView==null){
			holder = new CommentViewHolder(this);
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
							R.layout.f3_friend_comment_item, parent, false);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.myIcon = (ImageView) convertView.findViewById(R.id.my_icon);
			holder.clearIcon = (ImageView) convertView.findViewById(R.id.edittext_clear);
			holder.titleView = (TextView) convertView.findViewById(R.id.title_tx);
			holder.contentView = (TextView) convertView.findViewById(R.id.comment_content);
			holder.replyView = (TextView) convertView.findViewById(R.id.comment_reply);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.del_comment);
			holder.myReplyView = (TextView)convertView.findViewById(R.id.my_reply);
			holder.backContent = (EditText) convertView.findViewById(R.id.comment_back_content);
			holder.backLayout = (LinearLayout) convertView.findViewById(R.id.show_comment_back);
			convertView.setTag(holder);
		}else{
			holder = (CommentViewHolder)convertView.getTag();
		}
		holder.contentView.setText(cmb.comment);
		// Status 1 means already replied. setClickable(false) stops a listener left from a
		// recycled row from firing. Any other status makes the text clickable again and attaches a
		// fresh ShowReplyClickListener.
		if(cMsg.getStatus() == 1){
			//已回复
			holder.replyView.setText("已回复");
			holder.replyView.setClickable(false);
		}else{
			holder.replyView.setText("回复");
			holder.replyView.setClickable(true);
			holder.replyView.setOnClickListener(new ShowReplyClickListener(this,holder));
		}
		 
		String nickName = api.requestUserInfo(cMsg.getName(), true).getNickname();
		// A blank nickname leaves the title with whatever text the layout or a recycled row last
		// held.
		if(!TextUtil.isBlank(nickName)){
			holder.titleView.setText(nickName);
		}
		loadUserIcon(holder.icon, comUser.getName());
		loadUserIcon(holder.myIcon, api.getCurrentLoginUser().getName());
		// The listeners are created again on each bind, so they always carry this row's current
		// holder and message.
		holder.clearIcon.setOnClickListener(new ClearReplyClickListener(this,holder));
		holder.deleteView.setOnClickListener(new DeleteCommentClickListener(this,cMsg));
		holder.myReplyView.setOnClickListener(new SubmitReplyClickListener(this,holder,cMsg,cmb));
		return convertView;
	}

}
