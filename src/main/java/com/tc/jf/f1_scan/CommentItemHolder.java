/*
 * Holds the text, image and layout views of one comment row, plus the CommentAdapter given to the
 * constructor, which never changes afterwards.
 */
package com.tc.jf.f1_scan;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CommentItemHolder {

    TextView contentView, likeCountView, userIdView;
    ImageView avatarView, likeIcon;
    TextView floorView, timeView;
    LinearLayout likeContainer;
    final CommentAdapter host;

    CommentItemHolder(CommentAdapter host){
        this.host = host;
    }

}
