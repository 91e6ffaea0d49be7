/*
 * Login screen that registers itself as a listener on the shared api and logs out any existing
 * session when created. It wires the login, show-password and forgot-password controls to separate
 * listener classes. onLogin uses the result code and whether the progress dialog is showing to
 * choose among reporting failure, opening the main screen and logging out.
 */
package com.tc.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taldelor.api.TaldelorUser;
import com.tc.jf.f3_quanzi.TaldelorListenerActivity;
import com.tc.jf.util.ToastUtil;

public class G_LoginAty extends TaldelorListenerActivity {

    Button loginButton;
    EditText phoneEt;
    EditText passwordEt;
    Button showPasswordButton;
    TextView forgetPwdText;
    ProgressDialog progressDialog;

    /** Taps on the show-password button. */
    int passwordTaps;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving through back always opens the welcome screen in place of this one.
        startActivity(new Intent(this, G_WelcomeAty.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_g_login);
        api.addListener(this);
        // Logging out on creation starts the screen from a signed-out state before any login
        // attempt.
        api.logout();
        phoneEt = (EditText) findViewById(R.id.phone_et);
        passwordEt = (EditText) findViewById(R.id.password_et);
        loginButton = (Button) findViewById(R.id.login_btn);
        forgetPwdText = (TextView) findViewById(R.id.forget_pwd);
        loginButton.setOnClickListener(new LoginClickListener(this));
        showPasswordButton = (Button) findViewById(R.id.show_password_btn);
        showPasswordButton.setOnClickListener(new LoginPasswordVisibilityListener(this));
        forgetPwdText.setOnClickListener(new ForgetPasswordListener(this));
    }

    @Override
    public void onLogin(int code, TaldelorUser user) {
        // A showing dialog marks a login in progress on this screen; any nonzero code counts as
        // failure.
        if (progressDialog.isShowing() && code != 0) {
            // The chat login failed: the user stays here and may try again.
            progressDialog.dismiss();
            ToastUtil.showToast(this, "登录失败，请重试");
        } else if (progressDialog.isShowing()) {
            progressDialog.dismiss();
            Intent i = new Intent();
            i.setClass(G_LoginAty.this, G_MainAty.class);
            startActivity(i);
            // Finishing removes this screen, so back from the main screen does not return to
            // login.
            finish();
        } else {
            // A login result that arrives with no dialog showing is not acted on as a login; the
            // session is ended instead.
            api.logout();
        }
    }
}
