/*
 * Geometry for the AI-flown Apache: the same offsets and box as the player version, in model
 * units, all scaled by a larger factor of 3.7. This keeps the collision shapes matched to the
 * larger drawn mesh.
 */
package com.fenrezo.helidroid_battle_pro.MODEL;

import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

public class ApacheModelAi extends HeliModel {

	public ApacheModelAi(HeliModel3Parts theHeliBrut) {
		super(theHeliBrut);
		this.initSphereRadius = 1.3f;
		this.Scale = 3.7f;

		// ********************************* VECTEUR / CONSTANTE
		// ***************************************
		this.TranslatePale1 = new Vector(0f, 1.59f, -0.2f);
		this.TranslatePale2 = new Vector(0.3f, 0.8f, 4.9f);
		this.TranslateBox = new Vector(0f, -0.5f, -0.2f);
		this.BoxMin = new Vector(-2.5f, -1.7f, -2.5f);
		this.BoxMax = new Vector(2.5f, 1.4f, 2.5f);
		this.sphereTranslation1 = new Vector(0f, 0f, 1.9f);
		this.sphereTranslation2 = new Vector(0f, 0f, -4.3f);
		// *****************************************************************************
		this.TranslatePale1.multiple(Scale);
		this.TranslatePale2.multiple(Scale);
		this.TranslateBox.multiple(Scale);
		this.BoxMin.multiple(Scale);
		this.BoxMax.multiple(Scale);

		// Scaling has to follow the assignments above, because multiple changes the new vectors in
		// place. The anchors end at z 7.03 and -15.91, and the radius at 1.3 × 3.7 = 4.81.
		this.sphereTranslation1.multiple(this.Scale);
		this.sphereTranslation2.multiple(this.Scale);
		this.initSphereRadius *= this.Scale;
		this.myHeliBrut = theHeliBrut;
	}

}
