/*
 * Checks on a plain thread whether the saved login session is still valid and posts the outcome to
 * the welcome screen's handler. It reads the session name, id and CSRF token written by LoginTask
 * and sends them with request 1006. The outcome arrives as an OutPara1006 in a message with
 * what=1.
 */
package com.tc.account;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1006;
import com.tc.jf.json.OutPara1006;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;

public class SessionCheckThread extends Thread {
    public SessionCheckThread(G_WelcomeAty welcomeAty) {
        this.welcomeAty = welcomeAty;
    }

    final G_WelcomeAty welcomeAty;

    @Override
    public void run() {
        super.run();
        Message msg = Message.obtain();
        InPara1006 check = new InPara1006(
                new CommonInHead("1006", DeviceUtil.getDeviceId(), "0", "1.0.0"),
                new InPara1006.InBody1006());
        String name = PrefUtil.getString(welcomeAty,"sessionName");
        String id = PrefUtil.getString(welcomeAty,"sessionId");
        String token =PrefUtil.getString(welcomeAty,"x_csrf_token");
        // With no stored session name, or the name "sid", no request is made and no message is
        // posted.
        if(name!=null&&!name.isEmpty()&&!"sid".equals(name)){
            try {
                OutPara1006 out1006=JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl+"1006",JSON.toJSONString(check),name+"="+id,token).content,OutPara1006.class);
                if (out1006 == null) {
                    throw new JSONException("空的回复");
                }
                msg.obj=out1006;
                msg.what=1;
                // A server reply is delivered after a one-second delay, while the failure branches
                // below post at once.
                welcomeAty.handler.sendMessageDelayed(msg,1000);
            } catch (IOException e) {
                OutPara1006 out1006 = new OutPara1006();
                out1006.head= new CommonOutHead();
                // Failure results get an empty body as well as a head, so the receiver finds both
                // fields set. The parse branch appends the exception message to its error text.
                out1006.body= new OutPara1006.OutBody1006();
                out1006.head.errorCode=-101;
                out1006.head.errorMsg="(>_<)!  网络出现问题了？过会再试试吧";
                msg.obj=out1006;
                msg.what=1;
                welcomeAty.handler.sendMessage(msg);
            }catch (JSONException e){
                OutPara1006 out=new OutPara1006();
                out.head=new CommonOutHead();
                out.body=new OutPara1006.OutBody1006();
                out.head.errorCode=-102;
                out.head.errorMsg="JSON解析出错"+e.getMessage();
                msg.obj=out;
                msg.what=1;
                welcomeAty.handler.sendMessage(msg);
            }

        }
    }


}
