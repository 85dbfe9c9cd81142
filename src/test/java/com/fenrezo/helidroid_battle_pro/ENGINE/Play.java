package com.fenrezo.helidroid_battle_pro.ENGINE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.phone.Phone;

import java.util.function.BooleanSupplier;

/** Plays the game from the menu through the phone stand-in, as a player would. */
class Play {

	/** Menu, no tutorial, then the select screen's go button, Go and the countdown. */
	static GameContext round(Phone phone, String goButton) {
		phone.launch();
		phone.command("tap btplay");
		phone.command("tap btnon");
		phone.command("tap " + goButton);
		return flight(phone);
	}

	/** From the loading game screen: Go, then the countdown until the player flies. */
	static GameContext flight(Phone phone) {
		phone.waitFor(1100);
		phone.command("tap btok");
		until(phone, () -> Config.Step == 2, 10000);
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

	static void takeOff(Phone phone, GameContext g) {
		phone.hold(90, 210);
		phone.waitFor(1200);
		phone.release();
		assertEquals(0, g.physiqueMonHeli.Atterissage);
	}
}
