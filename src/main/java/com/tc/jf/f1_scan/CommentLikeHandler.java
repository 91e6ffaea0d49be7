/*
 * Applies a LikeThread result to its row on the handler's thread. Error codes -101 and -2 show a
 * network toast, while -102 and -1 show an unreadable-data toast. Otherwise msg.what, the
 * requested type, picks the icon, and the new count is written both to the view and to the
 * adapter's item.
 */
package com.tc.jf.f1_scan;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.tc.account.R;
import com.tc.jf.json.OutPara1101Item;
import com.tc.jf.json.OutPara1103;
import com.tc.jf.util.ToastUtil;

class CommentLikeHandler extends Handler {
	final CommentAdapter adapter;

	CommentLikeHandler(CommentAdapter a) {
		adapter = a;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		LikeResult lr = (LikeResult) msg.obj;
		LinearLayout container = lr.layout;
		ImageView like = (ImageView) container.findViewById(R.id.comment_like);
		TextView countView = lr.countView;
		OutPara1103 data = lr.result;
		// On these error returns the container stays disabled, since setEnabled(true) is reached
		// only after a successful update.
		if (data.head.errorCode == -101 || data.head.errorCode == -2) {
			ToastUtil.showToast(adapter.context, "(>_<)!  网络出现问题了？过会再试试吧");
			return;
		} else if (data.head.errorCode == -102 || data.head.errorCode == -1) {
			ToastUtil.showToast(adapter.context, "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧");
			return;
		}
		LogUtils.i("------->" + msg.what + "|" + data.body.new_like_count);
		if (CommentAdapter.LIKED.intValue() == msg.what) {
			like.setImageResource(R.drawable.like);
		} else {
			like.setImageResource(R.drawable.dislike);
		}
		countView
				.setText(data.body.new_like_count.intValue() == 0 ? ""
						: data.body.new_like_count + "");
		((OutPara1101Item) adapter.items.get(lr.position)).like_count = data.body.new_like_count;
		container.setEnabled(true);
	}
}
