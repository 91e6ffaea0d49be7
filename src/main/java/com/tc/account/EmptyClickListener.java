/*
 * Click listener whose handler does nothing, so a view it is set on takes taps without any effect.
 */
package com.tc.account;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final G_RegisterAty registerAty;

    EmptyClickListener(G_RegisterAty registerAty) {
        this.registerAty = registerAty;
    }

    @Override
    public void onClick(View v) {   }
};
