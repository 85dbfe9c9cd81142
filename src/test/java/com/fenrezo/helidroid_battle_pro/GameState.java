/*
 * Puts back the Config statics that persist between tests in one JVM: flags, media players, a new
 * objective list, zeroed score, round, star and checkpoint values, and camera and jump settings.
 */
package com.fenrezo.helidroid_battle_pro;

import com.fenrezo.helidroid_battle_pro.MISSION.ObjectifInit;

/** Puts the game's static state back as a fresh process has it. */
public class GameState {
	public static void reset() {
		Config.firstActivitieLaunch = true;
		Config.prefCrypt = null;
		Config.realPause = false;
		Config.ComeFromOpengl = false;
		Config.mPlayer = Config.mpButton = Config.mpSelect = null;
		Config.myObjectif = new ObjectifInit();
		Config.MyScore = Config.MyRound = Config.MyStar = 0;
		Config.MyScoreRound5 = Config.MyScoreRound10 = Config.MyScoreRound15 = 0;
		Config.System_MuteMusic = Config.System_MuteAll = Config.System_Forceen = false;
		Config.Camera_Mode = Config.System_JumpRound = 0;
	}
}
