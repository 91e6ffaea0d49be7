package com.tc.jf.f3_quanzi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.taldelor.api.PathUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 读取图片的辅助类
 */
public class BitmapUtils{
	/**
	 * 计算图片的缩放值
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int width = options.outWidth;
		final int height = options.outHeight;
		int inSampleSize = 1;

		// Gives 1 when the image already fits. For 4000x3000 into 1000x1000: heightRatio 3,
		// widthRatio 4, so 3, which decodes to about 1333x1000. The decoder may round values that
		// are not powers of two.
		if (height > reqHeight || width > reqWidth) {
			// Calculate ratios of height and width to requested height and
			// width
			final int heightRatio = Math.round((float) height
					/ (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);

			// Choose the smallest ratio as inSampleSize value, this will
			// guarantee
			// a final image with both dimensions larger than or equal to the
			// requested height and width.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		return inSampleSize;
	}

	/**
	 * 获取Bitmap
	 *
	 * @param filePath
	 *            文件路径
	 * @return 获取到的Bitmap
	 */
	public static Bitmap loadBitmap(String filePath) {
		Bitmap bitmap = null;

		if (filePath != null) {
			File file = new File(filePath);

			if (file.exists()) {
				// A missing file or a null path gives null, and so does a file that cannot be
				// decoded.
				bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			}
		}

		return bitmap;
	}

	/**
	 * 获取适当尺寸的Bitmap
	 */
	public static Bitmap decodeSampledBitmap(String fileName, int reqWidth,
			int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This first pass fills only outWidth and outHeight. The sample size needs those before
		// the real decode.
		BitmapFactory.decodeFile(fileName, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);
		// This must go back to false, or the second pass also returns no bitmap.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(fileName, options);
	}

	/**
	 * 保存Bitmap
	 *
	 * @return 保存的路径
	 */
	public static String saveBitmap(Bitmap bitmap) {
		try {
			File folder = new File(PathUtil.getAppFIlePath());
			if (!folder.isDirectory())
				folder.mkdirs();

			// The name is appended straight to getAppFIlePath(), so that path must end with a
			// separator.
			File file = new File(PathUtil.getAppFIlePath()
					+ System.currentTimeMillis() + ".jpg");
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(file));
			// Always saved as JPEG at quality 100, whatever the source format. An IOException
			// returns null.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static boolean isJpegFile(String filePath) {
		// Matches only these four spellings; ".Jpg" is not matched. filePath must not be null.
		return filePath.endsWith(".jpg") || filePath.endsWith(".jpeg")
				|| filePath.endsWith(".JPG") || filePath.endsWith(".JPEG");
	}

}
