/*
 * Runs the full-screen game screen: it places an OpenglView in the inflated layout, passes
 * lifecycle, orientation and key events to it, and shows the score, failed and pause dialogs on
 * request. Two flags must both be true before play can begin. timerFinish is set one second after
 * onCreate, and loadingFinish is set when the stopLoading message is handled. Until both are set,
 * pause requests open the pause dialog in loading mode instead of going to the renderer. Dialog
 * and loading requests go through Handlers, so their UI work runs on the thread that built the
 * activity.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.DialoquePersoPause;
import com.fenrezo.helidroid_battle_pro.R;
import com.fenrezo.helidroid_battle_pro.SENSOR.OrientationListener;
import com.fenrezo.helidroid_battle_pro.SENSOR.OrientationManager;
import com.fenrezo.helidroid_battle_pro.SecurePreferences;
import com.fenrezo.helidroid_battle_pro.UI.FailedDialog;
import com.fenrezo.helidroid_battle_pro.UI.ScoreDialog;

public class Opengl extends Activity implements OrientationListener,
		View.OnClickListener {

	private LinearLayout layoutOpengl;

	public OpenglView myOpenglView;

	/**
	 * While true, onPause leaves the game as it is and pause messages from showPauseDiag are
	 * dropped.
	 */
	public boolean touchQuit = false;

	private TextView layoutLoading;
	private Button btGo;
	private LinearLayout layoutHelidroid1;
	private ImageView imageFond;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		getWindow().getAttributes().windowAnimations = R.style.toRight;

		Config.ComeFromOpengl = true;

		// The shared encrypted preferences are created only if no earlier screen has created them.
		if (Config.prefCrypt == null) {
			Config.prefCrypt = new SecurePreferences(this, "HelidroidBattle",
					"SECURE_PREFS_KEY_PLACEHOLDER", true);
		}

		// The view is built here but added to layoutOpengl only at the end, because that layout
		// exists only after setContentView.
		myOpenglView = new OpenglView(this, this);

		setContentView(R.layout.pub3);

		btGo = (Button) findViewById(R.id.btok);
		btGo.setOnClickListener(this);

		layoutHelidroid1 = (LinearLayout) findViewById(R.id.layouthelidroid1);
		layoutHelidroid1.setOnClickListener(this);

		layoutOpengl = (LinearLayout) findViewById(R.id.linearLayout);

		layoutLoading = (TextView) findViewById(R.id.Loading);

		imageFond = (ImageView) findViewById(R.id.imageFond);

		// The Go button appears only once both the minimum delay and loading are done
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// Whichever of the timer and the loading handler runs second shows the button. For
				// example, if loading ends at 400 ms, the handler only sets loadingFinish, and
				// this timer shows Go at 1000 ms.
				timerFinish = true;
				if (loadingFinish) {
					layoutLoading.setVisibility(View.GONE);
					btGo.setVisibility(View.VISIBLE);
				}
			}
		}, 1000);

		layoutOpengl.addView(myOpenglView);

	}

	protected void onResume() {
		super.onResume();
		myOpenglView.onResume();

		// Sensor listening is paired with the stop in onPause, and both depend on the same gyro
		// setting.
		if (Config.System_Gyro) {
			OrientationManager.startListening(this, this);
		}

	}

	protected void onPause() {
		super.onPause();
		myOpenglView.onPause();
		if (Config.System_Gyro) {
			if (OrientationManager.isListening()) {
				OrientationManager.stopListening();
			}
		}

		// Going to the background pauses a running game in the renderer, or opens the loading-mode
		// pause dialog if play has not started.
		if (!touchQuit) {
			if (loadingFinish && timerFinish)
				myOpenglView.myOpenglRenderer.pauseGame();
			else
				showPauseDiagReal(true);
		}

	}

	public void onOrientationChanged(float pitch, float roll, int sensor) {
		myOpenglView.onOrientation(pitch, roll, sensor);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean toReturn = false;

		// Back and Menu follow the same path, never reach super.onKeyDown, and return false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (loadingFinish && timerFinish)
				myOpenglView.myOpenglRenderer.askForPause();
			else
				showPauseDiagReal(true);
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (loadingFinish && timerFinish)
				myOpenglView.myOpenglRenderer.askForPause();
			else
				showPauseDiagReal(true);
		} else {
			toReturn = super.onKeyDown(keyCode, event);
		}

		return toReturn;
	}

	public void onDestroy() {
		super.onDestroy();

		// Both sound objects are cleaned up only when the first one exists.
		if (myOpenglView != null)
			if (myOpenglView.myGame.sound != null) {
				myOpenglView.myGame.sound.cleanup();
				myOpenglView.myGame.soundMedia.cleanup();
			}
	}

	private boolean timerFinish = false;
	private boolean loadingFinish = false;

	/**
	 * Receives the message from stopLoading, so a caller on another thread can end loading while
	 * the view changes run on this handler's thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			loadingFinish = true;
			if (timerFinish) {
				layoutLoading.setVisibility(View.GONE);
				btGo.setVisibility(View.VISIBLE);
			}
		}
	};

	public void stopLoading() {
		handler.sendEmptyMessage(0);
	}

	private Handler handlerDialog = new Handler() {

		public void handleMessage(Message msg) {

			// The codes 1, 2 and 3 match showScoreDiag, showFailedDiag and showPauseDiag below.
			switch (msg.what) {

			case 1:
				ScoreDialog scoreDialog = new ScoreDialog(Opengl.this,
						myOpenglView.myGame);
				scoreDialog.getWindow();
				scoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				// With no dimming and a transparent background, the game stays visible behind the
				// dialog.
				scoreDialog.getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				scoreDialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(0));
				scoreDialog.show();
				break;

			case 2:

				FailedDialog failedDialog = new FailedDialog(Opengl.this,
						myOpenglView.myGame);
				failedDialog.getWindow();
				failedDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				failedDialog.getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				failedDialog.getWindow()
						.setBackgroundDrawable(new ColorDrawable(0));
				failedDialog.show();

				break;

			case 3:
				// Opens the pause dialog in in-game mode, with duringloading set to false.
				if (!touchQuit)
					showPauseDiagReal(false);
				break;

			default:
				break;
			}
		}
	};

	public void showScoreDiag() {
		Message message = new Message();
		message.what = 1;
		handlerDialog.sendMessage(message);
	}

	public void showFailedDiag() {
		Message message = new Message();
		message.what = 2;
		handlerDialog.sendMessage(message);
	}

	public void showPauseDiag() {
		Message message = new Message();
		message.what = 3;
		handlerDialog.sendMessage(message);
	}

	private void showPauseDiagReal(boolean duringloading) {

		// When Config.Width is zero, no pause dialog is shown.
		if (Config.Width != 0) {

			DialoquePersoPause pauseDialog = new DialoquePersoPause(this,
					myOpenglView.myGame, duringloading);
			pauseDialog.getWindow().getAttributes().windowAnimations = R.style.toAlpha;
			pauseDialog.getWindow();
			pauseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pauseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			pauseDialog.show();
			// The size is applied after show(), starting from the dialog's current attributes so
			// that only the width and height change.
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(pauseDialog.getWindow().getAttributes());
			lp.width = Config.Width;
			lp.height = Config.Height;
			pauseDialog.getWindow().setAttributes(lp);
		}

	}

	public void onClick(View v) {

		// Go hides itself and the banner and asks the renderer to reset. The background image is
		// removed 500 ms later.
		if (v == btGo) {
			btGo.setVisibility(View.GONE);
			layoutHelidroid1.setVisibility(View.GONE);
			myOpenglView.myOpenglRenderer.askForReset();
			new Handler().postDelayed(new Runnable() {
				public void run() {
					imageFond.setVisibility(View.GONE);
				}
			}, 500);

		} else if (v == layoutHelidroid1) {
			// Opens the store page with ACTION_VIEW. Any exception, such as no app handling the
			// URI, is caught and ignored.
			try {
				String fullurl = "market://details?id=com.fenrezo.helidroid_full";
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(fullurl));
				startActivity(intent);
			} catch (Exception e) {

			}
		}

	}
}
