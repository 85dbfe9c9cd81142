/*
 * Runs the game one frame at a time on the renderer thread. Each frame it first applies any reset,
 * pause or resume request queued by the ask methods. It then moves the player helicopter from the
 * physics values and resolves collisions with the level, the opponent helicopter and the turret.
 * Next it draws the 3D scene and then the 2D interface in an orthographic view, and advances the
 * round state held in Config.Step. Init builds every shared object into the GameContext the first
 * time the surface is created. Reset depends on those objects, so it must not run before Init.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.fenrezo.helidroid_battle_pro.AI.AiHeli;
import com.fenrezo.helidroid_battle_pro.BSP.BspLoader;
import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.MISSION.Mission;
import com.fenrezo.helidroid_battle_pro.MISSION.ObjectifEngine;
import com.fenrezo.helidroid_battle_pro.MISSION.Tutorial;
import com.fenrezo.helidroid_battle_pro.MODEL.ApacheModel;
import com.fenrezo.helidroid_battle_pro.MODEL.ApacheModelAi;
import com.fenrezo.helidroid_battle_pro.MODEL.ComancheModel;
import com.fenrezo.helidroid_battle_pro.MODEL.ComancheModelAi;
import com.fenrezo.helidroid_battle_pro.MODEL.HeliModel;
import com.fenrezo.helidroid_battle_pro.MODEL.HeliModel3Parts;
import com.fenrezo.helidroid_battle_pro.MODEL.PumaModel;
import com.fenrezo.helidroid_battle_pro.MODEL.PumaModelAi;
import com.fenrezo.helidroid_battle_pro.MODEL.RocketModel;
import com.fenrezo.helidroid_battle_pro.MODEL.TurretModel;
import com.fenrezo.helidroid_battle_pro.R;
import com.fenrezo.helidroid_battle_pro.UI.Acceleration;
import com.fenrezo.helidroid_battle_pro.UI.Banniere;
import com.fenrezo.helidroid_battle_pro.UI.CameraButton;
import com.fenrezo.helidroid_battle_pro.UI.Countdown;
import com.fenrezo.helidroid_battle_pro.UI.FireButton;
import com.fenrezo.helidroid_battle_pro.UI.Impact;
import com.fenrezo.helidroid_battle_pro.UI.Pad;
import com.fenrezo.helidroid_battle_pro.UI.RocketButton;
import com.fenrezo.helidroid_battle_pro.UI.Vie;
import com.fenrezo.helidroid_battle_pro.UTILS.Utils;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class OpenglRenderer implements GLSurfaceView.Renderer
{
	public GameContext myGame;
	private Fps myFps;
	private Pad pad;
	private Vie myVie;
	private RocketButton rocketButton;
	private CameraButton cameraButton;
	private Acceleration acceleration;
	private FireButton fireButton;

	public Frustum myFrustum;
	
	public Opengl opengl;
	/**
	 * Push directions chosen on the first frame of a contact and reused on every later frame while
	 * it lasts. The opponent branch stores only -1 or +1. The turret branch uses signum, so an
	 * axis with zero speed stores 0 and gets no push.
	 */
	private int sensCollisionHeliY = 0,sensCollisionHeliZ=0,sensCollisionHeliXZ=0;

	public String msgPause;
	public float countPause;
	public int nbPause;
	/**
	 * Starts true and is cleared only at the end of Reset, once a round has been prepared.
	 */
	public boolean WaitLoading = true;

	/**
	 * Set by the constructor and cleared in onSurfaceCreated, so Init runs once. Any later surface
	 * creation only reloads textures and the level into the new GL context.
	 */
	private boolean FIRSTINIT = false;
	/**
	 * Adds up Config.frameInterval while a win or failure banner shows. It is set back to zero
	 * when the step advances, so the next banner starts counting from zero.
	 */
	private float waitWinScore = 0.0f;
	/**
	 * Reused every frame to hold the helicopter position plus the camera offset, which is passed
	 * to the level draw.
	 */
	private Vector vViewPosition = new Vector();

	/**
	 * Request flags set by askForReset, askForPause and askForResume. They are consumed at the
	 * start of onDrawFrame, so the work runs on the renderer thread between frames.
	 */
	private boolean OkForReset = false;
	private boolean OkForPause = false;
	private boolean OkForResume = false;
	private Context context;

	/**
	 * Each raw model is shared by the player model and the matching AI model built from it in
	 * Init.
	 */
	private HeliModel3Parts modelApacheBrut,modelCommancheBrut,modelPumaBrut;

	public OpenglRenderer(Context context,Opengl opengl,GameContext myGame)
	{
		this.context = context;
		this.myGame = myGame;
		this.opengl = opengl;
		FIRSTINIT = true;
	}
	
	@Override
	public void onDrawFrame(GL10 gl) 
	{
		// Only one request is handled per frame, in this priority. If reset and pause are both
		// pending, the pause waits for the next frame.
		if ( OkForReset ) {
			Reset();
		}
		else if ( OkForPause ) {
			pauseGame();
		}
		else if ( OkForResume ) {
			resumeGame();
		}

		// When calculate returns false, the whole frame is skipped, including physics, collisions
		// and drawing.
		if (myFps.calculate())
		{
			if (Config.Step == Config.STEP_LOADING) return;

			gl.glClear(GL10.GL_COLOR_BUFFER_BIT
					| GL10.GL_DEPTH_BUFFER_BIT);

			gl.glLoadIdentity();
			
			// While paused, the buffers are cleared and the frame ends, so nothing is drawn.
			if (Config.Step == Config.STEP_PAUSE) return;
			
			// When landed or outside active play, the physics state is reset so the helicopter
			// stays still. In the win-score steps, input is stopped with move.allStop and the
			// physics is reset only if landed.
			if (myGame.physiqueMonHeli.Atterissage == 1 || Config.Step != Config.STEP_INGAME)
			{
				//pas de mouvement
				if (Config.Step != Config.STEP_WINSCORE1 && Config.Step !=Config.STEP_WINSCORE2 ) {
					myGame.physiqueMonHeli.Reset();
					myGame.physiqueCam.Reset();
				}
				else {
					myGame.move.allStop();
					if ( myGame.physiqueMonHeli.Atterissage == 1) {
						myGame.physiqueMonHeli.Reset();
						myGame.physiqueCam.Reset();
					}
				}
			}

			// The position before this frame's move is kept for the level sweep and for the
			// camera.
			myGame.myHeli.vOldPosition.copy(myGame.myHeli.vPosition);

			// getPos index 1 gives the yaw and index 2 the height. Indices 3 and 4 below give the
			// forward and sideways moves.
			myGame.myHeli.vRotation.y = myGame.physiqueMonHeli.getPos(1,myGame.myHeli.vRotation.y);
			myGame.myHeli.vPosition.y = myGame.physiqueMonHeli.getPos(2,myGame.myHeli.vPosition.y);

			// Translation sur le z
			float newpos = myGame.physiqueMonHeli.getPos(3,myGame.myHeli.vPosition.z);
			// The forward move is split along the yaw. For example, yaw 90 and newpos 2 give tmpX
			// 2, and tmpZ is a float cosine of about -4e-8. x drops by 2 and z does not change.
			float tmpX = (float)Math.sin(myGame.myHeli.vRotation.y * Config.PIIsur180) * newpos;
			float tmpZ = (float)Math.cos(myGame.myHeli.vRotation.y * Config.PIIsur180) * newpos;
			// Components smaller than 0.035 are cut to zero, which removes the tiny cross-axis
			// drift shown above.
			if (Math.abs(tmpX)<0.035f) tmpX = 0.0f;
			if (Math.abs(tmpZ)<0.035f) tmpZ = 0.0f;
			myGame.myHeli.vPosition.x-= tmpX;
			myGame.myHeli.vPosition.z+= tmpZ;

			// The sideways move uses (cos, sin), which is perpendicular to the forward direction
			// (-sin, cos), and both parts are added.
			float newposXZ = myGame.physiqueMonHeli.getPos(4,myGame.myHeli.vPosition.z);
			float tmpXZ_X = (float)Math.cos(myGame.myHeli.vRotation.y * Config.PIIsur180) * newposXZ ;
			float tmpZX_Z = (float)Math.sin(myGame.myHeli.vRotation.y * Config.PIIsur180) * newposXZ ;
			if (Math.abs(tmpXZ_X)<0.035f) tmpXZ_X = 0.0f;
			if (Math.abs(tmpZX_Z)<0.035f) tmpZX_Z = 0.0f;
			myGame.myHeli.vPosition.x += tmpXZ_X;
			myGame.myHeli.vPosition.z += tmpZX_Z;

			myGame.physiqueMonHeli.getRotationHeli();
			myGame.physiqueMonHeli.getRotationHeliZ();

			// getSpherePos reads physiqueMonHeli.rotHeli after the two rotation updates above.
			myGame.myHeli.getSpherePos(myGame.myHeli.vPosition,myGame.myHeli.vRotation.y,myGame.physiqueMonHeli.rotHeli);
			
			// The helicopter collides with the level only during play and the first win step.
			if (Config.Step == Config.STEP_INGAME || Config.Step == Config.STEP_WINSCORE1 ) 
			{
				// TraceBox sweeps the helicopter's bounding box from the old position to the new
				// one and returns where movement stops. It also sets m_bCollided and
				// m_vCollisionNormal, which are read next.
				Vector vNewPosition = myGame.mBspLoader.TraceBox(myGame.myHeli.vOldPosition, myGame.myHeli.vPosition, myGame.myHeli.modelHeli.BoxMin, myGame.myHeli.modelHeli.BoxMax );
				myGame.myHeli.vPosition.copy(vNewPosition);

				if( myGame.mBspLoader.m_bCollided == true ) {

					// With no life left, any contact ends the helicopter. Otherwise a normal of
					// exactly (0,1,0) means flat ground, and the helicopter counts as landed only
					// when forceY is 0.1 or less.
					if ( myGame.myHeli.Life <= 0 ) {
						myGame.myHeli.endHeli();
					}
					else if (myGame.mBspLoader.m_vCollisionNormal.x == 0 && myGame.mBspLoader.m_vCollisionNormal.y == 1 && myGame.mBspLoader.m_vCollisionNormal.z == 0) {
						//tape pas trop vite ?
						if ( myGame.physiqueMonHeli.forceY <= 0.1f ) myGame.physiqueMonHeli.Atterissage = 1;
						else  myGame.physiqueMonHeli.Atterissage = 0; 
					}
				}

				if (Config.System_Round || Config.System_FreeFlight_Opponnent )
				{
					// Within distance 22, the first frame of contact zeroes the speeds and stores
					// signs opposite to them. Every frame inside then applies forces of 100
					// forward, 70 sideways and 50 vertical. For example, vitesseZ 3 gives a Z sign
					// of -1, so force 3 is -100.
					if ( myGame.aiHeli.isDead == false)
					{
						float distanceHeli = Vector.Distance(myGame.myHeli.vPosition, myGame.aiHeli.vPosition);
						if (distanceHeli <= 22)
						{
							if (!myGame.myHeli.isCollisionHeli)
							{
								sensCollisionHeliY = (myGame.physiqueMonHeli.vitesseY > 0 ? -1 : 1);
								sensCollisionHeliZ = (myGame.physiqueMonHeli.vitesseZ > 0 ? -1 : 1);
								sensCollisionHeliXZ = (myGame.physiqueMonHeli.vitesseXZ > 0 ? -1 : 1);

								myGame.physiqueMonHeli.setVitesse(3,0);
								myGame.physiqueMonHeli.setVitesse(2,0);
								myGame.physiqueMonHeli.setVitesse(4,0);
							}
							myGame.physiqueMonHeli.setForce(3,sensCollisionHeliZ * 100);
							myGame.physiqueMonHeli.setForce(4,sensCollisionHeliXZ * 70);
							myGame.physiqueMonHeli.setForce(2,sensCollisionHeliY * 50);
							myGame.myHeli.isCollisionHeli = true;

						}
						else if (myGame.myHeli.isCollisionHeli == true && distanceHeli > 22) {
							myGame.myHeli.isCollisionHeli = false;
							myGame.physiqueMonHeli.setForce(3,0);
							myGame.physiqueMonHeli.setForce(2,0);
							myGame.physiqueMonHeli.setForce(4,0);
						}
					}

					// Contact starts below 20 and ends only above 25. At a value of 22 while in
					// contact, neither branch runs and the push keeps its last forces.
					if (myGame.myTurret.collisionTurretHeli < 20)
					{
						if (!myGame.myTurret.isCollisionTurretHeli)
						{
							sensCollisionHeliY = (int)-Math.signum(myGame.physiqueMonHeli.vitesseY);
							sensCollisionHeliZ = (int)-Math.signum(myGame.physiqueMonHeli.vitesseZ);
							sensCollisionHeliXZ = (int)-Math.signum(myGame.physiqueMonHeli.vitesseXZ);

							myGame.physiqueMonHeli.setVitesse(3,0);
							myGame.physiqueMonHeli.setVitesse(2,0);
							myGame.physiqueMonHeli.setVitesse(4,0);
						}
						myGame.physiqueMonHeli.setForce(3,sensCollisionHeliZ * 100);
						myGame.physiqueMonHeli.setForce(4,sensCollisionHeliXZ * 70);
						myGame.physiqueMonHeli.setForce(2,sensCollisionHeliY * 50);
						myGame.myTurret.isCollisionTurretHeli = true;
					}
					else if (myGame.myTurret.isCollisionTurretHeli == true && myGame.myTurret.collisionTurretHeli > 25) {
						myGame.myTurret.isCollisionTurretHeli = false;
						myGame.myTurret.resetCollision();
						myGame.physiqueMonHeli.setForce(3,0);
						myGame.physiqueMonHeli.setForce(2,0);
						myGame.physiqueMonHeli.setForce(4,0);
					}

				}

			}	

			
			// The player helicopter is drawn only when the camera's distanceCamera2 is over 20.
			myGame.myCamera.draw(gl,myGame.myHeli.vOldPosition,myGame.myHeli.vPosition,myGame.myHeli.vRotation); 

			if ( myGame.myHeli.isDead == false && myGame.myCamera.distanceCamera2> 20 ) myGame.myHeli.draw(gl);
			
			// In the fixed-function pipeline the last transform given is applied to vertices
			// first. The world is therefore shifted by the negated helicopter position and then
			// rotated.
			gl.glRotatef(myGame.myHeli.vRotation.x,1,0,0);
			gl.glRotatef(myGame.myHeli.vRotation.y,0,1,0);
			gl.glRotatef(myGame.myHeli.vRotation.z,0,0,1);
			gl.glTranslatef(-myGame.myHeli.vPosition.x,-myGame.myHeli.vPosition.y,-myGame.myHeli.vPosition.z);
			
			// The view position is the helicopter position plus the camera offset, and the level
			// draw uses it.
			vViewPosition.add(myGame.myHeli.vPosition,myGame.myCamera.vPositionCam2);

			// The frustum is taken from the current matrices, so it must follow the transforms
			// above for culling to match the view.
			myFrustum.CalculateFrustum((GL11)gl);
			myGame.mBspLoader.draw(gl,vViewPosition,myFrustum);
			

			// Round mode draws the opponent, weapons and turret. Free flight draws the opponent
			// only when the opponent option is on.
			if ( Config.System_Round ) {
				if ( myGame.aiHeli.isDead == false ) myGame.aiHeli.draw(gl);
				myGame.myWeapon.draw(gl);
				if ( myGame.myHeli.isDead == false ) myGame.myTurret.draw(gl);
			}
			else if ( Config.System_FreeFlight ) {
				if ( myGame.aiHeli.isDead == false && Config.System_FreeFlight_Opponnent ) myGame.aiHeli.draw(gl);
				myGame.myWeapon.draw(gl);
			}
			
			if ( myGame.myHeli.isDead == false) myGame.myHeli.drawOmbre(gl);
			
			myGame.myExplosion.draw(gl,myGame.myHeli.vRotation.y + myGame.myCamera.vRotationCam.y, myGame.myCamera.vRotationCam.x );

			/////////DEBUT DESSIN UI///////////////////////////////

			Utils.enableOrthoView(0, Config.FictifWidth, 0, Config.FictifHeight, 0, 1, gl);

			myFps.draw(gl);
			
			// The touch controls are drawn only during active play.
			if (Config.Step == Config.STEP_INGAME )
			{
				acceleration.draw(gl);
				cameraButton.draw(gl);
				rocketButton.draw(gl);

				if (Config.System_Pad) pad.draw(gl);
				fireButton.draw(gl);
			}
			if (Config.System_Round) myVie.draw(gl,myGame.myHeli.Life,myGame.aiHeli.Life);
			
			if (Config.System_Tutorial && Config.Step == Config.STEP_INGAME) myGame.myTuto.draw(gl);
		
			myGame.myImpact.draw(gl);
			

			if ( myGame.myBanniere.aLive ) {
				myGame.myBanniere.drawRound(gl);
			}
			
			if (Config.Step == Config.STEP_COMPTEREBOURS2) myGame.myCountdown.draw(gl);
			
			// The win banner shows until more than 2.5 has built up. The step then moves once to
			// WINSCORE2: the machine gun is handled if it is on, sounds pause, the score and
			// successes are computed, and the score dialog opens.
			if (Config.Step == Config.STEP_WINSCORE1) {
				myGame.myBanniere.drawWin(gl);
				waitWinScore += Config.frameInterval;
				if ( waitWinScore > 2.5f) {
					waitWinScore =0.0f;
					Config.Step = Config.STEP_WINSCORE2;
					if ( myGame.myHeli.mitrailletteOn ) myGame.myHeli.launchMitraillette();
					myGame.sound.pauseAllSound();
					myGame.soundMedia.pauseAllSound();
					myGame.myScore.calculScore();
					myGame.myObjectifEngine.checkNewSuccess();
					myGame.soundMedia.playSound("roundok",false,0.2f);
					opengl.showScoreDiag();
				}
			}
			else if (Config.Step == Config.STEP_WINSCORE3) {
				if ( Config.restartOK == false) {
					Config.MyStar += myGame.myScore.nbStarRound;
					Config.prefCrypt.put("star", String.valueOf(Config.MyStar));
					myGame.Round++;
				}
				else {
					myGame.TotalScore = myGame.myScore.lastScore;
				}
				
				Reset();
			}
			else if (Config.Step == Config.STEP_COMPTEREBOURS1) {
				Config.Step = Config.STEP_COMPTEREBOURS2;
				myGame.sound.playSoundPitch(1,1);
			}
			else if (Config.Step == Config.STEP_FAILEDSCORE1) {
				myGame.myBanniere.drawFailed(gl);
				waitWinScore += Config.frameInterval;
				if ( waitWinScore > 3.0f) {
					waitWinScore =0.0f;
					Config.Step = Config.STEP_FAILEDSCORE2;
					myGame.myScore.lastScore = myGame.TotalScore;
					myGame.sound.pauseAllSound();
					myGame.soundMedia.pauseAllSound();
					myGame.soundMedia.playSound("roundok",false,0.2f);
					opengl.showFailedDiag();
				}

			}
			
			Utils.disableOrthoView(gl);
		}
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) 
	{
		Config.Width = width;
		Config.Height = height;

		// The virtual height keeps the screen's aspect ratio. For example, a virtual width of 800
		// on a 1920×1080 surface gives 800·1080/1920 = 450.
		Config.FictifHeight =  Config.FictifWidth * Config.Height / Config.Width;
		// Called only after the new sizes are stored in Config.
		myGame.move.setSize();

		Utils.enablePerspectiveView(gl);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	{
		// This GL state is set on every surface creation because a new context starts from default
		// state.
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

		gl.glClearDepthf(1.0f);

		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);

		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		gl.glHint(GL10.GL_LINE_SMOOTH_HINT,GL10.GL_NICEST);
		gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT,GL10.GL_NICEST);

		gl.glDisable(GL10.GL_DITHER);

		if (FIRSTINIT ) {
			FIRSTINIT = false;
			Init(gl);
		}
		else {
			myGame.myTexture.reload();
			myGame.mBspLoader.reload();
		}
	}
	
	/**
	 * The order of construction matters. The texture store comes before the fonts and interface
	 * pieces, the fonts before Fps and the level loader, and the camera before Viseur. The raw
	 * models come before the helicopter models, and the rocket model before both helicopters.
	 * opengl.stopLoading runs last.
	 */
	public void Init(GL10 gl)
	{
		myGame.myScore = new Score(myGame);
		myGame.myMission = new Mission();
		myGame.myTexture = new Texture(gl,context,40);
		myGame.myBanniere = new Banniere(myGame);
		myGame.myExplosion = new ExplosionManager(myGame.myTexture);

		myGame.defaultFont = new Font(myGame.myTexture,gl,R.drawable.font3,22);
		myGame.bigFont = new Font(myGame.myTexture,gl,R.drawable.font5123,25);

		myFps = new Fps(myGame.defaultFont,myGame.bigFont,myGame);
		acceleration = new Acceleration(myGame.myTexture);
		pad = new Pad(myGame.myTexture);	
		fireButton = new FireButton(myGame.myTexture,myGame);
		cameraButton = new CameraButton(myGame.myTexture);
		rocketButton = new RocketButton(myGame);
		myVie = new Vie(myGame.myTexture);
		myGame.myCountdown = new Countdown(myGame.myTexture,myGame);
		myGame.myImpact = new Impact(myGame);

		
		
		// Outside the tutorial, map 1 and map 2 pick their own levels and any other value loads
		// r3. The tutorial always loads r4 and creates its Tutorial.
		if ( Config.System_Tutorial == false) {
			if ( Config.System_Map == 1 ) myGame.mBspLoader = new BspLoader(context,gl,"bsp/r1.bsp",myGame.defaultFont,myGame);
			else if ( Config.System_Map == 2 ) myGame.mBspLoader = new BspLoader(context,gl,"bsp/r2.bsp",myGame.defaultFont,myGame);
			else myGame.mBspLoader = new BspLoader(context,gl,"bsp/r3.bsp",myGame.defaultFont,myGame);
		}
		else {
			myGame.mBspLoader = new BspLoader(context,gl,"bsp/r4.bsp",myGame.defaultFont,myGame);
			myGame.myTuto = new Tutorial(myGame);
		}
		
		myFrustum = new Frustum();
		myGame.myCamera = new Camera(myGame);

		myGame.viseur = new Viseur(myGame.myTexture,myGame.myCamera,myGame);

		modelApacheBrut = new HeliModel3Parts(context,opengl.touchQuit,myGame.myTexture,
				"apache_corps.h","apache_pale1.h","apache_pale2.h");
		modelCommancheBrut = new HeliModel3Parts(context,opengl.touchQuit,myGame.myTexture,
				"comanche_corps.h","comanche_pale1.h","comanche_pale2.h");
		modelPumaBrut = new HeliModel3Parts(context,opengl.touchQuit,myGame.myTexture,
				"puma_corps.h","puma_pale1.h","puma_pale2.h");

		HeliModel acpModelHeli;
		// Value 1 picks the Comanche, 2 the Puma and anything else the Apache. numModelHeli
		// records the choice for getSpawn.
		if ( Config.System_Helico == 1 ) {
			myGame.numModelHeli = 1;
			acpModelHeli = new ComancheModel(myGame.physiqueMonHeli,modelCommancheBrut);
		}
		else if ( Config.System_Helico == 2 ) {
			myGame.numModelHeli = 2;
			acpModelHeli = new PumaModel(myGame.physiqueMonHeli,modelPumaBrut);
		}
		else {
			myGame.numModelHeli = 0;
			acpModelHeli = new ApacheModel(myGame.physiqueMonHeli,modelApacheBrut);
		}

		myGame.modelApacheAi = new ApacheModelAi(modelApacheBrut);
		myGame.modelComancheAi = new ComancheModelAi(modelCommancheBrut);
		myGame.modelPumaAi = new PumaModelAi(modelPumaBrut);

		myGame.modelRocket = new RocketModel(context,myGame.myTexture);
		myGame.modelTurret = new TurretModel(context,myGame.myTexture);

		myGame.myHeli = new MonHeli(context,myGame,acpModelHeli,myGame.modelRocket);
		// The opponent is built with the Puma AI model here.
		myGame.aiHeli = new AiHeli(myGame,myGame.modelPumaAi,myGame.modelRocket);

		myGame.myWeapon = new BornWeapon(myGame);
		myGame.myTurret = new BornTurret(myGame);

		myGame.myObjectifEngine = new ObjectifEngine(opengl,myGame);

		opengl.stopLoading();
	}

	
	/**
	 * The flag is cleared first so the request runs once. The mission is chosen by mode, in this
	 * priority: tutorial, free flight, then the current round.
	 */
	public void Reset() {
		OkForReset = false;
		Config.Step = Config.STEP_PREPAREGAME;
		myGame.physiqueCam.inMoveFinger= true;
		if (Config.System_Tutorial) myGame.myMission.initTutorial();
		else if ( Config.System_FreeFlight ) myGame.myMission.initFreeFligth();
		else myGame.myMission.initRound(myGame.Round);
				
		myGame.physiqueMonHeli.Retry();
		myGame.physiqueCam.Reset();
		myFps.Reset();
		myGame.myTurret.Reset();
		myGame.myWeapon.Reset();
		myGame.aiHeli.Reset();
		myGame.myHeli.Reset();
		myGame.myExplosion.Reset();	
		myGame.myCamera.Reset();
		myGame.myObjectifEngine.Reset();
		myGame.move.Reset();
		
		myGame.soundMedia.playSound("start",false,0.2f);
		// The spawn runs after the helicopter and camera resets, so the spawn pose it writes is
		// the one the next frame starts from.
		getSpawn();
		WaitLoading = false;
	}
	
	private void getSpawn()
	{
		myGame.myHeli.vPosition.copy(myGame.mBspLoader.getRandomSpawnPoint());
		// The Puma (model 2) spawns 0.5 higher than the others.
		if ( myGame.numModelHeli == 2 ) myGame.myHeli.vPosition.y+= 0.5f;

		if ( Config.System_Map == 1 ) {
			myGame.myHeli.vRotation.y = -30;
			myGame.myCamera.vRotationCam.y = -43;
			myGame.myCamera.vRotationCam.x = 4f;
		}
		else if ( Config.System_Map == 2 ) {
			myGame.myHeli.vRotation.y = -70;
			myGame.myCamera.vRotationCam.y = 30;
			myGame.myCamera.vRotationCam.x = 4f;
		}
		else  {
			myGame.myHeli.vRotation.y = -80;
			myGame.myCamera.vRotationCam.y = -43;
			myGame.myCamera.vRotationCam.x = 0;
		}

		// In the tutorial, the orientation set here replaces the per-map one above whatever the
		// map value.
		if ( Config.System_Tutorial ) {
			myGame.myHeli.vRotation.y = 10f;
			myGame.myCamera.vRotationCam.y = 43;
			myGame.myCamera.vRotationCam.x = 0;
		}
	}


	/**
	 * Button 1 fires the machine gun. Button 2 fires a rocket from the current position and yaw.
	 */
	public void pressfireButton1() {
		myGame.myHeli.launchMitraillette();
	}

	public void pressfireButton2() {
		myGame.myHeli.launchRocket(myGame.myHeli.vPosition,myGame.myHeli.vRotation.y);
	}


	/**
	 * The ask methods only set a flag, and onDrawFrame carries out the request at its next frame.
	 */
	public void askForReset() {
		OkForReset = true;
	}

	public void askForPause() {
		OkForPause = true;
	}

	public void askForResume() {
		OkForResume = true;
	}

	
	public void pauseGame() {
		OkForPause = false;
		// An already paused game is left alone. Otherwise Step_Last would become STEP_PAUSE and
		// resuming could not return to the previous step.
		if ( Config.Step != Config.STEP_PAUSE ) {
			Config.Step_Last = Config.Step;
			Config.Step = Config.STEP_PAUSE;
			myGame.sound.pauseAllSound();
			myGame.soundMedia.pauseAllSound();
			opengl.showPauseDiag();
		}
	}

	public void resumeGame() {
		OkForResume = false;
		Config.Step = Config.Step_Last;
		
		// Sounds are not resumed in the score dialog steps, which paused all sounds when they
		// opened.
		if ( Config.Step != Config.STEP_WINSCORE2 && Config.Step !=Config.STEP_FAILEDSCORE2 ) {
			myGame.sound.resumeAllSound();
			myGame.soundMedia.resumeAllSound();
		}
		
	}
	

}
