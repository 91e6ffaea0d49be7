/*
 * List adapter for favorite videos whose rows are horizontal scroll views with a delete action to
 * the right of the content. getView binds each row and attaches a FavoriteTouchListener for tap
 * and swipe, plus this adapter as the delete button's click handler. onClick starts a
 * DeleteFavoriteTask, which edits items and calls notifyObserver once the list empties. items,
 * context and selectedView are shared with these helper classes.
 */
package com.tc.jf.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tc.account.R;
import com.tc.jf.f4_wo.FavoriteObserver;
import com.tc.jf.f4_wo.FavoriteSubject;
import com.tc.jf.json.OutPara1220.OutPara1220Item;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FavoriteAdapter extends BaseAdapter implements View.OnClickListener,
        FavoriteSubject {
    Context context;
    /**
     * Raw list of OutPara1220Item values; getView casts each entry, and DeleteFavoriteTask removes
     * entries from it.
     */
    List items;
    /**
     * Row last swiped by FavoriteTouchListener; the next touch-down scrolls it back closed.
     */
    View selectedView;
    private int itemWidth;

    public ImageLoader imageLoader = ImageLoader.getInstance();
    DisplayImageOptions displayOptions;
    private List<FavoriteObserver> observers = new ArrayList<FavoriteObserver>();

    public FavoriteAdapter() {
        super();
    }

    public FavoriteAdapter(Context context, List items, int itemWidth) {
        super();
        this.context = context;
        this.itemWidth = itemWidth;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OutPara1220Item item = (OutPara1220Item) items.get(position);
        FavoriteViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_favorite, parent, false);
            holder = new FavoriteViewHolder(this);
            holder.scrollView = (HorizontalScrollView) convertView
                    .findViewById(R.id.hsv);
            holder.thumbnail = (ImageView) convertView
                    .findViewById(R.id.videoimage);
            holder.actionView = convertView.findViewById(R.id.slide_action);
            holder.deleteButton = (ImageButton) convertView
                    .findViewById(R.id.buttondele);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.videotime);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.videotitle);
            holder.contentView = convertView
                    .findViewById(R.id.slide_content);
            // Giving the content the full item width pushes the action view past the visible area,
            // so it shows only after scrolling.
            holder.contentView.getLayoutParams().width = itemWidth;
            convertView.setTag(holder);
            convertView.setTag(R.id.tag_url, item.videourl);
        } else {
            holder = (FavoriteViewHolder) convertView.getTag();

        }

        // Position and nid are re-tagged on every bind, so a recycled row's delete button refers
        // to the item it currently shows.
        holder.deleteButton.setTag(R.id.tag_positon, position);
        holder.deleteButton.setTag(R.id.tag_nid, item.nid);

        // A new listener on each bind ties the row's tap to the item now shown in it.
        convertView.setOnTouchListener(new FavoriteTouchListener(this, item));

        // A recycled row may still be scrolled open, so it is reset to the closed state.
        if (holder.scrollView.getScrollX() != 0) {
            holder.scrollView.scrollTo(0, 0);
        }

        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        // create_timestamp is used as milliseconds since the epoch.
        Date date = new Date(item.create_timestamp);
        String s = format.format(date);
        holder.timeView.setText(s);
        holder.titleView.setText(item.title);

        // Images are cached in memory and on disk and decoded as RGB_565; loading, empty-URI and
        // failure states use fixed drawables.
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.loading)
                .showImageForEmptyUri(R.drawable.ic_launcher)
                .showImageOnFail(R.drawable.test).cacheInMemory(true)
                .cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        imageLoader.displayImage(item.image_url, holder.thumbnail,
                displayOptions);

        holder.deleteButton.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void notifyObserver() {
        // Observers are called in registration order.
        for (int i = 0; i < observers.size(); i++) {
            FavoriteObserver observer = observers.get(i);
            observer.update();
        }
    }


    @Override
    public void onClick(View v) {
        // Both tags were set in getView for the item bound to this row when it was last shown.
        int position = (Integer) v.getTag(R.id.tag_positon);
        int nid = (Integer) v.getTag(R.id.tag_nid);
        new DeleteFavoriteTask(this, position, nid, v).execute();
    }


    @Override
    public void registerObserver(FavoriteObserver o) {
        observers.add(o);
    }

    @Override
    public void removeObserver(FavoriteObserver o) {
        // register does not check for duplicates and remove drops one occurrence, so an observer
        // added twice is still called once after a single removal.
        int i = observers.indexOf(o);
        if (i >= 0) {
            observers.remove(o);
        }
    }
}
