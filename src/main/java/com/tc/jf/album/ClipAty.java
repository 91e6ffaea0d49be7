/*
 * Lets the user drag and pinch a picture behind a ClipView frame. It then crops the area inside
 * the frame from a capture of the window, saves it as a PNG and passes its path to
 * api.requestModifyUserInfo for the current user. onCreate registers this activity as an api
 * listener, wires the touch and confirm handlers and adds a ClipLayoutListener to the image's
 * layout. onModifyUserInfo closes the screen when the request reports 0.
 */
package com.tc.jf.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taldelor.api.TaldelorUser;
import com.tc.account.R;
import com.tc.jf.f3_quanzi.TaldelorListenerActivity;
import com.tc.jf.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 裁剪视图Activity
 */
public class ClipAty extends TaldelorListenerActivity implements View.OnTouchListener{

	private String imagePath;

	private int where;

	Bitmap decodedBitmap;

	ImageView sourceImage;

	ClipView clipView;

	Bitmap cachedBitmap;

	
	/**
	 * baseMatrix is the matrix applied to the image, and savedMatrix is its copy at the start of
	 * the current gesture. Each move is computed from that snapshot rather than added to the last
	 * frame.
	 */
	Matrix baseMatrix = new Matrix();
	private Matrix savedMatrix = new Matrix();
	/**
	 * 0 means no gesture, 1 a one-finger drag, 2 a two-finger zoom.
	 */
	private int mode = 0;
	private PointF startPoint = new PointF();
	private PointF midPoint = new PointF();
	private float oldDist = 1f;


	private View sureButton;

	private TaldelorUser currentUser;

	
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);

		// This is the straight-line distance between the first two pointers; for example, (0,0)
		// and (30,40) give 50.
		return (float) Math.sqrt(x * x + y * y);

	}

	
	/**
	 * topOffset is handed to ClipView as its top bar height, and the clip view is laid over the
	 * whole content area.
	 */
	void initClipView(int topOffset) {

		// 获取选取图片
		decodedBitmap = BitmapFactory.decodeFile(imagePath);

		clipView = new ClipView(this);
		clipView.setCustomTopBarHeight(topOffset);
		clipView.setClipReadyListener(new ClipReadyListener(this));
		addContentView(clipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

	}

	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);

		point.set(x / 2, y / 2);
	}

	
	private Bitmap captureClipBitmap() {
		// 获得要截取的图片，及其大小，位置
		View view = getWindow().getDecorView();
		// 允许当前窗口保存缓存信息
		view.setDrawingCacheEnabled(true);
		// 获得缓存信息
		view.buildDrawingCache();

		// 拿到系统状态栏高度
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The decor view's cache covers the whole window including the status bar, so the frame's
		// top margin is shifted down by the bar's height.
		int statusBarHeight = frame.top;

		Bitmap sourceBitmap = view.getDrawingCache();
		Bitmap rectBitmap = Bitmap.createBitmap(sourceBitmap,
				clipView.getClipLeftMargin(), clipView.getClipTopMargin()
						+ statusBarHeight, clipView.getClipWidth(),
				clipView.getClipHeight());

		// 销毁缓存信息
		view.destroyDrawingCache();

		return rectBitmap;
	}

	public void saveAndUpload(){

		// The crop is written to a fixed file in the public Downloads folder, so each save
		// overwrites the previous one.
		String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + "qinjia_icon.png";

		boolean isOk = saveBitmap(savePath,captureClipBitmap());

		if(isOk){
			api.requestModifyUserInfo(currentUser, savePath);
		}else{
			ToastUtil.showToast(this, "修改失败");
		}

	}

	public boolean saveBitmap(String path,Bitmap bitmap){
		File file = new File(path);
		FileOutputStream fos = null;
		try {
			file.createNewFile();
			fos = new FileOutputStream(file);
			// PNG is lossless, so the quality value is ignored. Any exception here is reported as
			// false, and the stream is still closed in finally.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			return true;
		} catch (Exception e) {
			return false;
		}finally{

			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	Handler handler = new Handler(new FaceUploadHandler(this));

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.sure:
				saveAndUpload();
				break;

			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_clip);

		Bundle bundle = getIntent().getExtras();
		imagePath = bundle.getString("path");
		where = bundle.getInt("where");
		sourceImage = (ImageView) findViewById(R.id.src_pic);
		sourceImage.setOnTouchListener(this);
		sureButton = findViewById(R.id.sure);

        api.addListener(this);

		currentUser = api.getCurrentLoginUser();
		api.requestUserInfo(currentUser.getName(),true);

        sourceImage.getViewTreeObserver().addOnGlobalLayoutListener(
                new ClipLayoutListener(this));
        sureButton.setOnClickListener(this);
	}

	@Override
	public void onModifyUserInfo(int result, TaldelorUser user) {
		if(result == 0 ){

			ToastUtil.showToast(this,"修改成功");
			finish();
		}

	}

	@Override
	public void onRequestUserInfo(int result, TaldelorUser user) {
		if(user!=null && user.getName().equals(currentUser.getName())){
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				savedMatrix.set(baseMatrix);
				startPoint.set(event.getX(), event.getY());
				mode = 1;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				oldDist = spacing(event);
				// Zoom starts only when the fingers are more than 10px apart, so the scale ratio
				// never divides by a tiny distance.
				if (oldDist > 10f) {
					savedMatrix.set(baseMatrix);
					midPoint(midPoint, event);
					mode = 2;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting any finger ends the gesture, so the remaining finger does not drag until
				// it is put down again.
				mode = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == 1) {
					baseMatrix.set(savedMatrix);
					baseMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
				} else if (mode == 2) {
					float newDist = spacing(event);
					if (newDist > 10f) {
						baseMatrix.set(savedMatrix);
						// The scale is relative to the gesture start: fingers 100px apart that
						// move to 150px give 1.5, applied around the first midpoint.
						float scale = newDist / oldDist;
						baseMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
					}
				}
				break;
		}

		view.setImageMatrix(baseMatrix);
		// Returning true consumes ACTION_DOWN, which the view needs in order to keep receiving the
		// move events.
		return true;
	}
	
}
