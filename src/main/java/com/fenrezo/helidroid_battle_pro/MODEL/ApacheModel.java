/*
 * Sets up the player's Apache geometry on top of the HeliModel defaults. Rotor offsets, the body
 * offset, the bounding box and two sphere anchor points are entered in model units, then every one
 * of them is multiplied by Scale, so collision data lines up with the mesh that HeliModel.draw
 * scales by the same factor. The length between the two sphere anchors is measured only after that
 * scaling.
 */
package com.fenrezo.helidroid_battle_pro.MODEL;

import com.fenrezo.helidroid_battle_pro.ENGINE.Physique;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

public class ApacheModel extends HeliModel {

	public ApacheModel(Physique myPhysique, HeliModel3Parts theHeliBrut) {
		super(theHeliBrut);
		this.Scale = 3.2f;
		// ********************************* VECTEUR / CONSTANTE
		// ***************************************
		this.TranslatePale1 = new Vector(0f, 1.59f, -0.2f);
		this.TranslatePale2 = new Vector(0.3f, 0.8f, 4.9f);
		this.TranslateBox = new Vector(0f, -0.4f, 0.7f);
		this.BoxMin = new Vector(-2.0f, -1.2f, -2.0f);
		this.BoxMax = new Vector(2.0f, 1.6f, 2.0f);
		this.sphereTranslation1 = new Vector(0f, 0.1f, 0.8f);
		this.sphereTranslation2 = new Vector(0f, 0.1f, -4.4f);
		// *****************************************************************************
		this.TranslatePale1.multiple(Scale);
		this.TranslatePale2.multiple(Scale);
		this.TranslateBox.multiple(Scale);
		this.BoxMin.multiple(Scale);
		this.BoxMax.multiple(Scale);
		this.sphereTranslation1.multiple(this.Scale);
		this.sphereTranslation2.multiple(this.Scale);
		// The radius is still the inherited 1.3, so it becomes 4.16. The scaled anchors sit at z
		// 2.56 and -14.08, which gives sphereLongueur = 16.64.
		this.initSphereRadius *= this.Scale;
		// MAJ LONGUEUR SPHERE
		this.sphereLongueur = Vector.Distance(this.sphereTranslation1,
				this.sphereTranslation2);

		this.myHeliBrut = theHeliBrut;
	}
}
