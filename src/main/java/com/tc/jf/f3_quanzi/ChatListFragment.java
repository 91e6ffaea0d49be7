/*
 * Gives a support-library Fragment the full set of callbacks for view clicks, list item clicks and
 * long clicks, and for the chat, download, login and user listener interfaces of the Taldelor API.
 * An instance can therefore be passed wherever any of those listeners is expected. Every callback
 * returns at once without touching state. The api field is assigned while the fragment object is
 * constructed, before any lifecycle method runs.
 */
package com.tc.jf.f3_quanzi;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorChatTarget;
import com.taldelor.api.TaldelorMessage;
import com.taldelor.api.TaldelorUser;
import com.taldelor.api.listener.ChatListener;
import com.taldelor.api.listener.DownloadListener;
import com.taldelor.api.listener.LoginListener;
import com.taldelor.api.listener.UserListener;

import java.util.List;

/**
 * Fragment with the chat, download, login and user listeners plus list click handlers, all with
 * empty bodies. Unlike TaldelorListenerActivity it never removes itself as a listener.
 */
public class ChatListFragment extends Fragment implements View.OnClickListener,
AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ChatListener,
DownloadListener, LoginListener , UserListener{
	
	/**
	 * The same shared TaldelorAPI instance that TaldelorListenerActivity uses.
	 */
	public TaldelorAPI api = TaldelorAPI.getInstance();

	/**
	 * An unoverridden event is dropped here: nothing is stored, forwarded or shown.
	 */
	@Override
	public void onAddBlocked(int i, TaldelorUser taldelorUser) {
		
	}

	@Override
	public void onAddFriend(int i, TaldelorUser taldelorUser) {

	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void onDecodeMessage(int i, TaldelorMessage taldelorMessage) {

	}

	@Override
	public void onDownloadMedia(int i, String s, String s2) {

	}

	@Override
	public void onDownloadMessage(int i, TaldelorMessage taldelorMessage) {

	}

	@Override
	public void onGetBlockedList(int i, List list) {

	}

	@Override
	public void onGetCustomerService(int i, TaldelorUser taldelorUser, int i2, String s) {

	}

	@Override
	public void onGetFriendList(int code, List list) {

	}

	@Override
	public void onGetMessageList(int code, List messageList) {

	}

	@Override
	public void onGetProfile(int i, TaldelorUser taldelorUser) {

	}

	/**
	 * A list given this fragment as its item-click listener does nothing on tap unless a subclass
	 * overrides this.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Returns false, marking the long press as not consumed.
		return false;
	}

	@Override
	public void onLogin(int code, TaldelorUser user) {

	}

	@Override
	public void onLogout(int code) {

	}

	@Override
	public void onModifyUserInfo(int i, TaldelorUser taldelorUser) {

	}

	@Override
	public void onOutputAudioData(byte[] bytes) {

	}

	/**
	 * Incoming messages arrive here with a result code; overriding this is the only way for a
	 * subclass to see them.
	 */
	@Override
	public void onReceiveMessage(int code, TaldelorMessage message) {

	}

	@Override
	public void onReconnecting(int i, TaldelorUser taldelorUser) {

	}

	@Override
	public void onReleaseMessage(int code) {

	}

	@Override
	public void onRemoveBlocked(int i, TaldelorUser taldelorUser) {

	}

	@Override
	public void onRemoveFriend(int i, TaldelorUser taldelorUser) {

	}

	@Override
	public void onReport(int i, TaldelorMessage taldelorMessage) {

	}

	@Override
	public void onRequestUserInfo(int i, TaldelorUser taldelorUser) {

	}

	@Override
	public void onSearchUserList(int i, List list, int i2) {

	}

	@Override
	public void onSendMessage(int i, TaldelorMessage taldelorMessage) {

	}

	/**
	 * Talk start and stop are reported as separate callbacks, so a subclass tracking a talk
	 * session must override both.
	 */
	@Override
	public void onStartTalk(int i, boolean b, int i2, TaldelorChatTarget taldelorChatTarget) {

	}

	@Override
	public void onStopTalk(int i, TaldelorMessage taldelorMessage, boolean b) {

	}
}
