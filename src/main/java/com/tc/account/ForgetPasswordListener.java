/*
 * Login screen click listener that opens the forgotten-password activity on top of the login
 * activity, without finishing it.
 */
package com.tc.account;

import android.content.Intent;
import android.view.View;

class ForgetPasswordListener implements View.OnClickListener {
    final G_LoginAty loginAty;

    ForgetPasswordListener(G_LoginAty loginAty) {
        this.loginAty = loginAty;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(loginAty, ForgetPWDActivity.class);
        loginAty.startActivity(intent);
    }
}
