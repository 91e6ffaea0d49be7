/*
 * Waits for a layout pass, removes itself so it fires once, then sets up the clip view from
 * sourceImage's laid-out top.
 */
package com.tc.jf.album;

import android.view.ViewTreeObserver;

class ClipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ClipAty activity;

    ClipLayoutListener(final ClipAty clipAty) {
        activity = clipAty;
    }

    public void onGlobalLayout() {
        activity.sourceImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.initClipView(activity.sourceImage.getTop());
    }
}
