/*
 * Selects the last chat message, then posts ScrollFocusRunnable so that selection is repeated
 * after focus is cleared.
 */
package com.tc.jf.f3_quanzi;

class ScrollRunnable implements Runnable{
	
	final ChatActivity activity;

	ScrollRunnable(ChatActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.messageList.setSelection(activity.messageList.getAdapter().getCount() - 1);
		activity.handler.post(new ScrollFocusRunnable(this));
	}

}
