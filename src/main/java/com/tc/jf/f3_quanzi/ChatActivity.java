/*
 * Runs a one-to-one chat screen with the user passed in the "user" intent extra. onCreate
 * registers this activity as an API listener, clears stored custom messages for that peer, loads
 * local history into the adapter and activates the session; onBackPressed undoes the session,
 * recording, playback and listener. Text goes out through sendText, images through ImageSendTask
 * after a gallery pick (request 1) or a camera shot (request 2), and voice through
 * TalkTouchListener, ending in onStopTalk. Incoming messages of this chat are appended, downloaded
 * and answered with a "checked" user-data receipt, and a self-destruct countdown runs when the
 * "destory_message" preference is set.
 */
package com.tc.jf.f3_quanzi;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorMessage;
import com.taldelor.api.TaldelorMessageType;
import com.taldelor.api.TaldelorUser;
import com.taldelor.api.PathUtil;
import com.tc.account.R;
import com.tc.jf.f2_tansuo.LongToast;
import com.tc.jf.f3_quanzi.chat.ChatMessageAdapter;
import com.tc.jf.f3_quanzi_view.CustomProgressBar;
import com.tc.jf.util.DatabaseHelper;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.ViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends TaldelorListenerActivity {

	private TextView backText;

	// 聊天类型，0为单聊
	public int chatType = 0;
	/**
	 * Static, so every instance shares it: onCreate sets it false and onBackPressed sets it true.
	 */
	static boolean isFinished = false;
	private PopupWindow morePopup;
	/**
	 * 当前聊天用户
	 */
	TaldelorUser targetUser;
	/**
	 * Holds the same object as targetUser after onCreate; loadLocalMessages and
	 * isCurrentChatMessage test it for null.
	 */
	TaldelorUser peerUser;
	/**
	 * 自己的用户
	 */
	private TaldelorUser currentUser;
	private ImageView moreButton;// 更多按钮
	private ImageView voiceButton;// 语音按钮
	private TextView sendButton;// 发送按钮
	/** 聊天信息输入框 */
	private EditText messageInput;
	private ImageView voiceToggle;

	/** 聊天列表 */
	ListView messageList;

	List messages = new ArrayList();
	ChatMessageAdapter chatAdapter;

	/**
	 * 长按说话按钮
	 */
	Button pressToTalkButton;
	/** 正在说话消息框 */
	PopupWindow speakPopup;

	/**
	 * onStopTalk resets this to -1 when a recording is cancelled.
	 */
	public int talkStatus = -1;

	/**
	 * onSendMessage sets -1 after a non-user-data message is sent, and receiving any user-data
	 * message sets it back to 0.
	 */
	public int sendState = 0; // 文本消息的发送状态

	// 内建变量
	TaldelorAPI api = TaldelorAPI.getInstance();
	/**
	 * 点击发送图片选项后，拍照得到的文件
	 */
	private File captureFile;

	TextView titleView;

	/**
	 * 自毁消息进度条
	 */
	CustomProgressBar progressBar;

	/**
	 * 倒计时线程
	 */
	private CountdownThread countdownThread;


	/**
	 * Only single chat (chatType 0) builds an ImageSendTask for peerUser, and the file path is
	 * handed to its execute.
	 */
	private void sendImage(String path) {
		ImageSendTask msc = null;
		if (chatType == 0) {
			// single chat
			msc = new ImageSendTask(ChatActivity.this, peerUser);
		} 
		msc.execute(path);
	}

	/**
	 * A message belongs to this chat only when its sender's name is peerUser's and its receiver's
	 * name is the logged-in user's. A message with no sender is rejected first. A message this
	 * user sent to the peer therefore returns false.
	 */
	private boolean isCurrentChatMessage(TaldelorMessage message) {
		if (message.getSender() == null) {
			return false;
		}

		boolean result = false;
		if (peerUser != null
				&& peerUser.getName().equals(message.getSender().getName())
				&& currentUser.getName().equals(
						message.getReceiver().getName())) {
			result = true;
		}

		return result;
	}

	/**
	 * Must run after targetUser is set, because the title lookup reads its name. History is loaded
	 * into messages before the adapter wraps that same list. All click listeners point at this
	 * activity's onClick.
	 */
	private void initViews() {
		messageList = (ListView) findViewById(R.id.msg_listview);
		backText = (TextView) findViewById(R.id.chat_goback);
		moreButton = (ImageView) findViewById(R.id.more_type);// 更多
		voiceButton = (ImageView) findViewById(R.id.send_voice);// 语音
		sendButton = (TextView) findViewById(R.id.sendMessage);// 发送消息
		messageInput = (EditText) findViewById(R.id.text_msg_input);// 消息编辑框
		// Uses the same view id as voiceButton, so the click set on voiceButton also drives the
		// icon change made through voiceToggle.
		voiceToggle = (ImageView) findViewById(R.id.send_voice);// 切换到语音按钮
		pressToTalkButton = (Button) findViewById(R.id.press_to_voice_chat);// 语音消息按钮

		titleView = (TextView) findViewById(R.id.title);
		progressBar = (CustomProgressBar) findViewById(R.id.custom_progressbar);

		if (PrefUtil.hasString(this, targetUser.getName())) {
			titleView.setText(PrefUtil
					.getString(this, targetUser.getName()));
		}

		loadLocalMessages();

		chatAdapter = new ChatMessageAdapter(this, messages);
		messageList.setAdapter(chatAdapter);

		// Selecting the adapter count positions the list at the end of the loaded history.
		messageList.setSelection(chatAdapter.getCount());

		voiceButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		backText.setOnClickListener(this);

		sendButton.setOnClickListener(this);

		pressToTalkButton.setOnTouchListener(new TalkTouchListener(this));
	}

	/** 显示更多选项的PopupWindow */
	private void showMorePopup() {
		int width;
		int height;

		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = layoutInflater.inflate(
				R.layout.f3_moretype_popupwindow, null);

		view.findViewById(R.id.to_gallery).setOnClickListener(this);
		view.findViewById(R.id.to_camera).setOnClickListener(this);

		height = ViewUtil.measureHeight(view);
		width = ViewUtil.measureWidth(view);
		morePopup = new PopupWindow(view);
		// 设置PopupWindow的宽和高
		morePopup.setWidth(width);
		morePopup.setHeight(height);

		morePopup.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.moretype_popupwindow_bg));
		morePopup.setOutsideTouchable(true);

		int[] location = new int[2];
		moreButton.getLocationOnScreen(location);
		// 参照控件的位置
		morePopup.showAtLocation(moreButton, 0, location[0] - 10, location[1]
				- morePopup.getHeight() - 10);

	}

	private void pickImageFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK,
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/jpeg");
		// Request code 1 tells onActivityResult to send the picked image.
		startActivityForResult(intent, 1);
	}

	/**
	 * 从POP菜单中拍照
	 */
	private void takePhotoFromMenu() {
		takePhoto();
	}

	/**
	 * 检查是否在更多选项popupWindow中，如果在，则关闭它
	 */
	private void dismissMorePopup() {
		if (morePopup != null) {
			if (morePopup.isShowing()) {
				morePopup.dismiss();
			}
		}
	}

	private long sessionId;

	public long getSessionId() {
		return sessionId;
	}

	public void setSessionId(long sessionId) {
		this.sessionId = sessionId;
	}

	/** 刷新消息 */
	public void appendMessage(TaldelorMessage message) {
		// Unlike sendText, this scrolls to the bottom after adding.
		chatAdapter.addMessage(message);
		scrollToBottom();
		return;
	}

	/**
	 * Empty input returns before anything is built. The whole text is sent, and when it contains
	 * "#" the part between the first and second "#" is attached as extra bytes: "hi#30" is sent as
	 * "hi#30" with extra data "30". The message is added to the adapter even when sendMessage
	 * throws, since the exception is only printed.
	 */
	public void sendText(String txt) {

		String time = null;
		if (TextUtils.isEmpty(txt)) {
			return;
		}
		TaldelorMessage msg = null;
		if (chatType == 0) {
			// single chat
			msg = TaldelorMessage.createTextMessage(currentUser, targetUser, txt);
		}
		// txt的格式 内容#时间
		if (txt.contains("#")) {
			String[] msgs = txt.split("#");
			if (msgs.length > 1) {
				time = msgs[1];
			}
		} else if (txt.contains("#")) {
			String[] msgs = txt.split("#");
			if (msgs.length > 1) {
				time = msgs[1];
			}
		}

		if (time != null) {
			msg.putExtraData(time.getBytes());
		}

		try {
			api.sendMessage(msg);
		} catch (Exception e) {
			System.out.println(e);
		}

		chatAdapter.addMessage(msg);

	}

	/**
	 * Appends to messages rather than replacing it, and leaves out user-data messages. Without a
	 * peer the list stays empty and messages is unchanged.
	 */
	public void loadLocalMessages() {

		List messlist = new ArrayList();
		if (null != peerUser) {
			messlist = api.getLocalMessages(peerUser, true);
		}
		
		if (messlist != null) {
			for (TaldelorMessage received : (List<TaldelorMessage>) messlist) {
				if( !received.getType().equals(TaldelorMessageType.TaldelorMessageTypeUserData)){//不显示用户数据消息
				messages.add(received);
				}
			}
		}
	}

	// 图片消息
	public void takePhoto() {
		// Without mounted external storage, a toast is shown and nothing starts. The file is named
		// from the current millis plus ".jpg" under the app file path. It is kept in captureFile
		// because onActivityResult with request 2 reads the photo back from that file.
		String st = Environment.getExternalStorageState();
		if (!st.equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(getApplicationContext(), "SD卡不存在，不能拍照", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		captureFile = new File(PathUtil.getAppFIlePath()
				+ System.currentTimeMillis() + ".jpg");
		captureFile.getParentFile().mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
		startActivityForResult(intent, 2);
	}

	public void goBack() {
		onBackPressed();
	}

	/**
	 * 启动自毁进度条
	 */
	public void startDestroyCountdown() {
		// 检查是否使用了自毁消息

		if (PrefUtil.getBooleanOrFalse(this, "destory_message")) {

			int time = PrefUtil.getIntOrSixty(this, "destory_time")/1000;
			String desTime = time+ "秒后清除";
			progressBar.setVisibility(View.VISIBLE);
			titleView.setText(desTime);

			if(!countdownThread.isAlive()){
				countdownThread = new CountdownThread(ChatActivity.this,
						PrefUtil.getIntOrSixty(ChatActivity.this,
								"destory_time"));
			}
			countdownThread.setInterruptOnTick(true);
			countdownThread.start();
		}
	}

	/**
	 * Does nothing before initViews has created the adapter. The visible row span is compared with
	 * the item count to pick stack-from-bottom, and a ScrollRunnable is posted 300 ms later. The
	 * immediate selection counts header views: 10 messages and 1 header select position 10.
	 */
	public void scrollToBottom() {
		if (chatAdapter != null) {
			if ( messageList.getLastVisiblePosition()
					- messageList.getFirstVisiblePosition() <= messageList.getCount()) {
				messageList.setStackFromBottom(false);
			} else {
				messageList.setStackFromBottom(true);
			}
			handler.postDelayed(new ScrollRunnable(this), 300);
			messageList.setSelection(chatAdapter.getCount()
					+ messageList.getHeaderViewsCount() - 1);
		}
	}

	/**
	 * 发送已查看回执
	 */
	public void sendCheckedReceipt() {

		String checkedMessage = "checked";

		byte[] dataValue = checkedMessage.getBytes();
		TaldelorMessage offLineCheckMessage = TaldelorMessage
				.createUserDataMessage(targetUser, dataValue, dataValue.length);

		api.sendMessage(offLineCheckMessage);
	}

	Handler messageHandler = new ChatHandler(this);

	/**
	 * Main-thread handler used only for the delayed scroll in scrollToBottom.
	 */
	Handler handler = new Handler();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A gallery result is sent whenever data carries a Uri, without checking resultCode. A
		// camera result needs RESULT_OK and an existing captureFile.
		if (requestCode == 1) {// 用户从相册选中了照片
			if (data != null) {
				Uri selectedImageUri = data.getData();
				if (selectedImageUri != null) {

					String imagePath = UriPathUtils.getPathFromUri(this,
							selectedImageUri); // 将Uri转化成path

					sendImage(imagePath);

				}
			}
		} else if (requestCode == 2) {// 用户拍照完成
			if (resultCode == RESULT_OK) {
				if (captureFile != null && captureFile.exists()) {
					String capturePath = captureFile.getAbsolutePath();
					sendImage(capturePath);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// Ends the session and any recording or playback, and removes the listener before
		// finishing, so later API callbacks no longer reach this activity.
		api.deactiveSession(targetUser);
		// 取消可能正在录音的状态
		api.stopTalk();
		// 取消可能正在放的录音
		api.stopPlay();
		api.removeListener(this);
		isFinished = true;

		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chat_goback://
			goBack();
			break;
		case R.id.more_type:// 展示更多按钮
			showMorePopup();
			break;
		case R.id.send_voice:// 语音
			// Press-to-talk and the text box are never shown together. The icon shows the mode the
			// next click switches to.
			if (pressToTalkButton.getVisibility() == View.VISIBLE) {
				pressToTalkButton.setVisibility(View.GONE);
				messageInput.setVisibility(View.VISIBLE);
				voiceToggle.setImageResource(R.drawable.voice_btn);//切换到语音按钮
			} else {
				pressToTalkButton.setVisibility(View.VISIBLE);
				messageInput.setVisibility(View.GONE);
				voiceToggle.setImageResource(R.drawable.change_to_text);
			}
			break;
		case R.id.sendMessage:// 发送消息
			sendText(messageInput.getText().toString());
			// The input is cleared even when sendText returned early on empty text.
			messageInput.setText("");
			break;
		case R.id.to_gallery:// 发送图片 相册选择
			pickImageFromGallery();
			break;
		case R.id.to_camera:// 发送图片 拍照发送
			takePhotoFromMenu();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: currentUser and targetUser must be set before initViews reads them, and
		// countdownThread must exist before startDestroyCountdown calls isAlive on it. The unread
		// count is taken before activeSession; when it is above zero, the countdown starts and a
		// receipt is sent.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f3_chat_layout);

		isFinished = false;
		api.addListener(this);
		currentUser = api.getCurrentLoginUser();

		targetUser = (TaldelorUser) this.getIntent().getSerializableExtra("user");
		peerUser = targetUser;

		// Stored custom messages for this peer are deleted as soon as the chat opens.
		CustomMessageDao.deleteByName(DatabaseHelper.getDbUtils(this),
				targetUser.getName());

		int unReadCounts = api.getUnreadMsgcounts(targetUser);
		// 初始化自毁计时线程
		countdownThread = new CountdownThread(ChatActivity.this,
				PrefUtil.getIntOrSixty(ChatActivity.this,
						"destory_time"));

		initViews();

		if (unReadCounts > 0) {
			startDestroyCountdown();

			sendCheckedReceipt();
		}

		api.activeSession(targetUser);
	}

	@Override
	public void onLogout(int reason) {
		LongToast.show(this, ("掉线了，返回码为" + reason));
	}

	@Override
	public void onReceiveMessage(int dwResult, TaldelorMessage message) {

		// Only a message of this chat starts the countdown.
		if (!message.getType().equals(TaldelorMessageType.TaldelorMessageTypeAudio)
				&& isCurrentChatMessage(message)) {
			startDestroyCountdown();
		}

		// User-data messages never reach the list. A "checked" text deletes the stored custom
		// messages for its sender, and any user-data message resets sendState to 0.
		if (message.getType().equals(TaldelorMessageType.TaldelorMessageTypeUserData)) {
			// 如果收到用户数据消息为已查看消息则删除任务列表中的消息

			String checkedMessage = message.getText();

			// 判断是否是离线阅后即焚用户数据消息
			if (checkedMessage.equals("checked")) {
				String userName = message.getSender().getName();
				CustomMessageDao.deleteByName(
						DatabaseHelper.getDbUtils(this), userName);
			}

			sendState = 0;
			return;
		}

		// Messages from other chats fall through here with no effect.
		if (chatType == 0
				&& isCurrentChatMessage(message)) {
			// 发送已查看回执
			sendCheckedReceipt();
			chatAdapter.addMessage(message);
			// Keeps the newest message in view.
			messageList.setSelection(chatAdapter.getCount());
			// 多媒体类型消息需要手动下载后才能够获取到数据以及附属信息
			api.downloadMessage(message);
			return;
		}

	}

	@Override
	public void onReconnecting(int code, TaldelorUser user) {
		super.onReconnecting(code, user);
		// Only code 5 shows the success toast; every other code shows the failure toast.
		if (5 == code) {
			LongToast.show(this, "重新登入成功");
		} else {
			LongToast.show(this, "重新登入失败");
		}
	}

	@Override
	public void onSendMessage(int dwResult, TaldelorMessage message) {
		// 不为离线已读的用户数据消息 显示已发送
		if (!message.getType().equals(TaldelorMessageType.TaldelorMessageTypeUserData)) {
			titleView.setText("等待对方查看");
			sendState = -1;
			chatAdapter.updateMessage(message);
			// 关闭更多选项的popupWindow
			if (morePopup != null) {
				if (morePopup.isShowing()) {
					dismissMorePopup();
				}
			}

			messageList.setSelection(chatAdapter.getCount());
		}

	}

	// 录音
	@Override
	public void onStopTalk(int code, TaldelorMessage talkMessage, boolean cancel) {

		// A cancelled recording only resets talkStatus. Otherwise a non-zero code or a null
		// message shows the too-short toast. A usable message is sent, appended and scrolled into
		// view.
		if (cancel) {
			talkStatus = -1;
		} else {
			if (code != 0) {
				LongToast.show(this, ("时间太短..."));
				return;
			}
			if (talkMessage == null)
				LongToast.show(this, ("时间太短..."));
			else {
				api.sendMessage(talkMessage);
				chatAdapter.addMessage(talkMessage);
				// 录音发送后滚动到底部
				scrollToBottom();
			}
		}
	}

	/**
	 * Builds a focusable 400 by 500 px popup with the speaking animation already running, centred
	 * over the pressed view's window. It is stored in speakPopup, replacing any earlier reference.
	 */
	public void showTalkPopup(View view) {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = layoutInflater.inflate(
				R.layout.f3_chat_image_popwindow, null);

		ImageView speakImg = (ImageView) contentView.findViewById(R.id.speaking);
		speakImg.setBackgroundResource(R.anim.press_to_speak);
		AnimationDrawable animationDraw = (AnimationDrawable) speakImg.getBackground();
		animationDraw.start();

		speakPopup = new PopupWindow(contentView, 400, 500, false); // 声明一个弹出框

		speakPopup.setFocusable(true); // 让pop获得焦点
		speakPopup.setTouchable(true);
		speakPopup.setOutsideTouchable(false);

		// Shown over the window of the view that was pressed, which has a window token.
		speakPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
		speakPopup.update();
	}

}
