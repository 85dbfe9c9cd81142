/*
 * Shows the options dialog: onCreate copies the current Config flags into six checkboxes, and
 * onStop writes them back. On close the flags go to Config and to the "HelidroidBattle" shared
 * preferences. The dialog then brings background music in line with the mute choices and asks
 * MainActivity to rebuild objectives when the "forceen" flag changed. The cancel and about buttons
 * both just dismiss, so settings are saved however the dialog closes.
 */
package com.fenrezo.helidroid_battle_pro;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

public class DialoquePersoOption extends Dialog implements
		android.view.View.OnClickListener {
	static final int REQUEST_ENABLE_BT = 0;
	ImageButton Annuler;
	Context context;
	MainActivity acceuil;

	CheckBox vibrate;
	CheckBox mute;
	CheckBox mutesound;
	CheckBox gauche;
	CheckBox camdyn;
	CheckBox forceen;

	/**
	 * Snapshot of the flag taken at creation; onStop compares against it to detect a change.
	 */
	boolean lastforceenb;

	private ImageButton btAbout;

	public DialoquePersoOption(Context context, MainActivity acceuil) {
		super(context);
		this.context = context;
		this.acceuil = acceuil;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.diagoption);
		Annuler = (ImageButton) findViewById(R.id.btcancel);
		Annuler.setOnClickListener(this);

		vibrate = (CheckBox) findViewById(R.id.vibrate);
		mute = (CheckBox) findViewById(R.id.mute);
		mutesound = (CheckBox) findViewById(R.id.mutesound);
		camdyn = (CheckBox) findViewById(R.id.camdyn);
		forceen = (CheckBox) findViewById(R.id.forceen);
		gauche = (CheckBox) findViewById(R.id.gauche);

		mute.setChecked(Config.System_MuteMusic);
		mutesound.setChecked(Config.System_MuteAll);
		camdyn.setChecked(Config.System_Camdyn);
		forceen.setChecked(Config.System_Forceen);
		gauche.setChecked(Config.System_ModeGauche);
		vibrate.setChecked(Config.System_Vibrate);

		lastforceenb = Config.System_Forceen;

		btAbout = (ImageButton) findViewById(R.id.btapropos);
		btAbout.setOnClickListener(this);

	}

	public void onClick(View v) {

		if (v == Annuler) {
			dismiss();
		} else if (v == btAbout) {

			acceuil.launchApropos();

			dismiss();
		}

	}

	/**
	 * Runs on every close, including back, so there is no separate confirm step. Config is updated
	 * before the sound calls below because startSoundMusic reads the new mute flags.
	 */
	@Override
	public void onStop() {
		super.onStop();

		boolean muteb = mute.isChecked();
		boolean mutesoundb = mutesound.isChecked();
		boolean vibrateb = vibrate.isChecked();
		boolean camdynb = camdyn.isChecked();
		boolean forceenb = forceen.isChecked();
		boolean gaucheb = gauche.isChecked();

		Config.System_Vibrate = vibrateb;
		Config.System_MuteMusic = muteb;
		Config.System_MuteAll = mutesoundb;
		Config.System_Camdyn = camdynb;
		Config.System_Forceen = forceenb;
		Config.System_ModeGauche = gaucheb;

		SharedPreferences.Editor editor = context.getSharedPreferences(
				"HelidroidBattle", 0).edit();
		editor.putBoolean("mute", muteb);
		editor.putBoolean("mutesound", mutesoundb);
		editor.putBoolean("vibrate", vibrateb);
		editor.putBoolean("camdyn", camdynb);
		editor.putBoolean("forceen", forceenb);
		editor.putBoolean("gauche", gaucheb);
		// commit() writes synchronously, so the values are on disk before the sound handling
		// starts.
		editor.commit();

		// son
		if (mutesoundb) {
			Config.stopMusicFond();
		} else {
			if (muteb)
				Config.stopMusicFond();
			Config.startSoundMusic(context);
		}

		// si changement de force feed, obligé de réinit objectif
		if (forceenb != lastforceenb)
			acceuil.initObj();

		// Played last, so with full mute it stays silent: the button player was released above and
		// is null, and System_MuteAll is checked anyway.
		Config.playSoundButton();

	}
}
