/*
 * Draws a crosshair quad floating in front of the helicopter and, in round or opponent free-flight
 * mode, a radar arrow pointing at the opponent. The constructor registers three UI textures with
 * the shared Texture, and draw then binds them each frame through myTexture.textureIDs. The
 * crosshair fades as the camera rotation drifts from (3, 0) and tilts toward the gun's impact
 * distance. A lock sound plays when the gun reports being on target, and Reset clears that sound
 * state.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.PRIMITIVE.Square;
import com.fenrezo.helidroid_battle_pro.R;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * @brief mitraillette viseir class : Draw and manage the rotation of the viseir in the round mode
 *
 */
public class Viseur {

	private int size = 4; 							///< Size of the viseur
	private int sizeRadar = 4; 						///< Size of the radar
	private float DistanceViseur = 30.0f; 		    ///< Distance for the viseur
	
	private Vector vPositionTranslation = new Vector(0,0,0);
	private float angleX			 = -Config.Viseur_AngleX;  ///< angleX of the viseur	
	/**
	 * Half-width, in degrees, of the camera-rotation window in which the crosshair is drawn; fade
	 * drops linearly to zero at this distance.
	 */
	private float Offset 			 = 10.0f;			  ///< camera rotation offset for revealing the viseur
	private float fade	 			 = 1.0f;			  ///< fade value of the viseur
	/**
	 * Impact distance reused while the camera is away from its default distance or the gun is off,
	 * so the crosshair keeps its last tilt.
	 */
	private float lastDistanceImpact = 170.0f; ///< Last Distance Impact
	private float Scale = 1.3f; 					      ///<  scale of the viseur
	
	private float goalAngleX = 0;
	
	/**
	 * These flags and the counter make sound 9 start once when a lock is gained and pause only
	 * after the counter passes 0.3.
	 */
	public boolean onceViseurOk  = true;
	private boolean onceViseurPasOk = true;
	private float countViseurOk = 0.0f;
	private Texture myTexture;
	Square viseurCanvas,radarCanvas;
	private int mTextureId,mTextureId2,mTextureIdRadar;
	private Camera myCamera;
	private GameContext myGame;
	
	public Viseur(Texture myTexture,Camera myCamera,GameContext myGame) {
		this.myTexture = myTexture;
		
		viseurCanvas = new Square(-size/2.0f, -size/2.0f, 0.0f,
									size/2.0f, -size/2.0f, 0.0f,
									-size/2.0f, size/2.0f, 0.0f,
									size/2.0f, size/2.0f, 0.0f	,
									1,
									1);
		
		radarCanvas = new Square(-sizeRadar/2.0f, -sizeRadar/2.0f, 0.0f,
				 				sizeRadar/2.0f, -sizeRadar/2.0f, 0.0f,
				 				-sizeRadar/2.0f, sizeRadar/2.0f, 0.0f,
				 				sizeRadar/2.0f, sizeRadar/2.0f, 0.0f	,
								1,
				 				1);
	
			// Each call returns an index into myTexture.textureIDs and records the resource with
			// mode 2, so Texture.reload() can rebuild these textures later.
			mTextureId 	= myTexture.loadTextureFromUI(R.drawable.viseur44,"Viseur1");
			mTextureId2	= myTexture.loadTextureFromUI(R.drawable.viseur7,"Viseur2");//viseur
			mTextureIdRadar = myTexture.loadTextureFromUI(R.drawable.radar2,"Radar");//radar
		
			this.myCamera = myCamera;
			this.myGame   = myGame;
	}
	
	
	/**
	 * Draw the viseur
	 * @param gl : OpenGL instance
	 */	
	public void draw(GL10 gl) {	
		
		float finalDistance 	= myGame.myHeli.myMitraillette.finalDistance;
		float DistanceImpact 	= myGame.myHeli.myParam2Point.distanceXZ;
	
		
		// Returns before any GL state is changed, so nothing needs restoring when the camera is
		// outside the ±Offset box around x = 3, y = 0.
		if(myCamera.vRotationCam.x > (3.0f+Offset)) return;
		if(myCamera.vRotationCam.x < (3.0f-Offset)) return;
		
		if(myCamera.vRotationCam.y  > (Offset)) return;
		if(myCamera.vRotationCam.y  < (-Offset)) return;

		if(myCamera.vRotationCam.x == 3.0f && myCamera.vRotationCam.y == 0) fade = 1.0f;
		else {
			// Euclidean distance from (3, 0); for example, x = 8 and y = 0 give dist 5 and fade
			// 0.5 with Offset 10.
			float dist = (float) Math.sqrt((myCamera.vRotationCam.x-3.0f)*(myCamera.vRotationCam.x-3.0f)+(myCamera.vRotationCam.y*myCamera.vRotationCam.y));	
			fade = (1.0f-dist/Offset);
		}	
		
		// Depth test is off so the crosshair draws over the scenery; the end of draw turns it back
		// on and disables blending.
		gl.glDisable(GL10.GL_DEPTH_TEST);		
		gl.glEnable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA); //For Fade
		
		if(myCamera.distanceCamera2 != Config.Distance_Camera || myGame.myHeli.mitrailletteOn == false)
			DistanceImpact = lastDistanceImpact;	
				
		// The crosshair moves farther out by however much the camera is closer than
		// Config.Distance_Camera.
		DistanceViseur = (Config.Distance_Camera-myCamera.distanceCamera2)+30.0f;
		float Y = myCamera.distanceCamera2 * (float) Math.sin(0.22689279913902283);
		
		
		float Z = (float)Math.sqrt(myCamera.distanceCamera2*myCamera.distanceCamera2-(Y*Y));
		// Uses similar triangles to turn the impact distance into a vertical offset X; goalAngleX
		// is then that offset's angle in degrees.
		float X = Y*((DistanceImpact-DistanceViseur)/(DistanceImpact+Z)); //X = x*((D-F)/(D+f));
		goalAngleX     = -(float) Math.atan(X/DistanceViseur)*180/(float)Math.PI;

		if(myCamera.distanceCamera2 == Config.Distance_Camera) {
			// Eases angleX toward the goal with a step of distance × frameInterval × 1.5, capped
			// at Viseur_Rotation × frameInterval. For example, distance 4 and frameInterval 0.1
			// give a step of 0.6 if the cap is larger. It snaps once within 0.1 and is clamped to
			// at most -3.
			float distance = Math.abs(goalAngleX - angleX);	
			float maxAttenuation = (Config.Viseur_Rotation*Config.frameInterval);
			float attenuation = (distance*Config.frameInterval*1.5f);
			if(attenuation > maxAttenuation) attenuation = maxAttenuation; 
			if(distance < 0.1f) angleX = goalAngleX;
			else if(angleX < goalAngleX) angleX += attenuation;
			else if(angleX > goalAngleX) angleX -= attenuation;

			if(angleX > -3) angleX = -3;
			
			lastDistanceImpact = DistanceImpact;
		} else {
			angleX = goalAngleX;	
		}
		
		// Places the crosshair on a sphere of radius DistanceViseur around the helicopter, using
		// angleXarc measured from vertical and the helicopter's yaw.
		float angleXarc = 90.0f + angleX;
		vPositionTranslation.x = myGame.myHeli.vPosition.x+DistanceViseur * (float) Math.sin( myGame.myHeli.vRotation.y * Config.PIIsur180) * (float) Math.sin(angleXarc * Config.PIIsur180);
		vPositionTranslation.z = myGame.myHeli.vPosition.z+-DistanceViseur * (float) Math.cos( myGame.myHeli.vRotation.y * Config.PIIsur180) * (float) Math.sin(angleXarc * Config.PIIsur180);
		vPositionTranslation.y = myGame.myHeli.vPosition.y-2+DistanceViseur * (float) Math.cos(angleXarc * Config.PIIsur180);
		
		gl.glPushMatrix();
					
			gl.glTranslatef( vPositionTranslation.x, vPositionTranslation.y+1.8f, vPositionTranslation.z);
			gl.glRotatef(-myGame.myHeli.vRotation.y, 0.0f, 1.0f, 0.0f);
			gl.glRotatef(-angleX, 1.0f, 0.0f, 0.0f);
				
			gl.glScalef(Scale, Scale, Scale);		
						
			// OK or not on target :		
			gl.glColor4f(1.0f,1.0f,1.0f,fade);
			if(myGame.myHeli.myMitraillette.viseurGood == true) {
				gl.glBindTexture(GL10.GL_TEXTURE_2D,  myTexture.textureIDs[mTextureId2]);	
				if(onceViseurOk == true) {
					myGame.sound.playSoundPitch(9,0);			
					onceViseurOk = false;
					onceViseurPasOk = true;
				}
				countViseurOk += Config.frameInterval;
			}
			else {
				gl.glBindTexture(GL10.GL_TEXTURE_2D,  myTexture.textureIDs[mTextureId]);	
				// Once the lock is lost, the counter keeps running until it passes 0.3, then the
				// sound pauses and a new lock can replay it.
				if(onceViseurPasOk == true && (countViseurOk > 0.3)) {
					myGame.sound.pauseSoundPitch(9);	
				
					onceViseurPasOk = false;
					onceViseurOk = true;
					countViseurOk = 0.0f;
				
				}
				else if(onceViseurOk == false) {
					countViseurOk += Config.frameInterval;
				}
			}
			
			/** Draw the viseur */
			viseurCanvas.draw(gl);
		    
			/*** radar pointing to the opponent ***/
			if(Config.System_Round || Config.System_FreeFlight_Opponnent) {
				gl.glBindTexture(GL10.GL_TEXTURE_2D,  myTexture.textureIDs[mTextureIdRadar]);	
			
				// The rotation about the view axis and the extra 1.6 scale both stack on the
				// crosshair's own rotation and Scale.
				gl.glRotatef(180-(myGame.myHeli.myParam2Point.angleXZ-90), 0.0f, 0.0f, 1.0f);
			
				gl.glScalef(1.6f,1.6f,1.6f);
				radarCanvas.draw(gl);
			}
		
		gl.glPopMatrix();	
		
		gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
		gl.glDisable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_DEPTH_TEST);
	}
	
	public void Reset() {
		countViseurOk = 0.0f;
		onceViseurPasOk = true;
		onceViseurOk = true;
	}
	
	
}
