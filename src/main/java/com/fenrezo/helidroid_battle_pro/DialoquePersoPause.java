/*
 * Shows the in-game pause dialog over the Opengl activity, with a sensitivity seek bar, resume and
 * quit buttons, and the upcoming objectives for the current round. Resuming, by button or back
 * key, copies the bar value into Config and preferences and asks the helicopter physics to reapply
 * it. It then tells the renderer to resume unless the dialog was opened during loading. Quitting
 * flags the activity and finishes it.
 */
package com.fenrezo.helidroid_battle_pro;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenrezo.helidroid_battle_pro.ENGINE.GameContext;
import com.fenrezo.helidroid_battle_pro.ENGINE.Opengl;
import com.fenrezo.helidroid_battle_pro.MISSION.ItemObj1;

import java.util.ArrayList;

public class DialoquePersoPause extends Dialog implements
		android.view.View.OnClickListener, SeekBar.OnSeekBarChangeListener {
	Opengl acceuil;
	GameContext myGame;

	Button btResume;
	Button btQuit;

	TextView textProgress;
	TextView textTitre;
	TextView textScore;
	SeekBar progressRank;
	public ArrayList<ItemObj1> currentListObj;

	ListView lvObj;
	/**
	 * When true, resuming skips the renderer call, because the game loop is not running yet.
	 */
	private boolean duringLoading = false;

	public DialoquePersoPause(Opengl context, GameContext myGame,
			boolean duringloading) {
		super(context);
		this.acceuil = context;
		this.myGame = myGame;
		duringLoading = duringloading;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.diagpause);
		progressRank = (SeekBar) findViewById(R.id.seeksens);
		progressRank.setOnSeekBarChangeListener(this);
		textProgress = (TextView) findViewById(R.id.textViewProgress);
		textProgress.setText(String.valueOf(Config.System_Sens) + " %");

		textTitre = (TextView) findViewById(R.id.textTitre);
		textScore = (TextView) findViewById(R.id.textScore);

		progressRank.setProgress(Config.System_Sens);
		btResume = (Button) findViewById(R.id.btresume);
		btResume.setOnClickListener(this);
		btQuit = (Button) findViewById(R.id.btquit);
		btQuit.setOnClickListener(this);
		Typeface tf = Typeface.createFromAsset(acceuil.getAssets(),
				"gtown.ttf");
		btResume.setTypeface(tf);
		btQuit.setTypeface(tf);

		// Charge les objectifs
		if (Config.myObjectif != null)
			currentListObj = Config.myObjectif.getNextSuccess(myGame.Round);
		else
			currentListObj = new ArrayList<ItemObj1>();

		lvObj = (ListView) findViewById(R.id.listobjpause);
		lvObj.setAdapter(mAdapter);

		LinearLayout layoutObj = (LinearLayout) findViewById(R.id.layoutobj);
		textTitre.setText("PAUSE");
		textScore.setText("");
		// Outside round mode the objective area is INVISIBLE, which keeps its layout space. In
		// round mode with a non-zero round, the title and score show the round; round 0 keeps the
		// plain title.
		if (!Config.System_Round)
			layoutObj.setVisibility(View.INVISIBLE);
		else if (myGame != null && myGame.Round != 0) {

			textTitre.setText("PAUSE - ROUND " + String.valueOf(myGame.Round));
			textScore.setText("Score : " + String.valueOf(myGame.TotalScore));

		}

	}

	public void onClick(View v) {

		if (v == btResume) {
			goResume();
			dismiss();
		}

		if (v == btQuit) {
			dismiss();
			// touchQuit is set before finish(), so it is already true when the activity's shutdown
			// callbacks run.
			acceuil.touchQuit = true;
			acceuil.finish();

		}

	}

	// Quit le dialogue et relance la boucle
	private void goResume() {
		// The bar value is read only here, so moving it and then quitting changes nothing. For
		// example, a bar at 70 becomes System_Sens 70 and is stored under "sensibility".
		Config.System_Sens = progressRank.getProgress();

		if (myGame != null)
			myGame.physiqueMonHeli.setSensibility();

		SharedPreferences.Editor editor = acceuil.getSharedPreferences(
				"HelidroidBattle", 0).edit();
		editor.putInt("sensibility", Config.System_Sens);
		editor.commit();

		if (!duringLoading)
			acceuil.myOpenglView.myOpenglRenderer.askForResume();
	}

	@Override
	public void onStart() {
		super.onStart();

		Config.playSoundSelect();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

	/**
	 * Back applies the same save-and-resume as the resume button; the superclass then handles the
	 * key as usual.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goResume();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only the label tracks the bar live; the value is applied in goResume.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		textProgress.setText(String.valueOf(progress) + " %");

	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	// adapter
	private BaseAdapter mAdapter = new BaseAdapter() {

		public boolean isEnabled(int position) {
			return false;
		}

		public int getCount() {
			return currentListObj.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ItemObj1 item = currentListObj.get(position);
			View retval = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.objectifitem, null);
			TextView title = (TextView) retval.findViewById(R.id.objname);
			title.setText(item.Name);
			TextView title1 = (TextView) retval.findViewById(R.id.objdetail);
			title1.setText(item.Detail);

			CheckBox success = ((CheckBox) retval.findViewById(R.id.objsuccess));
			success.setChecked(false);
			return retval;
		}
	};
}
