/*
 * Backs a conversation list in which each row is a TaldelorChatTarget showing nickname,
 * last-message summary, relative time, avatar and unread badge. getView pulls user info and the
 * last message from the shared TaldelorAPI instance. Avatars pass through the UserAvatarCache
 * singleton, so decoded bitmaps are reused across rows. The adapter also listens for media
 * downloads and redraws the whole list when one is reported, and setTargets swaps the backing list
 * and redraws.
 */
package com.tc.jf.f3_quanzi.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldelor.api.TaldelorAPI;
import com.taldelor.api.TaldelorChatTarget;
import com.taldelor.api.TaldelorMessage;
import com.taldelor.api.TaldelorUser;
import com.taldelor.api.listener.DownloadListener;
import com.tc.account.R;
import com.tc.jf.f3_quanzi.BitmapUtils;
import com.tc.jf.f3_quanzi.CustomMessageDao;
import com.tc.jf.f3_quanzi.UserAvatarCache;
import com.tc.jf.util.DatabaseHelper;
import com.tc.jf.util.TextUtil;

import java.util.List;

public class ChatListAdapter extends BaseAdapter implements DownloadListener
{

    TaldelorAPI api;
    private Context context;
    UserAvatarCache avatarCache;
    /**
     * Raw list; getTarget casts each entry, so an element of any other type fails with
     * ClassCastException when its row is drawn.
     */
    private List targets;

    public ChatListAdapter(List targets, Context context)
    {
        api = TaldelorAPI.getInstance();
         avatarCache = UserAvatarCache.getInstance();
        this.targets = targets;
        this.context = context;
        // Registered in the constructor and never removed here, so TaldelorAPI keeps a reference to
        // this adapter.
        api.addListener(this);
    }

    /**
     * The badge shows the API's unread count minus the custom_message rows with this name and
     * status 0. For example, 5 unread with 2 such rows shows 3, and any result of zero or below
     * hides the badge. When the API reports none, the database is not queried.
     */
    private void updateUnreadCount(TextView textview, TaldelorChatTarget target)
    {
        int i = api.getUnreadMsgcounts(target);
        if (i <= 0)
        {
            textview.setVisibility(View.GONE);
        } else
        {
            // The name is quoted and its quotes doubled so it stays a plain SQL literal
            String s = (new StringBuilder("select count(*) from custom_message where name = '")).append(String.valueOf(target.getName()).replace("'", "''")).append("' and status = 0").toString();
            int j = CustomMessageDao.queryCount(DatabaseHelper.getDbUtils(context), s);
            if (i - j <= 0)
            {
                textview.setVisibility(View.GONE);
            } else
            {
                textview.setVisibility(View.VISIBLE);
                textview.setText((new StringBuilder()).append(i - j).toString());
            }
        }
    }

    /**
     * Text messages show their text, audio and image messages show fixed bracketed labels, and
     * user-data or any other type shows an empty string, so custom payloads never appear raw in
     * the list.
     */
    private void setLastMessage(TextView textview, TaldelorMessage message)
    {
        switch (message.getType())
        {
        case TaldelorMessageTypeAudio:
            textview.setText("[\u8BED\u97F3]");
            break;

        case TaldelorMessageTypeText:
            textview.setText(message.getText());
            break;

        case TaldelorMessageTypeImage:
            textview.setText("[\u56FE\u7247]");
            break;

        case TaldelorMessageTypeUserData:
            textview.setText("");
            break;

        default:
            textview.setText("");
            break;
        }
    }

    /**
     * Looks the avatar up in the cache by user name first. On a miss it decodes the icon's file
     * path and caches the bitmap only when decoding returns one. A blank path gets the bundled
     * user_icon2 drawable instead.
     */
    private void loadIcon(ConversationViewHolder holder, TaldelorUser user)
    {
        String s;
        Bitmap bitmap = avatarCache.getBitmap(user.getName());
        if (bitmap == null)
        {
            s = user.getIcon().getPath();
            if (TextUtil.isBlank(s))
            {
                holder.icon.setImageResource(R.drawable.user_icon2);
            } else
            {
                Bitmap loaded = BitmapUtils.loadBitmap(s);
                if (loaded == null)
                {
                    holder.icon.setImageBitmap(loaded);
                } else
                {
                    avatarCache.putBitmap(user.getName(), loaded);
                    holder.icon.setImageBitmap(loaded);
                }
            }
        } else
        {
            holder.icon.setImageBitmap(bitmap);
        }
    }

    private void setTimestamp(TextView textview, TaldelorMessage message)
    {
        // getDate is read as seconds and scaled to milliseconds in long arithmetic, so 90 becomes
        // 90000 before formatting.
        textview.setText(TextUtil.formatRelativeTime(1000L * (long)message.getDate()));
    }

    public TaldelorChatTarget getTarget(int i)
    {
        return (TaldelorChatTarget)targets.get(i);
    }

    public void setTargets(List list)
    {
        targets = list;
        notifyDataSetChanged();
    }

    public int getCount()
    {
        return targets.size();
    }

    public Object getItem(int i)
    {
        return getTarget(i);
    }

    /**
     * Ids are positions, so they change whenever setTargets replaces the list.
     */
    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup parent)
    {
        TaldelorChatTarget target = getTarget(i);
        ConversationViewHolder holder;
        // Inflates f3_message_item only when no recycled view is offered, and tags the looked-up
        // children in a ConversationViewHolder so recycled rows skip findViewById.
        if (view == null)
        {
            holder = new ConversationViewHolder(this);
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.f3_message_item, parent, false);
            holder.icon = (ImageView)view.findViewById(R.id.icon);
            holder.messageView = (TextView)view.findViewById(R.id.target_msg);
            holder.nameView = (TextView)view.findViewById(R.id.target_name);
            holder.timeView = (TextView)view.findViewById(R.id.timestamp);
            holder.unreadView = (TextView)view.findViewById(R.id.unreadmsg_count);
            view.setTag(holder);
        } else
        {
            holder = (ConversationViewHolder)view.getTag();
        }
        TaldelorUser user = api.requestUserInfo(target.getName(), true);
        holder.nameView.setText(user.getNickname());
        // One last message feeds both the summary and the timestamp, so the two always describe
        // the same message.
        TaldelorMessage message = api.getLastMessage(target);
        setLastMessage(holder.messageView, message);
        updateUnreadCount(holder.unreadView, target);
        setTimestamp(holder.timeView, message);
        loadIcon(holder, api.requestUserInfo(target.getName(), true));
        return view;
    }

    /**
     * Called by TaldelorAPI through the listener added in the constructor; whatever the arguments,
     * every row is rebound.
     */
    public void onDownloadMedia(int i, String s, String s1)
    {
        System.out.println();
        notifyDataSetChanged();
    }
}
