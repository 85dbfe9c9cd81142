/*
 * Steers the AI helicopter toward a goal point nose-first. Each call to go measures the heading
 * error, height gap and horizontal distance, then starts or stops rotation, altitude and forward
 * thrust through aiHeli.move. Each axis begins braking once its remaining gap is within its
 * stopping distance. go is meant to run every frame and returns the larger remaining distance, or
 * 0 once within minDistance on both axes; in that case it issues no command and the current forces
 * stay as they are.
 */
package com.fenrezo.helidroid_battle_pro.AI;

import com.fenrezo.helidroid_battle_pro.UTILS.Param2Point;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

public class AiPointToPointMove {


	/**
	 * Stopping distances in each axis's own units, recomputed on every call that has not yet
	 * arrived.
	 */
	private float distanceRotationForDcc;
	private float distanceTransForDcc;
	private float distanceAltitudeForDcc;

	private AiHeli aiHeli;
	private Param2Point myParam2Point;
	
	private final float minDistance = 2.0f;
	private final float minAngle = 2.0f;


	/*****************************************************************
	 * 						Constructor
	 *****************************************************************/
	public AiPointToPointMove(AiHeli aiHeli)
	{		
		this.aiHeli = aiHeli;
		this.myParam2Point = new Param2Point();
		
	}
	

	/*****************************************************************
	 * 						Go
	 *****************************************************************/
	public float go(Vector vGoal)
	{
	
		float distance = 0;
		//prend la position et rotation et distance au but
		myParam2Point.calculParam(aiHeli.vPosition, vGoal, aiHeli.vRotation.y);
		
		//si on y est deja => c'est gagner
		if ( myParam2Point.distanceXZ < minDistance
			 && Math.abs(myParam2Point.distanceY) < minDistance)
		{
			//arrivé
		}else{
		
				
		// Thrust is applied only when that axis's force is zero, so an active command is not
		// reissued each frame, and a stop is sent only while a force is active.
		float t;

		//zone d'arrivé		
		t = (aiHeli.physiqueAi.vitesseX) / (aiHeli.physiqueAi.ATTENUATION_ROTATION);
		// t=v/a is the time needed to brake to zero, so a*t*t/2 equals v*v/(2a); for vitesseZ 50
		// and attenuation 25, t=2 and the stopping distance is 50.
		distanceRotationForDcc = (aiHeli.physiqueAi.ATTENUATION_ROTATION * t * t) / 2.0f;
		
		t = (aiHeli.physiqueAi.vitesseZ) / (aiHeli.physiqueAi.ATTENUATION_TRANSLATION);
		distanceTransForDcc = (aiHeli.physiqueAi.ATTENUATION_TRANSLATION * t * t) / 2.0f;
		
		t = (aiHeli.physiqueAi.vitesseY) / (aiHeli.physiqueAi.ATTENUATION_ALTITUDE);
		distanceAltitudeForDcc = (aiHeli.physiqueAi.ATTENUATION_ALTITUDE * t * t) / 2.0f;
		

		// ROTATION/////////////////
		if (Math.abs(myParam2Point.angleXZ) > distanceRotationForDcc
				&& Math.abs(myParam2Point.angleXZ) >= minAngle)
		{												
			//		accelberation
			if ( aiHeli.physiqueAi.forceX == 0)
				aiHeli.move.rotateAcc(Math.signum(myParam2Point.angleXZ) * 1.0f);
				
			
		}else if ( Math.abs(myParam2Point.angleXZ) <= distanceRotationForDcc
					&& aiHeli.physiqueAi.forceX != 0) {				
			//		dccelberation
			aiHeli.move.rotateStop();
		}
		
		
		// Altitude/////////////////
		if ( Math.abs(myParam2Point.distanceY) > distanceAltitudeForDcc
				&& Math.abs(myParam2Point.distanceY) >= minDistance)		
		{				
			//acc
			if ( aiHeli.physiqueAi.forceY == 0)
				aiHeli.move.altitudeAcc(Math.signum(myParam2Point.distanceY) * 1.0f);
			
		}else if ( Math.abs(myParam2Point.distanceY) <= distanceAltitudeForDcc
				   && aiHeli.physiqueAi.forceY != 0) {				
			//dec
			aiHeli.move.altitudeStop();
		}
					
		
		
		// TRANSLATION /////////////////			
		if (Math.abs(myParam2Point.angleXZ) < 70)
		{
			// The enclosing check lets forward thrust change only while the heading error is under
			// 70 degrees, so the heli turns toward the goal before pushing ahead.
			if ( myParam2Point.distanceXZ > distanceTransForDcc	)
			{
				// acc
				if (aiHeli.physiqueAi.forceZ == 0)
					aiHeli.move.moveAcc(1);
				
			}else if ( aiHeli.physiqueAi.forceZ != 0){
				//stop decc
				aiHeli.move.moveStop();
			}
		}
		
		// The result comes from myParam2Point.maxDistance, based on the values calculParam set at
		// the start of the call.
		distance = myParam2Point.maxDistance();
		}

		return distance;
	}
	

	
}
