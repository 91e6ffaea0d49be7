/*
 * Dialog click listener for the login progress dialog's cancel button, keeping a reference to the
 * LoginClickListener that built it.
 */
package com.tc.account;

import android.content.DialogInterface;

class CancelLoginListener implements DialogInterface.OnClickListener {
    final LoginClickListener clickListener;

    CancelLoginListener(LoginClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
