/*
 * Handles touches on one favorite row. A touch with no horizontal movement opens F1_VideoPlayAty
 * for the item, while any movement snaps the row's scroll view open or closed. A touch-down first
 * closes the row the adapter last marked as selected.
 */
package com.tc.jf.album;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.tc.jf.f1_scan.F1_VideoPlayAty;
import com.tc.jf.json.OutPara1220.OutPara1220Item;

class FavoriteTouchListener implements View.OnTouchListener {

    final FavoriteAdapter adapter;
    float downX;
    float upX;
    final OutPara1220Item item;

    FavoriteTouchListener(FavoriteAdapter _adapter, OutPara1220Item _item) {
        adapter = _adapter;
        item = _item;
    }


    public boolean onTouch(View v, MotionEvent event) {
        boolean r = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (adapter.selectedView != null) {

                    final FavoriteViewHolder holder = (FavoriteViewHolder) adapter.selectedView.getTag();
                    holder.scrollView.smoothScrollTo(0, 0);

                }
                downX = event.getX();

                break;
            }
            case MotionEvent.ACTION_UP: {
                upX = event.getX();
                // Only an exactly equal X counts as a tap; any movement at all is treated as a
                // swipe.
                if (downX == upX) {
                    // 点击
                    Intent intent = new Intent();
                    intent.setClass(adapter.context,
                            F1_VideoPlayAty.class);
                    intent.putExtra("url", item.videourl);
                    intent.putExtra("title", item.title);
                    intent.putExtra("nid", item.nid);
                    intent.putExtra("imageUrl", item.image_url);
                    adapter.context.startActivity(intent);

                } else {

                    final FavoriteViewHolder holder = (FavoriteViewHolder) v.getTag();
                    adapter.selectedView = v;
                    int scrollX = holder.scrollView.getScrollX();
                    int actionW = holder.actionView.getWidth();
                    // Snaps to the nearer end; with a 200px action, scrollX 120 opens it fully and
                    // scrollX 80 closes it.
                    if (scrollX < actionW / 2) {
                        holder.scrollView.smoothScrollTo(0, 0);
                    } else {
                        holder.scrollView.smoothScrollTo(actionW, 0);
                    }
                    // Consumes the event only after a swipe; other events return false and go on
                    // to the view's own handling.
                    r = true;
                }

                break;
            }
        }

        return r;
    }
}
