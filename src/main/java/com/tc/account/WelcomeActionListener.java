package com.tc.account;

import android.view.View;

class WelcomeActionListener implements View.OnClickListener {
    final G_WelcomeAty welcomeAty;

    WelcomeActionListener(G_WelcomeAty welcomeAty) {
        this.welcomeAty = welcomeAty;
    }

    @Override
    public void onClick(View v) {
        welcomeAty.enterAsVisitor();
    }
};
