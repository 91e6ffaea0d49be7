/*
 * List adapter that shows each item as the text of a checkbox row and reuses inflated rows through
 * a holder stored in the view tag.
 */
package com.tc.jf.f1_scan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.tc.account.R;

import java.util.List;

public class EpisodeListAdapter extends BaseAdapter {

    /**
     * This is a raw list; getView casts each element to CharSequence, so items must be strings or
     * other CharSequences.
     */
    public List items;
    public Context context;

    public EpisodeListAdapter(List items,Context context){
        this.items=items;

        this.context=context;
        
        
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids come from the item's hashCode, so equal items, such as two identical labels, share
        // an id.
        return getItem(i).hashCode();
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        CheckBoxHolder holder;
        // The layout is inflated and the checkbox looked up only for a new row; a recycled row
        // gets its holder back from the tag.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.item_download_jishu, parent, false);
            holder = new CheckBoxHolder(this);
            holder.checkBox = ((CheckBox) v.findViewById(R.id.jishu));
            v.setTag(holder);
        } else
            holder = (CheckBoxHolder) v.getTag();
        holder.checkBox.setText((CharSequence) items.get(position));

        // A new listener is set on every bind so that it carries this row's position rather than
        // the one the recycled view showed last.
        holder.checkBox.setOnCheckedChangeListener(new VideoCheckListener(this,position));
        return v;
    }

}
