/*
 * Sets up a training session. The player picks a map, tutorial or free flight, whether an AI
 * opponent joins and whether it is passive or active, then launches with gyro or pad controls.
 * onCreate restores the previous choices from the "HelidroidBattle" preferences and onDestroy
 * saves them. The two training panels act as a toggle pair whose backgrounds swap and whose state
 * lives in isTraining1 and isTraining2. LaunchRound copies the selection into static Config fields
 * and starts the Opengl activity. Config.realPause decides whether pausing this screen also pauses
 * the music.
 */
package com.fenrezo.helidroid_battle_pro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenrezo.helidroid_battle_pro.ENGINE.Opengl;

public class TrainingActivity extends Activity implements RadioGroup.OnCheckedChangeListener, OnClickListener
{
 

	private RadioGroup groupMap;
	private RadioButtonImage radioMap1;
	private RadioButtonImage radioMap2;
	private RadioButtonImage radioMap3;	
	private TextViewPlus2 freeflight1;	
	private LinearLayout freeflight2;	
	private Button OK;
	private Button OKpad;
	private TextView textMap2;
	private TextView textMap3;
	private CheckBox vsOneIa;
	int offsetVideo = 8;
	int minStarHeli2=30;
	int minStarHeli3=70;	
	/**
	 * isTraining1 marks tutorial mode and isTraining2 marks free flight, and every handler sets
	 * them to opposite values.
	 */
	private boolean isTraining1=true;
	private boolean isTraining2=false;	
	/**
	 * Mutes the select sound while onCreate restores checks, because programmatic checks also
	 * reach onCheckedChanged. It is cleared once the window gains focus.
	 */
	private boolean dontPlaySound=false;
    private RadioButton radioPassive;  
    private RadioButton radioActive; 
    private RadioGroup groupIa;
    private LinearLayout radioTraining1;
    private LinearLayout radioTraining2;
    public SharedPreferences pref;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {

    	super.onCreate(savedInstanceState);
		 // requestWindowFeature has to run before setContentView, or Android throws.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		getWindow().getAttributes().windowAnimations=R.style.toLeft;	
		
		
		this.setContentView(R.layout.trainingmain);
		
		
	    groupMap = (RadioGroup)findViewById(R.id.radiomap);
	    groupMap.setOnCheckedChangeListener(this);
	    radioMap1 = (RadioButtonImage)findViewById(R.id.map1);
	    radioMap2 = (RadioButtonImage)findViewById(R.id.map2);
	    radioMap3 = (RadioButtonImage)findViewById(R.id.map3);	
	    freeflight1 = (TextViewPlus2)findViewById(R.id.freeflight1);
	    freeflight2 = (LinearLayout)findViewById(R.id.freeflight2);
	    
	    
		groupIa = (RadioGroup) findViewById(R.id.radioia);		
		groupIa.setOnCheckedChangeListener(this);		
		
		radioPassive = (RadioButton) findViewById(R.id.radiopassive);
		radioActive = (RadioButton) findViewById(R.id.radioactive);
		
		
		vsOneIa = (CheckBox)findViewById(R.id.vsone);
		vsOneIa.setOnClickListener(this);				
		
	    textMap2 = (TextView)findViewById(R.id.maptext2);
	    textMap3 = (TextView)findViewById(R.id.maptext3);
	    
	    OK = (Button)findViewById(R.id.btok);
	    OK.setOnClickListener(this);
	    OKpad = (Button)findViewById(R.id.btokpad);
	    OKpad.setOnClickListener(this);
	    
	    radioTraining1 = (LinearLayout)findViewById(R.id.radiotraining1);
	    radioTraining1.setOnClickListener(this);
	    radioTraining2 = (LinearLayout)findViewById(R.id.radiotraining2);
	    radioTraining2.setOnClickListener(this);
		
		Typeface tf = Typeface.createFromAsset(getAssets(),
				  "gtown.ttf");
	    
	    OK.setTypeface(tf);	
	    OKpad.setTypeface(tf);
		
	    dontPlaySound=true;
	    
	    pref = getSharedPreferences("HelidroidBattle", MODE_PRIVATE);  
	    
		// On first run, the AI opponent is on and tutorial mode is selected.
		boolean isOpponent = pref.getBoolean("vsopponent", true);
		if (isOpponent==true)
		{
			vsOneIa.setChecked(true);
			radioPassive.setClickable(true);
			radioActive.setClickable(true);
			int child = pref.getInt("passif", 0);	
			// A saved index beyond the group's buttons falls back to 0. Checking the button fires
			// onCheckedChanged, which switches the screen to free flight.
			if(child>=(groupIa.getChildCount()))child=0;
			((RadioButton) groupIa.getChildAt(child)).setChecked(true);			
			
		}
		else
		{
			radioPassive.setClickable(false);
			radioActive.setClickable(false);			
			radioPassive.setChecked(false);
			radioActive.setChecked(false);	
		}					
		// This block must come after the AI radio is restored, because that check switched to free
		// flight and this puts back the saved mode. bordertraining2 marks the selected panel.
		if (pref.getBoolean("tutorial", true)==true)
		{		
			radioTraining1.setBackgroundResource(R.drawable.bordertraining2);					
			radioTraining2.setBackgroundResource(R.drawable.bordertraining1);				
			isTraining2=false;
			isTraining1=true;
		}
		else
		{	
			radioTraining1.setBackgroundResource(R.drawable.bordertraining1);					
			radioTraining2.setBackgroundResource(R.drawable.bordertraining2);				
			isTraining2=true;
			isTraining1=false;
		}	
		// A saved map index beyond the group's buttons also falls back to 0.
		int child = pref.getInt("roomtraining", 0);	
		if(child>=(groupMap.getChildCount()))child=0;
		((RadioButton) groupMap.getChildAt(child)).setChecked(true);			    
	    
    }
    


	/**
	 * Runs on every focus gain. It starts the map previews, re-enables select sounds and
	 * re-applies widget visibility from isTraining1, which the checks in onCreate may have
	 * changed.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if(hasFocus)
	    {    	    	
			radioMap1.loadAnimation("livingroom", true,"lock");
	    	radioMap2.loadAnimation("bedroom", true,"lock");
	    	radioMap3.loadAnimation("kitchen", true,"lock");		
			dontPlaySound=false;
			if (isTraining1==true)
			justFreeFlight(false);  
			else
				justFreeFlight(true);  
		}
	}
	



	/**
	 * Free-flight widgets become INVISIBLE and keep their space, while the gyro OK button becomes
	 * GONE and frees its space. The pad button stays visible in both modes.
	 */
	private void justFreeFlight(boolean yes) {
		if(yes)
		{
			freeflight1.setVisibility(View.VISIBLE);
			freeflight2.setVisibility(View.VISIBLE);		
			OK.setVisibility(View.VISIBLE);
		}
		else
		{
			freeflight1.setVisibility(View.INVISIBLE);
			freeflight2.setVisibility(View.INVISIBLE);				
			OK.setVisibility(View.GONE);
		}
		
	}



	public void onCheckedChanged(RadioGroup group, int checkedId)
    {
    	
        // Choosing a map only plays a sound, and its index is read later in LaunchRound. Choosing
        // passive or active also switches to free flight.
        switch(checkedId)
        {
	    case R.id.map1:
	    	if(dontPlaySound==false)
	        Config.playSoundSelect();
	        break;
	    case R.id.map2:
	    	if(dontPlaySound==false)
	        Config.playSoundSelect();
	        break;
	    case R.id.map3:
	    	if(dontPlaySound==false)
	        Config.playSoundSelect();
	        break;
	    case R.id.radiopassive:
	    	if(isTraining2==false)
	    	{	    	
				radioTraining1.setBackgroundResource(R.drawable.bordertraining1);					
				radioTraining2.setBackgroundResource(R.drawable.bordertraining2);
				isTraining2=true;
				isTraining1=false;	
				justFreeFlight(true);		    		
	    	}
	     
	        break;
	    case R.id.radioactive:
	    	if(isTraining2==false)
	    	{	    	
				radioTraining1.setBackgroundResource(R.drawable.bordertraining1);					
				radioTraining2.setBackgroundResource(R.drawable.bordertraining2);
				isTraining2=true;
				isTraining1=false;	
				justFreeFlight(true);		    		
	    	}
	        break;	        	        	        
 
        }
        
    }






	public void onClick(View v) 
	{
		// OK launches with gyro control and OKpad with pad control, and both go through
		// LaunchRound.
		if(v==OK)
		{
			Config.playSoundButton();	
			Config.System_Gyro=true;
			Config.System_Pad=false;			
			LaunchRound();
		}
		if(v==OKpad)
		{
			Config.playSoundButton();					
			Config.System_Gyro=false;
			Config.System_Pad=true;			
			LaunchRound();		
		}	
	    if(v == radioTraining1) 
		{
			if(isTraining1==false)
			{
				Config.playSoundSelect();
				radioTraining1.setBackgroundResource(R.drawable.bordertraining2);					
				radioTraining2.setBackgroundResource(R.drawable.bordertraining1);		
				isTraining1=true;
				isTraining2=false;	
				justFreeFlight(false);	
			} 
		}	    
	    // Ticking or unticking the opponent box also switches to free flight.
	    if(v == radioTraining2 || v == vsOneIa) 
		{
			if(isTraining2==false)
			{
				Config.playSoundSelect();
				radioTraining1.setBackgroundResource(R.drawable.bordertraining1);					
				radioTraining2.setBackgroundResource(R.drawable.bordertraining2);			
				isTraining2=true;
				isTraining1=false;	
				justFreeFlight(true);
			} 
		}	    
		 if(v == vsOneIa) 
		 {
		 
			// Ticking ends with passive selected after briefly checking active, and each of these
			// check changes also reaches onCheckedChanged.
			if(vsOneIa.isChecked())
			{
				radioPassive.setClickable(true);
				radioActive.setClickable(true);
				radioActive.setChecked(true);
				radioActive.setChecked(false);	
				radioPassive.setChecked(true);
			}
			else
			{
				// Unticking clears both buttons, so getNumberRadioChecked returns 0 and
				// LaunchRound treats the opponent as passive.
				radioPassive.setClickable(false);
				radioActive.setClickable(false);
				radioPassive.setChecked(false);
				radioActive.setChecked(false);	
			}				
					
		}						
	}



	private void LaunchRound() 
	{		
		// Config statics carry the choices to the game activity, and finishing this screen keeps
		// it off the back stack.
		Config.System_Map=getNumberRadioChecked(groupMap);
		Config.System_Helico=0;
		Config.System_Round=false;
		Config.System_Tutorial=isTraining1;
		Config.System_FreeFlight=isTraining2;
		Config.System_FreeFlight_Opponnent=vsOneIa.isChecked();
		// Index 0 counts as passive, which also covers the case where nothing is checked.
		Config.System_FreeFlight_Passive=getNumberRadioChecked(groupIa)==0;
		Config.System_JumpRound=0;
		finish();
		Intent testIntent = new Intent(TrainingActivity.this, Opengl.class);
		startActivity(testIntent);
		
	}

	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean retour=false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back clears realPause so the following onPause leaves the music running. Other keys
			// return false without reaching super.
			Config.realPause=false;
			Config.playSoundButton();
	        super.onKeyDown(keyCode, event);
	        retour=true;
		}
	     
		return retour;
	}	




	public void onDestroy()
	{
		super.onDestroy();
	    // Saves the selections under the same keys onCreate reads, and commit writes them
	    // synchronously.
	    SharedPreferences settings = getSharedPreferences("HelidroidBattle", MODE_PRIVATE);	    
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("vsopponent", vsOneIa.isChecked());
		editor.putInt("passif", getNumberRadioChecked(groupIa));	
		editor.putBoolean("tutorial", isTraining1);		
		editor.putInt("roomtraining", getNumberRadioChecked(groupMap));			
		editor.commit();	
							
	}
	
	private int getNumberRadioChecked(RadioGroup group)
	{
		// Returns the index of the first checked child, or 0 when none is checked, so no selection
		// looks the same as the first button. Every child must be a RadioButton for the cast to
		// succeed.
		int i=0;
		for(;i<group.getChildCount();i++)
			if(((RadioButton)group.getChildAt(i)).isChecked())
				return i;
		return 0;
		
	}	
	
	
	public void onResume()
	{
		super.onResume();
		
		// Music resumes only if the last pause was a real one. realPause is then set to true, so
		// any later pause counts as real unless something clears the flag first.
		if(Config.realPause)
		{
			Config.playSoundMusic();
		}
		Config.realPause=true;
	}
	
	
	public void onPause()
	{
		super.onPause();
		if(Config.realPause)
			Config.pauseSoundMusic();
	}



	 
}
