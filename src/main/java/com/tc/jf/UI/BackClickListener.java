/*
 * Forwards a click to the player's callback's onBackClick, and does nothing when no callback is
 * set.
 */
package com.tc.jf.UI;

import android.view.View;

 class BackClickListener implements View.OnClickListener {

	final YoungKePlayer player;

		BackClickListener(YoungKePlayer player){
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		if(player.callBack != null) player.callBack.onBackClick();
	}

}
