/*
 * Fires and updates the AI helicopter's rockets aimed at the player. add creates a rocket,
 * initialises it from the launch position, angles and offset, and plays the launch sound. draw
 * advances each rocket every frame, passing in the player's position. A rocket is removed when it
 * hits the player, which costs life and shows an impact, or when it touches level geometry, which
 * shows an explosion and makes the player's helicopter dodge.
 */
package com.fenrezo.helidroid_battle_pro.AI;

import com.fenrezo.helidroid_battle_pro.ENGINE.GameContext;
import com.fenrezo.helidroid_battle_pro.ENGINE.Rocket;
import com.fenrezo.helidroid_battle_pro.ENGINE.RocketManager;
import com.fenrezo.helidroid_battle_pro.MODEL.RocketModel;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import javax.microedition.khronos.opengles.GL10;

public class AiRocketManager extends RocketManager{

	
	/*****************************************************************
	 * 					 	Constructor
	 *****************************************************************/	
	public AiRocketManager(RocketModel modelRocket, GameContext myGame)
	{
		super(modelRocket, myGame);
	}
	
	/*****************************************************************
     * 							init
     *****************************************************************/
	@Override
	public void add(Vector vPosition, float angle, float angle2, int offset)
	{		
		Rocket myRocket 	= new Rocket(modelRocket, 0);
		
		myRocket.init(vPosition, angle, angle2, offset);
		listRocket.add(myRocket);

		//bruit
		myGame.sound.playSoundPitch(2,0);		
	}

	
	/*****************************************************************
	 * 							Affichage des missiles
	 *****************************************************************/
	@Override
	public void draw(GL10 gl){
		
		int offset=0;
		
		for (int i=0; i - offset < listRocket.size(); i++) 
		{
			
			Rocket tmpRocket = listRocket.get(i-offset);
			
			// The player's current position is passed to drawMove on every frame.
			tmpRocket.drawMove(gl, myGame.myHeli.vPosition);
	
				
			// The player hit is tested before the wall, so a rocket that reaches both in the same
			// frame counts as a hit.
			if (myGame.myHeli.isImpactRocket(tmpRocket.vPosition))
			{
				ExplosionRocket(myGame.soundMedia,tmpRocket, 1);
				//life
				myGame.myHeli.subLife(1);	
				myGame.myImpact.addImpactRocket();
				
				listRocket.remove(i-offset);
				// As in the tracer loop, offset keeps i-offset on the next unvisited rocket after
				// a removal.
				offset++;
			}else
			{				
				//test de collision
				//segment vOldPosition -> vPosition
				myGame.mBspLoader.TraceSphere(tmpRocket.vOldPosition,tmpRocket.vPosition,tmpRocket.modelRocket.Radius);
				// TraceSphere sweeps the rocket's radius from its previous position to its current
				// one, so a rocket cannot cross a wall between frames unnoticed; the result is
				// then read from m_bCollided.
				if (myGame.mBspLoader.m_bCollided)
				{
					//collision, on affiche l'explosion
					ExplosionRocket(myGame.soundMedia, tmpRocket, 0);
					//et on l'efface
					listRocket.remove(i-offset);
					offset++;
					
					//on est en AI
				    myGame.myHeli.dodgeRocket();
				}		
			}
		}	
	}
}
