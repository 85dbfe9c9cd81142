/*
 * Draws the fire button, choosing one of four textures each frame from the helicopter's weapon
 * state and placing it according to the control layout. The constructor sets the size from the
 * device flags and works out a vertical offset for pad or left-handed layouts. draw() reads
 * myHeli's rocketReady, mitrailletteOn and nbRocket, binds the matching texture and translates to
 * one of two anchor points.
 */
package com.fenrezo.helidroid_battle_pro.UI;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.GameContext;
import com.fenrezo.helidroid_battle_pro.ENGINE.Texture;
import com.fenrezo.helidroid_battle_pro.PRIMITIVE.Square2d;
import com.fenrezo.helidroid_battle_pro.R;

import javax.microedition.khronos.opengles.GL10;

public class FireButton {

	Square2d fireCanvas;
	private int mTexture1Id;
	private int mTexture2Id;
	private int mTexture3Id;
	private int mTexture4Id;
	private Texture myTexture;
	private GameContext myGame; 
	private int size_FireX = 150;
	private int size_FireY = 70;
	/**
	 * Vertical position used when the button sits beside the pad or in left mode rather than at
	 * the bottom corner.
	 */
	private int offset_FireY;
	
	public FireButton(Texture myTexture,GameContext myGame)
	{
		this.myTexture = myTexture;
		int tmpOfssetFireY = 241;
		
		// As with the sizes, later matching flags overwrite earlier ones, so Config.Mini wins if
		// several are set.
		if (Config.Tablette)
		{
			tmpOfssetFireY=197;
			size_FireX=130;
			size_FireY=61;
		}
		if (Config.MiniTablette)
		{
			tmpOfssetFireY=217;
			size_FireX=140;
			size_FireY=65;
		}
		if (Config.Mini)
		{
			tmpOfssetFireY=261;
			size_FireX=165;
			size_FireY=77;
		}
			
		// Left mode adds 43 units, e.g. 241 + 43 = 284 at the default size.
		if (Config.System_ModeGauche && !Config.System_Tutorial)
			offset_FireY = tmpOfssetFireY+43;
		else
			offset_FireY = tmpOfssetFireY;

		
		fireCanvas = new Square2d(0, 0, size_FireX, size_FireY, 1f, 1f);
		mTexture1Id = myTexture.loadTextureFromUI(R.drawable.fire1,"Fire1");
		mTexture2Id = myTexture.loadTextureFromUI(R.drawable.fire2,"Fire2");
		mTexture3Id = myTexture.loadTextureFromUI(R.drawable.fire3,"Fire3");
		mTexture4Id = myTexture.loadTextureFromUI(R.drawable.fire4,"Fire4");
		
		this.myGame = myGame;
	}

	public void draw(GL10 gl)
	{
		gl.glColor4f(1,1,1,0.9f);
		gl.glPushMatrix();
		
		// fire1 and fire2 mark a ready rocket with ammo, with the gun on or off; fire3 and fire4
		// are used when no rocket can be fired, whether it is unready or out of ammo.
		if (myGame.myHeli.rocketReady && myGame.myHeli.mitrailletteOn)
		{	
			if (myGame.myHeli.nbRocket>0)
				gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTexture1Id]);
			else
				gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTexture3Id]);
		}
		else
		if (myGame.myHeli.rocketReady && !myGame.myHeli.mitrailletteOn)
		{
			if (myGame.myHeli.nbRocket>0)
				gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTexture2Id]);
			else
				gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTexture4Id]);
		}
		else
		if (!myGame.myHeli.rocketReady && myGame.myHeli.mitrailletteOn)
			gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTexture3Id]);
		else
			gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTexture4Id]);

		// Without the pad, and outside left mode or in the tutorial, the button sits 20 units in
		// from the right edge and 35 up; otherwise it is 10 in from the right and raised to
		// offset_FireY.
		if (!(Config.System_Pad) && (!Config.System_ModeGauche || Config.System_Tutorial))
			gl.glTranslatef(Config.FictifWidth-size_FireX-20, 35, 0);
		else
			gl.glTranslatef(Config.FictifWidth-size_FireX-10, offset_FireY, 0);

		fireCanvas.draw(gl);

		gl.glPopMatrix();
	}
}
