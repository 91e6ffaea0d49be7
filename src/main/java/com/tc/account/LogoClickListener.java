/*
 * Counts taps on the welcome activity's logo to show or hide localOrAliyunSwitch.
 */
package com.tc.account;

import android.view.View;

class LogoClickListener implements View.OnClickListener {
    final G_WelcomeAty welcomeAty;

    LogoClickListener(G_WelcomeAty welcomeAty) {
        this.welcomeAty = welcomeAty;
    }

    @Override
    public void onClick(View v) {
        // A TapResetThread, given this listener, starts on every tap.
        new TapResetThread(this).start();
        welcomeAty.logoTaps++;
        // The third tap shows the switch and the fourth hides it; other counts leave it unchanged.
        if (welcomeAty.logoTaps == 3) {
            welcomeAty.localOrAliyunSwitch.setVisibility(View.VISIBLE);
        } else if (welcomeAty.logoTaps == 4) {
            welcomeAty.localOrAliyunSwitch.setVisibility(View.GONE);
        }
    }
};
