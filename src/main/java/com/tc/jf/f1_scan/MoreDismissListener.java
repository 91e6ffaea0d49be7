/*
 * When the category popup closes, this resets paging, clears and hides the card list and shows the
 * loading icon. It then starts a VideoListTask for page 0 using the type, grade and subject chosen
 * in the three selected tabs.
 */
package com.tc.jf.f1_scan;

import android.view.View;
import android.widget.PopupWindow;

// 弹出菜单关闭后按所选分类重新加载
class MoreDismissListener implements PopupWindow.OnDismissListener {

	final F1_VideoCardMore activity;

	MoreDismissListener(F1_VideoCardMore a) {
		activity = a;
	}

	@Override
	public void onDismiss() {
		activity.currentPage = 0;
		activity.adapter = null;
		activity.cardList.setAdapter(activity.adapter);
		activity.cardList.setVisibility(View.INVISIBLE);
		activity.titleView.setText(activity.selectedTabs[0].getText());
		activity.firstLoadingIcon.setVisibility(View.VISIBLE);

		// Each tab's tag is an int array whose element 1 is the id sent to the server.
		int[] typeTag = (int[]) activity.selectedTabs[0].getTag();
		int[] gradeTag = (int[]) activity.selectedTabs[1].getTag();
		int[] subjectTag = (int[]) activity.selectedTabs[2].getTag();

		new VideoListTask(activity).execute(String.valueOf(typeTag[1]),
				String.valueOf(gradeTag[1]), String.valueOf(subjectTag[1]),
				String.valueOf(activity.currentPage));
	}

}
