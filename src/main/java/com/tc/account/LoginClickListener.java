/*
 * Validates the login form, shows a blocking progress dialog and starts LoginTask with the phone
 * and the MD5 of the password. LoginTask later dismisses the dialog through the activity's
 * progressDialog field.
 */
package com.tc.account;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;

import com.tc.jf.util.Md5Util;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.TextUtil;
import com.tc.jf.util.ToastUtil;

class LoginClickListener implements View.OnClickListener {
    final G_LoginAty loginAty;

    LoginClickListener(G_LoginAty loginAty) {
        this.loginAty = loginAty;
    }

    @Override
    public void onClick(View v) {
        //check that phone and password are not both empty
        if (TextUtil.isBlank(loginAty.passwordEt.getText().toString()) &&
                TextUtil.isBlank(loginAty.phoneEt.getText().toString())) {
            ToastUtil.showToast(loginAty, "请输入手机号和密码");
        } else if (!TextUtil.matchesPattern(loginAty.phoneEt.getText().toString(),
                "^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[0-9])|(17[0-9]))\\d{8}$")) {
            // Reached when the phone fails an 11-digit pattern that accepts prefixes 13, 14, 17
            // and 18 with any third digit, or 15 with any third digit but 4. For example,
            // 13812345678 passes and 15412345678 does not.
            ToastUtil.showToast(loginAty, "请输入正确的手机号码！");
        } else {//login with phone and password
            // display a dialog to prevent more operating and display the process.
            loginAty.progressDialog = new ProgressDialog(loginAty);
            loginAty.progressDialog.setTitle("提示：");
            loginAty.progressDialog.setMessage("登录中...");
            loginAty.progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",new CancelLoginListener(this));
            // Not cancelable, so back presses and outside taps cannot dismiss the dialog; only its
            // cancel button or LoginTask can.
            loginAty.progressDialog.setCancelable(false);
            loginAty.progressDialog.show();

            // Both preference values are written on every validated attempt, before the task
            // starts and whatever its outcome.
            PrefUtil.putInt(loginAty, "destory_time", 60000);
            PrefUtil.putBoolean(loginAty, "destory_message", true);
            String md5Password = Md5Util.md5(loginAty.passwordEt.getText().toString());
            // The task runs only with a non-empty hash, so the raw password is never sent.
            if (md5Password!=null&&!md5Password.isEmpty()){
                LoginTask loginTask=new LoginTask(loginAty);
                loginTask.execute(loginAty.phoneEt.getText().toString(),md5Password);
            }else{
                ToastUtil.showToast(loginAty,"密码md5失败请稍后重试");
            }
        }
    }
}
