/*
 * Runs a camera barcode-scan screen. The camera opens only once the preview surface exists, either
 * directly in onResume or later in surfaceCreated, and a CaptureActivityHandler is created only
 * after the camera driver opens. onPause stops and drops that handler and closes the camera, so
 * each resume starts with a new handler. showScanResult takes a decoded Result: it resets the
 * inactivity timer, vibrates, and shows the text with the barcode image in a dialog.
 */
package com.tc.jf.f1_scan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.google.zxing.Result;
import com.tc.account.R;
import com.zijunlin.Zxing.Demo.camera.CameraManager;
import com.zijunlin.Zxing.Demo.decoding.CaptureActivityHandler;
import com.zijunlin.Zxing.Demo.decoding.InactivityTimer;
import com.zijunlin.Zxing.Demo.view.ViewfinderView;

import java.util.Vector;

public class F1_CaptureAty extends Activity implements SurfaceHolder.Callback {
    /**
     * Null before the camera opens, after a failed open and after onPause; getHandler returns null
     * in each of these cases.
     */
    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to decide whether the
     * camera can be opened at once.
     */
    private boolean hasSurface;
    /**
     * Both this field and characterSet are passed to the handler, and in this class they are only
     * ever set to null.
     */
    private Vector decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    /**
     * Set to true in each onResume; while it is false, playBeepAndVibrate does nothing.
     */
    private boolean playBeep;
    private final MediaPlayer.OnCompletionListener beepListener = new SeekToStartOnCompletionListener(this);
    private ImageView cancelButton;
    ProgressDialog progressDialog;

    /**
     * 初始化相机
     */
    private void openCamera(SurfaceHolder surfaceholder) {
        try {
            // If opening the driver throws, a dialog that the back key cannot cancel is shown, and
            // the method returns before any handler exists, so no decoding starts.
            CameraManager.get().openDriver(surfaceholder);
        } catch (Exception e) {
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle("\u63D0\u793A\uFF1A")
                    .setMessage("\u6253\u5F00\u6444\u50CF\u5934\u5931\u8D25 :( \n\n\u8BF7\u68C0\u67E5\u662F\u5426\u5141\u8BB8\u4E86Young\u8BFE\n\t[ \u6253\u5F00\u6444\u50CF\u5934 ]\n\u7684\u6743\u9650!").setPositiveButton("\u786E\u5B9A", new CloseOnClickListener(this))
                    .setCancelable(false).create();
            dialog.show();
            return;
        }
        // 如果没有捕获绘制Handler，建立一个新的
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    private void playBeepAndVibrate() {
        // Only vibration happens here, for 200 ms.
        if (playBeep) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);
        }
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public void showScanResult(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A null barcode bitmap gives a dialog without an icon.
        if (barcode == null) {
            builder.setIcon(null);
        } else {
            builder.setIcon(new BitmapDrawable(barcode));
        }
        builder.setTitle("扫描结果");
        builder.setMessage(result.getText());
        // 确定 is the negative button and passes the result to ScanResultClickListener; 取消 is the
        // positive button and uses QuitOnClickListener.
        builder.setNegativeButton("确定", new ScanResultClickListener(this, result));
        builder.setPositiveButton("取消", new QuitOnClickListener(this));
        builder.create().show();
    }

    public Handler getHandler() {
        return captureHandler;
    }

    public void redrawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.aty_f1_scan);
        // CameraManager is initialised with the application here, before the CameraManager.get()
        // calls in openCamera and onPause.
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        cancelButton = (ImageView) findViewById(R.id.cancel);

        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        cancelButton.setOnClickListener(new CloseClickListener(this));

    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureHandler != null) {
            // Stops the handler before the camera driver is closed below, then nulls it so that
            // openCamera builds a new one on the next resume.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceview = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceholder = surfaceview.getHolder();
        // After a pause the surface can still exist, and then surfaceCreated will not fire again,
        // so the camera is opened directly; otherwise opening waits for surfaceCreated.
        if (hasSurface) {
            openCamera(surfaceholder);
        } else {
            surfaceholder.addCallback(this);
            // Camera preview surfaces need the push-buffer type on old Android versions; newer
            // versions set it themselves, which is why the method carries the deprecation
            // suppression.
            surfaceholder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;


    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        // The guard stops a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(surfaceholder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
        // Only the flag is cleared here; the camera is closed in onPause.
        hasSurface = false;
    }
}
