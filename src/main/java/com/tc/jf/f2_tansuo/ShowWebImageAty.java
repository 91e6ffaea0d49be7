/*
 * Full-screen viewer opened by ImageListenerBridge: it shows the image address from the "image"
 * extra as text and loads that image into an ImageView through ImageLoaderHelper.
 */
package com.tc.jf.f2_tansuo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.tc.account.R;
import com.tc.jf.util.ImageLoaderHelper;

public class ShowWebImageAty extends Activity{

	private TextView pathView = null;
	
	private  String imagePath = null;
	
	private ImageView imageView = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.aty_f2_show_webimage);
		
		imagePath = getIntent().getStringExtra("image");
		
		pathView =(TextView) findViewById(R.id.show_webimage_imagepath_textview);
		pathView.setText(imagePath);
		
		imageView = (ImageView) findViewById(R.id.show_webimage_imageview);

		try {
			
			// The loader is set up before display; an exception from any of these three calls ends
			// in a failure toast.
			ImageLoaderHelper.initImageLoader(this.getApplicationContext());
			ImageLoaderHelper.createDisplayOptions();
			ImageLoaderHelper.displayImage(imagePath, imageView);
			
		} catch (Exception e){
			
			LongToast.show(this.getApplicationContext(), "图片加载失败");
			
		}

	}
	
}
