/*
 * Draws two health bars over a shared panel near the top of the screen, the player's on the left
 * and the opponent's on the right. Each bar is scaled by a 0–100 value and coloured by how much
 * remains.
 */
package com.fenrezo.helidroid_battle_pro.UI;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.Texture;
import com.fenrezo.helidroid_battle_pro.PRIMITIVE.Square2d;
import com.fenrezo.helidroid_battle_pro.R;

import javax.microedition.khronos.opengles.GL10;

public class Vie 
{
	private Texture myTexture;
	private Square2d vieCanvas,barrevieCanvas1,barrevieCanvas2;
	private int mTextureId,mTextureBarreVieId;
	/**
	 * Full bar width in units; a value of 100 fills it.
	 */
	private int vieLargeur = 175;
	
	public Vie(Texture _myTexture)
	{
		myTexture = _myTexture;
		vieCanvas = new Square2d(0,0,400,40,1,1);
		barrevieCanvas1 = new Square2d(0,0,vieLargeur,10,1,1);
		barrevieCanvas2 = new Square2d(0,0,vieLargeur,10,-1,1);
		mTextureId = myTexture.loadTextureFromUI(R.drawable.vie,"Vie");
		mTextureBarreVieId = myTexture.loadTextureFromUI(R.drawable.barrevie2,"BarreVie");	
	}
	
	public void draw(GL10 gl,float myVie,float aiVie)
	{
		gl.glColor4f(1f, 1f, 1f, 0.9f);
		// Resetting to identity makes each translate absolute, ignoring any transform left by
		// earlier drawing.
		gl.glLoadIdentity();
		gl.glTranslatef(200,Config.FictifHeight-50,0);	
		gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTextureId]);
		vieCanvas.draw(gl);
		
		if(myVie>0)
		{	
			// Width and texture span scale together; for example, myVie 60 gives 105 units and 0.6
			// of the texture, drawn green.
			barrevieCanvas1.setLargeur2((vieLargeur*myVie)/100);
			barrevieCanvas1.setTextLargeur2(myVie/100);
			gl.glLoadIdentity();
			gl.glTranslatef(205,Config.FictifHeight-35,0);	
			// Above 50 is green and above 30 yellow, anything lower red; exactly 50 is yellow and
			// exactly 30 red.
			if(myVie>50)
				gl.glColor4f(0f, 1f, 0f, 0.9f);
			else
				if(myVie>30)
					gl.glColor4f(1f, 1f, 0f, 0.9f);
				else
					gl.glColor4f(1f, 0f, 0f, 0.9f);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTextureBarreVieId]);
			barrevieCanvas1.draw(gl);
		}
		
		if(aiVie>0)
		{
			// The opponent bar sets its first edge from the lost share instead: aiVie 40 gives 175
			// - 70 = 105 and a texture value of -0.6.
			barrevieCanvas2.setLargeur1(vieLargeur - (vieLargeur*aiVie)/100);
			barrevieCanvas2.setTextLargeur1(-(1-aiVie/100));
			gl.glLoadIdentity();
			gl.glTranslatef(420,Config.FictifHeight-35,0);	
			if(aiVie>50)
				gl.glColor4f(0f, 1f, 0f, 0.9f);
			else
				if(aiVie>30)
					gl.glColor4f(1f, 1f, 0f, 0.9f);
				else
					gl.glColor4f(1f, 0f, 0f, 0.9f);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTextureBarreVieId]);
			barrevieCanvas2.draw(gl);
		}		
		
	}
}
