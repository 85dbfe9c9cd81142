/*
 * Sets up the same helicopter geometry as PumaModel with Scale 3.5 and a lower box bottom, without
 * touching any Physique limits.
 */
package com.fenrezo.helidroid_battle_pro.MODEL;

import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

public class PumaModelAi extends HeliModel {
	
	 public PumaModelAi(HeliModel3Parts myHeliAiBrut) {
		 super(myHeliAiBrut);
		 
		 initSphereRadius = 1.3f;
		 Scale = 3.5f;
		 
		 TranslatePale1 = new Vector(0f,1.25f,-0.4f);
		 TranslatePale2 = new Vector(0.2f,1f,5.6f);
		 TranslateBox = new Vector(0f,-0.2f,0f);

		 BoxMin = new Vector(-2.3f,-1.9f,-2.3f);
		 BoxMax = new Vector(2.3f, 1.3f, 2.3f);
		 
		 sphereTranslation1 = new Vector(0f, -0.1f, +2.3f);
		 sphereTranslation2 = new Vector(0f, -0.1f, -4.9f);

		 // Multiplied after assignment: BoxMin.y becomes -1.9 × 3.5 = -6.65 and initSphereRadius
		 // 1.3 × 3.5 = 4.55.
		 TranslatePale1.multiple(Scale);
		 TranslatePale2.multiple(Scale);
		 TranslateBox.multiple(Scale);
		 BoxMin.multiple(Scale);
		 BoxMax.multiple(Scale);
		 sphereTranslation1.multiple(Scale);
		 sphereTranslation2.multiple(Scale);
		 initSphereRadius *= Scale;
         
		 myHeliBrut = myHeliAiBrut;
	}

}
