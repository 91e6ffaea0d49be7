/*
 * Handles the cancel button of the offline-login dialog by showing the welcome screen's login
 * buttons again.
 */
package com.tc.account;

import android.content.DialogInterface;

class RetryLoginListener implements DialogInterface.OnClickListener {
    final LoginResultHandler handler;

    RetryLoginListener(LoginResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        handler.welcomeAty.showLoginButtons();
    }
};
