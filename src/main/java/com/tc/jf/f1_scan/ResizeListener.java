/*
 * Resets the comment hint whenever the layout grows taller, which drops any reply label set by
 * ReplyItemClickListener.
 */
package com.tc.jf.f1_scan;

import com.tc.jf.UI.ResizeRelativeLayout;

class ResizeListener implements ResizeRelativeLayout.OnResizeListener {

    final F1_VideoPlayAty activity;

    ResizeListener(F1_VideoPlayAty aty)
    {
        activity = aty;
    }

    @Override
    public void onResize(int width, int height, int oldWidth, int oldHeight)
    {
        if(oldHeight < height)
            activity.commentInput.setHint("发表评论");
    }
}
