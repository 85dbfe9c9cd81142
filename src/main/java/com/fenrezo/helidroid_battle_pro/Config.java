/*
 * Holds process-wide static state that activities, dialogs and the renderer read and write
 * directly: screen and camera values, user settings, game-step codes, player progress and three
 * shared MediaPlayer instances. The option, pause and checkpoint dialogs change these settings and
 * progress fields. The game then reads them the next time it uses them. The sound helpers share
 * one lifecycle: startSoundMusic creates the players lazily, the play and pause methods act on
 * whichever players exist, and stopMusicFond releases them all and nulls them so the next start
 * recreates them.
 */
package com.fenrezo.helidroid_battle_pro;

import android.content.Context;
import android.media.MediaPlayer;

import com.fenrezo.helidroid_battle_pro.MISSION.ObjectifInit;

import java.util.Locale;

public class Config {

	// beta
	public static final boolean DEBUG = false;

	/**
	 * Flag and threshold for slow frame rates; lowFps is an integer frame count, while tooLowFps
	 * starts false and can be flipped at run time.
	 */
	public static boolean tooLowFps = false;
	public static final int lowFps = 35;
	public static int totalface;
	public static int drawface;
	public static boolean realPause;

	// Config
	public static Locale System_Locale;

	// Live console
	public static float Distance_Camera = 67.0f;
	public static float Radius_Camera = 3.0f;
	public static float Viseur_Rotation = 6.0f;
	public static float Viseur_AngleX = 15.0f;
	public static float Viseur_Distance = 30.0f;
	public static int Width = 0;
	public static int Height = 0;
	/**
	 * Fixed 800 by 480 pair, unlike Width and Height, which stay 0 until something assigns the
	 * real screen size.
	 */
	public static int FictifWidth = 800;
	public static int FictifHeight = 480;
	// Config
	public static float System_Gamma = 8.0f;
	public static float System_ViewPort = 45.0f;
	public static final float System_Max_Check_Node = 1000.0f;
	public static final float System_Max_Collision_Camera = 250.0f;
	public static boolean System_ModeGauche = false;

	// Legit Lock
	public static final int System_MaxFps = 16;

	// Sound
	public static final float SoundAcceuil = 0.0f;
	public static final float Sound_Fond = 0.4f;
	public static final float Sound_Epreuve = 0.5f;

	// Angle standard
	public static final float Angle_Camera = 3.0f;
	public static final float Pitch_Camera = 3.0f;

	// Controle acceleromettre
	public static final float Acceleration_Camera = 4.0f;

	// Rotor rotation
	public static final float Rotor_Rotation = 180.f;

	// Max rotation camera
	public static final float Max_Rotation_Camera = 20.0f;
	public static final float Max_Rotation_CameraX = 15.0f;

	// math
	public static final float PIIsur180 = (float) Math.PI / 180.0f;
	public static final float s180surPII = 180.0f / (float) Math.PI;
	public static final float PII = (float) Math.PI;

	/**
	 * Game-step codes stored in Step and Step_Last; the values are distinct but not contiguous
	 * (there is no 1), so compare them by name, never by arithmetic or range.
	 */
	public static final int STEP_LOADING = -1;
	public static final int STEP_PREPAREGAME = 0;
	public static final int STEP_INGAME = 2;

	public static final int STEP_WINSCORE1 = 3;
	public static final int STEP_FAILEDSCORE = 4;
	public static final int STEP_PAUSE = 5;

	public static final int STEP_WINSCORE2 = 6;
	public static final int STEP_WINSCORE3 = 7;

	public static final int STEP_COMPTEREBOURS2 = 8;
	public static final int STEP_COMPTEREBOURS1 = 9;

	public static final int STEP_FAILEDSCORE1 = 10;
	public static final int STEP_FAILEDSCORE2 = 11;

	// Step
	public static int Step = 0;
	public static int Step_Last = 0;

	public static int Camera_Mode = 0;

	public static boolean Tablette = false;
	public static boolean MiniTablette = false;
	public static boolean Mini = false;

	public static float test_v1 = 0.0f;
	public static float test_v2 = 0.0f;
	public static float test_v3 = 0.0f;
	public static float test_v4 = 0.0f;

	// Touche Bouton used for Config
	public static final int TOUCH_NOTHING = 3;
	public static final int TOUCH_ACC = 1;
	public static final int TOUCH_ROT = 2;
	public static final int TOUCH_PAD = 5;
	public static final int TOUCH_CAM = 6;
	public static final int TOUCH_PAUSE = 7;
	public static final int TOUCH_FIRE1 = 41;
	public static final int TOUCH_FIRE2 = 42;

	// Config
	public static boolean System_Pad = true;
	public static boolean System_Gyro = false;
	public static boolean System_Vibrate = false;
	public static boolean System_MuteMusic = false;
	public static boolean System_MuteAll = false;
	public static boolean System_Camdyn = false;
	public static boolean System_Forceen = false;
	/**
	 * Sensitivity as a percentage; the pause dialog's seek bar shows it with a "%" label and
	 * writes it back on resume.
	 */
	public static int System_Sens = 50;
	/**
	 * Round chosen in the checkpoint dialog: 0, 5, 10, 15, or 100 for its last button.
	 */
	public static int System_JumpRound = 0;
	// Mode Round
	public static boolean System_Round = false;
	// Multi ou tutoriel
	public static boolean System_Tutorial = false;
	// Free Flight
	public static boolean System_FreeFlight = false;
	public static boolean System_FreeFlight_Opponnent = false;
	public static boolean System_FreeFlight_Passive = false;

	// Object
	public static int System_Map = 0;
	public static int System_Helico = 0;

	// My avancement
	public static int MyScore = 0;
	public static int MyStar = 0;
	public static int MyRound = 0;
	public static int MyLastRound = 0;
	/**
	 * A value of 0 or less hides the matching checkpoint button, so these double as "reached"
	 * markers.
	 */
	public static int MyScoreRound5 = 0;
	public static int MyScoreRound10 = 0;
	public static int MyScoreRound15 = 0;
	public static String MyName = "Pseudo";

	// Parcours
	public static boolean ComeFromOpengl = false;

	// Son
	public static MediaPlayer mPlayer = null;
	public static MediaPlayer mpButton = null;
	public static MediaPlayer mpSelect = null;

	/**
	 * Seconds per frame; 0.016 s is about 1/60 s.
	 */
	public static float frameInterval = 0.016f; // En seconde
	public static float gameTime = 0.0f;

	/**
	 * Created eagerly, so it is non-null unless some code later assigns null; the pause dialog
	 * still checks for null before use.
	 */
	public static ObjectifInit myObjectif = new ObjectifInit();

	// Opengl
	public static boolean restartOK = false;
	public static boolean firstActivitieLaunch = true;

	/**
	 * If the player is in an invalid state, isPlaying or pause throws IllegalStateException; the
	 * reference is then dropped without release, so later calls simply skip it.
	 */
	static public void pauseSoundMusic() {
		if (mPlayer != null) {
			try {
				if (mPlayer.isPlaying()) {
					mPlayer.pause();
				}
			} catch (IllegalStateException e) {
				mPlayer = null;
			}
		}
	}

	static public void playSoundMusic() {
		if (mPlayer != null) {

			mPlayer.start();
		}
	}

	/**
	 * Music is created only when no player exists and neither mute flag is set, so calling this
	 * repeatedly never stacks music players. MediaPlayer.create returns null on failure, hence
	 * each null check. The two effect players are built even when everything is muted; muting of
	 * effects is enforced later by playSoundButton and playSoundSelect checking System_MuteAll.
	 */
	static public void startSoundMusic(Context context) {
		// Music
		if (mPlayer == null && !Config.System_MuteAll && !Config.System_MuteMusic)// put false pour couper le
													// son
		{
			mPlayer = MediaPlayer.create(context, R.raw.music10);
			if (mPlayer != null) {
				mPlayer.setLooping(true);
				mPlayer.setVolume(Config.Sound_Epreuve, Config.Sound_Epreuve);
				mPlayer.start();
			}
		}
		if (mpSelect == null)
			mpSelect = MediaPlayer.create(context, R.raw.button);
		if (mpSelect != null)
			mpSelect.setVolume(Config.Sound_Epreuve, Config.Sound_Epreuve);
		if (mpButton == null)
			mpButton = MediaPlayer.create(context, R.raw.button3);
		if (mpButton != null)
			mpButton.setVolume(Config.Sound_Epreuve, Config.Sound_Epreuve);
	}

	/**
	 * stop() throws IllegalStateException on a player in a state that cannot be stopped; the
	 * exception is swallowed so release() still runs. Nulling each field afterwards lets
	 * startSoundMusic create fresh players.
	 */
	static public void stopMusicFond() {

		if (mPlayer != null) {
			try {
				mPlayer.stop();
			} catch (IllegalStateException e) {
			}
			mPlayer.release();
			mPlayer = null;
		}
		if (mpButton != null) {
			try {
				mpButton.stop();
			} catch (IllegalStateException e) {
			}
			mpButton.release();
			mpButton = null;
		}
		if (mpSelect != null) {
			try {
				mpSelect.stop();
			} catch (IllegalStateException e) {
			}
			mpSelect.release();
			mpSelect = null;

		}
	}

	/**
	 * Rewinding a player that is still playing makes a rapid second tap restart the sound from the
	 * beginning. On an IllegalStateException the reference is dropped, so this sound stays silent
	 * until startSoundMusic recreates it.
	 */
	public static void playSoundButton() {
		// MUSIQUE
		if (mpButton != null) {
			if (!Config.System_MuteAll) {
				try {
					if (mpButton.isPlaying()) {
						mpButton.seekTo(0);
					}
					mpButton.start();
				} catch (IllegalStateException e) {
					mpButton = null;
				}
			}
		}
	}

	/**
	 * Same rewind-and-start logic as playSoundButton, applied to the selection sound.
	 */
	public static void playSoundSelect() {
		// MUSIQUE
		if (mpSelect != null) {
			if (!Config.System_MuteAll) {
				try {
					if (mpSelect.isPlaying()) {
						mpSelect.seekTo(0);
					}
					mpSelect.start();
				} catch (IllegalStateException e) {
					mpSelect = null;
				}
			}
		}
	}


	public static final String VERSION_PATH_NEW_BATTLE = "http://www.studio.example/heli/version.php?do=new&type=battlepro";
	public static final String VERSION_PATH_VISIT_BATTLE = "http://www.studio.example/heli/version.php?do=visit&type=battlepro";
	public static SecurePreferences prefCrypt;

}
