/*
 * Runs on its own thread to ask the server for friend recommendations. It collects the names of
 * the given friends, wraps them in a request for interface 1308 with the stored session cookie and
 * CSRF token, and posts it as JSON. Whatever happens, it sends one OutPara1308 to the fragment's
 * handler. That object is either the parsed reply, or one carrying error code -101 for an I/O
 * failure or -102 for an empty or unreadable reply.
 */
package com.tc.jf.f3_quanzi.friends;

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

class RecommendFetchThread extends Thread {
    final FriendRecommendFragment fragment;
    private List friends;

    public RecommendFetchThread(FriendRecommendFragment fragment, List friends) {
        this.fragment = fragment;
        this.friends = friends;
    }

    @Override
    public void run() {
        List usernames = new ArrayList();
        // A null friend list sends an empty list of names.
        if(friends != null){
            for(Object o : friends){
                TaldelorUser user = (TaldelorUser)o;
                usernames.add(user.getName());
            }
        }

        CommonInHead head = new CommonInHead("1308", DeviceUtil.getDeviceId(), "1", "1.0.0");
        InPara1308.InBody1308 body = new InPara1308.InBody1308(usernames);
        InPara1308 para = new InPara1308(head, body);
        // Session values are read from preferences through the fragment's activity.
        String sessionName = PrefUtil.getString(fragment.getActivity(), "sessionName");
        String sessionId = PrefUtil.getString(fragment.getActivity(), "sessionId");
        String x_csrf_token = PrefUtil.getString(fragment.getActivity(), "x_csrf_token");
        OutPara1308 result;
        try {
            String data = JSON.toJSONString(para);
            // The cookie has the form "name=id"; for example, a session name "S" and id "42" give
            // "S=42".
            String cookie = sessionName+"="+sessionId;
            result = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl + "1308", data,cookie, x_csrf_token).content, OutPara1308.class);
            if (result == null) {
                // An empty reply goes through the same -102 path as a parse failure.
                throw new JSONException("空的回复");
            }
        } catch (IOException e) {
            result = new OutPara1308();
            result.head = new CommonOutHead();
            result.head.errorCode = -101;
            result.head.errorMsg = "(>_<)!  网络出现问题了？过会再试试吧";
        } catch (JSONException e) {
            result = new OutPara1308();
            result.head = new CommonOutHead();
            result.head.errorCode = -102;
            result.head.errorMsg = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";
        }
        // Sending through the handler moves the result off this thread to the thread where the
        // handler's looper runs.
        Message msg = fragment.handler.obtainMessage();
        msg.obj = result;
        fragment.handler.sendMessage(msg);
    }
}
