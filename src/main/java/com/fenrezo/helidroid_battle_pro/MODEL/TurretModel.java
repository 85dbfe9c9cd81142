/*
 * Loads the turret mesh from turret.h and draws it textured at scale 0.11, passing color on to
 * Model.draw.
 */
package com.fenrezo.helidroid_battle_pro.MODEL;

import android.content.Context;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.Texture;

import javax.microedition.khronos.opengles.GL10;

public class TurretModel {
	
	Model modelTurret;
	private float Scale;
	public float Radius;
    

	public TurretModel(Context context, Texture texture) {
		Radius = 8f;
		Scale = 0.11f;     
		
		modelTurret = new Model(context,false, texture,"turret.h");
	}

	public void draw(GL10 gl, int color) {
		// Radius is reset on every draw to 10 plus Config.test_v1, so the 8 set in the constructor
		// lasts only until the first draw.
		Radius = 10 + Config.test_v1;
		gl.glEnable(GL10.GL_TEXTURE_2D);  
		gl.glScalef(Scale, Scale, Scale);
		modelTurret.draw(gl,color);
		gl.glDisable(GL10.GL_TEXTURE_2D);  

	}


}
