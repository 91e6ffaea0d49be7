/*
 * Shows the add-friend page as tabs over a ViewPager whose pages come from AddFriendPagerAdapter,
 * with a back button that closes the page. Among the UserListener callbacks only onAddFriend has a
 * body: code 0 shows a success toast and finishes the page, and any other code shows a failure
 * toast.
 */
package com.tc.jf.f3_quanzi;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.taldelor.api.TaldelorUser;
import com.taldelor.api.listener.UserListener;
import com.tc.account.R;
import com.tc.jf.f2_tansuo.LongToast;

import java.util.List;

/**
 * 添加新朋友页面
 */
public class AddFriendActivity2 extends android.support.v7.app.AppCompatActivity implements
        View.OnClickListener, UserListener {
    // 控件
    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView backButton;
    // Adapters
    AddFriendPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ay_add_friend);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        backButton = (ImageView) findViewById(R.id.add_friend_back);

        backButton.setOnClickListener(this);

        // The pager is set up only when the layout has one.
        if (viewPager != null) {
            setupPager(viewPager);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_friend_back:
                // 返回
                this.finish();
                break;
        }
    }

    private void setupPager(ViewPager viewPager) {
        // The activity is passed as both the first and the last argument, together with the
        // support fragment manager that holds the pages.
        pagerAdapter = new AddFriendPagerAdapter(this, getSupportFragmentManager(), this);

        viewPager.setAdapter(pagerAdapter);

        // setup tab
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Profile, friend list, user info, remove, block and search answers cause no change on this
     * page.
     */
    @Override
    public void onGetProfile(int code, TaldelorUser user) {

    }

    @Override
    public void onGetFriendList(int code, List<TaldelorUser> users) {

    }

    @Override
    public void onRequestUserInfo(int code, TaldelorUser user) {

    }

    @Override
    public void onModifyUserInfo(int code, TaldelorUser user) {

    }

    @Override
    public void onAddFriend(int code, TaldelorUser user) {
        if (code == 0) {
            LongToast.show(this, "添加好友成功");
            AddFriendActivity2.this.finish();
        } else {
            LongToast.show(this, "添加好友失败");
        }
    }

    @Override
    public void onRemoveFriend(int code, TaldelorUser user) {

    }

    @Override
    public void onAddBlocked(int code, TaldelorUser user) {

    }

    @Override
    public void onRemoveBlocked(int code, TaldelorUser user) {

    }

    @Override
    public void onGetBlockedList(int code, List<TaldelorUser> users) {

    }

    @Override
    public void onSearchUserList(int code, List<TaldelorUser> users, int count) {
    }
}
