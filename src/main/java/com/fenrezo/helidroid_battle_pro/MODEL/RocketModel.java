/*
 * Loads the rocket mesh from rocket.h and draws it with texturing on at a uniform scale of 0.6.
 */
package com.fenrezo.helidroid_battle_pro.MODEL;

import android.content.Context;

import com.fenrezo.helidroid_battle_pro.ENGINE.Texture;

import javax.microedition.khronos.opengles.GL10;

public class RocketModel {
	
	Model modelRocket;
	public float Scale;
	public float Radius;

	
	public RocketModel(Context context, Texture texture) {
		Radius = .3f;
		Scale = .6f;     
		
		modelRocket = new Model(context,false, texture,"rocket.h");
	}

	public void draw(GL10 gl) {

			gl.glEnable(GL10.GL_TEXTURE_2D);  
			// The scale is not undone here, so callers push and pop the matrix around draw.
			gl.glScalef(Scale, Scale, Scale);
			modelRocket.draw(gl,0);
			gl.glDisable(GL10.GL_TEXTURE_2D);  


	}


}
