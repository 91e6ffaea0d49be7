/*
 * Places the decoded bitmap inside the clip area once ClipAty reports it ready. It scales the
 * bitmap so one side matches the clip, centres it on the clip's midpoint, and shows it through an
 * image matrix.
 */
package com.tc.jf.album;

import android.widget.ImageView;

class ClipReadyListener implements ClipCallback {

    final ClipAty activity;

    ClipReadyListener(ClipAty _activity) {
        activity = _activity;
    }

    public void onClipReady() {
        activity.clipView.refreshClipArea();
        final int height = activity.clipView.getClipHeight();
        final int width = activity.clipView.getClipWidth();
        final int oX = activity.clipView.getClipLeftMargin() + width / 2;
        final int oY = activity.clipView.getClipTopMargin() + height / 2;
        final int decodedWidth = activity.decodedBitmap.getWidth();
        final int decodedHeight = activity.decodedBitmap.getHeight();

        float scale = width * 1.0F / decodedWidth;
        // Landscape bitmaps are scaled by height, others by width. For example, a 300x300 clip and
        // a 600x400 bitmap give 300/400 = 0.75, so the bitmap is drawn at 450x300.
        if (decodedWidth > decodedHeight) {
            scale = height * 1.0F / decodedHeight;
        }
        float scaledW = scale * decodedWidth / 2;
        // Half the scaled size is subtracted from the clip centre to centre the image; the
        // vertical offset also subtracts the custom top bar height.
        float scaledH = activity.clipView.getCustomTopBarHeight()
                + scale * decodedHeight / 2;

        // scale matrix to fit fixed sized clipView
        activity.sourceImage.setScaleType(ImageView.ScaleType.MATRIX);
        activity.baseMatrix.postScale(scale, scale);
        activity.baseMatrix.postTranslate(oX - scaledW,
                oY - scaledH);
        activity.sourceImage.setImageMatrix(activity.baseMatrix);
        activity.sourceImage.setImageBitmap(activity.decodedBitmap);
    }
}
