/*
 * Toggles a comment's like state when its like area is tapped, accepting at most one tap per
 * second across the whole list. It reads the item and position from the container's tag and
 * disables the container. It then starts a LikeThread asking for the opposite of the stored state.
 */
package com.tc.jf.f1_scan;

import android.view.View;
import android.widget.LinearLayout;

import com.tc.jf.json.OutPara1101Item;
import com.tc.jf.util.PrefUtil;

//点赞监听器
class CommentLikeClickListener implements View.OnClickListener {
	final CommentAdapter adapter;
	final CommentItemHolder holder;// 条目布局对象

	CommentLikeClickListener(CommentAdapter a, CommentItemHolder h) {
		adapter = a;
		holder = h;
	}

	@Override
	public void onClick(View v) {
		// A tap within 1000 ms of the last accepted one is ignored and does not reset the timer.
		if (System.currentTimeMillis() - adapter.lastClickTime > 1000) {
			adapter.lastClickTime = System.currentTimeMillis();
			LinearLayout container = (LinearLayout) v;
			Object[] data = (Object[]) container.getTag();
			OutPara1101Item item = (OutPara1101Item) data[0];
			if (CommentAdapter.LIKED.intValue() == PrefUtil.getInt(
					adapter.context, "" + item.vcid)) {
				container.setEnabled(false);
				new LikeThread(adapter, item.vcid, CommentAdapter.DISLIKED,
						container, holder.likeCountView, (Integer) data[1]).start();
			} else {
				int vid = item.vcid;
				try {
					container.setEnabled(false);
					new LikeThread(adapter, vid, CommentAdapter.LIKED,
							container, holder.likeCountView, (Integer) data[1])
							.start();
				} catch (Exception e) {
					System.err.print(e.getCause());
				}
			}
		}

	}
}
