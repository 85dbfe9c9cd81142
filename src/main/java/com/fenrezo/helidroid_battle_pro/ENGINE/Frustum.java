package com.fenrezo.helidroid_battle_pro.ENGINE;

import javax.microedition.khronos.opengles.GL11;

//****************************************************************************
// Les six plans de la pyramide de vue, tires des matrices projection et
// modelview, pour ecarter les boites hors champ
//****************************************************************************
public class Frustum {

	private final float[] proj = new float[16];
	private final float[] modl = new float[16];
	private final float[] clip = new float[16];
	// 6 plans : a, b, c, d
	private final float[][] plane = new float[6][4];

	public void CalculateFrustum(GL11 gl) {
		gl.glGetFloatv(GL11.GL_PROJECTION_MATRIX, proj, 0);
		gl.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, modl, 0);

		// clip = proj * modl (matrices en colonnes)
		for (int c = 0; c < 4; c++)
			for (int r = 0; r < 4; r++)
				clip[c * 4 + r] = modl[c * 4] * proj[r] + modl[c * 4 + 1] * proj[4 + r]
						+ modl[c * 4 + 2] * proj[8 + r] + modl[c * 4 + 3] * proj[12 + r];

		// droite, gauche, bas, haut, loin, pres
		for (int i = 0; i < 6; i++) {
			int row = i / 2;
			float sign = (i % 2 == 0) ? -1.0f : 1.0f;
			float length = 0.0f;
			for (int k = 0; k < 4; k++) {
				plane[i][k] = clip[k * 4 + 3] + sign * clip[k * 4 + row];
				if (k < 3)
					length += plane[i][k] * plane[i][k];
			}
			length = (float) Math.sqrt(length);
			if (length > 0.0f)
				for (int k = 0; k < 4; k++)
					plane[i][k] /= length;
		}
	}

	public boolean BoxInFrustum(float x1, float y1, float z1, float x2,
			float y2, float z2) {
		float minX = Math.min(x1, x2), maxX = Math.max(x1, x2);
		float minY = Math.min(y1, y2), maxY = Math.max(y1, y2);
		float minZ = Math.min(z1, z2), maxZ = Math.max(z1, z2);
		for (int i = 0; i < 6; i++) {
			// le coin le plus avance dans le sens du plan
			float x = plane[i][0] > 0 ? maxX : minX;
			float y = plane[i][1] > 0 ? maxY : minY;
			float z = plane[i][2] > 0 ? maxZ : minZ;
			if (plane[i][0] * x + plane[i][1] * y + plane[i][2] * z + plane[i][3] < 0)
				return false;
		}
		return true;
	}
}
