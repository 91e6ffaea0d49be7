package com.tc.jf.f1_scan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one home column row: the column's title and more link, and for each of its four
 * videos the cover, the title, the tool panel, the buttons that open and hide that panel, and the
 * panel's share and collect buttons. The constructor only stores the adapter, so callers must fill
 * in every view field.
 */
class ColumnRowViews {
  final VideoListAdapter adapter;
  public View tools2;
  public ImageView cover4, collect2, cover2, cover1, collect3, collect1, share2, share1, more4, share3, share4, cover3, collect4,
      hide2, hide1, hide4, hide3;
  public ImageView more2, more3, more1;
  public View tools3;
  public View tools1;
  public View tools4;
  public TextView columnView, moreView, title1, title2, title3, title4;

  ColumnRowViews(VideoListAdapter listAdapter) {
    adapter = listAdapter;
  }
}
