/*
 * Moves the AI helicopter toward a goal while keeping it side-on. go turns the heli until the goal
 * sits 90 degrees to one side, then slides it sideways with strafe thrust, and handles altitude
 * the same way as forward flight. Each axis brakes once its remaining gap is within its stopping
 * distance, and arrival within minDistance on both axes stops every force. go runs every frame and
 * returns the larger remaining distance, or 0 on arrival.
 */
package com.fenrezo.helidroid_battle_pro.AI;

import com.fenrezo.helidroid_battle_pro.UTILS.Param2Point;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

public class AiPointToPointStrafe {


	private float distanceRotationForDcc;
	private float distanceTransForDcc;
	/**
	 * Kept between calls, because it is refreshed only while the height gap is at least
	 * minDistance; otherwise the previous value is reused.
	 */
	private float distanceAltitudeForDcc;

	private AiHeli aiHeli;
	private Param2Point myParam2Point;
	
	private final float minDistance = 2.0f;
	private final float minAngle = 2.0f;
	

	/*****************************************************************
	 * 						Constructor
	 *****************************************************************/
	public AiPointToPointStrafe(AiHeli aiHeli)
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
		
		
		float angleHeliGaol ;
		float signeAngle;
		// on oriente le ia sur le coter du goal
		if (myParam2Point.angleXZ >= 0)
		{
			// When the goal is on the positive side, the heli aims 90 degrees short of it and
			// strafes in the positive direction: angleXZ 100 gives a turn target of 10 and
			// signeAngle 1.
			angleHeliGaol = myParam2Point.angleXZ -90;
			signeAngle = 1;
		}else
		{
			// Mirror case: angleXZ -100 gives a turn target of -10 and a strafe direction of -1.
			angleHeliGaol = myParam2Point.angleXZ +90;
			signeAngle = -1;
		}
		
		if ( myParam2Point.distanceXZ < minDistance
				&& Math.abs(myParam2Point.distanceY) < minDistance)
		{
			// arrivé
			aiHeli.move.allStop();
		}else{
					
			float t;
	
			//recherche la distance d'arret		
			t = (aiHeli.physiqueAi.vitesseX) / (aiHeli.physiqueAi.ATTENUATION_ROTATION);
			distanceRotationForDcc = (aiHeli.physiqueAi.ATTENUATION_ROTATION * t * t) / 2.0f;
			
			t = (aiHeli.physiqueAi.vitesseZ) / (aiHeli.physiqueAi.ATTENUATION_TRANSLATION);
			// The stopping distance used for strafing is derived from the forward speed vitesseZ
			// and the translation attenuation.
			distanceTransForDcc = (aiHeli.physiqueAi.ATTENUATION_TRANSLATION * t * t) / 2.0f;
			
			if (Math.abs(myParam2Point.distanceY ) >= minDistance )
			{
				t = (aiHeli.physiqueAi.vitesseY) / (aiHeli.physiqueAi.ATTENUATION_ALTITUDE);
				distanceAltitudeForDcc = (aiHeli.physiqueAi.ATTENUATION_ALTITUDE * t * t) / 2.0f;
			}
			
	
			// ROTATION/////////////////
			if (Math.abs(angleHeliGaol) > distanceRotationForDcc
					&& Math.abs(angleHeliGaol) >= minAngle)
			{												
				//		accelberation
				if ( aiHeli.physiqueAi.forceX == 0)
					aiHeli.move.rotateAcc(Math.signum(angleHeliGaol) * 1.0f);
					
				
			}else if ( Math.abs(angleHeliGaol) <= distanceRotationForDcc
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
						
			
			
			// STRAFE /////////////////			
			if (Math.abs(angleHeliGaol) < 30)
			{
				// Strafing is driven only once the side-on error is under 30 degrees; unlike
				// rotation and altitude, strafeAcc is reissued every frame, and strafeStop is sent
				// whenever the distance is within the stopping distance.
				if ( myParam2Point.distanceXZ > distanceTransForDcc	)
				{
					aiHeli.move.strafeAcc( signeAngle * 1.0f );					
				}else  {
					//stop decc
					aiHeli.move.strafeStop();
				}
			}

			distance = myParam2Point.maxDistance();
		}
		// Stays 0 when the heli has arrived, because the arrival branch skips the assignment.
		return distance;
	}
	

	
}
