/*
 * Stand-in for the phone's OpenGL ES 1.x driver (GL10, GL11 and GL11ExtensionPack, as the
 * game casts it). It draws nothing. It answers as a driver would where the game reads back:
 * glGenTextures hands out fresh ids, and the modelview and projection matrix stacks are kept
 * so that glGetFloatv gives the real matrices. It is not part of the game.
 */
package com.fenrezo.helidroid_battle_pro.phone;

import android.opengl.Matrix;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

public class StandInGL implements InvocationHandler {

	private int nextTexture = 1;
	private final Deque<float[]> modelview = new ArrayDeque<>();
	private final Deque<float[]> projection = new ArrayDeque<>();
	private Deque<float[]> current = modelview;

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(StandInGL.class.getClassLoader(),
				new Class<?>[] { GL10.class, GL11.class, GL11ExtensionPack.class }, new StandInGL());
	}

	private StandInGL() {
		modelview.push(identity());
		projection.push(identity());
	}

	private static float[] identity() {
		float[] m = new float[16];
		Matrix.setIdentityM(m, 0);
		return m;
	}

	private static float f(Object o) {
		return ((Number) o).floatValue();
	}

	/** current = current * m, as the fixed pipeline does. */
	private void multiply(float[] m) {
		float[] r = new float[16];
		Matrix.multiplyMM(r, 0, current.peek(), 0, m, 0);
		System.arraycopy(r, 0, current.peek(), 0, 16);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] a) {
		if (method.getDeclaringClass() == Object.class)
			return method.getName().equals("equals") ? proxy == a[0]
					: method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "StandInGL";
		float[] m = new float[16];
		switch (method.getName()) {
		case "glGenTextures":
			for (int i = 0; i < (Integer) a[0]; i++)
				((int[]) a[1])[(Integer) a[2] + i] = nextTexture++;
			break;
		case "glMatrixMode":
			current = (Integer) a[0] == GL10.GL_PROJECTION ? projection : modelview;
			break;
		case "glLoadIdentity":
			Matrix.setIdentityM(current.peek(), 0);
			break;
		case "glPushMatrix":
			current.push(current.peek().clone());
			break;
		case "glPopMatrix":
			if (current.size() > 1)
				current.pop();
			break;
		case "glTranslatef":
			Matrix.translateM(current.peek(), 0, f(a[0]), f(a[1]), f(a[2]));
			break;
		case "glScalef":
			Matrix.scaleM(current.peek(), 0, f(a[0]), f(a[1]), f(a[2]));
			break;
		case "glRotatef":
			Matrix.setRotateM(m, 0, f(a[0]), f(a[1]), f(a[2]), f(a[3]));
			multiply(m);
			break;
		case "glFrustumf":
			Matrix.frustumM(m, 0, f(a[0]), f(a[1]), f(a[2]), f(a[3]), f(a[4]), f(a[5]));
			multiply(m);
			break;
		case "glOrthof":
			Matrix.orthoM(m, 0, f(a[0]), f(a[1]), f(a[2]), f(a[3]), f(a[4]), f(a[5]));
			multiply(m);
			break;
		case "glGetFloatv":
			int what = (Integer) a[0];
			float[] src = what == GL11.GL_PROJECTION_MATRIX ? projection.peek()
					: what == GL11.GL_MODELVIEW_MATRIX ? modelview.peek() : new float[16];
			if (a[1] instanceof float[])
				System.arraycopy(src, 0, (float[]) a[1], (Integer) a[2], 16);
			else
				((FloatBuffer) a[1]).duplicate().put(src);
			break;
		default:
			break;
		}
		Class<?> r = method.getReturnType();
		if (r == int.class)
			return 0;
		if (r == boolean.class)
			return false;
		if (r == float.class)
			return 0f;
		return null;
	}
}
