/*
 * Opens the login screen from the welcome screen and finishes the welcome screen, so the back
 * button does not return to it.
 */
package com.tc.account;

import android.content.Intent;
import android.view.View;

class OpenLoginListener implements View.OnClickListener {
    final G_WelcomeAty welcomeAty;

    OpenLoginListener(G_WelcomeAty welcomeAty) {
        this.welcomeAty = welcomeAty;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(welcomeAty, G_LoginAty.class);
        welcomeAty.startActivity(intent);
        welcomeAty.finish();
    }
};
