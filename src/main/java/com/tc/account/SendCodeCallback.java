/*
 * Callback receiving the verification code once it has been sent.
 */
package com.tc.account;

public interface SendCodeCallback {
    void onCodeSent(String verificationCode);
}
