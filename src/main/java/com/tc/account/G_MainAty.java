package com.tc.account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.tc.jf.fragment.BubbleFragment;
import com.tc.jf.fragment.FragmentIndicator;
import com.tc.jf.fragment.FriendFragment;
import com.tc.jf.fragment.ScanFragment;
import com.tc.jf.fragment.UserCenterFragment;
import com.tc.jf.util.ImageLoaderHelper;

/**
 * 主界面: four tabs (videos, bubbles, circle, me) over the bottom indicator.
 */
public class G_MainAty extends FragmentActivity {
    /** The tabs' fragments, made when a tab is first shown. */
    static Fragment[] fragments;
    int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_g_main);
        // Every tab's lists load their pictures through the image loader.
        ImageLoaderHelper.initImageLoader(this);
        fragments = new Fragment[4];
        fragments[0] = createFragment(0);
        MainTabListener tabListener = new MainTabListener(this);
        FragmentIndicator indicator = (FragmentIndicator) findViewById(R.id.indicator);
        indicator.setOnIndicateListener(tabListener);
        // Opened from a chat notification: the circle tab.
        if (getIntent().getIntExtra("notify", 0) == 1) {
            tabListener.onItemClick(indicator, 2);
            FragmentIndicator.setIndicator(2);
        }
    }

    /** Makes the tab's fragment and adds it to the container, hidden. */
    Fragment createFragment(int index) {
        Fragment fragment;
        switch (index) {
        case 1:
            fragment = BubbleFragment.newInstance(index);
            break;
        case 2:
            fragment = FriendFragment.newInstance(index);
            break;
        case 3:
            fragment = UserCenterFragment.newInstance(index);
            break;
        default:
            fragment = new ScanFragment();
            break;
        }
        android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().add(R.id.content, fragment);
        if (index != currentIndex) {
            transaction.hide(fragment);
        }
        transaction.commitNow();
        return fragment;
    }

    /** Opens the QQ group with the key; false when QQ can't open it. */
    public boolean joinQqGroup(String key) {
        return G_HelpAty.joinQqGroup(this, key);
    }

    /** Back offers help, the QQ group, or leaving. */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setTitle("帮助").setMessage("需要帮助或反馈意见吗？")
                .setPositiveButton("帮助与反馈", new HelpClickListener(this))
                .setNeutralButton("加入QQ群", new GroupJoinListener(this))
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }
}
