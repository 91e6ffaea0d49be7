/*
 * Counts every touch event on the view, including each move and lift; returning false leaves the
 * event to the view's other handling.
 */
package com.tc.account;

import android.view.MotionEvent;
import android.view.View;

class TapCounterListener implements View.OnTouchListener {
    final G_WelcomeAty welcomeAty;

    TapCounterListener(G_WelcomeAty welcomeAty) {
        this.welcomeAty = welcomeAty;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        welcomeAty.touchCount++;
        return false;
    }
};
