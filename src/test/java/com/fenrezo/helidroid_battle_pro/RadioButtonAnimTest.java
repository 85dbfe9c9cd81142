/*
 * Tests RadioButtonAnim with frames it loads from assets. contextWithFrames writes three
 * solid-colour JPEGs into a temporary zip laid out as an asset package and opens it on a new
 * AssetManager by reflection. shown draws the button into a bitmap and matches the centre pixel to
 * a frame colour. Native graphics mode makes bitmaps, JPEG encoding and drawing give real pixels.
 */
package com.fenrezo.helidroid_battle_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RadioButtonAnimTest {

	/**
	 * The index of each colour is its frame number. Red, green and blue are far enough apart that
	 * JPEG loss stays inside shown's tolerance of 40 per channel.
	 */
	private static final int[] FRAMES = { Color.RED, Color.GREEN, Color.BLUE };

	/** Writes the frames anim/anim00.jpg to anim02.jpg into a package of assets and opens it. */
	private static Context contextWithFrames() throws Exception {
		File apk = File.createTempFile("frames", ".apk");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			for (int i = 0; i < FRAMES.length; i++) {
				Bitmap frame = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
				frame.eraseColor(FRAMES[i]);
				zip.putNextEntry(new ZipEntry("assets/anim/anim0" + i + ".jpg"));
				frame.compress(Bitmap.CompressFormat.JPEG, 100, zip);
				zip.closeEntry();
			}
		}
		// addAssetPath is not public API, so it is called by reflection. The wrapper hands out
		// only these assets.
		AssetManager assets = AssetManager.class.getConstructor().newInstance();
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
		return new ContextWrapper(RuntimeEnvironment.getApplication()) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		};
	}

	/**
	 * Returns -1 when no frame colour is within 40 on every channel, as for an undrawn,
	 * transparent button.
	 */
	private static int shown(View v) {
		Bitmap screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(screen));
		int c = screen.getPixel(50, 50);
		for (int i = 0; i < FRAMES.length; i++)
			if (Math.abs(Color.red(c) - Color.red(FRAMES[i])) < 40 && Math.abs(Color.green(c) - Color.green(FRAMES[i])) < 40
					&& Math.abs(Color.blue(c) - Color.blue(FRAMES[i])) < 40)
				return i;
		return -1;
	}

	@Test
	public void loadsTheFramesThenPlaysThemBackAndForth() throws Exception {
		RadioButtonAnim button = new RadioButtonAnim(contextWithFrames(), null);
		button.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		button.layout(0, 0, 100, 100);
		button.loadAnimation("anim", FRAMES.length, 1, true);
		// With 1 as the third argument, frame 1 shows before any looper time passes.
		assertEquals(1, shown(button));

		// After 400 ms of looper clock, samples are taken every 50 ms of real time. Samples are
		// dropped while the first one is still frame 1, so recording begins at the first change.
		// The expected run climbs to the last frame and back without skipping.
		ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
		List<Integer> played = new ArrayList<>();
		long end = System.currentTimeMillis() + 5000;
		while (played.size() < 6 && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
			played.add(shown(button));
			if (played.get(0) == 1)
				played.clear();
		}
		assertEquals(List.of(2, 2, 1, 0, 1, 2), played);
	}

	@Test
	public void framesAlreadyTheButtonsSizeStillShow() throws Exception {
		RadioButtonAnim button = new RadioButtonAnim(contextWithFrames(), null);
		// Laid out without a measure pass, unlike the first test.
		button.layout(0, 0, 42, 42); // frames of 40 pixels fit it within its margins
		button.loadAnimation("anim", FRAMES.length, 0, true);
		ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
		long end = System.currentTimeMillis() + 5000;
		// Polls the private list of loaded bitmaps until all three are in, for at most 5 s of real
		// time.
		while (ReflectionHelpers.<List<?>>getField(button, "mBitmapList").size() < FRAMES.length && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		ShadowLooper.idleMainLooper();
		Bitmap screen = Bitmap.createBitmap(42, 42, Bitmap.Config.ARGB_8888);
		button.draw(new Canvas(screen));
		// Any non-transparent pixel at 20,20 means a frame was drawn.
		assertTrue(Color.alpha(screen.getPixel(20, 20)) > 0);
	}
}
