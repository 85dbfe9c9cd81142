/*
 * Plays rounds end to end through Phone, which taps, holds, touches, tilts and draws frames while
 * the test reads GameContext and Config. Play supplies the shared steps: menu to the select
 * screen, Go, the countdown and takeoff. The tests cover loading and the countdown, each room and
 * helicopter, throttle, pad, camera, tilt, gun, rockets, pickups, the opponent's flight and fire,
 * and turrets. Static state is reset before each test because Config and GameState outlive a game.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenrezo.helidroid_battle_pro.AI.AiFire;
import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.DialoquePersoPause;
import com.fenrezo.helidroid_battle_pro.GameState;
import com.fenrezo.helidroid_battle_pro.R;
import com.fenrezo.helidroid_battle_pro.MODEL.Explosion;
import com.fenrezo.helidroid_battle_pro.SecurePreferences;
import com.fenrezo.helidroid_battle_pro.UTILS.Param2Point;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;
import com.fenrezo.helidroid_battle_pro.phone.Phone;
import com.fenrezo.helidroid_battle_pro.phone.StandInGL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** A round played through the phone stand-in, from the menu on. */
@RunWith(RobolectricTestRunner.class)
public class GameRunTest {

	private Phone phone;

	@Before
	public void setUp() {
		GameState.reset();
		phone = new Phone();
	}

	private boolean playing(String sound) {
		// (?s) lets the pattern span the whole screen text, while [^\n]* keeps the match on the
		// "sounds playing:" line. The word boundary makes "gun" fail on a line that only has
		// "gunme".
		return phone.screen().matches("(?s).*sounds playing:[^\n]* " + sound + "\\b.*");
	}

	/**
	 * Positions are updated in place, so a copy is needed to compare a start point with a later
	 * position.
	 */
	private static Vector copy(Vector v) {
		Vector c = new Vector();
		c.copy(v);
		return c;
	}

	private GameContext play(String goButton) {
		return Play.round(phone, goButton);
	}

	private GameContext airborne(String goButton) {
		GameContext g = play(goButton);
		Play.takeOff(phone, g);
		return g;
	}

	@Test
	public void loadingThenGoThenCountdownThenFlight() {
		Play.select(phone, "btokpad");
		Opengl game = phone.game();
		assertNotNull(game);
		phone.frames(2);
		assertEquals(View.VISIBLE, game.findViewById(R.id.Loading).getVisibility());
		assertEquals(View.GONE, game.findViewById(R.id.btok).getVisibility());
		// While loading, the banner under layouthelidroid1 opens a store page for another package.
		assertTrue(phone.command("tap layouthelidroid1").contains("sent to another app: android.intent.action.VIEW market://details?id=com.fenrezo.helidroid_full"));
		phone.waitFor(1100);
		assertEquals(View.GONE, game.findViewById(R.id.Loading).getVisibility());
		phone.command("tap btok");
		phone.frames(2);
		assertEquals(Config.STEP_PREPAREGAME, Config.Step);
		assertEquals(View.GONE, game.findViewById(R.id.layouthelidroid1).getVisibility());
		// Flight starts only after the second countdown step. At that point the background image
		// is hidden and the banner is alive.
		Play.until(phone, () -> Config.Step == Config.STEP_COMPTEREBOURS2, 5000);
		Play.until(phone, () -> Config.Step == Config.STEP_INGAME, 6000);
		assertEquals(View.GONE, game.findViewById(R.id.imageFond).getVisibility());
		assertTrue(game.myOpenglView.myGame.myBanniere.aLive);
	}

	@Test
	public void everyRoomAndHelicopterLoads() {
		String[] rooms = { "livingroom", "bedroom", "kitchen" };
		float[] headings = { -80, -30, -70 };
		phone.launch();
		for (int i = 0; i < 3; i++) {
			phone.command("tap btplay");
			phone.command("tap btnon");
			phone.command("tap heli" + (i + 1));
			phone.command("tap map" + (i + 1));
			phone.command("tap btokpad");
			GameContext g = Play.flight(phone);
			assertEquals(i, g.numModelHeli);
			Object floor = ((Object[]) ReflectionHelpers.getField(g.mBspLoader, "materials"))[0];
			assertEquals("textures/" + rooms[i] + "/floor", ReflectionHelpers.getField(floor, "name"));
			assertEquals(headings[i], g.myHeli.vRotation.y, 0);
			// Back and then btquit end the round, so the next pass starts again from the menu.
			phone.command("back");
			phone.command("tap btquit");
		}
	}

	@Test
	public void throttleTakesOffAndLands() {
		GameContext g = play("btokpad");
		float ground = g.myHeli.vPosition.y;
		assertEquals(1, g.physiqueMonHeli.Atterissage);
		// Atterissage is 1 on the ground. Holding high on the throttle area for 1.2 s lifts the
		// helicopter more than 10 units, and holding low for 3 s brings it back down.
		phone.hold(90, 210);
		phone.waitFor(1200);
		phone.release();
		assertTrue(g.myHeli.vPosition.y > ground + 10);
		phone.hold(90, 470);
		phone.waitFor(3000);
		phone.release();
		assertEquals(1, g.physiqueMonHeli.Atterissage);
	}

	@Test
	public void padTurnsAndFliesForward() {
		GameContext g = airborne("btokpad");
		float heading = g.myHeli.vRotation.y;
		// A hold at (760, 351) turns the heading by more than 20 degrees. A hold at (671, 260)
		// moves the helicopter more than 20 units.
		phone.hold(760, 351);
		phone.waitFor(1200);
		phone.release();
		assertTrue(Math.abs(g.myHeli.vRotation.y - heading) > 20);
		Vector from = copy(g.myHeli.vPosition);
		phone.hold(671, 260);
		phone.waitFor(1200);
		phone.release();
		assertTrue(Vector.Distance(from, g.myHeli.vPosition) > 20);
	}

	@Test
	public void cameraDragTurnsTheViewAndASwipeMakesAUTurn() {
		GameContext g = airborne("btokpad");
		float cam = g.myCamera.vRotationCam.y;
		float heading = g.myHeli.vRotation.y;
		// A short drag turns only the camera and leaves the heading within 2 degrees. A 300-pixel
		// horizontal swipe makes the helicopter turn 180 degrees, within 20, after 2.5 s.
		phone.touch(300, 240, 330, 260);
		assertTrue(g.myCamera.vRotationCam.y != cam);
		assertEquals(heading, g.myHeli.vRotation.y, 2);
		phone.touch(250, 240, 550, 240);
		phone.waitFor(2500);
		float turned = Math.abs(g.myHeli.vRotation.y - heading) % 360;
		assertEquals(180, turned, 20);
	}

	@Test
	public void cameraAndPauseButtons() {
		GameContext g = play("btokpad");
		// A tap at (750, 50) switches to camera mode 1 with a goal distance of 2, and a second tap
		// returns to mode 0.
		phone.touch(750, 50, 750, 50);
		assertEquals(1, Config.Camera_Mode);
		assertEquals(2.0f, g.myCamera.distanceGoal, 0);
		phone.touch(750, 50, 750, 50);
		assertEquals(0, Config.Camera_Mode);
		phone.touch(400, 30, 400, 30);
		phone.settle();
		assertEquals(Config.STEP_PAUSE, Config.Step);
		assertTrue(phone.dialog() instanceof DialoquePersoPause);
	}

	@Test
	public void tiltSteersAGameStartedWithTilt() {
		// A game started with btok has System_Gyro set, so tilt commands steer: "20 0" turns and
		// "0 30" moves.
		GameContext g = airborne("btok");
		assertTrue(Config.System_Gyro);
		float heading = g.myHeli.vRotation.y;
		Vector from = copy(g.myHeli.vPosition);
		phone.command("tilt 20 0");
		phone.waitFor(1200);
		assertTrue(Math.abs(g.myHeli.vRotation.y - heading) > 20);
		phone.command("tilt 0 30");
		phone.waitFor(1200);
		assertTrue(Vector.Distance(from, g.myHeli.vPosition) > 20);
	}

	@Test
	public void gunTogglesOnPress() {
		GameContext g = play("btokpad");
		phone.touch(670, 200, 670, 200);
		assertTrue(g.myHeli.mitrailletteOn);
		assertTrue(playing("gunme"));
		phone.touch(670, 200, 670, 200);
		assertFalse(g.myHeli.mitrailletteOn);
	}

	@Test
	public void rocketsCountReloadAndRunOut() {
		GameContext g = play("btokpad");
		int rockets = g.myHeli.nbRocket;
		// A tap at (760, 200) fires one rocket, and a second immediate tap fires none before the
		// 1.6 s reload. With 4 rockets, for example, the first shot and 3 reloaded ones leave 0,
		// and one more tap plays "empty".
		phone.touch(760, 200, 760, 200);
		assertEquals(rockets - 1, g.myHeli.nbRocket);
		assertEquals(1, ((RocketManager) ReflectionHelpers.getField(g.myHeli, "myRocket")).listRocket.size());
		phone.touch(760, 200, 760, 200);
		assertEquals("no rocket before the reload", rockets - 1, g.myHeli.nbRocket);
		for (int i = 1; i < rockets; i++) {
			phone.waitFor(1600);
			phone.touch(760, 200, 760, 200);
		}
		assertEquals(0, g.myHeli.nbRocket);
		phone.waitFor(1600);
		phone.touch(760, 200, 760, 200);
		assertTrue(playing("empty"));
	}

	@Test
	public void aRocketThatHitsLeavesTheNextOneFlying() {
		GameContext g = play("btokpad");
		RocketManager rockets = ReflectionHelpers.getField(g.myHeli, "myRocket");
		Vector ai = g.aiHeli.vPosition;
		// The first rocket starts just above the opponent and the second 50 units to the side. One
		// draw pass must damage the opponent, drop the first rocket and still move the second,
		// which is now at index 0.
		rockets.add(new Vector(ai.x, ai.y + 2, ai.z), 0, 0, 0);
		rockets.add(new Vector(ai.x + 50, ai.y + 2, ai.z), 0, 0, 0);
		Rocket second = rockets.listRocket.get(1);
		float z = second.vPosition.z;
		rockets.draw(StandInGL.create());
		assertTrue(g.aiHeli.Life < 100);
		assertEquals(1, rockets.listRocket.size());
		assertSame(second, rockets.listRocket.get(0));
		assertNotEquals(z, second.vPosition.z, 0);
	}

	@Test
	public void anExplosionAskedForMoreParticlesThanItHoldsDraws() {
		// init asks for more particles than this Explosion was built to hold. The test passes if
		// draw does not throw.
		Explosion explosion = new Explosion(1, 0);
		explosion.init(new Vector(0, 0, 0), 12, 3f, 3f);
		explosion.draw(StandInGL.create(), 0, 0);
	}

	@Test
	public void flyingThroughThePickupAddsAPack() {
		GameContext g = play("btokpad");
		int rockets = g.myHeli.nbRocket;
		// Moving onto the pickup and drawing two frames adds one pack of nbRocketePack rockets.
		g.myHeli.vPosition.copy(g.myWeapon.currentRocket.vPosition);
		phone.frames(2);
		assertEquals(rockets + g.myWeapon.nbRocketePack, g.myHeli.nbRocket);
	}

	@Test
	public void opponentFliesAndFightsBack() {
		GameContext g = airborne("btokpad");
		Vector from = copy(g.aiHeli.vPosition);
		phone.waitFor(3000);
		assertTrue(Vector.Distance(from, g.aiHeli.vPosition) > 10);
		// Putting the player 100 units ahead of the opponent on every frame, for up to 45 s, must
		// end with the player hit.
		Play.until(phone, () -> {
			Play.ahead(g, 100);
			return g.myHeli.Life < 100;
		}, 45000);
	}

	@Test
	public void opponentFiringUpAndDownFliesToEachHeightBeforeTurning() {
		GameContext g = airborne("btokpad");
		AiFire fire = ReflectionHelpers.getField(g.aiHeli.myDecision, "aiFire");
		Play.ahead(g, 100);
		g.aiHeli.physiqueAi.forceY = g.aiHeli.physiqueAi.vitesseY = 0;
		// setMode is called again until it picks the mode with hautbasRapide 1.
		do
			fire.setMode();
		while ((int) ReflectionHelpers.getField(fire, "hautbasRapide") != 1);
		Param2Point toPlayer = new Param2Point();
		toPlayer.calculParam(g.aiHeli.vPosition, g.myHeli.vPosition, g.aiHeli.vRotation.y);
		fire.fire(toPlayer, false);
		int way = ReflectionHelpers.getField(fire, "hautbasAltitude");
		// A second fire call toward the same point must keep the vertical direction the first call
		// chose.
		fire.fire(toPlayer, false);
		assertEquals("still flying to the height it set out for", way, (int) ReflectionHelpers.getField(fire, "hautbasAltitude"));
	}

	@Test
	public void turretsFromRoundFour() {
		// Writes the reached round as 3 with the same preference name and key string MainActivity
		// reads. The checkpoint's continue button btround20 then starts round 4, which must have
		// one turret.
		new SecurePreferences(RuntimeEnvironment.getApplication(), "HelidroidBattle",
				"SECURE_PREFS_KEY_PLACEHOLDER", true).put("round", "3");
		Play.select(phone, "btokpad");
		phone.command("tap btround20");
		GameContext g = Play.flight(phone);
		assertEquals(4, g.Round);
		assertEquals(1, g.myTurret.listCurrentTurret.size());

		BornTurret.OneTurret turret = g.myTurret.listCurrentTurret.get(0);
		Param2Point toPlayer = new Param2Point();
		toPlayer.calculParam(turret.vPosition, g.myHeli.vPosition, 0);
		float[] turns = new float[2];
		for (int side = 0; side < 2; side++) {
			// The turret is set 90 degrees to either side of its bearing to the player. One draw
			// must turn it back by the same amount each way, negative from the +90 side.
			float from = turret.RotX = toPlayer.angleXZ + (side == 0 ? 90 : -90);
			turret.draw(StandInGL.create());
			turns[side] = turret.RotX - from;
		}
		assertTrue(turns[0] < 0);
		assertEquals("turns as fast either way", -turns[0], turns[1], 1e-4);
	}
}
