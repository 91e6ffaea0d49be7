/*
 * Serves as a base Activity that implements View.OnClickListener and the Taldelor API's chat,
 * download, group, login, notify, play, room and user listener interfaces. Every callback returns
 * immediately. The api field is assigned during construction from TaldelorAPI.getInstance(). The
 * only behavior is in finish, which unregisters this activity from api before finishing normally.
 * A subclass that overrides finish must call super to keep that step.
 */
package com.tc.jf.f3_quanzi;

import android.app.Activity;
import android.view.View;

import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorChatTarget;
import com.taldelor.api.TaldelorGroup;
import com.taldelor.api.TaldelorMessage;
import com.taldelor.api.TaldelorNotify;
import com.taldelor.api.TaldelorRoom;
import com.taldelor.api.TaldelorUser;
import com.taldelor.api.listener.ChatListener;
import com.taldelor.api.listener.DownloadListener;
import com.taldelor.api.listener.GroupListener;
import com.taldelor.api.listener.LoginListener;
import com.taldelor.api.listener.NotifyListener;
import com.taldelor.api.listener.PlayListener;
import com.taldelor.api.listener.RoomListener;
import com.taldelor.api.listener.UserListener;

import java.util.List;

public class TaldelorListenerActivity extends Activity implements View.OnClickListener, ChatListener,
DownloadListener, GroupListener, LoginListener, NotifyListener, PlayListener,
RoomListener, UserListener{
	
	/**
	 * Assigned when the activity object is constructed, before onCreate runs.
	 */
	public TaldelorAPI api = TaldelorAPI.getInstance();

	/**
	 * Each empty callback means an event this class does not override is dropped: nothing is
	 * stored, forwarded or shown.
	 */
	@Override
	public void onAddBlocked(int i, TaldelorUser taldelorUser)
	{

	}

	@Override
	public void onAddFriend(int i, TaldelorUser taldelorUser)
	{

	}

	/**
	 * Group callbacks, including create, dismiss, join, leave, owner change and member events,
	 * report through the GroupListener interface; a subclass tracking a group list must override
	 * each relevant one.
	 */
	@Override
	public void onChangeGroupOwner(int i, TaldelorGroup taldelorGroup){}

	/**
	 * A view given this activity as its click listener does nothing on tap unless a subclass
	 * overrides onClick.
	 */
	@Override
	public void onClick(View view){}

	@Override
	public void onCreateGroup(int i, TaldelorGroup taldelorGroup){}

	@Override
	public void onDecodeMessage(int i, TaldelorMessage taldelorMessage)
	{

	}

	@Override
	public void onDismissGroup(int i, TaldelorGroup taldelorGroup){}

	@Override
	public void onDownloadMedia(int i, String url, String path){}

	@Override
	public void onDownloadMessage(int i, TaldelorMessage taldelorMessage){}

	/**
	 * Room entry passes a long alongside the room; its meaning is not used here.
	 */
	@Override
	public void onEnterRoom(int i, long l, TaldelorRoom taldelorRoom)
	{

	}

	@Override
	public void onGetBlockedList(int i, List list)
	{

	}

	@Override
	public void onGetCustomerService(int i, TaldelorUser taldelorUser, int i2, String s)
	{

	}

	@Override
	public void onGetFriendList(int i, List list)
	{

	}

	@Override
	public void onGetGroupList(int i, List list){}

	@Override
	public void onGetGroupMemberList(int i, List list, List list2, TaldelorGroup taldelorGroup, int i2){}

	@Override
	public void onGetMessageList(int code, List messageList)
	{

	}

	/**
	 * Offline messages come through their own callback, separate from onGetMessageList, so a
	 * subclass showing history must override both.
	 */
	@Override
	public void onGetOfflineMessageList(int code, List messageList)
	{

	}

	@Override
	public void onGetProfile(int i, TaldelorUser taldelorUser)
	{
	}

	@Override
	public void onGetRoomList(int i, List list){}

	@Override
	public void onGetRoomMemberList(int i, TaldelorRoom taldelorRoom, List list, List list2, int i2){}

	@Override
	public void onJoinGroup(int i, TaldelorGroup taldelorGroup){}

	@Override
	public void onKickOutUser(int i, TaldelorGroup taldelorGroup)
	{
	}

	@Override
	public void onLeaveGroup(int i, TaldelorGroup taldelorGroup){}

	@Override
	public void onLeaveRoom(int i, TaldelorRoom taldelorRoom){}

	@Override
	public void onLogin(int i, TaldelorUser taldelorUser)
	{

	}

	@Override
	public void onLogout(int i)
	{

	}

	@Override
	public void onModifyGroupInfo(int i, TaldelorGroup taldelorGroup){}

	@Override
	public void onModifyUserInfo(int i, TaldelorUser taldelorUser){}

	@Override
	public void onNotifyStateChanged(){}

	@Override
	public void onOutputAudioData(byte[] bytes)
	{
	}

	/**
	 * The play callbacks report voice playback start, progress and stop; none of them changes
	 * state here.
	 */
	@Override
	public void onPlayStart(int code, TaldelorMessage taldelorMessage){}

	@Override
	public void onPlayStartReal(int i, long l, String s)
	{

	}

	@Override
	public void onPlayStop(int i){}

	@Override
	public void onPlaying(int i, int i2)
	{
	}

	@Override
	public void onReceiveGroupInvite(int i, TaldelorGroup taldelorGroup, TaldelorUser taldelorUser, String s){}

	@Override
	public void onReceiveMessage(int code, TaldelorMessage message)
	{

	}

	/**
	 * Overload of onReceiveMessage with an extra boolean. Both forms are empty here, so overriding
	 * one leaves the other a no-op.
	 */
	@Override
	public void onReceiveMessage(int i, TaldelorMessage taldelorMessage, boolean b)
	{

	}

	@Override
	public void onReceiveNotify(int i, TaldelorNotify taldelorNotify)
	{
	}

	@Override
	public void onReceiveReplayJoinGroup(int i, TaldelorGroup taldelorGroup, TaldelorUser taldelorUser, String s, boolean b){}

	@Override
	public void onReceiveRequestJoinGroup(int i, TaldelorGroup taldelorGroup, TaldelorUser taldelorUser, String s){}

	@Override
	public void onReconnecting(int i, TaldelorUser taldelorUser)
	{
	}

	@Override
	public void onReleaseMessage(int i)
	{
	}

	@Override
	public void onRemoveBlocked(int i, TaldelorUser taldelorUser){}

	@Override
	public void onRemoveFriend(int i, TaldelorUser taldelorUser){}

	@Override
	public void onReport(int i, TaldelorMessage taldelorMessage){}

	@Override
	public void onRequestGroupInfo(int i, TaldelorGroup taldelorGroup){}

	@Override
	public void onRequestRoomInfo(int i, TaldelorRoom taldelorRoom){}

	@Override
	public void onRequestUserInfo(int i, TaldelorUser taldelorUser)
	{

	}

	@Override
	public void onSearchGroupList(int i, List list, List list2, int i2){}

	/**
	 * This is the only callback declaring a typed List<TaldelorUser>; overrides must keep that
	 * signature, while the others take a raw List.
	 */
	@Override
	public void onSearchUserList(int i, List<TaldelorUser> list, int i2){}

	@Override
	public void onSendMessage(int code, TaldelorMessage message)
	{

	}

	@Override
	public void onSendNotify(int i, TaldelorNotify taldelorNotify){}

	@Override
	public void onStartTalk(int i, boolean b, int i2, TaldelorChatTarget taldelorChatTarget)
	{
	}

	@Override
	public void onStopTalk(int i, TaldelorMessage taldelorMessage, boolean b)
	{
	}

	@Override
	public void onUserDismissGroup(TaldelorGroup taldelorGroup, TaldelorUser taldelorUser){}

	@Override
	public void onUserJoinGroup(TaldelorGroup taldelorGroup, TaldelorUser taldelorUser)
	{
	}

	@Override
	public void onUserKickdFromGroup(TaldelorGroup taldelorGroup, TaldelorUser taldelorUser, TaldelorUser taldelorUser2){}

	@Override
	public void onUserLeaveGroup(TaldelorGroup taldelorGroup, TaldelorUser taldelorUser)
	{
	}
	/**
	 * Unregisters this object from api, then runs the normal finish. An activity destroyed by the
	 * system without a finish call skips this unregistration.
	 */
	@Override
	public void finish() {
		api.removeListener(this);
		super.finish();

	}

}
