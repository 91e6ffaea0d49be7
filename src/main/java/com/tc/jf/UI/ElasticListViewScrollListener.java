/*
 * Clears the list view's overScrolled flag on every scroll callback, so any ordinary scroll resets
 * the overscroll state; scroll state changes are ignored.
 */
package com.tc.jf.UI;

import android.widget.AbsListView;

class ElasticListViewScrollListener implements AbsListView.OnScrollListener {

	final ElasticListView listView;

	ElasticListViewScrollListener(ElasticListView listView){
		this.listView = listView;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		listView.overScrolled = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
