/* Stand-in for the chat SDK (its server can't be had): a client of the chat part of the backend
 * stand-in, with only the members this app calls, written from its callers. */
package com.taldelor.api;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/** A chat message. Status: 1 received unread, 2 read, 3 sending, 4 sent, 5 failed. Equal by dbId. */
public class TaldelorMessage implements Serializable {
	private static long nextDbId = 1;

	final long dbId;
	final TaldelorMessageType type;
	final TaldelorChatTarget sender;
	final TaldelorChatTarget receiver;
	String text;
	byte[] userData;
	byte[] extraData;
	final TaldelorMedia media = new TaldelorMedia();
	int status;
	long date = System.currentTimeMillis() / 1000;

	TaldelorMessage(TaldelorMessageType type, TaldelorChatTarget sender, TaldelorChatTarget receiver) {
		synchronized (TaldelorMessage.class) {
			dbId = nextDbId++;
		}
		this.type = type;
		this.sender = sender;
		this.receiver = receiver;
	}

	public static TaldelorMessage createTextMessage(TaldelorUser sender, TaldelorChatTarget receiver, String text) {
		TaldelorMessage message = new TaldelorMessage(TaldelorMessageType.TaldelorMessageTypeText, sender, receiver);
		message.text = text;
		return message;
	}

	public static TaldelorMessage createImageMessage(TaldelorUser sender, TaldelorChatTarget receiver, String imagePath) {
		TaldelorMessage message = new TaldelorMessage(TaldelorMessageType.TaldelorMessageTypeImage, sender, receiver);
		message.media.path = imagePath;
		return message;
	}

	/** A message of the app's own data, from the logged-in user. */
	public static TaldelorMessage createUserDataMessage(TaldelorChatTarget receiver, byte[] data, int len) {
		TaldelorMessage message = new TaldelorMessage(TaldelorMessageType.TaldelorMessageTypeUserData,
				TaldelorAPI.getInstance().getCurrentLoginUser(), receiver);
		message.userData = java.util.Arrays.copyOf(data, len);
		return message;
	}

	public long getDbId() {
		return dbId;
	}

	public TaldelorMessageType getType() {
		return type;
	}

	public TaldelorChatTarget getSender() {
		return sender;
	}

	public TaldelorChatTarget getReceiver() {
		return receiver;
	}

	/** The text; for a user-data message, its data as text. */
	public String getText() {
		return userData != null ? new String(userData, StandardCharsets.UTF_8) : text;
	}

	public byte[] getUserData() {
		return userData;
	}

	public byte[] getExtraData() {
		return extraData;
	}

	public void putExtraData(byte[] extraData) {
		this.extraData = extraData;
	}

	public int getStatus() {
		return status;
	}

	/** Seconds since 1970. */
	public long getDate() {
		return date;
	}

	public TaldelorMedia getMedia() {
		return media;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof TaldelorMessage && ((TaldelorMessage) o).dbId == dbId;
	}

	@Override
	public int hashCode() {
		return (int) dbId;
	}
}
