/*
 * Handles the offline-login dialog button by posting a made-up login response to the welcome
 * activity's handler as message kind 1. The response has error code 0 and an empty body, so no
 * server call is made.
 */
package com.tc.account;

import android.content.DialogInterface;
import android.os.Message;

import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.OutPara1006;

class OfflineLoginListener implements DialogInterface.OnClickListener {
    final LoginResultHandler handler;

    OfflineLoginListener(LoginResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        CommonOutHead head = new CommonOutHead();
        head.errorCode = 0;
        Message msg = handler.welcomeAty.handler.obtainMessage(1, new OutPara1006(head, new OutPara1006.OutBody1006()));
        handler.welcomeAty.handler.sendMessage(msg);
    }
};
