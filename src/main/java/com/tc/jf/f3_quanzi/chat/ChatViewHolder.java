package com.tc.jf.f3_quanzi.chat;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Holds the child views of one chat row. They are looked up once in ChatMessageAdapter.getView and
 * stored as the row's tag, and fields the row's layout lacks stay null.
 */
public class ChatViewHolder {
	ImageView userHead;// 头像
	TextView text;// 文本/图片进度
	ProgressBar progress;// 发送状态
	ImageView statusIcon;// 发送状态图标
	ImageView picture;//语音/图片
	ImageView unreadIcon;
	TextView extraText;
}
