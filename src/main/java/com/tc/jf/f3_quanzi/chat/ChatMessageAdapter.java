/*
 * Feeds a ListView with the rows of one chat session. getView picks a layout from the message type
 * and from whether the sender's name equals the login user's name. It caches the row's child views
 * in a ChatViewHolder tag, passes the row to the bind method for its type, and then loads the
 * sender's avatar. addMessage, updateMessage and setMessages change the shared messages list and
 * call notifyDataSetChanged so the list redraws. Picture and voice rows attach listeners that hold
 * this adapter, so they can reach its activity and api fields.
 */
package com.tc.jf.f3_quanzi.chat;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorChatTarget;
import com.taldelor.api.TaldelorMessage;
import com.taldelor.api.TaldelorMessageType;
import com.taldelor.api.TaldelorUser;
import com.taldelor.api.listener.ChatListener;
import com.tc.account.R;
import com.tc.jf.f3_quanzi.BitmapUtils;
import com.tc.jf.f3_quanzi.ChatActivity;
import com.tc.jf.f3_quanzi.UserAvatarCache;
import com.tc.jf.f3_quanzi.VoiceDurationFormatter;
import com.tc.jf.f3_quanzi.VoicePlayListener;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for one chat session. Each row's layout depends on the message type and on whether
 * the current login user sent it. The adapter registers itself as a Taldelor listener, but every
 * callback below is empty.
 */
public class ChatMessageAdapter extends BaseAdapter implements ChatListener {

	/**
	 * One shared bitmap cache. It is keyed by user name for avatars and by media path for message
	 * pictures, so both kinds of key live in the same store.
	 */
	private UserAvatarCache imageCache = UserAvatarCache
			.getInstance();
	private LayoutInflater inflater;// 主要是布局样式
	/**
	 * Read once in the constructor. getDirection compares every sender's name against this value,
	 * so a later change of login user is not seen by this adapter.
	 */
	private String currentUserName;// 登陆名
	/**
	 * Holds raw TaldelorMessage objects. Every accessor casts its elements, so any other type fails
	 * only when a row is bound.
	 */
	private List messages;// 总体信息
	/**
	 * Package-private together with api, so ImageClickListener can start activities and downloads
	 * through this adapter.
	 */
	ChatActivity activity;// 聊天窗体
	TaldelorAPI api;

	/**
	 * Needs a logged-in user when it is built, because the last line reads that user's name. The
	 * caller's list is copied, not kept, so later changes to it are not seen until setMessages is
	 * called.
	 */
	public ChatMessageAdapter(ChatActivity activity, List _messages) {
		this.activity = activity;
		messages = new ArrayList();
		for (Object msg : _messages) {
			TaldelorMessage m = (TaldelorMessage) msg;
			// UserData messages are dropped only here. For example, a list of Text, UserData,
			// Image becomes Text, Image.
			if (!m.getType().equals(TaldelorMessageType.TaldelorMessageTypeUserData)) {
				messages.add(msg);
			}
		}

		inflater = activity.getLayoutInflater();
		api = TaldelorAPI.getInstance();

		api.addListener(this);
		currentUserName = api.getCurrentLoginUser().getName();
	}

	/**
	 * A direction of 1 (not sent by the login user) picks the received layout, and anything else
	 * picks the sent one. A type without its own case uses the text layouts.
	 */
	private View createItemView(TaldelorMessage _msg, int position) {
		View res = null;
		switch (_msg.getType()) {
		case TaldelorMessageTypeAudio:// 语音
			if (getDirection(_msg) == 1) {
				res = inflater.inflate(R.layout.f3_chat_received_voice, null);
			} else {
				res = inflater.inflate(R.layout.f3_chat_sent_voice, null);
			}
			break;
		case TaldelorMessageTypeImage:// 图片
			if (getDirection(_msg) == 1) {
				res = inflater.inflate(R.layout.f3_chat_received_picture, null);
			} else {
				res = inflater.inflate(R.layout.f3_chat_sent_picture, null);
			}
			break;
		// UserData shares the text layouts, so getView's tv_chatcontent lookup and bindTextMessage
		// work for these rows too.
		case TaldelorMessageTypeUserData:// 扩展
			if (getDirection(_msg) == 1) {
				res = inflater.inflate(R.layout.f3_chat_received_message, null);
			} else {
				res = inflater.inflate(R.layout.f3_chat_sent_message, null);
			}
			break;
		case TaldelorMessageTypeText:// 文字
		default:
			if (getDirection(_msg) == 1) {
				res = inflater.inflate(R.layout.f3_chat_received_message, null);
			} else {
				res = inflater.inflate(R.layout.f3_chat_sent_message, null);
			}
			break;
		}

		return res;
	}

	// 加载消息图片
	private void loadMessageImage(ImageView _iconView, TaldelorMessage message,
			ChatViewHolder holder) {
		// Checks the cache first, keyed by media path. On a miss it decodes the file and caches
		// the result only if decoding worked. The progress bar is hidden whenever the path is
		// non-null, even if decoding failed. With a null path the caller's placeholder and the
		// current progress state stay as they are.
		Bitmap bm = imageCache.getBitmap(message.getMedia().getPath());
		if (bm == null) {
			if (message.getMedia().getPath() != null) {
				String path = message.getMedia().getPath();
				bm = BitmapUtils.loadBitmap(message.getMedia().getPath());
				if (bm != null) {
					_iconView.setImageBitmap(bm);
					imageCache.putBitmap(message.getMedia().getPath(), bm);
				}
				holder.progress.setVisibility(View.GONE);
			}
		} else {
			_iconView.setImageBitmap(bm);
			holder.progress.setVisibility(View.GONE);
		}
		// Set on every bind, so a recycled row always opens the message it currently shows.
		_iconView.setOnClickListener(new ImageClickListener(this,message));
	}


	// *******加载用户头像
	private void loadUserIcon(ImageView _iconView, String userName) {

		// A cache hit skips the user-info request. On a miss the user's icon decides between
		// UserAvatarCache.loadAvatar and the default drawable. requestUserInfo's result is used
		// without a null check.
		Bitmap bm = imageCache.getBitmap(userName);
		if (bm == null) {
			TaldelorUser user = api.requestUserInfo(userName, false);
			if(user.getIcon()!=null){
				UserAvatarCache.getInstance().loadAvatar(_iconView,user);
			}else {
				_iconView.setImageResource(R.drawable.user_icon2);
			}
		} else {
			_iconView.setImageBitmap(bm);
		}
	}

	// 文本消息时间和发送状态
	private void bindTextMessage(TaldelorMessage _msg, ChatViewHolder _holder,
			int position) {
		String extraDataStr = null ;
		if(_msg.getExtraData()==null){
			extraDataStr = null;
		}else{
			// The bytes are decoded with the platform default charset. For example, text "hi" with
			// extra bytes "x" shows as "hi", a line break, then "额外数据：x".
			extraDataStr = new String(_msg.getExtraData());
		}
		if(extraDataStr!=null){
			if (_msg.getType() == TaldelorMessageType.TaldelorMessageTypeText) {
				_holder.text.setText(_msg.getText() + "\n" + "额外数据：" + extraDataStr);
			} else {
				// Only UserData rows reach this branch through getView, so the user data bytes are
				// what is shown.
				_holder.text.setText("自定义消息：" + new String(_msg.getUserData()) + "\n" + "额外数据：" + extraDataStr);
			}
		}else {

			if (_msg.getType() == TaldelorMessageType.TaldelorMessageTypeText) {
				_holder.text.setText(_msg.getText());
			} else {
				_holder.text.setText("自定义消息：" + new String(_msg.getUserData()));
			}
		}
		
		// Status icons apply only to rows sent by the login user. Status 5 shows the failure icon,
		// 3 shows the progress bar, and any other value hides both. Case 4 falls through into
		// default, which sets the same visibility.
		if (getDirection(_msg) == 0) {
			switch (_msg.getStatus()) {
			case 5:// 发送失败
				_holder.progress.setVisibility(View.GONE);
				_holder.statusIcon.setVisibility(View.VISIBLE);
				break;

			case 3:// 发送中
				_holder.progress.setVisibility(View.VISIBLE);
				_holder.statusIcon.setVisibility(View.GONE);
				break;
			case 4:// 发送成功
				_holder.progress.setVisibility(View.GONE);
				_holder.statusIcon.setVisibility(View.GONE);
			default:
				_holder.progress.setVisibility(View.GONE);
				_holder.statusIcon.setVisibility(View.GONE);
				break;
			}
		} else {
			TaldelorUser u = api.requestUserInfo(_msg.getSender().getName(), true);
			String nickName = u.getNickname();
		}
	}

	// 绑定图片消息时间和发送状态
	private void bindImageMessage(TaldelorMessage _msg, ChatViewHolder _holder,
			int position, View convertView) {
		// The placeholder is set first, so a recycled row never keeps the previous message's
		// picture when this message's path is null or cannot be decoded.
		_holder.picture.setImageResource(R.drawable.ic_launcher);
		loadMessageImage(_holder.picture, _msg, _holder);

		// Runs after loadMessageImage, so a sent picture with status 3 shows the progress bar
		// again even when loading the picture hid it.
		if (getDirection(_msg) == 0) {
			switch (_msg.getStatus()) {
			case 5:// 发送失败
				_holder.progress.setVisibility(View.GONE);
				_holder.statusIcon.setVisibility(View.VISIBLE);
				break;

			case 3:// 发送中
				_holder.progress.setVisibility(View.VISIBLE);
				_holder.statusIcon.setVisibility(View.GONE);
				break;
			case 4:// 发送成功
				_holder.progress.setVisibility(View.GONE);
				_holder.statusIcon.setVisibility(View.GONE);
			default:
				_holder.progress.setVisibility(View.GONE);
				_holder.statusIcon.setVisibility(View.GONE);
				break;
			}
		} else {
			TaldelorUser u = api.requestUserInfo(_msg.getSender().getName(), true);
			String nickName = u.getNickname();
		}
	}

	// 绑定语音消息时间
	private void bindVoiceMessage(TaldelorMessage _msg, ChatViewHolder _holder,
			int position, View convertView) {
		_holder.text.setText(VoiceDurationFormatter.formatDuration(_msg.getMedia()
				.getDuration()));
		
		_holder.picture.setOnClickListener(new VoicePlayListener(_msg,_holder.picture,this,activity));

		// Called on every bind of a voice row, including rebinds caused by scrolling or
		// notifyDataSetChanged.
		activity.startDestroyCountdown();

		// 语音播放时的gif逻辑
		if (isVoicePlaying(_msg)) {
			// 播放动画
			if (getDirection(_msg) == 1) {
				_holder.picture.setImageResource(R.anim.voice_from_icon);
			} else {
				_holder.picture.setImageResource(R.anim.voice_to_icon);
			}

			AnimationDrawable voiceAnimation = (AnimationDrawable) _holder.picture
					.getDrawable();
			voiceAnimation.start();
		} else {
			if (getDirection(_msg) == 1) {
				_holder.picture.setImageResource(R.drawable.chatfrom_voice_playing);
			} else {
				_holder.picture.setImageResource(R.drawable.chatto_voice_playing);
			}
		}

		// findViewById returns null when the inflated voice layout has no extra_data view, so the
		// check guards layouts without that view.
		if (_holder.extraText != null) {

			if (_msg.getExtraData() != null) {
				_holder.extraText.setVisibility(View.VISIBLE);
				String extraData = new String(_msg.getExtraData());
				_holder.extraText.setText("语音内容:" + extraData);
			} else {
				_holder.extraText.setVisibility(View.GONE);
			}
		}

		if (getDirection(_msg) == 1) {
			// Status 1 shows the unread dot. INVISIBLE keeps the dot's space, so the row layout
			// does not shift once the message is read.
			if (_msg.getStatus() == 1) {// 未读
				_holder.unreadIcon.setVisibility(View.VISIBLE);
			} else {
				_holder.unreadIcon.setVisibility(View.INVISIBLE);
			}
			TaldelorUser u = api.requestUserInfo(_msg.getSender().getName(), true);
			String nickName = u.getNickname();
		} else {
			switch (_msg.getStatus()) {
			case 5:// 发送失败
				_holder.progress.setVisibility(View.GONE);
				_holder.statusIcon.setVisibility(View.VISIBLE);
				break;
			case 3:// 发送中
				_holder.progress.setVisibility(View.VISIBLE);
				_holder.statusIcon.setVisibility(View.GONE);
				break;
			case 4:// 发送成功
				_holder.progress.setVisibility(View.GONE);
				_holder.statusIcon.setVisibility(View.GONE);
			default:
				_holder.progress.setVisibility(View.GONE);
				_holder.statusIcon.setVisibility(View.GONE);
				break;
			}

			// Media status is applied last and overrides the progress bar. For example, message
			// status 5 with media status 1 first hides the bar, then shows it again, next to the
			// failure icon.
			switch (_msg.getMedia().getStatus()) {
			case 1:
				_holder.progress.setVisibility(View.VISIBLE);
				break;
			default:
				_holder.progress.setVisibility(View.GONE);
				break;
			}
		}
	}


	private boolean isVoicePlaying(TaldelorMessage msg) {
		// The comparison uses ==, so the two ids must be equal values of primitive types for a
		// match.
		return msg.getDbId() == activity.getSessionId();
	}

	/**
	 * Returns 0 when the login user sent the message and 1 otherwise. Every layout, view-type and
	 * status choice in this class branches on these two codes.
	 */
	private int getDirection(TaldelorMessage msg) {
		if (msg.getSender().getName().equals(currentUserName))
			return 0;
		else
			return 1;
	}

	public TaldelorMessage getMessage(int position) {
		// Returns null when the position is out of range. getView and getItemViewType use the
		// result without a check, so they depend on the list passing positions below getCount.
		if (position < 0 || position >= messages.size()) {
			return null;
		}
		return (TaldelorMessage) messages.get(position);
	}

	/**
	 * No type filter applies here, unlike the constructor, so a UserData message added this way is
	 * shown as a custom-message text row.
	 */
	public void addMessage(TaldelorMessage e) {
		// indexOf relies on TaldelorMessage.equals. A match is replaced at the same index, and a new
		// message is appended at the end.
		int index = messages.indexOf(e);
		if (index < 0)
			messages.add(e);
		else {
			messages.remove(index);
			messages.add(index, e);
		}
		this.notifyDataSetChanged();
	}

	public void setMessages(List e) {
		// Keeps the caller's list by reference and does not filter it, so later addMessage calls
		// change that same list.
		messages = e;
		this.notifyDataSetChanged();
	}

	/**
	 * A message that equals nothing in the list is ignored, and no redraw is requested.
	 */
	public void updateMessage(TaldelorMessage e) {
		int index = messages.indexOf(e);
		if (index >= 0) {
			messages.remove(index);
			messages.add(index, e);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public void onOutputAudioData(byte[] audio) {

	}

	@Override
	public void onGetCustomerService(int arg0, TaldelorUser arg1, int arg2,
			String arg3) {

	}


	@Override
	public void onDownloadMessage(int _code, TaldelorMessage _message) {

	}

	@Override
	public void onDecodeMessage(int _code, TaldelorMessage _message) {

	}

	@Override
	public void onReleaseMessage(int _code) {

	}

	@Override
	public void onGetMessageList(int _code, List _messages) {

	}

	@Override
	public void onReport(int _code, TaldelorMessage _message) {

	}

	@Override
	public void onSendMessage(int _code, TaldelorMessage _message) {

	}

	@Override
	public void onReceiveMessage(int _code, TaldelorMessage _message) {

	}

	@Override
	public void onStartTalk(int _code, boolean _success, int _duration,
			TaldelorChatTarget _target) {

	}

	@Override
	public void onStopTalk(int _code, TaldelorMessage _message, boolean _canceled) {

	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int _position) {
		return getMessage(_position);
	}

	@Override
	public long getItemId(int _position) {
		return _position;
	}

	@Override
	public int getViewTypeCount() {
		// Four message types times two directions. getItemViewType returns 0 to 7 for those eight
		// combinations.
		return 8;
	}

	// 布局样式
	@Override
	public int getItemViewType(int _position) {
		// Received rows get 0 to 3 and sent rows get 4 to 7. For example, a received picture gives
		// 1 and a sent voice message gives 6. Any other type keeps -1, which equals
		// Adapter.IGNORE_ITEM_VIEW_TYPE, so such rows are not recycled.
		int res = -1;
		TaldelorMessage msg = getMessage(_position);
		if (msg.getType() == TaldelorMessageType.TaldelorMessageTypeText) {
			int direction = getDirection(msg);
			if (direction == 1) {
				res = 0;
			} else {
				res = 4;
			}
		} else if (msg.getType() == TaldelorMessageType.TaldelorMessageTypeImage) {
			int direction = getDirection(msg);
			if (direction == 1) {
				res = 1;
			} else {
				res = 5;
			}
		} else if (msg.getType() == TaldelorMessageType.TaldelorMessageTypeAudio) {
			int direction = getDirection(msg);
			if (direction == 1) {
				res = 2;
			} else {
				res = 6;
			}
		} else if (msg.getType() == TaldelorMessageType.TaldelorMessageTypeUserData) {
			int direction = getDirection(msg);
			if (direction == 1) {
				res = 3;
			} else {
				res = 7;
			}
		}
		return res;
	}

	@Override
	public View getView(int _position, View convertView, ViewGroup parent) {
		TaldelorMessage msg = getMessage(_position);
		ChatViewHolder holder;

		// Recycling is consistent because ListView only passes a convertView whose view type
		// matches, so the holder's fields always fit this type's layout.
		if (convertView == null) {
			holder = new ChatViewHolder();

			convertView = createItemView(msg, _position);
			// Picture rows map text to the percentage view and progress to progressBar rather than
			// pb_sending.
			if (msg.getType() == TaldelorMessageType.TaldelorMessageTypeImage) {
				holder.picture = (ImageView) convertView
						.findViewById(R.id.iv_sendPicture);
				holder.userHead = (ImageView) convertView
						.findViewById(R.id.iv_userhead);
				holder.text = (TextView) convertView
						.findViewById(R.id.percentage);
				holder.progress = (ProgressBar) convertView
						.findViewById(R.id.progressBar);
				holder.statusIcon = (ImageView) convertView
						.findViewById(R.id.msg_status);
			} else if (msg.getType() == TaldelorMessageType.TaldelorMessageTypeAudio) {
				holder.picture = (ImageView) convertView
						.findViewById(R.id.iv_voice);
				holder.userHead = (ImageView) convertView
						.findViewById(R.id.iv_userhead);
				holder.text = (TextView) convertView
						.findViewById(R.id.tv_length);
				holder.progress = (ProgressBar) convertView
						.findViewById(R.id.pb_sending);
				holder.statusIcon = (ImageView) convertView
						.findViewById(R.id.msg_status);
				holder.unreadIcon = (ImageView) convertView
						.findViewById(R.id.iv_unread_voice);
				holder.extraText = (TextView) convertView
						.findViewById(R.id.extra_data);
			} else {
				holder.progress = (ProgressBar) convertView
						.findViewById(R.id.pb_sending);
				holder.statusIcon = (ImageView) convertView
						.findViewById(R.id.msg_status);
				holder.userHead = (ImageView) convertView
						.findViewById(R.id.iv_userhead);
				holder.text = (TextView) convertView
						.findViewById(R.id.tv_chatcontent);
			}

			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}
		// 判断消息类型
		switch (msg.getType()) {
		case TaldelorMessageTypeImage:
			bindImageMessage(msg, holder, _position, convertView);
			break;
		case TaldelorMessageTypeAudio:
			bindVoiceMessage(msg, holder, _position, convertView);
			break;
		case TaldelorMessageTypeUserData:
		case TaldelorMessageTypeText:
		default:
			bindTextMessage(msg, holder, _position);
			break;
		}
		// Runs after the type-specific bind, for every row type.
		loadUserIcon(holder.userHead, msg.getSender().getName());// 头像获取

		return convertView;
	}

}
