/*
 * Turns each countdown message into an update of the reset screen's send button. A positive arg1
 * shows the seconds left; zero or less restores the resend button.
 */
package com.tc.account;

import android.os.Handler;
import android.os.Message;

class ResetCountdownHandler extends Handler {
    final ForgetPWDActivity forgetPwdActivity;

    ResetCountdownHandler(ForgetPWDActivity forgetPwdActivity) {
        this.forgetPwdActivity = forgetPwdActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 > 0) {
            forgetPwdActivity.sendVerifyCodeButton.setText(msg.arg1 + "秒后重新发送");
        } else {
            // At the end, codeSent is cleared and the shared static counter goes back to 60, so
            // the next send counts down from 60 again.
            forgetPwdActivity.sendVerifyCodeButton.setBackgroundDrawable(forgetPwdActivity.getResources().getDrawable(R.drawable.blue_btn_selector));
            forgetPwdActivity.sendVerifyCodeButton.setText("重新发送");
            forgetPwdActivity.codeSent = false;
            forgetPwdActivity.sendVerifyCodeButton.setClickable(true);
            ForgetPWDActivity.countdownSeconds = 60;
        }
    }
}
