package com.tc.account;

import android.os.Message;
import android.util.Log;

// started by SendCodeTask2 to do the count down
class CountdownThread2 extends Thread {

    final SendCodeTask2 sendTask;

    CountdownThread2(SendCodeTask2 countdownTask) {
        this.sendTask = countdownTask;
    }

    @Override
    public void run() {
        while (ForgetPWDActivity.countdownSeconds >= 0) {
            try {
                Log.e("count", ForgetPWDActivity.countdownSeconds + "");
                Thread.sleep(1000);
                Message msg = sendTask.forgetPwdActivity.handler.obtainMessage();
                msg.arg1 = ForgetPWDActivity.countdownSeconds--;
                sendTask.forgetPwdActivity.handler.sendMessage(msg);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
