/* Stand-in for the chat SDK (its server can't be had): a client of the chat part of the backend
 * stand-in, with only the members this app calls, written from its callers. */
package com.taldelor.api;

/** An invitation from a user into a group. */
public class TaldelorNotify {
	private final TaldelorUser sender;
	private final TaldelorChatTarget from;

	public TaldelorNotify(TaldelorUser sender, TaldelorChatTarget from) {
		this.sender = sender;
		this.from = from;
	}

	public TaldelorUser getSender() {
		return sender;
	}

	public TaldelorChatTarget getFrom() {
		return from;
	}
}
