/*
 * Runs the AI helicopter and owns its physics, movement, weapon managers, decision logic and crash
 * logic. draw runs once per frame. It refreshes the Param2Point relative to the player, then lets
 * the decision logic set forces, or the crash logic when life is gone. It then integrates the
 * physics into rotation and position, clips the move against the BSP map, and renders the model
 * and its projectiles. subLife applies damage and endHeli ends the round. Reset prepares a new
 * round from the mission settings.
 */
package com.fenrezo.helidroid_battle_pro.AI;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.GameContext;
import com.fenrezo.helidroid_battle_pro.MODEL.HeliModel;
import com.fenrezo.helidroid_battle_pro.MODEL.RocketModel;
import com.fenrezo.helidroid_battle_pro.UTILS.Param2Point;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import javax.microedition.khronos.opengles.GL10;

public class AiHeli {
	
	
	
	
	
	private GameContext myGame;

	public HeliModel modelHeli;
	public PhysiqueAi physiqueAi;
	public MoveAi   move;
	
	public AiMitrailletteManager aiMitraillette;
	public AiRocketManager aiRocket;
	public int nbRocket = 0;
	public int currentNbRocket = 0;
	public AiDecision myDecision;
	private boolean haveCollided = false;
	public AiCrash aiCrash;
	public Vector vPosition = new Vector(0,40,0);
	public Vector vOldPosition = new Vector(0,0,0);
	public Vector vRotation = new Vector(0,0,0);
	public Param2Point myParam2Point;
	
	public Vector spherePosition1 = new Vector(0,0,0);
	public Vector spherePosition2 = new Vector(0,0,0);

	public float Life = 100f;
	public boolean isDead = false;
	
	private boolean onceBeginFire = true;
	private boolean onceEndFire = true;
	private boolean noMoreCollided = false;
	public boolean deadWhenLanded = false;

	
	float timeCountMitraillette = 0f;
	float timeCountRocket = 0f;
	
	/**
	 * Alternates the tilt applied by successive gun hits.
	 */
	private boolean countImpact = false;
	public int countImpactAfterTrouble = 0;
	public boolean isImpactAfterTrouble = false;
	
	public AiHeli(GameContext myGame, HeliModel modelHeli,  RocketModel modelRocket) {
		super();
		this.myGame = myGame;
		this.modelHeli = modelHeli;
		this.physiqueAi = new PhysiqueAi(myGame);
		this.move = new MoveAi(physiqueAi);
		aiMitraillette = new AiMitrailletteManager(physiqueAi,myGame);
		aiRocket = new AiRocketManager(modelRocket, myGame);
		
		myDecision = new AiDecision(this, myGame);
		this.physiqueAi.Atterissage = 0;
		aiCrash = new AiCrash(this, myGame);
		myParam2Point = new Param2Point();
	}

	
	public void draw(GL10 gl) {
		
		// Must be refreshed before the decision runs, since the decision reads its angle and
		// distances.
		myParam2Point.calculParam(vPosition, myGame.myHeli.vPosition, vRotation.y);
		if(!isDead) {
			if(Life <= 0) {
				aiCrash.go();
			}
			else  {
				// Decisions are only taken in game. haveCollided is cleared right after use, so
				// each collision is reported once.
				if(Config.Step == Config.STEP_INGAME) {
						myDecision.takeDecision(myParam2Point, haveCollided);
						haveCollided = false;
					
				}			
			}
			
		
			// The old position is kept so TraceBox can sweep the hit box from it to the new
			// position.
			vOldPosition.copy(vPosition);	
			
			vRotation.y = physiqueAi.getPos(1, vRotation.y);
			vPosition.y = physiqueAi.getPos(2, vPosition.y);
			float newpos = physiqueAi.getPos(3, vPosition.z);
			// Yaw is converted from degrees with PIIsur180. x grows by sin and z shrinks by cos,
			// so yaw 0 moves toward -z and yaw 90 toward +x. Components below 0.035 are dropped to
			// zero.
			float tmpX = ((float)Math.sin(vRotation.y * Config.PIIsur180)) *  newpos;
			float tmpZ = ((float)Math.cos(vRotation.y * Config.PIIsur180)) *  newpos;
			if(Math.abs(tmpX) < 0.035f) tmpX = 0;
			if(Math.abs(tmpZ) < 0.035f) tmpZ = 0;
			vPosition.x += tmpX;
			vPosition.z -= tmpZ;
	
			float newposXZ = physiqueAi.getPos(4, vPosition.z);
			// The sideways move is perpendicular to the heading: at yaw 0 a positive amount moves
			// toward +x.
			float tmpXZ_X = ((float)Math.cos(vRotation.y * Config.PIIsur180)) *  newposXZ;
			float tmpZX_Z = ((float)Math.sin(vRotation.y * Config.PIIsur180)) *  newposXZ;
			if(Math.abs(tmpXZ_X) < 0.035f) tmpXZ_X = 0;
			if(Math.abs(tmpZX_Z) < 0.035f) tmpZX_Z = 0;
			vPosition.x += tmpXZ_X;
			vPosition.z += tmpZX_Z;
			
			physiqueAi.getRotationHeli();
			physiqueAi.getRotationHeliZ();
			
			
			// Updates the two hit points used by isImpactRocket before the collision step.
			getSpherePos(vPosition, vRotation.y, physiqueAi.rotHeli);
			
			// Collision
			Vector vNewPosition = myGame.mBspLoader.TraceBox(vOldPosition, vPosition, modelHeli.BoxMin, modelHeli.BoxMax);
			
					
			
			// The position is replaced by the clipped result of the sweep.
			vPosition.copy(vNewPosition);
			if(myGame.mBspLoader.m_bCollided) {
				haveCollided = true;
				noMoreCollided = true;
				
				
				// A helicopter whose life is already gone ends when it hits the map.
				if(Life <= 0) {
					endHeli();
				}
				
			} 
			else if (noMoreCollided) {
				// first frame after leaving a collision: damp the speeds
				noMoreCollided = false;
				move.allStop();
				physiqueAi.vitesseY = physiqueAi.vitesseY / 3f;
				physiqueAi.vitesseZ = physiqueAi.vitesseZ / 2f;
				physiqueAi.vitesseXZ = physiqueAi.vitesseXZ / 3f;
			
			}
			
			
			
			gl.glPushMatrix();
			gl.glTranslatef(vPosition.x, vPosition.y, vPosition.z);
			gl.glRotatef(vRotation.x, 1,0,0);
			gl.glRotatef(-vRotation.y, 0,1,0);
			gl.glRotatef(vRotation.z, 0,0,1);
			modelHeli.draw(gl, physiqueAi);
			gl.glPopMatrix();
			
			
			aiMitraillette.draw(gl);
			aiRocket.draw(gl);
		}
			
	}
	
	
	

	
	public void getSpherePos(Vector vPosition, float angleXZ, float angleY) {
		
		// Places two points on the body axis, offset along the heading by the model's z
		// translations and vertically by its y translations.
		spherePosition1.x = vPosition.x + modelHeli.sphereTranslation1.z * (float)Math.sin(angleXZ * Config.PIIsur180); 	
		spherePosition1.z = vPosition.z + -modelHeli.sphereTranslation1.z * (float)Math.cos(angleXZ * Config.PIIsur180); 	
		spherePosition1.y = vPosition.y + modelHeli.sphereTranslation1.y;
		
		spherePosition2.x = vPosition.x + modelHeli.sphereTranslation2.z * (float)Math.sin(angleXZ * Config.PIIsur180); 	
		spherePosition2.z = vPosition.z + -modelHeli.sphereTranslation2.z * (float)Math.cos(angleXZ * Config.PIIsur180); 	
		spherePosition2.y = vPosition.y + modelHeli.sphereTranslation2.y;
	}
	
	public boolean isImpactRocket(Vector vPoint) {
		// A hit is any point closer to the segment between the two points than sphereRadius, which
		// forms a capsule-shaped hit volume.
		float distance = Vector.DistPoinToSegment(vPoint, spherePosition1, spherePosition2);
		return (distance < modelHeli.sphereRadius);
	}
	
	public void subLife(int type) {
		if(!isDead) {
			// Type 0 applies gun damage and type 1 rocket damage. Each hit tilts the body toward
			// the sign of the player's angle.
			if(type == 0) {
				if(!countImpact) {
					physiqueAi.rotHeliZ = 10 * Math.signum(myParam2Point.angleXZ);	
					countImpact = true;
				} else {
					physiqueAi.rotHeliZ = 6 * Math.signum(myParam2Point.angleXZ);	
					countImpact = false;
				}
				
				if(Life > 0) {
					Life -=  myGame.myMission.aiheli_TakeDommageMitraillette;
					// Records a kill made while the player's helicopter has Atterissage equal to
					// 1.
					if(Life <= 0 && myGame.physiqueMonHeli.Atterissage == 1) {
						deadWhenLanded = true;
					}
				} else {
					// After life is gone, a seventh further gun hit finishes the wreck, while a
					// single rocket finishes it at once.
					countImpactAfterTrouble++;
					if(countImpactAfterTrouble > 6) {
						isImpactAfterTrouble = true;
						endHeli();
					}
				}
				
			} else if(type == 1) {
				
				physiqueAi.rotHeliZ = 20 * Math.signum(myParam2Point.angleXZ);
				if(Life > 0) {
					Life -=  myGame.myMission.aiheli_TakeDommageRocket;
					if(Life <= 0 && myGame.physiqueMonHeli.Atterissage == 1) {
						deadWhenLanded = true;
					}
				} else {
					isImpactAfterTrouble = true;
					endHeli();
				}
				
			}
		}
	}
	
	
	public void endHeli() {
		isDead = true;
		setFire(false);
		myGame.soundMedia.pauseSound("alarm", false);
		myGame.soundMedia.playSound("crash", false, 0);
		myGame.myExplosion.add(vPosition, 10, 3f, 3f, 0);
		myGame.myMission.endRound();
	}
	
	public void Reset() {
		Life = 100f;
		// The helicopter respawns at a random bot spawn point with a yaw of 45. Every subsystem
		// and counter is then reset.
		vPosition.copy(myGame.mBspLoader.getBotSpawnPointRandom());
		vOldPosition.Set(0, 0, 0);
		vRotation.Set(0, 45f, 0f);
		aiCrash.Reset();
		myDecision.Reset();
		isDead = false;
		onceBeginFire = true;
		onceEndFire = true;
		noMoreCollided = false;
		aiMitraillette.Reset();
		currentNbRocket = 0;
		physiqueAi.Retry();
		physiqueAi.setPropertie(myGame);
		
		// The mission's model index picks one of three AI models. Indexes other than 0 and 1 fall
		// to the last.
		if(myGame.myMission.aiHeli_Model == 0)
			modelHeli = myGame.modelApacheAi;
		else if(myGame.myMission.aiHeli_Model == 1)
			modelHeli = myGame.modelComancheAi;
		else
			modelHeli = myGame.modelPumaAi;
		
		// The hit box is set after the model is chosen, because the model may have changed.
		modelHeli.setHitBox(myGame.myMission.aiheli_HitBox);
		nbRocket = myGame.myMission.aiheli_NbRocket;
		aiRocket.Reset();
		countImpactAfterTrouble = 0;
		isImpactAfterTrouble = false;
		deadWhenLanded = false;
	
	}

	
	public void setFire(boolean isFire) {

		// The two flags latch, so the sound starts on the first true call and pauses on the first
		// false call. For example, calls of true, true, false play once and pause once.
		if(isFire && onceBeginFire) {
			onceBeginFire = false;
			onceEndFire = true;
			myGame.sound.playSoundPitch(7, 0);
		} else if(!isFire && onceEndFire) {	
			onceBeginFire = true;
			onceEndFire = false;
			myGame.sound.pauseSoundPitch(7);
			
		}
		
	}

}
