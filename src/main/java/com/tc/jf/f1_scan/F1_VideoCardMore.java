/*
 * Lists a card's videos with a three-row filter (type, grade, subject) shown in a drop-down popup.
 * On create it takes the card title from the intent. It then starts a CategoryTask if the saved
 * category time plus one day has passed; otherwise it rebuilds the filter from the JSON saved
 * under CategoryData. showCategoryViews builds the buttons, picks default selections and starts
 * the first VideoListTask. selectedTabs holds the chosen button for each row, and each later page
 * or refresh reads the tids from those buttons' tags. onDestroy stores the grade and subject
 * choices.
 */
package com.tc.jf.f1_scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tc.account.R;
import com.tc.jf.UI.ElasticListView;
import com.tc.jf.json.OutPara1108sub;
import com.tc.jf.json.OutPara1610;
import com.tc.jf.util.App;
import com.tc.jf.util.PrefUtil;

@ContentView(R.layout.aty_f1_card_more)
public class F1_VideoCardMore extends Activity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    private String cardTitle;       //卡片标题
    /*UI*/
    @ViewInject(R.id.cardMore_title)
    TextView titleView;             //卡片标题
    @ViewInject(R.id.cardMore_list)
    ElasticListView cardList;       //视频列表
    @ViewInject(R.id.cardMore_first_loading)
    ImageView firstLoadingIcon;     //第一次加载动画
    @ViewInject(R.id.cardMore_first_refresh)
    TextView firstRefreshButton;    //第一次加载失败

    private View footerView;        //底部加载更多Item的View
    TextView loadTipText;
    View loadingView;               //加载更多图标，用于加载状态切换
    /*数据List相关变量*/
    VideoCardAdapter adapter;
    /**
     * The paging rule matches the search screen: a page shorter than pageSize marks the end, and
     * currentPage is sent with each request.
     */
    int pageSize = 0;
    int currentPageSize = 0;
    int currentPage = 0;
    boolean loading = false;
    private int lastVisibleIndex;
    /**
     * 筛选Category的PopupWindow
     */
    private View categoryView;
    /**
     * Null until showCategoryViews runs, so the filter button does nothing before then.
     */
    private PopupWindow categoryPopup;  //PopupWindow
    /**
     * Index 0 is type, 1 is grade and 2 is subject. Each button's tag is int[]{row, tid}, and
     * tag[0] chooses the slot; a null slot means no button is selected in that row.
     */
    TextView[] selectedTabs = new TextView[3];   //当前选中的TextView，随着分类的改变而改变

    /**
     * 监听筛选按钮点击事件
     *
     * @param v
     */
    @OnClick({R.id.cardMore_cancel, R.id.cardMore_Category, R.id.cardMore_first_refresh})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cardMore_cancel:
                finish();
                break;
            case R.id.cardMore_Category:
                if (categoryPopup != null) {
                    // Opens below the filter button, offset 5 px down.
                    categoryPopup.showAsDropDown(v, 0, 5);
                }
                break;
            case R.id.cardMore_first_refresh:
                firstRefreshButton.setVisibility(View.GONE);
                // Shows the footer tip again; the request below uses the current selections and
                // currentPage.
                loadTipText.setVisibility(View.VISIBLE);

                // A slot without a button asks for any (-1), as the first request did for the type.
                int[] typeTid = selectedTabs[0] == null ? new int[]{0, -1} : ((int[]) selectedTabs[0].getTag());
                String typeTid_String = String.valueOf(typeTid[1]);

                int[] gradeTid = selectedTabs[1] == null ? new int[]{1, -1} : ((int[]) selectedTabs[1].getTag());
                String gradeTid_String = String.valueOf(gradeTid[1]);

                int[] subjectTid = selectedTabs[2] == null ? new int[]{2, -1} : ((int[]) selectedTabs[2].getTag());
                String subjectTid_String = String.valueOf(subjectTid[1]);

                new VideoListTask(this).execute(typeTid_String, gradeTid_String, subjectTid_String, String.valueOf(currentPage));

                break;
            default:
                // Category buttons arrive here because createCategoryButton makes this activity
                // their listener; only the colours and selectedTabs change, and no list request
                // starts.
                if (v instanceof TextView) {
                    TextView currentTab = (TextView) v;
                    int[] currentTabTag = (int[]) currentTab.getTag();
                    if (selectedTabs[currentTabTag[0]] != null) {//恢复上一个选中类目的颜色
                        selectedTabs[currentTabTag[0]].setTextColor(Color.parseColor("#000000"));
                    }

                    // Replaces only the slot for the clicked button's row, so a grade click never
                    // changes the chosen type.
                    selectedTabs[currentTabTag[0]] = currentTab;

                    currentTab.setTextColor(getResources().getColor(R.color.actionbar_bg));

                }
        }
    }


    /**
     * Builds one filter button labelled tabTitle with tag {row, tid}. A selected button is
     * coloured and written into selectedTabs[tag[0]], so if several buttons in one row are
     * selected, the last one built wins.
     */
    private TextView createCategoryButton(boolean selected, ViewGroup.LayoutParams params, int btnPadding, String tabTitle, int[] tag) {
        TextView button = new TextView(F1_VideoCardMore.this);
        button.setText(tabTitle);
        button.setTag(tag);
        button.setBackgroundResource(R.drawable.btn_category_bg);
        button.setLayoutParams(params);
        button.setPadding(btnPadding, btnPadding, btnPadding, btnPadding);
        button.setOnClickListener(F1_VideoCardMore.this);

        if (selected) {
            button.setTextColor(getResources().getColor(R.color.actionbar_bg));
            selectedTabs[tag[0]] = button;
        }

        return button;
    }

    private void loadCategory() {
        // The intent's cardTitle becomes the screen title, which later decides the preselected
        // type.
        cardTitle = getIntent().getStringExtra("cardTitle");
        titleView.setText(cardTitle);

        AnimationDrawable animationDrawable = (AnimationDrawable) firstLoadingIcon.getDrawable();
        animationDrawable.start();

        // The footer goes in before any adapter is set, as older ListView versions require.
        footerView = LayoutInflater.from(this).inflate(R.layout.f1_load_more_card, null);
        loadingView = footerView.findViewById(R.id.loading);
        loadTipText = (TextView) footerView.findViewById(R.id.load_tip);
        cardList.addFooterView(footerView);
        /**
         * 为数据List添加手势监听
         */
        cardList.setOnScrollListener(this);
        cardList.setOnItemClickListener(this);

        /**
         * 判断是否需要刷新分类（每天最多刷新一次）
         */
        long preUpdateTime = PrefUtil.getLong(this, "category_preUpdate_time") + 24 * 60 * 60 * 1000;
        LogUtils.i("CurrentTime:" + System.currentTimeMillis() + "|preTime:" + preUpdateTime + "|preTime<CurrentTime = " + (preUpdateTime < System.currentTimeMillis() ? "True" : "False"));

        if (preUpdateTime < System.currentTimeMillis()) {
            new CategoryTask(this).execute();
        } else {
            // This branch needs a CategoryData string that parses into OutPara1610;
            // showCategoryViews is then called directly, without starting any task.
            String categoryData = PrefUtil.getString(this, "CategoryData");
            OutPara1610 out1610 = JSON.parseObject(categoryData, OutPara1610.class);
            showCategoryViews(out1610);
        }
    }

    /**
     * 初始化分类视图
     *
     * @param out1610
     */
    final void showCategoryViews(OutPara1610 out1610) {
        LogUtils.i("initCategoryViews");
        categoryView = LayoutInflater.from(F1_VideoCardMore.this).inflate(R.layout.f1_card_more_category, null);

        LinearLayout category_type = (LinearLayout) categoryView.findViewById(R.id.category_type);
        LinearLayout category_class = (LinearLayout) categoryView.findViewById(R.id.category_class);
        LinearLayout category_subject = (LinearLayout) categoryView.findViewById(R.id.category_subject);

        LinearLayout.LayoutParams btn_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 16 dp converted to pixels: density 2.0 gives 32 px, and the int cast drops any fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);

        // Stays "-1" (any type) unless a type name equals the title.
        String default_typeTid = "-1";
        int typeTidLength = out1610.body.typeTid.length;
        // Each category array is a flat list of pairs, with the name at an even index and its tid
        // right after it. For example, {"A","3","B","7"} makes button A (tid 3) and button B (tid
        // 7). An odd length overruns the array at i + 1, and a tid that is not a number makes
        // parseInt throw.
        for (int i = 0; i < typeTidLength; i = i + 2) {
            boolean selected = false;
            // A type whose name equals the shown title is selected, and its tid becomes the
            // default type.
            if (titleView.getText().equals(out1610.body.typeTid[i])) {
                selected = true;
                default_typeTid = out1610.body.typeTid[i + 1];
            }
            TextView button = createCategoryButton(selected, btn_params, padding, out1610.body.typeTid[i], new int[]{0, Integer.parseInt(out1610.body.typeTid[i + 1])});
            category_type.addView(button);
        }

        String default_gradeTid = PrefUtil.getString(this, "defCategory1");
        // A saved "-1" is replaced by gradeTid[1], the tid of the first grade; a saved tid that
        // matches no button leaves the grade row unselected.
        if (default_gradeTid.equals("-1")) {
            default_gradeTid = out1610.body.gradeTid[1];
        }
        int gradeTidLength = out1610.body.gradeTid.length;
        for (int i = 0; i < gradeTidLength; i = i + 2) {
            boolean selected = false;
            if (default_gradeTid.equals(out1610.body.gradeTid[i + 1])) {
                selected = true;
            }
            TextView button = createCategoryButton(selected, btn_params, padding, out1610.body.gradeTid[i], new int[]{1, Integer.parseInt(out1610.body.gradeTid[i + 1])});
            category_class.addView(button);
        }

        String default_subjectTid = PrefUtil.getString(this, "defCategory2");
        // Same fallback as for grade, using the first subject's tid.
        if (default_subjectTid.equals("-1")) {
            default_subjectTid = out1610.body.subjectTid[1];
        }
        int subjectTidLength = out1610.body.subjectTid.length;
        for (int i = 0; i < subjectTidLength; i = i + 2) {
            boolean selected = false;
            if (default_subjectTid.equals(out1610.body.subjectTid[i + 1])) {
                selected = true;
            }
            TextView button = createCategoryButton(selected, btn_params, padding, out1610.body.subjectTid[i], new int[]{2, Integer.parseInt(out1610.body.subjectTid[i + 1])});
            category_subject.addView(button);
        }

        categoryPopup = new PopupWindow(categoryView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Older Android versions need a background drawable before outside touches can dismiss the
        // popup; with outside touch and focus enabled, a tap outside or the back key closes it.
        categoryPopup.setBackgroundDrawable(new BitmapDrawable());
        categoryPopup.setFocusable(true);
        categoryPopup.setTouchable(true);
        categoryPopup.setOutsideTouchable(true);
        categoryPopup.setOnDismissListener(new MoreDismissListener(this));

        // The first page request uses the three defaults chosen above, not selectedTabs, so
        // default_typeTid may be "-1".
        new VideoListTask(this).execute(default_typeTid, default_gradeTid, default_subjectTid, String.valueOf(currentPage));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are injected before loadCategory, which reads titleView, the loading icon and the
        // list.
        ViewUtils.inject(this);
        App.getInstance().addActivity(this);

        loadCategory();
    }

    @Override
    protected void onDestroy() {
        // Saves the chosen grade and subject tids so the next open preselects them. A slot without
        // a button (the categories did not load, or no button matched) saves nothing.
        if (selectedTabs[1] != null) {
            PrefUtil.putString(this, "defCategory1", String.valueOf(((int[]) selectedTabs[1].getTag())[1]));
        }
        if (selectedTabs[2] != null) {
            PrefUtil.putString(this, "defCategory2", String.valueOf(((int[]) selectedTabs[2].getTag())[1]));
        }
        App.getInstance().removeActivity(this);

        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // As on the search screen, position adapter.getCount() is the footer row, which opens
        // nothing.
        if (adapter.getCount() != position) {
            OutPara1108sub outPara1108sub = (OutPara1108sub) adapter.getItem(position);
            Intent intent = new Intent();
            intent.setClass(F1_VideoCardMore.this, F1_VideoPlayAty.class);
            // An empty url array becomes {""}, so F1_VideoPlayAty always receives at least one url
            // entry.
            if (outPara1108sub.videoUrl.length > 0) {
                intent.putExtra("url", outPara1108sub.videoUrl);
            } else {
                intent.putExtra("url", new String[]{""});
            }
            intent.putExtra("title", outPara1108sub.videoName);
            intent.putExtra("imageUrl", outPara1108sub.imageUrl);
            intent.putExtra("nid", outPara1108sub.nid);
            startActivity(intent);

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, a first visible row of 3 with 7 rows visible gives 9.
        lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        LogUtils.i("scrollState=" + scrollState);
        LogUtils.i("page-->" + currentPage);
        // Loads more only when the footer is the last visible row, scrolling has stopped and no
        // request is running.
        if ((lastVisibleIndex == adapter.getCount()) && (scrollState == SCROLL_STATE_IDLE) && (!loading)) {
            LogUtils.i("拉到最底部");
            LogUtils.i("current_page_size：" + currentPageSize + "|page_size:" + pageSize);

            // A previous page shorter than pageSize means the end of the list, so the all-loaded
            // tip is shown instead of a request.
            if (currentPageSize < pageSize) {
                loadingView.setVisibility(View.GONE);
                loadTipText.setText("已全部加载");
            } else {
                loading = true;

                // The next page uses the three current selections and currentPage; a slot without a
                // button asks for any (-1).
                int[] typeTid = selectedTabs[0] == null ? new int[]{0, -1} : ((int[]) selectedTabs[0].getTag());
                String typeTid_String = String.valueOf(typeTid[1]);

                int[] gradeTid = selectedTabs[1] == null ? new int[]{1, -1} : ((int[]) selectedTabs[1].getTag());
                String gradeTid_String = String.valueOf(gradeTid[1]);

                int[] subjectTid = selectedTabs[2] == null ? new int[]{2, -1} : ((int[]) selectedTabs[2].getTag());
                String subjectTid_String = String.valueOf(subjectTid[1]);

                new VideoListTask(this).execute(typeTid_String, gradeTid_String, subjectTid_String, String.valueOf(currentPage));

                // The footer switches to its loading state while the request runs.
                loadingView.setVisibility(View.VISIBLE);
                loadTipText.setText("加载中...");
                footerView.setVisibility(View.VISIBLE);
            }
        } else if (!loading) {
            loadingView.setVisibility(View.GONE);
            loadTipText.setText("松开加载更多...");
        }
    }

}
