/*
 * Fires and animates the AI helicopter's machine-gun tracers, and decides each hit on the player's
 * helicopter at the moment of firing, not while the tracer flies. add places a tracer at one of
 * two alternating barrel offsets and casts a 600-unit ray along the heading. If the ray meets
 * either of the player's two collision spheres, or the segment joining them, add shortens the
 * tracer to stop there, marks it as an impact and deducts life. draw advances every tracer each
 * frame and retires those past their stored length, playing impact effects for marked ones.
 */
package com.fenrezo.helidroid_battle_pro.AI;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.GameContext;
import com.fenrezo.helidroid_battle_pro.ENGINE.MitrailletteManager;
import com.fenrezo.helidroid_battle_pro.ENGINE.Physique;
import com.fenrezo.helidroid_battle_pro.MODEL.Mitraillette;
import com.fenrezo.helidroid_battle_pro.PRIMITIVE.Line;
import com.fenrezo.helidroid_battle_pro.UTILS.DoubleFloat;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import javax.microedition.khronos.opengles.GL10;

public class AiMitrailletteManager extends MitrailletteManager{


	
	public AiMitrailletteManager(Physique physique, GameContext myGame) {
		super(physique, myGame);

		myLine = new Line( 0,0,0,  0,0,30,  1, 0.3f,0.3f,1, 0.8f,0.8f,1.9f );
		// distanceCanon times offsetCanon is the sideways barrel offset applied in add.
		distanceCanon = 2.0f;
	}
	

		
	/*****************************************************************
     * 					 init
     *****************************************************************/
	@Override
	public void add(Vector vPosition, float angle)
	{
		Mitraillette myMitraillette = new Mitraillette(myLine);

		// angle-90 gives the direction perpendicular to the heading, so the barrel sits to one
		// side: with angle 90 the sine term is 0, x stays put and z moves by
		// distanceCanon*offsetCanon.
		vTranslate.x = vPosition.x + (float) Math.sin((angle -90) * Config.PIIsur180) * (distanceCanon * offsetCanon) ;
		vTranslate.z = vPosition.z - (float) Math.cos((angle -90) * Config.PIIsur180) * (distanceCanon * offsetCanon) ;
		vTranslate.y = vPosition.y;

		// Flipping the sign makes consecutive shots leave from opposite sides.
		offsetCanon *= -1;		        			
		
		finalDistance	   = 600;
		// With angle 90, sin is 1 and cos is 0, so the ray end lies 600 units along +x from the
		// barrel; angle 0 points toward -z.
		vPositionDistance600.x = vTranslate.x + finalDistance * (float) Math.sin(angle * Config.PIIsur180);
		vPositionDistance600.z = vTranslate.z + -finalDistance * (float) Math.cos(angle * Config.PIIsur180);
		vPositionDistance600.y = vTranslate.y;
		
		boolean colisionHeli = false;
		
		if (!myGame.myHeli.isDead)
		{
			// The segment tests run only when the shot's height is within 1.5 sphere radii of the
			// first sphere's height.
			if ( Math.abs(vTranslate.y - myGame.myHeli.spherePosition1.y ) < myGame.myHeli.modelHeli.sphereRadius  *1.5f) 
			{
				// d1 is compared with the sphere radius and d2 becomes the tracer length, so a hit
				// tracer ends 10 units short of that point.
				DoubleFloat distanceSegment1 = Vector.DistPoinToSegmentAndDist(myGame.myHeli.spherePosition1, vTranslate, vPositionDistance600);
				DoubleFloat distanceSegment2 = Vector.DistPoinToSegmentAndDist(myGame.myHeli.spherePosition2, vTranslate, vPositionDistance600);

				
				if ( distanceSegment1.d1 <= myGame.myHeli.modelHeli.sphereRadius )
				{				
					finalDistance = distanceSegment1.d2 -10;
					colisionHeli = true;
				}else if ( distanceSegment2.d1 <= myGame.myHeli.modelHeli.sphereRadius )
				{
					finalDistance = distanceSegment2.d2 -10;
					colisionHeli = true;
				}else if ( Vector.isIntersectSegSeg(vTranslate,vPositionDistance600,
						myGame.myHeli.spherePosition1, myGame.myHeli.spherePosition2 ))
				{
					// The ray crosses the axis between the spheres without coming within a radius
					// of either, so the tracer stops at whichever sphere lies nearer the ray.
					if (distanceSegment1.d1 < distanceSegment2.d1)
					{
						finalDistance = distanceSegment1.d2 -10;	
					}else
					{
						finalDistance = distanceSegment2.d2 -10;						
					}
					
					colisionHeli = true;				
				}
				
				if ( colisionHeli )
				{	
					myMitraillette.typeImpact = 1;
					myGame.myHeli.subLife(0);
				}
			}
		}

		// A miss gets a fixed length, which is shorter when the frame rate is flagged as low.
		if (!colisionHeli){
			if (Config.tooLowFps)
				finalDistance = 100;
			else
				finalDistance = 400;
		}
		
		myMitraillette.init(vTranslate, angle, finalDistance);
		listMitraillette.add(myMitraillette);
		
		//bruit
		myGame.sound.calculDecibel(  myGame.aiHeli.myParam2Point.distanceXZ + myGame.aiHeli.myParam2Point.distanceY);
		
	}
	

	
	/*****************************************************************
	 * 				Affichage des haumauromailrats
	 *****************************************************************/
	@Override
	public void draw(GL10 gl){

		// Removing an item shifts later items down, so offset counts removals and i-offset stays
		// on the next unvisited tracer; with three tracers and the first removed, i=1 reads index
		// 0.
		int offset=0;

		for (int i=0; i - offset < listMitraillette.size(); i++) 
		{

			Mitraillette tmpMitraillette = listMitraillette.get(i-offset);
			tmpMitraillette.drawMove(gl);

			//destruction de la haumauromailrat
			if (tmpMitraillette.distance > tmpMitraillette.finaleDistance ) 
			{
				listMitraillette.remove(i-offset);
				offset++;
				
				if (tmpMitraillette.typeImpact == 1){
					ExplosionMitraillette(tmpMitraillette, 1);
				
					// Toggling oneontow plays the hit sound, impact effect and vibration for only
					// every second tracer that hits the player.
					if (oneontow){
						myGame.sound.playSoundPitch(100, 0);
						myGame.myImpact.addImpact();
						myGame.move.vibrateurImpact();
						oneontow = false;
					}else
						oneontow = true;
						
						
				}
			}
		}

	}
	
	
	}
