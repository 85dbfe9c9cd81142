/*
 * Draws the rocket counter in the top-left corner of the OpenGL scene: a textured 32x32 rocket
 * icon, then the helicopter's remaining rocket count printed in the game's large font.
 */
package com.fenrezo.helidroid_battle_pro.UI;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.Font;
import com.fenrezo.helidroid_battle_pro.ENGINE.GameContext;
import com.fenrezo.helidroid_battle_pro.PRIMITIVE.Square2d;
import com.fenrezo.helidroid_battle_pro.R;

import javax.microedition.khronos.opengles.GL10;

public class RocketButton 
{
	private GameContext myGame;
	Square2d rocketCanvas;
	private int mTextureId;
	
	public RocketButton(GameContext _myGame)
	{
		myGame = _myGame;
		rocketCanvas = new Square2d(0,0,32,32,1,1);
		mTextureId = myGame.myTexture.loadTextureFromUI(R.drawable.rocket,"RocketButton");	
	}
	
	public void draw(GL10 gl)
	{
		gl.glColor4f(1f, 1f, 1f, 0.8f);
		gl.glPushMatrix();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, myGame.myTexture.textureIDs[mTextureId]);
		// Places the icon 10 units from the left and 10 below the top edge; the push/pop pair
		// keeps this offset out of later drawing.
		gl.glTranslatef(10, Config.FictifHeight-10-32, 0);
		rocketCanvas.draw(gl);
		myGame.bigFont.print(String.valueOf(myGame.myHeli.nbRocket),46,Config.FictifHeight-36,Font.PLAIN,true);
		gl.glPopMatrix();
	}
}
