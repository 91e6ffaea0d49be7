/*
 * Displays one image full screen in a PhotoView. The file named by the "uri" extra is read into
 * bytes and decoded; when that file is missing, the "default_image" resource is shown, with the
 * launcher icon as fallback. A BigImageCloseListener is attached as the click listener. A new
 * intent to a running instance reloads the image, and the decoded bitmap is recycled in onDestroy.
 */
package com.tc.jf.f3_quanzi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import com.taldelor.api.FileUtil;
import com.tc.account.R;
import com.tc.jf.f3_quanzi_view.PhotoView;

import java.io.File;

/**
 * 显示原始图片界面
 */
public class ShowBigImage extends Activity {
	private PhotoView imageView;
	private Bitmap bitmap;
	private int defaultImage = R.drawable.ic_launcher;

	private void loadImage(Intent intent) {
		Uri uri = intent.getParcelableExtra("uri");
		if (uri != null && new File(uri.getPath()).exists()) {
			byte[] data = FileUtil.getBytes(uri.getPath());
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			// If decoding returns null, the view keeps whatever it showed before. The default
			// image is used only when the uri is absent or its file does not exist.
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		} else {
			imageView.setImageResource(defaultImage);
		}

		imageView.setOnClickListener(new BigImageCloseListener(this));
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.f3_show_big_image_layout);
		imageView = (PhotoView) this.findViewById(R.id.image);
		defaultImage = getIntent().getIntExtra("default_image",
				R.drawable.ic_launcher);

		loadImage(getIntent());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			loadImage(intent);
		}
	}

}
