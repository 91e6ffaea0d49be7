package com.tc.jf.f3_quanzi_view;

/**
 * Hears a swipe-menu button: the row's position and the button's index in the menu.
 */
public interface OnMenuItemClickListener {
	boolean onMenuItemClick(int position, SwipeMenu menu, int index);
}
