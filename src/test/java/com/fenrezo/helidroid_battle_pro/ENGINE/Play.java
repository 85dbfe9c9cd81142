package com.fenrezo.helidroid_battle_pro.ENGINE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.phone.Phone;

import java.util.function.BooleanSupplier;

/** Plays the game from the menu through the phone stand-in, as a player would. */
class Play {

	/** Menu, no tutorial, then the select screen's go button. */
	static void select(Phone phone, String goButton) {
		phone.launch();
		phone.command("tap btplay");
		phone.command("tap btnon");
		phone.command("tap " + goButton);
	}

	/** Menu, no tutorial, then the select screen's go button, Go and the countdown. */
	static GameContext round(Phone phone, String goButton) {
		select(phone, goButton);
		return flight(phone);
	}

	/** From the loading game screen: Go, then the countdown until the player flies. */
	static GameContext flight(Phone phone) {
		phone.waitFor(1100);
		phone.command("tap btok");
		until(phone, () -> Config.Step == Config.STEP_INGAME, 10000);
		return phone.game().myOpenglView.myGame;
	}

	/** Draws frames until the condition holds, at most ms of real time. */
	static void until(Phone phone, BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
			phone.frames(1);
		phone.settle();
		assertTrue(condition.getAsBoolean());
	}

	/** Puts the player the given distance straight ahead of the opponent, at its height. */
	static void ahead(GameContext g, float distance) {
		double heading = Math.toRadians(g.aiHeli.vRotation.y);
		g.myHeli.vPosition.x = g.aiHeli.vPosition.x + distance * (float) Math.sin(heading);
		g.myHeli.vPosition.y = g.aiHeli.vPosition.y;
		g.myHeli.vPosition.z = g.aiHeli.vPosition.z - distance * (float) Math.cos(heading);
	}

	static void takeOff(Phone phone, GameContext g) {
		phone.hold(90, 210);
		phone.waitFor(1200);
		phone.release();
		assertEquals(0, g.physiqueMonHeli.Atterissage);
	}
}
