/*
 * Background service that holds the Taldelor API connection: onCreate initialises the SDK and
 * registers itself as listener, onStartCommand logs in or re-initialises on matching actions, and
 * onDestroy starts the service again. Each incoming message first goes to handleCommentMessage,
 * which turns "comment_back" user-data into a video notification and drops other user-data. The
 * remaining messages, like group invitations from onReceiveNotify, become one status-bar
 * notification carrying the sender's nickname, skipped while the app is in the foreground.
 */
package com.tc.jf.f3_quanzi;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorMessage;
import com.taldelor.api.TaldelorMessageType;
import com.taldelor.api.TaldelorNotify;
import com.taldelor.api.TaldelorUser;
import com.taldelor.api.listener.NotifyListener;
import com.lidroid.xutils.util.LogUtils;
import com.tc.account.G_MainAty;
import com.tc.account.R;
import com.tc.jf.bean.CommentMessageBean;
import com.tc.jf.f1_scan.F1_VideoPlayAty;
import com.tc.jf.util.PrefUtil;

/**
 * IM通知服务类
 */
public class TaldelorService extends Service implements NotifyListener {

	/**
	 * Set in onCreate; onStartCommand and onReceiveMessage use it afterwards.
	 */
	private TaldelorAPI api;

	/**
	 * 发出状态栏通知
	 */
	private void showNotification(String text) {
		String myPackageName = getPackageName();
		String activityAtTop = ForegroundAppUtil.getTopPackageName(getBaseContext());
		// 如果应用处于前台则不进行状态栏通知
		if (activityAtTop.equals(myPackageName)) {
			return;
		}
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		int id = 0;
		notificationManager.cancel(id);
		Notification notification = new Notification(R.drawable.ic_launcher,
				text, System.currentTimeMillis());
		// 是否有声音
		if (PrefUtil.getBooleanOrFalse(this, "notification_sound")) {
			notification.defaults |= Notification.DEFAULT_SOUND;
		}
		// 是否震动
		if (PrefUtil.getBooleanOrFalse(this, "notification_vibrate")) {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		final Intent intent = new Intent(this, G_MainAty.class);
		intent.putExtra("notify", 1);
		final PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(this, getString(R.string.app_name),
				text, contentIntent);
		notificationManager.notify(id, notification);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtils.i("onCreate");
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Clears any leftover chat notification with id 0 when the service starts.
		notificationManager.cancel(0);
		api = TaldelorAPI.getInstance();
		api.setNetConfig("", -1);
		// 初始化sdk
		api.init(getBaseContext(), "YOUR_TALDELOR_APP_KEY");
		api.addListener(this);
	}

	@Override
	public void onDestroy() {
		Log.d("taldelor_service", "onDestroy");
		TaldelorAPI.getInstance().removeListener(this);

		// 服务被销毁后重新启动
		Intent intent = new Intent();
		intent.setClass(this, TaldelorService.class);
		startService(intent);

		super.onDestroy();
	}

	@Override
	public void onReceiveMessage(int code, TaldelorMessage message, boolean bSendReq) {
		if (!handleCommentMessage(message)) {
			String msgContent = null;
			if (message.getType() == TaldelorMessageType.TaldelorMessageTypeText) {
				msgContent = api.requestUserInfo(
						message.getSender().getName(), false)
						.getNickname()
						+ ":" + message.getText();
			} else if (message.getType() == TaldelorMessageType.TaldelorMessageTypeImage) {
				msgContent = api.requestUserInfo(
						message.getSender().getName(), false)
						.getNickname()
						+ "发来了一条图片消息";
			} else if (message.getType() == TaldelorMessageType.TaldelorMessageTypeAudio) {
				msgContent = api.requestUserInfo(
						message.getSender().getName(), false)
						.getNickname()
						+ "发来了一条语音消息";
			} else if (message.getType() == TaldelorMessageType.TaldelorMessageTypeUserData) {
				msgContent = api.requestUserInfo(
						message.getSender().getName(), false)
						.getNickname()
						+ "发来了一条消息";
			} else {
				msgContent = api.requestUserInfo(
						message.getSender().getName(), false)
						.getNickname()
						+ "发来了一条群邀请信息";
			}
			showNotification(msgContent);
		}
	}

	@Override
	public void onNotifyStateChanged() {
	}

	/**
	 * Starts at 1 and grows with each comment notification, keeping them apart from each other and
	 * from the chat notification at id 0.
	 */
	private int notificationId = 1;

	@SuppressLint("NewApi")
	private boolean handleCommentMessage(TaldelorMessage message) {
		boolean hasProcess = false;
		// 处理推过来的评论消息
		if (message.getType() == TaldelorMessageType.TaldelorMessageTypeUserData
				&& message.getText().startsWith("comment_back")) {
			hasProcess = true;
			TaldelorAPI.getInstance().markSingleMessageAsRead(message);
			LogUtils.i("TaldelorMessageTypeUserData-->" + message.getText());
			try {
				String intentData = message.getText().replace(
						"comment_back", "");
				LogUtils.i(intentData);
				CommentMessageBean commentMessageBean = JSON.parseObject(
						intentData, CommentMessageBean.class);
				if (commentMessageBean == null) {
					LogUtils.i(">>>>>Fail SendMessage cause by bean is Null<<<<<");
					return false;
				}
				Intent intent = new Intent(getBaseContext(),
						F1_VideoPlayAty.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The video url is passed as a one-element String array.
				intent.putExtra("url", new String[] { commentMessageBean.url });
				intent.putExtra("nid", commentMessageBean.nid);
				intent.putExtra("title", commentMessageBean.title);
				// Each notification's own request code keeps its own video in its intent.
				PendingIntent pi = PendingIntent.getActivity(getBaseContext(),
						notificationId, intent,
						0);
				// 创建手机上通知栏显示栏
				android.app.NotificationManager notificationManager = (android.app.NotificationManager) this
						.getSystemService(NOTIFICATION_SERVICE);
				// Sound and vibration flags are combined from the same two preferences used by
				// showNotification.
				int defaults = 0;
				if (PrefUtil.getBooleanOrFalse(getBaseContext(),
						"notification_sound")) {
					defaults |= Notification.DEFAULT_SOUND;
				}
				if (PrefUtil.getBooleanOrFalse(getBaseContext(),
						"notification_vibrate")) {
					defaults |= Notification.DEFAULT_VIBRATE;
				}
				Notification.Builder builder = new Notification.Builder(
						getBaseContext())
						.setAutoCancel(true)
						.setTicker(commentMessageBean.name + "评论了你 :")
						.setSmallIcon(R.drawable.ic_launcher)
						.setContentTitle(commentMessageBean.name + "评论了你 :")
						.setContentText(commentMessageBean.comment)
						.setDefaults(defaults)
						.setWhen(System.currentTimeMillis())
						.setContentIntent(pi);
				Notification notify = builder.build();
				notify.flags |= Notification.FLAG_AUTO_CANCEL; // 点击消息后自动取消
				// The post-increment posts with the current id and moves the counter on for the
				// next comment.
				notificationManager.notify(notificationId++, notify);
			} catch (JSONException e) {
				LogUtils.i(">>>>>Fail SendMessage cause by JSONException<<<<<");
				hasProcess = false;
			}
		} else if (message.getType() == TaldelorMessageType.TaldelorMessageTypeUserData) {
			// 其它用户数据消息不发通知
			hasProcess = true;
		}

		return hasProcess;
	}

	@Override
	public void onSendMessage(int code, TaldelorMessage message) {
	}

	@Override
	public void onAddFriend(int result, TaldelorUser user) {
	}

	@Override
	public void onRemoveFriend(int result, TaldelorUser user) {
	}

	@Override
	public void onReceiveNotify(int dwResult, TaldelorNotify notify) {
		String msgContent = "";
		msgContent = notify.getSender().getName() + "邀请您加入群[";
		msgContent += (!TextUtils.isEmpty(notify.getFrom().getName()) ? notify
				.getFrom().getName() : notify.getFrom().getId())
				+ "]";
		showNotification(msgContent);
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent skips the action handling.
		if (intent == null) {
			return super.onStartCommand(intent, Service.START_STICKY, startId);
		}

		String action = intent.getAction();
		if ("gotyeim.login".equals(action)) {
			String username = intent.getStringExtra("name");
			// 使用用户名登录
			int reqID = api.login(username, "");
			System.out.println(reqID);
		} else if ("gotyeim.init".equals(action)) {
			api.init(getBaseContext(), "YOUR_TALDELOR_APP_KEY");
		}
		return super.onStartCommand(intent, Service.START_STICKY, startId);
	}


}
