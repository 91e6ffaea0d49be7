/*
 * Runs a small JBox2D scene of five image bubbles on a SurfaceView over a vertical gradient,
 * inside a walled play area. onActivityCreated calls initViews, which looks up views, measures the
 * screen and bars, and builds the world. It then calls loadBubbles to create the walls and bubbles
 * and start the background loads. surfaceCreated starts a thread on run(). While running and
 * resumed, that thread sets gravity from tiltX/tiltY, steps the world, copies body positions into
 * each BubbleItem and draws a frame. Fields are package-private so the listeners and
 * ResponseHandler in this package can change them, most of all interactive, which the load
 * listeners clear and the handler restores.
 */
package com.tc.jf.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tc.account.R;
import com.tc.jf.UI.HorizontalListView;
import com.tc.jf.f2_tansuo.BodyFactory;
import com.tc.jf.f2_tansuo.BubbleItem;
import com.tc.jf.util.DisplayUtil;
import com.tc.jf.util.PrefUtil;
import com.tc.jf.util.ToastUtil;
import com.tc.jf.util.ViewUtil;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.contacts.Contact;

public class BubbleFragment extends Fragment implements SurfaceHolder.Callback, Runnable, ContactListener {
	
	/**
	 * Static and set in initViews; BubbleTypeClickListener reads it to reach preferences without a
	 * fragment instance.
	 */
	static Context appContext;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    /**
     * Screen height minus status bar height; if the reflection lookup in initViews fails it keeps
     * its earlier value, 0 on first use.
     */
    public static int usableHeight = 0;//可用高度
    public static String bubbleTypeIdKey = "bubbleTypeId";
    
	private Bitmap backgroundBitmap;
	private Rect screenRect;
	private Paint gradientPaint;
	
	

	/**
	 * The position is stored in the arguments bundle under "index".
	 */
	public static BubbleFragment newInstance(int position) {
		BubbleFragment myFragment = new BubbleFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", position);
		myFragment.setArguments(bundle);
		return myFragment;
	}

	private RelativeLayout contentLayout = null;
	private Map<String, String> extraData = new HashMap<String, String>();
	private Integer fallbackWidth = 360;
	private Integer fallbackHeight = 600;
	private Integer fallbackIndex = -1;

	private SurfaceHolder surfaceHolder;
	private Paint bubblePaint;
	Paint textPaint;
	private int bubbleColor = Color.parseColor("#24b2f2");
	/**
	 * Read by run on every loop pass: gravity becomes (-tiltX * 1.5, tiltY * 1.5), so the X tilt
	 * is mirrored.
	 */
	private float tiltY = 0;
	private float tiltX = 0;
	private float lastTouchX = 0;
	private float lastTouchY = 0;

	private Vec2 gravityVector = null;
	/**
	 * Set to screenWidth / 7 in initViews, e.g. 1080 / 7 = 154 px; the bitmap scaling and the edge
	 * checks in stepPhysics depend on it.
	 */
	private int bubbleSize;// 泡泡半径
	SurfaceView surfaceView = null;

	// 游戏逻辑循环控制
	private Thread gameThread;
	/**
	 * surfaceCreated sets it and surfaceDestroyed clears it; clearing it ends the run loop.
	 */
	private boolean running = false;
	public boolean paused = false;
	private boolean unusedFlag = false;

	/**
	 * While false (between onPause and onResume) the run loop keeps spinning but neither steps nor
	 * draws.
	 */
	boolean resumed = true;
	/**
	 * When false, the body loops in stepPhysics and drawFrame exit at once, so bubbles are neither
	 * moved nor drawn and only the background shows.
	 */
	boolean interactive = true;
	public Vec2 bubbleBounds;

	/**
	 * Entry i is the body built with image i and is filled from entry i of a bubble list response.
	 */
	List bubbleBodies = new ArrayList();
	List bubbleNormalImages;
	List bubbleDownImages;
	List bubbleReadImages;
	private List wallBodies = new ArrayList();
	World world;
	private float centerX = 0;
	private float centerY = 0;
	private View rootView;// 根视图
	FragmentActivity activity;
	private FragmentIndicator indicator;// 上方的导航栏

	private View menuView;//主题菜单布局
	RelativeLayout topBar;
	HorizontalListView bubbleTypeList;// 气泡主题菜单
	TextView checkInternetView;//断网提醒
	PopupWindow bubbleTypePopup;// 气泡主题菜单布局
	ImageButton refreshButton;// 刷新按钮
	Animation refreshAnimation;//转圈动画
	private ImageButton bubbleTypeButton;
	BaseAdapter bubbleTypeAdapter;
	private TextView measureHeightView;
	private TextView refreshTextView;
	ImageView loadingView;//loading图标
	private int topBarHeight = 0;
	private int navigateBarHeight = 0;
	boolean loadingFlag = false;
	boolean wallsBuilt = false;
	/** A finger is on a bubble. */
	boolean touching;
	private int statusBarHeight;// 状态栏高度


	
	/**绘制一帧：渐变背景和所有泡泡*/
	private void drawFrame() {
		// A null canvas from lockCanvas makes drawRect throw; the empty catch swallows that, and
		// the canvas is posted only if one was actually locked.
		Canvas canvas = null;
		try {
			canvas = surfaceHolder.lockCanvas();
			canvas.drawRect(screenRect, gradientPaint);//渐变背景
			Body body = world.getBodyList();
			// Bodies whose user data is not a BubbleItem, such as walls built without one, are
			// skipped.
			while (body != null && interactive) {
				if (body.m_userData instanceof BubbleItem) {
					BubbleItem bubbleItem = (BubbleItem) body.m_userData;
					bubbleItem.draw(canvas, activity);
				}
				body = body.getNext();
			}
		} catch (Exception e) {
		} finally {
			if (canvas != null) {
				surfaceHolder.unlockCanvasAndPost(canvas);
			}
		}
	}

	/**物理世界前进一步，并同步泡泡位置*/
	private void stepPhysics() {
		try {
			// Fixed 1/60 s step with 10 velocity and 8 position iterations, whatever the real time
			// between loop passes.
			world.step(1.0f / 60, 10, 8);
		} catch (Exception e) {
			world.drawDebugData();
		}

		Body body = world.getBodyList();
		while (body != null && interactive) {
			if (body.m_userData instanceof BubbleItem) {
				BubbleItem bubInst = (BubbleItem) body.m_userData;
				// change bubble body pos
				float x = body.getPosition().x * 10;
				float y = body.getPosition().y * 10;
				bubInst.setX(x);
				bubInst.setY(y);
				// 若泡泡超出布局界面外，就让泡泡向中心移动
				if ((x <= bubbleSize + 5
						|| x >= bubbleSize * 6 - 5
						|| y <= bubbleSize + 5
						|| y >= usableHeight-navigateBarHeight-topBarHeight-bubbleSize-5
						)) {
					body.setLinearVelocity(new Vec2((centerX - x) / 5, (centerY - y) / 5));
				}
			}
			body = body.m_next;
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new thread is started on each surface creation; surfaceDestroyed clears running so the
		// previous loop exits.
		gameThread = new Thread(this);
		running = true;
		gameThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		running = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/**
	 * Scales the image so a 195 px source becomes one bubble diameter; with bubbleSize 154, sx =
	 * sy = 308 / 195 ≈ 1.58. bubbleSize must be set first. If createBitmap throws, null is
	 * returned.
	 */
	public Bitmap loadScaledBitmap(int resourceId) {
		Resources r = getResources();
		InputStream is = r.openRawResource(resourceId);
		Bitmap bmp_tmp = BitmapFactory.decodeStream(is);
		float width = bmp_tmp.getWidth();
		float height = bmp_tmp.getHeight();

		// 按泡泡直径缩放
		float sx = 2 * bubbleSize / 195.0F;
		float sy = 2 * bubbleSize / 195.0F;
		Matrix matrix = new Matrix();
		matrix.postScale(sx, sy);// 长和宽放大缩小的比例
		Bitmap resizeBmp = null;
		try {
			resizeBmp = Bitmap.createBitmap(bmp_tmp, 0, 0, (int) width,
					(int) height, matrix, true);
		} catch (Exception e) {
			System.err.println();
		}
		return resizeBmp;
	}



	/**
	 * Five bitmaps in index order 0..4, matching the image and index given to each body in
	 * createBubbles.
	 */
	public List loadNormalImages() {
		List bitmaps = new ArrayList();
		bitmaps.add(loadScaledBitmap(R.drawable.longmao00_normal));
		bitmaps.add(loadScaledBitmap(R.drawable.longmao01_normal));
		bitmaps.add(loadScaledBitmap(R.drawable.longmao02_normal));
		bitmaps.add(loadScaledBitmap(R.drawable.longmao03_normal));
		bitmaps.add(loadScaledBitmap(R.drawable.longmao04_normal));
		return bitmaps;
	}

	/**
	 * Same five-image order as loadNormalImages.
	 */
	public List loadDownImages() {
		float leftPadding = getImageHalfWidth(R.drawable.longmao00_down);
		List bitmaps = new ArrayList();
		bitmaps.add(loadScaledBitmap(R.drawable.longmao00_down));
		bitmaps.add(loadScaledBitmap(R.drawable.longmao01_down));
		bitmaps.add(loadScaledBitmap(R.drawable.longmao02_down));
		bitmaps.add(loadScaledBitmap(R.drawable.longmao03_down));
		bitmaps.add(loadScaledBitmap(R.drawable.longmao04_down));
		return bitmaps;
	}

	public List loadReadImages() {
		float leftPadding = getImageHalfWidth(R.drawable.longmao00_read);
		List bitmaps = new ArrayList();
		bitmaps.add(loadScaledBitmap(R.drawable.longmao00_read));
		bitmaps.add(loadScaledBitmap(R.drawable.longmao01_read));
		bitmaps.add(loadScaledBitmap(R.drawable.longmao02_read));
		bitmaps.add(loadScaledBitmap(R.drawable.longmao03_read));
		bitmaps.add(loadScaledBitmap(R.drawable.longmao04_read));
		return bitmaps;
	}

	
	
	private final int maxBubbles = 5;




	/**
	 * Order matters: bubbleSize and the bar heights must be known before the bitmaps, gradient,
	 * walls and bubbles are built.
	 */
	public void initViews() {
		rootView = getView();// 所接附的activity的布局文件
		activity = getActivity();
		bubbleBounds = new Vec2(1200, 1200);
		appContext = activity.getApplicationContext();
		// Views are found through the activity, not through rootView.
		surfaceView = (SurfaceView) activity.findViewById(R.id.bubble);
		topBar = (RelativeLayout) activity.findViewById(R.id.top_bar);
		indicator = (FragmentIndicator) activity.findViewById(R.id.indicator);
		measureHeightView = (TextView) activity.findViewById(R.id.measure_height);
		refreshButton = (ImageButton) activity.findViewById(R.id.bubble_refresh_ib);

		bubbleTypeButton = (ImageButton) activity.findViewById(R.id.bubble_type_ib);
		refreshTextView = (TextView) activity.findViewById(R.id.bubble_refresh_tv);
		loadingView = (ImageView) activity.findViewById(R.id.bubble_loading);
		refreshAnimation = AnimationUtils.loadAnimation(activity, R.anim.bubble_refresh_bt_rotate);

		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);

		bubblePaint = new Paint();
		bubblePaint.setColor(Color.BLACK);
		bubblePaint.setAntiAlias(true);
		
		textPaint = new Paint();//字画笔
		textPaint.setTextSize(DisplayUtil.dp2px(appContext, 15));
		
		surfaceView.setFocusable(true);
		surfaceView.setFocusableInTouchMode(true);
		// Starting gravity only; run replaces it on every pass with the tilt-based vector.
		gravityVector = new Vec2(0, 10.0f);
		// bubbles world
		world = new World(gravityVector, false);

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Example with 1080 x 1920 at density 3: centerX = 540, and 100 dp = 300 px gives centerY
		// = (1920 - 300) / 2 = 810.
		centerX = screenWidth / 2;
		centerY = (screenHeight - DisplayUtil.dp2px(appContext,100))/2;
		bubbleSize = screenWidth / 7;
		
		try {
			topBarHeight = ViewUtil.measureHeight(topBar);
			navigateBarHeight = (int) getResources().getDimension(R.dimen.navigate_height);

			// 通过反射读取系统状态栏高度
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			statusBarHeight = (int) getResources().getDimensionPixelSize(x);
			usableHeight = screenHeight - statusBarHeight;
		} catch (Exception e) {
			ToastUtil.showToast(getActivity(), "WidgetMeasure have a problem");
		}

		menuView = activity.getLayoutInflater().inflate(R.layout.menu_bubble_type, null);
		bubbleTypeList = (HorizontalListView) menuView.findViewById(R.id.menu_bubble_type_list);
		checkInternetView = (TextView) menuView.findViewById(R.id.checkInternet_tv);

		bubbleTypePopup = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable is set so that, with outside touch enabled, a touch outside the
		// popup dismisses it.
		bubbleTypePopup.setBackgroundDrawable(new BitmapDrawable());
		bubbleTypePopup.setFocusable(true);
		bubbleTypePopup.setOutsideTouchable(true);
		
		//渐变色背景
		backgroundBitmap = loadScaledBitmap(R.drawable.f2_bubble_background);
		screenRect = new Rect(0, 0, screenWidth, screenHeight);
		gradientPaint = new Paint();
		// The gradient spans the play area height with three evenly spaced colours because
		// positions is null; screenRect covers the full screen height, and CLAMP fills the part
		// below with the last colour.
		LinearGradient gradient = new LinearGradient(0, 
				0, 0, usableHeight - topBarHeight - navigateBarHeight,
				new int[] { Color.parseColor("#64A8FA"), Color.parseColor("#48B1F1"), Color.parseColor("#67CBE2") },
				null, Shader.TileMode.CLAMP);
		gradientPaint.setShader(gradient);
		

		bubbleTypeList.setOnItemClickListener(new BubbleTypeClickListener(this));
		refreshButton.setOnClickListener(new BubbleRefreshClickListener(this));
		bubbleTypeButton.setOnClickListener(new BubbleTypeMenuClickListener(this));
		activity.findViewById(R.id.bubble_create_tv).setOnClickListener(new CreateBubbleClickListener(this));
		

		this.loadBubbles();
	}

	/**
	 * The images must load before createBubbles, which reads bubbleNormalImages.
	 */
	public void loadBubbles() {
		bubbleDownImages = loadDownImages();
		bubbleNormalImages = loadNormalImages();
		bubbleReadImages = loadReadImages();

		createWalls();
		createBubbles();

		// A stored type id above 0 is used once and then overwritten with 1. Example: stored 7
		// loads type 7, and a later loadBubbles uses type 1 unless a type is picked again.
		Integer bubbleTypeId = PrefUtil.getInt(activity, bubbleTypeIdKey);
		if (bubbleTypeId != null && bubbleTypeId > 0) {
			BubbleListLoadThread requesThread = new BubbleListLoadThread(this, 0, bubbleTypeId);
			requesThread.start();
			PrefUtil.putInt(activity, bubbleTypeIdKey, 1);
			loadingView.setVisibility(View.VISIBLE);
		} else {
			BubbleListLoadThread requesThread = new BubbleListLoadThread(this, 0, 1);
			requesThread.start();
			loadingView.setVisibility(View.VISIBLE);
		}
		// Started alongside the list load; RetryClickListener starts the same thread again.
		new BubbleInfoFetchThread(this).start();
	}

	/**
	 * Four bubbles sit inset by screenWidth / 6 from the corners of the play area and one sits in
	 * its middle. Example: width 1080 gives 180 px insets, and the bottom pair goes at y =
	 * screenHeight - nav - top - status - 180.
	 */
	public void createBubbles() {
		bubbleBodies.clear();
		
		bubbleBodies.add(BodyFactory.createBall(world, screenWidth / 6, screenWidth / 6,
				bubbleSize, 0, 1,
				"", 1, bubblePaint,textPaint, bubbleBounds,
				(Bitmap) this.bubbleNormalImages.get(0), 0, 0, false));
		
		bubbleBodies.add(BodyFactory.createBall(world, screenWidth * 5 / 6, screenWidth / 6,
				bubbleSize, 0, 1,
				"", 1, bubblePaint,textPaint, bubbleBounds,
				(Bitmap) this.bubbleNormalImages.get(1), 1, 1, false));
		
		bubbleBodies.add(BodyFactory.createBall(world, screenWidth / 6, screenHeight-navigateBarHeight-topBarHeight-statusBarHeight-screenWidth / 6,
				bubbleSize, 0, 1,
				"", 1, bubblePaint,textPaint, bubbleBounds,
				(Bitmap) this.bubbleNormalImages.get(2), 2, 2, false));
		
		bubbleBodies.add(BodyFactory.createBall(world, screenWidth * 5 / 6, screenHeight-navigateBarHeight-topBarHeight-statusBarHeight-screenWidth / 6,
				bubbleSize, 0, 1,
				"", 1, bubblePaint,textPaint, bubbleBounds,
				(Bitmap) this.bubbleNormalImages.get(3), 3, 3, false));
		
		bubbleBodies.add(BodyFactory.createBall(world, screenWidth/2, (screenHeight-navigateBarHeight-topBarHeight-statusBarHeight) /2,
				bubbleSize, 0, 1,
				"", 1, bubblePaint,textPaint, bubbleBounds,
				(Bitmap) this.bubbleNormalImages.get(4), 4, 4, false));
	}

	/**
	 * Walls are 1 px thick boxes: left at x = -1, right at screenWidth, top at y = 0, bottom at
	 * the play area height. The side walls run the full screen height.
	 */
	public void createWalls() {
		wallBodies.clear();
		int height = usableHeight - topBarHeight - navigateBarHeight;

		// 左边
		wallBodies.add(BodyFactory.createBox(world, -1, 0, 1, screenHeight, 1.0f, 0));
		// 右边
		wallBodies.add(BodyFactory.createBox(world, screenWidth, 0, 1, screenHeight, 0, 0));
		// 顶部
		wallBodies.add(BodyFactory.createBox(world, -1, 0, screenWidth, 1, 0, 0));
		// 底部
		wallBodies.add(BodyFactory.createBox(world, -1, height, screenWidth, 1, 0, 0));

		wallsBuilt = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Nothing is bound here; initViews, run from onActivityCreated, looks the views up once
		// this layout is attached.
		View rootView = inflater.inflate(R.layout.fragment2_tansuo, container, false);
		return rootView;
	}

	
	
	


	/**
	 * Decodes the whole resource just to read its width, and returns half the unscaled width.
	 */
	public int getImageHalfWidth(int resourceId) {
		Resources r = getResources();
		InputStream is = r.openRawResource(resourceId);
		Bitmap bmp_tmp = BitmapFactory.decodeStream(is);

		return bmp_tmp.getWidth() / 2;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.initViews();
	}

	@Override
	public void beginContact(Contact contact) {
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void onResume() {
		super.onResume();
		resumed = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	/**
	 * Example: tiltX = 2, tiltY = 4 sets gravity to (-3, 6) before the step.
	 */
	@Override
	public void run() {
		while (running) {
			if (resumed) {
				gravityVector.set(-tiltX * 1.5f, tiltY * 1.5f);
				world.setGravity(gravityVector);
				stepPhysics();
				drawFrame();
				try {
					Thread.sleep(0);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread
	 * constructing the fragment; background threads post their results here.
	 */
	Handler handler = new ResponseHandler(this);

}
