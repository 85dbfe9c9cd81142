/*
 * Shows the end-of-round score screen and plays it out on a timeline. On start it saves any new
 * per-round or overall best. It then uses delayed posts on handlerDetail to start four background
 * counters at 1 s, run the objectives display at 1.6 s, and reveal three stars at 2, 3 and 4 s.
 * Counter threads write the score fields and message handlerDetail, which refreshes the labels on
 * its own thread. onStop halts the counters, cancels pending posts, frees the sounds and advances
 * Config.Step, while the buttons choose continue or restart through Config.restartOK.
 */
package com.fenrezo.helidroid_battle_pro.UI;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.GameContext;
import com.fenrezo.helidroid_battle_pro.R;

public class ScoreDialog extends Dialog implements View.OnClickListener
{
	private Context mContext;
	private GameContext myGame;
	/**
	 * Current values of the four animated partial scores; counter threads write them and
	 * handlerDetail reads them to fill the labels.
	 */
	private int score1,score2,score3,score4; 
	TextView label1,label2,label3,label4,label5,nbRound,itisHiscore;
	ImageView  starImage1,starImage2,starImage3;
	private Animation rotateAnimation,starAnimation1,starAnimation2,starAnimation3;
	/**
	 * One stop flag shared by every counter thread; launchThreadCounter sets it true and onStop
	 * clears it, so each loop exits at its next check.
	 */
	private boolean isRunning;
    private MediaPlayer mpStar = null;
    private MediaPlayer mpCoins = null;
    /**
     * showSuccess records whether the objectives display has already run; countSuccess holds the
     * count it returned, and a non-zero count mutes the star sound.
     */
    private boolean showSuccess = false;
    private int countSuccess = 0;
    
  Button Continue, Restart;

    public ScoreDialog(Context context, GameContext _myGame)
    {
        super(context);
        mContext = context;
        myGame = _myGame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diagscore);
      
        label1 = (TextView) findViewById(R.id.score1);
        label2 = (TextView) findViewById(R.id.score2);
        label3 = (TextView) findViewById(R.id.score3);
        label4 = (TextView) findViewById(R.id.score4);
        label5 = (TextView) findViewById(R.id.score5);
        itisHiscore = (TextView) findViewById(R.id.itishighscore1);
        label5.setTag(String.valueOf(myGame.myScore.lastScore));
               
        nbRound = (TextView) findViewById(R.id.nbround);
        
        nbRound.setText("- ROUND "+String.valueOf(myGame.Round)+" -");
        
        starImage1 = (ImageView) findViewById(R.id.star1);
        starImage2 = (ImageView) findViewById(R.id.star2);
        starImage3 = (ImageView) findViewById(R.id.star3);
        
        Continue = (Button) findViewById(R.id.btok);
        Continue.setOnClickListener(this);
        // One font asset is loaded and shared by both buttons.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "gtown.ttf");
        Continue.setTypeface(tf);
        
        Restart = (Button) findViewById(R.id.btrestart);
        Restart.setOnClickListener(this);
        Restart.setTypeface(tf);
        
        
        // Three separate instances of the same animation, so each star can be started on its own.
        starAnimation1= AnimationUtils.loadAnimation(getContext(), R.anim.animstar);
       	starAnimation2= AnimationUtils.loadAnimation(getContext(), R.anim.animstar);
       	starAnimation3= AnimationUtils.loadAnimation(getContext(), R.anim.animstar);
        
       	starAnimation1.reset();
       	starAnimation2.reset();
       	starAnimation3.reset();
       	     	
    	rotateAnimation= AnimationUtils.loadAnimation(getContext(), R.anim.rotatescore);
    	rotateAnimation.reset(); 
   
    	// MediaPlayer.create can return null, so every later use of either player is guarded by a
    	// null check.
    	mpStar = MediaPlayer.create(getContext(), R.raw.star);
    	if(mpStar!=null)
    		mpStar.setVolume(0.5f, 0.5f);
    	 mpCoins = MediaPlayer.create(getContext(), R.raw.coins5);
    	 if(mpCoins!=null)
    		 mpCoins.setVolume(0.5f, 0.5f);
    	 showSuccess = false;
    	 
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Cleared on each showing, so only a Restart click during this showing leaves it true.
        Config.restartOK = false;
        
        // Milestone bests: at rounds 4, 9 and 14 the total is stored under the round5, round10 and
        // round15 keys when it beats the saved value.
        if(myGame.Round==4 && myGame.TotalScore>Config.MyScoreRound5)
        {
        	Config.MyScoreRound5 = myGame.TotalScore;
        	Config.prefCrypt.put("round5",String.valueOf(Config.MyScoreRound5));
        }
        if(myGame.Round==9 && myGame.TotalScore>Config.MyScoreRound10)
        {
        	Config.MyScoreRound10 = myGame.TotalScore;
        	Config.prefCrypt.put("round10",String.valueOf(Config.MyScoreRound10));
        }
        if(myGame.Round==14 && myGame.TotalScore>Config.MyScoreRound15)
        {
        	Config.MyScoreRound15 = myGame.TotalScore;
        	Config.prefCrypt.put("round15",String.valueOf(Config.MyScoreRound15));
        }
        
        Config.MyLastRound = myGame.Round;
        
        // A new overall best shows the rotating high-score banner and saves both the score and its
        // round.
        if(myGame.TotalScore>Config.MyScore)
        {
        	itisHiscore.setVisibility(View.VISIBLE);
        	itisHiscore.startAnimation(rotateAnimation);
        	Config.MyScore = myGame.TotalScore;
        	Config.MyRound = myGame.Round;
        	Config.prefCrypt.put("score",String.valueOf(Config.MyScore));
        	Config.prefCrypt.put("round",String.valueOf(Config.MyRound));
        }

        // Delays are measured from onStart; all four counters start together at 1 s, each
        // animating one score component up from 0.
        handlerDetail.postDelayed(new Runnable(){
            public void run() {
            	launchThreadCounter(0,(int) Math.floor(myGame.myScore.pointTime),1,0);
            	launchThreadCounter(0,(int) Math.floor(myGame.myScore.pointLife),2,0);
            	launchThreadCounter(0,(int) Math.floor(myGame.myScore.pointRound),3,0);
            	launchThreadCounter(0,(int) Math.floor(myGame.myScore.pointRocket),4,0);
            } 
        }, 1000);
        
        // The objectives run at 1.6 s, before the first star, so countSuccess is already set when
        // the star steps decide whether to play their sound.
        handlerDetail.postDelayed(new Runnable(){
            public void run() {
            	countSuccess = myGame.myObjectifEngine.showSuccess();
            	showSuccess = true;        	
            } 
        }, 1600);
        
        handlerDetail.postDelayed(new Runnable(){
            public void run() {
            	
            	// The star sound plays only when no objective was shown; seekTo(0) restarts it if
            	// the previous star's sound is still playing.
            	if(mpStar!=null && countSuccess==0)
            	{
        			if(mpStar.isPlaying()) mpStar.seekTo(0);
    				mpStar.start();
        		}
            	
        		// Star n lights when nbStarRound is at least n; for example, 2 stars light the
        		// first two and leave the third off.
        		if(myGame.myScore.nbStarRound>0) 
        			starImage1.setImageResource(R.drawable.staron);      		
        		else 
        			starImage1.setImageResource(R.drawable.staroff);
        		
        		starImage1.startAnimation(starAnimation1);

            } 
        }, 2000);
 
        handlerDetail.postDelayed(new Runnable(){
            public void run() {
             	
            	if(mpStar!=null  && countSuccess==0)
            	{
        			if(mpStar.isPlaying()) mpStar.seekTo(0);
    				mpStar.start();
        		}
            	
        		if(myGame.myScore.nbStarRound>1)
        			starImage2.setImageResource(R.drawable.staron);
        		else  			
        			starImage2.setImageResource(R.drawable.staroff);
        		
        		starImage2.startAnimation(starAnimation2);
            } 
        }, 3000);
 
        handlerDetail.postDelayed(new Runnable(){
            public void run() {   
            	
            	if(mpStar!=null  && countSuccess==0)
            	{
        			if(mpStar.isPlaying()) mpStar.seekTo(0);
    				mpStar.start();
        		}
            	
        		if(myGame.myScore.nbStarRound>2) 
        			starImage3.setImageResource(R.drawable.staron);
        		else            		
        			starImage3.setImageResource(R.drawable.staroff);
        		
        		starImage3.startAnimation(starAnimation3);
            } 
        }, 4000);
    }

    @Override
    public void onClick(View v)
    {
      // Continue just closes; Restart sets Config.restartOK before closing, and both paths lead to
      // onStop.
      if (v == Continue)
            dismiss();
      if (v == Restart)
      {
    	  Config.restartOK = true;
    	  dismiss();
      }    	
    }	
    
    /**
     * Built together with the dialog, so it handles messages on the looper of the thread that
     * built it; any message refreshes every label from the current score fields.
     */
    Handler handlerDetail = new Handler() 
	{   		
        @Override
        public void handleMessage(Message msg) 
        {
    		label1.setText(""+score1);
    		label2.setText(""+score2);
    		label3.setText(""+score3);
    		label4.setText(""+score4);
    		// The total shown is the previous score plus the four partial counts, so it climbs
    		// while the counters run.
    		int score = myGame.myScore.lastScore +score1+score2+score3+score4;
    		label5.setText(""+score);		    		    		
        }
    };
    
    /**
     * Starts a thread that counts fromValue up to toValue into the score field chosen by KEY, 1 to
     * 4; any other KEY changes no field.
     */
    public void launchThreadCounter(final int fromValue,final int toValue,final int KEY,int delay)
  	{
  		Thread background1 = new Thread(new Runnable() 
  		{
  			@Override
  			public void run() 
  			{
  		    	// A toValue of zero makes the division throw; the catch ends the thread silently
  		    	// and the field keeps its value.
  		    	try 
  		    	{
  		    		int i=0;
  		    		// Step size grows until each frame lasts at least 26 ms
  		   	        long lDelayInMS = 850 / toValue;
  		            // Worked case with toValue 100: 850/100 gives 8 ms, so increment rises to 4
  		            // for 34 ms per step, about 26 steps in under a second; toValue 20 keeps
  		            // increment 1 at 42 ms.
  		            int increment = 1;	
                    while( lDelayInMS < 26)
                    {
                    	increment++;
                    	lDelayInMS = increment*850 / toValue;
                    }

                    // Only the first counter plays the coin sound, so it sounds once for the four
                    // counters started together.
                    if (mpCoins != null && KEY==1)
                    {
              			if(mpCoins.isPlaying()) mpCoins.seekTo(0);
          				mpCoins.start();
              		}      		            
                    
  		    		i=fromValue;
	           	    while(i<=toValue && isRunning)
	           	    {
	           	    	Thread.sleep(lDelayInMS);
	           	    	if(KEY==1)
	           	    		score1=i;
	           	    	else
	           	    		if(KEY==2)
	           	    			score2=i;
	           	    		else
	           	    			if(KEY==3)
	           	    				score3=i;
	           	    			else
	           	    				if(KEY==4)
	           	    					score4=i;
	           	    	
	           	    	handlerDetail.sendEmptyMessage(0);	           	    	
	           	    	i+=increment;
	           	    }	           	    
	           	    
	           	    // Steps of increment can skip past toValue, so this final write always lands
	           	    // the field exactly on toValue.
	           	    if(KEY==1)
	       	    		score1=toValue;
    	    	    else
    	    	    	if(KEY==2)
    	    	    		score2=toValue;
	    	    		else
	    	    			if(KEY==3)
	    	    				score3=toValue;
		    	    		else
		    	    			if(KEY==4)
		    	    				score4=toValue;
	           	    
	           	    handlerDetail.sendEmptyMessage(0);
	           	    
  		    	} 
  		    	catch (Throwable t)
  		    	{
  		    	} 
  		    	
  			}
  		});
  		// Set before the thread starts, so its first loop check sees true.
  		isRunning=true;
  		background1.start();
  	}

    @Override
   	public void onStop()
   	{
    	super.onStop();
   		isRunning=false;
   		// Drops the pending timeline runnables and queued label updates, so none of them touch the
   		// dialog after it stops.
   		handlerDetail.removeCallbacksAndMessages(null);
   		
   		// If the dialog closes before the 1.6 s step runs, the objectives are still shown once
   		// here.
   		if(showSuccess==false)
   			countSuccess = myGame.myObjectifEngine.showSuccess();
   		
   		//Libération du MediaPlayer
		if (mpStar != null)
		{
			// Each player is stopped, released and nulled, so the null guards skip it from then
			// on.
			mpStar.stop();
			mpStar.release();
			mpStar = null;
		}
		//Libération du MediaPlayer
		if (mpCoins != null)
		{
			mpCoins.stop();
			mpCoins.release();
			mpCoins = null;
		}
		
   		// Moves the game's step state on once the score screen has closed.
   		Config.Step = Config.STEP_WINSCORE3;
   	}
}
