/*
 * Lets the user find friends by phone number, with a search tab and a recommendation tab. onCreate
 * registers the activity with api, then initViews wires up the tabs, lists and search button. A
 * click on the search button checks the number and asks api for matching users. The answer arrives
 * in onSearchUserList, which fills the search list or shows the empty hint. onAddFriend closes the
 * page when an add succeeds.
 */
package com.tc.jf.f3_quanzi;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.taldelor.api.TaldelorGender;
import com.taldelor.api.TaldelorUser;
import com.tc.account.R;
import com.tc.jf.f2_tansuo.LongToast;
import com.tc.jf.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加新朋友页面
 *
 */
public class AddFriendActivity extends TaldelorListenerActivity {
    private EditText searchInput;           // 搜索输入框
    private LinearLayout searchLayout;      // 搜索按钮
    private ListView searchList;            // 搜索结果列表
    private ListView recommendList;         // 好友推荐列表

    private TextView emptyText;             // 空提示

    private FriendSearchAdapter searchAdapter;      // 搜索结果listView的适配器
    FriendSearchAdapter recommendAdapter;           // 好友推荐列表的listView的适配器

    private List<TaldelorUser> searchResults = new ArrayList<>();  // 搜索得到的结果
    List<TaldelorUser> recommendUsers = new ArrayList<>();         // 好友推荐的用户
    List<TaldelorUser> friends = new ArrayList<>();

    Handler handler = new AddFriendHandler(this);

    @Override
    public void onSearchUserList(final int code, final List<TaldelorUser> users,
                                 final int lastPageIndex) {
        // Null and empty answers are treated alike, and only the user list decides what is shown.
        // A non-empty list gets a fresh adapter rather than being added to the existing one.
        if (users == null || users.size() == 0) {
            // 空页面效果
            emptyText.setVisibility(View.VISIBLE);
        } else {
            searchAdapter = new FriendSearchAdapter(this, users);
            searchList.setAdapter(searchAdapter);
        }
    }

    public void initViews() {
        final TabHost tabs = (TabHost) findViewById(R.id.tabhost);
        tabs.setup();
        tabs.addTab(tabs.newTabSpec("tab1").setIndicator("搜索好友", null).setContent(R.id.tab1));
        tabs.addTab(tabs.newTabSpec("tab2").setIndicator("好友推荐", null).setContent(R.id.tab2));
        // Must run after the tabs are added, since it colors each child of the tab widget.
        styleTabs(tabs);            // TabHosts样式
        searchInput = (EditText) findViewById(R.id.contact_search_input);
        searchLayout = (LinearLayout) findViewById(R.id.search);
        searchList = (ListView) findViewById(R.id.search_list);
        recommendList = (ListView) findViewById(R.id.friend_recommendation);
        emptyText = (TextView) this.findViewById(R.id.no_friend);
        // 建立搜索结果列表的ListView
        searchAdapter = new FriendSearchAdapter(this, searchResults);
        searchList.setAdapter(searchAdapter);
        // 建立好友推荐列表的ListView
        recommendAdapter = new FriendSearchAdapter(this, recommendUsers);
        recommendList.setAdapter(recommendAdapter);
        // 设置点击事件
        searchLayout.setOnClickListener(this);
        tabs.setOnTabChangedListener(new AddFriendTabListener(this));
    }

    public void styleTabs(final TabHost tabs) {
        // Every tab gets the unselected color first, and then the current tab is recolored, so
        // exactly one tab shows the selected color.
        for (int i = 0; i < tabs.getTabWidget().getChildCount(); i++) {
            tabs.getTabWidget().getChildAt(i)
                    .setBackgroundColor(Color.parseColor("#66C5FF")); // unselected
        }
        tabs.getTabWidget().getChildAt(tabs.getCurrentTab())
                .setBackgroundColor(Color.parseColor("#00B2B2")); // selected
    }

    @Override
    public void onAddFriend(int code, final TaldelorUser user) {
        // Code 0 counts as success and closes the page; any other code leaves it open with a
        // failure toast.
        if (code == 0) {
            LongToast.show(this, "添加好友成功");
            AddFriendActivity.this.finish();
        } else {
            LongToast.show(this, "添加好友失败");
        }
    }

    // 处理点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search:
                // 搜索结果清空
                searchList.setAdapter(new FriendSearchAdapter(this, null));
                emptyText.setVisibility(View.GONE);
                String keyword = searchInput.getText().toString();
                // 通过搜索关键字与自定义标识在服务器搜索用户
                if (TextUtil.matchesPattern(keyword, "^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[0-9])|(17[0-9]))\\d{8}$")) {
                    // The first argument is 0 and the last is the ordinal of TaldelorGender.Femal;
                    // the listener's answer comes through onSearchUserList.
                    api.requestSearchUserList(0, keyword, "",
                            TaldelorGender.Femal.ordinal());
                } else {
                    LongToast.show(this, "请输入正确的手机号码！");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.f3_add_friend_layout);
        // Registering before initViews puts the listener in place before any search can be started
        // from the views.
        api.addListener(this);
        initViews();
    }

}
