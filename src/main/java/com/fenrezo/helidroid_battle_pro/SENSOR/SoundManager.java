/*
 * Plays effects and looping background sounds through one SoundPool of up to ten streams, each
 * sample loaded under an integer key by initSounds. Looping sounds keep their stream id in
 * streamFond, streamImpact and streamGunAi, so later calls pause, resume, stop, re-rate or
 * re-volume that same stream; -1 marks none active. initSounds must run before any play call;
 * cleanup releases the pool.
 */
package com.fenrezo.helidroid_battle_pro.SENSOR;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.R;
import com.fenrezo.helidroid_battle_pro.UTILS.Utils;

import java.util.HashMap;

public class SoundManager {

	private SoundPool mSoundPool;
	private HashMap<Integer, Integer> mSoundPoolMap;
	private Context mContext;
	
	public int streamFond = -1, streamImpact = -1, streamGunAi=-1;

	
	// decibel
	float aDecibel = -0.002f;
	/**
	 * Line through 0.5 at distance 50 and 0 at 300: b = 0.5 + 0.002*50 = 0.6, and -0.002*300 + 0.6
	 * = 0.
	 */
	float bDecibel = 0.5f-aDecibel*50f;
	
	public void initSounds(Context theContext) {
		mContext = theContext;
		mSoundPool = new SoundPool(MAX_FX, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer, Integer>();

		addSound(1, R.raw.fond);
		addSound(9, R.raw.impactme4);
		addSound(100, R.raw.impact1);
		addSound(101, R.raw.impact2);
		addSound(102, R.raw.impact3);
		addSound(103, R.raw.impact4);
		addSound(104, R.raw.impact5);
		addSound(2, R.raw.launch);
		addSound(3, R.raw.bing);
		addSound(7, R.raw.gunoneloop2);
	}

	private static final int MAX_FX = 10;
	public void addSound(int index, int SoundID) {
		// Stores the sample id returned by load, which play needs instead of the resource id.
		mSoundPoolMap.put(index, mSoundPool.load(mContext,SoundID,1));
	}


	public void playSoundPitch(int index,int loop) {
		
		if (Config.System_MuteAll)
			return;

		if (mSoundPool != null)
		{	
				if(index==1)
				{
					// A stream id of 0 or less means no active stream, since play returns 0 on
					// failure, so a new endless loop (-1) starts; otherwise the paused stream
					// resumes.
					if(streamFond<=0)	
						streamFond = mSoundPool.play(mSoundPoolMap.get(index),0.5f,0.5f,0,-1,1);
					else
						resumeSoundPitch(streamFond);
				}
				else
				if(index==2)
					mSoundPool.play(mSoundPoolMap.get(index),0.5F,0.5F,4,0,1.0F);
				else
				if(index==3)
					mSoundPool.play(mSoundPoolMap.get(index),0.7F,0.7F,3,0,1.0F);
				else
				if(index==9)
				{
					if(streamImpact<=0)	
						streamImpact = mSoundPool.play(mSoundPoolMap.get(index),0.5f,0.5f,1,-1,1);
					else
						resumeSoundPitch(streamImpact);
				}
				else
				if(index==100)
				{
					// aléatoire 5 impacts
					int rand = Utils.nbRandom(5);
					// Keys 100 to 104 hold five impact samples; the offset from Utils.nbRandom(5)
					// is added to 100 to pick one.
					index+=rand;
					mSoundPool.play(mSoundPoolMap.get(index),0.5F,0.5F,2,0,1.0F);
				}
				else
				if(index==7)
				{
					if(streamGunAi<=0)	
						streamGunAi = mSoundPool.play(mSoundPoolMap.get(index),0f,0f,6,-1,1);
					else
						resumeSoundPitch(streamGunAi);
				}
			
		}
	}
	
	public void stopSoundPitch(int stream, int index)
	{
		if(stream == -1)
			return;
		mSoundPool.stop(stream);
		if(index==1)
			streamFond=-1;
		if(index==9)
			streamImpact=-1;
		if(index==7)
			streamGunAi=-1;
	}
	
	public void pauseSoundPitch(int index)
	{
		if(index==1)
			if(streamFond != -1)
			mSoundPool.pause(streamFond);	
		if(index==9)
			if(streamImpact!= -1)
				mSoundPool.pause(streamImpact);
		if(index==7)
			if(streamGunAi!= -1)
				mSoundPool.pause(streamGunAi);
	}
	
	private void resumeSoundPitch(int stream)
	{
		if(stream == -1)
			return;
		
		// Undoes any rate set through setRate before resuming.
		mSoundPool.setRate(stream,1f);
		mSoundPool.resume(stream);	
	}

	public void pauseAllSound() 
	{
		if(mSoundPool != null)
			this.mSoundPool.autoPause();
	}

	public void resumeAllSound() 
	{
		if(mSoundPool != null)
			this.mSoundPool.autoResume();
	}

	public void setRate(float rate, int stream) 
	{
		if(mSoundPool != null)
			mSoundPool.setRate(stream,rate);		
	}

	public void cleanup() 
	{
		stopSoundPitch(streamFond,1);
		stopSoundPitch(streamImpact,9);
		stopSoundPitch(streamGunAi,7);
		
		mSoundPool.release();
		mSoundPool = null;
		mSoundPoolMap.clear();
	}

	public void calculDecibel(float dist) 
	{
		
		if(streamGunAi!=-1)
		{
			float decibel;
			if(dist>300)
				decibel = 0f;
			else
			if(dist<50)
				decibel =0.5f;
			else
				// formule y=ax+b
				decibel = aDecibel*dist+bDecibel;
			// The added 0.1 keeps the gun audible: 0.6 under 50, 0.1 beyond 300, 0.35 at 175.
			mSoundPool.setVolume(streamGunAi, decibel+0.1f, decibel+0.1f);
		}
	}

}
