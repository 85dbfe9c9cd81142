/*
 * Drives the player's helicopter out of control while it goes down. Each go() call is stepped by
 * Config.frameInterval. The first call plays the alarm and picks a random spin direction. Every
 * call rocks the tilt angles, spins the heading with sine-based forces and applies a force through
 * physiqueMonHeli.setForce. Reset() readies the handler for the next crash.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.UTILS.Utils;

public class MonCrash {
	

	private float countCrash=0,forceX=0,vitesseX=0;
	private boolean once=false;
	private int countSec=0;
	private int sensRotation=1;
	
	private GameContext myGame;
	public MonCrash(GameContext myGame) {
	
		this.myGame=myGame;
		
	}

	public void go()
	{
		
		if (once==false)
		{
			myGame.soundMedia.playSound("alarm", true, 0);

			once=true;
			if (Utils.nbRandom(2)==0)
				sensRotation=-1;
			else
				sensRotation=1;
		}
		
		// The phase advances 2.6 radians per second and wraps at 2π, about every 2.4 s; after
		// three wraps, about 7.2 s, the spin direction is drawn again.
		countCrash=countCrash+Config.frameInterval*2.6f;
		
		if (countCrash>=6.2831855f)
		{
			countCrash=0;
			countSec++;
		}
		
		if (countSec>2)
		{
			countSec=0;
			if (Utils.nbRandom(2)==0)
				sensRotation=-1;
			else
				sensRotation=1;
		}
		
		// Sums of sines at different rates give an irregular sway between -1.5 and 1.5.
		float resultX=(float)(Math.sin(countCrash)+Math.sin(countCrash*1.3f)/2d);
		float resultZ=(float)(Math.sin(countCrash)+Math.sin(countCrash*1.6f)/2d);

		
    	forceX=50f*resultX*sensRotation;
    	
    	// Tilt is only pushed while inside ±20, so it can pass 20 by one frame's step and then
    	// stops changing here.
    	if ((myGame.physiqueMonHeli.rotHeliZ<20f && myGame.physiqueMonHeli.rotHeliZ>-20f))
    	{
    		myGame.physiqueMonHeli.rotHeliZ+=Config.frameInterval*resultX*25f;
    	}
    	
    	if ((myGame.physiqueMonHeli.rotHeli<20f && myGame.physiqueMonHeli.rotHeli>-20f))
    	{
    		myGame.physiqueMonHeli.rotHeli-=Config.frameInterval*resultZ*25f;
    	}
    	
    	
		//Acceleration
		myGame.myHeli.vRotation.y+=forceX*Config.frameInterval*Config.frameInterval/2d+vitesseX*Config.frameInterval;    	
		// Yaw was just advanced as v·t + a·t²/2; the spin speed now gains a·t and is clamped to
		// ±150.
		vitesseX=vitesseX+forceX*Config.frameInterval;
		if (vitesseX>150f)
			vitesseX=150f;
		else
		if (vitesseX<-150f)
			vitesseX=-150f;
		
		// Takes off one full turn when yaw passes ±360.
		if (myGame.myHeli.vRotation.y>360)
    		myGame.myHeli.vRotation.y=myGame.myHeli.vRotation.y-360;
    	if (myGame.myHeli.vRotation.y<-360)
    		myGame.myHeli.vRotation.y=myGame.myHeli.vRotation.y+360;
    	
		myGame.physiqueMonHeli.setForce(2,-80f);
	}

	/**
	 * Moves a speed toward zero by the given amount without crossing it: 5 with 1 gives 4, 0.5
	 * with 1 gives 0, and 0 stays 0.
	 */
	public float attenuation(float vitesse,float attenuation)
	{
		if (vitesse>0)
		{
			vitesse-=attenuation;
			if (vitesse<=0)
				vitesse=0;
		}else
		{
			vitesse+=attenuation;
			if (vitesse>=0)
				vitesse=0;
		}
		
		return vitesse;
	}
	
	public void Reset()
	{
		countCrash=0;
    	forceX=0;
    	countSec=0;
    	once=false;
    	vitesseX=0;
	}
}
