/*
 * Holds one contact row's child views for ContactsAdapter, along with the adapter that created it.
 */
package com.tc.jf.f3_quanzi.chat;

import android.widget.ImageView;
import android.widget.TextView;

// 成员
class ContactViewHolder {
	TextView initialView;
	TextView nameView;
	ImageView iconView;
	ImageView arrowView;
	TextView signView;

	final ContactsAdapter owner;

	ContactViewHolder(ContactsAdapter owner) {
		this.owner = owner;
	}
}
