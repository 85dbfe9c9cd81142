/*
 * Runs an evasive manoeuvre for the AI helicopter. setMode picks random up/down and left/right
 * directions, a backward drive and a weapon mode. go is then called each frame to apply those
 * accelerations and fire. Weapon mode 0 uses the gun only, mode 1 the gun plus one delayed rocket,
 * and mode 2 only the delayed rocket.
 */
package com.fenrezo.helidroid_battle_pro.AI;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.UTILS.Param2Point;
import com.fenrezo.helidroid_battle_pro.UTILS.Utils;

public class AiEsquive {
	
	
	private int hautbas = 0;;
	private int gauchedroite = 0;;
	private int recul = 0;
	
	private AiHeli aiHeli;
	private int modeWeapon = 0;
	private float timeCount = 0f;
	private float timeCountRocket = 0f;
	private float timeLaunchRocket = 0f;
	
	
	public AiEsquive(AiHeli aiHeli) {
		super();
		this.aiHeli = aiHeli;
	}
	

	public float go(Param2Point myParam2Point, boolean isCollided) {
		// A collision turns the -1 backward drive set by setMode into 1, and it stays 1 until
		// setMode runs again.
		if(isCollided) recul = 1;
		aiHeli.move.moveAcc(recul);
		aiHeli.move.altitudeAcc(hautbas);
		aiHeli.move.strafeAcc(gauchedroite);
		
		
		
		if((modeWeapon == 0 || modeWeapon == 1)) {
			timeCount = timeCount + Config.frameInterval;
			if(timeCount > 0.09f) {
				timeCount = 0;
				aiHeli.aiMitraillette.add(aiHeli.vPosition, aiHeli.vRotation.y);
			}
		}
		if((modeWeapon == 1 || modeWeapon == 2)) {
			
			// Waits timeLaunchRocket seconds, then launches once; 1000 is a sentinel that makes
			// both branches fail afterwards.
			if(timeCountRocket < timeLaunchRocket) {
				timeCountRocket += Config.frameInterval;
			} else if(timeCountRocket < 1000f){
				aiHeli.aiRocket.add(aiHeli.vPosition, aiHeli.vRotation.y,0,7);
				aiHeli.currentNbRocket++;
				// only one rocket per mode
				timeCountRocket = 1000f;
			}
			
			
		}
		return 0f;
	}
	
	public int setMode() {
		timeCountRocket = 0;
		timeCount = 0f;
		hautbas = Utils.nbRandom(2) == 0 ? -1 : 1;
		gauchedroite = Utils.nbRandom(2) == 0 ? -1 : 1;
		recul = -1;
		modeWeapon = 0;
		
		// Rockets are only offered while stock remains; a delay draw of 17 gives 1.7 s.
		if(aiHeli.currentNbRocket < aiHeli.nbRocket) {
			int modeGun = Utils.nbRandom(18);
			if(modeGun >= 0 && modeGun < 10)
				modeWeapon = 0;
			else if (modeGun >= 10 && modeGun < 15) {
				modeWeapon = 1;
				timeLaunchRocket = Utils.nbRandom(30) / 10.0f;
			}
			else {
				modeWeapon = 2;
				timeLaunchRocket = Utils.nbRandom(30) / 10.0f;
			}
			
		}
		
		
		return modeWeapon;
	}

}
