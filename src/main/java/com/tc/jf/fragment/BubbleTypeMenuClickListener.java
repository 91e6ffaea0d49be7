/*
 * Opens the bubble theme popup directly below the top bar, with no offset.
 */
package com.tc.jf.fragment;

import android.view.View;

class BubbleTypeMenuClickListener implements View.OnClickListener
{
    final BubbleFragment fragment;
    
    
    BubbleTypeMenuClickListener(BubbleFragment bubbleFragment) 
    {
        fragment = bubbleFragment;
    }
    
    @Override
    public void onClick(View v)
    {
        fragment.bubbleTypePopup.showAsDropDown(fragment.topBar, 0, 0);
    }
}
