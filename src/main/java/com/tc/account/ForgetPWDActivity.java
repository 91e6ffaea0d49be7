/*
 * Password reset screen: the user enters a phone number, asks for a verification code, then
 * submits the phone, code and new password. The send button checks the number before running
 * SendResetCodeTask, and the confirm button checks that all three fields are filled before running
 * VerifyCredentialsTask. An SMSReceiver reports incoming codes to CodeSentCallback. It is
 * registered from onCreate and unregistered in onDestroy, so these two steps must stay paired.
 */
package com.tc.account;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tc.jf.util.TextUtil;
import com.tc.jf.util.ToastUtil;

public class ForgetPWDActivity extends Activity implements View.OnClickListener {
    private Button ensurePwdButton;

    EditText phoneEt;
    EditText verifyCodeEt;
    EditText passwordEt;
    Button sendVerifyCodeButton;
    boolean codeSent = false;
    /**
     * Static, so one value is shared by every instance of this screen rather than held per screen.
     */
    static int countdownSeconds = 60;

    Handler handler = new ResetCountdownHandler(this);

    private void initViews() {
        phoneEt = (EditText) findViewById(R.id.phone_et);
        verifyCodeEt = (EditText) findViewById(R.id.verify_code_et);
        passwordEt = (EditText) findViewById(R.id.password_et);
        ensurePwdButton = (Button) findViewById(R.id.ensure_pwd);
        sendVerifyCodeButton = (Button) findViewById(R.id.send_verify_code_btn);

        ensurePwdButton.setOnClickListener(this);
        sendVerifyCodeButton.setOnClickListener(this);

        smsReceiver = new SMSReceiver();
        smsReceiver.setCallback(new CodeSentCallback(this));
        registerReceiver(smsReceiver, new IntentFilter(SMSReceiver.SMS_RECEIVED));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send_verify_code_btn:
                String phone = phoneEt.getText().toString();
                // The empty case is tested apart from the regex so the user gets its own message.
                // Whitespace is not trimmed, so a blank-looking number falls through to the
                // pattern, which rejects it.
                if ("".equals(phone)) {
                    ToastUtil.showToast(this, "发送手机号码不能为空！");
                    break;
                }
                // Accepts exactly 11 digits that start with 13, 14, 15, 17 or 18. After 15 the
                // third digit may be any digit but 4, for example 13812345678 passes and
                // 15412345678 fails.
                if (!TextUtil.matchesPattern(phone, "^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[0-9])|(17[0-9]))\\d{8}$")) {
                    ToastUtil.showToast(this, "请输入正确的手机号码！");
                    break;
                }
                new SendResetCodeTask(this).execute(phoneEt.getText().toString());
                codeSent = true;
                break;
            case R.id.ensure_pwd:
                // Uses return where the other branch uses break; inside this switch both simply
                // end the click handling.
                if (TextUtil.isBlank(phoneEt.getText().toString()) || TextUtil.isBlank(passwordEt.getText().toString()) || TextUtil.isBlank(verifyCodeEt.getText().toString())) {
                    ToastUtil.showToast(this, "请先完善信息");
                    return;
                }

                // Phone and code go to the task as its two parameters, in that order.
                new VerifyCredentialsTask(this).execute(phoneEt.getText().toString(), verifyCodeEt.getText().toString());
                break;
        }
    }

    private SMSReceiver smsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_forget_pwd);
        initViews();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

}
