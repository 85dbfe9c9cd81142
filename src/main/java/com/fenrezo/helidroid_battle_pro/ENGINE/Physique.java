/*
 * Per-axis motion integrator for the helicopter, stepped once per frame by Config.frameInterval.
 * setForce stores an input force for axis 1 (heading rotation), 2 (altitude), 3 (translation) or 4
 * (strafe), and getPos advances that axis with position + f*dt²/2 + v*dt, then v += f*dt, followed
 * by clamping and a constant slow-down. Axes 1 and 2 return an absolute position, while axes 3 and
 * 4 return this frame's displacement. getRotationHeli and getRotationHeliZ ease the tilt angles
 * toward goals set by setGoalRotZ/setGoalRotY, adding an idle sway while hovering stably.
 * fctmakeDemiTour starts a scripted half turn that axis 1 plays out.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import com.fenrezo.helidroid_battle_pro.Config;

public class Physique {
	public float forceX=0;
	public float forceY=0;
	public float forceZ=0;
	public float forceXZ=0;
	public float vitesseX=0;
	public float vitesseY=0;
	public float vitesseZ=0;
	public float vitesseXZ=0;	
	public float ACCELERATION_ROTATION;	
	public float ACCELERATION_ALTITUDE;
	public float ACCELERATION_TRANSLATION;
	public float MAXPSEED_ROTATION;
	public float MAXPSEED_STRAFE;
	public float ATTENUATION_ROTATION;
	public float ATTENUATION_ROTATION0;
	public float ATTENUATION_TRANSLATION;	
	public float MAXPSEED_ALTITUDE;
	public float MAXPSEED_TRANSLATION;
	public float ATTENUATION_ALTITUDE;
	
	public float MAX_ACCROTATION_HELIY;
	public float MAX_ACCROTATION_HELIZ;
	public float MAX_ROTATION_X;
	public float MAX_ROTATION_Z;	
	
	
	/**
	 * While Atterissage is 1, the hover bob, the half turn and setting a new half turn are all
	 * disabled; Retry sets it back to 1.
	 */
	public int Atterissage=1;
	public boolean isStable=false;
	protected float countStable;
	protected float initposStable=0;
	protected int sensStable=1;
	public float rotHeli=0;
	public float rotHeliZ=0;
	public float goalRotHeli=0;
	public float goalRotHeliZ=0;
	public float rotatePaleY=0;
	public float rotatePaleX=0;	
	public int makeDemiTour=0;
	public float demiTourCount=0;
	public int demiTourOnce=0;
	public float demiTourPositionInit=0;
	protected GameContext myGame;
	
	//stable ACC
	private boolean onceStable=false;
	private float altitudeStable=0;
	private float countStableX;
	private float initposStableX=0;
	//stable ACC Z
	private boolean onceStableZ=false;
	private float altitudeStableZ=0;
	private float countStableZ;
	private float initposStableZ=0;
	private int sensZ=-1;
	private int sens;
	

	
	
	public Physique(GameContext nmyGame) {
		myGame=nmyGame;
		
	}	
	
	public float getPos(int xyz,float position) {
		float newposition=0;
		float u;
		float tmpforce;
		
		
		if (xyz==2) 
		{
			//Y
			newposition=(float)(position+forceY*Config.frameInterval*Config.frameInterval/2.0+vitesseY*Config.frameInterval);
			vitesseY=vitesseY+(forceY*Config.frameInterval);			
			if (vitesseY>MAXPSEED_ALTITUDE) vitesseY=MAXPSEED_ALTITUDE;		
			if (vitesseY<-MAXPSEED_ALTITUDE) vitesseY=-MAXPSEED_ALTITUDE;	
			
			// While not stable, sensStable remembers the opposite of the vertical motion
			// direction, and the hover bob is applied in that direction.
			if (vitesseY<0 && isStable==false) {
				sensStable=1;
			} else if (vitesseY>0 && isStable==false) {
				sensStable=-1;
			}
			
			//attenuation
			if (vitesseY!=0) {
				vitesseY=attenuation(vitesseY,ATTENUATION_ALTITUDE*Config.frameInterval);			
			}			
			//altitude stable
			u=Math.abs(vitesseY);
			// Any axis speed above these limits cancels the hover state.
			if (u>2 || Math.abs(vitesseZ)>25 || Math.abs(vitesseX)>17) {
				isStable=false;				
			} else if (Atterissage==0 ) { 
				// Entering the hover state records the altitude and restarts the bob timer.
				if(isStable==false) {
					isStable=true;
					countStable=0;				
					initposStable=newposition;				
				}
				countStable=countStable+Config.frameInterval;		
				// Each 1-cos term ranges over 0..2, so the bob offset spans 0..1.6 and starts at 0
				// without a jump.
				float altitudeStable=(float)(0.4f*((1.0f-Math.cos(countStable*1.6f))+(1.0f-Math.cos(countStable*1.6f*1.7f))));	
				newposition=initposStable+sensStable*altitudeStable;
			}	
			// Changes smaller than 0.035 are dropped and the position is kept exactly.
			u=Math.abs(position-newposition);
			if (u<0.035f) { 
				newposition=position;
			}
		} 
		else if (xyz==1) 
		{
			//X
			tmpforce=forceX;
			boolean activeAttenuation=false;
			int sensVitesse=0;
			if (makeDemiTour==0) {
				if (forceX!=0) {
					if (forceX>0) {					
						// ATTENUATION_ROTATION0 acts as a dead zone; any force left over shrinks
						// as speed grows, as tmp*(1-v/MAXPSEED_ROTATION). With tmp 20, max 100 and
						// v 50 this gives 10, and it reaches 0 at v = max.
						tmpforce=forceX-ATTENUATION_ROTATION0;
						if (tmpforce<0) {
							tmpforce=0;
							activeAttenuation=true;
						} else {
							tmpforce=tmpforce-(tmpforce/MAXPSEED_ROTATION)*vitesseX;
						}						
					} else { //<0				
						tmpforce=forceX+ATTENUATION_ROTATION0;
						if (tmpforce>0) {
							tmpforce=0;
							activeAttenuation=true;
						} else {
							tmpforce=tmpforce+(tmpforce/MAXPSEED_ROTATION)*vitesseX;
						}				
					}
				} else {
					activeAttenuation=true;
				}
				// Without usable input, a constant braking force opposes the current speed, and
				// sensVitesse keeps its sign.
				if (activeAttenuation) { //attenuation
					if (vitesseX>0) {
						sensVitesse=1;
						tmpforce=-ATTENUATION_ROTATION;
					} else { //<0
						if (vitesseX<0) {
							sensVitesse=-1;
							tmpforce=ATTENUATION_ROTATION;			
						}		
					}
					
				}
				newposition=(float)((position+(Config.frameInterval*tmpforce*Config.frameInterval)/2.0+vitesseX*Config.frameInterval));
				vitesseX=vitesseX+(Config.frameInterval*tmpforce);
				
				// Only when forceX is exactly 0, a speed that braking pushed past zero is snapped
				// to 0.
				if (forceX==0) {
					if ((sensVitesse==1 && vitesseX<0) ||(sensVitesse==-1 && vitesseX>0))vitesseX=0;
				}
				
				// Keeps the heading within -360..360.
				if (newposition>360) newposition=newposition-360;				
				if (newposition<-360) newposition=newposition+360;	
				
			} else {
				//demi tour				
				if (demiTourOnce==0) {
					demiTourOnce=1;
					demiTourPositionInit=position;
				}			
				
				demiTourCount=demiTourCount+(6f*19f)*Config.frameInterval;
				
				// demiTourCount is in degrees
				newposition=90f*((float)Math.cos(demiTourCount*Config.PIIsur180-(float)Math.PI)+1f)*makeDemiTour;
				if (demiTourCount>=165 || Atterissage==1) {
					forceX=0;	
					// Ending the turn leaves a residual speed of 13 in the turn direction instead
					// of stopping dead.
					vitesseX=13*makeDemiTour;
					makeDemiTour=0;
				} else if (demiTourCount>100) {
					goalRotHeliZ=0;
				}
				newposition=demiTourPositionInit+newposition;
				
			}
		}else if (xyz==3) 
		{
			//Z
			newposition=(float)((forceZ*Config.frameInterval*Config.frameInterval)/2.0+vitesseZ*Config.frameInterval);
			vitesseZ=vitesseZ+(Config.frameInterval*forceZ);
			if (vitesseZ>MAXPSEED_TRANSLATION) vitesseZ=MAXPSEED_TRANSLATION;		
			if (vitesseZ<-MAXPSEED_TRANSLATION) vitesseZ=-MAXPSEED_TRANSLATION;	
			if (vitesseZ!=0) {
				vitesseZ=attenuation(vitesseZ,ATTENUATION_TRANSLATION*Config.frameInterval);		
			}		
		} else if (xyz==4) 
		{
			//XZ strafe
			newposition=(float)((forceXZ*Config.frameInterval*Config.frameInterval)/2.0+vitesseXZ*Config.frameInterval);
			vitesseXZ=(vitesseXZ+(Config.frameInterval*forceXZ));
			if (vitesseXZ>MAXPSEED_STRAFE) vitesseXZ=MAXPSEED_STRAFE;		
			if (vitesseXZ<-MAXPSEED_STRAFE) vitesseXZ=-MAXPSEED_STRAFE;	
			if (vitesseXZ!=0) {
				vitesseXZ=attenuation(vitesseXZ,ATTENUATION_TRANSLATION*Config.frameInterval);		
			}
			u=Math.abs(position-newposition);
			if (u<0.035f) { 
				newposition=position;
			}
		}
		return newposition;
	}
		
	/**
	 * Moves the speed toward zero by a fixed step without crossing it: 0.3 with a step of 0.5
	 * becomes 0.
	 */
	public float attenuation(float vitesse,float attenuation) { 
		if (vitesse>0) {
			vitesse=vitesse-attenuation;
			if (vitesse<=0) vitesse=0;		
		} else if (vitesse<0) {
			vitesse=vitesse+attenuation;
			if (vitesse>=0) vitesse=0;
		}	
		return vitesse;
	}
	
	public void setForce(int xyz,float force) {
		// While a collision flag is set, new forces are ignored and the previous force keeps
		// acting; setVitesse has no such check.
		if (!myGame.myHeli.isCollisionHeli && !myGame.myTurret.isCollisionTurretHeli) {
			if (xyz==2) forceY=force;
			if (xyz==1) forceX=force;
			if (xyz==3) forceZ=force;
			if (xyz==4) forceXZ=force;
		}
	}	
	
	public void setVitesse(int xyz,float vitesse) {
		if (xyz==2) vitesseY=vitesse;
		if (xyz==1) vitesseX=vitesse;	
		if (xyz==3) vitesseZ=vitesse;
		if (xyz==4) vitesseXZ=vitesse;
	}
	
	/**
	 * The sign of i sets the turn direction and a roll goal of -30*i; the call is ignored unless
	 * Atterissage is 0.
	 */
	public void fctmakeDemiTour(int i) {
		if (Atterissage==0) {
			makeDemiTour=i;
			goalRotHeliZ=makeDemiTour*-30;
			demiTourCount=0;
			demiTourOnce=0;
		}
	}
	
	
	public void Reset(){
		vitesseX=0;
		vitesseY=0;
		vitesseZ=0;
		vitesseXZ=0;
		forceX=0;
		forceY=0;
		forceZ=0;
		forceXZ=0;
		goalRotHeli=0;
		goalRotHeliZ=0;
		rotHeli=0;
		rotHeliZ=0;
	}
	
	/**
	 * Also clears the hover state and blade angles, then reuses Reset for the motion values.
	 */
	public void Retry() {	
		Atterissage=1;
		isStable=false;
		initposStable=0;
		rotatePaleY=0;
		rotatePaleX=0;
		Reset();
	}
	
	public void getRotationHeli() {
		float A,MA;
		MA=MAX_ACCROTATION_HELIZ*Config.frameInterval;
		// Step size is proportional to the gap (dt*gap*1.5) and capped at
		// MAX_ACCROTATION_HELIZ*dt, so the angle eases in and can overshoot the goal by at most
		// one step.
		A=Config.frameInterval*Math.abs(goalRotHeli-rotHeli)*60f/40f;
		if (A>MA) A=MA;
		
		//stable
		float ecartGoal2=Math.abs(goalRotHeli-rotHeli);		
		// With the gyro off, a stable hover and the angle within 5 of its goal, a sway in a random
		// direction with amplitude 0..1.24 replaces the tracking.
		if (Config.System_Gyro==false && isStable && ecartGoal2<5)
		{
			if (onceStable==false) {
				onceStable=true;
				countStableX=0;		
				sens=(int) Math.floor(Math.random()*2);
				if (sens==0) sens=-1;
				initposStableX=rotHeli;						
			}
			countStableX=countStableX+Config.frameInterval;		
			altitudeStable=(float)(0.62f*((1.0f-Math.cos(countStableX*3.3f))+(1.0f-Math.cos(countStableX*3.3f*1.4f))));	
			rotHeli=initposStableX+altitudeStable*sens;
		} 
		else 
		{
			if (onceStable) onceStable=false;
			// Steps are taken only while the angle is inside ±MAX_ROTATION_X.
			if (rotHeli<goalRotHeli && rotHeli<MAX_ROTATION_X ) rotHeli=rotHeli+A;
			if (rotHeli>goalRotHeli && rotHeli>-MAX_ROTATION_X) rotHeli=rotHeli-A;		
		}
	}
	
	
	public void getRotationHeliZ() {
		float A,MA;
		MA=MAX_ACCROTATION_HELIY*Config.frameInterval;
		
		A=Config.frameInterval*Math.abs(goalRotHeliZ-rotHeliZ)*60f/40f;		
		if (A>MA) A=MA;
		float ecartGoal2=Math.abs(goalRotHeliZ-rotHeliZ);
		//stable
		if (Config.System_Gyro==false && isStable && ecartGoal2<5)
		{
			if (onceStableZ==false) {
				onceStableZ=true;
				countStableZ=0;			
				sensZ=(int) Math.floor(Math.random()*2);
				if (sensZ==0) sensZ=-1;				
				initposStableZ=rotHeliZ;						
			}
			//revient au neutre
			if (initposStableZ>0) initposStableZ=initposStableZ-0.1f;
			if (initposStableZ<0) initposStableZ=initposStableZ+0.1f;
			
			countStableZ=countStableZ+Config.frameInterval;		
			altitudeStableZ=(float)(0.4f*((1.0f-Math.cos(countStableZ*2.7f))+(1.0f-Math.cos(countStableZ*2.7f*1.7f))));	
			rotHeliZ=initposStableZ+altitudeStableZ*sensZ;
		} 
		else 
		{
			if (onceStableZ) onceStableZ=false;
			if (rotHeliZ<goalRotHeliZ && rotHeliZ<MAX_ROTATION_Z) rotHeliZ=rotHeliZ+A;
			if (rotHeliZ>goalRotHeliZ && rotHeliZ>-MAX_ROTATION_Z) rotHeliZ=rotHeliZ-A;
		}
	}

	/**
	 * Writes goalRotHeli, the angle eased by getRotationHeli, clamped to ±MAX_ROTATION_X.
	 */
	public void setGoalRotZ(float tmproll) {
		goalRotHeli=tmproll;
		if (goalRotHeli>MAX_ROTATION_X)  goalRotHeli=MAX_ROTATION_X;
		else if (goalRotHeli<-MAX_ROTATION_X)  goalRotHeli=-MAX_ROTATION_X;
	}
	
	public void setGoalRotY(float pitch) {		
		// During a half turn the goal is left to the scripted turn, although it is still clamped.
		if (makeDemiTour==0) goalRotHeliZ=pitch;
		if (goalRotHeliZ>MAX_ROTATION_Z)  goalRotHeliZ=MAX_ROTATION_Z;
		else if (goalRotHeliZ<-MAX_ROTATION_Z)  goalRotHeliZ=-MAX_ROTATION_Z;
	}
}
