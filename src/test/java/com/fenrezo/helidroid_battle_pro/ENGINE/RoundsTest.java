/*
 * Plays whole rounds through a Phone that acts as the Android system and checks what the player
 * sees and what gets saved. Each test resets the Config statics, builds a fresh Phone and opens a
 * SecurePreferences on the preferences file the game reads. Saved progress is put there before the
 * menu is reached. The tests then drive the game with Play helpers and taps, and check dialog
 * fields, GameContext values, Config statics and the saved strings. win and lose end a running
 * round by draining one helicopter's Life, so they need a round already in flight.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.DialoquePersoPause;
import com.fenrezo.helidroid_battle_pro.GameState;
import com.fenrezo.helidroid_battle_pro.MainActivity;
import com.fenrezo.helidroid_battle_pro.MISSION.ItemObj1;
import com.fenrezo.helidroid_battle_pro.R;
import com.fenrezo.helidroid_battle_pro.SecurePreferences;
import com.fenrezo.helidroid_battle_pro.UI.FailedDialog;
import com.fenrezo.helidroid_battle_pro.UI.ScoreDialog;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;
import com.fenrezo.helidroid_battle_pro.phone.Phone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The end of a round and what follows it, pause, the tutorial, free flight and checkpoints. */
@RunWith(RobolectricTestRunner.class)
public class RoundsTest {

	/**
	 * Reassigned in progressSavedInOneGameIsThereInTheNext so the second half runs against a new
	 * phone, while the stored preferences stay.
	 */
	private Phone phone;
	/**
	 * Every value goes in and comes out as a String, so the checks compare against String.valueOf
	 * of the game's ints.
	 */
	private SecurePreferences saved;

	@Before
	public void setUp() {
		// Config statics outlive a test, so they are reset before the Phone and its activities
		// read them.
		GameState.reset();
		phone = new Phone();
		saved = new SecurePreferences(RuntimeEnvironment.getApplication(), "HelidroidBattle",
				"SECURE_PREFS_KEY_PLACEHOLDER", true);
	}

	/**
	 * Looks in the showing dialog when there is one, else in the top activity. An id that is not
	 * there gives a NullPointerException, and a non-TextView gives a ClassCastException.
	 */
	private String text(int id) {
		Dialog d = phone.dialog();
		return ((TextView) (d != null ? d.findViewById(id) : phone.top().findViewById(id))).getText().toString();
	}

	/**
	 * Unlike text, this reads only from the showing dialog, so it needs one to be up.
	 */
	private int visibility(int id) {
		return phone.dialog().findViewById(id).getVisibility();
	}

	/** The opponent takes rockets until it goes down; the round ends on the score dialog. */
	private void win(GameContext g) {
		// Stops as soon as Life reaches 0 or below, one point at a time. Play.until then draws
		// frames for up to 15000 ms until the score dialog is on top.
		while (g.aiHeli.Life > 0)
			g.aiHeli.subLife(1);
		Play.until(phone, () -> phone.dialog() instanceof ScoreDialog, 15000);
	}

	private void lose(GameContext g) {
		while (g.myHeli.Life > 0)
			g.myHeli.subLife(1);
		Play.until(phone, () -> phone.dialog() instanceof FailedDialog, 15000);
	}

	/**
	 * Gives the resource id the drawable was created from, read through the Robolectric shadow, so
	 * star images can be compared with R.drawable ids.
	 */
	private int image(int id) {
		return shadowOf(((ImageView) phone.dialog().findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void winningScoresSavesAndContinueGoesToTheNextRound() {
		GameContext g = Play.round(phone, "btokpad");
		win(g);
		// The round title is there at once. The score fields are checked only after 4.5 s of drawn
		// frames.
		assertEquals("- ROUND 1 -", text(R.id.nbround));
		phone.waitFor(4500);
		int total = g.TotalScore;
		int stars = g.myScore.nbStarRound;
		assertTrue(total > 100 && stars > 0);
		assertEquals(String.valueOf(total), text(R.id.score5));
		// pointRound is a float, so String.valueOf gives for example "650.0" while the dialog
		// shows "650"; appending ".0" makes the two comparable.
		assertEquals(String.valueOf(g.myScore.pointRound), text(R.id.score3) + ".0");
		assertEquals(R.drawable.staron, image(R.id.star1));
		// The third star is on only when the round earned more than two stars.
		assertEquals(stars > 2 ? R.drawable.staron : R.drawable.staroff, image(R.id.star3));
		assertEquals(View.VISIBLE, visibility(R.id.itishighscore1));
		assertEquals(String.valueOf(total), saved.getString("score"));
		assertEquals("1", saved.getString("round"));
		boolean reached = false;
		// Checks every item across the four objective lists. Each one marked Success == 1 must be
		// saved as "1" under "obj" plus its Id, and round 1 must reach at least one.
		for (java.util.List<ItemObj1> list : java.util.Arrays.asList(Config.myObjectif.listObj1, Config.myObjectif.listObj2,
				Config.myObjectif.listObj3, Config.myObjectif.listObj4))
			for (ItemObj1 item : list)
				if (item.Success == 1) {
					reached = true;
					assertEquals("1", saved.getString("obj" + item.Id));
				}
		assertTrue(reached);
		assertTrue(ShadowToast.shownToastCount() > 0);
		// Continuing carries TotalScore into round 2. It also copies the round's stars into
		// Config.MyStar and the saved "star".
		phone.command("tap btok");
		phone.frames(2);
		assertEquals(2, g.Round);
		assertEquals(total, g.TotalScore);
		assertEquals(stars, Config.MyStar);
		assertEquals(String.valueOf(stars), saved.getString("star"));
	}

	@Test
	public void scoreBonusesAndStarThresholds() {
		Play.select(phone, "btokpad");
		phone.frames(2);
		GameContext g = phone.game().myOpenglView.myGame;
		Score score = g.myScore;
		// Worked case. With gameTime 10, the starting Life and 1 rocket, the bonuses are 200 for
		// time, 300 for life and 50 for rockets. TotalScore ends at 500 + 550 + 100, so a further
		// 100 is added beyond the three bonuses, and lastScore keeps the 500 it started from.
		g.TotalScore = 500;
		Config.gameTime = 10;
		g.myHeli.totalRocket = 1;
		score.calculScore();
		assertEquals(200, score.pointTime, 0);
		assertEquals(300, score.pointLife, 0);
		assertEquals(50, score.pointRocket, 0);
		assertEquals(500, score.lastScore);
		assertEquals(500 + 200 + 300 + 50 + 100, g.TotalScore);
		assertEquals(3, score.nbStarRound);
		// A slower round with Life 60 and 5 rockets still earns three stars.
		Config.gameTime = 100;
		g.myHeli.Life = 60;
		g.myHeli.totalRocket = 5;
		score.calculScore();
		assertEquals(120, score.pointLife, 0);
		assertEquals(200, score.pointRocket, 0);
		assertEquals(3, score.nbStarRound);
		// With the same inputs, a round that has turrets scores one star fewer.
		g.myMission.turret_have = true;
		score.calculScore();
		assertEquals(2, score.nbStarRound);
		// Time 200, negative Life and no rockets give no bonus at all and no stars.
		Config.gameTime = 200;
		g.myHeli.Life = -5;
		g.myHeli.totalRocket = 0;
		score.calculScore();
		assertEquals(0, score.pointTime + score.pointLife + score.pointRocket, 0);
		assertEquals(0, score.nbStarRound);
	}

	@Test
	public void checkpointStartsAtItsRoundWithItsSavedScore() {
		// The saved round 7 labels the last-round button "Round 8". The round5 checkpoint starts
		// round 5 with the 800 saved for it rather than the overall 3000.
		saved.put("round", "7");
		saved.put("score", "3000");
		saved.put("round5", "800");
		Play.select(phone, "btokpad");
		assertEquals("Round 8", text(R.id.btround20));
		phone.command("tap btround5");
		GameContext g = Play.flight(phone);
		assertEquals(5, g.Round);
		assertEquals(800, g.TotalScore);
	}

	@Test
	public void restartAfterAWinReplaysTheRoundWithTheScoreItBeganWith() {
		saved.put("round", "4");
		saved.put("round5", "800");
		Play.select(phone, "btokpad");
		phone.command("tap btround5");
		GameContext g = Play.flight(phone);
		win(g);
		assertTrue(g.TotalScore > 800);
		// Restart puts back the checkpoint's score and clears the stars earned in the win.
		phone.command("tap btrestart");
		phone.frames(2);
		assertEquals(5, g.Round);
		assertEquals(800, g.TotalScore);
		assertEquals(0, Config.MyStar);
	}

	@Test
	public void losingShowsTheFailedDialogAndContinueGoesBackToTheMenuWithTheProgress() {
		GameContext g = Play.round(phone, "btokpad");
		// Round 1 is won and continued first, so the loss happens in round 2 with a non-zero total
		// to show.
		win(g);
		phone.command("tap btok");
		phone.frames(2);
		int total = g.TotalScore;
		int stars = Config.MyStar;
		Play.until(phone, () -> Config.Step == Config.STEP_INGAME, 10000);
		lose(g);
		// The failed dialog shows the total carried in and round "1", the last round completed, as
		// a new high score.
		assertEquals(String.valueOf(total), text(R.id.newscore));
		assertEquals("1", text(R.id.newround));
		assertEquals(View.VISIBLE, visibility(R.id.itishighscore));
		assertEquals(View.GONE, visibility(R.id.ishighscore));
		// Continuing from the failed dialog returns to the menu, which shows the same progress.
		phone.command("tap btok");
		assertTrue(phone.top() instanceof MainActivity);
		assertEquals(String.valueOf(total), text(R.id.yourscore));
		assertEquals("1", text(R.id.yourround));
		assertEquals(String.valueOf(stars), text(R.id.yourstar));
	}

	@Test
	public void progressSavedInOneGameIsThereInTheNext() {
		// With round 3 saved, the round-5 checkpoint is hidden, and btround20 starts round 4.
		saved.put("round", "3");
		Play.select(phone, "btokpad");
		assertEquals(View.GONE, visibility(R.id.btround5));
		phone.command("tap btround20");
		GameContext g = Play.flight(phone);
		win(g);
		int total = g.TotalScore;
		phone.command("tap btok");
		phone.command("back");
		phone.command("tap btquit");

		// A reset plus a new Phone acts like a fresh start of the app; only the saved preferences
		// carry over.
		GameState.reset();
		phone = new Phone();
		phone.launch();
		assertEquals(String.valueOf(total), text(R.id.yourscore));
		assertEquals("4", text(R.id.yourround));
		assertNotEquals("0 / 30", text(R.id.yourobj));
		phone.command("tap btplay");
		phone.command("tap btnon");
		phone.command("tap btokpad");
		// Winning round 4 unlocks the round-5 checkpoint and saves the winning total as its
		// starting score.
		assertEquals(View.VISIBLE, visibility(R.id.btround5));
		assertEquals(String.valueOf(total), saved.getString("round5"));
		phone.command("back");
		phone.command("tap btobj");
		String objectives = "";
		// Concatenates the screen printed after each objectives tab, so a ticked objsuccess box on
		// any of the four lists passes.
		for (int list = 1; list <= 4; list++)
			objectives += phone.command("tap radioround" + list);
		assertTrue(objectives.contains("objsuccess CheckBox \"\" [x]"));
		assertTrue(text(R.id.objprogress).contains(": " + Config.myObjectif.successCount + " / 30"));
	}

	@Test
	public void aLossBelowTheHighScoreSavesNothingAndRestartReplays() {
		// A saved high score of 5000 makes a loss at 0 a non-high score: the loss must leave the
		// saved value as it was.
		saved.put("score", "5000");
		GameContext g = Play.round(phone, "btokpad");
		lose(g);
		assertEquals("0", text(R.id.newscore));
		assertEquals(View.VISIBLE, visibility(R.id.ishighscore));
		assertEquals(View.GONE, visibility(R.id.ishighscoretxt));
		assertEquals("5000", saved.getString("score"));
		// Restart replays round 1 on the same GameContext with Life back at 100.
		phone.command("tap btrestart");
		phone.frames(2);
		assertTrue(phone.top() instanceof Opengl);
		assertEquals(1, g.Round);
		assertEquals(100, g.myHeli.Life, 0);
		assertFalse(g.myHeli.isDead);
	}

	@Test
	public void pauseShowsTheRoundAndObjectivesKeepsTheSensitivityAndResumesOrQuits() {
		GameContext g = Play.round(phone, "btokpad");
		// Back during a round opens the pause dialog and sets Config.Step to STEP_PAUSE.
		phone.command("back");
		assertEquals(Config.STEP_PAUSE, Config.Step);
		assertTrue(phone.dialog() instanceof DialoquePersoPause);
		assertEquals("PAUSE - ROUND 1", text(R.id.textTitre));
		assertEquals("Score : 0", text(R.id.textScore));
		assertTrue(((ListView) phone.dialog().findViewById(R.id.listobjpause)).getAdapter().getCount() > 0);
		// The slider's label follows at once, but the sensitivity reaches Config and the plain
		// SharedPreferences only when play resumes.
		phone.command("slide seeksens 80");
		assertEquals("80 %", text(R.id.textViewProgress));
		phone.command("tap btresume");
		phone.frames(2);
		assertEquals(Config.STEP_INGAME, Config.Step);
		assertEquals(80, Config.System_Sens);
		assertEquals(80, RuntimeEnvironment.getApplication().getSharedPreferences("HelidroidBattle", 0).getInt("sensibility", 0));
		// The touch at 400,30 must bring up a window holding btquit, since quitting from it lands
		// on the menu.
		phone.touch(400, 30, 400, 30);
		phone.settle();
		phone.command("tap btquit");
		assertTrue(phone.top() instanceof MainActivity);
	}

	@Test
	public void tutorialWalksThroughItsSteps() {
		phone.launch();
		phone.command("tap btplay");
		// Answering yes to the tutorial question starts the game in tutorial mode at step 1.
		phone.command("tap btoui");
		GameContext g = Play.flight(phone);
		assertTrue(Config.System_Tutorial);
		assertEquals(1, g.myTuto.Step);
		assertTrue(phone.screen().contains("tutorial step 1: " + phone.top().getString(R.string.tutorial1)));
		// Holding at 90,210 must advance the step within 3 s. The HUD then reads "Bravo" between
		// steps, and after about 4.2 s it shows the next step's text.
		phone.hold(90, 210);
		Play.until(phone, () -> g.myTuto.Step == 2, 3000);
		phone.release();
		assertTrue(phone.screen().contains("tutorial step 2: Bravo"));
		phone.waitFor(4200);
		assertTrue(phone.screen().contains("tutorial step 2: " + phone.top().getString(R.string.tutorial2)));
		phone.hold(760, 351);
		Play.until(phone, () -> g.myTuto.Step == 3, 3000);
		phone.release();
	}

	/**
	 * Taps vsone only when its state differs from what is wanted, so the checkbox ends checked
	 * exactly when opponent is true. active selects the active opponent.
	 */
	private GameContext freeFlight(boolean opponent, boolean active) {
		phone.launch();
		phone.command("tap bttutorial");
		phone.command("tap radiotraining2");
		if (opponent != ((android.widget.CheckBox) phone.top().findViewById(R.id.vsone)).isChecked())
			phone.command("tap vsone");
		if (active)
			phone.command("tap radioactive");
		phone.command("tap btokpad");
		GameContext g = Play.flight(phone);
		assertTrue(Config.System_FreeFlight);
		assertFalse(Config.System_Round);
		return g;
	}

	/** Keeps the player 100 units in front of the opponent for ms; whether it turned to fire. */
	private boolean opponentFiresAtThePlayerAhead(GameContext g, long ms) {
		// Measured in real time. The player is placed again before each frame so it stays ahead as
		// both helicopters move. The method returns at the first frame whose private Mode reads 1.
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			Play.ahead(g, 100);
			phone.frames(1);
			if ((Integer) ReflectionHelpers.getField(g.aiHeli.myDecision, "Mode") == 1)
				return true;
		}
		return false;
	}

	@Test
	public void freeFlightAloneHasNoOpponent() {
		GameContext g = freeFlight(false, false);
		// Copied, so the later comparison is against the starting point and not the live vector.
		Vector from = new Vector(g.aiHeli.vPosition.x, g.aiHeli.vPosition.y, g.aiHeli.vPosition.z);
		Play.takeOff(phone, g);
		// Zero distance means the opponent never moved while the player took off.
		assertEquals(0, Vector.Distance(from, g.aiHeli.vPosition), 0);
	}

	@Test
	public void freeFlightOpponentPassiveNeverTurnsToFireButActiveDoes() {
		GameContext g = freeFlight(true, false);
		assertTrue(Config.System_FreeFlight_Passive);
		Play.takeOff(phone, g);
		assertFalse(opponentFiresAtThePlayerAhead(g, 7000));
		// Quitting empties the phone's activity stack, so freeFlight can launch again on the same
		// Phone.
		phone.command("back");
		phone.command("tap btquit");
		g = freeFlight(true, true);
		assertFalse(Config.System_FreeFlight_Passive);
		Play.takeOff(phone, g);
		assertTrue(opponentFiresAtThePlayerAhead(g, 15000));
	}
}
