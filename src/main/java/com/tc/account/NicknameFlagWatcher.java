/*
 * Mirrors whether the watched text is non-blank into the register activity's nicknameEntered flag.
 * When all four entry flags are true, it enables the register button with the blue selector
 * background.
 */
package com.tc.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.tc.jf.util.TextUtil;

class NicknameFlagWatcher implements TextWatcher {
    final G_RegisterAty registerAty;

    NicknameFlagWatcher(G_RegisterAty registerAty) {
        this.registerAty = registerAty;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtil.isBlank(s.toString())) {
            // Blank text clears the flag again after it was set, so the flag always reflects the
            // current text.
            registerAty.nicknameEntered = false;
        } else {
            registerAty.nicknameEntered = true;
        }
        // All four flags must hold at once, and the other watchers run this same check. Whichever
        // field completes the set enables the button.
        if (registerAty.cityChosen && registerAty.codeEntered && registerAty.nicknameEntered && registerAty.passwordEntered) {
            registerAty.registerButton.setEnabled(true);
            registerAty.registerButton.setBackgroundDrawable(registerAty.getResources().getDrawable(R.drawable.blue_btn_selector));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void afterTextChanged(Editable s) { }
};
