package com.tc.jf.f3_quanzi_view;

/**
 * Fills the swipe menu of the list's rows.
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
