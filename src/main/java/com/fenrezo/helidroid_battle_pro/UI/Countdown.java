/*
 * Runs the three-step start countdown before play. draw() is called each frame; it advances Step
 * every half second through 0 to 5, plays a beep on each odd step, and pulses the digit in with a
 * cosine-shaped scale. When Step passes 5 it calls endCompteARebours, which resets the counter,
 * switches Config.Step to in-game and starts a six-second banner that names the mode.
 */
package com.fenrezo.helidroid_battle_pro.UI;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.GameContext;
import com.fenrezo.helidroid_battle_pro.ENGINE.Texture;
import com.fenrezo.helidroid_battle_pro.PRIMITIVE.Square2d;
import com.fenrezo.helidroid_battle_pro.R;

import javax.microedition.khronos.opengles.GL10;

public class Countdown {

	private Texture myTexture;
	private GameContext myGame;
	private Square2d countCanvas;
	private int mTextureId1;
	private int mTextureId2;
	private int mTextureId3;

	/**
	 * Two steps per digit: an even step zooms the digit in, and the odd step after it holds it.
	 */
	private int Step=0;
	private float countTime = 0;
	private float scale = 0;
	
	public Countdown(Texture myTexture,GameContext myGame)
	{
		this.myTexture = myTexture;
		this.myGame = myGame;
		
		countCanvas = new Square2d(-32, -32, 32, 32, 1f, 1f);
		mTextureId1 = myTexture.loadTextureFromUI(R.drawable.count3,"Count1");
		mTextureId2 = myTexture.loadTextureFromUI(R.drawable.count2,"Count2");
		mTextureId3 = myTexture.loadTextureFromUI(R.drawable.count1,"Count3");
	}


	public void draw(GL10 gl)
	{
		countTime += Config.frameInterval;
		
		
		// Step reaches 6 on the last tick, and the frame after that hands over to
		// endCompteARebours.
		if (Step <6)
		{
			if (countTime > 0.5f)
			{
				countTime =0;
				Step++;
				if (Step%2 == 1)
					myGame.soundMedia.playSound("bip", false, 0);
				// Step 3 falls halfway through the countdown, where finger camera movement is
				// switched off.
				if (Step == 3)
					myGame.physiqueCam.inMoveFinger = false;
			}
		}
		else
			endCompteARebours();
		
		// On even steps the scale is (1 - cos(2πt)) / 2 for t from 0 to 0.5, e.g. t = 0.25 gives
		// 0.5 and t = 0.5 gives 1; odd steps keep the last value, so the digit holds near full
		// size.
		if (Step%2 == 0)
			scale = (float) (1-(Math.cos(countTime*2*(float)Math.PI/1))) /2.0f ;

		gl.glLoadIdentity();	
		gl.glColor4f(1,1,1,0.9f);
		gl.glTranslatef(400, 330, 0);
		
		// The count3 resource sits in mTextureId1, so the digits descend from the first pair of
		// steps to the last.
		if (Step == 0 || Step == 1)
			gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTextureId1]);
		else
		if (Step == 2 || Step == 3)
			gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTextureId2]);
		else
		if (Step == 4 || Step == 5)
			gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTextureId3]);
		
		gl.glScalef(scale,scale,0);
		countCanvas.draw(gl);
	}
	
	public void endCompteARebours()
	{
		Step=0;
		countTime =0;
		Config.Step = Config.STEP_INGAME;
		
		// Round takes priority over free flight, then tutorial; if none of these is set, no banner
		// is armed.
		if (Config.System_Round)
			myGame.myBanniere.init("Round "+String.valueOf(myGame.Round),6);
		else
			if (Config.System_FreeFlight)
				myGame.myBanniere.init("Free Flight",6);
			else
				if (Config.System_Tutorial)
					myGame.myBanniere.init("Tutorial",6);
	}
}
