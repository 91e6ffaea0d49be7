/*
 * Runs as the follow-up that ScrollRunnable posts to the chat activity's handler, reaching the
 * list through that runnable's activity.
 */
package com.tc.jf.f3_quanzi;

// 清除列表焦点后再次滚动到最后一条
class ScrollFocusRunnable implements Runnable{
	
	final ScrollRunnable scroller;

	ScrollFocusRunnable(ScrollRunnable scroller){
		this.scroller = scroller;
	}

	@Override
	public void run() {
		scroller.activity.messageList.clearFocus();
		scroller.activity.messageList.setSelection(scroller.activity.messageList.getAdapter().getCount() - 1);
	}

}
