/*
 * Opens ImageGridActivity with the tapped folder's images and the chooser's from value as extra
 * where, requesting with code 1. It then finishes ChoosePhotosActivity.
 */
package com.tc.jf.album;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    final ChoosePhotosActivity activity;

    PhotoItemClickListener(final ChoosePhotosActivity choosePhotosActivity) {
        activity = choosePhotosActivity;
    }

    public void onItemClick(final AdapterView parent, final View view,
                            final int position, final long i)
    {
        final Intent intent = new Intent(activity, ImageGridActivity.class);
        // position indexes dataList. The images list must be Serializable at runtime or this
        // cast throws.
        intent.putExtra("imagelist", (Serializable) ((ImageFolder) activity.dataList.get(position)).images);
        intent.putExtra("where", activity.from);
        activity.startActivityForResult(intent, 1);
        activity.finish();
    }
}
