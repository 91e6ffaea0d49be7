/*
 * Re-runs the background fetch whose failed theme response showed the retry text, for the
 * handler's fragment.
 */
package com.tc.jf.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
    final ResponseHandler handler;
    
    RetryClickListener(ResponseHandler responseHandler) 
    {
        handler = responseHandler;
    }
    
    @Override
    public void onClick(View v)
    {
        BubbleInfoFetchThread requesThread = new BubbleInfoFetchThread(handler.fragment);
        requesThread.start();
    }
}
