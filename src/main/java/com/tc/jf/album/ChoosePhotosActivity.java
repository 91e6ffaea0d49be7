/*
 * Shows AlbumHelper's image buckets in a grid with a camera button, and startClip hands a file
 * path to ClipAty for cropping. onCreate first initialises the helper. Then loadData fills
 * dataList and reads the launching page code, and only after that does initViews build the adapter
 * from that list. The page code is passed on to ClipAty as the "where" extra.
 */
package com.tc.jf.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.GridView;

import com.tc.account.R;

import java.io.File;
import java.util.List;

/**
 * 选择图像
 */
public class ChoosePhotosActivity extends Activity {

	private AlbumHelper helper;
    List dataList;
    private GridView gridView;
    private ImageBucketAdapter adapter;// 自定义的适配器
    /**
     * The field is static, so one decoded placeholder is shared by every instance and is replaced
     * on each loadData.
     */
    public static Bitmap bitmap;

    /**
     * 从哪个页面启动
     */
    public int from =1;
    private Button cameraButton;

    private void initViews() {

        gridView = (GridView) findViewById(R.id.gridview1);

        cameraButton =(Button) findViewById(R.id.camera);

        adapter = new ImageBucketAdapter(this, dataList);

        gridView.setAdapter(adapter);

        cameraButton.setOnClickListener(new CameraClickListener(this));
        gridView.setOnItemClickListener(new PhotoItemClickListener(this));

    }

    private void loadData() {

		dataList = helper.getImagesBucketList(false);

		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_addpic_unfocused);

        Bundle bundle = this.getIntent().getExtras();

        // The launching intent must carry extras; the "where" int reads as 0 when the key is
        // missing.
        from = bundle.getInt("where");
    }

	/**
	 * 开始裁剪
	 */
	public void startClip(String filePath) {
		Intent intent = new Intent();
		intent.putExtra("path",filePath);
        intent.putExtra("where",from );
		intent.setClass(this, ClipAty.class);
		startActivity(intent);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Code 1 passes RESULT_OK back to this activity's
        // caller, and code 2 crops the fixed touxiang.jpg file at the external storage root.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 2:
                    String path = Environment.getExternalStorageDirectory() + "/" + "touxiang.jpg";
                    File file = new File(path);

                    String filePath = file.getAbsolutePath();

                    startClip(filePath);

                    // The crop screen is started with startActivity, not for a result, and this
                    // page closes behind it.
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_image_bucket);
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		loadData();
        initViews();
	}
}
