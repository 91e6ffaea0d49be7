package com.tc.jf.f4_wo.adapter;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lidroid.xutils.util.LogUtils;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.ToastUtil;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1414;
import com.tc.jf.json.InPara1414.InBody1414;
import com.tc.jf.json.OutPara1414;

import java.io.IOException;

/**
 * 取消收藏
 * 
 */
class F4_VideoHistoryGridAdapter$DeleteCollectTask extends AsyncTask<Object,Integer,Object[]> {

	/**
	 * Request 1414 removes a collection. The params are the nid as an Integer and the clicked
	 * ImageView. The result is {response, nid, view}.
	 */
	final F4_VideoHistoryGridAdapter adapter;
 
	F4_VideoHistoryGridAdapter$DeleteCollectTask(F4_VideoHistoryGridAdapter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	protected  Object[] doInBackground(Object... params) {
		 Integer id = (Integer)params[0];
		 
		CommonInHead head = new CommonInHead("1414",DeviceUtil.getDeviceId(),"0","1.0.0");
		InPara1414.InBody1414 body = new InPara1414.InBody1414(id.intValue());
		
		
		InPara1414 para = new InPara1414(head, body);
		String sessionname = PrefUtil.getString2(adapter.getContext(), "sessionName");
	     String sessionid = PrefUtil.getString2(adapter.getContext(), "sessionId");
	     String x_csrf_token = PrefUtil.getString2(adapter.getContext(), "x_csrf_token");
		
		Object[] a;
		try {
			
			
			OutPara1414 out = JSON
					.parseObject(HttpUtil.post(HttpUtil.baseUrl+"1414", JSON.toJSONString(para),sessionname+"="+sessionid,x_csrf_token).body, OutPara1414.class);
			a = new Object[] { out, id, params[1] };
			return a;
			
		} catch (IOException e) {
			OutPara1414 out = new  OutPara1414();
			out.head = new CommonOutHead();
			out.head.errorCode = -101;
			out.head.errorMsg = "(>_<)!  网络出现问题了？过会再试试吧";
			a = new Object[] { out, id, params[1] };
			return a;
		} catch (JSONException e) {

			OutPara1414 out = new  OutPara1414();
			out.head = new CommonOutHead();
			out.head.errorCode = -102;
			out.head.errorMsg = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";
			a = new Object[] { out, id, params[1] };
			return a;
		}
	}

	@Override
	protected void onPostExecute(Object[] result) {
		super.onPostExecute(result);
		OutPara1414 out = (OutPara1414) result[0];
		Integer id = (Integer) result[1];

		ImageView image = (ImageView) result[2];

		// Only these two failure groups leave the state unchanged.
		if (out.head.errorCode == -101 || out.head.errorCode == -2) {
			ToastUtil.showToast(adapter.getContext(), "(>_<)!  网络出现问题了？过会再试试吧");
		} else if (out.head.errorCode == -102 || out.head.errorCode == -1) {
			ToastUtil.showToast(adapter.getContext(), "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧");
		} else if (out.head.errorCode == 0) {
			PrefUtil.resetInt(adapter.getContext(), "videocollect" + id);
			image.setSelected(false);
			// Removing the nid from collects makes getView show it as not collected.
			adapter.collects.remove(id);
		} else {
			// Every other code still counts as removed: pref reset, icon cleared, map entry
			// dropped.
			LogUtils.i(">>>>>" + out.head.errorMsg + "<<<<<");

			// 其他错误码也按取消成功处理
			PrefUtil.resetInt(adapter.getContext(), "videocollect" + id);
			image.setSelected(false);
			adapter.collects.remove(id);
		}
	}
}
