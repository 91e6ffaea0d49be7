/*
 * Sends every click on its view straight to the welcome activity's enterAsVisitor method, holding
 * no state of its own.
 */
package com.tc.account;

import android.view.View;

class VisitorClickListener implements View.OnClickListener {
    final G_WelcomeAty welcomeAty;

    VisitorClickListener(G_WelcomeAty welcomeAty) {
        this.welcomeAty = welcomeAty;
    }

    @Override
    public void onClick(View v) {
        welcomeAty.enterAsVisitor();
    }
};
