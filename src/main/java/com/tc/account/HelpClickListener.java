/*
 * Dialog button listener on the main screen that opens the help activity, the screen whose
 * feedback button and text FeedbackTask updates.
 */
package com.tc.account;

import android.content.DialogInterface;
import android.content.Intent;

class HelpClickListener implements DialogInterface.OnClickListener {
    final G_MainAty mainAty;

    HelpClickListener(G_MainAty mainAty) {
        this.mainAty = mainAty;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(mainAty, G_HelpAty.class);
        mainAty.startActivity(intent);
    }
}
