/*
 * Sends the names of the given friends to the server's 1308 endpoint on a background thread and
 * hands the parsed reply to the activity's handler. The session cookie and CSRF token come from
 * preferences. On success, on an IOException or on a JSONException, one message is sent whose obj
 * is an OutPara1308. It holds the server reply, or a locally built head with errorCode -101 for a
 * network failure or -102 for an unreadable reply.
 */
package com.tc.jf.f3_quanzi;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.taldelor.api.TaldelorUser;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1308;
import com.tc.jf.json.OutPara1308;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class FriendSyncThread extends Thread{
	
	final AddFriendActivity activity;
	private List friends;

	public FriendSyncThread(AddFriendActivity activity, List friends){
		this.activity = activity;
		this.friends = friends;
	}

	@Override
	public void run() {
		List<String> listP = new ArrayList<String>();
		// A null list still sends the request, with an empty name list.
		if(friends != null){
			// Each element must be a TaldelorUser; any other type throws ClassCastException and
			// ends the thread without a message.
			for(TaldelorUser gu : (List<TaldelorUser>)friends){
				listP.add(gu.getName());
			}
		}
		
		InPara1308.InBody1308 body = new InPara1308.InBody1308(listP);
		CommonInHead h = new CommonInHead("1308", DeviceUtil.getDeviceId(), "1", "1.0.0");
		InPara1308 inPara =  new InPara1308(h, body);
		String cookieName = PrefUtil.getString(activity, "sessionName");
		String cookieValue = PrefUtil.getString(activity, "sessionId");
		String token = PrefUtil.getString(activity, "x_csrf_token");
		
		OutPara1308 op1308 = null;
		try {
			String para = JSON.toJSONString(inPara);
			// The cookie header value is built as sessionName=sessionId from the two stored
			// preferences.
			String result = HttpUtil.post(HttpUtil.baseUrl + "1308", para, cookieName + "=" + cookieValue, token).content;
			op1308 = JSON.parseObject(result, OutPara1308.class);
			if (op1308 == null) {
				// Routes a null parse result into the -102 branch below.
				throw new JSONException("空的回复");
			}
		} catch (IOException e) {
			op1308 = new OutPara1308();
			op1308.head = new CommonOutHead();
			op1308.head.errorCode = -101;
			op1308.head.errorMsg = "(>_<)!  网络出现问题了？过会再试试吧";
		} catch(JSONException e2){
			op1308 = new OutPara1308();
			op1308.head = new CommonOutHead();
			op1308.head.errorCode = -102;
			op1308.head.errorMsg = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";
		}
		// The message's what stays 0, as obtainMessage sets no code.
		Message message = activity.handler.obtainMessage();
		message.obj = op1308;
		activity.handler.sendMessage(message);
	}

}
