package com.tc.jf.fragment;

import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1216;
import com.tc.jf.json.OutPara1216;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;

	class BubbleInfoFetchThread extends Thread {

		final BubbleFragment fragment;

		@Override
		public void run() {
			super.run();
			Message message = Message.obtain();
			InPara1216 inpara1216 = new InPara1216(new CommonInHead("1216",
					DeviceUtil.getTimestamp(), "0", "1.0.0"),
					new InPara1216.InBody1216());
			String s = PrefUtil.getString2(fragment.activity,
					"sessionName");
			String s1 = PrefUtil.getString2(fragment.activity,
					"sessionId");
			String s2 = PrefUtil.getString2(fragment.activity,
					"x_csrf_token");
			try {
				String s3 = JSON.toJSONString(inpara1216);
				OutPara1216 outpara1216 = (OutPara1216) JSON.parseObject(
						HttpUtil.post(
								(new StringBuilder(String
										.valueOf(HttpUtil.baseUrl))).append("1216")
										.toString(), s3,
								(new StringBuilder(String.valueOf(s))).append(
										"=").append(s1).toString(), s2).content,
						OutPara1216.class);
				if (outpara1216 == null) {
					throw new JSONException("空的回复");
				}
				message.obj = outpara1216;
				message.what = 0;
				fragment.handler.sendMessage(message);
				return;
			} catch (IOException ioexception) {
				OutPara1216 outpara1216_1 = new OutPara1216();
				outpara1216_1.head = new CommonOutHead();
				outpara1216_1.head.errorCode = -101;
				outpara1216_1.head.errorMsg = (new StringBuilder(
						"\u670D\u52A1\u5668\u65E0\u6CD5\u8FDE\u63A5")).append(
						ioexception.getMessage()).toString();
				message.obj = outpara1216_1;
				message.what = 0;
				fragment.handler.sendMessage(message);
				return;
			} catch (JSONException jsonexception) {
				OutPara1216 outpara1216_2 = new OutPara1216();
				outpara1216_2.head = new CommonOutHead();
				outpara1216_2.head.errorCode = -102;
				outpara1216_2.head.errorMsg = (new StringBuilder(
						"JSON\u89E3\u6790\u51FA\u9519")).append(
						jsonexception.getMessage()).toString();
				message.obj = outpara1216_2;
				message.what = 0;
				fragment.handler.sendMessage(message);
			}
		}

		BubbleInfoFetchThread(BubbleFragment bubblefragment) {
			super();
			this.fragment = bubblefragment;
		}
	}
