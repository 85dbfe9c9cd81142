/*
 * AI-tuned helicopter physics on top of Physique. setPropertie scales speed limits and
 * accelerations by the mission's AI factors, and setForce stores the forces MoveAi chooses. getPos
 * integrates one force channel per call over Config.frameInterval, clamping and attenuating that
 * channel's speed. Rotation channel 1 also plays a scripted U-turn, started by fctmakeDemiTour,
 * which controls the heading until it ends. getRotationHeli and getRotationHeliZ ease the tilt
 * angles toward their goals at a capped rate.
 */
package com.fenrezo.helidroid_battle_pro.AI;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.GameContext;
import com.fenrezo.helidroid_battle_pro.ENGINE.Physique;

public class PhysiqueAi extends Physique{	

	/**
	 * Mission speed factor, used to scale how fast a U-turn progresses.
	 */
	private float coef_rotation_round = 1;

	
	/*****************************************************************
	 * 						Constructor
	 *****************************************************************/
	public PhysiqueAi(GameContext myGame) 
	{
		super(myGame);

		// Runs after super, so these values replace whatever the base constructor set.
		setPropertie(myGame);
	}
	
	/*****************************************************************
	 * 					 init all propertie
	 *****************************************************************/
	public void setPropertie(GameContext myGame)
	{
		//    vitesse max  maximun de vitesse
		MAXPSEED_ALTITUDE 			= 60	  * myGame.myMission.aiheli_VitesseSPEED;
		// The rotation top speed never drops below 100: a factor of 0.5 gives 100, while altitude
		// and translation drop to 30 and strafe to 15; a factor of 2 gives 200.
		if (myGame.myMission.aiheli_VitesseSPEED<1.0f)
			MAXPSEED_ROTATION 		= 100   ;
		else
			MAXPSEED_ROTATION 		= 100   * myGame.myMission.aiheli_VitesseSPEED;
		MAXPSEED_TRANSLATION 		= 60	  * myGame.myMission.aiheli_VitesseSPEED;	
		MAXPSEED_STRAFE 			= 10 * 3.0f * myGame.myMission.aiheli_VitesseSPEED;

		coef_rotation_round = myGame.myMission.aiheli_VitesseSPEED; //sert pour le demitour
 
		ATTENUATION_ROTATION		= 33;
		ATTENUATION_TRANSLATION		= 25;						
		ATTENUATION_ALTITUDE		= 23;
		
		ACCELERATION_ROTATION = 103.33333f * myGame.myMission.aiheli_VitesseACC;		
		ACCELERATION_TRANSLATION = 75  * myGame.myMission.aiheli_VitesseACC;
		ACCELERATION_ALTITUDE = 60 * myGame.myMission.aiheli_VitesseACC;


		MAX_ROTATION_X 				= 14;
		

		MAX_ROTATION_Z 				= 20;	
		//inclinaison maximum du helico
		MAX_ACCROTATION_HELIZ		= 13;
		MAX_ACCROTATION_HELIY		= 25;
		 

		Atterissage = 0;
	}


	
	@Override
	public float getPos( int force , float valueInitial)
	{
		float positionFinal;
		if (force == 2)
		{
			// Constant-acceleration step: position + a*dt*dt/2 + v*dt, then speed += a*dt, clamped
			// to plus or minus the maximum and attenuated toward zero.
			positionFinal = (float) (valueInitial + forceY *Config.frameInterval*Config.frameInterval/2.0 + vitesseY*Config.frameInterval);
			//vitesse
			vitesseY += forceY*Config.frameInterval; 
			if (vitesseY > MAXPSEED_ALTITUDE)
				vitesseY = MAXPSEED_ALTITUDE;
			if (vitesseY < -MAXPSEED_ALTITUDE)
				vitesseY = -MAXPSEED_ALTITUDE;
			if (vitesseY != 0)
				vitesseY = attenuation(vitesseY, ATTENUATION_ALTITUDE * Config.frameInterval);

			// Moves under 0.035 leave the value unchanged.
			if (Math.abs ( valueInitial - positionFinal) < 0.035f)
			{
				positionFinal = valueInitial;
			}
		}else
			
			if (force == 1)
			{
			if  ( makeDemiTour  == 0)			
			{		
				// Normal rotation integration, used while no U-turn is running.
				positionFinal = (float) (valueInitial + forceX *Config.frameInterval*Config.frameInterval/2.0 + vitesseX*Config.frameInterval);
        
				vitesseX += forceX*Config.frameInterval;			
				if (vitesseX > MAXPSEED_ROTATION)
					vitesseX = MAXPSEED_ROTATION;
				if (vitesseX < -MAXPSEED_ROTATION)
					vitesseX = -MAXPSEED_ROTATION;
				if (vitesseX != 0)
					vitesseX = attenuation(vitesseX, ATTENUATION_ROTATION * Config.frameInterval);
				
				//bug : il fait 95° ensuite il va a 440°
				if(positionFinal > 360.0f)
					positionFinal -= 360.0f;			
	    		if(positionFinal < -360.0f)
	    			positionFinal += 360.0f;
	    		
			}else{
				//demi tour
	        	if ( demiTourOnce == 0 )
				{
					// Captures the heading on the first U-turn frame, because later frames add the
					// curve to this fixed start rather than to the changing value.
					demiTourOnce = 1;
					demiTourPositionInit = valueInitial;
				}
				// With coefficient 1 at 60 frames per second this adds 1.9 per frame, so reaching
				// 165 takes about 87 frames; a faster AI finishes sooner.
				demiTourCount +=  1.9f * coef_rotation_round * 60 * Config.frameInterval;			        							
				// The offset follows a cosine of demiTourCount, scaled by 90 and by makeDemiTour,
				// whose sign sets the turn direction.
				float newposition = 90* ((float) Math.cos(demiTourCount * Config.PIIsur180 - Config.PII) + 1 )* makeDemiTour;

				
				if ( demiTourCount >=165)
				{		
					// Ending the turn hands back to normal rotation with a leftover spin of 13
					// times the turn direction.
					forceX = 0;
					vitesseX = makeDemiTour * 13;
					makeDemiTour = 0;					
				}else{
				
					if ( demiTourCount > 100)
					{	//inclinaison stop
						// Past 100 the bank goal is released, so the heli levels out before the
						// turn ends.
						goalRotHeliZ = 0;
					}
				}
				
				positionFinal = demiTourPositionInit + newposition;
			}


			}else
			
				if (force == 3)
				{			
						// Translation returns only this frame's displacement, without adding
						// valueInitial.
						positionFinal = (float) ( forceZ * Config.frameInterval*Config.frameInterval/2.0 + vitesseZ*Config.frameInterval);
					
						vitesseZ += forceZ*Config.frameInterval;					
						if (vitesseZ > MAXPSEED_TRANSLATION)
							vitesseZ = MAXPSEED_TRANSLATION;
						if (vitesseZ < -MAXPSEED_TRANSLATION)
							vitesseZ = -MAXPSEED_TRANSLATION;
						if (vitesseZ != 0)
							vitesseZ = attenuation(vitesseZ, ATTENUATION_TRANSLATION * Config.frameInterval);
				}else
				
					if (force == 4)
					{		
						positionFinal = (float) (forceXZ *Config.frameInterval*Config.frameInterval/2.0 + vitesseXZ*Config.frameInterval);
 
						vitesseXZ += forceXZ * Config.frameInterval;					
						if (vitesseXZ > MAXPSEED_STRAFE)
							vitesseXZ = MAXPSEED_STRAFE;
						if (vitesseXZ < -MAXPSEED_STRAFE)
							vitesseXZ = -MAXPSEED_STRAFE;
						if (vitesseXZ != 0)
							vitesseXZ = attenuation(vitesseXZ, ATTENUATION_TRANSLATION * Config.frameInterval);

						if (Math.abs ( valueInitial - positionFinal) < 0.035f)
						{
							positionFinal = valueInitial;
						}
					}else
						positionFinal = 0;

		return positionFinal;	
	}
	
	
	
	/*******************************************************************
	 * rotation helico
	 *******************************************************************/
	@Override
	public void getRotationHeli(){							
		// The step is difference*1.5*dt, capped at MAX_ACCROTATION_HELIZ*dt: at 60 fps with a gap
		// of 20 the step of 0.5 is capped to about 0.22; gaps under 0.1 snap to the goal, and
		// movement stops at plus or minus MAX_ROTATION_X.
		float difference = Math.abs(goalRotHeli - rotHeli);
		float t = MAX_ACCROTATION_HELIZ * Config.frameInterval;
		
		float h = (Config.frameInterval * difference * 60) / 40.0f;		
		if (h > t) h = t;
		
		if ( difference< 0.1f)										   	
			rotHeli = goalRotHeli;								
		else{							   				
			if ( rotHeli < goalRotHeli	&& rotHeli < MAX_ROTATION_X )   //monté					    				            				   										
					rotHeli += h;									    		
			else
				if ( rotHeli > goalRotHeli &&  rotHeli > -MAX_ROTATION_X )   //descent
					rotHeli -= h;				    			
		}	
	}
	
	
	/*******************************************************************
	 * inclinaison helico
	 *******************************************************************/
	@Override
	public void getRotationHeliZ(){

		// The same easing applies to the Z angle, with its cap from MAX_ACCROTATION_HELIY and its
		// limit at plus or minus MAX_ROTATION_Z.
		float difference = Math.abs(goalRotHeliZ - rotHeliZ);
		float t = MAX_ACCROTATION_HELIY * Config.frameInterval;
		
		float h = (Config.frameInterval * difference * 60) / 40.0f;		
		if (h > t) h = t;

		if ( difference< 0.1f)										   	
			rotHeliZ = goalRotHeliZ;								
		else{							   				
			if ( rotHeliZ < goalRotHeliZ	&& rotHeliZ < MAX_ROTATION_Z  )   //monté					    				            				   										
					rotHeliZ += h;									    		
			else
				if ( rotHeliZ > goalRotHeliZ &&  rotHeliZ > -MAX_ROTATION_Z)   //descent
					rotHeliZ -= h;				    			
		}		
	}
	
	
	/*****************************************************************
	 * 					 setforce ia
	 *****************************************************************/
	@Override
	public void setForce(int typeForce, float value)
	{
		// Channels 1 to 4 set forceX, forceY, forceZ and forceXZ; any other value is ignored.
		if (typeForce == 2 )
			forceY = value;		
		if (typeForce == 1 )
			forceX = value;
		if (typeForce == 3 )
			forceZ = value;
		if (typeForce == 4 )
			forceXZ = value;
	}
	
	
	/*
	*****************************************************************
	* 					 demi tour
	* @param direction
	*****************************************************************
	*/
	@Override 
	public void fctmakeDemiTour (int direction )
	{	
		// direction picks the side and the bank goal becomes -30 per unit of direction; the
		// counters reset so the next getPos(1) call captures the start heading.
		makeDemiTour = direction;
		goalRotHeliZ = makeDemiTour * (-30);
		demiTourCount = 0;
		demiTourOnce= 0;
	}
   
}
