package com.tc.account;

import android.text.InputType;
import android.view.View;

class PasswordVisibilityListener2 implements View.OnClickListener {
    final G_LoginAty loginAty;

    PasswordVisibilityListener2(G_LoginAty loginAty) {
        this.loginAty = loginAty;
    }

    @Override
    public void onClick(View v) {
        Integer current = loginAty.loginCount;
        loginAty.loginCount++;
        if (current % 2 == 0) {//even 0 show: the first tap shows the password
            loginAty.passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {//odd 1 hide
            loginAty.passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
    }
}
