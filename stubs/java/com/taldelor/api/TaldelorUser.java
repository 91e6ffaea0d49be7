/* Stand-in for the chat SDK (its server can't be had): a client of the chat part of the backend
 * stand-in, with only the members this app calls, written from its callers. */
package com.taldelor.api;

/** A chat user: the name is the phone; nickname, signature (info), gender and avatar. */
public class TaldelorUser extends TaldelorChatTarget {
	String nickname = "";
	String info = "";
	TaldelorGender gender = TaldelorGender.Unset;
	TaldelorMedia icon = new TaldelorMedia();

	public TaldelorUser(String name) {
		super(name);
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public TaldelorGender getGender() {
		return gender;
	}

	public void setGender(TaldelorGender gender) {
		this.gender = gender;
	}

	public TaldelorMedia getIcon() {
		return icon;
	}
}
