/*
 * Plays out the crash of an AI helicopter one frame at a time. go() runs once per frame. Its first
 * call does one-time setup: it stops movement, starts the alarm, silences the player's gun, cuts
 * forward speed and levels the tilt. Every call then fires shots, rocks the tilt along a cosine,
 * spins the heading and sinks. Reset() restores the starting values so the next crash repeats the
 * setup.
 */
package com.fenrezo.helidroid_battle_pro.AI;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.GameContext;

public class AiCrash
{
	private AiHeli aiHeli;
	private GameContext myGame;	
	private float countCrash=0;
	private boolean once = false;
	private float timeCount = 0;
	private float forceX = 0;
	private float vitesseX = 50;
	
	public AiCrash(AiHeli aiHeli2, GameContext g)
	{
		aiHeli=aiHeli2;
		myGame=g;
	}
	
	public void go()
	{
		if(once==false)
		{
			aiHeli.move.allStop();
			myGame.soundMedia.playSound("alarm", true, -0.5f);
			myGame.myHeli.mitrailletteOn=false;	
			myGame.viseur.onceViseurOk=true;				
			myGame.soundMedia.pauseSound("gunme",false);
			myGame.sound.pauseSoundPitch(9);
			once=true;		
			if(aiHeli.physiqueAi.vitesseZ!=0)
				aiHeli.physiqueAi.vitesseZ=aiHeli.physiqueAi.vitesseZ/3;
			aiHeli.physiqueAi.rotHeli=0;
			aiHeli.physiqueAi.rotHeliZ=0;
		}				

		myGame.soundMedia.calculDecibelAlarm(aiHeli.myParam2Point.distanceXZ+aiHeli.myParam2Point.distanceY);	
		
		timeCount+=Config.frameInterval;
		if(timeCount>0.09f)
		{
			timeCount=0;
			aiHeli.aiMitraillette.add(aiHeli.vPosition, aiHeli.vRotation.y);
		}	
		// The phase advances 3 radians per second and wraps at 2π, so one rocking cycle lasts
		// about 2.1 s.
		countCrash+=Config.frameInterval*3;
		if(countCrash>=2*Math.PI)
		    countCrash=0;
		float crashRotation = (float) Math.cos(countCrash); 
		// The spin force is 350 during the half cycle where the cosine is positive and 0
		// otherwise, so vitesseX only grows, up to the 200 cap.
		if(crashRotation>0)
			forceX=350;
		else
			forceX=0;
		if(aiHeli.physiqueAi.rotHeliZ<18 && aiHeli.physiqueAi.rotHeliZ>-18)
			aiHeli.physiqueAi.rotHeliZ+=crashRotation*60*Config.frameInterval;
		if(aiHeli.physiqueAi.rotHeli<18 && aiHeli.physiqueAi.rotHeli>-18)
			aiHeli.physiqueAi.rotHeli+=crashRotation*60*Config.frameInterval;	
		// The yaw moves by v·dt + a·dt²/2. At dt 0.02, speed 50 and force 350, that is 1.0 + 0.07
		// = 1.07 degrees.
		aiHeli.vRotation.y+=forceX*Config.frameInterval*Config.frameInterval/2.0 + vitesseX*Config.frameInterval;
		vitesseX+=forceX*Config.frameInterval;
		if(vitesseX>200)
			vitesseX=200;
		else if(vitesseX<-200)
			vitesseX=-200;	
		if(aiHeli.vRotation.y>360) aiHeli.vRotation.y-=360;
		if(aiHeli.vRotation.y<-360) aiHeli.vRotation.y+=360;			
		aiHeli.move.altitudeAcc(-1.1f);
	}

	public float attenuation(float vitesse, float attenuation)
	{
		float retour = 0;
		if(vitesse>0)
		{
			float t = vitesse-attenuation;
			if(!(t<=0))
				retour = t;
			
		}
		else
		{
			float t = vitesse+attenuation;
			if(!(t>=0))
				retour = t;
		}
		return retour;
	}
	
	public void Reset()
	{
		countCrash=0;
		timeCount = 0;
		forceX = 0;
		vitesseX = 50;
		once = false;
	}	
	
}
