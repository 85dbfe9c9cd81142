/*
 * Loads the three meshes of one helicopter — body, main rotor and tail rotor — in that order, from
 * three asset names that share one Texture. quit is passed on as Model's splash-screen flag, which
 * skips loading.
 */
package com.fenrezo.helidroid_battle_pro.MODEL;

import android.content.Context;

import com.fenrezo.helidroid_battle_pro.ENGINE.Texture;

public class HeliModel3Parts {
	protected Model heli_corps;  
	protected Model heli_pale1;
	protected Model heli_pale2;
	
	public HeliModel3Parts(Context context, boolean quit, Texture myTexture, String model1, String model2, String model3) {
		
		this.heli_corps = new Model(context,quit,myTexture,model1);
		this.heli_pale1 = new Model(context,quit,myTexture,model2);
		this.heli_pale2 = new Model(context,quit,myTexture,model3);
	
	}

}
