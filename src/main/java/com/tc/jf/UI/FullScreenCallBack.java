/*
 * Hooks the player calls to veto completion, report full-screen changes and report back taps.
 */
package com.tc.jf.UI;

public interface FullScreenCallBack {

	public boolean interceptCompletion();
	public void onFullScreenChanged(boolean isFullScreen);
	public void onBackClick();

}
