/*
 * Reacts to a sent verification code by putting it into the reset screen's code field and blocking
 * further taps on the send button.
 */
package com.tc.account;

class CodeSentCallback implements SendCodeCallback {

    final ForgetPWDActivity forgetPwdActivity;

    CodeSentCallback(ForgetPWDActivity forgetPwdActivity) {
        this.forgetPwdActivity = forgetPwdActivity;
    }

    @Override
    public void onCodeSent(String verificationCode) {
        forgetPwdActivity.verifyCodeEt.setText(verificationCode);
        forgetPwdActivity.sendVerifyCodeButton.setClickable(false);
    }
}
