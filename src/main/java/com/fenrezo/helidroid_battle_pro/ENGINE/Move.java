/*
 * Maps touches to on-screen control zones and turns finger positions into forces and rotation
 * goals on PhysiqueMonHeli. setSize builds the zone rectangles from sizes given in the
 * Config.FictifWidth/FictifHeight design space, scaled to Config.Width/Height, and must run before
 * isMove. isMove is called per finger id 0–2, with switcher 0 for press, 1 for drag and 2 for
 * release. doigts remembers the zone each finger pressed in, so drags and releases go to that zone
 * even after the finger leaves it. The acceleration zone and the pad both steer yaw, and each
 * hands it back to the other through rotYAccValue and rotYPadValue.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import android.content.Context;
import android.graphics.Rect;
import android.os.Vibrator;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.PRIMITIVE.Line2d;
import com.fenrezo.helidroid_battle_pro.SENSOR.SoundManager;

import javax.microedition.khronos.opengles.GL10;

public class Move {	
	
	/**
	 * Screen-pixel rectangles with y growing downward, filled by setSize.
	 */
	public final Rect accRect = new Rect();
	public final Rect rotRect = new Rect();
	public final Rect fireRect = new Rect();
	public final Rect padRect = new Rect();
	public final Rect pauseRect = new Rect();
	public final Rect camRect = new Rect();

	public float accY = 0.0f;
	public float accX = 0.0f;
	public float padX = 0.0f;
	public float padY = 0.0f;
	/**
	 * Zone code per finger id, set on press and set to -1 on release.
	 */
	public int[] doigts = new int[3];

	/**
	 * Zone sizes in the fictive design space; setSize may replace them per device class.
	 */
	private float size_Pad = 194;
	private float size_AccX = 160; 
	private float size_AccY = 260; 
	private float size_FireX = 150;
	private float size_FireY = 70; 
	/**
	 * Fire zone width in screen pixels, used to split it into left and right halves.
	 */
	private float fictif_size_FireX = 0;
	
	
	
	/**
	 * Last yaw goal from each control, so releasing one restores the other's yaw.
	 */
	public float rotYPadValue = 0;
	public float rotYAccValue = 0;
	/**
	 * Press point and time of a touch in the rotation band, used to detect a U-turn swipe on
	 * release.
	 */
	private int demiTourOldX = 0;
	private int demiTourOldY = 0;
	private float demiTourTimeCount;
	
	private PhysiqueMonHeli physique;
	private PhysiqueCam physiqueCam;
	private SoundManager sound;
	private Context context;
	private Vibrator vib;
	
	/**
	 * True until any finger other than id 0 touches; only Reset sets it back.
	 */
	public boolean oneHand = true;

	public Move(Context context,PhysiqueMonHeli physique, PhysiqueCam physiquecam, SoundManager sound) {
		this.physique = physique;
		this.sound = sound;
		this.physiqueCam = physiquecam;
		this.context = context;
		vib = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public void setSize()
	{
		// The checks are independent, so if several flags are set the last one, Mini, wins.
		if(Config.Tablette)
		{
			size_Pad = 150;
			size_AccX = 130;
			size_AccY = 211;
			size_FireX = 130;
			size_FireY = 61;
		}
		if(Config.MiniTablette)
		{
			size_Pad = 170;
			size_AccX = 140;
			size_AccY = 228;
			size_FireX = 140;
			size_FireY = 65;
		}
		if(Config.Mini)
		{
			size_Pad = 214;
			size_AccX = 176; 
			size_AccY = 286; 
			size_FireX = 165;
			size_FireY = 77; 
		}
		
		// All Img values are fractions of the screen, so multiplying by Config.Width or Height
		// gives pixels.
		float ImgPadX = size_Pad / Config.FictifWidth;
		float ImgPadY = size_Pad / Config.FictifHeight;
		float ImgPadOffsetX;
		// The pad rect is placed as 1 − offset − size, so its offset counts from the right edge.
		// In left mode the offset is FictifWidth − size − 32, which puts the pad's left edge 32
		// design units from the left instead.
		if(Config.System_ModeGauche && !Config.System_Tutorial)
			ImgPadOffsetX = (Config.FictifWidth-(size_Pad)-32) / Config.FictifWidth;
		else
			ImgPadOffsetX = 32f / Config.FictifWidth;
		float ImgPadOffsetY = 32f / Config.FictifHeight;
		float ImgCameraOffsetX = 20f / Config.FictifWidth;
		float ImgCameraOffsetY = 20f / Config.FictifHeight;
		float ImgCameraX = 64f / Config.FictifWidth;
		float ImgCameraY = 64f / Config.FictifHeight;
		float ImgPauseOffsetX = 368f / Config.FictifWidth;
		float ImgPauseOffsetY = 0 / Config.FictifHeight;
		float ImgPauseX = 64f / Config.FictifWidth;
		float ImgPauseY = 64f / Config.FictifHeight;
		float ImgAccX = size_AccX / Config.FictifWidth;
		float ImgAccY = (size_AccY+20) / Config.FictifHeight;
		float ImgAccOffsetX;
		// The acceleration rect is placed as offset × Width, from the left edge; left mode moves
		// it to 10 design units from the right edge.
		if(Config.System_ModeGauche && !Config.System_Tutorial)
			ImgAccOffsetX = (Config.FictifWidth-(size_AccX)-10) / Config.FictifWidth;
		else
			ImgAccOffsetX = 10f / Config.FictifWidth;
		float ImgAccOffsetY = 0 / Config.FictifHeight;
		float ImgFireX = size_FireX / Config.FictifWidth;
		fictif_size_FireX = Config.Width * ImgFireX;
		float ImgFireY = size_FireY / Config.FictifHeight;
		float ImgFireOffsetXwithPad = 10f / Config.FictifWidth;
		float ImgFireOffsetYwithPad;
		if(Config.System_ModeGauche && !Config.System_Tutorial)
			ImgFireOffsetYwithPad = (58f / Config.FictifHeight)+ImgPadOffsetY+ImgPadY;
		else
			ImgFireOffsetYwithPad = (15f / Config.FictifHeight)+ImgPadOffsetY+ImgPadY;	
		float ImgFireOffsetXwithoutPad = 20f / Config.FictifWidth;
		float ImgFireOffsetYwithoutPad = 35f / Config.FictifHeight;
		
		accRect.left = (int) (ImgAccOffsetX * Config.Width);
		// Vertical positions are taken from the bottom: 1 − offset − height gives the top edge.
		accRect.top = (int) ((1-ImgAccOffsetY-ImgAccY) * Config.Height);
		accRect.right = (int) ((ImgAccOffsetX + ImgAccX) * Config.Width);
		accRect.bottom = (int) ((1-ImgAccOffsetY)* Config.Height);

		padRect.left = (int) ((1-ImgPadOffsetX-ImgPadX) * Config.Width);
		padRect.top = (int) ((1-ImgPadOffsetY-ImgPadY) * Config.Height);
		padRect.right = (int) ((1-ImgPadOffsetX) * Config.Width);
		padRect.bottom = (int) ((1-ImgPadOffsetY)* Config.Height);

		camRect.left = (int) ((1-ImgCameraOffsetX-ImgCameraX) * Config.Width);
		camRect.top = (int) (ImgCameraOffsetY* Config.Height);
		camRect.right = (int) ((1-ImgCameraOffsetX) * Config.Width);
		camRect.bottom = (int) ((ImgCameraOffsetY+ImgCameraY)* Config.Height);
		
		pauseRect.left = (int) (ImgPauseOffsetX* Config.Width);
		pauseRect.top = (int) (ImgPauseOffsetY* Config.Height);
		pauseRect.right = (int) ((ImgPauseOffsetX+ImgPauseX) * Config.Width);
		pauseRect.bottom = (int) ((ImgPauseOffsetY+ImgPauseY)* Config.Height);

		// Middle 46 % of the width at full height; it is tested last, so the other zones win where
		// they overlap it.
		rotRect.left = (int) (0.27f*Config.Width);
		rotRect.top = 0;
		rotRect.right = (int) (Config.Width - 0.27f*Config.Width);
		rotRect.bottom = Config.Height;
		
		// Without a pad, in normal mode, the fire button sits near the bottom-right corner;
		// otherwise it is stacked just above the pad, since its vertical offset includes the pad's
		// offset and height.
		if(!Config.System_Pad && (!Config.System_ModeGauche || Config.System_Tutorial))
		{
			this.fireRect.left = (int) ((1-ImgFireOffsetXwithoutPad-ImgFireX) * Config.Width);
			this.fireRect.top = (int) ((1-ImgFireOffsetYwithoutPad-ImgFireY) * Config.Height);
			this.fireRect.right = (int) ((1-ImgFireOffsetXwithoutPad) * Config.Width);
			this.fireRect.bottom = (int) ((1-ImgFireOffsetYwithoutPad)* Config.Height);
		}
		else
		{
			this.fireRect.left = (int) ((1-ImgFireOffsetXwithPad-ImgFireX) * Config.Width);
			this.fireRect.top = (int) ((1-ImgFireOffsetYwithPad-ImgFireY) * Config.Height);
			this.fireRect.right = (int) ((1-ImgFireOffsetXwithPad) * Config.Width);
			this.fireRect.bottom = (int) ((1-ImgFireOffsetYwithPad)* Config.Height);
		}
	}

	public int isMove(float eventX, float eventY, int switcher, int doigtID) {

		// Ids 0–2 are handled; any other id returns TOUCH_NOTHING after this check.
		if(oneHand && doigtID!=0)
			oneHand=false;
		
		// Press: zones are tested in priority order, and the first match is stored for the finger
		// and returned. The pad is tested only when enabled, and pause gives no vibration.
		if (switcher == 0 && (doigtID == 0 || doigtID == 1 || doigtID == 2))
		{		
			if (accRect.contains((int) eventX, (int) eventY)) {
					accMove(eventX, eventY);
					this.doigts[doigtID] = Config.TOUCH_ACC;						
					vibrateur();
					return Config.TOUCH_ACC;				
				
			}
			if (Config.System_Pad && padRect.contains((int) eventX, (int) eventY)) {
				
				padMove(eventX, eventY);
				this.doigts[doigtID] = Config.TOUCH_PAD;			
				vibrateur();
				return Config.TOUCH_PAD;
			}
			if (fireRect.contains((int) eventX, (int) eventY)) {
				int tir = isFireGaucheDroite(eventX);
				this.doigts[doigtID] = tir;				
				vibrateur();
				return tir;
			}
			if (camRect.contains((int) eventX, (int) eventY)) {
				
				this.doigts[doigtID] = Config.TOUCH_CAM;			
				vibrateur();
				return Config.TOUCH_CAM;
			}
			if (pauseRect.contains((int) eventX, (int) eventY)) {
				
				this.doigts[doigtID] = Config.TOUCH_PAUSE;	
				return Config.TOUCH_PAUSE;
			}
			if (rotRect.contains((int) eventX, (int) eventY))
			{
				this.doigts[doigtID] = Config.TOUCH_ROT;		
				this.demiTourOldX = (int) eventX;
				this.demiTourOldY = (int) eventY;
				this.demiTourTimeCount = Config.gameTime;
				return Config.TOUCH_ROT;
			}
			

			this.doigts[doigtID] = Config.TOUCH_NOTHING;
			return Config.TOUCH_NOTHING;
		}

		// Release: clears the finger's slot and stops the zone it began in. An unknown zone falls
		// through to TOUCH_NOTHING.
		if (switcher == 2 && (doigtID == 0 || doigtID == 1 || doigtID == 2))
		{
			
			if (this.doigts[doigtID] == Config.TOUCH_ACC) {
				this.doigts[doigtID] = -1;
				accStop();
				return Config.TOUCH_ACC;
			} 
			else if (Config.System_Pad && this.doigts[doigtID] == Config.TOUCH_PAD) {
				this.doigts[doigtID] = -1;
				
				padStop();
				return Config.TOUCH_PAD;
			}
			else if ( this.doigts[doigtID] == Config.TOUCH_FIRE1 || this.doigts[doigtID] == Config.TOUCH_FIRE2 ) {
				this.doigts[doigtID] = -1;
				
				return isFireGaucheDroite(eventX);
			}
			else if ( this.doigts[doigtID] == Config.TOUCH_CAM ) {
				this.doigts[doigtID] = -1;
				
				return Config.TOUCH_CAM;
			}
			else if ( this.doigts[doigtID] == Config.TOUCH_PAUSE ) {
				this.doigts[doigtID] = -1;
				
				return Config.TOUCH_PAUSE;
			}
			else if ( this.doigts[doigtID] == Config.TOUCH_ROT ) {
				this.doigts[doigtID] = -1;
				
				// a quick horizontal swipe triggers a U-turn
				if((Config.gameTime - this.demiTourTimeCount)<0.7f)
				{
					if((Math.abs(eventY - this.demiTourOldY))/Config.Height<0.3f)
					{
						if((Math.abs(eventX - this.demiTourOldX))/Config.Width>0.1f)
						{
							if(physique.makeDemiTour==0)
							{
								if(eventX>this.demiTourOldX)
									physique.fctmakeDemiTour(1);
								else
									physique.fctmakeDemiTour(-1);
							}	
						}
					}
				}
				
				return Config.TOUCH_ROT;
			}
			else
				this.doigts[doigtID] = -1;
		}
		
		// Drag: keeps reporting the zone the finger started in. The fire side is recomputed from
		// the current x, so sliding across the button switches fire side.
		if (switcher == 1 && (doigtID == 0 || doigtID == 1 || doigtID == 2))
		{
			if (this.doigts[doigtID] == Config.TOUCH_ACC)
			{
				accMove(eventX, eventY);
				return Config.TOUCH_ACC;
			}		
			if (Config.System_Pad && this.doigts[doigtID] == Config.TOUCH_PAD) 			
			{
				padMove(eventX, eventY);
				return Config.TOUCH_PAD;
			}			
			if (this.doigts[doigtID] == Config.TOUCH_FIRE1 || this.doigts[doigtID] == Config.TOUCH_FIRE2 ) 
			{	
				
				return isFireGaucheDroite(eventX);
			}	
			else 
			if (this.doigts[doigtID] == Config.TOUCH_CAM)
			{
				return Config.TOUCH_CAM;
			}	
			else 
			if (this.doigts[doigtID] == Config.TOUCH_PAUSE)
			{
				
				return Config.TOUCH_PAUSE;
			}	
			else 
			if (this.doigts[doigtID] == Config.TOUCH_ROT )
			{
				return Config.TOUCH_ROT;
			}	
		}
				
		return Config.TOUCH_NOTHING;
	}

	/**
	 * Right half of the fire rect gives FIRE2, the left half FIRE1.
	 */
	private int isFireGaucheDroite(float eventX)
	{
		if((eventX-this.fireRect.left)>=(fictif_size_FireX/2))
			return Config.TOUCH_FIRE2;
		return Config.TOUCH_FIRE1;		
	}
	
	private void vibrateur()
	{
		if(vib!=null && Config.System_Vibrate)
			vib.vibrate(20);
	}
	
	public void vibrateurImpact()
	{
		if(vib!=null && Config.System_Vibrate && Config.tooLowFps==false)
			vib.vibrate(30);
	}
	public boolean getOkCancel(float x, float y) {
		// The left half of the screen means OK (true); y is ignored.
		return (x > Config.Width/2) ? false : true;  
	}

	private void accMove(float eventX, float eventY) {

		// Maps the top of the zone to 0.5 and the bottom to −0.5. Any nonzero value is then pushed
		// 0.1 further from zero before clamping. Example: a touch 30 % down gives 0.2, then 0.3.
		accY = 0.5f - ((eventY - accRect.top) / (float) (accRect.bottom - accRect.top));
				
		if(accY>0.0f)
			accY = accY + 0.1f;
		if(accY<0.0f)
			accY = accY - 0.1f;
		
		if (accY < -0.5f) {
			accY = -0.5f;
		} else if (accY > 0.5f) {
			accY = 0.5f;
		}

			physique.setForce(2,physique.ACCELERATION_ALTITUDE * accY);
		
		// Engine pitch goes from 0.5 at full descent to 2.0 at full climb, and is 1.25 at rest,
		// the same rate accStop uses.
		this.sound.setRate( (this.accY + 0.5f)*1.5f + 0.5f, this.sound.streamFond);
		
		// Pushing up past 0.1 while landed clears the landed state.
		if(this.physique.Atterissage==1 && this.accY>0.1f)
		{
			this.physique.Atterissage=0;
		}
		
		
		// Sideways control works only near the vertical centre (|accY| < 0.28) and in flight; accX
		// spans −1 to 1 across the zone.
		if ((Math.abs(accY) < 0.28f) && this.physique.Atterissage==0) {
			accX = ((eventX - accRect.left) / (float) (accRect.right - accRect.left)); 	
			
			accX = (accX - 0.5f) * 2.0f;
		} else {
			accX = 0;
		}
		if (accX < -1.0f) {
			accX = -1.0f;
			
		} else if (accX > 1.0f) {
			accX = 1.0f;
		}
		

			float force = 19.0f * accX;
			this.rotYAccValue = -force;
			
			
			physique.setForce(4, physique.ACCELERATION_TRANSLATION * force);
		// The pad keeps yaw priority while its own yaw goal is 10 or more.
		if(Math.abs(this.rotYPadValue)<10.0f)
			physique.setGoalRotY(-force);
	}
	
	private void accStop() {
		this.rotYAccValue = 0.0f;
			// Releasing cancels altitude and sideways force and hands yaw back to the pad.
			physique.setForce(2,0.0f);
		
		this.sound.setRate( 1.25f , this.sound.streamFond);
		
		physique.setForce(4, 0.0f);
		physique.setGoalRotY(this.rotYPadValue);

	}

	private void padMove(float eventX, float eventY) {
		
		// Both axes become −1..1 from the zone centre; screen y grows downward, so padY is
		// positive at the bottom.
		padX = ((eventX - padRect.left) / (float) (padRect.right - padRect.left)); 
	    padY = ((eventY - padRect.top) / (float) (padRect.bottom - padRect.top)); 
		
		padX = (padX - 0.5f) * 2.0f;
		padY = (padY - 0.5f) * 2.0f;
		

		if (padX < -1.0f) {
			padX = -1.0f;
		} else if (padX > 1.0f) {
			padX = 1.0f;
		}
		
		if (padY < -1.0f) {
			padY = -1.0f;
		} else if (padY > 1.0f) {
			padY = 1.0f;
		}		
		
		float force = 25.0f * padY;
		float force2 = 19.0f * padX;
		
			// padY drives translation force 3 and the roll goal; padX drives rotation force 1 and
			// the yaw goal.
			physique.setForce(3,physique.ACCELERATION_TRANSLATION * force);
			
				physique.setForce(1, physique.ACCELERATION_ROTATION * force2);			
			
			physique.setGoalRotZ(force);
			this.rotYPadValue = -force2;
			// The pad sets yaw when the acceleration zone's yaw is small or the pad's own yaw is
			// large.
			if(Math.abs(this.rotYAccValue)<10.0f || Math.abs(this.rotYPadValue)>10.0f )
				physique.setGoalRotY(-force2);
	
			// With the dynamic camera option on, the camera gets a force of −0.4 × force2.
			if (Config.System_Camdyn) 
			{
	    		physiqueCam.setForce(2, 0.0f);
	    		physiqueCam.setForce(2, (-force2 * 4.0f) * 0.1f);
	    		physiqueCam.setForce(2, (-force2 * 4.0f) * 0.1f);
	    		    		
			}
		
		
	}
	
	private void padStop() {
		// Clears the pad's forces and roll goal, and hands yaw back to the acceleration zone.
		this.rotYPadValue = 0.0f;
				
			physique.setForce(1,0.0f);
			physique.setForce(3, 0.0f);
			
		physique.setGoalRotZ(0.0f);
		physique.setGoalRotY(this.rotYAccValue);
		if (Config.System_Camdyn) 
		{
			physiqueCam.setForce(2, 0.0f);
		}
		
	}
	
	public void drawRect(GL10 gl, Rect rect)
	{
		// Rect uses y downward, so each y is flipped with Config.Height − y for drawing.
		Line2d a = new Line2d( rect.left, Config.Height-rect.top , rect.right,Config.Height-rect.top , 0.0f,0.0f,0.0f , 0.0f,0.0f,  0.0f, 2);		
		Line2d b = new Line2d( rect.left, Config.Height-rect.top , rect.left, Config.Height-rect.bottom , 0.0f,0.0f,0.0f, 0.0f,0.0f,  0.0f, 2 );
		Line2d c = new Line2d( rect.right, Config.Height-rect.top , rect.right, Config.Height-rect.bottom , 0.0f,0.0f,0.0f, 0.0f,0.0f,  0.0f, 2);
		Line2d d = new Line2d( rect.right, Config.Height-rect.bottom , rect.left, Config.Height-rect.bottom , 0.0f,0.0f,0.0f, 0.0f,0.0f,  0.0f,  2);
		
		a.draw(gl);
		b.draw(gl);
		c.draw(gl);
		d.draw(gl);
	}
	
	/**
	 * Zeroes all four forces and both rotation goals and resets engine pitch; rotYPadValue,
	 * rotYAccValue and doigts are left unchanged.
	 */
	public void allStop()
	{
		physique.setForce(1,0.0f); 
		physique.setForce(2,0.0f);
		physique.setForce(3, 0.0f);
		physique.setForce(4, 0.0f);
		physique.setGoalRotY(0);
		physique.setGoalRotZ(0);
		
		
		this.sound.setRate( 1.25f , this.sound.streamFond);
	}
	
	/**
	 * Clears oneHand and the stored yaw values, but not doigts or the forces.
	 */
	public void Reset()
	{
		
		this.oneHand=true;
		
		this.rotYPadValue = 0.0f;
		this.rotYAccValue = 0.0f;
		
	}

}
