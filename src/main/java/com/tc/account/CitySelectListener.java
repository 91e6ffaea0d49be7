/*
 * Opens the city picker screen from the registration activity and waits for its result, which the
 * activity's result callback receives under request code 1.
 */
package com.tc.account;

import android.content.Intent;
import android.view.View;

import com.tc.jf.register.cityselector.ShowCityActivity;

class CitySelectListener implements View.OnClickListener {
    final G_RegisterAty registerAty;

    CitySelectListener(G_RegisterAty registerAty) {
        this.registerAty = registerAty;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(registerAty, ShowCityActivity.class);
        registerAty.startActivityForResult(intent, 1);
    }
};
