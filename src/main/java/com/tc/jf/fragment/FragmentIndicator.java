/*
 * Draws a four-tab bottom navigation bar in code and reports tab clicks through an
 * ItemClickCallback. The attribute constructor builds the tabs, each a RelativeLayout with an icon
 * above a label, and marks tab 0 selected. onClick passes the tapped index to the callback and
 * then calls setIndicator to restyle the old and new tabs. currentIndex and tabViews are static,
 * so setIndicator can be called without an instance, but only after some instance has run
 * initTabs; the latest instance built replaces the tabs every caller sees.
 */
package com.tc.jf.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tc.account.R;
import com.tc.jf.f3_quanzi.CheckLoginDialogActivity;
import com.tc.jf.util.PrefUtil;

/**
 * APP底部导航栏自定义控件
 *
 */
public class FragmentIndicator extends LinearLayout implements View.OnClickListener {

	/** Indicator切换的回调，通过Index更换Fragment */
	private ItemClickCallback listener;
	/** Indicator的Tab个数 */
	private static final int size = 4;
	/** 默认选中的Indicator下标值  */
	private int initialIndex = 0;
	/** 当前选中的Indicator下标值  */
	private static int currentIndex;
	/** Tab常态颜色  */
	private static final int colorNormal = Color.rgb(182, 182, 182);
	/** Tab选中颜色  */
	private static final int colorSelected = Color.rgb(121, 192, 244);
	
	/** 四个Indicator */
	private static View[] tabViews;

	/** Activity上下文 */
	private Context context;

	/** Constructor */
	private FragmentIndicator(Context context) {
		// Builds no tabs and leaves the static state as it was; only the attribute constructor
		// below calls initTabs.
		super(context);
		this.context = context;
		
	}

	/** Constructor */
	public FragmentIndicator(Context context, AttributeSet attrSet) {
		super(context, attrSet);
		// Resets the shared index to 0, matching initTabs, which draws tab 0 as the selected one.
		currentIndex = initialIndex;
		this.context = context;
		setOrientation(LinearLayout.HORIZONTAL);
		initTabs();
	}

	/**
	 * Indicator点击
	 */
	@Override
	public void onClick(View view) {
		// Without a listener, clicks do nothing at all, not even the highlight change.
		if (listener != null) {
			int tag = (Integer) view.getTag();
				switch (tag) {
				case 0:
					// Clicking the tab already selected is ignored, so the callback fires only on
					// a change of tab.
					if (currentIndex != 0) {
						listener.onItemClick(view, 0);
						setIndicator(0);
					}
					break;
				case 1:
					if (currentIndex != 1) {
						listener.onItemClick(view, 1);
						setIndicator(1);
					}
					break;
				case 2:
					// 游客需先注册
					showLoginPrompt();
					if (currentIndex != 2) {
						listener.onItemClick(view, 2);
						setIndicator(2);
					}
					break;
				case 3:
					if (currentIndex != 3) {
						listener.onItemClick(view, 3);
						setIndicator(3);
					}
					break;
				}
		}
	}

	/**
	 * 切换Indicator点亮（选中）项
	 */
	public static void setIndicator(int which) {
		// Greys out the selected tab before lighting the new one, finding views by the string tags
		// set in createTab. With currentIndex 1 and which 3, tab 1 gets fr2_icon_un and grey text,
		// tab 3 gets fr4_icon_se and blue text, and currentIndex becomes 3.
		switch (currentIndex) {
		case 0:
			((ImageView) tabViews[currentIndex].findViewWithTag("icon_tag_0"))
					.setImageResource(R.drawable.fr1_icon_un);
			((TextView) tabViews[currentIndex].findViewWithTag("text_tag_0"))
					.setTextColor(colorNormal);
			break;
		case 1:
			((ImageView) tabViews[currentIndex].findViewWithTag("icon_tag_1"))
					.setImageResource(R.drawable.fr2_icon_un);
			((TextView) tabViews[currentIndex].findViewWithTag("text_tag_1"))
					.setTextColor(colorNormal);
			break;
		case 2:
			((ImageView) tabViews[currentIndex].findViewWithTag("icon_tag_2"))
					.setImageResource(R.drawable.fr3_icon_un);
			((TextView) tabViews[currentIndex].findViewWithTag("text_tag_2"))
					.setTextColor(colorNormal);
			break;
		case 3:
			((ImageView) tabViews[currentIndex].findViewWithTag("icon_tag_3"))
					.setImageResource(R.drawable.fr4_icon_un);
			((TextView) tabViews[currentIndex].findViewWithTag("text_tag_3"))
					.setTextColor(colorNormal);
			break;
		default:
			break;
		}
		switch (which) {
		case 0:
			((ImageView) tabViews[which].findViewWithTag("icon_tag_0"))
					.setImageResource(R.drawable.fr1_icon_se);
			((TextView) tabViews[which].findViewWithTag("text_tag_0"))
					.setTextColor(colorSelected);
			break;
		case 1:
			((ImageView) tabViews[which].findViewWithTag("icon_tag_1"))
					.setImageResource(R.drawable.fr2_icon_se);
			((TextView) tabViews[which].findViewWithTag("text_tag_1"))
					.setTextColor(colorSelected);
			break;
		case 2:
			((ImageView) tabViews[which].findViewWithTag("icon_tag_2"))
					.setImageResource(R.drawable.fr3_icon_se);
			((TextView) tabViews[which].findViewWithTag("text_tag_2"))
					.setTextColor(colorSelected);
			break;
		case 3:
			((ImageView) tabViews[which].findViewWithTag("icon_tag_3"))
					.setImageResource(R.drawable.fr4_icon_se);
			((TextView) tabViews[which].findViewWithTag("text_tag_3"))
					.setTextColor(colorSelected);
			break;
		default:
			break;
		}
		// An index outside 0 to 3 restyles nothing but is still stored here.
		currentIndex = which;

	}

	/**
	 * 检查登录圈子，避免游客登录圈子 【提示登录对话框】
	 */
	private void showLoginPrompt() {
		String userStatus = PrefUtil.getString(context, "sessionId");
        // A stored sessionId of "visitor" marks a guest; only then is the dialog activity started,
        // with its message passed as an extra.
        if(userStatus.equals("visitor")) {
			Intent intent = new Intent(context ,CheckLoginDialogActivity.class);
			intent.putExtra("message","体验“课下聊”功能请先注册帐号");
			this.context.startActivity(intent);
        }
	}

	/**
	 * 初始化Indicator的四个Tab
	 */
	private void initTabs() {
		tabViews = new View[size];
		// Tab 0 starts with its selected icon and colour and the rest with the normal ones,
		// matching currentIndex 0. The Integer tag on each container is the index onClick switches
		// on, and the addView order places the tabs left to right.
		tabViews[0] = createTab(R.drawable.fr1_icon_se, R.string.tab1_saoma, colorSelected, "icon_tag_0", "text_tag_0");
		tabViews[0].setTag(0);
		tabViews[0].setOnClickListener(this);
		addView(tabViews[0]);

		// 视频
		tabViews[1] = createTab(R.drawable.fr2_icon_un, R.string.tab2_allvideo, colorNormal, "icon_tag_1", "text_tag_1");
		tabViews[1].setTag(1);
		tabViews[1].setOnClickListener(this);
		addView(tabViews[1]);

		// 圈子功能
		tabViews[2] = createTab(R.drawable.fr3_icon_un, R.string.tab3_sns, colorNormal, "icon_tag_2", "text_tag_2");
		tabViews[2].setTag(2);
		tabViews[2].setOnClickListener(this);
		addView(tabViews[2]);

		// 个人中心
		tabViews[3] = createTab(R.drawable.fr4_icon_un, R.string.tab4_geren, colorNormal, "icon_tag_3", "text_tag_3");
		tabViews[3].setTag(3);
		tabViews[3].setOnClickListener(this);
		addView(tabViews[3]);
	}

	/**
	 * 创建一个Indicator的Tab
	 */
	private View createTab(int iconResId, int labelResId, int textColorValue, String iconResTag, String textResTag) {
		RelativeLayout container = new RelativeLayout(this.getContext());
		// WRAP_CONTENT width with weight 1 lets the four tabs share the bar's spare width equally.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
		container.setLayoutParams(params);
		// 设置Indicator底部选中状态图片
		container.setBackgroundResource(R.drawable.selector_main_navigation_bg);

		ImageView image = new ImageView(this.getContext());
		image.setTag(iconResTag);
		RelativeLayout.LayoutParams paramsImg = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The icon is placed above the label by id; every tab's label gets the same id navText,
		// which resolves within its own container.
		paramsImg.addRule(RelativeLayout.ABOVE, R.id.navText);
		paramsImg.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// These margins are in pixels, while the label size below is in sp.
		paramsImg.setMargins(0, 4, 0, 0);
		image.setLayoutParams(paramsImg);
		image.setImageResource(iconResId);
		
		TextView text = new TextView(this.getContext());
		text.setId(R.id.navText);
		text.setTag(textResTag);
		RelativeLayout.LayoutParams paramsTxt = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		paramsTxt.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		paramsTxt.addRule(RelativeLayout.CENTER_HORIZONTAL);
		paramsTxt.setMargins(0, 0, 0, 4);
		text.setLayoutParams(paramsTxt);

		text.setTextColor(textColorValue);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		text.setText(labelResId);

		container.addView(image);
		container.addView(text);

		return container;
	}

	/**
	 * Indicator选择的回调
	 */
	public void setOnIndicateListener(ItemClickCallback listener) {
		// Replaces any earlier listener; passing null makes onClick ignore every tab.
		this.listener = listener;
	}
}
