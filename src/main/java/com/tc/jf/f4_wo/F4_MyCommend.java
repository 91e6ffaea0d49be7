/*
 * Shows the videos the user has liked as a list that loads from the server in pages of 20 and
 * grows as the user scrolls to the bottom, with a swipe menu to remove a like. initViews wires up
 * the swipe menu, the footer and the listeners, then starts the first GetMyCommendTask. Its
 * onPostExecute builds the adapter on the first success or appends to it afterwards, then advances
 * page and clears isLoading. onScrollStateChanged compares current_page_size with page_size to
 * decide whether to fetch again. Tapping a row opens the player, and DeleteCommendThisTask sends
 * the removal and clears a stored like flag.
 */
package com.tc.jf.f4_wo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tc.account.R;
import com.tc.jf.f1_scan.F1_VideoPlayAty;
import com.tc.jf.f1_scan.VideoCardAdapter;
import com.tc.jf.f3_quanzi_view.OnMenuItemClickListener;
import com.tc.jf.f3_quanzi_view.SwipeMenu;
import com.tc.jf.f3_quanzi_view.SwipeMenuCreator;
import com.tc.jf.f3_quanzi_view.SwipeMenuItem;
import com.tc.jf.f3_quanzi_view.SwipeMenuListView;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1105;
import com.tc.jf.json.InPara1107;
import com.tc.jf.json.OutPara1105;
import com.tc.jf.json.OutPara1107;
import com.tc.jf.json.OutPara1108sub;
import com.tc.jf.util.App;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 我赞过的视频列表
 *
 */
@ContentView(R.layout.f4_mycommend)
public class F4_MyCommend extends Activity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener{

	@ViewInject(R.id.f4_mycommend_first_loading)
	ImageView vFirstLoading;
	@ViewInject(R.id.f4_mycommend_first_refresh)
	TextView vRefreshTip;
	@ViewInject(R.id.f4_mycommend_List)
	SwipeMenuListView vCommendList;

	VideoCardAdapter mAdapter;

	/**
	 * page_size is the row count of the first successful page and becomes the threshold: a later
	 * page shorter than it means nothing is left to load. current_page_size holds the row count of
	 * the last page received.
	 */
	int page_size =0;
	int current_page_size = 0;
	/**
	 * Incremented only after a successful fetch and sent as the start argument, so a failed page
	 * is requested again with the same value.
	 */
	int page = 0;

	private static final int PAGE_SIZE = 20;
	/**
	 * Index of the last visible list position, footer included, written by onScroll and read by
	 * onScrollStateChanged.
	 */
	private int lastItem;
	/**
	 * Set just before a page request starts and cleared in onPostExecute, so an idle scroll event
	 * during a request does not start a second one.
	 */
	boolean isLoading = false;
	private View vLoadMore; // 加载更多布局文件
	TextView vLoadTip;
	View vLoadingProgress;

	private int count;


	/** 初始化ui */
	private void initViews() {
		((AnimationDrawable) vFirstLoading.getDrawable()).start();
		// create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						F4_MyCommend.this);
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.parseColor("#F75549")));
				// set item width
				deleteItem.setWidth((int)(100* getResources().getDisplayMetrics().density));
				// set item title
				deleteItem.setTitle("删除");
				// set item title fontsize
				deleteItem.setTitleSize(18);
				// set item title font color
				deleteItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		vCommendList.setMenuCreator(creator);

		// listen to menu item clicks
		vCommendList.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The nid is read before remove, because removing the row shifts the positions
				// that follow it. The request runs in the background and the row disappears at
				// once, without waiting for the server.
				new DeleteCommendThisTask(F4_MyCommend.this).execute(
						((OutPara1108sub) mAdapter.getItem(position)).nid);
				mAdapter.remove(mAdapter.getItem(position));
				// When the last row is deleted the list reloads from start 0; mAdapter already
				// exists, so the result is appended rather than replacing it.
				if(mAdapter.getCount()==0){
					new GetMyCommendTask(F4_MyCommend.this).execute(0,PAGE_SIZE);

				}
				return true;
			}
		});

		vCommendList.setOnItemClickListener(this);
		// The footer holds the spinner and the tip text. As a footer it sits at position
		// mAdapter.getCount(), which onItemClick and onScrollStateChanged rely on.
		vLoadMore = LayoutInflater.from(this).inflate(
				R.layout.f1_load_more_card, null);
		vLoadingProgress =   vLoadMore.findViewById(R.id.loading);
		vLoadTip = (TextView) vLoadMore.findViewById(R.id.load_tip);
		vCommendList.addFooterView(vLoadMore);
		vCommendList.setOnScrollListener(this);

		vCommendList.setOnItemClickListener(this);

		// 开始服务器拉取数据
		new GetMyCommendTask(this).execute(page,PAGE_SIZE);

	}

	@Override
	@OnClick({ R.id.f4_mycommend_cancel, R.id.f4_mycommend_first_refresh })
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.f4_mycommend_cancel:
				finish(); // 关闭本界面
				break;

			// The retry tip hides itself and requests the current page again.
			case R.id.f4_mycommend_first_refresh:

				// 首次加载FirstView
				vRefreshTip.setVisibility(View.GONE);
				vLoadTip.setVisibility(View.VISIBLE);

				new GetMyCommendTask(this).execute(page,PAGE_SIZE);
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills the @ViewInject fields and applies the @ContentView layout; it must run before
		// initViews, which uses those views.
		ViewUtils.inject(this);
		App.getInstance().addActivity(this);

		initViews();
	}

	/**
	 * 分页获取我赞过的视频
	 *
	 */
	public class GetMyCommendTask extends AsyncTask<Integer, Void, OutPara1105> {

		// 持有控制对象
		final F4_MyCommend activity;

		public GetMyCommendTask(F4_MyCommend activity) {
			this.activity = activity;

		}

		@Override
		protected OutPara1105 doInBackground(Integer... p) {
			// p[0] is the start value (page) and p[1] is the page size.
			int start = p[0];
			int count = p[1];
			OutPara1105 out = null;

			String pre = "1105";
			boolean HQuality = PrefUtil.getBoolean(activity, "HQuality", true);
			// The preference defaults to true, so "1625" is used unless HQuality is explicitly
			// off. The same code goes into the head and onto the URL.
			if(HQuality){
				pre = "1625";
			}
			// 创建Head
			CommonInHead inHead = new CommonInHead(pre, DeviceUtil.getDeviceId(),
					"0", "1.0.0");
			// 创建Body，随每个接口的不同而不同
			InPara1105.InBody1105 inBody = new InPara1105.InBody1105(start,count);
			// 创建总的InPara
			InPara1105 inPara = new InPara1105(inHead, inBody);


			// 从SP文件中获取sessionId，并发送
			String sessionName = PrefUtil.getString(activity, "sessionName");
			String sessionId = PrefUtil.getString(activity, "sessionId");


			// 从SP文件中获取x-csrf-token，并发送
			String x_csrf_token = PrefUtil.getString(activity, "x_csrf_token");

			// Posts with a cookie built as sessionName=sessionId plus the csrf token from
			// preferences.
			try {
				// 将InPara对象转换成json字符串（阿里fastjson）
				String jsonIn = JSON.toJSONString(inPara);

				// 将服务器返回的json字符串转换为OutPara对象（阿里fastjson）
				out = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl + pre,
						jsonIn, sessionName + "="
								+ sessionId, x_csrf_token).content,
						OutPara1105.class);

			} catch (IOException e) {
				// 返回手机的网络错误
				out = new OutPara1105();
				// A connection failure becomes a synthetic head with -101, which onPostExecute
				// maps to the network message. A JSONException leaves out null, which falls
				// through to the later branches.
				out.head = new CommonOutHead();
				out.head.errorCode = -101;
				out.head.errorMsg = "服务器无法连接" + e.getMessage();
			} catch (JSONException e) {
				// 解析失败时返回 null
			}
			return out;
		}

		@Override
		protected void onPostExecute(OutPara1105 result) {
			super.onPostExecute(result);

			// Only errorCode 0 counts as success.
			if (result != null && result.head.errorCode == 0) {

				if(activity.mAdapter==null){
					List<OutPara1108sub> mList = new ArrayList<OutPara1108sub>();
					// A first page without rows may come with no subs array at all.
					for (int i = 0; result.body.subs != null && i < result.body.subs.length; i++) {
						// 把获取下来的数据转移到mList中
						mList.add(result.body.subs[i]);
					}

					activity.mAdapter = new VideoCardAdapter(activity,R.layout.f1_video_card_list_item, mList);
					activity.vCommendList.setAdapter(activity.mAdapter);

					// 计算page_size
					activity.page_size = result.body.subs == null ? 0 : result.body.subs.length;
					// Fixed by the first page: a first page of 20 rows sets both values to 20.
					activity.current_page_size = activity.page_size;

					activity.vFirstLoading.setVisibility(View.GONE);

					// Tests against 10, not PAGE_SIZE: a first page of 8 rows shows the all-loaded
					// text straight away.
					if (activity.current_page_size < 10) {
						activity.vLoadTip.setText("已全部加载");
					}


				}else{
					if (result.body.subs != null) {
						for (int i = 0; i < result.body.subs.length; i++) {
							// 把获取下来的数据加入adapter中
							activity.mAdapter.add(result.body.subs[i]);
						}
						// Records the length of this page for the threshold test. For example,
						// with page_size 20 a page of 7 rows gives 7 < 20, so scrolling stops
						// fetching. Missing subs counts as 0 rows.
						activity.current_page_size = result.body.subs.length;
					} else {
						activity.current_page_size = 0;
					}

				}
				activity.page ++;
				activity.isLoading = false;

			} else if (activity.mAdapter != null && result != null && result.head!=null
					&& -101 == result.head.errorCode) {
				activity.vLoadingProgress.setVisibility(View.GONE);
				activity.vLoadTip.setText("加载失败，请检查网络！");
				activity.isLoading = false;

			} else if (activity.mAdapter != null && activity.mAdapter.getCount() > 0) {
				activity.vLoadingProgress.setVisibility(View.GONE);
				activity.vLoadTip.setText("已全部加载");
				activity.current_page_size = 0;
				activity.isLoading = false;

			} else if (result != null && result.head != null && 3 == result.head.errorCode) {

				ToastUtil.showToast(activity, result.head.errorMsg);
				activity.vFirstLoading.setVisibility(View.GONE);
				activity.vCommendList.setVisibility(View.GONE);

			} else {
				// 首次加载FirstView
				activity.vFirstLoading.setVisibility(View.GONE);
				// Anything else before the first success shows the retry tip.
				activity.vRefreshTip.setVisibility(View.VISIBLE);
			}

		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	                        long id) {
		{
			// Position getCount() is the footer, so tapping it opens nothing.
			if (mAdapter.getCount() != position) {
				OutPara1108sub curOutPara = (OutPara1108sub) (mAdapter
						.getItem(position));

				Intent intent = new Intent();
				intent.setClass(this, F1_VideoPlayAty.class);
				// videoUrl is an array; an empty one is replaced by a one-element array holding an
				// empty string.
				if (curOutPara.videoUrl.length > 0) {
					intent.putExtra("url", curOutPara.videoUrl);
				}else{
					// 防止空
					intent.putExtra("url", new String[]{""});
				}

				intent.putExtra("title", curOutPara.videoName);
				intent.putExtra("imageUrl", curOutPara.imageUrl);
				intent.putExtra("nid",curOutPara.nid);
				startActivity(intent);

			}
		}

	}

	/**
	 * 删除我的赞
	 *
	 */
	public class DeleteCommendThisTask extends AsyncTask<Integer, Void, Object[]> {

		// 持有控制对象
		final F4_MyCommend activity;

		public DeleteCommendThisTask(F4_MyCommend activity) {
			this.activity = activity;
		}

		@Override
		protected Object[] doInBackground(Integer... p) {
			Integer nid = p[0];

			Object[] outs = null;

			// 创建Head
			CommonInHead inHead = new CommonInHead("1107", DeviceUtil.getDeviceId(),
					"0", "1.0.0");
			// 创建Body，随每个接口的不同而不同
			InPara1107.InBody1107 inBody = new InPara1107.InBody1107(nid);
			// 创建总的InPara
			InPara1107 inPara = new InPara1107(inHead, inBody);

			// 从SP文件中获取sessionId，并发送
			String sessionName = PrefUtil.getString(activity, "sessionName");
			String sessionId = PrefUtil.getString(activity, "sessionId");

			// 从SP文件中获取x-csrf-token，并发送
			String x_csrf_token = PrefUtil.getString(activity, "x_csrf_token");

			OutPara1107 out = null;

			try {
				// 将InPara对象转换成json字符串（阿里fastjson）
				String jsonIn = JSON.toJSONString(inPara);

				// 将服务器返回的json字符串转换为OutPara对象（阿里fastjson）
				out = JSON.parseObject(HttpUtil.post(HttpUtil.baseUrl + "1107",
						jsonIn, sessionName + "="
								+ sessionId, x_csrf_token).content,
						OutPara1107.class);

				// The nid is returned alongside the response so onPostExecute knows which
				// preference key to clear.
				outs = new Object[] { out,nid};

			} catch (IOException e) {
				// 返回手机的网络错误

				out = new OutPara1107();
				out.head = new CommonOutHead();
				out.head.errorCode = -101;
				out.head.errorMsg = "服务器无法连接" + e.getMessage();

				outs = new Object[] { out,nid};
			} catch (JSONException e) {
				// 返回JSON解析错误

				out = new OutPara1107();
				out.head = new CommonOutHead();
				// Unlike the list task, a parse failure here becomes code -102 instead of null.
				out.head.errorCode = -102;
				out.head.errorMsg = "JSON解析出错" + e.getMessage();

				outs = new Object[] { out,nid};
			}
			return outs;
		}

		@Override
		protected void onPostExecute(Object[] results) {
			super.onPostExecute(results);

			OutPara1107 result = (OutPara1107) results[0];
			Integer nid=(Integer) results[1];

			// -101 and -2 mean network trouble, -102 and -1 mean unreadable data. The last two
			// branches both reset the key "videolike" plus nid, e.g. nid 42 gives "videolike42".
			if (-101 == result.head.errorCode
					|| -2 == result.head.errorCode) { // 手机网络问题或者服务器网络问题

				ToastUtil.showToast(activity, "(>_<)!  网络出现问题了？过会再试试吧");

			} else if (-102 == result.head.errorCode
					|| -1 == result.head.errorCode) { // JSON错误或解析错误

				ToastUtil.showToast(activity, "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧");

			} else if (1 == result.head.errorCode) {

				PrefUtil.resetInt(activity.getApplicationContext(), "videolike"
						+ nid);

			} else {

				PrefUtil.resetInt(activity.getApplicationContext(), "videolike"
						+ nid);

			}

		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
	                     int visibleItemCount, int totalItemCount) {
		// For example, firstVisibleItem 5 with 10 visible items gives 14.
		lastItem = firstVisibleItem + visibleItemCount - 1; // 记录listview的最后一条条目

	}

	// 滚动
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		LogUtils.i("scrollState=" + scrollState);
		LogUtils.i("page-->" + page);

		// 滚动到底部、滚动已停止且不在加载中
		if (lastItem == mAdapter.getCount() && scrollState == SCROLL_STATE_IDLE
				&& !isLoading) {
			LogUtils.i("拉到最底部");

			LogUtils.i("current_page_size："+current_page_size+"|page_size:"+page_size);

			// With page_size 20, a last page of 20 rows triggers another fetch and a last page of
			// 12 ends loading.
			if (current_page_size < page_size) { // 条目少于page_size，说明已经全部加载
				vLoadingProgress.setVisibility(View.GONE);
				vLoadTip.setText("已全部加载");
			} else { // 还有更多可以加载

				// Set before execute so that a repeated idle event cannot start a duplicate
				// request.
				isLoading = true;

				new GetMyCommendTask(
						this).execute(page,PAGE_SIZE);

				vLoadingProgress.setVisibility(View.VISIBLE);
				vLoadTip.setText("加载中...");
				vLoadMore.setVisibility(View.VISIBLE); // 显示出更多布局
			}
		} else if (!isLoading) { // 未拉到页面最底部时，隐藏加载进度
			vLoadingProgress.setVisibility(View.GONE);
			vLoadTip.setText("松开加载更多...");
		}
	}

}
