/*
 * Turns a tap on a comment row into a reply. It focuses the input, toggles the soft keyboard, puts
 * a floor label in the hint and records the row in pendingIndex for the send path.
 */
package com.tc.jf.f1_scan;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.util.LogUtils;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {

    final F1_VideoPlayAty activity;

    ReplyItemClickListener(F1_VideoPlayAty aty)
    {
        activity = aty;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        activity.commentInput.requestFocus();
        activity.inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // Floors count from the bottom: with 10 rows, position 0 gives floor 10 and position 9
        // gives floor 1.
        activity.commentInput.setHint((new StringBuilder("\u56DE\u590D")).append(parent.getCount() - position).append("\u697C").toString());
        activity.pendingIndex = position;
        LogUtils.i(JSON.toJSONString(activity.commentItems.get(activity.pendingIndex)));
    }
}
