/*
 * Tests the QR scan screen by feeding its camera a generated picture. cameraSees writes a QR image
 * to a temporary file and names it in the yk.cameraImage system property. scan starts
 * F1_CaptureAty, fires the preview surface's creation callbacks and waits for the result dialog.
 * The dialog's negative button acts on the scanned text. The three tests cover a known share link,
 * an empty backend reply, and text that is no video link.
 */
package com.tc.jf.f1_scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tc.account.BackendRule;
import com.tc.account.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {
	@Rule
	public BackendRule backend = new BackendRule();
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Points the camera at a picture of a QR code holding the text. */
	private void cameraSees(String text) throws Exception {
		// Encodes the text as a 240x240 matrix. Each set bit becomes a black pixel and each clear
		// bit a white one, so matrix.get(0, 0) true gives 0x000000 at (0, 0).
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 240; x++) {
			for (int y = 0; y < 240; y++) {
				image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		File file = folder.newFile("frame.png");
		ImageIO.write(image, "png", file);
		// Each call overwrites the same JVM-wide property, so the last picture written is the one
		// the scan uses.
		System.setProperty("yk.cameraImage", file.getPath());
	}

	/** Opens the scan screen, lets its preview surface appear and waits for the result dialog. */
	private AlertDialog scan(F1_CaptureAty[] capture) throws Exception {
		// The activity is handed back through the array so the caller can still reach it after the
		// dialog is returned.
		capture[0] = Robolectric.buildActivity(F1_CaptureAty.class).setup().get();
		SurfaceView preview = (SurfaceView) capture[0].findViewById(R.id.preview_view);
		// Robolectric's fake surface holder only stores callbacks, so each registered callback is
		// told the surface was created. This lets the screen start its preview and decode.
		for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(preview.getHolder());
		}
		BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void scannedShareLinkOpensItsVideo() throws Exception {
		cameraSees("http://video.example/m.php?nid=103");
		F1_CaptureAty[] capture = new F1_CaptureAty[1];
		AlertDialog result = scan(capture);
		assertEquals("http://video.example/m.php?nid=103", ((TextView) result.findViewById(android.R.id.message)).getText().toString());
		BackendRule.tap(result.getButton(DialogInterface.BUTTON_NEGATIVE));
		BackendRule.waitFor(capture[0]::isFinishing);
		Intent play = shadowOf(capture[0]).getNextStartedActivity();
		assertEquals("光的反射", play.getStringExtra("title"));
		assertEquals(2, play.getStringArrayExtra("url").length);
	}

	@Test
	public void emptyReplyIsToldAndTheScreenStays() throws Exception {
		cameraSees("http://video.example/m.php?nid=103");
		F1_CaptureAty[] capture = new F1_CaptureAty[1];
		AlertDialog result = scan(capture);
		// The empty replies are set after the dialog shows, so only the lookups made on the tap
		// see them. The screen stays open and shows the parse-error toast.
		backend.answer("1112,1113", "");
		BackendRule.tap(result.getButton(DialogInterface.BUTTON_NEGATIVE));
		BackendRule.waitFor(() -> "(>_<)!  服务器返回的数据俺看不懂，告诉客服吧".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(false, capture[0].isFinishing());
	}

	@Test
	public void unknownCodeSaysSoAndCloses() throws Exception {

		cameraSees("not a video of ours");
		F1_CaptureAty[] capture = new F1_CaptureAty[1];
		BackendRule.tap(scan(capture).getButton(DialogInterface.BUTTON_NEGATIVE));
		// Text that matches no video opens a second dialog with the not-found message. Its
		// positive button closes the screen without starting any activity.
		BackendRule.waitFor(() -> ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().equals("视频不存在"));
		BackendRule.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
		BackendRule.waitFor(capture[0]::isFinishing);
		assertEquals(null, shadowOf(capture[0]).getNextStartedActivity());
	}
}
