/*
 * Shows the quit confirmation dialog opened from MainActivity. OK marks the next launch as a first
 * launch, releases all shared sound players and finishes the main activity; cancel only dismisses.
 * Three share buttons send plain text with ACTION_SEND. Two of them look through installed
 * handlers for one specific app and show a toast when none matches, while the third lets the
 * system chooser pick.
 */
package com.fenrezo.helidroid_battle_pro;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.List;

public class DialoquePersoQuit extends Dialog implements
		android.view.View.OnClickListener {
	ImageButton Annuler;
	Button Ok;
	Context context;
	MainActivity acceuil;

	ImageButton btShare;
	ImageButton btFacebook;
	ImageButton btTwitter;

	public DialoquePersoQuit(Context context, MainActivity acceuil) {
		super(context);
		this.acceuil = acceuil;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.diagquit);
		Annuler = (ImageButton) findViewById(R.id.btcancel);
		Annuler.setOnClickListener(this);

		btShare = (ImageButton) findViewById(R.id.btshare);
		btShare.setOnClickListener(this);

		btFacebook = (ImageButton) findViewById(R.id.btfacebook);
		btFacebook.setOnClickListener(this);

		btTwitter = (ImageButton) findViewById(R.id.bttwitter);
		btTwitter.setOnClickListener(this);

		Ok = (Button) findViewById(R.id.btok);
		Ok.setOnClickListener(this);
		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"gtown.ttf");
		Ok.setTypeface(tf);

	}

	public void onClick(View v) {

		if (v == Annuler) {
			dismiss();
		}
		// firstActivitieLaunch is reset and the players are released before finish(), so a later
		// launch starts fresh and recreates the sounds.
		if (v == Ok) {
			dismiss();
			// Stop music
			Config.firstActivitieLaunch = true;
			Config.stopMusicFond();
			acceuil.finish();
		}

		// Only an activity whose class name matches the exact string counts. Setting the component
		// makes the intent go straight to it without a chooser. The dialog stays open after
		// sharing.
		if (v == btTwitter) {
			Config.playSoundButton();
			boolean find = false;
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(android.content.Intent.EXTRA_TEXT,
					context.getString(R.string.sharetw));
			PackageManager pm = v.getContext().getPackageManager();
			List<ResolveInfo> activityList = pm.queryIntentActivities(intent,
					0);
			for (final ResolveInfo app : activityList) {
				if ("com.twitter.android.PostActivity"
						.equals(app.activityInfo.name)) {
					final ActivityInfo activity = app.activityInfo;
					final ComponentName name = new ComponentName(
							activity.applicationInfo.packageName, activity.name);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					intent.setComponent(name);
					context.startActivity(intent);
					find = true;
					break;
				}
			}
			if (!find) {
				Toast.makeText(context,
						"You must have Twitter App installed on your device",
						Toast.LENGTH_SHORT).show();
			}

		}

		if (v == btFacebook) {
			Config.playSoundButton();
			boolean find = false;
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(android.content.Intent.EXTRA_TEXT,
					context.getString(R.string.share));
			PackageManager pm = v.getContext().getPackageManager();
			List<ResolveInfo> activityList = pm.queryIntentActivities(intent,
					0);
			for (final ResolveInfo app : activityList) {
				// A looser test than the previous one: the first handler in the query order whose
				// activity name contains the text is used, even if several apps match.
				if ((app.activityInfo.name).contains("facebook")) {
					final ActivityInfo activity = app.activityInfo;
					final ComponentName name = new ComponentName(
							activity.applicationInfo.packageName, activity.name);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					intent.setComponent(name);
					context.startActivity(intent);
					find = true;
					break;
				}
			}

			if (!find) {
				Toast.makeText(context,
						"You must have Facebook App installed on your device",
						Toast.LENGTH_SHORT).show();
			}

		}

		// No handler search here; createChooser lists every app that accepts plain text and lets
		// the user pick.
		if (v == btShare) {
			Config.playSoundButton();

			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(
					Intent.EXTRA_TEXT,
					"New Android Game : Helidroid Battle 3D -- http://bit.ly/UV8L8O ");

			context.startActivity(Intent.createChooser(intent,
					"Share with"));

		}
	}

	@Override
	public void onStop() {
		super.onStop();

	}
}
