/*
 * Draws short-lived hit marks on screen: a ring of six small impact sprites and one larger rocket
 * impact. addImpact() writes into the next ring slot, overwriting the oldest, and
 * addImpactRocket() replaces the single rocket mark with a randomized scale, tilt and position.
 * draw() fades each active mark as its life runs down, but the lives only decrease while the
 * helicopter is still alive, so marks freeze in place after it dies. Reset() clears them all.
 */
package com.fenrezo.helidroid_battle_pro.UI;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.GameContext;
import com.fenrezo.helidroid_battle_pro.PRIMITIVE.Square2d;
import com.fenrezo.helidroid_battle_pro.R;
import com.fenrezo.helidroid_battle_pro.UTILS.Utils;

import javax.microedition.khronos.opengles.GL10;

public class Impact {

	int MAX_IMPACT = 6;
	/**
	 * Fixed pool reused in place, so adding marks allocates nothing after construction.
	 */
	private OneImpact listImpact[] = new OneImpact[MAX_IMPACT];
	
	Square2d impactCanvas;
	Square2d impactCanvasRocket;
	/**
	 * Index of the slot the next addImpact writes, wrapping from 5 back to 0.
	 */
	int current_impact = 0;
	
	int size = 72;
	
	private int mTextureId;
	private int mTextureRocketId;
	private GameContext myGame;

	int sizeRocketX = 44;
	int sizeRocketY = 250;
	private float lifeRocket = 0;
	private float scaleRocket = 0;
	private float angleRocket = 0;
	private float xRocket = 0;
	private float yRocket = 0;
	
	
	public Impact(GameContext myGame) 
	{
		this.myGame = myGame;
		impactCanvas = new Square2d(-size/2, -size/2, size/2, size/2, 1f, 1f);
		impactCanvasRocket = new Square2d(-sizeRocketX/2, -sizeRocketY/2, sizeRocketX/2, sizeRocketY/2, 1f, 1f);
		
		mTextureId = myGame.myTexture.loadTextureFromUI(R.drawable.impact5,"Impact");
		mTextureRocketId = myGame.myTexture.loadTextureFromUI(R.drawable.impact3,"Impact Rocket");
		
		for(int i=0;i<MAX_IMPACT;i++)
			listImpact[i] = new OneImpact();
	}

	public void draw(GL10 gl) 
	{
		// Every small impact uses the same texture, so it is bound once before the loop.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, myGame.myTexture.textureIDs[mTextureId]);
		for(int i=0;i<MAX_IMPACT;i++)
		{
			if (listImpact[i].life>0)
			{
				if (myGame.myHeli.Life>0)
					listImpact[i].life-=Config.frameInterval;
				gl.glLoadIdentity();
				gl.glTranslatef(listImpact[i].x, listImpact[i].y, 0);
				// Opacity stays at 1 while life is above 1, then equals life, so a mark that
				// starts at 2.0 shows fully for one second and fades over the next.
				gl.glColor4f(1,1,1,listImpact[i].life>1?1:listImpact[i].life);
				impactCanvas.draw(gl);
			}
		}
		
		// draw Rocket impact
		if (lifeRocket> 0)
		{
			gl.glBindTexture(GL10.GL_TEXTURE_2D, myGame.myTexture.textureIDs[mTextureRocketId]);
			if (myGame.myHeli.Life>0)
				lifeRocket-=Config.frameInterval;
			gl.glLoadIdentity();
			gl.glTranslatef(xRocket, yRocket, 0);
			gl.glRotatef(angleRocket,0,0,1);
			gl.glScalef(scaleRocket, scaleRocket, scaleRocket);
			gl.glColor4f(1,1,1,lifeRocket>1?1:lifeRocket);
			impactCanvasRocket.draw(gl);
		}
		
	}

	public void addImpact() 
	{

		// The random span is narrowed by 400 and shifted by 200, and the height by 200 and 100,
		// keeping marks away from the screen edges.
		int x = Utils.nbRandom(Config.FictifWidth-400)+200;
		int y = Utils.nbRandom(Config.FictifHeight-200)+100;
		
		listImpact[current_impact].init(x, y, 2.0f);
		current_impact++;
		if (current_impact>=MAX_IMPACT)
			current_impact=0;
	}
	
	public void addImpactRocket() 
	{
		int i;
		// The sign i is shared by the angle and both offsets, so a mark tilted one way is also
		// shifted to that side of the centre.
		if (Utils.nbRandom(2) == 0)
			i = -1;
		else
			i = 1;
		lifeRocket = 2.5f;
		// Scale is 0.8 plus up to the random range of 20 hundredths.
		scaleRocket = (Utils.nbRandom(20)+80)/100.0f;
		angleRocket = (Utils.nbRandom(30)+5)*i;
		xRocket = Config.FictifWidth/2.0f + Utils.nbRandom(150)*i; 
		yRocket = Config.FictifHeight/2.0f + Utils.nbRandom(50)*i;
	}

	public void Reset()
	{
		// A life of 0 makes draw skip every slot; current_impact is left where it is.
		for(int i=0;i<MAX_IMPACT;i++)
			listImpact[i].init(0, 0, 0);
		lifeRocket=0;
	}
	
	public class OneImpact
	{
		float life = 0.0f;
		int x = 0;
		int y = 0;
		
		public void init (int xx,int yy,float life)
		{
			this.x = xx;
			this.y = yy;
			this.life = life;
		}

	}
}
