package com.fenrezo.helidroid_battle_pro.ENGINE;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL11;

import org.junit.Test;

public class FrustumTest {

	/** A GL whose projection is a plain perspective and whose modelview moves the scene by -10 on z. */
	private static GL11 gl() {
		float n = 1, f = 100;
		float[] proj = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, -(f + n) / (f - n), -1, 0, 0, -2 * f * n / (f - n), 0 };
		float[] modl = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, -10, 1 };
		return (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class }, (p, m, a) -> {
			if (m.getName().equals("glGetFloatv"))
				System.arraycopy((int) a[0] == GL11.GL_PROJECTION_MATRIX ? proj : modl, 0, (float[]) a[1], 0, 16);
			return null;
		});
	}

	@Test
	public void keepsBoxesInSightAndDropsTheOthers() {
		Frustum frustum = new Frustum();
		frustum.CalculateFrustum(gl());
		assertTrue(frustum.BoxInFrustum(-1, -1, -1, 1, 1, 1));
		assertFalse(frustum.BoxInFrustum(-1, -1, 20, 1, 1, 30));      // behind the eye
		assertFalse(frustum.BoxInFrustum(50, -1, -1, 60, 1, 1));      // far to the right
		assertFalse(frustum.BoxInFrustum(-1, -1, -200, 1, 1, -150));  // past the far plane
		assertTrue(frustum.BoxInFrustum(5, -1, -1, 30, 1, 1));        // partly inside
		assertTrue(frustum.BoxInFrustum(30, 1, 1, 5, -1, -1));        // min above max
	}
}
