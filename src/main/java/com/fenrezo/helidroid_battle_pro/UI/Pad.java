/*
 * Draws the semi-transparent directional pad as a textured square 32 units up from the bottom. The
 * constructor picks its size from the device flags, loads the texture and sets its x position,
 * which draw() reuses each frame.
 */
package com.fenrezo.helidroid_battle_pro.UI;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.Texture;
import com.fenrezo.helidroid_battle_pro.PRIMITIVE.Square2d;
import com.fenrezo.helidroid_battle_pro.R;

import javax.microedition.khronos.opengles.GL10;

public class Pad {

	Square2d padCanvas;
	private int mTextureId;
	private Texture myTexture;
	private int size_Pad = 194;
	private int translateX = 0;
	
	public Pad(Texture myTexture)
	{
		this.myTexture = myTexture;
		
		// Later matching flags overwrite earlier ones, so Config.Mini wins if several are set.
		if (Config.Tablette)
			size_Pad = 150;
		if (Config.MiniTablette)
			size_Pad = 170;
		if (Config.Mini)
			size_Pad = 214;
		
		padCanvas = new Square2d(0, 0, size_Pad, size_Pad, 1f, 1f);
		mTextureId = myTexture.loadTextureFromUI(R.drawable.pad,"Pad");
		
		// Left mode places the pad on the left with a 32-unit margin; otherwise it sits 32 units
		// in from the right edge, the opposite side from the acceleration control.
		if (Config.System_ModeGauche && !Config.System_Tutorial)
			translateX = 32; 
		else
			translateX = Config.FictifWidth-size_Pad-32;
	}

	public void draw(GL10 gl)
	{
		gl.glColor4f(1,1,1,0.7f);
		
		gl.glPushMatrix();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTextureId]);
		gl.glTranslatef(translateX, 32, 0);
		padCanvas.draw(gl);
		
		gl.glPopMatrix();
	}
}
