/*
 * Runs the avatar-from-album flow end to end under Robolectric with native graphics. A stub media
 * provider serves one photo. The folder list opens the image grid, and the grid opens the crop
 * screen with the photo's path. Confirming the crop uploads the new avatar for the logged-in user.
 * The static path list in Pictures is shared by the test and the provider, so any path added
 * before an activity queries the gallery shows up in that activity. The test ends by reopening the
 * folder list and checking that its count includes a path added after the first visit.
 */
package com.tc.jf.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.taldelor.api.TaldelorAPI;
import com.tc.account.BackendRule;
import com.tc.account.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumTest {
	@Rule
	public BackendRule backend = new BackendRule();
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The device's pictures: one folder "Camera" with these photos. */
	public static class Pictures extends ContentProvider {
		/**
		 * Static so the test can fill it before Robolectric creates the provider, and the
		 * provider's query reads the same list. Nothing in this class clears it.
		 */
		static List<String> paths = new ArrayList<String>();

		public boolean onCreate() {
			return true;
		}

		/**
		 * Ignores the uri, selection, args and order, and answers every query with one row per
		 * path, in the order the paths were added. The three values fill the projection's columns
		 * in its order. MatrixCursor.addRow rejects a row whose length differs from the column
		 * count, so the projection must name exactly three columns.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String path : paths) {
				cursor.addRow(new Object[] { path, "photo.png", "Camera" });
			}
			return cursor;
		}

		/**
		 * Every URI reports PNG, which matches the files the test writes.
		 */
		public String getType(Uri uri) {
			return "image/png";
		}

		/**
		 * Writes are not supported: insert returns no URI, and delete and update report zero rows
		 * changed.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}


	@Test
	public void photoFromTheAlbumIsCroppedAndBecomesTheAvatar() throws Exception {
		backend.logIn("13100000001", "secret1", "头像");
		// The left half of the photo (x below 100) gets one colour and the right half another. For
		// example, pixel (99, 0) is 0xE53935 and pixel (100, 0) is 0x1E88E5.
		BufferedImage photo = new BufferedImage(200, 160, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 160; y++) {
				photo.setRGB(x, y, x < 100 ? 0xE53935 : 0x1E88E5);
			}
		}
		File file = folder.newFile("photo.png");
		ImageIO.write(photo, "png", file);
		// The path must be listed before the provider is created under MediaStore.AUTHORITY, so
		// the album's gallery queries go to Pictures and find this photo.
		Pictures.paths.add(file.getPath());
		Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);

		// The "where" value of 2 has to reach the grid screen's intent, as the assertion below
		// checks.
		ChoosePhotosActivity albums = Robolectric.buildActivity(ChoosePhotosActivity.class, new Intent().putExtra("where", 2)).setup().get();
		GridView folders = (GridView) albums.findViewById(R.id.gridview1);
		// Position 0 is the Camera folder, which every row of the stub provider names.
		folders.performItemClick(folders.getChildAt(0), 0, 0);
		Intent grid = shadowOf(albums).getNextStartedActivityForResult().intent;
		assertEquals(2, grid.getIntExtra("where", 0));

		ImageGridActivity images = Robolectric.buildActivity(ImageGridActivity.class, grid).setup().get();
		GridView pictures = (GridView) images.findViewById(R.id.gridview2);
		pictures.performItemClick(pictures.getChildAt(0), 0, 0);
		Intent clip = shadowOf(images).getNextStartedActivity();
		assertEquals(file.getPath(), clip.getStringExtra("path"));

		ClipAty crop = Robolectric.buildActivity(ClipAty.class, clip).setup().visible().get();
		// The test waits until the clip view exists and reports a positive clip width before it
		// taps confirm.
		BackendRule.waitFor(() -> crop.clipView != null && crop.clipView.getClipWidth() > 0);
		BackendRule.tap(crop.findViewById(R.id.sure));
		BackendRule.waitFor(crop::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// The logged-in user's icon URL now points under the backend's chat file path, so the
		// cropped image was uploaded and set.
		assertTrue(TaldelorAPI.getInstance().getCurrentLoginUser().getIcon().getUrl().contains("/chat/file/"));

		// A picture added to the gallery is listed the next time the album opens.
		Pictures.paths.add(folder.newFile("new.png").getPath());
		// Both paths carry the folder name Camera, so they group into the one folder at position
		// 0, and its count reads 2.
		albums = Robolectric.buildActivity(ChoosePhotosActivity.class, new Intent().putExtra("where", 2)).setup().get();
		folders = (GridView) albums.findViewById(R.id.gridview1);
		assertEquals("2", ((TextView) folders.getChildAt(0).findViewById(R.id.count)).getText().toString());
	}
}
