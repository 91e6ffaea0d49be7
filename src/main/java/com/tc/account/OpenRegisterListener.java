/*
 * Opens the registration screen from the welcome screen; unlike the login button, it leaves the
 * welcome screen running underneath.
 */
package com.tc.account;

import android.content.Intent;
import android.view.View;

class OpenRegisterListener implements View.OnClickListener {
    final G_WelcomeAty welcomeAty;

    OpenRegisterListener(G_WelcomeAty welcomeAty) {
        this.welcomeAty = welcomeAty;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(welcomeAty, G_RegisterAty.class);
        welcomeAty.startActivity(intent);
    }
};
