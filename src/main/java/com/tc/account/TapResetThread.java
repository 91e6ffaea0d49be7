package com.tc.account;

/**
 * Forgets the logo taps two seconds after one, so only quick taps open the server switch.
 */
class TapResetThread extends Thread {
    final LogoClickListener listener;

    TapResetThread(LogoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            return;
        }
        listener.welcomeAty.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.welcomeAty.logoTaps = 0;
            }
        });
    }
}
