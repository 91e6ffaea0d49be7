/*
 * Fills the code field with a code delivered through the send-code callback and stops the send
 * button from taking further clicks.
 */
package com.tc.account;

class VerifyCodeCallback implements SendCodeCallback {
    final G_RegisterAty registerAty;

    VerifyCodeCallback(G_RegisterAty registerAty) {
        this.registerAty = registerAty;
    }

    @Override
    public void onCodeSent(String verifyCode) {// 验证消息的回调函数
        registerAty.verifyCodeEdit.setText(verifyCode);
        registerAty.sendCodeButton.setClickable(false);
    }
};
