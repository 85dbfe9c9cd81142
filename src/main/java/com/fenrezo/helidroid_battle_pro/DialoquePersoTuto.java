/*
 * Asks whether to play the tutorial and sends the MainActivity given to the constructor to the
 * next screen. Yes writes a fixed set of Config flags for a tutorial run and starts the Opengl
 * activity. No clears Config.realPause and starts SelectActivity with a slide animation.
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

public class DialoquePersoTuto extends Dialog implements
		android.view.View.OnClickListener {
	

	Context context;
	Button yes, no;

	MainActivity acceuil;

	public DialoquePersoTuto(Context context, MainActivity acceuil) {
		super(context);
		this.context = context;
		this.acceuil = acceuil;

	}

	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	setContentView(R.layout.diagdoyoututo);
	
	
	yes=(Button) findViewById(R.id.btoui);
	yes.setOnClickListener(this);
	
	no=(Button) findViewById(R.id.btnon);
	no.setOnClickListener(this);

	Typeface tf = Typeface.createFromAsset(context.getAssets(),"gtown.ttf");
	yes.setTypeface(tf);
	no.setTypeface(tf);

	
}

	@Override
	public void onClick(View v) {
	
		
		  if (v == yes) {
			
			  //0 map, 
		  	Config.System_Map= 0;
		  	
			//Helico
			Config.System_Helico=0;
			
			Config.System_Round=false;
			Config.System_Tutorial=true;
			Config.System_FreeFlight=false;
			
			Config.System_FreeFlight_Opponnent=false;
			Config.System_FreeFlight_Passive=false;
			
			Config.System_JumpRound=0;

	        Intent intent = new Intent(acceuil, Opengl.class);
	        
	        acceuil.startActivity(intent);
	     }
		  
		  if (v == no) {
			  Config.realPause=false;
		    
			  		Intent intent = new Intent(acceuil, SelectActivity.class);
			        // The animation style is set on the main activity's window before it starts
			        // the next activity.
			        acceuil.getWindow().setWindowAnimations(R.style.toRight);
					acceuil.startActivity(intent);
		      }
		  
		  
		  // This runs after either branch, so the dialog always closes once a choice is made.
		  this.dismiss();

	}
	
}
