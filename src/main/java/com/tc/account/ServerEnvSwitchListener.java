/*
 * Switches the global base URL between two server environments as the switch is toggled, and
 * confirms the choice with a toast. Each request task shown reads this URL when it builds its
 * address.
 */
package com.tc.account;

import android.widget.CompoundButton;

import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.ToastUtil;

class ServerEnvSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final G_WelcomeAty welcomeAty;

    ServerEnvSwitchListener(G_WelcomeAty welcomeAty) {
        this.welcomeAty = welcomeAty;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Takes effect only for requests started after the toggle, because each task reads the
            // URL when it runs.
            HttpUtil.baseUrl = "http://www.server.example:2001/yk/Interface";
            ToastUtil.showToast(welcomeAty, "阿里云环境");
        } else {
            HttpUtil.baseUrl = "http://192.168.1.16:2001/yk/Interface";
            ToastUtil.showToast(welcomeAty, "示例公司环境");
        }
    }
};
