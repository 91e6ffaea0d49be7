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

/**
 * Lists friend requests stored as CustomMessage rows; status 1 marks a request as agreed.
 */
public class FriendRequestAdapter extends BaseAdapter
{

  Context context;
  List requests;
  TaldelorAPI api;
  DbUtils db;

  public FriendRequestAdapter(Context context1, List list)
  {
context = context1;
requests = list;
api = TaldelorAPI.getInstance();
db = DatabaseHelper.getDbUtils(context1);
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

  public View getView(int i, View view, ViewGroup viewgroup)
  {
CustomMessage custommessage = getRequest(i);
String s = custommessage.getName();
TaldelorUser gotyeuser = api.requestUserInfo(s, true);
RequestViewHolder requestviewholder;
if (view == null)
{
  requestviewholder = new RequestViewHolder(this);
  view = LayoutInflater.from(context).inflate(R.layout.f3_friend_request_item, null);
  requestviewholder.agreeView = (TextView)view.findViewById(R.id.agree_tv);
  requestviewholder.nameView = (TextView)view.findViewById(R.id.title_tx);
  requestviewholder.rejectView = (ImageView)view.findViewById(R.id.reject_request);
  view.setTag(requestviewholder);
} else {
  requestviewholder = (RequestViewHolder)view.getTag();
}
// Listeners are rebuilt on every bind so a recycled row acts on its current request.
// setOnClickListener also makes the view clickable again, so the status check below must come
// after it.
requestviewholder.agreeView.setOnClickListener(new AgreeClickListener(this, gotyeuser, custommessage, requestviewholder));
requestviewholder.rejectView.setOnClickListener(new RejectClickListener(this, custommessage));
String s1 = api.requestUserInfo(s, false).getNickname();
requestviewholder.nameView.setText(s1);
// An agreed request shows the agreed text and its button is made inert.
if (custommessage.getStatus() == 1)
{
  requestviewholder.agreeView.setText("\u5DF2\u540C\u610F");
  requestviewholder.agreeView.setClickable(false);
} else {
  requestviewholder.agreeView.setText("\u540C\u610F");
}
return view;
  }
}
