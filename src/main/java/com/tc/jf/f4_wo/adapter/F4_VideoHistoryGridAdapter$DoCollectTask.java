package com.tc.jf.f4_wo.adapter;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.ToastUtil;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1413;
import com.tc.jf.json.InPara1413.InBody1413;
import com.tc.jf.json.OutPara1413;

import java.io.IOException;

/**
 * 我要收藏
 * 
 */
class F4_VideoHistoryGridAdapter$DoCollectTask extends AsyncTask<Object,Integer,Object[]> {
	
	/**
	 * Request 1413 adds a collection. The params and result layout are the same as for the remove
	 * task: {response, nid, view}.
	 */
	final F4_VideoHistoryGridAdapter adapter;
	
	F4_VideoHistoryGridAdapter$DoCollectTask(F4_VideoHistoryGridAdapter adapter)
	{
		this.adapter = adapter;
	}
	@Override
	protected Object[] doInBackground(Object... params) {
		Integer id = (Integer)params[0];
		
		InPara1413 inpara = new InPara1413(new CommonInHead("1413",DeviceUtil.getDeviceId(),"0","1.0.0"), new InPara1413.InBody1413(id));
		String sessionname = PrefUtil.getString2(adapter.getContext(), "sessionName");
	     String sessionid = PrefUtil.getString2(adapter.getContext(), "sessionId");
	     String x_csrf_token = PrefUtil.getString2(adapter.getContext(), "x_csrf_token");
	      
		try {
			
			String j = JSON.toJSONString(inpara);
			OutPara1413 out = JSON
					.parseObject(HttpUtil.post(HttpUtil.baseUrl+"1413", j,sessionname+"="+sessionid,x_csrf_token).body, OutPara1413.class);
			Object[] ar = new Object[] { out, id, params[1] };

			return ar;
		} catch (IOException e) {
			OutPara1413 out = new OutPara1413();
			out.head = new CommonOutHead();
			out.head.errorCode = -101;
			out.head.errorMsg ="服务器无法连接"+ e.getMessage();
			Object[] ar = new Object[] { out, id, params[1] };

			return ar;
		} catch (JSONException e) {
			OutPara1413 out = new OutPara1413();
			out.head = new CommonOutHead();
			out.head.errorCode = -102;
			out.head.errorMsg = "JSON解析出错"+ e.getMessage();
			Object[] ar = new Object[] { out, id, params[1] };

			return ar;
		}
	}

	@Override
	protected void onPostExecute(Object[] result) {
		super.onPostExecute(result);
		OutPara1413 out = (OutPara1413) result[0];
		Integer id = (Integer) result[1];

		ImageView image = (ImageView) result[2];

		// Only these two failure groups leave the state unchanged.
		if (out.head.errorCode == -101 || out.head.errorCode == -2) {
			ToastUtil.showToast(adapter.getContext(), "(>_<)!  网络出现问题了？过会再试试吧");
		} else if (out.head.errorCode == -102 || out.head.errorCode == -1) {
			ToastUtil.showToast(adapter.getContext(), "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧");
		} else if (out.head.errorCode == 1) {

			// Sets pref 1 so the next click on this item removes it.
			PrefUtil.putInt2(adapter.getContext(), "videocollect" + id, 1);
			image.setSelected(true);
			adapter.collects.put(id, true);
		} else {
			// 其他错误码也按收藏成功处理
			PrefUtil.putInt2(adapter.getContext(), "videocollect" + id, 1);
			image.setSelected(true);
			adapter.collects.put(id, true);
		}
	}
}
