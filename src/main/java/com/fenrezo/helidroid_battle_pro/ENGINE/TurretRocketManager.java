package com.fenrezo.helidroid_battle_pro.ENGINE;

import com.fenrezo.helidroid_battle_pro.MODEL.RocketModel;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * @brief Turret rocket manager : overides RocketManager
 * @remarks As for the managment of normal rocket, the manager does not touch the rocket model rocket.
 *
 */
public class TurretRocketManager extends RocketManager{

	public TurretRocketManager(RocketModel modelRocket, GameContext myGame) {
		super(modelRocket,myGame);
	}
	
	/**
	 * Add a rocket in the list
	 * @param vPosition : starting position rocket, 
	 * @param regard_x  (angle rocket)
	 * @param regard_y  (angle rocket)
	 * @param indexWeapon (ennemy index)
	 */
	@Override
	public void add(Vector vPosition,float regard_x,float regard_y, int indexWeapon) {
		Rocket myRocket = new Rocket(modelRocket,0);	// rocket model	 
		myRocket.init(vPosition,regard_x,regard_y,indexWeapon); //init the rocket
		listRocket.add(myRocket);
		myGame.sound.playSoundPitch(2,0);//shot sound
	}
	
	/**
	 * Draw all rocket if Turret rocket manager
	 * @param gl : OpenGL instance
	 */	
	@Override
	public void draw(GL10 gl) {
				
		int nbrRemoved = 0;
		
		/*** test each rocket if needed ***/
		for (int i = 0; i - nbrRemoved < listRocket.size(); i++) {									
			Rocket tmpRocket = listRocket.get(i-nbrRemoved); 			
			
			/** move and draw rocket ***/
			tmpRocket.drawMove(gl,myGame.myHeli.vPosition);
			
			/*** Check Collision with Helicopter ? ***/
			if(myGame.myHeli.isImpactRocket(tmpRocket.vPosition)) {
				ExplosionRocket(myGame.soundMedia,tmpRocket,1); //Explosion
				myGame.myHeli.subLife(1);
				myGame.myImpact.addImpactRocket(); /* print a touch on screen */				
				listRocket.remove(tmpRocket); 	
				nbrRemoved++;
			} 
			
			else {				
				/*** Check Ground Collision ? (BSP Collision) ***/
				myGame.mBspLoader.TraceSphere(tmpRocket.vOldPosition, tmpRocket.vPosition, tmpRocket.modelRocket.Radius);
				if(myGame.mBspLoader.m_bCollided) {								
					ExplosionRocket(myGame.soundMedia,tmpRocket,0); //Explosion		
					listRocket.remove(tmpRocket);
					nbrRemoved++;
					myGame.myHeli.dodgeRocket();
				}									
			}			
		}	
	}

}
