/*
 * Shows the quit dialog for the main activity, where the player can leave, leave after rating, or
 * share a message. Every button goes to the single onClick, which compares the clicked view with
 * the fields bound in onCreate, so onCreate must run (through show) before any click is handled.
 * Both quit paths set Config.firstActivitieLaunch, stop the background music and finish the
 * MainActivity given to the constructor. The share paths keep the dialog open and start another
 * app with a plain-text ACTION_SEND intent.
 */
package com.fenrezo.helidroid_battle_pro;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.List;

public class DialoquePersoQuitrate extends Dialog implements
		android.view.View.OnClickListener {
	
    Context context;
	ImageButton Annuler;
	ImageButton btShare,btFacebook,btTwitter;
	Button Ok, OkRate;
	/**
	 * Activity that either quit path finishes, kept apart from context, which is used for assets,
	 * preferences, strings and starting intents.
	 */
	MainActivity acceuil;
	

	public DialoquePersoQuitrate(Context context, MainActivity acceuil) {
			super(context);
			this.acceuil = acceuil;
			this.context = context;
			
	}

	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	setContentView(R.layout.diagquitrate);
	
	
	Annuler = (ImageButton) findViewById(R.id.btcancel);
	Annuler.setOnClickListener(this);
	
	btShare = (ImageButton) findViewById(R.id.btshare);
	btShare.setOnClickListener(this);
	
	btFacebook = (ImageButton) findViewById(R.id.btfacebook);
	btFacebook.setOnClickListener(this);
	
	btTwitter = (ImageButton) findViewById(R.id.bttwitter);
	btTwitter.setOnClickListener(this);
	
	
	Ok=(Button) findViewById(R.id.btok);
	Ok.setOnClickListener(this);
	
	OkRate=(Button) findViewById(R.id.btokrate);
	OkRate.setOnClickListener(this);
	
	// The font is loaded from the app's assets each time onCreate runs and is applied only to the
	// two text buttons.
	Typeface tf = Typeface.createFromAsset(context.getAssets(),"gtown.ttf");
	
	OkRate.setTypeface(tf);
	Ok.setTypeface(tf);
	
    }

	@Override
	public void onClick(View v) {
		
		
		// The branches are separate ifs, but a view can equal only one field, so each click runs
		// at most one branch.
		if (v == Annuler) {
			
			/*ferme,retour menu */
				this.dismiss();
			
		}
		
		 if (v == Ok) {
			 this.dismiss();
			 
			 	// Config is reset here and again in the rate branch, so both exits leave Config in
			 	// the same state before the activity finishes.
			 	Config.firstActivitieLaunch=true;

		        //stop music fond/effects
		        Config.stopMusicFond();
			 //ferme, quitte 
			 acceuil.finish();
			 
		}
		 
		 if (v == OkRate) {
							 
		    	  //enregistre
		    	  SharedPreferences settings = context.getSharedPreferences("HelidroidBattle", 0);
		          SharedPreferences.Editor editor = settings.edit();
		          
		          editor.putBoolean("already_rate", true);
		          // commit writes synchronously, so the flag is saved before the activity is
		          // finished below.
		          editor.commit();
		          
		        	String fullurl = "market://details?id=com.fenrezo.helidroid_battle_pro";
		        	Intent intent = new Intent(Intent.ACTION_VIEW);
		        	intent.setData(Uri.parse(fullurl));
		        	// The market details URI for this package is started before dismiss and
		        	// finish, so the store page, where there is one, opens while this app closes.
		        	try {
		        		context.startActivity(intent);
		        	} catch (ActivityNotFoundException e) {
		        	}
		        	
		      	this.dismiss();
		       	Config.firstActivitieLaunch=true;

		        //stop music fond/effects
		        Config.stopMusicFond();
		      	//ferme, quitte
		        acceuil.finish();
			 
		}
		 
		 if (v == btTwitter) {
			  	Config.playSoundButton();
			 	    boolean found = false;
			 	    Intent share = new Intent(android.content.Intent.ACTION_SEND);
			 	    share.setType("text/plain");
			 	    
				 	share.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.sharetw));
			 	   
			 	    // Lists every installed activity that accepts a plain-text ACTION_SEND. The
			 	    // loop takes the first one whose class name exactly equals the fixed name and
			 	    // makes the intent explicit.
			 	    PackageManager pm = v.getContext().getPackageManager();
			 	    List<ResolveInfo> activityList = pm.queryIntentActivities(share, 0);
			 	    for (final ResolveInfo app : activityList) {
			 	        if ("com.twitter.android.PostActivity".equals(app.activityInfo.name)) {
			 	        	
			 	            final ActivityInfo activity = app.activityInfo;
			 	            final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
			 	            share.addCategory(Intent.CATEGORY_LAUNCHER);
			 	            share.setComponent(name);
			 	            context.startActivity(share);
			 	            found = true;
			 	            break;
			 	       }
			 	    }
			 	    
			 	    // No match, including an empty list, only shows a short toast. Nothing is
			 	    // launched and the dialog stays open.
			 	    if (!found) {
				 	 
			 	         Toast.makeText(context, "You must have Twitter App installed on your device", Toast.LENGTH_SHORT).show();
				 	   }
		}
		 
		 if (v == btFacebook) {
			 	Config.playSoundButton();
			 	boolean found=false;

				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
			 	    
				share.putExtra(Intent.EXTRA_TEXT,context.getString(R.string.share));
				 
				PackageManager pm = v.getContext().getPackageManager();
				
				List<ResolveInfo> activityList = pm.queryIntentActivities(share, 0);
			 
				for(final ResolveInfo app : activityList) {
				    // This is a substring test on the activity class name, so the first activity
				    // in queryIntentActivities order whose name contains the fixed text is used.
				    if((app.activityInfo.name).contains("facebook")) {
				        
			 	         final ActivityInfo activity = app.activityInfo;
			 	            final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
			 	            share.addCategory(Intent.CATEGORY_LAUNCHER);
			 	            share.setComponent(name);
			 	            context.startActivity(share);
				        found = true;
				        break;
				    }
				}
			 	    
			 	    if (!found){
			 	    	  Toast.makeText(context,"You must have Facebook App installed on your device", Toast.LENGTH_SHORT).show();
			 	   }
		}
		 
		 // Unlike the two targeted shares, this hands the intent to the system chooser, which
		 // lists every matching app, so no installed-app check or toast is needed.
		 if (v == btShare) {
			 Config.playSoundButton();
			 	
				Intent i = new Intent(Intent.ACTION_SEND);
				i.setType("text/plain");
				i.putExtra(Intent.EXTRA_TEXT,"New Android Game : Helidroid Battle 3D -- http://bit.ly/UV8L8O ");
				context.startActivity(Intent.createChooser(i, "Share with"));
		}
    }
	

	@Override
	public void onStop() {
	super.onStop();
	}
	



}
