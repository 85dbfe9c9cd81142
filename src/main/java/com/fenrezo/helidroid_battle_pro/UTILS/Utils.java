/*
 * Static helpers for OpenGL ES drawing: direct vertex buffers, an axis swap for vectors, range and
 * random checks, and projection switching. enableOrthoView pushes both matrices and changes blend
 * and depth state. Each call must therefore be paired with disableOrthoView, which pops the
 * matrices in reverse order and turns depth testing back on.
 */
package com.fenrezo.helidroid_battle_pro.UTILS;

import android.opengl.GLU;

import com.fenrezo.helidroid_battle_pro.Config;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Utils {

	/**
	 * Converti un float[] en FloatBuffer
	 */
	public static FloatBuffer floatTofloatbuffer(float[] fl) {
		// OpenGL reads direct buffers in native byte order, at 4 bytes per float. The position is
		// reset so reads start at the first value.
		ByteBuffer vbb = ByteBuffer.allocateDirect(fl.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBuffer = vbb.asFloatBuffer();
		vertexBuffer.put(fl);
		vertexBuffer.position(0);
		return vertexBuffer;
	}

	/**
	 * initialise un FloatBuffer pour les vertices (3 floats par vertex)
	 */
	public static FloatBuffer initFloatBuffer(int nb_vertice) {
		// Holds nb_vertice*3 floats, so 10 vertices take 120 bytes. The contents start at zero.
		ByteBuffer vbb = ByteBuffer.allocateDirect(nb_vertice * 3 * 4);
		vbb.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBuffer = vbb.asFloatBuffer();
		return vertexBuffer;
	}

	public static ByteBuffer createByteBuffer(final int size) {
		return ByteBuffer
				.allocateDirect(size)
				.order(ByteOrder.nativeOrder());
	}

	public static ShortBuffer createShortBuffer(final int size) {
		// size counts elements: shifting left by 1 gives 2 bytes per short, and by 2 gives 4 bytes
		// per float or int.
		return createByteBuffer(size << 1)
				.asShortBuffer();
	}

	public static FloatBuffer createFloatBuffer(final int size) {
		return createByteBuffer(size << 2)
				.asFloatBuffer();
	}

	public static IntBuffer createIntBuffer(final int size) {
		return createByteBuffer(size << 2)
				.asIntBuffer();
	}

	public static Vector createConvertedVector(final float x, final float y,
			final float z) {
		// Swaps axes so the input z becomes y and the negated y becomes z. For example, (1,2,3)
		// gives (1,3,-2).
		return new Vector(x, z, -y);
	}

	/**
	 * end is a half-width around start, not an upper bound: x=5, start=4, end=2 is true because
	 * 2<=5<=6.
	 */
	public static boolean IsInRange(float x, float start, float end) {
		if ((x >= start - end) && (x <= start + end))
			return true;
		return false;
	}

	/**
	 * limit random
	 */
	public static int nbRandom(int max) {
		// Gives 0 to max-1 for a positive max, and 0 when max is 0.
		return (int) Math.floor(Math.random() * max);
	}
	
	/**
	 * active la vue en 3d
	 */
	public static void enablePerspectiveView(final GL10 gl) {
		gl.glViewport(0, 0, Config.Width, Config.Height);
		gl.glMatrixMode(GL10.GL_PROJECTION);		
		// Loading identity first makes this perspective replace any earlier projection. Modelview
		// is left current and reset for drawing.
		gl.glLoadIdentity();
		
		GLU.gluPerspective(gl, Config.System_ViewPort, (float) Config.Width
				/ (float) Config.Height, 4f, 1300.0f);
		
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity(); 
	}

	public static void enableOrthoView(final float left, final float right, final float bottom, final float top, final float near, final float far,final  GL10 gl) {
		/*
		 * Set an orthographic projection matrix.
		 */
		gl.glMatrixMode(GL10.GL_PROJECTION);
		// Saves the current projection so disableOrthoView can restore it.
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glOrthof(left, right, bottom, top, near, far); /* NEAR and FAR */

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glDisable(GL10.GL_CULL_FACE);

		/*
		 * Disable depth testing.
		 */
		gl.glDisable(GL10.GL_DEPTH_TEST);

		/*
		 * Enable alpha blending
		 */
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		/*
		 * Enables GL_TEXTURE_2D for texture mapping.
		 */
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	public static void disableOrthoView(final GL10 gl) {
		// Pops modelview first because enableOrthoView leaves modelview current. The colour is
		// then reset to opaque white.
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glDisable(GL10.GL_BLEND); /* turn blend mode off */
		gl.glEnable(GL10.GL_DEPTH_TEST); /* turn on depth testing */

	}

}
