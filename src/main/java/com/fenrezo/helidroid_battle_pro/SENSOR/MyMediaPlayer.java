/*
 * Plays the game's named clips and music, one Android MediaPlayer per clip, built by initSounds
 * into a map keyed by short names. playSound applies the mute settings, volume and looping, then
 * sets a completion listener that re-prepares a finished clip on a background thread so it can
 * start again, and chains the in-game music after the start jingle. pauseAllSound and
 * resumeAllSound work as a pair through three flags. Since cleanup releases the players,
 * initSounds must run first and again after cleanup.
 */
package com.fenrezo.helidroid_battle_pro.SENSOR;

import android.content.Context;
import android.media.MediaPlayer;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.GameContext;
import com.fenrezo.helidroid_battle_pro.R;

import java.io.IOException;
import java.util.HashMap;

public class MyMediaPlayer {

	private Context mContext;
	private HashMap<String,MediaPlayer> mSoundPoolMap;
	private GameContext myGame;
	/**
	 * Set by pauseSound for the "debut", "alarm" and "gunme" keys only, then read and cleared by
	 * resumeAllSound.
	 */
	private boolean havetoresumeDebut= false, havetoresumeAlarm= false, havetoresumeGun=false;
	
	// decibel
	float aDecibelAlarm = -0.0016000001f;
	/**
	 * Line through volume 0.5 at distance 50: b = 0.5 + 0.0016*50 = 0.58, so at 300 it gives -0.48
	 * + 0.58 = 0.1, meeting the clamped values in calculDecibelAlarm.
	 */
	float bDecibelAlarm = 0.5f-aDecibelAlarm*50f;
	
	
	public void initSounds(Context theContext, GameContext myGame) {
		mContext = theContext;
		this.myGame=myGame;
		mSoundPoolMap = new HashMap<String,MediaPlayer>();
		addSound("start",R.raw.start4);
		addSound("crash",R.raw.crash);
		addSound("explosion",R.raw.explosion);
		addSound("not1",R.raw.not1);
		addSound("roundok",R.raw.roundok1);
		addSound("debut",R.raw.ingame64);
		addSound("gunme",R.raw.gunoneloop);
		addSound("alarm",R.raw.alarm3);
		addSound("empty",R.raw.empty);
		addSound("bip",R.raw.bip);
		addSound("getrocket",R.raw.getrocket2);
		addSound("objectif",R.raw.objsound2);
	}

	public void addSound (String index, int SoundID)
	{
		// MediaPlayer.create returns an already prepared player, or null if creation fails; null
		// entries are skipped by the null checks.
		MediaPlayer mPlayer = MediaPlayer.create(mContext,SoundID);
		mSoundPoolMap.put(index, mPlayer);
	}
	
	public synchronized void playSound(final String index,boolean loop, float db) {
						
		// si on veut mute la musique
		if(Config.System_MuteMusic && index.equals("debut"))
			return;
		
		if(Config.System_MuteAll)
			return;

		MediaPlayer mPlayer = mSoundPoolMap.get(index);
		
		if (mPlayer!=null) {
			mPlayer.setLooping(loop);
			// db is an offset from the base volume 0.5; the chained music call passes 0.4, giving
			// 0.9 on both channels.
			mPlayer.setVolume(0.5f+db,0.5f+db);
			
			// The music is not rewound, so after a pause it continues where it stopped.
			if(!index.equals("debut"))
				mPlayer.seekTo(0);
        	mPlayer.start();
        	
        	// once the start sound ends, the in-game music may follow
        	if(index.equals("start"))
        	{        	        		
        		// Runs after the start clip ends; music follows only outside the tutorial with
        		// music unmuted, always in free flight, and in round mode only after round 1.
        		mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
        			@Override
                    public void onCompletion(final MediaPlayer player){  		
    					if(!Config.System_Tutorial && !Config.System_MuteMusic){
    						if(Config.System_FreeFlight){
    							playSound("debut",true,0.4f);   						
    						}
    						else
    	        			if(Config.System_Round && myGame.Round != 1){
    	        				playSound("debut", true,0.4f);
    	        			}
    					}

            			Thread mThread = new Thread(new Runnable(){	
			                @Override
			                public void run() {
			                	// Shares the instance lock with playSound so the reset cannot
			                	// overlap a play call; the isPlaying check skips it if the clip
			                	// was restarted meanwhile. Stopping and preparing again lets the
			                	// next playSound seek and start it.
			                	synchronized (MyMediaPlayer.this) {
			                	if (player.isPlaying()) return;
			                	player.stop();
                    			try {
                    				player.prepare();
                    				player.seekTo(0);
                    			} catch (IllegalStateException e) {
									e.printStackTrace();
                    			} catch (IOException e) {
									e.printStackTrace();
                    			}
			                	}
                			}
			            });
			            mThread.start();
        			}
        		});
        	}
        	else
	        if (!loop)
	        {
	        	// One-shot clips are reset the same way; looping players never complete, so they
	        	// get no listener here.
	        	mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
	        		@Override
                    public void onCompletion(final MediaPlayer player){      			
            			Thread mThread = new Thread(new Runnable(){	
			                @Override
			                public void run() {
                    			synchronized (MyMediaPlayer.this) {
                    			if (player.isPlaying()) return;
                    			player.stop();
                    			try {
                    				player.prepare();
                    				player.seekTo(0);
                    			} catch (IllegalStateException e) {
									e.printStackTrace();
                    			} catch (IOException e) {
									e.printStackTrace();
                    			}
                    			}
                			}
			            });
			            mThread.start();
        			}
        		});
	        }
		}
	}
	
	private void stopSound(String index)
	{
        MediaPlayer mPlayer = mSoundPoolMap.get(index);
		if (mPlayer != null)
		{
			if(mPlayer.isPlaying())
				mPlayer.stop();
			// A released player cannot be started again, so the map must be rebuilt by initSounds
			// before further use.
			mPlayer.release();
		}
	}

	public void pauseSound(String index, boolean havetoresume)
	{
        MediaPlayer mPlayer = mSoundPoolMap.get(index);
		if (mPlayer !=null && mPlayer.isPlaying())
		{
			mPlayer.pause();
			if(index.equals("debut"))
				havetoresumeDebut = havetoresume;
			else
			if(index.equals("alarm"))
				havetoresumeAlarm = havetoresume;
			else
			if(index.equals("gunme"))
				havetoresumeGun = havetoresume;
		}
	}
	
	private void resumeSound(String index)
	{
        MediaPlayer mPlayer = mSoundPoolMap.get(index);
		if (mPlayer != null)
		{
			mPlayer.start();
		}
	}
	
	public void cleanup() {
		stopSound("start");
		stopSound("stop");
		stopSound("crash");
		stopSound("not1");
		stopSound("not2");
		stopSound("not3");
		stopSound("explosion");
		stopSound("roundok");
		stopSound("debut");
		stopSound("gunme");
		stopSound("alarm");
		stopSound("empty");
		stopSound("bip");
		stopSound("getrocket");
		stopSound("objectif");
	}

	public void pauseAllSound() {
		pauseSound("start",true);
		pauseSound("stop",true);
		pauseSound("crash",true);
		pauseSound("not1",true);
		pauseSound("not2",true);
		pauseSound("not3",true);
		pauseSound("explosion",true);
		pauseSound("roundok",true);
		pauseSound("debut",true);
		pauseSound("gunme",true);
		pauseSound("alarm",true);
		pauseSound("empty",true);
		pauseSound("bip",true);
		pauseSound("getrocket",true);
		pauseSound("objectif",true);
	}

	public void resumeAllSound() {
		if(havetoresumeDebut)
			resumeSound("debut");
		if(havetoresumeDebut)
			resumeSound("debut");
		if(havetoresumeGun)
			resumeSound("gunme");
		if(havetoresumeAlarm)
			resumeSound("alarm");
		// Cleared after resuming so a second call without a new pause restarts nothing.
		havetoresumeDebut=false;
		havetoresumeGun=false;
		havetoresumeAlarm=false;
	}

	public void calculDecibelAlarm(float dist) {
		MediaPlayer mPlayer = mSoundPoolMap.get("alarm");
		if(mPlayer == null)
			return;
		float decibel;
		if(dist>300)
			decibel = 0.1f;
		else
		if(dist<50)
			decibel = 0.5f;
		else
			// formule y=ax+b
			decibel = aDecibelAlarm*dist+bDecibelAlarm;

		// Overrides the volume set by playSound; dist 175 gives -0.0016*175 + 0.58 = 0.3.
		mPlayer.setVolume(decibel,decibel);
	}

}
