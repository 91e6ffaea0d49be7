/* Stand-in for the zxing demo camera helper (the camera is a device): its "camera" yields frames from
 * the still image file named by the setting yk.cameraImage; zxing core decodes them for real. */
package com.zijunlin.Zxing.Demo.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

public class CameraManager {
	private static CameraManager instance;
	private File image;

	public static void init(Context context) {
		if (instance == null) {
			instance = new CameraManager();
		}
	}

	public static CameraManager get() {
		return instance;
	}

	/** Opens the "camera": the image file that the setting names; none there means no camera. */
	public void openDriver(SurfaceHolder holder) throws IOException {
		String path = System.getProperty("yk.cameraImage");
		if (path == null || !new File(path).isFile()) {
			throw new IOException("no camera image: " + path);
		}
		image = new File(path);
	}

	public void closeDriver() {
		image = null;
	}

	/** The next preview frame, or null when the camera is closed. */
	public Bitmap nextFrame() {
		File file = image;
		return file == null ? null : BitmapFactory.decodeFile(file.getPath());
	}
}
