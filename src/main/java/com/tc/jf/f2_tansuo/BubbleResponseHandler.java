/*
 * Turns the results posted by the load, favorite and cancel-favorite worker threads into screen
 * changes on F2_BubbleInfoActivity. msg.what picks the case: 0 carries an OutPara1215 whose Base64
 * body is decoded and loaded into the web view, while 1 and 2 carry OutPara1217 and OutPara1219
 * and update the stored favorite flag and the heart icon. The worker threads set errorCode to -101
 * or -102 on failure, so any nonzero code lands in an else branch.
 */
package com.tc.jf.f2_tansuo;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.view.View;

import com.tc.account.R;
import com.tc.jf.json.OutPara1215;
import com.tc.jf.json.OutPara1217;
import com.tc.jf.json.OutPara1219;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.ToastUtil;

import java.io.UnsupportedEncodingException;

class BubbleResponseHandler extends Handler {

	final F2_BubbleInfoActivity activity;
	
	BubbleResponseHandler(F2_BubbleInfoActivity activity){
		
		this.activity = activity;
		
	}
	
	/**
	 * 针对网页Base64的解码
	 * @param encodeStr 网页中Base64编码后的字符串
	 * @return 解码得到的结果
	 */
	public  String decodeBase64(String encodeStr) {

		// Null or empty input returns null without decoding.
		if (null == encodeStr || 0 == encodeStr.length())
			return null;

		String temp = null;

		try {
			
			final byte[] textByte = encodeStr.getBytes("UTF-8");
			
			// Decodes the Base64 bytes and reads them as UTF-8 text; if an encoding is
			// unsupported, temp stays null.
			temp = new String(Base64.decode(textByte, 0, textByte.length, Base64.DEFAULT), "UTF-8");

		} catch (UnsupportedEncodingException e) {
		}

		return temp;

	}

	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);

		switch (msg.what) {

		case 0:   //加载气泡信息
			
			OutPara1215 out = (OutPara1215) msg.obj;

			// On failure the refresh view is shown so the user can retry through
			// RefreshClickListener.
			if (out.head.errorCode == 0) {
				
				//解码网页源码
				String result = decodeBase64(out.body.bubble_h5_str);
				
				//加载网页源码
				activity.webView.loadDataWithBaseURL("", result, "text/html", "UTF-8", "");

			} else {
				
				ToastUtil.showToast(activity, "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧");
				
				activity.refreshView.setVisibility(View.VISIBLE);
				
			}

			break;
			
		case 1:   //收藏气泡
			
			OutPara1217 out1217 = (OutPara1217) msg.obj;

			if (out1217.head.errorCode == 0) {
				
				// Re-enabled in both branches because FavoriteClickListener disables the button
				// when it starts the thread.
				activity.favoriteButton.setEnabled(true);
				
				ToastUtil.showToast(activity, "收藏成功");
				
				// FavoriteClickListener reads this key to choose between favoriting and cancelling
				// on the next tap.
				PrefUtil.putInt(activity, "h5collect"+activity.bubbleId, 1);
				
				activity.favoriteButton.setImageResource(R.drawable.like);
				
			} else {
				
				activity.favoriteButton.setEnabled(true);
				
				ToastUtil.showToast(activity, "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧");
				
			}
			
			break;
			
		case 2:		//取消收藏气泡
			
			OutPara1219 out1219 = (OutPara1219) msg.obj;

			if (out1219.head.errorCode == 0) {
				
				activity.favoriteButton.setEnabled(true);
				
				ToastUtil.showToast(activity, "已取消收藏");
				
				PrefUtil.putInt(activity, "h5collect"+activity.bubbleId, 0);
				
				activity.favoriteButton.setImageResource(R.drawable.dislike);
				
			} else {
				
				activity.favoriteButton.setEnabled(true);
				
				ToastUtil.showToast(activity, "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧");
				
			}
			
			break;
			
		}

	}

}
