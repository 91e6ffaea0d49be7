/*
 * Checks the registration form when submit is tapped, then either verifies the code first or
 * registers directly. The checks run in this order: nickname, password present, password length
 * from 6 to 16, phone, code, city. The first failure shows a toast and stops. When the activity's
 * verify-on-submit flag is set, it records that register was clicked and starts code verification,
 * whose success then starts registration. Otherwise it hashes the password with MD5 and starts the
 * register task behind a progress dialog that cannot be cancelled.
 */
package com.tc.account;

import android.app.ProgressDialog;
import android.view.View;

import com.tc.jf.util.Md5Util;
import com.tc.jf.util.TextUtil;
import com.tc.jf.util.ToastUtil;

class RegisterSubmitListener implements View.OnClickListener {
    final G_RegisterAty registerAty;

    RegisterSubmitListener(G_RegisterAty registerAty) {
        this.registerAty = registerAty;
    }

    @Override
    public void onClick(View v) {
        String password = registerAty.passwordEdit.getText().toString();
        String nickname = registerAty.nicknameEdit.getText().toString();
        String phone = registerAty.phoneEdit.getText().toString();
        String code = registerAty.verifyCodeEdit.getText().toString();
        String city = registerAty.cityEdit.getText().toString();

        if (TextUtil.isBlank(nickname)) {
            ToastUtil.showToast(registerAty, "请输入昵称");
            return;
        }

        if (TextUtil.isBlank(password)) {
            ToastUtil.showToast(registerAty, "请输入密码");
            return;
        }

        // Length counts UTF-16 chars, so a 5-char password is rejected here while 6 through 16
        // pass.
        if (password.length() < 6) {
            ToastUtil.showToast(registerAty, "密码不能小于6个字符！");
            return;
        }

        if (password.length() > 16) {
            ToastUtil.showToast(registerAty, "密码超出16个字符！");
            return;
        }

        if (TextUtil.isBlank(phone)) {
            ToastUtil.showToast(registerAty, "请输入手机号码");
            return;
        }

        if (TextUtil.isBlank(code)) {
            ToastUtil.showToast(registerAty, "请输入验证码");
            return;
        }

        if (TextUtil.isBlank(city)) {
            ToastUtil.showToast(registerAty, "请输入所在城市");
            return;
        }

        if (registerAty.verifyOnSubmit) {
            registerAty.registerClicked = true;//表示用户点击了注册按钮
            new VerifyCodeTask(registerAty).execute(new String[] {registerAty.phoneEdit.getText().toString(), registerAty.verifyCodeEdit.getText().toString()});
            return;
        } else {
            String passwordMd5 = Md5Util.md5(password);
            // A null or empty hash stops registration before any progress dialog is shown.
            if (passwordMd5==null || passwordMd5.isEmpty()) {
                ToastUtil.showToast(registerAty, "failed to　md5　，retry a little later　 please");
                return;
            }
            registerAty.progressDialog = ProgressDialog.show(registerAty, "注册中...", "请等待...", true, false);
            new RegisterTask(registerAty).execute(new String[] {registerAty.phoneEdit.getText().toString(), passwordMd5, nickname, city});
        }
    }
}
