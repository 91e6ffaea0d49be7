/*
 * Lists friend requests stored as CustomMessage rows, each showing the requester's nickname, an
 * agree label and a reject icon. getView fetches user info through the shared TaldelorAPI and
 * attaches a fresh AgreeClickListener and RejectClickListener to every row. Those listeners reach
 * back into this adapter's api, db, context and requests fields.
 */
package com.tc.jf.f3_quanzi.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorUser;
import com.lidroid.xutils.DbUtils;
import com.tc.account.R;
import com.tc.jf.f3_quanzi.CustomMessage;
import com.tc.jf.util.DatabaseHelper;

import java.util.List;

public class FriendRequestAdapter extends BaseAdapter
{

  Context context;
  List requests;
  TaldelorAPI api;
  DbUtils db;

  public FriendRequestAdapter(Context context, List requests)
  {
this.context = context;
this.requests = requests;
api = TaldelorAPI.getInstance();
db = DatabaseHelper.getDbUtils(context);
  }

  public CustomMessage getRequest(int i)
  {
return (CustomMessage)requests.get(i);
  }

  public void setRequests(List list)
  {
requests = list;
notifyDataSetChanged();
  }

  public int getCount()
  {
return requests.size();
  }

  public Object getItem(int i)
  {
return getRequest(i);
  }

  public long getItemId(int i)
  {
return (long)i;
  }

  public int getViewTypeCount()
  {
return 2;
  }

  public View getView(int i, View view, ViewGroup parent)
  {
CustomMessage request = getRequest(i);
String name = request.getName();
// This user object, fetched with true, becomes the chat target that AgreeClickListener messages
// and befriends; the displayed nickname comes from a second lookup with false.
TaldelorUser user = api.requestUserInfo(name, true);
RequestViewHolder holder;
if (view == null)
{
  holder = new RequestViewHolder(this);
  view = LayoutInflater.from(context).inflate(R.layout.f3_friend_request_item, null);
  holder.agreeView = (TextView)view.findViewById(R.id.agree_tv);
  holder.nameView = (TextView)view.findViewById(R.id.title_tx);
  holder.rejectView = (ImageView)view.findViewById(R.id.reject_request);
  view.setTag(holder);
} else {
  holder = (RequestViewHolder)view.getTag();
}
// Listeners are replaced on every bind because a recycled view keeps its holder but must act on
// the request now at this position.
holder.agreeView.setOnClickListener(new AgreeClickListener(this, user, request, holder));
holder.rejectView.setOnClickListener(new RejectClickListener(this, request));
String nickname = api.requestUserInfo(name, false).getNickname();
holder.nameView.setText(nickname);
// Status 1 shows the agreed label and disables the tap; any other status shows the plain agree
// text.
if (request.getStatus() == 1)
{
  holder.agreeView.setText("\u5DF2\u540C\u610F");
  holder.agreeView.setClickable(false);
} else {
  holder.agreeView.setText("\u540C\u610F");
}
return view;
  }
}
