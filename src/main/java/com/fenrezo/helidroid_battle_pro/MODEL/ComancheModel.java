/*
 * Geometry for the player's Comanche, with rotor, body and box offsets scaled by 3.2. Unlike the
 * Apache, it also changes the shared Physique object the caller passes in, so this airframe turns
 * with its own limits.
 */
package com.fenrezo.helidroid_battle_pro.MODEL;

import com.fenrezo.helidroid_battle_pro.ENGINE.Physique;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

public class ComancheModel extends HeliModel {

	public ComancheModel(Physique myPhysique, HeliModel3Parts theHeliBrut) {
		super(theHeliBrut);
		// These writes go to the caller's Physique instance rather than to this model, so they
		// last after construction and apply to whatever else reads that object.
		myPhysique.MAX_ROTATION_X = 14f;
		myPhysique.MAX_ACCROTATION_HELIZ = 25f;
		this.initSphereRadius = 1.3f;
		this.Scale = 3.2f;
		// ********************************* VECTEUR / CONSTANTE
		// ***************************************
		this.TranslatePale1 = new Vector(0f, 1.2f, -0.8f);
		this.TranslatePale2 = new Vector(0f, -0.05f, 3.4f);
		this.TranslateBox = new Vector(0f, -0.2f, 0.5f);
		this.BoxMin = new Vector(-2.3f, -1.2f, -2.3f);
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
		// 1.3 × 3.2 gives a base sphere radius of 4.16. setHitBox later scales this value, not the
		// unscaled 1.3.
		this.initSphereRadius *= this.Scale;
		this.myHeliBrut = theHeliBrut;
	}

}
