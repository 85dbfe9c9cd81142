/*
 * Paces the render loop and keeps the game's shared timing values. calculate() sleeps when a frame
 * arrives early, writes the elapsed time in seconds to Config.frameInterval and advances
 * Config.gameTime while in game. Once per second it moves the preparation step on to the
 * countdown, updates the low-frame-rate flag with a delay before it flips, and advances small
 * counters. The timing fields are static, so every instance shares them, and Reset() clears them
 * so the next calculate() call only records a start time.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.PRIMITIVE.Square;

import javax.microedition.khronos.opengles.GL10;

public class Fps {

	//AFFICHAGE DETAIL
	Square fpsCanvas;
	public int fontCount=20;
	
	/**
	 * Counts whole seconds of play from 0 up to 3, then is set to -1 so it stays idle until
	 * Reset() puts it back to 0.
	 */
	public int start5secCount =0;
	private int countLowFps =0;
	private int WaitDebut=0;
	
	Font myFont;
	Font bigFont;

	private GameContext myGame;

	public Fps(Font laFont,Font laBigFont,GameContext game) {
		myFont=laFont;
		bigFont=laBigFont;
		
		this.myGame=game;
		
	}

	
    
    /**
     * Frames counted since the last once-per-second tick; lastTime holds when that tick happened,
     * and frameTime when the previous frame ended, with 0 meaning no frame yet.
     */
    private static float framesPerSecond = 0;
    private static long lastTime = 0;
    private static long frameTime=0;

    /**
     * Frame count of the last completed second; it starts at 60 so the first low-fps check sees a
     * normal rate.
     */
    private static int curFramesPerSecond = 60;
    private long tmp_rate;

    public boolean calculate()
    {    	    	
       	boolean needRedraw = false;
       	long time = System.currentTimeMillis();
        
        if (frameTime == 0)
        {
            frameTime = time;
        }
        else
        {
            tmp_rate = time - frameTime;          
          
            //Limite a environ 60 fps (16 ms par image)
            if (tmp_rate < Config.System_MaxFps)
            {
				try {
					// Config.System_MaxFps is used as a minimum frame length in milliseconds: with
					// 16 and 10 ms elapsed the thread sleeps 6 ms, then the time is read again so
					// frameInterval reflects the real wait.
					Thread.sleep(Config.System_MaxFps - tmp_rate);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				time = System.currentTimeMillis();
	            tmp_rate = time - frameTime;
            }
        	
            frameTime = time;                       
            
            // Milliseconds to seconds: 17 ms gives 0.017.
            Config.frameInterval=tmp_rate * 0.001f;
            
            if (Config.Step==Config.STEP_INGAME)
            	Config.gameTime=Config.gameTime+Config.frameInterval;
                       
            framesPerSecond++;          
            
            
            // Reset() sets lastTime to 0, so the first tick fires on the second calculate() call
            // after it, and in the preparation step WaitDebut reaches 2 about one second later.
            if (time - lastTime > 1000)
            {     
            	if (Config.Step==Config.STEP_PREPAREGAME)
            	{
	        		WaitDebut++;
	        		if (WaitDebut >= 2)
	        		{
	        			Config.Step=Config.STEP_COMPTEREBOURS1;
	        		}
            	}
            	
            	
            	
            	//Check fps trop bas
                if ((Config.tooLowFps ==true && curFramesPerSecond>=Config.lowFps))
                {
                	countLowFps++;
                	if (countLowFps>4)
                	{
	                	countLowFps=0;
	                	Config.tooLowFps=false;
                	}
                }else
                if ((Config.tooLowFps ==false && curFramesPerSecond<Config.lowFps))
                {
                	countLowFps++;
                	if (countLowFps>4)
                	{
                		countLowFps=0;
                		Config.tooLowFps=true;
                	}
                }
                
            	// This is updated only after the low-fps check, so that check used the previous
            	// second's count; the flag flips only after more than four ticks that disagree
            	// with it.
            	curFramesPerSecond = (int)framesPerSecond;
                
            	
            	
                lastTime = time;
                
                //Ici une fois par secondes
                framesPerSecond = 0;
                
                // fontCount climbs by one per second and stops at 20.
                if (fontCount<20)
                	fontCount++;
                
                if (start5secCount !=-1 && start5secCount <3 && Config.Step==Config.STEP_INGAME)
                {
                	start5secCount++;
                	if (start5secCount ==3)
                	{
                		start5secCount =-1;
                	}
                }
                              
            }
            
            needRedraw = true;
                 
        }    	
            	
        return needRedraw; 
    }
   
	public void draw(GL10 gl) {
				
		gl.glPushMatrix();
		
		gl.glPopMatrix();
	}

	
    public void Reset()
    {
    	lastTime=0;
    	frameTime=0;
    	fontCount=20;
    	start5secCount=0;
    	
    	Config.gameTime=0;
    	Config.frameInterval=0.16f;
    	WaitDebut=0;
    }
	
	
}
