/*
 * Shows the list passed in the "imagelist" extra as a grid with ImageGridAdapter and
 * ImageGridItemClickListener. The list must be read before initViews builds the adapter from it.
 */
package com.tc.jf.album;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import com.tc.account.R;

import java.util.List;

/**
 * 相册
 */
public class ImageGridActivity extends Activity {

	AlbumHelper helper;
	List imageList;
    GridView gridView;
    ImageGridAdapter adapter;

	private void initViews() {

		gridView = (GridView) findViewById(R.id.gridview2);

		adapter = new ImageGridAdapter(this, imageList);

		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_image_grid);
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		imageList = (List) getIntent().getSerializableExtra("imagelist");
		initViews();

	}

}
