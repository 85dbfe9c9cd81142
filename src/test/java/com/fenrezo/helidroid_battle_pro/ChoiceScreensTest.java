/*
 * Robolectric tests for the choice screens: SelectActivity, TrainingActivity, the checkpoint
 * dialog, ObjectifUi and the tuning panel. Each test clicks real views and checks the static
 * Config values the screens write, and that a screen built again restores the earlier choice.
 * GameState.reset and a fresh objective list before each test keep static state from leaking from
 * one test to the next.
 */
package com.fenrezo.helidroid_battle_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenrezo.helidroid_battle_pro.ENGINE.Opengl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChoiceScreensTest {

	@Before
	public void setUp() {
		GameState.reset();
		Config.myObjectif.initObj1(RuntimeEnvironment.getApplication());
	}

	/**
	 * Idling the main looper runs the work the click posted, so its effects are visible to the
	 * next assertion.
	 */
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void startsTheGame(Activity a) {
		// A go button must both start Opengl and finish the choice screen.
		assertEquals(Opengl.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void selectStartsARoundWithTheChoicesAndKeepsThem() {
		ActivityController<SelectActivity> c = Robolectric.buildActivity(SelectActivity.class).setup();
		click(c.get(), R.id.heli3);
		click(c.get(), R.id.map2);
		click(c.get(), R.id.btokpad);
		startsTheGame(c.get());
		// The view ids count from 1 and the Config values from 0: heli3 gives 2 and map2 gives 1.
		assertEquals(2, Config.System_Helico);
		assertEquals(1, Config.System_Map);
		assertTrue(Config.System_Pad && Config.System_Round && !Config.System_Tutorial);
		c.pause().stop().destroy();

		// A fresh SelectActivity must show the destroyed one's choices as checked.
		SelectActivity again = Robolectric.buildActivity(SelectActivity.class).setup().get();
		assertTrue(((RadioButton) again.findViewById(R.id.heli3)).isChecked());
		assertTrue(((RadioButton) again.findViewById(R.id.map2)).isChecked());
		// btok is the go button that sets System_Gyro.
		click(again, R.id.btok);
		assertTrue(Config.System_Gyro);
		click(again, R.id.btobj);
		assertEquals(ObjectifUi.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void checkpointOffersOnlyTheSavedRounds() {
		// Round 6 is reached with a saved score only for round 5. So the dialog offers round 5,
		// hides 10 and 15, and labels the continue button with the next round, 7.
		Config.MyRound = 6;
		Config.MyScoreRound5 = 900;
		SelectActivity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
		click(select, R.id.btok);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof DialoquePersoCheckPoint);
		assertEquals(View.VISIBLE, d.findViewById(R.id.btround5).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.btround10).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.btround15).getVisibility());
		assertEquals("Round 7", ((TextView) d.findViewById(R.id.btround20)).getText().toString());
		d.findViewById(R.id.btround5).performClick();
		// Picking round 5 records it as the round to jump to and starts the game.
		assertEquals(5, Config.System_JumpRound);
		startsTheGame(select);

		// MyScoreRound5 is still 900 here. Only the reached round drops, to 4, and that hides the
		// continue button.
		Config.MyRound = 4;
		select = Robolectric.buildActivity(SelectActivity.class).setup().get();
		click(select, R.id.btokpad);
		d = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, d.findViewById(R.id.btround20).getVisibility());
	}

	@Test
	public void trainingPicksTutorialOrFreeFlightAndKeepsTheChoice() {
		ActivityController<TrainingActivity> c = Robolectric.buildActivity(TrainingActivity.class).setup().windowFocusChanged(true);
		TrainingActivity t = c.get();
		assertEquals(View.INVISIBLE, t.findViewById(R.id.freeflight1).getVisibility());
		click(t, R.id.radiotraining2);
		assertEquals(View.VISIBLE, t.findViewById(R.id.freeflight1).getVisibility());
		// A first vsone click makes radioactive unclickable. The second click restores it so it
		// can be chosen.
		click(t, R.id.vsone);
		assertFalse(t.findViewById(R.id.radioactive).isClickable());
		click(t, R.id.vsone);
		click(t, R.id.radioactive);
		click(t, R.id.map3);
		click(t, R.id.btokpad);
		startsTheGame(t);
		// Free flight with an opponent in active mode, on map3, which is System_Map 2.
		assertTrue(Config.System_FreeFlight && Config.System_FreeFlight_Opponnent && !Config.System_FreeFlight_Passive);
		assertEquals(2, Config.System_Map);
		c.pause().stop().destroy();

		// Rebuilt, the screen keeps free flight and the active choice. Picking the tutorial
		// instead sets System_Tutorial and clears System_FreeFlight.
		t = Robolectric.buildActivity(TrainingActivity.class).setup().windowFocusChanged(true).get();
		assertEquals(View.VISIBLE, t.findViewById(R.id.freeflight1).getVisibility());
		assertTrue(((RadioButton) t.findViewById(R.id.radioactive)).isChecked());
		click(t, R.id.radiotraining1);
		click(t, R.id.btokpad);
		assertTrue(Config.System_Tutorial && !Config.System_FreeFlight);
	}

	@Test
	public void objectivesListsShowTheReachedOnes() {
		// One reached item out of 30 is about 3.3 percent, shown as 3%.
		Config.myObjectif.getItemFromId(4, 28).Success = 1;
		Config.myObjectif.countSuccess();
		ObjectifUi ui = Robolectric.buildActivity(ObjectifUi.class).setup().get();
		assertEquals("Progress : 1 / 30  (3%)", ((TextView) ui.findViewById(R.id.objprogress)).getText().toString());
		click(ui, R.id.radioround4);
		ListView list = (ListView) ui.findViewById(R.id.listobj);
		// The round-4 tab lists 5 objectives. Only the second, "Star hoarder", shows a checked box
		// here, and the first does not.
		assertEquals(5, list.getAdapter().getCount());
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("Star hoarder", ((TextView) second.findViewById(R.id.objname)).getText().toString());
		assertTrue(((CheckBox) second.findViewById(R.id.objsuccess)).isChecked());
		assertFalse(((CheckBox) list.getAdapter().getView(0, null, list).findViewById(R.id.objsuccess)).isChecked());
	}

	@Test
	public void tuningPanelStepsTheTestValues() {
		Config.test_v2 = 0;
		DialoquePersoTest panel = new DialoquePersoTest(Robolectric.buildActivity(Activity.class).setup().get());
		panel.show();
		// Two presses on btok2 and one on btok22 take the value from 0 to 0.1, and label t2 shows
		// the same float text.
		panel.findViewById(R.id.btok2).performClick();
		panel.findViewById(R.id.btok2).performClick();
		panel.findViewById(R.id.btok22).performClick();
		assertEquals(0.1f, Config.test_v2, 1e-6);
		assertEquals(String.valueOf(Config.test_v2), ((TextView) panel.findViewById(R.id.t2)).getText().toString());
	}
}
