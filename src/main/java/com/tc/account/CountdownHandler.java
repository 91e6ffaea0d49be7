/*
 * Runs on the main thread and turns each countdown tick posted by the countdown thread into the
 * send-code button's text; at zero it restores the button's look, clears the code-sent flag and
 * resets the shared counter to 60 for the next round.
 */
package com.tc.account;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
    final G_RegisterAty registerAty;

    CountdownHandler(G_RegisterAty registerAty) {
        this.registerAty = registerAty;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.arg1 > 0) {
            registerAty.sendCodeButton.setText(msg.arg1 + "秒后重新发送");
        } else {
            registerAty.sendCodeButton.setBackgroundDrawable(registerAty.getResources().getDrawable(R.drawable.blue_btn_selector));
            registerAty.sendCodeButton.setText("重新发送");
            registerAty.codeSent = false;
            registerAty.sendCodeButton.setClickable(true);
            registerAty.countdownTotal = 60;
        }
    }
}
