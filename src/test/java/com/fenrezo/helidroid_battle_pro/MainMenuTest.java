/*
 * Drives the main menu through Phone, and in one test through a bare Robolectric activity. It
 * covers saved progress shown at launch, the tutorial question behind play, options that survive a
 * relaunch, the about box, and a quit flow that asks for a rating only the first time.
 * GameState.reset runs before each test because the menu reads and writes Config statics.
 */
package com.fenrezo.helidroid_battle_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.fenrezo.helidroid_battle_pro.ENGINE.Opengl;
import com.fenrezo.helidroid_battle_pro.phone.Phone;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private Phone phone;

	@Before
	public void setUp() {
		GameState.reset();
		phone = new Phone();
	}

	private String text(int id) {
		Dialog d = phone.dialog();
		TextView v = (TextView) (d != null ? d.findViewById(id) : phone.top().findViewById(id));
		return v.getText().toString();
	}

	@Test
	public void menuShowsTheSavedProgress() {
		// Seeded before launch so the menu reads it at start. obj1 and obj29 make two of thirty
		// objectives, and obj29 is item 29 of list 4.
		SecurePreferences saved = new SecurePreferences(RuntimeEnvironment.getApplication(),
				"HelidroidBattle", "SECURE_PREFS_KEY_PLACEHOLDER", true);
		saved.put("score", "1200");
		saved.put("round", "4");
		saved.put("star", "9");
		saved.put("round5", "800");
		saved.put("obj1", "1");
		saved.put("obj29", "1");
		phone.launch();
		assertEquals("1200", text(R.id.yourscore));
		assertEquals("4", text(R.id.yourround));
		assertEquals("9", text(R.id.yourstar));
		assertEquals("2 / 30", text(R.id.yourobj));
		assertEquals(800, Config.MyScoreRound5);
		assertEquals(1, Config.myObjectif.getItemFromId(4, 29).Success);
	}

	@Test
	public void playAsksForTheTutorial() {
		// Built outside Phone, so started activities stay queued on the shadow and are checked
		// without being started. Idling the looper lets the question dialog show.
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu.findViewById(R.id.btplay).performClick();
		ShadowLooper.idleMainLooper();
		Dialog ask = phoneDialog();
		// Yes starts the game screen in tutorial mode and closes the question. No, below, goes to
		// SelectActivity instead.
		ask.findViewById(R.id.btoui).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(Opengl.class.getName(), started.getComponent().getClassName());
		assertTrue(Config.System_Tutorial);
		assertFalse(ask.isShowing());

		menu.findViewById(R.id.btplay).performClick();
		ShadowLooper.idleMainLooper();
		phoneDialog().findViewById(R.id.btnon).performClick();
		assertEquals(SelectActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Fails the test unless the showing dialog is the tutorial question.
	 */
	private Dialog phoneDialog() {
		Dialog d = phone.dialog();
		assertTrue(d instanceof DialoquePersoTuto);
		return d;
	}

	@Test
	public void optionsAreSavedAndReadBackAtTheNextLaunch() {
		phone.launch();
		phone.tap("btoption");
		phone.settle();
		phone.tap("mute");
		phone.tap("forceen");
		// Cancel still keeps both ticks. Muting stops the menu music, and forceen switches the
		// locale to English.
		phone.tap("btcancel");
		phone.settle();
		assertTrue(Config.System_MuteMusic);
		assertFalse(phone.screen().contains("menu music playing"));
		assertEquals(Locale.ENGLISH, phone.top().getResources().getConfiguration().locale);

		phone.back();
		phone.settle();
		phone.tap("btok");
		phone.settle();
		// The app is closed. The statics are cleared by hand so the next launch must read both
		// options back from storage; muted music also leaves no player.
		assertNull(phone.top());
		Config.System_MuteMusic = false;
		Config.System_Forceen = false;
		phone.launch();
		assertTrue(Config.System_MuteMusic);
		assertTrue(Config.System_Forceen);
		assertNull(Config.mPlayer);
		phone.tap("btoption");
		phone.settle();
		assertTrue(phone.screen().contains("mute CheckBox \"Mute music\" [x]"));
	}

	@Test
	public void aboutShowsTheNameAndVersion() {
		phone.launch();
		phone.tap("btoption");
		phone.settle();
		phone.tap("btapropos");
		phone.settle();
		assertEquals("Helidroid Battle 1.0", text(R.id.abouttitre));
	}

	@Test
	public void quitAsksToRateOnceThenJustQuits() {
		phone.launch();
		phone.back();
		phone.settle();
		// The first quit offers a rating. Cancel dismisses it, and rating sends a market intent to
		// another app and closes, with firstActivitieLaunch set back to true.
		assertTrue(phone.dialog() instanceof DialoquePersoQuitrate);
		phone.tap("btcancel");
		phone.settle();
		assertNull(phone.dialog());
		phone.back();
		phone.settle();
		phone.tap("btokrate");
		phone.settle();
		assertTrue(phone.screen().contains("market://details?id=com.fenrezo.helidroid_battle_pro"));
		assertNull(phone.top());
		assertTrue(Config.firstActivitieLaunch);

		phone.launch();
		phone.back();
		phone.settle();
		// After that first run, quitting shows the plain quit dialog, whose share button opens a
		// chooser.
		assertTrue(phone.dialog() instanceof DialoquePersoQuit);
		phone.tap("btshare");
		phone.settle();
		assertTrue(phone.screen().contains("chooser \"Share with\""));
		phone.tap("btok");
		phone.settle();
		assertNull(phone.top());
	}
}
