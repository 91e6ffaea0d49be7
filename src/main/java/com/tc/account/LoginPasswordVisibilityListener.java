/*
 * Toggles the login password field between shown and masked text on each click, alternating on the
 * activity's shared tap counter.
 */
package com.tc.account;

import android.text.InputType;
import android.view.View;

class LoginPasswordVisibilityListener implements View.OnClickListener {
    final G_LoginAty loginAty;

    LoginPasswordVisibilityListener(G_LoginAty loginAty) {
        this.loginAty = loginAty;
    }

    @Override
    public void onClick(View v) {
        // The counter is read before it is incremented, so taps 0, 2, 4 show the text and taps 1,
        // 3 mask it.
        if (loginAty.passwordTaps++ % 2 == 0) {//even 0 show: the first tap shows the password
            loginAty.passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {//odd 1 hide
            loginAty.passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
    }
}
