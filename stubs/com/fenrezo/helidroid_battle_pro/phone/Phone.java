/*
 * Stand-in for the phone: plays the Android system around the game under Robolectric.
 * It launches the manifest's launcher activity, starts the app's own activities as they
 * ask, lets a finished one give way to the one beneath, passes taps and the back key to
 * the top window, and prints the screen as text. On the game screen it also plays
 * GLSurfaceView's thread, which never runs here: it hands the renderer a StandInGL surface
 * of 800 x 480 once and draws frames on demand, and it plays the touch screen and the
 * orientation sensor. It is not part of the game.
 */
package com.fenrezo.helidroid_battle_pro.phone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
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
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.GameContext;
import com.fenrezo.helidroid_battle_pro.ENGINE.Opengl;
import com.fenrezo.helidroid_battle_pro.ENGINE.OpenglRenderer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

public class Phone {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final List<String> sent = new ArrayList<>();
	private int toastsSeen = 0;
	private Activity surfaceOf;
	private GL10 gl;
	private final List<float[]> fingers = new ArrayList<>();
	private long downTime;
	private float[] tilt;

	public Phone() {
		// every sound resource plays for a second; at its end a looping sound restarts, which
		// schedules its next end, and the shadow's handler then schedules it once more: keep one
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 0);
			info.scheduleEventAtOffset(1000, (player, shadow) -> {
				if (player.isLooping())
					shadow.getHandler().removeMessages(ShadowMediaPlayer.MEDIA_EVENT);
			});
			return info;
		});
	}

	/** Runs one command line and returns the screen printed after it. */
	public String command(String line) {
		String[] w = line.trim().split("\\s+");
		String said = "";
		switch (w[0]) {
		case "tap": said = tap(w[1]); break;
		case "slide": said = slide(w[1], Integer.parseInt(w[2])); break;
		case "back": back(); break;
		case "launch": said = launch(); break;
		case "screen": break;
		case "frames": frames(Integer.parseInt(w[1])); break;
		case "wait": waitFor(Long.parseLong(w[1])); break;
		case "touch": said = touch(f(w, 1), f(w, 2), w.length > 4 ? f(w, 3) : f(w, 1), w.length > 4 ? f(w, 4) : f(w, 2)); break;
		case "hold": said = hold(f(w, 1), f(w, 2)); break;
		case "release": release(); break;
		case "tilt": said = tilt(f(w, 1), f(w, 2)); break;
		default: said = "unknown command: " + line + "\n";
		}
		// the phone's render thread never stops
		if (game() != null)
			step();
		settle();
		return said + screen();
	}

	private static float f(String[] w, int i) {
		return Float.parseFloat(w[i]);
	}

	/** The game screen on top, or null. */
	public Opengl game() {
		return top() instanceof Opengl ? (Opengl) top() : null;
	}

	/** Plays GLSurfaceView's thread for one frame: the surface first, once, then one draw. */
	public void frame() {
		Opengl game = game();
		if (game == null) {
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return;
		}
		OpenglRenderer renderer = game.myOpenglView.myOpenglRenderer;
		if (surfaceOf != game) {
			surfaceOf = game;
			tilt = null;
			gl = StandInGL.create();
			renderer.onSurfaceCreated(gl, null);
			renderer.onSurfaceChanged(gl, 800, 480);
		}
		if (tilt != null)
			game.onOrientationChanged(tilt[0], tilt[1], 3);
		renderer.onDrawFrame(gl);
	}

	/** Draws one frame, then lets the main thread's clock move on as far as real time did. */
	private void step() {
		long start = System.currentTimeMillis();
		frame();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1, System.currentTimeMillis() - start)));
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++)
			step();
	}

	/** Goes on drawing frames for ms milliseconds of real time. */
	public void waitFor(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end)
			step();
	}

	/** Presses the game view at x,y, slides to x2,y2 over a few frames and lifts there. */
	public String touch(float x, float y, float x2, float y2) {
		String said = hold(x, y);
		if (!said.isEmpty())
			return said;
		step();
		float[] finger = fingers.get(fingers.size() - 1);
		for (int i = 1; i <= 5 && (x2 != x || y2 != y); i++) {
			finger[0] = x + (x2 - x) * i / 5;
			finger[1] = y + (y2 - y) * i / 5;
			send(MotionEvent.ACTION_MOVE, 0);
			step();
		}
		lift(fingers.size() - 1);
		step();
		return "";
	}

	/** Puts a finger down at x,y and keeps it there until release. */
	public String hold(float x, float y) {
		if (game() == null)
			return "touch: not on the game screen\n";
		if (fingers.isEmpty())
			downTime = SystemClock.uptimeMillis();
		fingers.add(new float[] { x, y });
		int index = fingers.size() - 1;
		send(index == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN, index);
		return "";
	}

	public void release() {
		while (!fingers.isEmpty())
			lift(fingers.size() - 1);
	}

	private void lift(int index) {
		if (game() != null)
			send(fingers.size() == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP, index);
		fingers.remove(index);
	}

	private void send(int action, int index) {
		int n = fingers.size();
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = fingers.get(i)[0];
			coords[i].y = fingers.get(i)[1];
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP)
			action |= index << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		game().myOpenglView.dispatchTouchEvent(e);
		e.recycle();
	}

	/** The phone held at this pitch and roll: the orientation sensor reports it every frame. */
	public String tilt(float pitch, float roll) {
		if (game() == null)
			return "tilt: not on the game screen\n";
		tilt = new float[] { pitch, roll };
		return "";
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

	/** The view with that id name in the top window, or null. */
	private View find(String idName) {
		View root = topWindow();
		int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
		return (root == null || id == 0) ? null : root.findViewById(id);
	}

	public String tap(String idName) {
		View v = find(idName);
		if (v == null)
			return "no view " + idName + " on the screen\n";
		if (!v.isShown() || !v.isEnabled() || !v.isClickable())
			return idName + " takes no click (" + (!v.isShown() ? "hidden" : !v.isEnabled() ? "disabled" : "not clickable") + ")\n";
		v.performClick();
		return "";
	}

	/** Drags the SeekBar with that id name to value, as a finger would. */
	public String slide(String idName, int value) {
		View v = find(idName);
		if (!(v instanceof SeekBar))
			return "no slider " + idName + " on the screen\n";
		if (!v.isShown() || !v.isEnabled())
			return idName + " takes no touch (" + (!v.isShown() ? "hidden" : "disabled") + ")\n";
		ReflectionHelpers.callInstanceMethod(v, "onStartTrackingTouch");
		ReflectionHelpers.callInstanceMethod(ProgressBar.class, v, "setProgressInternal", ClassParameter.from(int.class, value),
				ClassParameter.from(boolean.class, true), ClassParameter.from(boolean.class, false));
		ReflectionHelpers.callInstanceMethod(v, "onStopTrackingTouch");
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
		if (a instanceof Opengl && surfaceOf == a)
			s.append(hud(((Opengl) a).myOpenglView.myGame));
		if (Config.mPlayer != null && Config.mPlayer.isPlaying())
			s.append("menu music playing\n");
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

	/** What the game's HUD shows. */
	private static String hud(GameContext g) {
		if (g.myHeli == null)
			return "hud: loading\n";
		StringBuilder playing = new StringBuilder();
		Map<String, MediaPlayer> players = ReflectionHelpers.getField(g.soundMedia, "mSoundPoolMap");
		for (Map.Entry<String, MediaPlayer> p : new TreeMap<>(players).entrySet())
			if (p.getValue() != null && p.getValue().isPlaying())
				playing.append(' ').append(p.getKey());
		return String.format(Locale.US, "hud: step %d  round %d  score %d  life %.0f  rockets %d  gun %s  camera %d  position %.1f %.1f %.1f  heading %.0f%n"
				+ "     opponent life %.0f  at %.1f %.1f %.1f  turrets %d  sounds playing:%s%n",
				Config.Step, g.Round, g.TotalScore, g.myHeli.Life, g.myHeli.nbRocket, g.myHeli.mitrailletteOn ? "on" : "off",
				Config.Camera_Mode, g.myHeli.vPosition.x, g.myHeli.vPosition.y, g.myHeli.vPosition.z, g.myHeli.vRotation.y,
				g.aiHeli.Life, g.aiHeli.vPosition.x, g.aiHeli.vPosition.y, g.aiHeli.vPosition.z,
				g.myMission.turret_have ? g.myTurret.listCurrentTurret.size() : 0, playing)
				+ (Config.System_Tutorial && g.myTuto != null ? "     tutorial step " + g.myTuto.Step + ": "
						+ (g.myTuto.waitBtwStep ? "Bravo" : ReflectionHelpers.getField(g.myTuto, "msg" + g.myTuto.Step)) + "\n" : "");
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
			if (v instanceof ImageView && ((ImageView) v).getDrawable() != null && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() > 0)
				s.append(" image ").append(app.getResources().getResourceEntryName(shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId()));
			if (v instanceof SeekBar)
				s.append(" at ").append(((SeekBar) v).getProgress()).append(" of ").append(((SeekBar) v).getMax());
			if (!v.isEnabled())
				s.append(" (disabled)");
			s.append('\n');
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				views(((ViewGroup) v).getChildAt(i), s);
	}
}
