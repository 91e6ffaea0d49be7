/*
 * Handles the add button on one search-result row. It rejects the logged-in user's own entry and
 * lets one hard-coded account name add directly through requestAddFriend. For anyone else it sends
 * a user-data message carrying the bytes of "request_friend", unless the user is already in the
 * local friend list.
 */
package com.tc.jf.f3_quanzi;

import android.view.View;

import com.taldelor.api.TaldelorMessage;
import com.taldelor.api.TaldelorUser;
import com.tc.jf.f2_tansuo.LongToast;

class AddFriendClickListener implements View.OnClickListener{
	
	final FriendSearchAdapter adapter;
	final TaldelorUser user;
	
	AddFriendClickListener(FriendSearchAdapter adapter, TaldelorUser user){
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View view) {
		
		if (user.getName().equals(adapter.api.getCurrentLoginUser().getName())) {
            LongToast.show(adapter.context,"不能添加自己为好友");
        } else {
			if("19900000000".equals(adapter.api.getCurrentLoginUser().getName())){
				adapter.api.requestAddFriend(user);
			}
			
			else{
				if (adapter.isFriend(user)) {
					LongToast.show(adapter.context,"已经是好友了，无需添加");
				} else {
					byte[] reqData = "request_friend".getBytes();
					TaldelorMessage msg = TaldelorMessage.createUserDataMessage(user, reqData, reqData.length);
					adapter.api.sendMessage(msg);
					// After the toast, the adapter's context is cast to AddFriendActivity2 and
					// finished, so that context must be that activity.
					LongToast.show(adapter.context,"好友请求发送成功");
					((AddFriendActivity2) adapter.context).finish();
				}
			}
        }
	}
	
}
