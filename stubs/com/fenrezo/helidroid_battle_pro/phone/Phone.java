/*
 * Stand-in for the phone: plays the Android system around the game under Robolectric.
 * It launches the manifest's launcher activity, starts the app's own activities as they
 * ask, lets a finished one give way to the one beneath, passes taps and the back key to
 * the top window, and prints the screen as text. It is not part of the game.
 */
package com.fenrezo.helidroid_battle_pro.phone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class Phone {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final List<String> sent = new ArrayList<>();
	private int toastsSeen = 0;

	public Phone() {
		// every sound resource plays for a second
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/** Runs one command line and returns the screen printed after it. */
	public String command(String line) {
		String[] w = line.trim().split("\\s+");
		String said = "";
		switch (w[0]) {
		case "tap": said = tap(w[1]); break;
		case "back": back(); break;
		case "launch": said = launch(); break;
		case "screen": break;
		default: said = "unknown command: " + line + "\n";
		}
		settle();
		return said + screen();
	}

	/** Starts the launcher activity, as a tap on the app's icon would. */
	public String launch() {
		if (!stack.isEmpty())
			return "the app is already running\n";
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		start(intent);
		settle();
		return "";
	}

	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** The showing dialog on top, or null. */
	public Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i).isShowing())
				return shown.get(i);
		return null;
	}

	private View topWindow() {
		Dialog d = dialog();
		if (d != null)
			return d.getWindow().getDecorView();
		return top() == null ? null : top().getWindow().getDecorView();
	}

	public String tap(String idName) {
		View root = topWindow();
		int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
		View v = (root == null || id == 0) ? null : root.findViewById(id);
		if (v == null)
			return "no view " + idName + " on the screen\n";
		if (!v.isShown() || !v.isEnabled() || !v.isClickable())
			return idName + " takes no click (" + (!v.isShown() ? "hidden" : !v.isEnabled() ? "disabled" : "not clickable") + ")\n";
		v.performClick();
		return "";
	}

	public void back() {
		Dialog d = dialog();
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		if (d != null) {
			d.dispatchKeyEvent(down);
			d.dispatchKeyEvent(up);
		} else if (top() != null) {
			top().dispatchKeyEvent(down);
			top().dispatchKeyEvent(up);
		}
	}

	/** Lets the main thread run, then plays the system: starts and ends activities. */
	public void settle() {
		for (int round = 0; round < 20; round++) {
			ShadowLooper.idleMainLooper();
			boolean changed = false;
			Intent next;
			while ((next = shadowOf(app).getNextStartedActivity()) != null) {
				if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
					start(next);
					changed = true;
				} else
					sent.add(describe(next));
			}
			for (int i = stack.size() - 1; i >= 0; i--) {
				ActivityController<? extends Activity> c = stack.get(i);
				if (c.get().isFinishing()) {
					boolean wasTop = i == stack.size() - 1;
					stack.remove(i);
					if (wasTop) {
						c.pause();
						if (!stack.isEmpty())
							stack.get(stack.size() - 1).restart().resume().windowFocusChanged(true);
					}
					c.stop().destroy();
					changed = true;
				}
			}
			if (!changed)
				break;
		}
		ShadowLooper.idleMainLooper();
	}

	private void start(Intent intent) {
		Activity below = top();
		if (below != null)
			stack.get(stack.size() - 1).pause();
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
			stack.add(c);
			c.setup().windowFocusChanged(true);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		if (below != null && !below.isFinishing())
			stack.get(stack.indexOf(controllerOf(below))).stop();
	}

	private ActivityController<? extends Activity> controllerOf(Activity a) {
		for (ActivityController<? extends Activity> c : stack)
			if (c.get() == a)
				return c;
		return null;
	}

	private static String describe(Intent intent) {
		if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
			Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
			return "chooser \"" + intent.getStringExtra(Intent.EXTRA_TITLE) + "\": " + describe(inner);
		}
		String text = intent.getStringExtra(Intent.EXTRA_TEXT);
		return intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "")
				+ (text != null ? " text=\"" + text + "\"" : "");
	}

	/** The screen as text. */
	public String screen() {
		StringBuilder s = new StringBuilder();
		Activity a = top();
		Dialog d = dialog();
		s.append("== activity: ").append(a == null ? "none (the app is closed)" : a.getClass().getSimpleName());
		s.append(d == null ? "" : "   dialog: " + d.getClass().getSimpleName()).append('\n');
		if (a != null)
			views(a.getWindow().getDecorView(), s);
		if (d != null) {
			s.append("-- dialog\n");
			views(d.getWindow().getDecorView(), s);
		}
		List<Toast> toasts = shadowOf(app).getShownToasts();
		for (; toastsSeen < toasts.size(); toastsSeen++) {
			Toast t = toasts.get(toastsSeen);
			String text = ReflectionHelpers.getField(Shadow.extract(t), "text");
			s.append("toast: ").append(text != null ? text : texts(t.getView())).append('\n');
		}
		for (String i : sent)
			s.append("sent to another app: ").append(i).append('\n');
		sent.clear();
		return s.toString();
	}

	private String texts(View v) {
		StringBuilder s = new StringBuilder();
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			s.append(((TextView) v).getText()).append(v instanceof Checkable ? (((Checkable) v).isChecked() ? " [x]" : " [ ]") : "").append(" | ");
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				s.append(texts(((ViewGroup) v).getChildAt(i)));
		return s.toString();
	}

	private void views(View v, StringBuilder s) {
		if (!v.isShown())
			return;
		String name = v.getId() > 0 && (v.getId() >>> 24) == 0x7f ? app.getResources().getResourceEntryName(v.getId()) : null;
		CharSequence text = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
		if (name != null || (text != null && text.length() > 0)) {
			s.append("  ").append(name == null ? "-" : name).append(' ').append(v.getClass().getSimpleName());
			if (text != null)
				s.append(" \"").append(text.toString().replace("\n", " ")).append('"');
			if (v instanceof Checkable)
				s.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
			if (!v.isEnabled())
				s.append(" (disabled)");
			s.append('\n');
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				views(((ViewGroup) v).getChildAt(i), s);
	}
}
