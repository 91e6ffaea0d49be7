package com.tc.jf.f3_quanzi_view;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons that a row shows when it is swiped to the left.
 */
public class SwipeMenu {
	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}
