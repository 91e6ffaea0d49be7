/*
 * Builds the user center tab. onCreateView inflates the layout, registers with the inherited api
 * as a listener, captures the login user and injects the annotated views. onActivityCreated then
 * runs initViews, which finds the name and avatar views, shows the avatar and starts
 * UnreadCheckTask. Each onResume reloads the play history from the local database and switches the
 * header between visitor and logged-in layouts. The history grid has two modes: in Display a tap
 * plays the video, and in Edit a tap toggles the item's nid in the adapter's static selection
 * list, which the delete button then removes from the database.
 */
package com.tc.jf.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.taldelor.api.TaldelorUser;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.tc.account.R;
import com.tc.jf.bean.Sub1108Bean;
import com.tc.jf.f1_scan.F1_VideoPlayAty;
import com.tc.jf.f3_quanzi.BitmapUtils;
import com.tc.jf.f3_quanzi.ChatListFragment;
import com.tc.jf.f3_quanzi.UserAvatarCache;
import com.tc.jf.f4_wo.F4_FavoriteAty;
import com.tc.jf.f4_wo.F4_MyCommend;
import com.tc.jf.f4_wo.F4_SettingAty;
import com.tc.jf.f4_wo.F4_SignAty;
import com.tc.jf.f4_wo.F4_SystemNotification;
import com.tc.jf.f4_wo.F4_VideoDownloadAty;
import com.tc.jf.f4_wo.adapter.F4_VideoHistoryGridAdapter;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心界面
 */
public class UserCenterFragment extends ChatListFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		CompoundButton.OnCheckedChangeListener {

	/**
	 * Assigned in initViews. It serves as the Context for database access and intents, so it is
	 * null before onActivityCreated.
	 */
	android.support.v4.app.FragmentActivity activity;
	private View userInfoLayout;
	// 登录用户姓名
	private TextView nameText;
	// 登录用户头像
	private ImageView avatarView;
	/**
	 * Set in onCreateView. refreshAvatar and cacheAvatar use its name as the avatar cache key, so
	 * they depend on onCreateView having run first.
	 */
	private TaldelorUser currentUser;
	@ViewInject(R.id.f4_unread_dot)
	View unreadDot;
	@ViewInject(R.id.f4_tip)
	private View tipView;

	// 留言
	@ViewInject(R.id.f4_motto)
	private TextView mottoText;
	// 编辑用户签名
	@ViewInject(R.id.f4_edit_motto)
	private ImageView editMottoButton;
	// 历史数据 GridView
	@ViewInject(R.id.f4_history_gridList)
	private GridView historyGrid;

	@ViewInject(R.id.f4_itemBox)
	private LinearLayout itemBox;

	// 删除按钮
	@ViewInject(R.id.f4_history_delete)
	private ImageView deleteButton;
	// 删除状态下的确定和取消
	@ViewInject(R.id.f4_history_delete_tool_container)
	private LinearLayout deleteToolContainer;
	// 取消删除状态
	@ViewInject(R.id.f4_history_exit_delete_mode)
	private ImageView exitDeleteModeButton;
	// 全选
	@ViewInject(R.id.f4_history_select_all)
	private CheckBox selectAllCheckBox;

	/**
	 * Kept in step with the adapter through setHistoryMode: Display means a tap plays the video,
	 * and Edit means a tap toggles selection.
	 */
	private EditMode mode = EditMode.Display;
	/**
	 * Replaced by a new adapter on every loadHistory call.
	 */
	private F4_VideoHistoryGridAdapter historyAdapter;

	/**
	 * Attached to the user info area only for non-visitor sessions in onResume.
	 */
	View.OnClickListener userInfoListener = new UserInfoClickListener(this);

	/**
	 * Bitmaps are keyed by user name, so cacheAvatar can overwrite the entry and refreshAvatar
	 * then reads the new one.
	 */
	UserAvatarCache imageCache = UserAvatarCache.getInstance();

	private View rootView;

	/**
	 * Reads every Sub1108Bean row. The second orderBy argument true asks xUtils for descending
	 * prePlayTime, so the most recently played video comes first.
	 */
	private void loadHistory() {
		DbUtils db = DbUtils.create(activity);
		List<Sub1108Bean> items = null;
		try {
			items = db.findAll(Selector.from(Sub1108Bean.class).orderBy(
					"prePlayTime", true));
			// A query with no rows yields null, which is turned into an empty list for the
			// adapter.
			if (items == null)
				items = new ArrayList<Sub1108Bean>();
		} catch (DbException e) {
			e.printStackTrace();
		}
		historyAdapter = new F4_VideoHistoryGridAdapter(activity,
				R.layout.f1_video_card_list_item, items);
		historyGrid.setAdapter(historyAdapter);

		// The rows are already in memory, so the database can be closed once the adapter is set.
		db.close();
	}

	/**
	 * Stores the position under "index"; nothing in this class reads it back.
	 */
	public static UserCenterFragment newInstance(int position) {
		final UserCenterFragment f = new UserCenterFragment();
		Bundle args = new Bundle();
		args.putInt("index", position);
		f.setArguments(args);
		return f;
	}

	/**
	 * The name, user info and avatar views are looked up through the host activity. The other
	 * views were filled by ViewUtils in onCreateView.
	 */
	public void initViews() {
		rootView = getView();
		activity = getActivity();
		nameText = (TextView) activity.findViewById(R.id.Myname);
		userInfoLayout = activity.findViewById(R.id.userinfo);
		avatarView = (ImageView) activity.findViewById(R.id.userface);

		// Requests the current user's icon. When the api reports the download through
		// onDownloadMedia, refreshAvatar runs again.
		api.downloadMedia(api.getCurrentLoginUser().getIcon().url);

		// Shows what is available right now: the cached bitmap, the icon file or the default
		// image.
		refreshAvatar();

		// Full alpha (255) with equal RGB components of 128 tints the icon mid-grey.
		exitDeleteModeButton
				.setColorFilter(Color.argb(255, 128, 128, 128));

		tipView.setOnClickListener(new LogoutClickListener(this));

		new UnreadCheckTask(this).execute();
	}

	/**
	 * Resolves the avatar in order: cache hit, then the default drawable if the icon path is
	 * blank, else the file loaded from the path and stored in the cache. Later calls therefore hit
	 * the cache until cacheAvatar overwrites the entry.
	 */
	public void refreshAvatar() {
		Bitmap avatar = imageCache.getBitmap(currentUser.getName());

		if (avatar == null) {
			String iconPath = currentUser.getIcon().getPath();
			if (TextUtil.isBlank(iconPath)) {
				// 没有自定义头像, 默认头像
				avatarView.setImageDrawable(getResources().getDrawable(
						R.drawable.user_icon0));
			} else {
				Bitmap b = BitmapUtils.loadBitmap(iconPath);
				imageCache.putBitmap(this.currentUser.getName(), b);
				// 有头像
				avatarView.setImageBitmap(b);
			}
		} else {
			avatarView.setImageBitmap(avatar);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Passing false leaves attaching the view to the fragment framework.
		View rootView = (View) inflater.inflate(R.layout.fragment4_wo,
				container, false);
		// Paired with removeListener in onDestroy so callbacks stop once the fragment is gone.
		api.addListener(this);
		currentUser = api.getCurrentLoginUser();
		// Fills the @ViewInject fields and binds the @OnClick, @OnItemClick and checked-change
		// handlers against this layout.
		ViewUtils.inject(this, rootView);
		return rootView;
	}

	/**
	 * Overwrites the cached bitmap, so refreshAvatar shows the new one. A blank path does nothing
	 * and keeps the old avatar.
	 */
	public void cacheAvatar(String iconPath) {
		if (!TextUtil.isBlank(iconPath)) {
			Bitmap b = BitmapUtils.loadBitmap(iconPath);
			imageCache.putBitmap(currentUser.getName(), b);
			refreshAvatar();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs here because getView and getActivity are both available at this point.
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();

		// History is reloaded every time the tab resumes.
		loadHistory();

		// 检测登录,游客登录信息是"visitor"
		if (PrefUtil.getString(getActivity(), "sessionId").equals("visitor")) {
			// Visitor session: this branch hides the motto, edit button and item box, shows the
			// tip whose click leads to G_WelcomeAty, and removes the user info click.
			nameText.setText("游客");
			avatarView.setImageResource(R.drawable.user_icon0);
			mottoText.setVisibility(View.GONE);
			editMottoButton.setVisibility(View.GONE);
			tipView.setVisibility(View.VISIBLE);
			itemBox.setVisibility(View.GONE);
			userInfoLayout.setOnClickListener(null);
		} else {
			// Logged-in session: this branch restores the views the visitor branch hid and makes
			// the user info area clickable.
			userInfoLayout.setOnClickListener(userInfoListener);

			nameText.setText(api.getCurrentLoginUser().getNickname());
			mottoText.setVisibility(View.VISIBLE);
			editMottoButton.setVisibility(View.VISIBLE);
			tipView.setVisibility(View.GONE);
			itemBox.setVisibility(View.VISIBLE);

			if (!TextUtil.isBlank(api.getCurrentLoginUser().getInfo())) {
				mottoText.setText(api.getCurrentLoginUser().getInfo());
			} else {
				// Fallback motto used when the user's info is blank.
				mottoText.setText("主人很懒，什么都没有留下。");
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		api.removeListener(this);
	}

	@Override
	@OnCompoundButtonCheckedChange(R.id.f4_history_select_all)
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking adds the nid of every loaded item not already in the shared list, which is
		// changed in place. For example, nids A, B, C with A already selected become [A, B, C].
		// Unchecking installs a new empty list through setSelected.
		List selection = F4_VideoHistoryGridAdapter.getSelected();
		if (isChecked) {
			for (int i = 0; i < historyAdapter.getCount(); i++) {
				Sub1108Bean bean = (Sub1108Bean) historyAdapter.getItem(i);
				// 已选中的不重复添加
				if (!selection.contains(bean.nid)) {
					selection.add(bean.nid);
				}
			}
			historyAdapter.notifyDataSetChanged();
		} else {
			selection = new ArrayList<>();
			F4_VideoHistoryGridAdapter.setSelected(selection);
			historyAdapter.notifyDataSetChanged();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	@OnClick({ R.id.f4_notify, R.id.f4_settings, R.id.f4_edit_motto,
			R.id.f4_like, R.id.f4_collect, R.id.f4_download,
			R.id.f4_history_delete, R.id.f4_history_exit_delete_mode })
	public void onClick(View v) {
		switch (v.getId()) {
		// 通知
		case R.id.f4_notify:
			// The dot is hidden before the notifications screen opens.
			unreadDot.setVisibility(View.GONE);
			startActivity(new Intent(activity, F4_SystemNotification.class));
			break;
		// 设置
		case R.id.f4_settings:
			startActivity(new Intent(activity, F4_SettingAty.class));
			break;
		// 签名
		case R.id.f4_edit_motto:
			startActivity(new Intent(activity, F4_SignAty.class));
			break;
		// 赞
		case R.id.f4_like:
			startActivity(new Intent(activity, F4_MyCommend.class));
			break;
		case R.id.f4_collect:
			startActivity(new Intent(activity, F4_FavoriteAty.class));
			break;
		case R.id.f4_download:
			startActivity(new Intent(activity, F4_VideoDownloadAty.class));
			break;
		case R.id.f4_history_delete:
			// Delete mode cannot be entered when there is no history.
			if (historyAdapter == null || historyAdapter.getCount() == 0) {
				return;
			}
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v
					.getLayoutParams();
			// The first tap enters Edit. The button moves from the right edge to the centre (0
			// clears a rule, -1 is RelativeLayout.TRUE) and the confirm/cancel tools appear.
			if (EditMode.Display == mode) {
				mode = EditMode.Edit;
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
				deleteToolContainer.setVisibility(View.VISIBLE);
			} else {
				// In Edit, the tap confirms: each selected nid's row is deleted in turn. A
				// DbException ends the loop, leaving the remaining nids undeleted.
				List selection = F4_VideoHistoryGridAdapter.getSelected();
				if (selection.size() > 0) {
					DbUtils db = DbUtils.create(activity);
					try {
						for (int i = 0; i < selection.size(); i++) {
							db.delete(
									Sub1108Bean.class,
									WhereBuilder.b("nid", "==",
											selection.get(i)));
						}
					} catch (DbException e) {
						e.printStackTrace();
					}
					selection = new ArrayList<>();
					F4_VideoHistoryGridAdapter.setSelected(selection);
					// loadHistory builds a new adapter, so this notify targets the fresh one.
					loadHistory();
					historyAdapter.notifyDataSetChanged();
					db.close();
				}
				// The tap always returns to Display, whether or not anything was selected.
				mode = EditMode.Display;
				layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
				deleteToolContainer.setVisibility(View.GONE);
			}
			// The adapter mode is static, so the grid is redrawn after it changes.
			F4_VideoHistoryGridAdapter.setHistoryMode(mode);
			historyAdapter.notifyDataSetChanged();
			v.setLayoutParams(layoutParams);
			// Unchecking fires onCheckedChanged only if the box was checked, which then empties
			// the selection.
			selectAllCheckBox.setChecked(false);
			break;
		// Cancel leaves Edit without deleting: the button moves back to the right and the
		// selection is cleared.
		case R.id.f4_history_exit_delete_mode:
			layoutParams = (RelativeLayout.LayoutParams) deleteButton
					.getLayoutParams();
			mode = EditMode.Display;
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

			deleteToolContainer.setVisibility(View.GONE);
			F4_VideoHistoryGridAdapter.setHistoryMode(mode);
			F4_VideoHistoryGridAdapter
					.setSelected(new ArrayList<>());
			historyAdapter.notifyDataSetChanged();
			deleteButton.setLayoutParams(layoutParams);
			break;
		default:
			break;
		}
	}

	@Override
	public void onDownloadMedia(int result, String id, String path) {
		// Ignores result, id and path; the avatar is simply resolved again.
		refreshAvatar();
	}

	@Override
	@OnItemClick(R.id.f4_history_gridList)
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (EditMode.Display == mode) {// 正常模式 点击可播放.
			// The item is taken from the clicked grid's own adapter.
			Sub1108Bean bean = (Sub1108Bean) ((F4_VideoHistoryGridAdapter) parent
					.getAdapter()).getItem(position);

			Intent intent = new Intent();
			intent.setClass(activity, F1_VideoPlayAty.class);

			if (bean.videoUrl != null) {
				// videoUrl holds a JSON array string; for example, ["a","b"] becomes {"a","b"}. A
				// null value becomes a one-element array holding an empty string, so the "url"
				// extra is always present.
				JSONArray jsonURL = JSONArray.parseArray(bean.videoUrl);
				String[] url = new String[jsonURL.size()];
				for (int i = 0; i < jsonURL.size(); i++) {
					url[i] = jsonURL.getString(i);
				}

				intent.putExtra("url", url);
			} else {
				intent.putExtra("url", new String[] { "" });
			}

			intent.putExtra("imageUrl", bean.imageUrl);

			intent.putExtra("title", bean.videoName);

			intent.putExtra("nid", bean.nid);
			
			startActivity(intent);
		} else {// 删除模式,点击可选择

			// Edit mode toggles the item: its nid is added if absent, else removed by the position
			// from indexOf, so remove(int) is called whatever type nid has.
			Sub1108Bean bean = (Sub1108Bean) historyAdapter.getItem(position);
			List selection = F4_VideoHistoryGridAdapter.getSelected();
			if (!selection.contains(bean.nid)) {
				selection.add(bean.nid);
			} else {
				selection.remove(selection.indexOf(bean.nid));
			}
			historyAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onModifyUserInfo(int code, TaldelorUser user) {
		// Only code 0 caches and shows the returned user's new icon.
		if (code == 0) {
			cacheAvatar(user.getIcon().getPath());
		}
	}

}
