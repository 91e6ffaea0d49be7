/*
 * Background task that prepares an image file for a chat message and sends it. doInBackground
 * turns the given path into a file path to send, either reusing the file or saving a sampled
 * decode. onPostExecute runs on the UI thread: it shows a toast when there is no path, and
 * otherwise builds and sends the message, then appends it to the ChatActivity.
 */
package com.tc.jf.f3_quanzi;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorChatTarget;
import com.taldelor.api.TaldelorMessage;
import com.tc.jf.f2_tansuo.LongToast;

import java.io.File;

public class ImageSendTask extends AsyncTask {

    private TaldelorChatTarget target;
    private TaldelorMessage msg;
    private ChatActivity activity;

    public ImageSendTask(ChatActivity activity,TaldelorChatTarget target) {
        this.target = target;
        this.activity = activity;
    }

    private void sendImage(String path)
    {
        msg = TaldelorMessage.createImageMessage(TaldelorAPI.getInstance()
				.getCurrentLoginUser(), target, path);
        msg.getMedia().setPath_ex(path);
        TaldelorAPI.getInstance().sendMessage(msg);
    }

 
    protected String compressImage(String... params) {
       String result = null;
       File img = new File(params[0]);
       if(img.exists()){
           // Files under 1000 bytes are reused as-is when already JPEG and re-encoded otherwise.
           // Larger files are always decoded with the 500, 500 sampling arguments and saved, so a
           // failed decode leaves the result null.
           if(img.length() < 1000){
               if(BitmapUtils.isJpegFile(img.getAbsolutePath())){
            	   result = img.getAbsolutePath();
               }else{                  
            	   result = BitmapUtils.saveBitmap(BitmapUtils.decodeSampledBitmap(img.getAbsolutePath(), 500, 500));
               }              
           }else{
               Bitmap bitmap =  BitmapUtils.decodeSampledBitmap(img.getAbsolutePath(), 500, 500);
               if(bitmap != null){
            	   result = BitmapUtils.saveBitmap(bitmap);
               }
           }
       }
       return result;
    }

    protected void handleResult(String imagepath)
    {    	
    	// Null means compressImage produced no path, for example because the file does not exist.
    	if (imagepath == null) {
    		LongToast.show(activity,"请发送jpg图片");
		} else {
			sendImage(imagepath);
			if(msg == null)
				LongToast.show(activity,"图片消息发送失败");
			else {
				msg.getMedia().setPath_ex(imagepath);
				activity.appendMessage(msg);
			}
			super.onPostExecute(imagepath);
		}
    }

	@Override
	protected Object doInBackground(Object... params) {
		return compressImage((String) params[0]);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		handleResult((String)result);
	}
	
}
