/*
 * Handles the login result posted to the welcome screen as message kind 1, which carries a login
 * response. Error code 0 opens the main screen, starts the messaging service with the saved phone
 * as the account name, closes the welcome screen and stops its snow animations. Code -101 opens a
 * dialog that offers a return to the login buttons or an offline login. Any other code shows a
 * login-expired toast and the login buttons.
 */
package com.tc.account;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tc.jf.f3_quanzi.TaldelorService;
import com.tc.jf.json.OutPara1006;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.ToastUtil;

class LoginResultHandler extends Handler {
    final G_WelcomeAty welcomeAty;

    LoginResultHandler(G_WelcomeAty welcomeAty) {
        super();
        this.welcomeAty = welcomeAty;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only kind 1 is handled; any other kind is ignored.
        switch(msg.what) {
            case 1:
                OutPara1006 obj = (OutPara1006) msg.obj;
                if (obj.head.errorCode == 0) {
                    Intent intent = new Intent();
                    intent.setClass(welcomeAty, G_MainAty.class);
                    // The account name comes from the phone number stored in preferences, not from
                    // the response body.
                    String accountName =
                            PrefUtil.getString(welcomeAty, "phone");

                    Intent taldelorIntent =
                            new Intent(welcomeAty, TaldelorService.class);
                    taldelorIntent.setAction("gotyeim.login");
                    taldelorIntent.putExtra("name", accountName);

                    welcomeAty.startActivity(intent);
                    welcomeAty.startService(taldelorIntent);
                    welcomeAty.finish();

                    welcomeAty.snowBig.clearAnimation();
                    welcomeAty.snowSmall.clearAnimation();
                    welcomeAty.snowMedium.clearAnimation();
                } else if (-101 == obj.head.errorCode) {

                    ProgressDialog dialog = new ProgressDialog(welcomeAty);
                    dialog.setMessage(obj.head.errorMsg);
                    dialog.setTitle("提示：");
                    // The dialog cannot be cancelled, so the user must pick one of its two buttons
                    // to leave it.
                    dialog.setCancelable(false);

                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE,"取消", new RetryLoginListener(this));
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, "离线登录", new OfflineLoginListener(this));
                    dialog.show();
                } else {
                    ToastUtil.showToast(welcomeAty, "登陆过期，请重新登陆。");
                    welcomeAty.showLoginButtons();
                }
                break;
            default:
                break;
        }
    }
};
