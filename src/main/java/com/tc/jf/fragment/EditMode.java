package com.tc.jf.fragment;

/**
 * The watch-history grid shows its items, or lets them be picked for deletion.
 */
public enum EditMode {
	Display, Edit
}
