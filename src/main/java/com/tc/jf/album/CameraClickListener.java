package com.tc.jf.album;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * Takes a picture with the camera into touxiang.jpg at the storage root (request code 2).
 */
class CameraClickListener implements View.OnClickListener {
	final ChoosePhotosActivity activity;

	CameraClickListener(ChoosePhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "touxiang.jpg")));
		activity.startActivityForResult(intent, 2);
	}
}
