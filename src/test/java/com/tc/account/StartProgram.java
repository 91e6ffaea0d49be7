/*
 * Starts the launcher screen against the local backend, waits for its login buttons, and draws the
 * whole window into a bitmap saved as a PNG. It then walks the view tree and prints every visible
 * non-empty text, so a run shows both the picture and the words on screen.
 */
package com.tc.account;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The program's start (README): the backend stand-in on this machine, then the launcher activity;
 * saves target/start.png of its screen and prints the texts it shows.
 * Run with: mvn -B test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
	@Rule
	public BackendRule backend = new BackendRule();

	@Test
	public void start() throws Exception {
		G_WelcomeAty welcome = Robolectric.buildActivity(G_WelcomeAty.class).setup().get();
		// The screen is drawn only once the login buttons are visible, so the picture shows the
		// finished start screen.
		BackendRule.waitFor(() -> welcome.findViewById(R.id.login_buttons).getVisibility() == View.VISIBLE);
		View screen = welcome.getWindow().getDecorView();
		// The bitmap matches the decor view's laid-out size. Native graphics mode makes draw
		// produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		FileOutputStream png = new FileOutputStream("target/start.png");
		// PNG is lossless, so the quality value of 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		png.close();
		System.out.println("Screen saved to target/start.png; its texts:");
		printTexts(screen);
	}

	private static void printTexts(View view) {
		// A view that is not visible is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped, so blank labels and fields print nothing.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
