/*
 * Home menu of the game. On the first creation in the process it loads settings from plain
 * preferences, and scores and reached objectives from SecurePreferences, into the static Config,
 * then starts the music; later creations only refill the four labels from Config. The buttons open
 * dialogs or the training screen, and Back opens a quit dialog. Config.realPause couples onPause
 * and onResume: it is set true on each resume and cleared before this menu starts
 * TrainingActivity, so only a pause with the flag still set stops the music.
 */
package com.fenrezo.helidroid_battle_pro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenrezo.helidroid_battle_pro.MISSION.ItemObj1;

import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends Activity implements OnClickListener
{
	private Button btPlay, btTutorial, btOption;
	private TextView textScore, textRound, textStar, textObj;

	//--------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which the platform enforces by throwing.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().getAttributes().windowAnimations = R.style.toLeft;

		setContentView(R.layout.main);

		btPlay = (Button) findViewById(R.id.btplay);
		btPlay.setOnClickListener(this);
		btTutorial = (Button) findViewById(R.id.bttutorial);
		btTutorial.setOnClickListener(this);
		btOption = (Button) findViewById(R.id.btoption);
		btOption.setOnClickListener(this);

		textScore = (TextView) findViewById(R.id.yourscore);
		textRound = (TextView) findViewById(R.id.yourround);
		textStar = (TextView) findViewById(R.id.yourstar);
		textObj = (TextView) findViewById(R.id.yourobj);

		// Config outlives this activity, so this load runs once per process and a recreated menu
		// keeps the values already in memory.
		if (Config.firstActivitieLaunch)
		{
			Config.firstActivitieLaunch = false;

			SharedPreferences pref = getSharedPreferences("HelidroidBattle", MODE_PRIVATE);
			Config.System_MuteMusic = pref.getBoolean("mute", false);
			Config.System_MuteAll = pref.getBoolean("mutesound", false);
			Config.System_Vibrate = pref.getBoolean("vibrate", false);
			Config.System_Camdyn = pref.getBoolean("camdyn", false);
			Config.System_Forceen = pref.getBoolean("forceen", false);
			Config.System_ModeGauche = pref.getBoolean("gauche", false);
			Config.System_Sens = pref.getInt("sensibility", 50);
			// Kept so that initObj can restore the device language when force-English is off.
			Config.System_Locale = getResources().getConfiguration().locale;

			Config.prefCrypt = new SecurePreferences(this, "HelidroidBattle",
					"SECURE_PREFS_KEY_PLACEHOLDER", true);
			Config.MyScore = readCrypt("score");
			Config.MyRound = readCrypt("round");
			Config.MyStar = readCrypt("star");
			Config.MyScoreRound5 = readCrypt("round5");
			Config.MyScoreRound10 = readCrypt("round10");
			Config.MyScoreRound15 = readCrypt("round15");

			initObj();
			Config.startSoundMusic(this);
		}
		else
			refreshTexts();
	}

	//--------------------------------------------------------------------------
	private int readCrypt(String key)
	{
		// A key never written gives null and so 0. Stored values are decimal strings, for example
		// "12" gives 12.
		String value = Config.prefCrypt.getString(key);
		return value == null ? 0 : Integer.parseInt(value);
	}

	//--------------------------------------------------------------------------
	public void initObj()
	{
		// The locale is switched before initObj1 receives this activity, so any text it reads from
		// these resources is in English when System_Forceen is set and in the saved device
		// language otherwise.
		Configuration conf = getResources().getConfiguration();
		conf.locale = Config.System_Forceen ? Locale.ENGLISH : Config.System_Locale;
		getResources().updateConfiguration(conf, getResources().getDisplayMetrics());

		Config.myObjectif.initObj1(this);
		// The four objective lists are merged only to walk them once. An item with Id 28 is marked
		// reached when the encrypted entry "obj28" decrypts to "1".
		ArrayList<ItemObj1> all = new ArrayList<ItemObj1>(Config.myObjectif.listObj1);
		all.addAll(Config.myObjectif.listObj2);
		all.addAll(Config.myObjectif.listObj3);
		all.addAll(Config.myObjectif.listObj4);
		for (ItemObj1 item : all)
			if ("1".equals(Config.prefCrypt.getString("obj" + item.Id)))
				item.Success = 1;
		// Must follow the marking loop, because refreshTexts shows the successCount this
		// recomputes.
		Config.myObjectif.countSuccess();
		refreshTexts();
	}

	//--------------------------------------------------------------------------
	private void refreshTexts()
	{
		textScore.setText(String.valueOf(Config.MyScore));
		textRound.setText(String.valueOf(Config.MyRound));
		textStar.setText(String.valueOf(Config.MyStar));
		textObj.setText(Config.myObjectif.successCount + " / " + Config.myObjectif.Count);
	}

	//--------------------------------------------------------------------------
	public void launchApropos()
	{
		Dialog about = new Dialog(this);
		about.requestWindowFeature(Window.FEATURE_NO_TITLE);
		about.setContentView(R.layout.about);
		// If the package lookup fails, the version stays empty and the title is the app name
		// followed by a space.
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		((TextView) about.findViewById(R.id.abouttitre)).setText(getString(R.string.app_name) + " " + version);
		about.show();
	}

	//--------------------------------------------------------------------------
	private void showDialog(Dialog dialog)
	{
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Colour 0 is fully transparent, so only the dialog's own layout shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.show();
	}

	//--------------------------------------------------------------------------
	public void onClick(View v)
	{
		Config.playSoundButton();
		if (v == btPlay)
			showDialog(new DialoquePersoTuto(this, this));
		if (v == btTutorial)
		{
			// Cleared so that the onPause caused by leaving for TrainingActivity keeps the music
			// running.
			Config.realPause = false;
			startActivity(new Intent(this, TrainingActivity.class));
		}
		if (v == btOption)
			showDialog(new DialoquePersoOption(this, this));
	}

	//--------------------------------------------------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The plain "already_rate" flag chooses which quit dialog opens. Returning true stops
			// the default Back handling from finishing the menu.
			if (getSharedPreferences("HelidroidBattle", MODE_PRIVATE).getBoolean("already_rate", false))
				showDialog(new DialoquePersoQuit(this, this));
			else
				showDialog(new DialoquePersoQuitrate(this, this));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	//--------------------------------------------------------------------------
	@Override
	public void onResume()
	{
		super.onResume();
		// This is a one-shot flag. It is reset here, so the labels are refreshed once each time it
		// has been set elsewhere.
		if (Config.ComeFromOpengl)
		{
			Config.ComeFromOpengl = false;
			refreshTexts();
		}
		// If the flag is still true from the last resume, the pause did not come from this menu
		// starting TrainingActivity, so the music is resumed. The flag is then re-armed for the
		// next pause.
		if (Config.realPause)
		{
			Config.playSoundMusic();
		}
		Config.realPause = true;
	}

	//--------------------------------------------------------------------------
	@Override
	public void onPause()
	{
		super.onPause();
		if (Config.realPause)
		{
			Config.pauseSoundMusic();
		}
	}
}
