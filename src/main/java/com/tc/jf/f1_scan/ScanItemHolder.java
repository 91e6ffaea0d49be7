package com.tc.jf.f1_scan;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one row's views for a CommentAdapter. The host is set once, in the constructor.
 */
class ScanItemHolder {

    TextView titleView, nameView1, nameView2;
    ImageView image2View, image3View;
    TextView moreView, image1View;
    LinearLayout toolLayout;
    final CommentAdapter host;

    ScanItemHolder(CommentAdapter host){
        this.host = host;
    }

}
