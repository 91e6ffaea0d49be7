/*
 * Runs a video search screen. A search click resets the result list and starts a SearchTask for
 * the entered text and page "0". When scrolling stops with the footer row visible at the end of
 * the list, the next page is requested. Tapping a result opens F1_VideoPlayAty with the result's
 * urls, name, cover and nid. Paging state lives in package-private fields that
 * onScrollStateChanged reads to choose between requesting more and showing the all-loaded tip.
 */
package com.tc.jf.f1_scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.tc.account.R;
import com.tc.jf.UI.ElasticListView;
import com.tc.jf.json.OutPara1108sub;
import com.tc.jf.util.App;
import com.tc.jf.util.TextUtil;

@ContentView(R.layout.aty_f1_search)
public class F1_SearchActivity extends Activity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * UI
     */
    @ViewInject(R.id.f1_search_result_list)
    ElasticListView resultList;         //搜索结果List
    @ViewInject(R.id.f1_refresh)
    TextView refreshButton;     //加载失败的刷新按钮
    @ViewInject(R.id.f1_loading)
    ImageView loadingIcon;      //显示正在加载的按钮
    @ViewInject(R.id.f1_search_rootView)
    private View rootView;
    @ViewInject(R.id.f1_search_content)
    private EditText searchEditText;    //搜索框
    /**
     * 结果List SubView
     */
    private View footerView;            //底部的加载ItemView
    /**
     * Together, loadingView and loadTipText are the footer's two states: a spinner while a page
     * loads, and a text tip that changes between the pull hint, the loading text and the
     * all-loaded text.
     */
    View loadingView;                   //加载更多按钮（载入中）
    TextView loadTipText;               //加载更多按钮

    /**
     * 数据ListView相关变量
     */
    @ViewInject(R.id.f1_search_result_list)
    ListView resultListView;
    /**
     * Last visible list position, updated by onScroll. resultListView above is injected from the
     * same id as resultList, so both name the one list.
     */
    private int lastVisibleIndex;       //最大可见项
    /**
     * Both pageSize and currentPageSize start at 0, so the first bottom check (0 < 0 is false)
     * requests a page instead of showing the all-loaded tip.
     */
    int pageSize = 0;
    int currentPageSize = 0;
    int currentPage = 0;                //当前页
    /**
     * Set to true when a page request starts; while it is true, scrolling neither starts another
     * request nor resets the footer text.
     */
    boolean loading = false;            //是否正在加载数据
    VideoCardAdapter adapter;           //数据绑定到listView上的adapter

    /**
     * 初始化必要的Views
     */
    private void initViews() {
        /**
         * 为第一次加载时的ImageView初始化AnimationDrawable
         */
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingIcon.getDrawable();
        // The layout's drawable for loadingIcon must be an AnimationDrawable, or the cast above
        // throws.
        animationDrawable.start();

        /**
         * 初始化搜索结果List的加载更多视图
         */
        footerView = LayoutInflater.from(this).inflate(R.layout.f1_load_more_card, null);
        loadingView = footerView.findViewById(R.id.loading);
        loadTipText = (TextView) footerView.findViewById(R.id.load_tip);
        // Added before any adapter is set, because older ListView versions reject addFooterView
        // after setAdapter.
        resultList.addFooterView(footerView);

        /**
         * 为搜索结果List添加手势监听
         */
        resultList.setOnScrollListener(this);
        resultList.setOnItemClickListener(this);

        rootView.setBackgroundColor(Color.parseColor("#99333333"));

    }

    /**
     * 点击事件
     *
     * @param v
     */
    @OnClick({R.id.f1_start_search, R.id.f1_search_clear_content, R.id.f1_refresh, R.id.f1_search_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.f1_search_cancel:
                finish();
                break;
            case R.id.f1_search_clear_content:
                // Returns the screen to its starting state: empty box, no list, no loading or
                // refresh view, and the first background colour.
                searchEditText.setText("");
                resultListView.setAdapter(null);
                resultListView.setVisibility(View.GONE);
                loadingIcon.setVisibility(View.GONE);
                refreshButton.setVisibility(View.GONE);
                adapter = null;
                rootView.setBackgroundColor(Color.parseColor("#99333333"));

                break;
            case R.id.f1_start_search:
                // Text that TextUtil.isBlank treats as blank starts no search and changes nothing.
                if (!TextUtil.isBlank(searchEditText.getText().toString())) {
                    /**
                     * 重置ListView显示效果
                     */
                    resultListView.setAdapter(null);
                    adapter = null;
                    resultListView.setVisibility(View.GONE);
                    loadingIcon.setVisibility(View.VISIBLE);
                    refreshButton.setVisibility(View.GONE);
                    rootView.setBackgroundColor(getResources().getColor(R.color.activity_bg));

                    // A new search starts from its first page, and paging counts on from there.
                    currentPage = 0;
                    new SearchTask(this).execute(searchEditText.getText().toString(), "0");
                }
                break;
            case R.id.f1_refresh:
                refreshButton.setVisibility(View.GONE);
                loadingIcon.setVisibility(View.VISIBLE);

                // Repeats the request for the current text with page "0"; currentPage is left as
                // it is.
                new SearchTask(this).execute(searchEditText.getText().toString(), "0");

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().addActivity(this);

        // Injection must run before initViews, which uses the injected views and would otherwise
        // find null fields.
        ViewUtils.inject(this);
        initViews();

    }

    @Override
    protected void onDestroy() {
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 点击结果List的监听方法
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    @OnItemClick(R.id.f1_search_result_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position adapter.getCount() is the footer row (with 10 results, rows 0–9 are data and
        // row 10 is the footer), so a tap on it opens nothing.
        if (adapter.getCount() != position) {
            OutPara1108sub outPara1108sub = (OutPara1108sub) adapter.getItem(position);
            Intent intent = new Intent();
            intent.setClass(F1_SearchActivity.this, F1_VideoPlayAty.class);
            // An empty url array is replaced by a one-element array holding an empty string, so
            // the player always receives at least one url entry.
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
        // Index of the last row on screen: a first visible row of 8 with 5 rows visible gives 12.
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

            // A previous page with fewer rows than pageSize means there are no more results; for
            // example, pageSize 10 with 4 rows returned shows the all-loaded tip instead of
            // sending a request.
            if (currentPageSize < pageSize) {
                loadingView.setVisibility(View.GONE);
                loadTipText.setText("已全部加载");
            } else {
                loading = true;
                // currentPage is sent as the page number; it is not changed here.
                new SearchTask(this).execute(searchEditText.getText().toString(), String.valueOf(currentPage));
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
