/*
 * Restores an ElasticListView after its spring-back animation. Pulling is disabled while the
 * animation runs. At the end, the view is laid out at its saved originalBounds, those bounds are
 * emptied, and pulling is enabled again.
 */
package com.tc.jf.UI;

import android.view.animation.Animation;

class ElasticListViewAnimationListener implements Animation.AnimationListener {

	final ElasticListView listView;

	ElasticListViewAnimationListener(ElasticListView listView){
		this.listView = listView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		listView.clearAnimation();
		listView.layout(listView.originalBounds.left,
				listView.originalBounds.top,
				listView.originalBounds.right,
				listView.originalBounds.bottom);

		listView.originalBounds.setEmpty();
		listView.pullEnabled = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {
		listView.pullEnabled = false;
	}

}
