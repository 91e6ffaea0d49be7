/*
 * Reloads the bubble list when the refresh button is tapped, using the saved bubble type or type
 * 1. The button is disabled and spinning and interactive is cleared until ResponseHandler restores
 * them.
 */
package com.tc.jf.fragment;

import android.view.View;

import com.tc.jf.util.PrefUtil;

class BubbleRefreshClickListener implements View.OnClickListener
{
    final BubbleFragment fragment;
    
    
    
    BubbleRefreshClickListener(BubbleFragment bubbleFragment)
    {
        fragment = bubbleFragment;
    }
    
    @Override
    public void onClick(View v)
    {
        //刷新期间禁用刷新按钮
        fragment.refreshButton.setEnabled(false);
        //为接下来的网络请求做准备
        fragment.refreshButton.setAnimation(fragment.refreshAnimation);
        // The response handler cancels this animation and re-enables the button, whatever the
        // response.
        fragment.refreshAnimation.startNow();
        fragment.interactive = false;
        Integer bubbleTypeId = PrefUtil.getInt(fragment.activity, BubbleFragment.bubbleTypeIdKey);
        // Unlike loadBubbles, this path leaves the stored type id unchanged, so repeated refreshes
        // keep loading the same type.
        if(bubbleTypeId != null && bubbleTypeId > 0)
        {
            //加载此类型的气泡
            BubbleListLoadThread requesThread = new BubbleListLoadThread(fragment,0,bubbleTypeId);
            requesThread.start();
        }
        else
        {
            BubbleListLoadThread requesThread = new BubbleListLoadThread(fragment,0,1);//默认type为1
            requesThread.start();
        }
        
        fragment.loadingView.setVisibility(View.VISIBLE);
    }
}
