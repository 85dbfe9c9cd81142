/*
 * Menu screen where the player picks a helicopter and a map from two radio groups of image
 * buttons, then starts a round or opens the objectives screen. The choices are restored from
 * shared preferences in onCreate and saved in onDestroy, and the image buttons load their pictures
 * once the window has focus. The two start buttons differ only in the control mode written to
 * Config. Before the game activity starts, the selected indexes and round-mode flags are written
 * to Config, either directly or before the checkpoint dialog is shown. Music follows the shared
 * realPause flag, read in onResume and onPause and cleared by the back key and by opening the
 * objectives screen.
 */
package com.fenrezo.helidroid_battle_pro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.fenrezo.helidroid_battle_pro.ENGINE.Opengl;

public class SelectActivity extends Activity
	implements OnCheckedChangeListener, OnClickListener
{	
	/**
	 * Opens the objectives screen.
	 */
	private ButtonTextRotate btObj;
	/**
	 * Start buttons: OK selects gyroscope control, OKpad selects pad control.
	 */
	private Button OK,OKpad;
	private RadioGroup groupHeli, groupMap;
	private RadioButtonImage radioHeli1,radioHeli2,radioHeli3;
	private RadioButtonImage radioMap1,radioMap2,radioMap3;
	int offsetVideo=8;
	int minStarHeli2=30;
	int minStarHeli3=70;
	int minRoundMap2=8;
	int minRoundMap3=16;
	
	public SharedPreferences pref;
	
	/**
	 * Keeps the select sound silent while onCreate restores the saved choices.
	 */
	private boolean dontPlaySound=false;

	private TextView textHeli2;
	private TextView textHeli3;
	private TextView textMap2;
	private TextView textMap3;
	
	//--------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().getAttributes().windowAnimations = R.style.toLeft;

		setContentView(R.layout.selectmain);

		groupHeli = (RadioGroup) findViewById(R.id.radioheli);
		groupHeli.setOnCheckedChangeListener(this);
		radioHeli1 = (RadioButtonImage) findViewById(R.id.heli1);
		radioHeli2 = (RadioButtonImage) findViewById(R.id.heli2);
		radioHeli3 = (RadioButtonImage) findViewById(R.id.heli3);
		
		textHeli2 = (TextView) findViewById(R.id.helitext2);
		textHeli3 = (TextView) findViewById(R.id.helitext3);
		
		groupMap = (RadioGroup) findViewById(R.id.radiomap);
		groupMap.setOnCheckedChangeListener(this);
		radioMap1 = (RadioButtonImage) findViewById(R.id.map1);
		radioMap2 = (RadioButtonImage) findViewById(R.id.map2);
		radioMap3 = (RadioButtonImage) findViewById(R.id.map3);

		textMap2 = (TextView) findViewById(R.id.maptext2);
		textMap3 = (TextView) findViewById(R.id.maptext3);		
		
		OK = (Button) findViewById(R.id.btok);
		OK.setOnClickListener(this);

		OKpad = (Button) findViewById(R.id.btokpad);
		OKpad.setOnClickListener(this);
		
		btObj = (ButtonTextRotate) findViewById(R.id.btobj);
		btObj.setOnClickListener(this);

		Typeface tf = Typeface.createFromAsset(getAssets(),"gtown.ttf");	
		OK.setTypeface(tf);
		OKpad.setTypeface(tf);

		Typeface tf2 = Typeface.createFromAsset(getAssets(),"f1.ttf");	
		btObj.setTypeface(tf2);

		pref= getSharedPreferences("HelidroidBattle", MODE_PRIVATE);
		
		
		// Saved helicopter index, 0 when nothing was saved yet; an index not below the child count
		// also falls back to 0.
		int idgroup=pref.getInt("heli", 0);//option default
		if(idgroup>=groupHeli.getChildCount()) {idgroup=0;}
		// Set before the setChecked calls, whose change callbacks would otherwise play the select
		// sound.
		dontPlaySound=true;
		
		RadioButton clicked= (RadioButton)groupHeli.getChildAt(idgroup);		
		clicked.setChecked(true);

		idgroup = pref.getInt("room", 0);
		if(idgroup>=groupMap.getChildCount()) {idgroup=0;}
		clicked= (RadioButton)groupMap.getChildAt(idgroup);
		clicked.setChecked(true);
	}
	//--------------------------------------------------------------------------
	@Override
	public void onWindowFocusChanged (boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus)
		{
					// Runs on every focus gain, but each button loads its bitmaps only once and
					// later calls just redraw; every call passes unlock true, so no lock image is
					// loaded or drawn. Helicopter pictures are read from the same room asset
					// folder as the maps, for example room/apache.jpg.
					radioHeli1.loadAnimation("apache",true,"lock1");

					radioHeli2.loadAnimation("comanche",true,"lock1");

					radioHeli3.loadAnimation("superpuma",true,"lock2");
					
					radioMap1.loadAnimation("livingroom",true,"lock");

					radioMap2.loadAnimation("bedroom",true,"lock");

					radioMap3.loadAnimation("kitchen",true,"lock");
					
					// Later changes to either group play the select sound.
					dontPlaySound=false;
		}
	} 
	//--------------------------------------------------------------------------
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// Selections only play a sound here; the chosen indexes are read from the groups when a
		// round starts or the screen is destroyed.
		if(dontPlaySound==false){Config.playSoundSelect();}
		switch (checkedId)
		{
		default:
			break;
		}
	}
	//--------------------------------------------------------------------------
	public void onClick(View v)
	{	
		if(v==OK)
		{
			Config.playSoundButton();

			Config.System_Gyro=true;
			Config.System_Pad=false;
			
			// When Config.MyRound is 3 or more, the checkpoint dialog is shown instead of starting
			// the round directly.
			if(Config.MyRound >=3) {showCheckPointDialog();}
			else{LaunchRound();}
		}

		if(v==OKpad)
		{
			Config.playSoundButton();

			Config.System_Gyro=false;
			Config.System_Pad=true;
			
			if(Config.MyRound >=3) {showCheckPointDialog();}
			else{LaunchRound();}
		}

		if(v==btObj)
		{
			Config.playSoundButton();
			// Clearing realPause keeps the music playing across the switch: this screen's onPause
			// skips pausing it and the objectives screen's onResume skips restarting it.
			Config.realPause=false;
			Intent intent = new Intent(this, ObjectifUi.class);
			startActivity(intent);
		}
	}
	
	//--------------------------------------------------------------------------
	private void LaunchRound()
	{
		// Map and helicopter are passed as button indexes within their groups.
		Config.System_Map=getNumberRadioChecked(groupMap);
		Config.System_Helico=getNumberRadioChecked(groupHeli);
		Config.System_Round=true;
		Config.System_Tutorial=false;
		Config.System_FreeFlight=false;
		Config.System_FreeFlight_Opponnent=false;
		Config.System_FreeFlight_Passive=false;
		// Selects round mode and clears the tutorial and free-flight flags before the game
		// activity is started.
		Config.System_JumpRound=0;
		// Finishing removes this screen from the back stack, and its onDestroy then saves the
		// current selections.
		finish();
		Intent intent = new Intent(this, Opengl.class);
		startActivity(intent);
	}
	
	//--------------------------------------------------------------------------
	private void showCheckPointDialog()
	{
		// Sets the same Config values as LaunchRound, so they are in place before the dialog,
		// which receives this activity, is shown.
		Config.System_Map=getNumberRadioChecked(groupMap);
		Config.System_Helico=getNumberRadioChecked(groupHeli);
		Config.System_Round=true;
		Config.System_Tutorial=false;
		Config.System_FreeFlight=false;
		Config.System_FreeFlight_Opponnent=false;
		Config.System_FreeFlight_Passive=false;
		Config.System_JumpRound=0;
		DialoquePersoCheckPoint dialog= new DialoquePersoCheckPoint(SelectActivity.this,SelectActivity.this);
		dialog.getWindow();
		// Must be requested before show; the transparent ColorDrawable(0) leaves only the dialog's
		// own layout visible.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.show();
	}
	
	//--------------------------------------------------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean handled = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK))
		{
			// Clears realPause so leaving with the back key does not pause the music.
			Config.realPause=false;
			Config.playSoundButton();
			super.onKeyDown(keyCode, event);	
			handled = true;
		}
		return handled;
	}
	//--------------------------------------------------------------------------
	@Override
	public void onDestroy()
	{		
		super.onDestroy();			
		SharedPreferences pref= getSharedPreferences("HelidroidBattle", MODE_PRIVATE);		
		Editor edit = pref.edit();
		// Saved under the same keys that onCreate reads back.
		edit.putInt("heli", getNumberRadioChecked(groupHeli));
		edit.putInt("room", getNumberRadioChecked(groupMap));		
		edit.commit();				
	}
	//--------------------------------------------------------------------------
	@Override
	public void onResume ()
	{		
		super.onResume();		
		// Music is restarted only after an ordinary pause; realPause is then reset to true for the
		// next pause.
		if (Config.realPause)
		{
			Config.playSoundMusic();			
		}
		Config.realPause=true;
		
	}
	//--------------------------------------------------------------------------
	@Override
	public void onPause ()
	{
		super.onPause();		
		// Pauses music unless the pause came from the back key or from opening the objectives
		// screen.
		if (Config.realPause)
		{			
			Config.pauseSoundMusic();			
		}
	}	
	//--------------------------------------------------------------------------
	private int getNumberRadioChecked(RadioGroup group)
	{
		int retour=0;		
		// Index of the first checked button, or 0 when none is checked; every child is cast to
		// RadioButton.
		for (int i=0; i < group.getChildCount(); i++) 
		{
		    RadioButton r=(RadioButton) group.getChildAt(i);
		    if(r.isChecked())
		    {
		    	retour=i;
		    	break;
		    }
		}
			
		return retour;
	}
}
