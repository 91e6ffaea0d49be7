package com.tc.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.tc.jf.util.PrefUtil;

/**
 * 启动界面: checks a stored session (1006) and the app version (1005), else offers login, register
 * and a visitor's entry.
 */
public class G_WelcomeAty extends Activity {
    /** Takes the session check's result (what 1). */
    Handler handler = new LoginResultHandler(this);
    ImageView snowBig;
    ImageView snowSmall;
    ImageView snowMedium;
    /** Quick taps on the logo; three show the server switch, a fourth hides it. */
    int logoTaps;
    int touchCount;
    CompoundButton localOrAliyunSwitch;
    private View loginButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_g_welcome);
        snowBig = (ImageView) findViewById(R.id.snow_big);
        snowSmall = (ImageView) findViewById(R.id.snow_small);
        snowMedium = (ImageView) findViewById(R.id.snow_medium);
        localOrAliyunSwitch = (CompoundButton) findViewById(R.id.server_switch);
        loginButtons = findViewById(R.id.login_buttons);
        View logo = findViewById(R.id.welcome_logo);
        logo.setOnClickListener(new LogoClickListener(this));
        logo.setOnTouchListener(new TapCounterListener(this));
        localOrAliyunSwitch.setOnCheckedChangeListener(new ServerEnvSwitchListener(this));
        findViewById(R.id.login_btn).setOnClickListener(new OpenLoginListener(this));
        findViewById(R.id.register_btn).setOnClickListener(new OpenRegisterListener(this));
        findViewById(R.id.visitor_btn).setOnClickListener(new VisitorClickListener(this));
        fall(snowBig, 6000);
        fall(snowMedium, 8000);
        fall(snowSmall, 10000);
        new VersionCheckTask(this).execute();
        // A visitor's session (name "sid") is not checked; a stored login session is.
        String sessionName = PrefUtil.getString(this, "sessionName");
        if (PrefUtil.hasString(this, "sessionName") && !"sid".equals(sessionName)) {
            new SessionCheckThread(this).start();
        } else {
            showLoginButtons();
        }
    }

    private void fall(View snow, long millis) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1);
        animation.setDuration(millis);
        animation.setRepeatCount(Animation.INFINITE);
        snow.startAnimation(animation);
    }

    void showLoginButtons() {
        loginButtons.setVisibility(View.VISIBLE);
    }

    /** Marks the visitor's session and opens the main screen. */
    void enterAsVisitor() {
        PrefUtil.putString(this, "sessionName", "sid");
        PrefUtil.putString(this, "sessionId", "visitor");
        startActivity(new Intent(this, G_MainAty.class));
        finish();
    }
}
