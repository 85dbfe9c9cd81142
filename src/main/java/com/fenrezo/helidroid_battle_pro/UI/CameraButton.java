/*
 * Draws a 48-unit textured camera button near the top-right corner at 80% opacity, loading its
 * texture once in the constructor.
 */
package com.fenrezo.helidroid_battle_pro.UI;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.Texture;
import com.fenrezo.helidroid_battle_pro.PRIMITIVE.Square2d;
import com.fenrezo.helidroid_battle_pro.R;

import javax.microedition.khronos.opengles.GL10;

public class CameraButton {

	Square2d fireCanvas;
	private int mTextureId;
	private Texture myTexture;

	public CameraButton(Texture myTexture)
	{
		this.myTexture = myTexture;
		fireCanvas = new Square2d(0, 0, 48, 48, 1f, 1f);
		mTextureId = myTexture.loadTextureFromUI(R.drawable.camera,"Camera");
	}

	public void draw(GL10 gl)
	{
		gl.glColor4f(1,1,1,0.8f);
		gl.glPushMatrix();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTextureId]);
		// Offsets of 56 + 20 from the right and top edges leave a margin around the 48-unit
		// square.
		gl.glTranslatef(Config.FictifWidth-56-20, Config.FictifHeight-56-20, 0);
		fireCanvas.draw(gl);

		gl.glPopMatrix();
	}
}
