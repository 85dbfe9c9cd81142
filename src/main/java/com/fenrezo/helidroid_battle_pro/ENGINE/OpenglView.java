/*
 * Builds the game objects and the renderer, then turns touch and tilt input into camera, button
 * and helicopter commands. The constructor fills myGame with sounds, helicopter physics, camera
 * physics and the Move input helper, then installs an OpenglRenderer. onTouchEvent asks
 * myGame.move.isMove to classify each pointer into a touch zone and reacts to that zone.
 * onOrientation converts pitch and roll into forces and tilt goals on myGame.physiqueMonHeli,
 * measured against a neutral roll. That neutral roll is captured by the first orientation reading
 * after the first TOUCH_ACC press of a round; Reset re-arms this.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.SENSOR.MyMediaPlayer;
import com.fenrezo.helidroid_battle_pro.SENSOR.SoundManager;

public class OpenglView extends GLSurfaceView {

	public GameContext myGame;
	private Opengl myOpengl;
	private Context context; // Current context
	public OpenglRenderer myOpenglRenderer;
	/**
	 * Degrees of camera rotation per pixel dragged: a 64-pixel vertical drag adds 64*180/640 = 18
	 * to vRotationCam.x.
	 */
	private final float TOUCH_SCALE_FACTOR = 180.0f / 640.0f; //rotation
	private float previousX;
	private float previousY;
	private float currentX=0.0f;
	private float currentY=0.0f;
	/**
	 * Once and setRoll form a one-shot latch: a TOUCH_ACC press sets setRoll, and the next
	 * onOrientation consumes it to capture defaultRoll.
	 */
	private int Once=1;	
	private int setRoll=0;
	public float defaultRoll=0.0f;
	public float currentRoll=0.0f;
	
	@SuppressWarnings("deprecation")
	public OpenglView(Context vContext, Opengl opengl) {
		super(vContext);
		
		// Assign the context
		context = vContext;
		myOpengl= opengl;
		//controle, camera, joy
		Config.Step=Config.STEP_LOADING;
		myGame = new GameContext(vContext);
		//sounds 			
		myGame.sound=new SoundManager();
		myGame.sound.initSounds(context); 
		myGame.soundMedia=new MyMediaPlayer();
		myGame.soundMedia.initSounds(context, myGame);
		//HELI
		myGame.physiqueMonHeli=new PhysiqueMonHeli(myGame);
		//CAMERA
		myGame.physiqueCam=new PhysiqueCam(myGame.physiqueMonHeli);
		//JOY
		myGame.move=new Move(vContext,myGame.physiqueMonHeli,myGame.physiqueCam,myGame.sound);

		// Set the Renderer for drawing on the GLSurfaceView
		myOpenglRenderer=new OpenglRenderer(vContext,myOpengl,myGame);
		setRenderer(myOpenglRenderer);
	}


	@Override
	public boolean onTouchEvent(MotionEvent evt)	{	
		int action=evt.getAction();
		// Pointer index of the finger that changed, used for POINTER_DOWN and POINTER_UP; it is 0
		// for plain DOWN and UP.
		int actionINDEX=(action& MotionEvent.ACTION_POINTER_INDEX_MASK)>>MotionEvent.ACTION_POINTER_INDEX_SHIFT;		
		
		int actionID2=evt.getPointerId(actionINDEX);
		int ui=0;
		// Only pointer ids 0 to 2 are handled; down and up events from any further finger are
		// ignored.
		if (actionID2<=2) {				    
			switch (action & MotionEvent.ACTION_MASK) {	
			case MotionEvent.ACTION_DOWN  :  
				if (Config.Step==Config.STEP_INGAME) {
					// The third isMove argument is the phase: 0 on press, 1 on move, 2 on release.
					ui=myGame.move.isMove(evt.getX(),evt.getY(),0,actionID2);	 							
					if (ui==Config.TOUCH_ROT) //cam
					{
						//cam
						currentX = evt.getX();
						currentY = evt.getY();
						// Seeding previous with the press point makes the first move delta start
						// from the touch, so the camera does not jump.
						previousX = currentX;
						previousY = currentY;
					}else if (ui==Config.TOUCH_ACC) //core
					{
						if (Once==1) { 
							Once=0;
							setRoll=1;
						}
					}else if (ui==Config.TOUCH_FIRE1) { //fire 1				
						myOpenglRenderer.pressfireButton1();				
					}else if (ui==Config.TOUCH_FIRE2) { //fire 2				
						myOpenglRenderer.pressfireButton2();				
					}else if (ui==Config.TOUCH_CAM) { //camera				
						changeCameraMode();				
					}else if (ui==Config.TOUCH_PAUSE) { //pause				
						myOpenglRenderer.askForPause();				
					}
				}
			break;			
			case MotionEvent.ACTION_UP  :  
				if (Config.Step==Config.STEP_INGAME) {
					ui=myGame.move.isMove(evt.getX(),evt.getY(),2,actionID2);	 								
					if (ui==Config.TOUCH_ROT) {
						//cam
						myGame.physiqueCam.inMoveFinger=false;										
					} else if (ui==Config.TOUCH_NOTHING) {
						//barre gaine							
						myGame.physiqueCam.inMoveFinger=false;			
					}		
				}
			break;	
			case MotionEvent.ACTION_POINTER_DOWN : 
				if (Config.Step==Config.STEP_INGAME) {
					// A secondary finger is not at index 0, so its coordinates must be read at
					// actionINDEX.
					ui=myGame.move.isMove(evt.getX(actionINDEX),evt.getY(actionINDEX),0,actionID2);	 							
					if (ui==Config.TOUCH_ROT) //cam
					{
						//cam
						currentX = evt.getX(actionINDEX);
						currentY = evt.getY(actionINDEX);
						previousX = currentX;
						previousY = currentY;
					}else if (ui==Config.TOUCH_ACC) //core
					{
						if (Once==1) { 
							Once=0;
							setRoll=1;
						}					
					}else if (ui==Config.TOUCH_FIRE1) { //fire 1				
						myOpenglRenderer.pressfireButton1();				
					}else if (ui==Config.TOUCH_FIRE2) { //fire 2				
						myOpenglRenderer.pressfireButton2();				
					}else if (ui==Config.TOUCH_CAM) { //camera							
						changeCameraMode();				
					}else if (ui==Config.TOUCH_PAUSE) { //pause				
						myOpenglRenderer.askForPause();				
					}
				}
			break;			
			case MotionEvent.ACTION_POINTER_UP : 	
				if (Config.Step==Config.STEP_INGAME) {
					ui=myGame.move.isMove(evt.getX(actionINDEX),evt.getY(actionINDEX),2,actionID2);		 								
					if (ui==Config.TOUCH_ROT) {
						//cam
						myGame.physiqueCam.inMoveFinger=false;										
					} else if (ui==Config.TOUCH_NOTHING) {
						//barre gaine				
						myGame.physiqueCam.inMoveFinger=false;		
					}
				}
			break;		
		    case MotionEvent.ACTION_MOVE  :
		    	if (Config.Step==Config.STEP_INGAME) {
			    	// MOVE events carry every pointer at once, so each is re-classified; any
			    	// finger in TOUCH_ROT shares the same previousX/previousY.
			    	for (int i = 0; i < evt.getPointerCount(); i++) {						
						ui=myGame.move.isMove(evt.getX(i),evt.getY(i),1,evt.getPointerId(i));	
						if (ui==Config.TOUCH_ROT) {
							//cam
							currentX = evt.getX(i);
							currentY = evt.getY(i);
							float dx = currentX - previousX;
							float dy = currentY - previousY;
							
							// Skips rotation while previousY is still 0, meaning no rotation touch
							// has set a baseline yet.
							if (previousY!=0) {					
								myOpenglRenderer.myGame.myCamera.vRotationCam.x+=TOUCH_SCALE_FACTOR*dy;
								myOpenglRenderer.myGame.myCamera.vRotationCam.y+=TOUCH_SCALE_FACTOR*dx;
							}				
							previousX=currentX;
							previousY=currentY;
							myGame.physiqueCam.inMoveFinger=true;					
						}			
					}	    				
		    	}
				break;			
			}	
	    }
		
		// Always consuming the event keeps the view receiving the rest of the gesture.
		return true;
	}

	public void onOrientation(float pitch,float roll,int sensor) {
		if (Config.System_Gyro && Config.Step==Config.STEP_INGAME && myGame.physiqueMonHeli.Atterissage==0)	{
			float tmproll=0;
			// The first reading after arming becomes the neutral roll, so later tilt is measured
			// relative to how the device was held.
			if (setRoll==1) { //premier pitch/roll
				setRoll=0;
				defaultRoll=roll;
			}
			
			// Sensor 3 uses the raw roll difference; sensor 1 scales it by 6.4+defaultRoll/5. For
			// example, defaultRoll 10 gives a factor of 8.4, so roll 12 yields 16.8. Any other
			// sensor value leaves tmproll at 0.
			if (sensor==3) {
				tmproll=roll-defaultRoll;
			} else if (sensor==1) {
				tmproll=(roll-defaultRoll)*(6.4f+defaultRoll/5);
			}
			
			if (tmproll<-45) tmproll=-45; 
			if (tmproll>45) tmproll=45;
			
			// Roll drives axis 3 and the tilt goal; negated pitch drives axis 1.
			myGame.physiqueMonHeli.setForce(3,myGame.physiqueMonHeli.ACCELERATION_TRANSLATION*tmproll);
			myGame.physiqueMonHeli.setForce(1,-pitch*myGame.physiqueMonHeli.ACCELERATION_ROTATION);
			myGame.physiqueMonHeli.setGoalRotZ(tmproll);
			
			// Pitch beyond 3 counts as input; otherwise the tilt goal falls back to rotYAccValue
			// and the pad value is cleared.
			if (Math.abs(pitch)>3) {
				myGame.physiqueMonHeli.setGoalRotY(pitch);
				myGame.move.rotYPadValue=pitch;
			} else {
				myGame.physiqueMonHeli.setGoalRotY(myGame.move.rotYAccValue);
				myGame.move.rotYPadValue=0;
			}
			
			if(Config.System_Camdyn) {
				myGame.physiqueCam.setForce(2, 0);
				myGame.physiqueCam.setForce(2, (pitch*4*0.1f));					
				myGame.physiqueCam.setForce(2, (pitch*4*0.1f));
			}
			
			
			// Kept so setDefaultRoll can recalibrate to the latest reading.
			currentRoll=roll;			
		}
	}	
	
	public void setDefaultRoll() {
		defaultRoll=currentRoll;
	}
	
	/**
	 * previousX and previousY are not cleared here.
	 */
	public void Reset() {
		Once=1;	
		setRoll=0;
		defaultRoll=0;
		currentRoll=0;
		currentX=0;
		currentY=0;
	}
	
	public void changeCameraMode() {
		// Toggles between modes 0 and 1. Mode 0 restores Config.Distance_Camera and mode 1 pulls
		// the camera to distance 2. The mode still toggles when no camera exists yet.
		Config.Camera_Mode++;
		if (Config.Camera_Mode > 1) Config.Camera_Mode=0;
		if (myOpenglRenderer.myGame.myCamera!=null && Config.Camera_Mode==0) {
			myOpenglRenderer.myGame.myCamera.distanceGoal=Config.Distance_Camera;
		
		} else if (myOpenglRenderer.myGame.myCamera!=null) {
			myOpenglRenderer.myGame.myCamera.distanceGoal=2.0f;
		}	
	}
}
