/*
 * Helpers that update the profile of the user currently logged in through the TaldelorAPI
 * singleton. Each single-field method reads the current user and keeps its other two fields. It
 * then builds a new TaldelorUser with the login name through getModifyTaldelorUser and submits it
 * with modifyUser, which passes null as the request's second argument.
 */
package com.tc.jf.f4_wo;

import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorGender;
import com.taldelor.api.TaldelorUser;

public class TaldelorUtils {

	static TaldelorAPI api = TaldelorAPI.getInstance();

	/**
	 * The result carries only the login name, nickname, info and gender; no other field of the
	 * current user is copied.
	 */
	public static TaldelorUser getModifyTaldelorUser(String nickname, String info,
			TaldelorGender gender) {
		TaldelorUser login = api.getCurrentLoginUser();
		TaldelorUser user = new TaldelorUser(login.getName());
		user.setNickname(nickname);
		user.setInfo(info);
		user.setGender(gender);
		return user;
	}

	public static void modifyUser(TaldelorUser user) {
		// 更新个人信息
		api.requestModifyUserInfo(user, null);
	}

	public static void modifyUserNickname(String nickname) {
		TaldelorUser login = api.getCurrentLoginUser();
		// The current info and gender are carried over so that only the nickname changes.
		TaldelorUser user = getModifyTaldelorUser(nickname, login.getInfo(), login.getGender());
		modifyUser(user);
	}

	public static void modifyUserInfo(String info) {
		TaldelorUser login = api.getCurrentLoginUser();
		TaldelorUser user = getModifyTaldelorUser(login.getNickname(), info, login.getGender());
		modifyUser(user);
	}
	public static void modifyUserGender(TaldelorGender gender) {
		TaldelorUser login = api.getCurrentLoginUser();
		TaldelorUser user = getModifyTaldelorUser(login.getNickname(), login.getInfo(), gender);
		modifyUser(user);
	}
}
