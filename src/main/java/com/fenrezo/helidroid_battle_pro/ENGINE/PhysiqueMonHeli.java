/*
 * Sets up the player's helicopter physics by overwriting the base Physique speed, attenuation,
 * acceleration and tilt limits after the base constructor runs. It then derives rotation
 * acceleration from the sensitivity setting.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import com.fenrezo.helidroid_battle_pro.Config;

public class PhysiqueMonHeli extends Physique {
	
	public PhysiqueMonHeli(GameContext aGame) {
		super(aGame);
	
		MAXPSEED_ALTITUDE=60;
		MAXPSEED_ROTATION=49;
		MAXPSEED_TRANSLATION=60;
		MAXPSEED_STRAFE=55;
		ATTENUATION_ALTITUDE=23;
		ACCELERATION_ALTITUDE=240;
		ATTENUATION_ROTATION=50;		
		ATTENUATION_ROTATION0=20;
		ATTENUATION_TRANSLATION=25;
		ACCELERATION_ROTATION=7.3f;
		ACCELERATION_TRANSLATION=6.0f;
		MAX_ROTATION_X=18.0f;
		MAX_ROTATION_Z=13.0f;
		MAX_ACCROTATION_HELIZ=30.0f;
		MAX_ACCROTATION_HELIY=15.0f;
		setSensibility();
	}
	
	public void setSensibility() {
		// With a=.04, b is -2, so a sensitivity of 50 keeps 7.3 and 100 gives 9.3.
		float a=.04f;
		float b=2-100*a;
		ACCELERATION_ROTATION=7.3f+(Config.System_Sens*a+b);
	}
	
}
