/*
 * Geometry for the AI Comanche: the player Comanche's offsets with a lower box floor, all scaled
 * by 3.7 to match the larger AI mesh.
 */
package com.fenrezo.helidroid_battle_pro.MODEL;

import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

public class ComancheModelAi extends HeliModel {

	public ComancheModelAi(HeliModel3Parts theHeliBrut) {
		super(theHeliBrut);
		this.initSphereRadius = 1.3f;
		this.Scale = 3.7f;
		// ********************************* VECTEUR / CONSTANTE
		// ***************************************
		this.TranslatePale1 = new Vector(0f, 1.2f, -0.8f);
		this.TranslatePale2 = new Vector(0f, -0.05f, 3.4f);
		this.TranslateBox = new Vector(0f, -0.2f, 0.5f);
		// The box floor is -1.7 instead of the player version's -1.2, so after scaling the box
		// reaches 6.29 units below the origin.
		this.BoxMin = new Vector(-2.3f, -1.7f, -2.3f);
		this.BoxMax = new Vector(2.3f, 1.3f, 2.3f);
		this.sphereTranslation1 = new Vector(0f, 0f, 2.2f);
		this.sphereTranslation2 = new Vector(0f, 0f, -4.0f);
		// *****************************************************************************
		this.TranslatePale1.multiple(Scale);
		this.TranslatePale2.multiple(Scale);
		this.TranslateBox.multiple(Scale);
		this.BoxMin.multiple(Scale);
		this.BoxMax.multiple(Scale);
		this.sphereTranslation1.multiple(this.Scale);
		this.sphereTranslation2.multiple(this.Scale);
		// The base radius becomes 1.3 × 3.7 = 4.81.
		this.initSphereRadius *= this.Scale;
		this.myHeliBrut = theHeliBrut;
	}

}
