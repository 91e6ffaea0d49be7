/* Stand-in for the chat SDK (its server can't be had): a client of the chat part of the backend
 * stand-in, with only the members this app calls, written from its callers. */
package com.taldelor.api;

import java.io.Serializable;

/** Whom a message goes to: a user (groups and rooms are not used). Equal by name. */
public class TaldelorChatTarget implements Serializable {
	protected String name;

	public TaldelorChatTarget(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TaldelorChatTarget && o.getClass() == getClass() && String.valueOf(name).equals(((TaldelorChatTarget) o).name);
	}

	@Override
	public int hashCode() {
		return String.valueOf(name).hashCode();
	}
}
