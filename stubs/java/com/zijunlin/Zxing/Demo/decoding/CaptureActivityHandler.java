/* Stand-in for the zxing demo camera helper (the camera is a device): its "camera" yields frames from
 * the still image file named by the setting yk.cameraImage; zxing core decodes them for real. */
package com.zijunlin.Zxing.Demo.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.tc.jf.f1_scan.F1_CaptureAty;
import com.zijunlin.Zxing.Demo.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/** Decodes camera frames on a thread until one holds a code, then shows the result. */
public class CaptureActivityHandler extends Handler {
	private final F1_CaptureAty activity;
	private final Thread decodeThread;
	private volatile boolean running = true;

	public CaptureActivityHandler(final F1_CaptureAty activity, Vector decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		this.activity = activity;
		final MultiFormatReader reader = new MultiFormatReader();
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		if (decodeFormats != null) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		reader.setHints(hints);
		activity.redrawViewfinder();
		decodeThread = new Thread() {
			public void run() {
				while (running) {
					final Bitmap frame = CameraManager.get().nextFrame();
					if (frame != null) {
						int[] pixels = new int[frame.getWidth() * frame.getHeight()];
						frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
						try {
							final Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
									new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels))));
							running = false;
							post(new Runnable() {
								public void run() {
									activity.showScanResult(result, frame);
								}
							});
							return;
						} catch (NotFoundException e) {
							reader.reset();
						}
					}
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		decodeThread.start();
	}

	/** Stops decoding and waits for the decode thread to end. */
	public void quitSynchronously() {
		running = false;
		decodeThread.interrupt();
		try {
			decodeThread.join(500);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		removeCallbacksAndMessages(null);
	}
}
