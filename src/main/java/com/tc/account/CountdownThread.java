/*
 * Background ticker for the resend countdown: once a second it posts the current value of the
 * static counter, shared by every registration screen, to the activity's handler, because views
 * may only be changed on the main thread.
 */
package com.tc.account;

import android.os.Message;
import android.util.Log;

class CountdownThread extends Thread {
    final SendCodeTask task;

    CountdownThread(SendCodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        while (G_RegisterAty.countdownTotal >= 0) {
            try {
                Log.e("count", "" + G_RegisterAty.countdownTotal);
                Thread.sleep(1000);
                // 在这个线程里是不能更新UI的，所以使用一个handler交给主线程就可以了
                Message msg = task.registerAty.handler.obtainMessage();
                // Post-decrement: with the counter at 60 the messages carry 60, 59, … 0, and after
                // sending 0 the counter is -1, so the loop ends.
                msg.arg1 = G_RegisterAty.countdownTotal--;
                task.registerAty.handler.sendMessage(msg);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
