/*
 * When the verification code field loses focus, sends the entered phone number and code to the
 * server for checking through a background verification task.
 */
package com.tc.account;

import android.view.View;

class CodeFocusChangeListener implements View.OnFocusChangeListener {
    final G_RegisterAty registerAty;

    CodeFocusChangeListener(G_RegisterAty registerAty) {
        this.registerAty = registerAty;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (!hasFocus) {//代表失去焦点
            new VerifyCodeTask(registerAty).execute(new String[] {registerAty.phoneEdit.getText().toString(), registerAty.verifyCodeEdit.getText().toString()});
        }
    }
};
