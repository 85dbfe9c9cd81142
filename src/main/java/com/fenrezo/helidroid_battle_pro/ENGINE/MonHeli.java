/*
 * Holds the player's helicopter: its position, rotation, life, rocket and machine-gun ammo, and
 * per-round score counters. drawOmbre is the per-frame update. It refreshes myParam2Point against
 * the AI helicopter, advances the rocket reload timer, draws the shadow, bullets and rockets, and
 * spawns a bullet every 0.09 while the gun is on. Once Life reaches zero in play, it ends the
 * helicopter or starts the crash. getSpherePos must run before isImpactRocket, which reads the two
 * sphere centres it writes. subLife reads angleXZ from the last drawOmbre call to pick the roll
 * direction.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import android.content.Context;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.MODEL.HeliModel;
import com.fenrezo.helidroid_battle_pro.MODEL.Ombre;
import com.fenrezo.helidroid_battle_pro.MODEL.RocketModel;
import com.fenrezo.helidroid_battle_pro.UTILS.Param2Point;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import javax.microedition.khronos.opengles.GL10;

public class MonHeli {
	
	/**
	 * Starts 40 units above the origin.
	 */
	public Vector vPosition = new Vector(0.0f, 40.0f, 0.0f);
	public Vector vOldPosition = new Vector(0.0f, 0.0f, 0.0f);
	public Vector vRotation = new Vector(0.0f, 0.0f, 0.0f);
	
	public Vector spherePosition1 = new Vector(0,0,0);
	public Vector spherePosition2 = new Vector(0,0,0);
	
	
	public boolean isCollisionHeli = false;

	/**
	 * Countdown to the next bullet; it is zeroed while the gun is off, so the first frame after
	 * switching on fires at once.
	 */
	private float timeCountMitraillette = 0.0f;

	public float Life = 100.0f; 
	public boolean isDead = false;
	public int nbRocket = 2;
	
	public int totalRocket = 0;
	public int dodgeRocket = 0;
	public int killTurret = 0;
	public boolean rocketReady = true;
	public boolean mitrailletteOn = false;
	/**
	 * Counts up only while rocketReady is false, and is cleared once it passes rocketTimeMax (same
	 * units as Config.frameInterval).
	 */
	private float rocketTimeCount = 0.0f;
	private float rocketTimeMax = 1.5f;
	public int nbShootRocket = 0;
	
	
	
	/**
	 * Flips on every gun hit so successive hits alternate the roll kick between 9 and 6.
	 */
	private boolean countImpact=false;
	/**
	 * Gun hits taken after Life is already at or below zero; the ninth such hit ends the
	 * helicopter.
	 */
	public int countImpactAfterTrouble=0;
	
	private GameContext myGame;
	public HeliModel modelHeli;
	private Ombre myOmbre;
	
	public MitrailletteManager myMitraillette;
	private RocketManager myRocket;
		
	public Param2Point myParam2Point;
	public MonCrash myCrash;

	public MonHeli(Context context, GameContext myGame, HeliModel model, RocketModel model_r) {
		this.myGame = myGame;		

		this.modelHeli = model;
		
		myOmbre = new Ombre(myGame.mBspLoader, myGame.myTexture, myGame.physiqueMonHeli);
		myMitraillette = new MitrailletteManager(myGame.physiqueMonHeli, myGame);
		myRocket = new RocketManager(model_r, myGame);
									
		
		this.myParam2Point = new Param2Point();
		
		myCrash = new MonCrash(myGame);

	}
	
	public void draw(GL10 gl) {	

		modelHeli.draw(gl, myGame.physiqueMonHeli);
	}

	public void drawOmbre(GL10 gl) {
		// Computed first because subLife reads myParam2Point.angleXZ to choose the roll sign.
		myParam2Point.calculParam(vPosition, myGame.aiHeli.vPosition, vRotation.y);
		
		// rocket reload delay
		if(!rocketReady)
			this.rocketTimeCount = this.rocketTimeCount+Config.frameInterval;
		// Strictly greater: with frameInterval 0.02 the reload takes about 76 frames instead of
		// 75.
		if(this.rocketTimeCount>this.rocketTimeMax)
		{
			rocketReady=true;
			this.rocketTimeCount=0;
		}
		
		
		myOmbre.draw(gl, vPosition, vRotation);
		myMitraillette.draw(gl);
		myRocket.draw(gl);
		
		if(this.mitrailletteOn==true)
		{
			this.timeCountMitraillette = this.timeCountMitraillette - Config.frameInterval;

			if (this.timeCountMitraillette < 0) {
				this.timeCountMitraillette = 0.09f;
				myMitraillette.add(vPosition, vRotation.y);
				
			}
			
			myGame.viseur.draw(gl);
		}
		else
		{
			this.timeCountMitraillette=0;
		}
				
		
		// Runs every frame while dead in these steps: a landed helicopter ends directly, an
		// airborne one goes through the crash sequence.
		if(Life <= 0 && (Config.Step == Config.STEP_INGAME || Config.Step == Config.STEP_WINSCORE1)) {	

			if(myGame.physiqueMonHeli.Atterissage==1)
			{
				endHeli();
			}
			else
				myCrash.go();
		}
	}
	
	/**
	 * Does nothing while reloading. A shot takes one rocket, counts it and clears rocketReady,
	 * which starts the reload in drawOmbre. With no rockets left it only plays the empty sound.
	 */
	public void launchRocket(Vector pos, float angle)
	  {
		
		if(this.rocketReady==true)
		{
		
			if(this.nbRocket>0)
			{
				nbRocket=nbRocket-1;
				myRocket.add(vPosition, vRotation.y, 0.0f, 7);
				
				this.nbShootRocket = this.nbShootRocket + 1;
				
				this.rocketReady=false;
				
			}
			else
			{
				myGame.soundMedia.playSound("empty", false,0.0f);
			}			
		}
	}
	/**
	 * Toggles the gun; switching off also restores the sight flag and pauses both gun sounds.
	 */
	public void launchMitraillette()
	{
		if(mitrailletteOn)
		{
			mitrailletteOn=false;
			myGame.viseur.onceViseurOk = true;
			myGame.soundMedia.pauseSound("gunme",false);
			myGame.sound.pauseSoundPitch(9);
		} 
		else
		{
			mitrailletteOn=true;
			myGame.soundMedia.playSound("gunme",true,0.1f);
		}
	}
	
	/**
	 * Places the two collision centres along the heading: each z offset is rotated by angleHori,
	 * and the y offset is added unrotated. Example: angleHori 90 and z offset 2 give x + 2 and z −
	 * 2·cos 90 ≈ z.
	 */
	public void getSpherePos(Vector pos, float angleHori, float angleVerti)
	{
		// Config.PIIsur180 converts degrees to radians
		spherePosition1.x = pos.x + (modelHeli.sphereTranslation1.z  *  (float) Math.sin( angleHori * Config.PIIsur180));
		spherePosition1.z = pos.z + (-modelHeli.sphereTranslation1.z  *  (float) Math.cos( angleHori * Config.PIIsur180));
		spherePosition1.y = pos.y + (modelHeli.sphereTranslation1.y);
		
		spherePosition2.x = pos.x + (modelHeli.sphereTranslation2.z  *  (float) Math.sin( angleHori * Config.PIIsur180));
		spherePosition2.z = pos.z + (-modelHeli.sphereTranslation2.z  *  (float) Math.cos( angleHori * Config.PIIsur180));
		spherePosition2.y = pos.y + (modelHeli.sphereTranslation2.y);
	}
	
	/**
	 * Treats the hull as a capsule: a hit is a rocket closer than sphereRadius to the segment
	 * between the two centres.
	 */
	public boolean isImpactRocket(Vector rocketpos)
	{
		float distance = Vector.DistPoinToSegment(rocketpos, spherePosition1, spherePosition2);
		if(distance<this.modelHeli.sphereRadius)
			return true;
		return false;
	}
	
	
	/**
	 * Type 0 is a gun hit, type 1 a rocket hit; every hit is ignored once either helicopter is
	 * dead.
	 */
	public void subLife(int type)
	{
		if(isDead || myGame.aiHeli.isDead) return;		
		if(type==0)
		{
			if(!this.countImpact)
			{
				this.myGame.physiqueMonHeli.rotHeliZ=9*Math.signum(myParam2Point.angleXZ);
				this.countImpact=true;
			}
			else
			{
				this.myGame.physiqueMonHeli.rotHeliZ = 6*Math.signum(myParam2Point.angleXZ);
				this.countImpact=false;
			}
			// Damage applies while Life is positive, so Life can end below zero.
			if(this.Life>0)
				this.Life = this.Life - myGame.myMission.aiheli_GiveDommageMitraillette;
			else
			{
				this.countImpactAfterTrouble++;
				if(this.countImpactAfterTrouble>8)
					this.endHeli();
			}
		}
		else if(type==1)
		{
			this.myGame.physiqueMonHeli.rotHeliZ = 20*Math.signum(myParam2Point.angleXZ);
			// A rocket hitting an already-dead-on-life helicopter ends it at once, with no grace
			// count.
			if(this.Life>0)
				this.Life = this.Life - this.myGame.myMission.aiheli_GiveDommageRocket;
			else
			{
				this.endHeli();
			}
		}
	}
	
	/**
	 * type is the number of rockets added; totalRocket counts pickups, not rockets.
	 */
	public void addWeapon(int type)
	{
		
		myGame.soundMedia.playSound("getrocket", false,0.0f);
		
		this.nbRocket= this.nbRocket+type;
		
		this.totalRocket = this.totalRocket+1;
	}
	
	public void dodgeRocket()
	{
		this.dodgeRocket = this.dodgeRocket+1;
	}
	
	public void killTurret()
	{
		this.killTurret = this.killTurret+1;
	}
	
	public void Reset()
	{
		this.isDead = false;
		this.timeCountMitraillette = 0;
		
		this.myMitraillette.Reset();
		this.myRocket.Reset();
		
		this.Life = 100.0f;
		// Rocket stock per round comes from the mission, not a fixed value.
		this.nbRocket = this.myGame.myMission.myheli_nbRocket;
		this.totalRocket = 0;
		this.dodgeRocket = 0;
		this.killTurret = 0;
		
		this.myCrash.Reset();
		
		this.myGame.myImpact.Reset();
		
		this.modelHeli.setHitBox(this.myGame.myMission.myheli_HitBox);
		
		this.rocketReady=true;
		this.mitrailletteOn=false;
		this.countImpactAfterTrouble=0;
		
		this.nbShootRocket = 0;
	}
	
	/**
	 * Marks the player dead, freezes the AI helicopter's movement and fire, swaps the alarm for
	 * the crash sound, adds an explosion at the current position, reports the failed round, and
	 * shuts the gun off the same way launchMitraillette does.
	 */
	public void endHeli()
	{
		this.isDead=true;
 		
 		myGame.aiHeli.move.allStop();
 		myGame.aiHeli.setFire(false);
 		
 		myGame.soundMedia.pauseSound("alarm",false);
 		myGame.sound.pauseSoundPitch(1);
 		
 		myGame.soundMedia.playSound("crash", false,0.0f);
		
 		myGame.myExplosion.add(vPosition, 10, 3.0f, 3.0f, 0);
		
		this.myGame.myMission.failedRound();
		
		mitrailletteOn=false;
		myGame.viseur.onceViseurOk = true;
		myGame.soundMedia.pauseSound("gunme",false);
		myGame.sound.pauseSoundPitch(9);
	}
}
