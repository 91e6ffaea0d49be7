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
        if (current % 2 == 1) {//odd 1 show
            loginAty.passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {//even 0 hide
            loginAty.passwordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
    }
}
