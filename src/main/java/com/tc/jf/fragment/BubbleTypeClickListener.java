/*
 * Handles a pick in the bubble theme menu. It darkens the picked row's text, resets the previously
 * picked row to the default colour, and records the new position. When the row carries a type id,
 * it saves that id, closes the popup, and starts loading that type with interaction off until
 * ResponseHandler restores it.
 */
package com.tc.jf.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tc.account.R;
import com.tc.jf.util.PrefUtil;

class BubbleTypeClickListener implements AdapterView.OnItemClickListener
{

    final BubbleFragment fragment;
    
    
    
    BubbleTypeClickListener(BubbleFragment bubbleFragment)
    {
        fragment = bubbleFragment;
    }
    
    @Override
    public void onItemClick(AdapterView parent,View view,int position,long id)
    {
        // The tag may be null; then only the highlight changes and nothing is loaded.
        Integer bubbleTypeId = (Integer)(view.getTag(R.id.tag_bubble_type));
        TextView bubbleTypeText = (TextView)(view.findViewById(R.id.bubble_type_tv));
        bubbleTypeText.setTextColor(Color.parseColor("#000000"));//选择后在改变结束前变一下颜色
        // clickposition keeps the previously highlighted item across clicks. getChildAt counts
        // from the first row on screen, and a row scrolled away has no view to reset.
        int oldPosition = PrefUtil.getInt(BubbleFragment.appContext, "clickposition");
        if(oldPosition >= 0 && oldPosition != position)//当点击不同元素时消除这一层的点击，如果点击相同元素，是不需要消除的。
        {
            // Example: old position 5 with first visible row 3 gives child index 2.
            View oldView = fragment.bubbleTypeList.getChildAt(oldPosition - fragment.bubbleTypeList.getFirstVisiblePosition());
            if (oldView != null) {
                TextView oldBubbleTypeTextView = (TextView)(oldView.findViewById(R.id.bubble_type_tv));
                oldBubbleTypeTextView.setTextColor(Color.parseColor("#166CC3"));
            }
            
        }
        // Saved even when the row has no type id, so the next click compares against this row.
        PrefUtil.putInt(BubbleFragment.appContext, "clickposition", position);
        if(bubbleTypeId != null)
        {
        	// The saved id is what the refresh button and loadBubbles later load.
        	PrefUtil.putInt(fragment.activity, BubbleFragment.bubbleTypeIdKey, bubbleTypeId);
            fragment.bubbleTypePopup.dismiss();
            //加载此类型的气泡
            BubbleListLoadThread requesThread = new BubbleListLoadThread(fragment, 0, bubbleTypeId);
            requesThread.start();
            fragment.interactive = false;
            fragment.loadingView.setVisibility(View.VISIBLE);
        }
    }
    
}
