/*
 * Turns steering commands into force values on the shared PhysiqueAi, using the channel numbers
 * listed below, plus tilt goals for the Y and Z rotations. Each *Acc call sets its channel to the
 * matching acceleration times sensForce, and each *Stop call zeroes it. The physics then
 * integrates these forces frame by frame.
 */
package com.fenrezo.helidroid_battle_pro.AI;

// types de force : 1 rotation, 2 altitude, 3 avance, 4 strafe
public class MoveAi {

	private PhysiqueAi physique;
	
	
	/*****************************************************************
	  * 							Constructor
	  *****************************************************************/
	public MoveAi(PhysiqueAi physique)
	 {
		this.physique = physique;
	 }
	
	
	/**************************************************************************************
	 * translation
	 * @param sensForce
	 **************************************************************************************/
	public void moveAcc(float sensForce){					
		float forceZ = physique.ACCELERATION_TRANSLATION * sensForce;
		physique.setForce(  3  ,   forceZ);
		// Forward thrust also sets a Z rotation goal with the opposite sign to the force, and
		// moveStop resets that goal to 0.
		physique.setGoalRotZ( -physique.ACCELERATION_TRANSLATION * sensForce);
	}
	
	
	public void moveStop(){
		physique.setForce(  3    ,    0);
		physique.setGoalRotZ( 0 );
	}
	
	

	/**************************************************************************************
	 * strafe
	 * @param sensForce
	 **************************************************************************************/
	public void strafeAcc(float sensForce){
		float forceXZ = physique.ACCELERATION_TRANSLATION * sensForce;
		physique.setForce(  4  ,  forceXZ);
		// Strafe and rotation both write the Y rotation goal, so whichever is called last decides
		// it, and either stop call resets it to 0.
		physique.setGoalRotY( -physique.ACCELERATION_ROTATION * sensForce);
	}	
	
	public void strafeStop()		{
		physique.setForce(  4  ,  0);
		physique.setGoalRotY( 0 );
	}
	
	
	/**************************************************************************************
	 * rotation
	 * @param sensForce
	 **************************************************************************************/
	public void rotateAcc(float sensForce){			
		//vers la droite							 			
		float forceX = physique.ACCELERATION_ROTATION * sensForce;
		physique.setForce(  1  , forceX);
		physique.setGoalRotY( -physique.ACCELERATION_ROTATION * sensForce);				
	}
	
	public void rotateStop()	{			
		physique.setForce(  1  ,  0);
		physique.setGoalRotY( 0 );
	}
	
	
	
	/**************************************************************************************
	 * altitude
	 * @param sensForce
	 **************************************************************************************/
	public void altitudeAcc(float sensForce)	{			
		//monté									
		float forceY = physique.ACCELERATION_ALTITUDE * sensForce;
		// Altitude thrust leaves both rotation goals unchanged.
		physique.setForce(  2  ,  forceY);
	}			
	
	public void altitudeStop()	{				
		physique.setForce(  2  ,  0);
	}
	
	

	/**************************************************************************************
	 * stop all
	 **************************************************************************************/
	public void allStop()
	{
		// Zeroes all four force channels and both rotation goals.
		physique.setForce(  1  ,    0 );		
		physique.setForce(  2  ,    0  );	
		physique.setForce(  3     ,   0    );	
		physique.setForce(  4     ,   0    );	

		physique.setGoalRotY( 0 );
		physique.setGoalRotZ( 0 );
	}


	
}
