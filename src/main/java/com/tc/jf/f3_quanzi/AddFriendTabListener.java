/*
 * Selecting the tab whose id is "tab2" reloads the activity's local friend list and starts a
 * background FriendSyncThread with it; other tabs do nothing.
 */
package com.tc.jf.f3_quanzi;

import android.widget.TabHost;

class AddFriendTabListener implements TabHost.OnTabChangeListener{
	
	final AddFriendActivity activity;

	AddFriendTabListener(AddFriendActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		if("tab2".equals(tabId)){
			activity.friends = activity.api.getLocalFriendList();
			FriendSyncThread fst = new FriendSyncThread(activity, activity.friends);
			fst.start();
		}
	}

}
