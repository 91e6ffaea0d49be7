/*
 * Shows a list of favourite entries whose rows slide sideways to expose a delete button, and
 * deletes an entry on the server before removing it locally. getView binds each FavoriteH5 into a
 * recycled row and attaches a touch listener. That listener opens F2_BubbleInfoActivity on a tap,
 * or snaps the row open or shut after a swipe. The delete button carries its position and bubbleId
 * as tags; onClick hands them to a DoDeleteAsyncTask, whose onPostExecute removes the item from
 * the shared list and refreshes the adapter.
 */
package com.tc.jf.f4_wo.adapter;

import com.tc.jf.json.OutPara1218.FavoriteH5;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tc.account.R;
import com.tc.jf.f2_tansuo.F2_BubbleInfoActivity;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1219;
import com.tc.jf.json.OutPara1219;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.ToastUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class H5FavoriteAdapter extends BaseAdapter implements View.OnClickListener {
	public ImageLoader imageLoader = ImageLoader.getInstance();
	Context mContext;
	List flist;
	DisplayImageOptions options;//UIL展示用的内容
	/**
	 * Row last released after a swipe, shared by every row's touch listener, so the next press on
	 * any row scrolls this one back to closed.
	 */
	View view;
	private int mScreentWidth;

	public H5FavoriteAdapter(Context context, List flist, int mScreentWidth) {
		mContext = context;
		this.mScreentWidth = mScreentWidth;
		this.flist = flist;
	}

	@Override
	public int getCount() {
		return flist.size();
	}

	@Override
	public Object getItem(int position) {
		return flist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they change when earlier items are deleted.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		final FavoriteH5 item = (FavoriteH5) flist
				.get(position);
		if (convertView == null) {
			// 解析视图
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_favorite, parent, false);
			// 初始化ViewHolder对象
			holder = new ViewHolder();
			// 获取控件实例
			holder.hSView = (HorizontalScrollView) convertView
					.findViewById(R.id.hsv);
			holder.h5image = (ImageView) convertView
					.findViewById(R.id.videoimage);
			if (item.bubbleImageUri == null) {
				// 没有图片时隐藏图片，不占位置
				holder.h5image.setVisibility(View.GONE);
			}
			holder.action = convertView.findViewById(R.id.slide_action);
			holder.delete_bt = (ImageButton) convertView
					.findViewById(R.id.buttondele);
			holder.videotime = (TextView) convertView
					.findViewById(R.id.videotime);
			holder.videotitle = (TextView) convertView
					.findViewById(R.id.videotitle);
			holder.content = convertView.findViewById(R.id.slide_content);
			// 不规定页面的宽，把屏幕的宽赋给内容
			holder.content.getLayoutParams().width = mScreentWidth;
			// 把控件实例放置到视图
			convertView.setTag(holder);
			// 放置数据到视图
			convertView.setTag(R.id.tag_bubble_id, item.bubbleId);
		} else {
			// 重用历史视图，从视图获取ViewHolder对象
			holder = (ViewHolder) convertView.getTag();
		}
		// Set again on every getView, recycled rows included, so onClick reads the position and id
		// of the item the row currently shows.
		holder.delete_bt.setTag(R.id.tag_positon, position);
		holder.delete_bt.setTag(R.id.tag_nid, item.bubbleId);

		convertView.setOnTouchListener(new View.OnTouchListener() {
			float downX;
			float upX;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean onTouchCallBack = false;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (view != null) {
						// 收起上一次展开的项
						ViewHolder holderLast = (ViewHolder) view.getTag();
						holderLast.hSView.smoothScrollTo(0, 0);
					}
					downX = event.getX();
					break;
				case MotionEvent.ACTION_UP:
					upX = event.getX();
					// Only an exactly unmoved release counts as a tap; any horizontal movement,
					// even one pixel, goes to the snap branch, and a tap returns false so the
					// event is left unconsumed.
					if (downX == upX) {
						// 按下和松开的坐标相等
						Intent intent = new Intent();
						intent.setClass(mContext, F2_BubbleInfoActivity.class);
						intent.putExtra("bubbleId", item.bubbleId);
						mContext.startActivity(intent);
						onTouchCallBack = false;
					} else {
						// 滑动后根据位置展开或收起删除区域
						ViewHolder hvS = (ViewHolder) v.getTag();
						view = v;
						int scrollX = hvS.hSView.getScrollX();// 获取水平滚动条的坐标，正数
						int dWidth = hvS.action.getWidth();// 删除区域的宽度
						// Snaps at half the action width: with dWidth 200, a release at scrollX 90
						// closes the row and one at 120 opens it to 200.
						if (scrollX < dWidth / 2) {
							hvS.hSView.smoothScrollTo(0, 0);
							onTouchCallBack = true;
						} else {
							hvS.hSView.smoothScrollTo(dWidth, 0);
							onTouchCallBack = true;
						}
					}
					break;

				default:
					break;
				}
				return onTouchCallBack;
			}
		});

		// 重置滑动位置
		if (holder.hSView.getScrollX() != 0) {
			holder.hSView.scrollTo(0, 0);
		}

		// 视图数值的更新
		long timeStamp = item.timeStamp;
		// timeStamp is read as milliseconds since the epoch and formatted in the device's default
		// time zone, so 0 becomes 01/01/1970 00:00:00 in UTC.
		String sd = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss")
				.format(new Date(timeStamp));
		holder.videotime.setText(sd);
		holder.videotitle.setText(item.title);
		// A recycled row shows its picture only when this item has one.
		holder.h5image.setVisibility(item.bubbleImageUri == null ? View.GONE : View.VISIBLE);

		if (item.bubbleImageUri != null) {
			// While loading a stub drawable is shown, and an empty URI or a failed load shows
			// fallback drawables; images are cached in memory and on disk, and RGB_565 takes two
			// bytes per pixel instead of four.
			options = new DisplayImageOptions.Builder().showStubImage(
					R.drawable.loading)
					 .showImageForEmptyUri(R.drawable.ic_launcher)
					 .showImageOnFail(R.drawable.test)
					.cacheInMemory(true).cacheOnDisc(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			imageLoader.displayImage(item.bubbleImageUri, holder.h5image,
					options);
		}

		holder.delete_bt.setOnClickListener(this);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag(R.id.tag_positon);
		int bubbleId = (Integer) v.getTag(R.id.tag_nid);
		new DoDeleteAsyncTask(position, bubbleId, v)
				.execute();
	}

	class ViewHolder {
		public HorizontalScrollView hSView;
		public ImageView h5image;
		public View content;
		public View action;
		public ImageButton delete_bt;
		public TextView videotime,videotitle;
	}

	class DoDeleteAsyncTask extends AsyncTask<Void, Void, OutPara1219> {
		int bubbleId;
		View itemView;
		int position;
		/** The row's item, taken at click time: rows deleted meanwhile shift the positions. */
		Object item;

		public DoDeleteAsyncTask(int position,int bubbleId,View itemView) {
			super();
			this.position = position;
			// Taken on the UI thread when the task is built, before the network call runs.
			this.item = flist.get(position);
			this.bubbleId = bubbleId;
			this.itemView = itemView;
		}

		@Override
		protected OutPara1219 doInBackground(Void... params) {
			CommonInHead head = new CommonInHead("1219", "0", DeviceUtil.getDeviceId(), "1.0.0");
			InPara1219.InBody1219 body = new InPara1219.InBody1219(bubbleId);
			InPara1219 inData = new InPara1219(head, body);

			String sSessionName = PrefUtil.getString(mContext, "sessionName");
			String sSessionId = PrefUtil.getString(mContext, "sessionId");
			String sCookie = sSessionName + "=" + sSessionId;
			String sToken = PrefUtil.getString(mContext, "x_csrf_token");

			OutPara1219 outData;
			try {
				// Posts the serialized request with a cookie of sessionName=sessionId plus the
				// stored token, then parses the reply body into OutPara1219.
				String fromS = HttpUtil.post(HttpUtil.baseUrl + "1219", JSON.toJSONString(inData), sCookie, sToken).content;

				outData = JSON.parseObject(fromS, OutPara1219.class);
				if (outData == null) {
					// A null parse result is rethrown so it lands in the same -102 branch as
					// unparsable text.
					throw new JSONException("空的回复");
				}
			} catch (IOException e) {
				outData = new OutPara1219();
				outData.head = new CommonOutHead();
				outData.head.errorCode = -101;
				outData.head.errorMsg = "(>_<)!  网络出现问题了？过会再试试吧";
			} catch (JSONException e) {
				outData = new OutPara1219();
				outData.head = new CommonOutHead();
				outData.head.errorCode = -102;
				outData.head.errorMsg = "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧";
			}
			return outData;
		}

		@Override
		protected void onPostExecute(OutPara1219 outPara) {
			super.onPostExecute(outPara);
			// Any non-zero errorCode leaves the list untouched and only shows a failure toast.
			if(outPara.head.errorCode != 0) {
				ToastUtil.showToast(itemView.getContext(), "网络连接失败呐，\n等会再删呗~");
			} else {
				// Removes the clicked item itself, whose index may have moved since the click, then
				// rebinds so every row's position tag is refreshed.
				flist.remove(item);
				notifyDataSetChanged();
				// Clears the stored key h5collect plus the id once the server has accepted the
				// delete.
				PrefUtil.resetInt(mContext,"h5collect"+bubbleId);
				ToastUtil.showToast(itemView.getContext(), "成功删除！");
			}
		}

		@Override
		protected void onPreExecute() {//doInBackground执行之前，用于完成一些配置工作
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {//执行过程中被调用
			super.onProgressUpdate(values);
		}
	}
}
