/*
 * Builds a video thumbnail on a background thread and sets it on an ImageView on the main thread;
 * the caller supplies the file path and the target size.
 */
package com.tc.jf.f4_wo.adapter;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

class SetVideoImageAsyncTask extends AsyncTask<Void, Void, Bitmap> {
    private ImageView imageView;
    private int width, height;
    private String path;

    public SetVideoImageAsyncTask(String path, ImageView imageView, int width, int height) {
        this.path = path;
        this.imageView = imageView;
        this.width = width;
        this.height = height;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MICRO_KIND);
        // The micro-size frame is scaled and cropped to width by height, and the option frees the
        // intermediate bitmap.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        imageView.setImageBitmap(result);

    }
}
