/*
 * Steers the AI helicopter while it attacks the player. setMode picks one of seven random movement
 * patterns and a weapon mode; the patterns combine a forward range, a fixed strafe, quick side
 * switching and a vertical oscillation. fire then runs each frame. It compares the angle and
 * distances in the Param2Point with braking distances derived from the current speeds. On each
 * axis it starts or stops an acceleration depending on whether a force is already acting. The gun
 * fires while the angle is inside the decision's lock range. One rocket can launch after a random
 * delay, and in weapon mode 2 that launch raises StopFire.
 */
package com.fenrezo.helidroid_battle_pro.AI;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.GameContext;
import com.fenrezo.helidroid_battle_pro.UTILS.Param2Point;
import com.fenrezo.helidroid_battle_pro.UTILS.Utils;

public class AiFire {
	
	private float distanceAltitudeForDcc;
	private float distanceRotationForDcc;
	private float distanceTransForDcc;
	private int modeWeapon = 0;
	private float timeCount = 0f;
	private float timeCountRocket = 0f;
	private float timeLaunchRocket = 0f;
	
	private final float minDistance = 3.0f;
	private final float minAngle = 2.0f;
	
	private GameContext myGame;
	private int gauchedroiteStrafe = 0;
	
	private int gauchedroiteRapide = 0;
	private float countTimeGaucheDroiteRapide = 0f;
	private final float timeMaxGaucheDroiteRapide = 1.2f;
	
	private int hautbasAltitude = 0;
	private int hautbasRapide = 0;
	private final float distanceMaxHautBasRapide = 20f;
	private boolean stableY = false;
	private AiHeli aiHeli;
	/**
	 * -1 marks that no range has been chosen, in which case fire uses a forward distance of 0.
	 */
	private float distanceMaxAvance = -1f;
	
	public boolean StopFire = false;
	
	public AiFire(AiHeli aiHeli, GameContext myGame) {
		super();
		this.myGame = myGame;
		this.aiHeli = aiHeli;
	}
	
	public int setMode() {
		timeCountRocket = 0;
		timeCount = 0f;
		int mode = Utils.nbRandom(7);
		if(mode == 0) {
			// Range falls in [70, 150): Math.random() is in [0, 1), so it is scaled by 80 and
			// offset by 70. Mode 6 uses range 0, so the forward target is the player's own
			// position.
			distanceMaxAvance = ((float)Math.random() * 80)+70;
			gauchedroiteStrafe = Utils.nbRandom(2) == 0 ? -1 : 1;
			gauchedroiteRapide = 0;
			hautbasRapide = 0;
		}
		else if(mode == 1){
			distanceMaxAvance = ((float)Math.random() * 80)+70;
			gauchedroiteStrafe = 0;
			gauchedroiteRapide = 0;
			hautbasRapide = 0;
		}
		else if(mode == 2){
			distanceMaxAvance = ((float)Math.random() * 80)+70;
			gauchedroiteStrafe =  Utils.nbRandom(2) == 0 ? -1 : 1;
			gauchedroiteRapide = 0;
			hautbasRapide = 0;
		}
		else if(mode == 3){
			distanceMaxAvance = ((float)Math.random() * 80)+70;
			gauchedroiteStrafe = 0;
			gauchedroiteRapide = 1;
			hautbasRapide = 0;
			
		}
		else if(mode == 4){
			distanceMaxAvance = ((float)Math.random() * 80)+70;
			gauchedroiteStrafe = 0;
			gauchedroiteRapide = 0;
			hautbasRapide = 1;
		} 
		else if(mode == 5){
			distanceMaxAvance = ((float)Math.random() * 80)+70;
			gauchedroiteStrafe = 0;
			gauchedroiteRapide = 1;
			hautbasRapide = 1;
			
		} 
		else if(mode == 6){
			distanceMaxAvance = 0;
			gauchedroiteStrafe = 0;
			gauchedroiteRapide = 0;
			hautbasRapide = 0;
			
		} 
		// stableY starts true only when no vertical force acts, so the vertical oscillation can
		// flip on the first frame.
		if(aiHeli.physiqueAi.forceY != 0) stableY = false;
		else stableY = true;
		StopFire  = false;
		
		modeWeapon = 0;
		if(aiHeli.currentNbRocket < aiHeli.nbRocket) {
			int modeGun = Utils.nbRandom(18);
			if(modeGun >= 0 && modeGun < 10)
				modeWeapon = 0;
			else if (modeGun >= 10 && modeGun < 15) {
				modeWeapon = 1;
				// The rocket delay is a random whole number drawn from the floor of the decision's
				// timeMaxFIRE.
				timeLaunchRocket = Utils.nbRandom((int)Math.floor(aiHeli.myDecision.timeMaxFIRE));
			}
			else {
				modeWeapon = 2;
				timeLaunchRocket = Utils.nbRandom((int)Math.floor(aiHeli.myDecision.timeMaxFIRE));
			}
			
		}
		
		return modeWeapon;
	}
	
	
	public void fire(Param2Point myParam2Point, boolean isCollided) {
		myParam2Point.distanceY += 0f;
		
		float distance = 0f;
		if(distanceMaxAvance != -1f )
			distance = myParam2Point.distanceXZ - distanceMaxAvance;
		int signAvanceRecul = distance > 0 ? 1 : -1;
		
		float newDistanceY = myParam2Point.distanceY;
		if(hautbasRapide == 1)
			newDistanceY = myParam2Point.distanceY - (hautbasAltitude * distanceMaxHautBasRapide);
		else 
			newDistanceY = myParam2Point.distanceY;
		
		// braking distances: distance covered until speed reaches zero
		// rotation junky
		float tWhenV0 = aiHeli.physiqueAi.vitesseX / aiHeli.physiqueAi.ATTENUATION_ROTATION;
		// The braking distance is v*v/(2a) with t = v/a. For example, v = 10 and a = 5 give t = 2
		// and d = 10.
		distanceRotationForDcc = (((tWhenV0 * aiHeli.physiqueAi.ATTENUATION_ROTATION) * tWhenV0) / 2f);
		// altitude junky
		tWhenV0 = aiHeli.physiqueAi.vitesseY / aiHeli.physiqueAi.ATTENUATION_ALTITUDE;
		distanceAltitudeForDcc = ((tWhenV0 * aiHeli.physiqueAi.ATTENUATION_ALTITUDE) * tWhenV0) / 2f; 
		//trans junky
		tWhenV0 = aiHeli.physiqueAi.vitesseZ / aiHeli.physiqueAi.ATTENUATION_TRANSLATION;
		distanceTransForDcc = ((tWhenV0 * aiHeli.physiqueAi.ATTENUATION_TRANSLATION) * tWhenV0) / 2f; 
		
		// rotation au raz des pâqueret
		if(Math.abs(myGame.physiqueMonHeli.vitesseXZ) > 35f) {
			if(Math.abs(myParam2Point.angleXZ) > minAngle) {
				if(aiHeli.physiqueAi.forceX == 0 ) 
					aiHeli.move.rotateAcc( 1f * Math.signum(myParam2Point.angleXZ) );
			}
			else if(aiHeli.physiqueAi.forceX != 0 ) aiHeli.move.rotateStop();
		} else if(Math.abs(myParam2Point.angleXZ) > distanceRotationForDcc && Math.abs(myParam2Point.angleXZ) >= minAngle) {
			// Checking for a zero force avoids re-issuing an acceleration while one is already
			// acting on that axis.
			if(aiHeli.physiqueAi.forceX == 0 ) 
				aiHeli.move.rotateAcc( 1f * Math.signum(myParam2Point.angleXZ) );
		}
		else  if(Math.abs(myParam2Point.angleXZ) <= distanceRotationForDcc) {
			// Within braking distance the turn force is released, so the remaining speed carries
			// the nose toward the target.
			if(aiHeli.physiqueAi.forceX != 0 ) aiHeli.move.rotateStop();
		}	
		
		// altitude
		if(Math.abs(newDistanceY) > distanceAltitudeForDcc && Math.abs(newDistanceY) >= minDistance) {
			if(aiHeli.physiqueAi.forceY == 0 ){
				if(hautbasRapide == 1)
					aiHeli.move.altitudeAcc( 0.8f * Math.signum(newDistanceY) );
				else 
					aiHeli.move.altitudeAcc( 1f * Math.signum(newDistanceY) );
			}
		} 
		else if(Math.abs(newDistanceY) <= distanceAltitudeForDcc) {
			if(aiHeli.physiqueAi.forceY != 0 ) aiHeli.move.altitudeStop();
			// Reaching the vertical target sets stableY, which lets the oscillation below flip to
			// the other side.
			stableY = true;
		}
		
		// avance et recule
		if(Math.abs(myParam2Point.angleXZ) < 30f) {
			if(Math.abs(distance) > distanceTransForDcc && Math.abs(distance) >= minDistance) {
				if(aiHeli.physiqueAi.forceZ == 0 ) 
					aiHeli.move.moveAcc( signAvanceRecul * 1);
			}
			else if(Math.abs(distance) <= distanceTransForDcc) {
				if(aiHeli.physiqueAi.forceZ != 0 ) aiHeli.move.moveStop();
			}
		}
		
		
		
		
		// A collision reverses a fixed strafe direction; a zero strafe stays zero.
		if(isCollided) {
			if(gauchedroiteStrafe == 1) gauchedroiteStrafe = -1;
			else if(gauchedroiteStrafe == -1) gauchedroiteStrafe = 1;
		}
			
		if(gauchedroiteRapide == 1 ) {
			countTimeGaucheDroiteRapide += Config.frameInterval;
			// Every 1.2 s the strafe side swaps. A zero strafe becomes -1 at the first swap.
			if(countTimeGaucheDroiteRapide > timeMaxGaucheDroiteRapide) {
				if(gauchedroiteStrafe == -1) gauchedroiteStrafe = 1;
				else gauchedroiteStrafe = -1;
				countTimeGaucheDroiteRapide = 0;
			}
			aiHeli.move.strafeAcc(gauchedroiteStrafe * 0.8f);
		} else if(gauchedroiteStrafe != 0) {
			aiHeli.move.strafeAcc(gauchedroiteStrafe * 1);
		}
			
		if(hautbasRapide == 1 && stableY ) {
			// Alternates between 1 and -1; a starting value of 0 becomes 1.
			if(hautbasAltitude == 1) hautbasAltitude = -1;
			else hautbasAltitude = 1;
			stableY = false;
		}
			
			
		
		if((modeWeapon == 0 || modeWeapon == 1 || modeWeapon == 2)) {
			timeCount = timeCount + Config.frameInterval;
			// The gun only fires while the angle lies within the lock range. setFire(true) starts
			// the gun sound only once per burst.
			if(Utils.IsInRange(myParam2Point.angleXZ, 0f, myGame.aiHeli.myDecision.ANGLE_LOCK_FIRE)) {
				myGame.aiHeli.setFire(true);
	
				if(timeCount > 0.09f) {
					timeCount = 0;
					aiHeli.aiMitraillette.add(aiHeli.vPosition, aiHeli.vRotation.y);
				}
			}
		}
		if((modeWeapon == 1 || modeWeapon == 2)) {
			
			if(timeCountRocket < timeLaunchRocket) {
				timeCountRocket += Config.frameInterval;
			} else if(timeCountRocket < 1000f){
				aiHeli.aiRocket.add(aiHeli.vPosition, aiHeli.vRotation.y,0,7);
				aiHeli.currentNbRocket++;
				// only one rocket per mode
				timeCountRocket = 1000f;
				
				// StopFire is only raised here, once the single rocket of a mode-2 attack has
				// left.
				if(modeWeapon == 2) StopFire = true;
				
			}
				
		
		}
	}

}
