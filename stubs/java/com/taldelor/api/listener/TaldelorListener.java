/* Stand-in for the chat SDK (its server can't be had): a client of the chat part of the backend
 * stand-in, with only the members this app calls, written from its callers. */
package com.taldelor.api.listener;

import com.taldelor.api.TaldelorChatTarget;
import com.taldelor.api.TaldelorGroup;
import com.taldelor.api.TaldelorMessage;
import com.taldelor.api.TaldelorNotify;
import com.taldelor.api.TaldelorUser;

import java.util.List;

/**
 * Every chat callback, each doing nothing unless overridden. TaldelorAPI calls them on the main
 * thread on each added listener; the sub-interfaces say which part a listener serves.
 */
public interface TaldelorListener {
	default void onLogin(int code, TaldelorUser user) {}
	default void onLogout(int code) {}
	default void onReconnecting(int code, TaldelorUser user) {}

	default void onSendMessage(int code, TaldelorMessage message) {}
	default void onReceiveMessage(int code, TaldelorMessage message) {}
	default void onReceiveMessage(int code, TaldelorMessage message, boolean sendRequest) {}
	default void onDownloadMessage(int code, TaldelorMessage message) {}
	default void onDecodeMessage(int code, TaldelorMessage message) {}
	default void onReleaseMessage(int code) {}
	default void onReport(int code, TaldelorMessage message) {}
	default void onGetMessageList(int code, List<TaldelorMessage> messages) {}
	default void onGetOfflineMessageList(int code, List<TaldelorMessage> messages) {}
	default void onGetCustomerService(int code, TaldelorUser user, int state, String info) {}
	default void onStartTalk(int code, boolean realtime, int duration, TaldelorChatTarget target) {}
	default void onStopTalk(int code, TaldelorMessage message, boolean cancelled) {}
	default void onOutputAudioData(byte[] audio) {}

	default void onDownloadMedia(int code, String url, String path) {}

	default void onGetProfile(int code, TaldelorUser user) {}
	default void onRequestUserInfo(int code, TaldelorUser user) {}
	default void onModifyUserInfo(int code, TaldelorUser user) {}
	default void onGetFriendList(int code, List<TaldelorUser> users) {}
	default void onAddFriend(int code, TaldelorUser user) {}
	default void onRemoveFriend(int code, TaldelorUser user) {}
	default void onAddBlocked(int code, TaldelorUser user) {}
	default void onRemoveBlocked(int code, TaldelorUser user) {}
	default void onGetBlockedList(int code, List<TaldelorUser> users) {}
	default void onSearchUserList(int code, List<TaldelorUser> users, int pageIndex) {}

	default void onCreateGroup(int code, TaldelorGroup group) {}
	default void onJoinGroup(int code, TaldelorGroup group) {}
	default void onLeaveGroup(int code, TaldelorGroup group) {}
	default void onDismissGroup(int code, TaldelorGroup group) {}
	default void onKickOutUser(int code, TaldelorGroup group) {}
	default void onChangeGroupOwner(int code, TaldelorGroup group) {}
	default void onModifyGroupInfo(int code, TaldelorGroup group) {}
	default void onRequestGroupInfo(int code, TaldelorGroup group) {}
	default void onGetGroupList(int code, List<TaldelorGroup> groups) {}
	default void onGetGroupMemberList(int code, List<TaldelorUser> members, List<TaldelorUser> others, TaldelorGroup group, int pageIndex) {}
	default void onSearchGroupList(int code, List<TaldelorGroup> groups, List<TaldelorGroup> others, int pageIndex) {}
	default void onReceiveGroupInvite(int code, TaldelorGroup group, TaldelorUser sender, String message) {}
	default void onReceiveRequestJoinGroup(int code, TaldelorGroup group, TaldelorUser sender, String message) {}
	default void onReceiveReplayJoinGroup(int code, TaldelorGroup group, TaldelorUser sender, String message, boolean agreed) {}
	default void onUserJoinGroup(TaldelorGroup group, TaldelorUser user) {}
	default void onUserLeaveGroup(TaldelorGroup group, TaldelorUser user) {}
	default void onUserDismissGroup(TaldelorGroup group, TaldelorUser user) {}
	default void onUserKickdFromGroup(TaldelorGroup group, TaldelorUser kicked, TaldelorUser by) {}

	default void onPlayStart(int code, TaldelorMessage message) {}
	default void onPlayStartReal(int code, long roomId, String who) {}
	default void onPlaying(int code, int position) {}
	default void onPlayStop(int code) {}

	default void onNotifyStateChanged() {}
	default void onReceiveNotify(int code, TaldelorNotify notify) {}
	default void onSendNotify(int code, TaldelorNotify notify) {}
}
