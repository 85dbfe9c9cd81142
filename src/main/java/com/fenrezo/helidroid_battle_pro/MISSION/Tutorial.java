/*
 * Runs an eight-step tutorial overlay, drawn once per frame by draw. Steps 1 to 7 each show a
 * textured hint panel with a message that slides across a control zone (accRect, padRect or
 * rotRect). Each of those steps then checks the helicopter's state for the action it asks for.
 * When that check passes, Next advances Step and starts a pause in which only the banner's bravo
 * is drawn. It also sets onceStep so the next step sets up its bounds, timer and sound on its
 * first frame. Step 8 has no exit check and only writes centred text.
 */
package com.fenrezo.helidroid_battle_pro.MISSION;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.Font;
import com.fenrezo.helidroid_battle_pro.ENGINE.GameContext;
import com.fenrezo.helidroid_battle_pro.PRIMITIVE.Square2d;
import com.fenrezo.helidroid_battle_pro.R;

import javax.microedition.khronos.opengles.GL10;

public class Tutorial {
	
	/**
	 * Adds up frameInterval during the pause between steps; the pause ends and this resets once it
	 * exceeds 4.
	 */
	private float Count=0f;

	public  int Step=1;
	/**
	 * While true, the current step's setup block runs on the next draw and then clears this flag;
	 * Next sets it again.
	 */
	private boolean onceStep=true;
	/**
	 * Phase for the sine motion and the fade-in alpha, which follows timeCount until it is capped
	 * at 0.8.
	 */
	private float timeCount=0f;
	/**
	 * Fade timer used only by step 5.
	 */
	private float timeCount2=0f;

	public boolean waitBtwStep=false;
	private GameContext myGame;
	private int fontSize;
	
	String msg1,msg2,msg3,msg4,msg5,msg6,msg7,msg8,msg9,msg10,msg11;
	
	Square2d verticalCanvas,verticalCanvas2;
	/**
	 * Dx and Dy are normalised to 0..1 by (sin+1)/2 or (cos+1)/2; the born values are panel bounds
	 * in fictive screen units.
	 */
	float Dy,Dx,bornLeft,bornRight;
	private float bornUp;
	private float bornDown;

	private int mTextureVertivalId;
	Square2d horizontalCanvas;
	private int mTextureHorizontalId;
	private int mTextureHorizontal2Id;
	
	public Tutorial(GameContext myGame) {
		this.myGame=myGame;
		fontSize=myGame.bigFont.getSize();

		msg1=myGame.context.getString(R.string.tutorial1);
		msg2=myGame.context.getString(R.string.tutorial2);
		msg3=myGame.context.getString(R.string.tutorial3);	
		msg4=myGame.context.getString(R.string.tutorial4);	
		msg5=myGame.context.getString(R.string.tutorial5);	
		msg6=myGame.context.getString(R.string.tutorial6);	
		msg7=myGame.context.getString(R.string.tutorial7);	
		msg8=myGame.context.getString(R.string.tutorial8);	
		msg9=myGame.context.getString(R.string.tutorial9);	
		msg10=myGame.context.getString(R.string.tutorial10);	
		msg11=myGame.context.getString(R.string.tutorial11);	

		//Vertical canvas
		verticalCanvas=new Square2d(0,-29,500,29,1.0f,1.0f);

		verticalCanvas2=new Square2d(0,-29,500,29,-1.0f,1.0f);
		// One texture is shared by both vertical canvases; they differ only in the fifth Square2d
		// argument.
		mTextureVertivalId=myGame.myTexture.loadTextureFromUI(R.drawable.tutovertical,"Tuto Vertical");

		//horizontal canvas
		horizontalCanvas=new Square2d(-200,0,200,110,1.0f,1.0f); 
		mTextureHorizontalId=myGame.myTexture.loadTextureFromUI(R.drawable.tutohorizontal,"Tuto Horizontal");		
		mTextureHorizontal2Id=myGame.myTexture.loadTextureFromUI(R.drawable.tutohorizontal2,"Tuto Horizontal2");		
	}

	public void draw(GL10 gl) {
		// During the pause, only the bravo banner is drawn, and the early return keeps every
		// step's logic and exit check from running.
		if(waitBtwStep)
		{
			Count+=Config.frameInterval;
			if(Count>4)
			{
				// Reset count
				Count=0f;		
				waitBtwStep=false;
			}
			else
			{
				myGame.myBanniere.aLive = false;
				myGame.myBanniere.drawBravo(gl);							
				return;
			}
		}
		if(Step==1)
		{
			if(onceStep)
			{
				onceStep=false;
				timeCount=0f;
				myGame.soundMedia.playSound("not1",false,0.3f);
				// adjust to orientation
				bornUp=((Config.Height-myGame.move.accRect.top)*Config.FictifHeight/Config.Height)-40;
				bornDown=((Config.Height-myGame.move.accRect.bottom)*Config.FictifHeight/Config.Height)+30;
			}
			timeCount+=Config.frameInterval;
			// Starts at 0.5 because sin(0) is 0, and swings fully every 2π of timeCount.
			Dy=(float)((Math.sin(timeCount)+1)/2);
			float alpha=timeCount>0.8f?0.8f:timeCount;
			gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
			gl.glPushMatrix();						
			gl.glBindTexture(GL10.GL_TEXTURE_2D,myGame.myTexture.textureIDs[mTextureVertivalId]); 
			// Interpolates from bornDown (Dy 0) to bornUp (Dy 1), so the panel rides up and down
			// the zone.
			gl.glTranslatef(80,Math.round((bornUp-bornDown)*Dy+bornDown), 0);
			verticalCanvas.draw(gl);
			myGame.bigFont.print(msg1, 170, -10, Font.PLAIN,false);
			gl.glPopMatrix();
			// The step is passed once vertical speed exceeds 20 in either direction.
			if(Math.abs(myGame.physiqueMonHeli.vitesseY)>20f)
			{
				Next();
			}
		}
		else if(Step==2)
		{
			if(onceStep)
			{
				onceStep=false;
				timeCount=0f;
				myGame.soundMedia.playSound("not1",false,0.3f);
				// adjust to orientation
				bornLeft=((myGame.move.padRect.left*Config.FictifWidth)/Config.Width)+10;
				bornRight=((myGame.move.padRect.right*Config.FictifWidth)/Config.Width)-10;
			}
			timeCount+=Config.frameInterval*1.5f;
			Dx=(float)((Math.sin(timeCount)+1)/2);	
			float alpha=timeCount>0.8f?0.8f:timeCount;
			gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
			gl.glPushMatrix();						
			gl.glBindTexture(GL10.GL_TEXTURE_2D,myGame.myTexture.textureIDs[mTextureHorizontal2Id]); 
			// The -130 shifts the panel left so its motion lines up with the pad bounds.
			int dx=Math.round((bornRight-bornLeft)*Dx+bornLeft-130);
			gl.glTranslatef(dx,10, 0);						

			horizontalCanvas.draw(gl);
			
			myGame.bigFont.print(msg2, -155,15, Font.PLAIN,false);

			gl.glPopMatrix();	
			if(Math.abs(myGame.physiqueMonHeli.vitesseX)>30f)
			{
				Next();
			}
		}
		else if(Step==3)
		{
			if(onceStep)
			{
				onceStep=false;
				timeCount=0f;
				myGame.soundMedia.playSound("not1",false,0.3f);
				// adjust to orientation
				bornUp=((Config.Height-myGame.move.padRect.top)*Config.FictifHeight/Config.Height)-10;
				bornDown=((Config.Height-myGame.move.padRect.bottom)*Config.FictifHeight/Config.Height)+30;
			}
			timeCount+=Config.frameInterval*1.5f;
			Dy=(float)((Math.sin(timeCount)+1)/2);
			float alpha=timeCount>0.8f?0.8f:timeCount;
			gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);

			gl.glPushMatrix();						
			gl.glBindTexture(GL10.GL_TEXTURE_2D,myGame.myTexture.textureIDs[mTextureVertivalId]); 
			// The interpolation runs the other way: Dy 0 gives bornUp, and the -20 lowers the
			// whole track.
			gl.glTranslatef(160,Math.round((bornDown-bornUp)*Dy+bornUp)-20, 0);

			verticalCanvas2.draw(gl);
			myGame.bigFont.print(msg3, 30, -10, Font.PLAIN,false);
			gl.glPopMatrix();						
			if(Math.abs(myGame.physiqueMonHeli.vitesseZ)>30f)
			{
				Next();
			}			
		}
		else if(Step==4)
		{
			if(onceStep)
			{
				onceStep=false;
				timeCount=0f;
				myGame.soundMedia.playSound("not1",false,0.3f);
				// adjust to orientation
				bornLeft=((myGame.move.accRect.left*Config.FictifWidth)/Config.Width)+20;
				bornRight=((myGame.move.accRect.right*Config.FictifWidth)/Config.Width)-20;
			}
			timeCount+=Config.frameInterval*1.5f;
			Dx=(float)((Math.sin(timeCount)+1)/2);
			float alpha=timeCount>0.8f?0.8f:timeCount;
			gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
			gl.glPushMatrix();						
			gl.glBindTexture(GL10.GL_TEXTURE_2D,myGame.myTexture.textureIDs[mTextureVertivalId]); 
			gl.glTranslatef(Math.round((bornRight-bornLeft)*Dx+bornLeft),130, 0);

			verticalCanvas.draw(gl);
			myGame.bigFont.print(msg4, 170, -10, Font.PLAIN,false);
			gl.glPopMatrix();						
			if(Math.abs(myGame.physiqueMonHeli.vitesseXZ)>40f)
			{
				Next();
			}			
		}	
		else if(Step==5)
			//Yaw
		{
			if(onceStep)
			{
				onceStep=false;
				// Starting at π puts the first frame in the sliding branch, with cos near -1, so
				// the panel starts at bornLeft.
				timeCount=(float) Math.PI;
				timeCount2=0f;
				myGame.soundMedia.playSound("not1",false,0.3f);
			}
			timeCount+=Config.frameInterval*2.6f;
			// After each slide from π to 2π, timeCount jumps back to π-1. This gives a hold of one
			// unit of timeCount before the next slide, and the fade timer is cleared.
			if(timeCount>2*(float)Math.PI)
			{
				timeCount=(float)Math.PI-1;
				timeCount2=0f;
			}

			if(timeCount<(float)Math.PI)
			{
				// This is always 1, so during the hold the panel stays at bornRight.
				Dx=(float)((Math.cos(2*(float)Math.PI)+1)/2);

			}
			else
			{
				timeCount2+=Config.frameInterval;
				// adjust to orientation
				bornLeft=((myGame.move.rotRect.left*Config.FictifWidth)/Config.Width)+140;
				bornRight=((myGame.move.rotRect.right*Config.FictifWidth)/Config.Width)-100;
				Dx=(float)((Math.cos(timeCount)+1)/2);
				if(timeCount2<0.4f)
				{
					// Fades in at twice timeCount2, reaching 0.8 at 0.4, which matches the cap in
					// the else branch.
					gl.glColor4f(1.0f, 1.0f, 1.0f, 2*timeCount2);
				}
				else
				{
					gl.glColor4f(1.0f, 1.0f, 1.0f, 0.8f);
				}
			}
			gl.glPushMatrix();						
			gl.glBindTexture(GL10.GL_TEXTURE_2D,myGame.myTexture.textureIDs[mTextureHorizontalId]); 
			gl.glTranslatef(Math.round((bornRight-bornLeft)*Dx+bornLeft),120, 0);
			horizontalCanvas.draw(gl);
			myGame.bigFont.print(msg5, -140, 15, Font.PLAIN,false);

			gl.glPopMatrix();						
			// Any nonzero makeDemiTour value passes the yaw step.
			if(myGame.physiqueMonHeli.makeDemiTour!=0)
			{
				Next();
			}			

		}
		else if(Step==6)
		{
			if(onceStep)
			{
				onceStep=false;
				timeCount=0f;
				myGame.soundMedia.playSound("not1",false,0.3f);
				// Util only on the beginning
				if(myGame.myHeli.mitrailletteOn)
					myGame.myHeli.launchMitraillette();
			}
			timeCount+=Config.frameInterval*1.5f;
			float alpha=timeCount>0.8f?0.8f:timeCount;
			gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
			gl.glPushMatrix();						
			gl.glBindTexture(GL10.GL_TEXTURE_2D,myGame.myTexture.textureIDs[mTextureVertivalId]); 
			gl.glTranslatef(160,260, 0);

			verticalCanvas2.draw(gl);
			myGame.bigFont.print(msg6, 60, -10, Font.PLAIN,false);
			gl.glPopMatrix();	
			if(myGame.myHeli.mitrailletteOn)
			{
				Next();
			}			
		}
		else if(Step==7)
		{
			if(onceStep)
			{
				onceStep=false;
				timeCount=0f;
				myGame.soundMedia.playSound("not1",false,0.3f);
			}
			timeCount+=Config.frameInterval*1.5f;

			float alpha=timeCount>0.8f?0.8f:timeCount;
			gl.glColor4f(1.0f, 1.0f, 1.0f, alpha);
			gl.glPushMatrix();						
			gl.glBindTexture(GL10.GL_TEXTURE_2D,myGame.myTexture.textureIDs[mTextureVertivalId]); 
			gl.glTranslatef(240,260, 0);

			verticalCanvas2.draw(gl);
			myGame.bigFont.print(msg7, 60, -10, Font.PLAIN,false);
			gl.glPopMatrix();					
			// Passes as soon as rocketReady is false.
			if(!myGame.myHeli.rocketReady)
			{
				Next();
			}			
		}	
		else if(Step==8)
		{
			if(onceStep)
			{
				onceStep=false;
				timeCount=0f;
				myGame.soundMedia.playSound("not1",false,0.3f);
			}
			timeCount+=Config.frameInterval;
			// The first message pair shows until timeCount reaches 4. After that the second pair
			// stays; this step never calls Next.
			if(timeCount<4)
			{
				ecrireText(msg8, msg9);
			}
			else
			{
				ecrireText(msg10, msg11);
			}				
		}			
	}
	/**
	 * Moves to the next step. It also pauses the looping step sound and plays the success sound.
	 * Once Step passes 8, no branch matches, so draw shows nothing after the pause.
	 */
	public void Next() {
		Step++;
		waitBtwStep=true;
		Count=0f;
		onceStep=true;
		myGame.soundMedia.pauseSound("not1",false);
		myGame.soundMedia.playSound("roundok",false,0.2f);
	}
	/**
	 * The msg1 and msg2 parameters shadow the fields of the same names. Each line is centred by
	 * estimating its width as fontSize*length*0.85. For example, FictifWidth 480, fontSize 16 and
	 * 20 characters give 240-136 = 104.
	 */
	private void ecrireText(String msg1,String msg2) {
		// Calculate colll length
		int msgSize=msg1.length();
		// 0.85 -> Ã  voir pourquoi !						
		int pos=(int) (Config.FictifWidth/2-fontSize*msgSize*0.85f/2f);		

		myGame.bigFont.print(msg1, pos, -20, Font.PLAIN,true);						
		if(!msg2.equals(""))
		{
			// Calculate colll length
			msgSize=msg2.length();
			// 0.85 -> Ã  voir pourquoi !						
			pos=(int) (Config.FictifWidth/2-fontSize*msgSize*0.85f/2f);
			// The second line sits 1.05 font heights below the first and is skipped when msg2 is
			// empty.
			myGame.bigFont.print(msg2, pos, (int) (-20-fontSize*1.05f), Font.PLAIN,true);						
		}						
	}
}
