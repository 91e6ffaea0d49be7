/*
 * Holds one favorite row's child views. It is stored as the row's tag so getView and the touch
 * listener reuse the views without looking them up again.
 */
package com.tc.jf.album;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class FavoriteViewHolder {
    public View contentView;

    final FavoriteAdapter adapter;

    public ImageView thumbnail;

    public TextView timeView;
    public TextView titleView;

    public View actionView;
    public ImageButton deleteButton;

    public HorizontalScrollView scrollView;

    FavoriteViewHolder(FavoriteAdapter favoriteAdapter) {
        adapter = favoriteAdapter;
    }
}
