/*
 * Counts the shared static countdown down once per second. It posts each value to the activity's
 * handler, so the button is updated on the handler's thread rather than here.
 */
package com.tc.account;

import android.os.Message;
import android.util.Log;

// started by SendResetCodeTask to do the count down
class ResetCountdownThread extends Thread {

    final SendResetCodeTask sendTask;

    ResetCountdownThread(SendResetCodeTask sendTask) {
        this.sendTask = sendTask;
    }

    @Override
    public void run() {
        while (ForgetPWDActivity.countdownSeconds >= 0) {
            try {
                Log.e("count", ForgetPWDActivity.countdownSeconds + "");
                Thread.sleep(1000);
                Message msg = sendTask.forgetPwdActivity.handler.obtainMessage();
                // The post-decrement sends the value before lowering it: starting at 60, the
                // messages carry 60 down to 0, after which the counter is -1 and the loop stops.
                msg.arg1 = ForgetPWDActivity.countdownSeconds--;
                sendTask.forgetPwdActivity.handler.sendMessage(msg);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
