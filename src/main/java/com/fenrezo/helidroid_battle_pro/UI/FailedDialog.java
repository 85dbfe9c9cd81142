/*
 * Shows the end-of-game dialog with the final score and last round, and decides what happens when
 * it closes. onCreate binds the layout views, the custom font, the highscore animation and a
 * sound. onStart fills in the values and, for a new best score, saves it and plays the effect. The
 * two buttons only set Config.restartOK and dismiss, and onStop reads that flag to either restart
 * the game flow or close the OpenGL activity.
 */
package com.fenrezo.helidroid_battle_pro.UI;

import android.app.Dialog;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.GameContext;
import com.fenrezo.helidroid_battle_pro.ENGINE.Opengl;
import com.fenrezo.helidroid_battle_pro.R;

public class FailedDialog extends Dialog implements View.OnClickListener
{
	GameContext myGame;
	TextView newScore,newRound,isHighscore,itisHiscore;
	TextView itisHisgcoreTxt,itisHisgcoreTxt1;
	Button Continue,Restart;
	private Animation highscoreAnimation;
	/**
	 * MediaPlayer.create returns null when the sound cannot be loaded, so every use below is
	 * null-checked.
	 */
	private MediaPlayer mpStar = null;
	
	private Opengl opengl;
	
	public FailedDialog(Opengl opengl,GameContext game)
	{
		// The Opengl activity serves as the dialog's context and is kept so onStop can finish it.
		super(opengl);
		myGame = game;
		this.opengl = opengl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diagfailed);

		newScore=(TextView) findViewById(R.id.newscore);
		newRound=(TextView) findViewById(R.id.newround);
		isHighscore=(TextView) findViewById(R.id.ishighscore);
		itisHiscore=(TextView) findViewById(R.id.itishighscore);
		itisHisgcoreTxt=(TextView) findViewById(R.id.ishighscoretxt);
		itisHisgcoreTxt1=(TextView) findViewById(R.id.ishighscoretxt2);

		Continue=(Button) findViewById(R.id.btok);
		Continue.setOnClickListener(this);
		
		Typeface tf = Typeface.createFromAsset(getContext().getAssets() , "gtown.ttf");
		Continue.setTypeface(tf);
		
		Restart=(Button) findViewById(R.id.btrestart);
		Restart.setOnClickListener(this);
		Restart.setTypeface(tf);
		
		highscoreAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.animhighscore);
		highscoreAnimation.reset();	

		mpStar = MediaPlayer.create(getContext(), R.raw.starlong);
		if (mpStar != null)
			mpStar.setVolume(0.5f, 0.5f);
	}


	@Override
	public void onStart() {
		// Reset on each show so that a dismissal by any path other than Restart counts as
		// quitting.
		Config.restartOK = false;
		newScore.setText(String.valueOf(myGame.TotalScore));
		// The shown and stored round is one less than myGame.Round, e.g. 4 when Round is 5.
		newRound.setText(String.valueOf(myGame.Round-1));
		Config.MyLastRound = myGame.Round-1;

		// The comparison uses >=, so equalling the stored best also counts as a new highscore and
		// overwrites it.
		if (myGame.TotalScore >= Config.MyScore)
		{
			itisHisgcoreTxt.setVisibility(View.VISIBLE);
			itisHisgcoreTxt1.setVisibility(View.VISIBLE);
			isHighscore.setVisibility(View.GONE);
			itisHiscore.setVisibility(View.VISIBLE);
			itisHiscore.startAnimation(highscoreAnimation);
			if (mpStar != null)
			{
				// Rewinding an already playing sound makes it restart from the beginning rather
				// than continue.
				if (mpStar.isPlaying())
					mpStar.seekTo(0);
				mpStar.start();
			}
			Config.MyScore = myGame.TotalScore;

			
			Config.MyRound = myGame.Round-1;
			
			// Both values are written as strings through the encrypted preference store so they
			// persist.
			Config.prefCrypt.put("score", String.valueOf(Config.MyScore));
			Config.prefCrypt.put("round", String.valueOf(Config.MyRound));
		}
		else
		{
			itisHisgcoreTxt.setVisibility(View.GONE);
			itisHisgcoreTxt1.setVisibility(View.GONE);
			isHighscore.setVisibility(View.VISIBLE);
			itisHiscore.setVisibility(View.GONE);
		}
	}


	@Override
	public void onClick(View v)
	{
		if (v==Continue)
			dismiss();
		if (v==Restart)
		{
			Config.restartOK = true;
			dismiss();
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		
		// The player is released here and set to null so later null checks skip it.
		if (mpStar != null) 
		{
			mpStar.stop();
			mpStar.release();
			mpStar = null;
		}
		
		// Without Restart, the activity quits; with it, the game moves to the STEP_WINSCORE3
		// state.
		if (!Config.restartOK)
		{
			opengl.touchQuit = true;
			opengl.finish(); 
		}
		else
			Config.Step = Config.STEP_WINSCORE3;
	}

}
