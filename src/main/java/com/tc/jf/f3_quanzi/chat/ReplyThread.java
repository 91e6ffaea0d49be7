/*
 * Posts a comment reply to the 1102 endpoint off the main thread and reports the outcome through
 * the adapter's handler. run builds the request, reads the session cookie parts and CSRF token
 * from preferences, posts JSON and parses the response into OutPara1102. Success sends what 1 with
 * the result and row context for CommentReplyHandler. Network or parse errors send an empty what
 * 0, which shows the failure toast.
 */
package com.tc.jf.f3_quanzi.chat;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.bean.CommentMessageBean;
import com.tc.jf.f3_quanzi.CustomMessage;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1102;
import com.tc.jf.json.OutPara1102;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;

class ReplyThread extends Thread
{

  final CommentAdapter adapter;
  String content;
  String type;
  String userName;
  CommentMessageBean bean;
  CommentViewHolder holder;
  CustomMessage message;

  public ReplyThread(CommentAdapter adapter, String content, String type, String userName, CommentMessageBean bean, CommentViewHolder holder, CustomMessage message)
  {
this.adapter = adapter;
this.content = content;
this.type = type;
this.userName = userName;
this.bean = bean;
this.holder = holder;
this.message = message;
  }

  public void run()
  {
super.run();
// The reply text is prefixed with a label and the floor number, which is position plus one, so a
// comment at position 2 is quoted as floor 3.
InPara1102 inpara1102 = new InPara1102(new CommonInHead("1102", DeviceUtil.getDeviceId(), "0", "1.0.0"), new InPara1102.InBody1102(bean.nid, (new StringBuilder("\u56DE\u590D")).append(1 + bean.position.intValue()).append("\u697C:").append(content).toString(), type));
String sessionName = PrefUtil.getString(adapter.context, "sessionName");
// These two values are joined as sessionName=sessionId to form the cookie sent with the post.
String sessionId = PrefUtil.getString(adapter.context, "sessionId");
String token = PrefUtil.getString(adapter.context, "x_csrf_token");
try
{
String json = JSON.toJSONString(inpara1102);
String reply = HttpUtil.post(HttpUtil.baseUrl + "1102", json, sessionName + "=" + sessionId, token).content;
OutPara1102 outpara1102 = JSON.parseObject(reply, OutPara1102.class);
// A null parse result is turned into a JSONException so it follows the same what 0 failure path.
if (outpara1102 == null)
{
    throw new JSONException("空的回复");
}
Message result = adapter.handler.obtainMessage();
result.what = 1;
result.obj = new Object[] {
  outpara1102, userName, bean, holder, message
};
adapter.handler.sendMessage(result);
}
catch (IOException e)
{
OutPara1102 failed = new OutPara1102();
failed.head = new CommonOutHead();
failed.head.errorCode = -101;
failed.head.errorMsg = (new StringBuilder("\u670D\u52A1\u5668\u65E0\u6CD5\u8FDE\u63A5")).append(e.getMessage()).toString();
adapter.handler.sendEmptyMessage(0);
}
catch (JSONException e)
{
OutPara1102 failed = new OutPara1102();
failed.head = new CommonOutHead();
failed.head.errorCode = -102;
failed.head.errorMsg = (new StringBuilder("JSON\u89E3\u6790\u51FA\u9519")).append(e.getMessage()).toString();
adapter.handler.sendEmptyMessage(0);
}
  }
}
