/*
 * Looks up a scanned code on the server in the background and opens F1_VideoPlayAty for it. The
 * constructor Base64-encodes the scanned text. doInBackground posts it as request 1112 or 1113 and
 * turns network or parse failures into -101 or -102 replies. onPostExecute then runs on the main
 * thread, dismisses the capture activity's progress dialog and chooses an outcome by error code.
 */
package com.tc.jf.f1_scan;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lidroid.xutils.util.LogUtils;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1113;
import com.tc.jf.json.OutPara1113;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;

import java.io.IOException;

class VideoInfoTask extends AsyncTask<Integer, Integer, OutPara1113> {
    final F1_CaptureAty activity;
    String encodedText = null;

    public VideoInfoTask(F1_CaptureAty activity, String text) {
        this.activity=activity;
        // The text's platform-default bytes are encoded without '=' padding; because NO_WRAP is
        // not set, Android still ends the output with a newline. For example, "ab" becomes "YWI"
        // followed by a newline.
        encodedText = Base64.encodeToString(text.getBytes(), Base64.NO_PADDING);
    }

	@Override
	protected OutPara1113 doInBackground(Integer... params) {
		OutPara1113 out;
		String apiCode = "1113";
		// High quality defaults to on, so with no stored preference the code becomes 1112; both
		// codes send the same body and are parsed as OutPara1113.
		if (PrefUtil.getBoolean(activity, "HQuality", true)) {
			apiCode = "1112";
		}
		CommonInHead cif = new CommonInHead(apiCode, DeviceUtil.getDeviceId(), "1",
				"1.0.0");
		InPara1113.InBody1113 inBody = new InPara1113.InBody1113(
				encodedText);
		InPara1113 inPara = new InPara1113(cif, inBody);
		try {
			String s = JSON.toJSONString(inPara);
			String sessionName = PrefUtil.getString(activity,
					"sessionName");
			String sessionId = PrefUtil
					.getString(activity, "sessionId");
			String x_csrf_token = PrefUtil.getString(activity,
					"x_csrf_token");
			out = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl
					+ apiCode, s, sessionName + "="
					+ sessionId, x_csrf_token).content, OutPara1113.class);
			// A missing head is treated like an unparseable reply, since onPostExecute reads
			// result.head on every path.
			if (out == null || out.head == null) {
				throw new JSONException("空的回复");
			}
		} catch (IOException e) {
			out = new OutPara1113();
			out.head = new CommonOutHead();
			out.head.errorCode = -101;
			out.head.errorMsg = "(>_<)!  网络出现问题了？过会再试试吧";
		} catch (JSONException e) {
			out = new OutPara1113();
			out.head = new CommonOutHead();
			out.head.errorCode = -102;
			out.head.errorMsg = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";
		}
		// On the handled paths both the result and its head are non-null.
		return out;
	}

	@Override
	protected void onPostExecute(OutPara1113 result) {
		// The dialog is dismissed first, on every outcome; ScanResultClickListener sets it before
		// it starts the task.
		activity.progressDialog.dismiss();
		// Network and parse failures only show a toast and leave the capture activity open.
		if(result!=null&&(-101==result.head.errorCode||-102==result.head.errorCode)){
			Toast.makeText(activity, result.head.errorMsg, Toast.LENGTH_SHORT).show();
		}else if(106==result.head.errorCode){
			// 提示，然后关闭activity。
			new AlertDialog.Builder(activity)
					.setTitle("提示：")
					.setMessage(result.head.errorMsg)
					.setPositiveButton("确定",
							new FinishAfterErrorListener(this))
					.create().show();
		}else if(0 == result.head.errorCode){
			// Code 0: the reply's sub object supplies the url, title, image and nid, and the
			// capture activity closes once the player has been started.
			Intent i=new Intent();
			i.setClass(activity, F1_VideoPlayAty.class);
			i.putExtra("url",
					result.body.sub.videoUrl);
			i.putExtra("title", result
					.body.sub.videoName);
			i.putExtra("imageUrl", result
					.body.sub.imageUrl);
			i.putExtra("nid", result.body
					.sub.nid);
			activity.startActivity(i);
			activity.finish();
		} else if (result.head.errorCode != 0) {// 返回了错误码。
			android.util.Log.e("errorCode",  result.head.errorCode+"");
			LogUtils.i(result.head.errorMsg);
			Intent i = new Intent();
			i.setClass(activity, F1_VideoPlayAty.class);
			i.putExtra("url",
					new String[]{"http://www.000000000.tt/hehe.mp4"});
			// Error replies may lack a body, so title, imageUrl and nid are added only when both
			// body and sub are present.
			if (result.body!=null&&result.body.sub!=null) {
				i.putExtra("title", result
						.body.sub.videoName);
				i.putExtra("imageUrl", result
						.body.sub.imageUrl);
				i.putExtra("nid", result.body
						.sub.nid);
			}
			activity.startActivity(i);
			activity.finish();
		}
	}

}
