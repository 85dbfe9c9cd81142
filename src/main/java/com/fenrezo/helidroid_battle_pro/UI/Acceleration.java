/*
 * Draws the semi-transparent acceleration control as a textured rectangle in screen units. The
 * constructor picks its size from the device flags in Config, loads the texture once, and fixes
 * its horizontal position. draw() then only binds that texture and places the rectangle ten units
 * up from the bottom.
 */
package com.fenrezo.helidroid_battle_pro.UI;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.Texture;
import com.fenrezo.helidroid_battle_pro.PRIMITIVE.Square2d;
import com.fenrezo.helidroid_battle_pro.R;

import javax.microedition.khronos.opengles.GL10;

public class Acceleration {

	Square2d accelerationCanvas;
	private int mTextureId;
	private Texture myTexture;
	private int size_AccX = 160;
	private int size_AccY = 260;
	private int translateX = 0;

	public Acceleration(Texture myTexture)
	{
		this.myTexture = myTexture;

		// The flags are checked in order and each match overwrites the sizes, so when several are
		// set the last one, Config.Mini, wins.
		if (Config.Tablette)
		{
			size_AccX=130;
			size_AccY=211;
		}
		if (Config.MiniTablette)
		{
			size_AccX=140;
			size_AccY=228;
		}
		if (Config.Mini)
		{
			size_AccX=176;
			size_AccY=286;
		}

		accelerationCanvas = new Square2d(0, 0, size_AccX, size_AccY, 1f, 1f);
		mTextureId = myTexture.loadTextureFromUI(R.drawable.acc2,"Accelarateur");

		// Left mode without the tutorial mirrors the control to the right edge with a 10-unit
		// margin, e.g. x = FictifWidth - 160 - 10 at the default size.
		if (Config.System_ModeGauche && !Config.System_Tutorial)
			translateX = Config.FictifWidth-size_AccX-10;
		else
			translateX = 10;
	}

	public void draw(GL10 gl)
	{
		gl.glColor4f(1,1,1,0.8f);

		// The push/pop pair keeps this translation from shifting whatever is drawn after it.
		gl.glPushMatrix();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTextureId]);
		gl.glTranslatef(translateX, 10, 0);
		accelerationCanvas.draw(gl);

		gl.glPopMatrix();
	}
}
