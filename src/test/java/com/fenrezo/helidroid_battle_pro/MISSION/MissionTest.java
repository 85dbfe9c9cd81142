/*
 * Checks Mission presets level by level with boundary pairs of level and expected value. Turrets
 * first appear at level 4 and grow from one to three in bands, with one rocket property per
 * turret. The player's rockets drop from three to none as levels rise. The tutorial and free
 * flight each give five rockets.
 */
package com.fenrezo.helidroid_battle_pro.MISSION;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The round presets that a game's turrets and rockets come from. */
@RunWith(RobolectricTestRunner.class)
public class MissionTest {

	@Test
	public void turretsComeFromRoundFourAndGrowWithTheLevel() {
		Mission m = new Mission();
		m.initRound(3);
		assertFalse(m.turret_have);
		int[][] turrets = { { 4, 1 }, { 9, 1 }, { 10, 2 }, { 20, 2 }, { 21, 3 }, { 30, 3 } };
		for (int[] t : turrets) {
			m.initRound(t[0]);
			assertTrue(m.turret_have);
			assertEquals("level " + t[0], t[1], m.turret_Nb);
			assertEquals(t[1], m.listRocketProperty.length);
		}
		// Levels past 30 keep three turrets, with turret_Life at 30.
		m.initRound(45);
		assertEquals(3, m.turret_Nb);
		assertEquals(30, m.turret_Life);
	}

	@Test
	public void thePlayersRocketsDropWithTheLevel() {
		Mission m = new Mission();
		int[][] rockets = { { 1, 3 }, { 5, 3 }, { 6, 2 }, { 9, 2 }, { 10, 1 }, { 26, 1 }, { 27, 0 }, { 30, 0 } };
		for (int[] r : rockets) {
			m.initRound(r[0]);
			assertEquals("level " + r[0], r[1], m.myheli_nbRocket);
		}
		m.initTutorial();
		assertEquals(5, m.myheli_nbRocket);
		m.initFreeFligth();
		assertEquals(5, m.myheli_nbRocket);
	}
}
