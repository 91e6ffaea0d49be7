/*
 * Switches the registration password field between visible and masked on each tap, using the
 * parity of the activity's tap counter.
 */
package com.tc.account;

import android.text.InputType;
import android.view.View;

/**
 * 前端密码显示与否的控制
 */

class PasswordVisibilityListener implements View.OnClickListener {
    final G_RegisterAty registerAty;

    PasswordVisibilityListener(G_RegisterAty registerAty) {
        this.registerAty = registerAty;
    }

    @Override
    public void onClick(View v) {
        // The first tap shows the password, the next hides it again.
        if (registerAty.passwordTaps++ % 2 == 0) {
            // Parity is taken before the increment, so a counter of 0 shows the password, 1 masks
            // it, 2 shows it again.
            registerAty.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            registerAty.passwordEdit.setInputType( InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
};
