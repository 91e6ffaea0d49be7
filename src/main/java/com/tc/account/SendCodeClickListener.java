/*
 * Checks the phone number and, if it is 11 digits starting with 13, 14, 15, 17 or 18, starts the
 * task that asks the server for a verification code.
 */
package com.tc.account;

import android.view.View;

import com.tc.jf.util.TextUtil;
import com.tc.jf.util.ToastUtil;

class SendCodeClickListener implements View.OnClickListener {
    final G_RegisterAty registerAty;

    SendCodeClickListener(G_RegisterAty registerAty) {
        this.registerAty = registerAty;
    }

    @Override
    public void onClick(View v) {
        String phone = registerAty.phoneEdit.getText().toString();
        if ("".equals(phone)) {
            ToastUtil.showToast(registerAty, "发送手机号码不能为空！");
        } else {
            // Example: 13812345678 passes; 15412345678 fails because after 15 the third digit may
            // be any digit but 4.
            if (TextUtil.matchesPattern(phone, "^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[0-9])|(17[0-9]))\\d{8}$")) {
                new SendCodeTask(registerAty).execute(new String[]{registerAty.phoneEdit.getText().toString()});
                // The flag is set as soon as the request starts, not when the server confirms it.
                registerAty.codeSent = true;
            } else {
                ToastUtil.showToast(registerAty, "请输入正确的手机号码！");
            }
        }
    }
};
