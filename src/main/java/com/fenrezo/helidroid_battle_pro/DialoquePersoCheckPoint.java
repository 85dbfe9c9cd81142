/*
 * Shows a dialog of round buttons from which a battle can start, revealing only the checkpoints
 * that Config's saved progress has reached. A click records the chosen round in
 * Config.System_JumpRound, closes the selection activity, starts the Opengl activity and dismisses
 * the dialog.
 */
package com.fenrezo.helidroid_battle_pro;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenrezo.helidroid_battle_pro.ENGINE.Opengl;

public class DialoquePersoCheckPoint extends Dialog implements
		android.view.View.OnClickListener {
	Context context;

	private Button Round0;
	private Button Round5;
	private Button Round10;
	private Button Round15;
	private Button Round20;

	private SelectActivity select;

	public DialoquePersoCheckPoint(Context context, SelectActivity select) {
		super(context);
		this.context = context;
		this.select = select;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.diagcheckpoint);
		Round0 = (Button) findViewById(R.id.btround0);
		Round0.setOnClickListener(this);

		Round5 = (Button) findViewById(R.id.btround5);
		Round5.setOnClickListener(this);

		Round10 = (Button) findViewById(R.id.btround10);
		Round10.setOnClickListener(this);

		Round15 = (Button) findViewById(R.id.btround15);
		Round15.setOnClickListener(this);

		Round20 = (Button) findViewById(R.id.btround20);
		Round20.setOnClickListener(this);

		Typeface tf = Typeface.createFromAsset(context.getAssets(), "f1.ttf");
		Round0.setTypeface(tf);
		Round5.setTypeface(tf);
		Round10.setTypeface(tf);
		Round15.setTypeface(tf);
		Round20.setTypeface(tf);

		// A checkpoint button stays visible only when a positive score is stored for that round;
		// for example, with MyScoreRound10 at 0 the "10" button is gone.
		if (Config.MyScoreRound5 <= 0)
			Round5.setVisibility(View.GONE);
		if (Config.MyScoreRound10 <= 0)
			Round10.setVisibility(View.GONE);
		if (Config.MyScoreRound15 <= 0)
			Round15.setVisibility(View.GONE);
		// The last button is labelled with the next round. With MyRound 7 it reads "Round 8". With
		// MyRound 9 the next round is 10, which has its own button, so this one is hidden.
		if (Config.MyRound + 1 == 5 || Config.MyRound + 1 == 10
				|| Config.MyRound + 1 == 15)
			Round20.setVisibility(View.GONE);
		else
			Round20.setText("Round " + String.valueOf(Config.MyRound + 1));

	}

	/**
	 * The last button launches with 100, not the number on its label. A click on any other view
	 * only dismisses.
	 */
	public void onClick(View v) {

		if (v == Round0)
			LaunchRound(0);
		if (v == Round5)
			LaunchRound(5);
		if (v == Round10)
			LaunchRound(10);
		if (v == Round15)
			LaunchRound(15);
		// ultime
		if (v == Round20)
			LaunchRound(100);

		dismiss();
	}

	// Lance l'affrontement
	private void LaunchRound(int round) {

		// JumpRound is set before the new activity starts so that activity can read it; finishing
		// select removes the selection screen from the back stack.
		Config.System_JumpRound = round;
		select.finish();
		Intent intent = new Intent(select, Opengl.class);
		select.startActivity(intent);
	}
}
