/*
 * Switches playback to the episode whose view was tapped, taking its URL from the view's tag. A
 * tap on the episode already playing does nothing. Otherwise the old view's highlight is reset,
 * currentUrl and the player switch over, and the download button returns in place of the progress
 * bar.
 */
package com.tc.jf.f1_scan;

import android.net.Uri;
import android.view.View;

import com.tc.account.R;

class ShareSelectorClickListener implements View.OnClickListener {

    final F1_VideoPlayAty activity;

    ShareSelectorClickListener(F1_VideoPlayAty aty) {
        activity = aty;
    }

    @Override
    public void onClick(View view) {
        if (!F1_VideoPlayAty.currentUrl.equals(view.getTag())) {
            activity.selectedEpisodeView.setBackgroundResource(R.drawable.bg_share_selector);
            F1_VideoPlayAty.currentUrl = (String) view.getTag();
            activity.player.setUri(Uri.parse((String) view.getTag()));
            view.setBackgroundResource(R.color.deepgrey);
            activity.selectedEpisodeView = view;
            F1_VideoPlayAty.downloadButton.setVisibility(View.VISIBLE);
            F1_VideoPlayAty.progressBar.setVisibility(View.GONE);
        }
    }
}
