package com.tc.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

/**
 * 注册: the code sent by SMS (1003), checked (1004), then the account created (1002).
 */
public class G_RegisterAty extends Activity {
    EditText phoneEdit;
    EditText verifyCodeEdit;
    EditText passwordEdit;
    EditText nicknameEdit;
    EditText cityEdit;
    Button sendCodeButton;
    Button registerButton;
    ProgressDialog progressDialog;
    /** Counts the countdown down on the send-code button. */
    Handler handler = new CountdownHandler(this);
    static int countdownTotal = 60;
    /** A code was sent and its countdown runs. */
    boolean codeSent;
    boolean codeValid;
    /** While true, a submit checks the code (1004) before it registers. */
    boolean verifyOnSubmit = true;
    /** The user pressed register. */
    boolean registerClicked;
    boolean cityChosen;
    boolean codeEntered;
    boolean nicknameEntered;
    boolean passwordEntered;
    /** Taps on the show-password button. */
    int passwordTaps;
    private SMSReceiver smsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_g_register);
        phoneEdit = (EditText) findViewById(R.id.phone_et);
        verifyCodeEdit = (EditText) findViewById(R.id.verify_code_et);
        passwordEdit = (EditText) findViewById(R.id.password_et);
        nicknameEdit = (EditText) findViewById(R.id.nickname_et);
        cityEdit = (EditText) findViewById(R.id.city_et);
        sendCodeButton = (Button) findViewById(R.id.send_verify_code_btn);
        registerButton = (Button) findViewById(R.id.register_btn);
        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
        registerButton.setOnClickListener(new RegisterSubmitListener(this));
        cityEdit.setOnClickListener(new CitySelectListener(this));
        verifyCodeEdit.setOnFocusChangeListener(new CodeFocusChangeListener(this));
        findViewById(R.id.show_password_btn).setOnClickListener(new PasswordVisibilityListener(this));
        verifyCodeEdit.addTextChangedListener(new CodeFlagWatcher(this));
        nicknameEdit.addTextChangedListener(new NicknameFlagWatcher(this));
        passwordEdit.addTextChangedListener(new PasswordFlagWatcher(this));
        smsReceiver = new SMSReceiver();
        smsReceiver.setCallback(new VerifyCodeCallback(this));
        registerReceiver(smsReceiver, new IntentFilter(SMSReceiver.SMS_RECEIVED));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            cityChosen = true;
            cityEdit.setText(data.getStringExtra("city"));
            if (codeEntered && nicknameEntered && passwordEntered) {
                registerButton.setEnabled(true);
                registerButton.setBackgroundResource(R.drawable.blue_btn_selector);
            }
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }
}
