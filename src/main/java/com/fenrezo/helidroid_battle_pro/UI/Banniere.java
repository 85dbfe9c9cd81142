/*
 * Shows a banner bar with a line of text near the top of the screen. init() arms it with a message
 * and a lifetime, and drawRound(), called each frame, counts that lifetime down by
 * Config.frameInterval and fades the banner in and out. drawWin, drawFailed and drawBravo draw the
 * same bar at full opacity with fixed text and keep no timing state.
 */
package com.fenrezo.helidroid_battle_pro.UI;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.Font;
import com.fenrezo.helidroid_battle_pro.ENGINE.GameContext;
import com.fenrezo.helidroid_battle_pro.PRIMITIVE.Square2d;
import com.fenrezo.helidroid_battle_pro.R;

import javax.microedition.khronos.opengles.GL10;

public class Banniere {

	GameContext myGame;
	private int mTextureBandeau;
	private Square2d countCanvasBandeau;
	/**
	 * Seconds of display left, reduced once per drawRound call; drawing starts only once it is at
	 * or below 5.
	 */
	private float Life = 4.0f;
	/**
	 * Set by init and cleared by drawRound once the lifetime runs out.
	 */
	public boolean aLive=false;
	private String msg;
	/**
	 * Current opacity, raised during fade-in and lowered during fade-out in steps of one frame
	 * interval.
	 */
	float alpha=0.0f;
	
	public Banniere(GameContext myGame) 
	{
		this.myGame = myGame;
		
		mTextureBandeau = myGame.myTexture.loadTextureFromUI(R.drawable.bandeau, "Bandeau");
		// A 398 by 32 rectangle centred on the origin, so the translate in each draw method places
		// its centre.
		countCanvasBandeau = new Square2d(-199, -16, 199, 16, 1.0f, 1.0f);
	}
	
	public void init(String message,float life)
	{
		Life = life;
		msg = message;
		aLive=true;
		alpha=0;
	}

	/**
	 * With init(msg, 6), nothing shows for the first second (Life 6 to 5), the banner fades in
	 * while Life is above 4, stays at its opacity until Life drops below 1, then fades out.
	 */
	public void drawRound(GL10 gl) 
	{
		Life -= Config.frameInterval;
		if (Life<=0)
			aLive = false;	
		else
			if (Life<=5)
			{
				// The identity is loaded first because this draw works in absolute screen units
				// rather than pushing the caller's matrix.
				gl.glLoadIdentity();				
				gl.glTranslatef(400, Config.FictifHeight-85, 0);
				gl.glBindTexture(GL10.GL_TEXTURE_2D, myGame.myTexture.textureIDs[mTextureBandeau]);
				if (Life>4)
				{
					// Opacity climbs by one frame interval per frame, so it reaches 1 after about
					// one second of frame time, matching the span from Life 5 to 4.
					alpha+=Config.frameInterval;
					if (alpha > 1.0f)
						alpha = 1.0f;
				}
				else
					if (Life<1)
					{
						alpha-=Config.frameInterval;
						if (alpha < 0.0f)
							alpha = 0.0f;
					}
				gl.glColor4f(1,1,1,alpha);
				countCanvasBandeau.draw(gl);
				myGame.bigFont.print(msg,320+10, Config.FictifHeight-85-12,Font.PLAIN,true);
			}
	}
	
	public void drawWin(GL10 gl) 
	{
		gl.glLoadIdentity();				
		gl.glTranslatef(400, Config.FictifHeight-85, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, myGame.myTexture.textureIDs[mTextureBandeau]);
		gl.glColor4f(1,1,1,1);
		countCanvasBandeau.draw(gl);
		myGame.bigFont.print("You WIN !",320, Config.FictifHeight-85-12,Font.PLAIN,true);
	}
	
	public void drawFailed(GL10 gl) 
	{
		gl.glLoadIdentity();				
		gl.glTranslatef(400, Config.FictifHeight-85, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, myGame.myTexture.textureIDs[mTextureBandeau]);
		gl.glColor4f(1,1,1,1);
		countCanvasBandeau.draw(gl);
		myGame.bigFont.print("Game Over",320, Config.FictifHeight-85-12,Font.PLAIN,true);
	}
	
	public void drawBravo(GL10 gl) 
	{
		gl.glLoadIdentity();				
		gl.glTranslatef(400, Config.FictifHeight-85, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, myGame.myTexture.textureIDs[mTextureBandeau]);
		gl.glColor4f(1,1,1,1);
		countCanvasBandeau.draw(gl);
		myGame.bigFont.print("Bravo",350, Config.FictifHeight-85-12,Font.PLAIN,true);
	}

}
