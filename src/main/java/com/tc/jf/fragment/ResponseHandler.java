/*
 * Applies background results on the handler's thread. For what 0, an OutPara1216 either fills the
 * theme menu or shows a retry view. For what 1, an OutPara1214 bubble list is written onto the
 * bubble bodies by index, and the loading state is then undone. Any other what is ignored.
 */
package com.tc.jf.fragment;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tc.jf.f2_tansuo.BubbleItem;
import com.tc.jf.f2_tansuo.BubbleTypeAdapter;
import com.tc.jf.json.OutPara1214;
import com.tc.jf.json.OutPara1216;
import com.tc.jf.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.jbox2d.dynamics.Body;

class ResponseHandler extends Handler 
{
	final BubbleFragment fragment;
	
	ResponseHandler(BubbleFragment bubbleFragment) 
	{
		fragment = bubbleFragment;
	}
	
	@Override
	public void handleMessage(Message msg) 
	{
		super.handleMessage(msg);
		switch (msg.what) {
        case 0://加载气泡主题
            try
            {
                OutPara1216 finalResults = (OutPara1216)msg.obj;
                // On a nonzero error code the theme list is hidden and the retry text shown; any
                // exception in this case, such as a missing body, is swallowed.
                if(finalResults.head.errorCode!=0)
                {
                    fragment.bubbleTypeList.setVisibility(View.GONE);
                    fragment.checkInternetView.setVisibility(View.VISIBLE);
                    fragment.checkInternetView.setOnClickListener(new RetryClickListener(this));
                    ToastUtil.showToast(fragment.activity, "(>_<)!网络出现问题了？过会再试试吧");
                }
                else
                {
                    fragment.bubbleTypeList.setVisibility(View.VISIBLE);
                    fragment.checkInternetView.setVisibility(View.GONE);
                    int len = finalResults.body.themes.length;
                    List mBubbleTypeList = new ArrayList();
                    mBubbleTypeList.clear();
                    for(int i=0;i<len;i++)
                    {
                        mBubbleTypeList.add(finalResults.body.themes[i]);
                    }
                    // A new adapter is built for every successful theme response, replacing the
                    // list's previous one.
                    fragment.bubbleTypeAdapter = new BubbleTypeAdapter(fragment.activity, mBubbleTypeList);
                    fragment.bubbleTypeAdapter.notifyDataSetChanged();
                    fragment.bubbleTypeList.setAdapter(fragment.bubbleTypeAdapter);
                }  
            }catch(Exception e)
            {

            }
            break;
        case 1:
            final OutPara1214 firstResults = (OutPara1214)msg.obj;
            if(firstResults.head.errorCode == 0)
            {
                fragment.refreshAnimation.cancel();
                int numBubbles = firstResults.body.bubbles.length;
                // Entry i goes to body i. Past the fifth entry get throws, and the generic catch
                // stops the loop; with fewer entries the remaining bubbles keep their old text.
                for (int i = 0; i < numBubbles; i++) {
                    try
                    {
                        final String text = firstResults.body.bubbles[i].bubbleTitle;
                        final Integer id = firstResults.body.bubbles[i].bubbleId;
                        ((BubbleItem)((Body)fragment.bubbleBodies.get(i)).m_userData).setText(text);
                        ((BubbleItem)((Body)fragment.bubbleBodies.get(i)).m_userData).setType(id.intValue());
                        ((BubbleItem)((Body)fragment.bubbleBodies.get(i)).m_userData).setImage((Bitmap)fragment.bubbleNormalImages.get(i));
                        ((BubbleItem)((Body)fragment.bubbleBodies.get(i)).m_userData).setVisible(false);
                        int textWidth = (int)fragment.textPaint.measureText(text);
                        // Lines needed at one diameter per line; e.g. text 500 px wide and radius
                        // 154 gives ceil(500 / 308) = 2.
                        int row = (int) Math.ceil((float)textWidth/(float)(((BubbleItem)((Body)fragment.bubbleBodies.get(i)).m_userData).getRadius()*2));
                        int textLength = text.length();
                        ((BubbleItem)((Body)fragment.bubbleBodies.get(i)).m_userData).setTextWidth((float)textWidth);
                        ((BubbleItem)((Body)fragment.bubbleBodies.get(i)).m_userData).setLineCount(row);
                        ((BubbleItem)((Body)fragment.bubbleBodies.get(i)).m_userData).setTextLength(textLength);
                    }
                    catch(NullPointerException e)
                    {
                        ToastUtil.showToast(fragment.activity, "(>_<)!有个龙猫被怪物吃掉了！");
                        break;
                    }
                    catch(Exception e)
                    {
                        break;
                    }
                }
                // Refresh and interactive are restored on both paths.
                fragment.loadingView.setVisibility(View.GONE);
                fragment.refreshButton.setEnabled(true);
                fragment.interactive = true;
                // A new touch listener replaces the previous one on each successful response.
                fragment.surfaceView.setOnTouchListener(new BubbleTouchListener(this));
            }
            else
            {
            	// The failure path restores the same state but installs no touch listener.
            	fragment.loadingView.setVisibility(View.GONE);
                ToastUtil.showToast(fragment.activity, "(>_<)!网络出现问题了？过会再试试吧");
                fragment.refreshAnimation.cancel();
                fragment.refreshButton.setEnabled(true);
                fragment.interactive = true;
            }         
            break;
        default:
            break;
        }
}

}
