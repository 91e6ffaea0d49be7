/*
 * Keeps the episode checkboxes in step with a select-all toggle. Checking it ticks the box in each
 * visible episode row and relabels the toggle; unchecking clears them and restores the label.
 * setChecked notifies a box's listener only when that box's state actually changes.
 */
package com.tc.jf.f1_scan;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.tc.account.R;

class SelectAllCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Scratch field reused by both loops; it holds the last box touched.
     */
    CheckBox checkBox;

    final F1_VideoPlayAty activity;

    SelectAllCheckedListener(F1_VideoPlayAty aty) {
        activity = aty;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            button.setText("\u53D6\u6D88\u5168\u9009");
            // getChildAt indexes the grid's child views, which are the rows on screen only.
            int j = activity.episodeGrid.getChildCount();
            for (int l = 0; l < j; l++) {
                // Each row must contain a CheckBox with id jishu; a row without one returns null
                // here and setChecked throws.
                checkBox = (CheckBox) activity.episodeGrid.getChildAt(l).findViewById(R.id.jishu);
                checkBox.setChecked(true);
            }
        } else {
            button.setText("\u5168\u9009");
            int i = activity.episodeGrid.getChildCount();
            for (int k = 0; k < i; k++) {
                checkBox = (CheckBox) activity.episodeGrid.getChildAt(k).findViewById(R.id.jishu);
                checkBox.setChecked(false);
            }
        }
    }
}
