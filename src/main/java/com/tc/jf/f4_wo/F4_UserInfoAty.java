/*
 * Shows and edits the logged-in user's profile: avatar, nickname, signature, gender and tags, each
 * row opening a dialog or another screen. Profile changes reported through onModifyUserInfo update
 * the row for the first field that differs from the currentUser snapshot, then start an AsyncTask
 * that posts that field to the server as command 1401, 1407 or 1405. Each task builds a JSON
 * request with a common head, sends the session cookie and CSRF token read from preferences, and
 * turns network or parse failures into error codes -101 and -102. After the nickname and signature
 * tasks, and after a successful gender task, reconnection logs out; the onLogout callback logs in
 * again and onLogin refreshes the snapshot.
 */
package com.tc.jf.f4_wo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.taldelor.api.TaldelorGender;
import com.taldelor.api.TaldelorUser;
import com.tc.account.R;
import com.tc.jf.album.ChoosePhotosActivity;
import com.tc.jf.f3_quanzi.BitmapUtils;
import com.tc.jf.f3_quanzi.TaldelorListenerActivity;
import com.tc.jf.f3_quanzi.UserAvatarCache;
import com.tc.jf.json.CommonInHead;
import com.tc.jf.json.CommonOutHead;
import com.tc.jf.json.InPara1401;
import com.tc.jf.json.InPara1401.InBody1401;
import com.tc.jf.json.InPara1405;
import com.tc.jf.json.InPara1405.InBody1405;
import com.tc.jf.json.InPara1407;
import com.tc.jf.json.InPara1407.InBody1407;
import com.tc.jf.json.OutPara1401;
import com.tc.jf.json.OutPara1405;
import com.tc.jf.json.OutPara1407;
import com.tc.jf.util.DeviceUtil;
import com.tc.jf.util.HttpUtil;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.TextUtil;
import com.tc.jf.util.ToastUtil;

import java.io.IOException;

public class F4_UserInfoAty extends TaldelorListenerActivity {

	private ImageView icon;
	private TextView nickname;
	private View back;
	// 男或者女
	TextView showgender;
	// 签名
	private TextView showsign;
	// 用户头像
	public RelativeLayout btn2ImageScan;
	// 用户信息
	public static final int USERINFO = 2;
	// 签名
	View sign;
	// 头像
	View.OnClickListener imageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			showChoosePhotoAty(v.getContext());
		}
	};
	// 点击事件集合
	int genselect;
	/**
	 * Tells rows apart by comparing the clicked view with the fields set in initView; the
	 * signature screen is started with request code 1000, which onActivityResult matches, while
	 * the nickname and tag screens return no result here.
	 */
	View.OnClickListener click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == gender) {
				showGender();
			} else if (v == sign) {
				Intent intent = new Intent();
				intent.setClass(v.getContext(), F4_SignAty.class);
				startActivityForResult(intent, 1000);
			} else if (v == nickname_v) {
				Intent intent = new Intent();
				intent.setClass(v.getContext(), F4_NicknameAty.class);
				startActivity(intent);
			} else if (v == userlable) {
				Intent intent = new Intent();
				intent.setClass(v.getContext(), F4_LableAty.class);
				startActivity(intent);
			}
		}
	}; // 修改用户性别
	View gender;
	// 修改昵称
	View nickname_v;
	// 更新当前用户信息
	TaldelorUser currentUser;
	// 自己描述的标签
	View userlable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_userinfo);
		// Paired with removeListener in onDestroy so the listener does not outlive the activity.
		api.addListener(this);
		// Must be set before initView runs, since initView and setIcon read it; onModifyUserInfo
		// compares incoming changes against this snapshot.
		currentUser = api.getCurrentLoginUser();
		initView();
		initData();
	}

	public void initView() {
		btn2ImageScan = (RelativeLayout) findViewById(R.id.user2userpic);
		nickname = (TextView) findViewById(R.id.itemnickname);
		showsign = (TextView) findViewById(R.id.showsign);
		showgender = (TextView) findViewById(R.id.showgender);
		nickname_v = findViewById(R.id.nickname_v);
		sign = findViewById(R.id.user2sign);
		this.gender = findViewById(R.id.gender_rl);
		icon = (ImageView) findViewById(R.id.face);
		userlable = findViewById(R.id.userlable);
		back = findViewById(R.id.f4_userinfo_back);
		// The activity's own onClick handles this view and finishes the screen.
		back.setOnClickListener(this);
		// 初始化获取当前用户的性别
		TaldelorGender gender = api.getCurrentLoginUser().getGender();
		String genderText;
		// Femal maps to 女神, Male to 男生, and any other value to the 请选择 prompt.
		if (gender.equals(TaldelorGender.Femal)) {
			genderText = "女神";
		} else if (gender.equals(TaldelorGender.Male)) {
			genderText = "男生";
		} else {
			genderText = "请选择";
		}
		// 获取该用户的头像
		setIcon();
		// 初始化签名
		showsign.setText(currentUser.getInfo());
		nickname.setText(currentUser.getNickname());
		showgender.setText(genderText);
		// 头像监听
		btn2ImageScan.setOnClickListener(imageClickListener);
		sign.setOnClickListener(click);
		this.gender.setOnClickListener(click);
		nickname_v.setOnClickListener(click);
		userlable.setOnClickListener(click);
	}

	public void initData() {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 修改签名
		if (1000 == requestCode && null != data) {
			String motto = data.getStringExtra("motto");
			// A blank motto shows the placeholder line instead of an empty row.
			if (!TextUtil.isBlank(motto)) {
				showsign.setText(motto);
			} else {
				showsign.setText("主人很懒，什么都没有留下。");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.f4_userinfo_back:
			this.finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		api.removeListener(this);
	}

	@Override
	public void onLogin(int errorCode, TaldelorUser user) {

		super.onLogin(errorCode, user);
		// Refreshes the snapshot after the re-login that follows a save, so the next
		// onModifyUserInfo compares against the saved values.
		currentUser = api.getCurrentLoginUser();

	}

	@Override
	public void onLogout(int code) {

		super.onLogout(code);
		// Logs in again as the same user, with an empty second argument, right after
		// reconnection's logout; currentUser still holds the user from before the logout here.
		api.login(currentUser.getName(), "");
		System.out.println(code);
	}

	/**
	 * 重新连接
	 */
	// 断线重连
	final void reconnection() { // 退出登录
		api.logout();
	}

	@Override
	public void onModifyUserInfo(int errorCode, TaldelorUser user) {
		// Non-zero codes are ignored. Only the first changed field in the order nickname,
		// signature, gender is handled: if both nickname and signature changed, only the nickname
		// row is updated and saved.
		if (errorCode == 0) {
			// 判断更改的是哪一项
			if (!currentUser.getNickname().equals(user.getNickname())) {
				nickname.setText(user.getNickname());
				DoSaveNicknameAsyncTask saveNickAsy = new DoSaveNicknameAsyncTask(
						user.getNickname());
				saveNickAsy.execute();
			} else if (!currentUser.getInfo().equals(user.getInfo())) {
				showsign.setText(user.getInfo());
				DoSaveSignAsyncTask saveSignAsv = new DoSaveSignAsyncTask(
						user.getInfo());
				saveSignAsv.execute();
			} else if (!currentUser.getGender().equals(user.getGender())) {
				// Male becomes 0 and anything else 1; DoSetGenderAsyncTask adds one, so the server
				// receives 1 for Male and 2 otherwise.
				int gen;
				if (user.getGender().equals(TaldelorGender.Male)) {
					gen = 0;
				} else {
					gen = 1;
				}
				DoSetGenderAsyncTask setGenAsy = new DoSetGenderAsyncTask(gen);
				setGenAsy.execute();
			}
		}
	}

	/**
	 * 从后台返回此界面时重新设置用户头像
	 */
	@Override
	protected void onResume() {
		// Runs on every resume, including the first one right after onCreate, so the avatar is
		// read from the cache again after returning from another screen.
		setIcon();
		super.onResume();
	}

	/**
	 * 本地缓存用户头像的工具类
	 */
	UserAvatarCache cache = UserAvatarCache.getInstance();

	/**
	 * 从缓存中检测用户头像
	 */
	public void setIcon() {
		// The cache key is the user's name; a hit is shown without touching the file.
		Bitmap bitmap = cache.getBitmap(currentUser.getName());
		if (bitmap == null) {
			String picturePath = currentUser.getIcon().getPath();
			// With no stored path the default drawable is shown and nothing is cached, so the next
			// call checks the path again.
			if (TextUtil.isBlank(picturePath)) {
				icon.setImageDrawable(getResources().getDrawable(
						R.drawable.user_icon0));
				return;
			}
			bitmap = BitmapUtils.loadBitmap(picturePath);
			// Caching the loaded bitmap lets later calls, such as from onResume, skip the file
			// load.
			cache.putBitmap(currentUser.getName(), bitmap);
			icon.setImageBitmap(bitmap);
		} else {
			icon.setImageBitmap(bitmap);
		}

	}

	/**
	 * 显示更换头像界面
	 */
	public void showChoosePhotoAty(Context context) {
		Intent intent = new Intent();
		// Passes USERINFO, 2, under the key "where" for the picker to read.
		intent.putExtra("where", USERINFO);
		intent.setClass(context, ChoosePhotosActivity.class);
		startActivity(intent);
	}

	public void showGender() {

		showgender.getText().toString();
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog always preselects 男 (index 0), so genselect starts there too: pressing 确定
		// without tapping saves what is shown.
		genselect = 0;
		builder.setSingleChoiceItems(new String[] { "男", "女" }, 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int index) {
						genselect = index;
					}
				});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int arg1) {
				TaldelorGender gen;
				if (genselect == 0) {
					gen = TaldelorGender.Male;
				} else {
					gen = TaldelorGender.Femal;
				}
				// The row text is not changed here; it changes only when DoSetGenderAsyncTask
				// succeeds after onModifyUserInfo reports the new gender.
				TaldelorUtils.modifyUserGender(gen);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int arg1) {

			}
		});
		builder.show();
	}

	/**
	 * 修改用户昵称
	 *
	 */
	class DoSaveNicknameAsyncTask extends AsyncTask<Void, Void, OutPara1401> {

		public String newname;

		public DoSaveNicknameAsyncTask(String newname) {
			this.newname = newname;
		}

		@Override
		protected OutPara1401 doInBackground(Void... params) {
			InPara1401 inPara = new InPara1401();
			CommonInHead commonInHead = new CommonInHead();
			// The command code also ends the URL below; os and version are fixed strings in every
			// request.
			commonInHead.cmd = "1401";
			commonInHead.os = "0";
			commonInHead.timestamp = DeviceUtil.getTimestamp();
			commonInHead.version = "1.0.0";
			InBody1401 inBody = new InBody1401();
			inBody.new_nickname = newname;
			inPara.head = commonInHead;
			inPara.body = inBody;
			String sessionName = PrefUtil.getString(F4_UserInfoAty.this,
					"sessionName");
			String sessionId = PrefUtil.getString(F4_UserInfoAty.this,
					"sessionId");
			String x_csrf_token = PrefUtil.getString(F4_UserInfoAty.this,
					"x_csrf_token");

			OutPara1401 outPara;
			try {
				String json = JSON.toJSONString(inPara);
				// The session is sent as a name=id cookie, with the CSRF token passed separately.
				String cookie = sessionName + "=" + sessionId;
				String content = HttpUtil.post(HttpUtil.baseUrl + "1401", json,
						cookie, x_csrf_token).content;
				outPara = JSON.parseObject(content, OutPara1401.class);
				// A null parse result is routed to the JSON-error branch by this throw, so it also
				// yields code -102.
				if (outPara == null) {
					throw new JSONException("空的回复");
				}
			} catch (IOException e) {
				// Failures become a result with errorCode -101 for the network or -102 for
				// parsing, so onPostExecute reads a built head instead of receiving an exception.
				outPara = new OutPara1401();
				outPara.head = new CommonOutHead();
				outPara.head.errorCode = -101;
				outPara.head.errorMsg = "服务器无法连接saveaty" + e.getMessage();

			} catch (JSONException e) {
				outPara = new OutPara1401();
				outPara.head = new CommonOutHead();
				outPara.head.errorCode = -102;
				outPara.head.errorMsg = "JSON解析出错" + e.getMessage();
			}
			return outPara;
		}

		/** 不允许执行耗时操作 */
		@Override
		protected void onPostExecute(OutPara1401 result) {
			// The re-login below runs whatever errorCode came back.
			if (result.head.errorCode == 0) {
				// 保存成功
			}
			// 断线重连
			reconnection();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}

	}

	/**
	 * 修改签名
	 *
	 *
	 */
	class DoSaveSignAsyncTask extends AsyncTask<Void, Void, OutPara1407> {

		public String sign;

		public DoSaveSignAsyncTask(String sign) {
			this.sign = sign;
		}

		@Override
		protected OutPara1407 doInBackground(Void... params) {
			InPara1407 inPara = new InPara1407();
			CommonInHead commonInHead = new CommonInHead();
			// Same request shape as the nickname task, with command 1407 and the signature in the
			// body.
			commonInHead.cmd = "1407";
			commonInHead.os = "0";
			commonInHead.timestamp = DeviceUtil.getTimestamp();
			commonInHead.version = "1.0.0";
			InBody1407 inBody = new InBody1407();
			inBody.sign = sign;
			inPara.head = commonInHead;
			inPara.body = inBody;
			String sessionName = PrefUtil.getString(F4_UserInfoAty.this,
					"sessionName");
			String sessionId = PrefUtil.getString(F4_UserInfoAty.this,
					"sessionId");
			String x_csrf_token = PrefUtil.getString(F4_UserInfoAty.this,
					"x_csrf_token");
			OutPara1407 outPara;
			try {
				String json = JSON.toJSONString(inPara);
				String cookie = sessionName + "=" + sessionId;
				String content = HttpUtil.post(HttpUtil.baseUrl + "1407", json,
						cookie, x_csrf_token).content;
				outPara = JSON.parseObject(content, OutPara1407.class);
				if (outPara == null) {
					throw new JSONException("空的回复");
				}
			} catch (IOException e) {
				outPara = new OutPara1407();
				outPara.head = new CommonOutHead();
				outPara.head.errorCode = -101;
				// Here the -101 message is only the exception text, with no prefix.
				outPara.head.errorMsg = e.getMessage();
			} catch (JSONException e) {
				outPara = new OutPara1407();
				outPara.head = new CommonOutHead();
				outPara.head.errorCode = -102;
				outPara.head.errorMsg = "JSON解析出错" + e.getMessage();
			}
			return outPara;
		}

		/** 不允许执行耗时操作 */
		@Override
		protected void onPostExecute(OutPara1407 result) {

			// The re-login runs on both success and failure.
			if (result.head.errorCode == 0) {
				// 保存成功
			}
			// 断线重连
			reconnection();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

		}
	}

	/**
	 * 修改性别
	 *
	 */
	class DoSetGenderAsyncTask extends AsyncTask<Void, Void, OutPara1405> {

		int gen;

		public DoSetGenderAsyncTask(int gender) {
			// Shifts the 0/1 code from onModifyUserInfo to 1 for Male and 2 otherwise before it is
			// sent.
			gen = gender + 1;
		}

		@Override
		protected OutPara1405 doInBackground(Void... params) {
			InPara1405 inPara1405 = new InPara1405();
			CommonInHead commonInHead = new CommonInHead();
			// Same request shape as the other tasks, with command 1405 and the shifted code in the
			// body.
			commonInHead.cmd = "1405";
			commonInHead.os = "0";
			commonInHead.timestamp = DeviceUtil.getTimestamp();
			commonInHead.version = "1.0.0";
			InBody1405 inBody = new InBody1405();
			inBody.gender = gen;
			inPara1405.head = commonInHead;
			inPara1405.body = inBody;
			String sessionName = PrefUtil.getString(F4_UserInfoAty.this,
					"sessionName");
			String sessionId = PrefUtil.getString(F4_UserInfoAty.this,
					"sessionId");
			String x_csrf_token = PrefUtil.getString(F4_UserInfoAty.this,
					"x_csrf_token");
			OutPara1405 outPara;
			try {
				String json = JSON.toJSONString(inPara1405);
				String cookie = sessionName + "=" + sessionId;
				String content = HttpUtil.post(HttpUtil.baseUrl + "1405", json,
						cookie, x_csrf_token).content;
				outPara = JSON.parseObject(content, OutPara1405.class);
				if (outPara == null) {
					throw new JSONException("空的回复");
				}
			} catch (IOException e) {
				outPara = new OutPara1405();
				outPara.head = new CommonOutHead();
				outPara.head.errorCode = -101;
				outPara.head.errorMsg = "服务器无法连接saveaty" + e.getMessage();

			} catch (JSONException e) {
				outPara = new OutPara1405();
				outPara.head = new CommonOutHead();
				outPara.head.errorCode = -102;
				outPara.head.errorMsg = "JSON解析出错" + e.getMessage();
			}
			return outPara;
		}

		/** 不允许执行耗时操作 */
		@Override
		protected void onPostExecute(OutPara1405 result) {

			super.onPostExecute(result);
			// Only on success are the preference and the row updated and the re-login started; a
			// failure shows a toast and leaves the row unchanged.
			if (result.head.errorCode == 0) {
				// 保存成功得到用户 修改性别
				SharedPreferences sp = getSharedPreferences("userinfos",
						MODE_PRIVATE);
				// gen 1 stores and shows 男生, and 2 stores and shows 女神 under the "gender" key of
				// the "userinfos" preferences, matching the labels initView derives.
				if (gen == 1) {
					sp.edit().putString("gender", "男生").commit();
					showgender.setText("男生");

				} else {
					sp.edit().putString("gender", "女神").commit();
					showgender.setText("女神");

				}
				// 断线重连
				reconnection();
			} else {
				ToastUtil.showToast(F4_UserInfoAty.this, "网络原因未修改成功");
			}

		}
	}

}
