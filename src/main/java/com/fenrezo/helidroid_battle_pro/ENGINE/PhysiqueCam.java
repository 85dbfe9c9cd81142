/*
 * Keeps a damped camera offset on two axes, selected by xyz (1 for X, 2 for Y). getPos adds the
 * stored force times the frame interval to the caller's position and clamps the result when no
 * finger is down. It then lets the offset fall back to a rest value (3 on X, 0 on Y) along a half
 * cosine over a counter running from 0 to 180. setForce and setPosition feed that per-axis state,
 * and Reset clears both forces.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import com.fenrezo.helidroid_battle_pro.Config;

public class PhysiqueCam {
	public float forceX=0.0f;
	public float forceY=0.0f;
	public float positionX=0.0f;
	public float positionY=0.0f;
	public float oldpositionX=0.0f;
	public float oldpositionY=0.0f;
	/**
	 * The cosine counter gains 114 per unit of frame interval, so the fall-back finishes once the
	 * summed frame intervals reach about 1.58.
	 */
	private float attenuation=100f+14f;
	public boolean inMoveFinger=false;
	Physique physique;
	public double countX;
	public double countY;
	public float maxX;
	public float maxY;
	
	
	public PhysiqueCam(Physique aPhysique)
	{
		physique=aPhysique;
	}
	public float getPos(int xyz,float apos){
		// while the finger moves, the given position is returned unchanged
		float pos=apos;
		if(xyz==2) {
			positionY=apos+forceY*Config.frameInterval;
			//on limite les ecarts
			if(!inMoveFinger && positionY>20) positionY=20;
			else if(!inMoveFinger && positionY<-20) positionY=-20;
			if(positionY>0){
				// A position beyond the last eased value counts as a new peak and restarts the
				// curve from it.
				if(positionY>oldpositionY){
					maxY=positionY;
					countY=0;
				}
				countY+=attenuation*Config.frameInterval;
				// The constant is pi/180 (degrees to radians); for example, maxY=20 and countY=90
				// give 20*(1+0)/2=10, and at 180 the result reaches 0.
				float newpos=maxY*((1+(float) Math.cos(countY*.017453292519943f))/2);

				if(countY>=180){
					newpos=0;
				}
				oldpositionY=newpos;
				if(inMoveFinger){
					// While dragging, oldpositionY is kept one unit below the position, so a later
					// call at or above that level restarts the curve from the release point.
					oldpositionY=positionY-1;
				}else{
					pos=oldpositionY;
				}
			}else if(positionY<0){
				if(positionY<oldpositionY){
					maxY=positionY;
					countY=0;
				}
				countY+=attenuation*Config.frameInterval;
				float newpos=maxY*(1+(float) Math.cos(countY*.017453292519943f))/2 ;

				if(countY>=180){
					newpos=0;
				}
				oldpositionY=newpos;
				if(inMoveFinger){
					oldpositionY=positionY+1;
				}else{
					pos=oldpositionY;
				}
			}else pos=0;
		}
		
		else if(xyz==1) {
			positionX=apos+forceX*Config.frameInterval;
			//on limite les ecarts
			if(!inMoveFinger && positionX>18) positionX=18;
			else if(!inMoveFinger && positionX<-15) positionX=-15;
			// X rests at 3 rather than 0, and maxX is measured from 3; for example, positionX=18
			// gives maxX=15 and, at countX=90, 3+7.5=10.5.
			if(positionX>3){
				if(positionX>oldpositionX){
					maxX=positionX-3;
					countX=0;
				}
				countX+=attenuation*Config.frameInterval;
				float newpos=3+maxX*(1+(float) Math.cos(countX*.017453292519943f))/2;
				
				if(countX>=180){
					newpos=3;
				}
				
				oldpositionX=newpos;
				if(inMoveFinger){
					oldpositionX=positionX-1;
				}else{
					pos=oldpositionX;
				}
			}else if(positionX<3){
				if(positionX<oldpositionX){
					maxX=positionX-3;
					countX=0;
				}
				countX+=attenuation*Config.frameInterval;
				float newpos=3+maxX*(1+(float) Math.cos(countX*.017453292519943f))/2;
				
				if(countX>=180){
					newpos=3;
				}
				
				oldpositionX=newpos;
				if(inMoveFinger){
					oldpositionX=positionX+1;
				}else{
					pos=oldpositionX;
				}
			}else pos=3;
		}
		else pos=0;
		
		
		return pos;
	}
	
	/**
	 * Any xyz other than 1 or 2 is ignored.
	 */
	public void setForce(int xyz, float force) {
		if(xyz==2) forceY=force;
		if(xyz==1) forceX=force;
	}
	
	public void setPosition(int xyz, float pos) {
		if(xyz==2) positionY=pos;
		if(xyz==1) positionX=pos;
	}
	public void Reset(){
		forceX=0.0f;
		forceY=0.0f;
	}
}
