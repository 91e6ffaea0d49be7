package com.tc.account;

import android.view.View;

class WelcomeClickListener implements View.OnClickListener {
    final G_WelcomeAty welcomeAty;

    WelcomeClickListener(G_WelcomeAty welcomeAty) {
        this.welcomeAty = welcomeAty;
    }

    @Override
    public void onClick(View v) {
        new WelcomeDelayThread(this).start();
        welcomeAty.tick++;
        if (welcomeAty.tick == 3) {
            welcomeAty.localOrAliyunSwitch.setVisibility(View.VISIBLE);
        } else if (welcomeAty.tick == 4) {
            welcomeAty.localOrAliyunSwitch.setVisibility(View.GONE);
        }
    }
};
