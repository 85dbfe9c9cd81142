/*
 * Holds the shared geometry for every helicopter and draws it. The body and the two rotors are
 * separate meshes, each placed by an offset vector and scaled by Scale. Rotor angles are kept in
 * the Physique object and advanced on every draw call, using that object's forces. The bounding
 * box, the sphere anchors and the radius are collision data that subclasses fill in and that
 * setHitBox rescales.
 */
package com.fenrezo.helidroid_battle_pro.MODEL;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.Physique;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import javax.microedition.khronos.opengles.GL10;

public class HeliModel{
	
	public Vector TranslatePale1; 	// PALE DU HAUT
	public Vector TranslatePale2;   // PALE DE CUE
	public Vector TranslateBox;  // LE CORP DE L'HELICOPTERE
	
	public Vector BoxMin; 	// Vecteur min de la Boite englobante
	public Vector BoxMax;   // Vecteur max de la Boite englobante
	protected HeliModel3Parts myHeliBrut; 		// modele vertice
	public Vector sphereTranslation1; // Vecteur DIRECTION1 sphere
	public Vector sphereTranslation2; // Vecteur DIRECTION2 sphere
	public float sphereLongueur;
	/**
	 * A multiplier for rotor spin speed, applied on top of the force-based speed factors below.
	 */
	private final float ROTATION_ROTOR = 60f;
	public float Scale; // LA MULTIPLICATION DE LA MATRICE
	
	public float initSphereRadius;
	public float sphereRadius;
	
	/**
	 * Sets only default scale, box and radius. The parts argument is not stored here, so a
	 * subclass must assign myHeliBrut before draw is called.
	 */
	public HeliModel(HeliModel3Parts theHeliBrut){
		Scale = 3.2f;
		BoxMin = new Vector(-2.0f,-1.2f,-2.0f);
		BoxMax = new Vector(2.0f,1.6f,2.0f);
		this.initSphereRadius = 1.3f;
		this.sphereRadius = 1.3f;
	}
	
	public void draw(GL10 gl, Physique physique){
		
		// With forceY at 0 this gives 9, and at 240 it gives 19. The main rotor then turns 9 × 60
		// × frameInterval degrees this frame, which is 10.8 when frameInterval is 0.02.
		float abs_speedY = (0.900f + physique.forceY / 240f) * 10f;
		float abs_speedX = ((physique.forceX / physique.ACCELERATION_ROTATION) / 90f) * 10f;
		physique.rotatePaleY += abs_speedY * ROTATION_ROTOR * Config.frameInterval; 
		// Only one full turn is subtracted, which keeps the angle in [0, 360) as long as a single
		// frame adds less than 360 degrees.
		if(physique.rotatePaleY >= 360) physique.rotatePaleY -= 360;
		
		// The tail rotor spins at the main rotor's rate plus a term from forceX, so lateral force
		// speeds it up or slows it down.
		physique.rotatePaleX += abs_speedY * ROTATION_ROTOR * Config.frameInterval + abs_speedX * ROTATION_ROTOR * Config.frameInterval;
		if(physique.rotatePaleX >= 360) physique.rotatePaleX -= 360;
		
		// While landing, pitch and roll are forced to zero so the airframe sits level.
		if(physique.Atterissage==1){ 
			physique.rotHeli=0f;
			physique.rotHeliZ=0f;  
		}
		
		gl.glPushMatrix();
		
		gl.glEnable(GL10.GL_TEXTURE_2D);	//IMPORTANT , ne pas oublier les texture
		
		// Pitch turns around the origin. Roll turns around a pivot 0.5 units up, because of the
		// translate, rotate and translate-back sequence.
		gl.glRotatef(physique.rotHeli, 1f, 0f, 0f);
		gl.glTranslatef(0f,0.5f,0f);
		gl.glRotatef(physique.rotHeliZ, 0f, 0f, 1f);
		gl.glTranslatef(0f,-0.5f,0f);
		
		gl.glPushMatrix();//-----------------------CORP
		gl.glTranslatef(TranslateBox.x, TranslateBox.y, TranslateBox.z);		//DEPLACEMENT DU CADRE 
		gl.glRotatef(-90f, 0.0f, 1.0f, 0.0f);
		gl.glScalef(Scale,Scale,Scale); // UTILISER POUR AGRANDIR LES MATRICE
		myHeliBrut.heli_corps.draw(gl,0);
		gl.glPopMatrix();//-------------------------------------
		
		// Offsets are already multiplied by Scale in the subclass constructors, so the translation
		// comes before glScalef and is not scaled a second time.
		gl.glPushMatrix();//-----------------------PALE1
		TranslateHeli(gl,TranslatePale1);
		gl.glScalef(Scale,Scale,Scale); // UTILISER POUR AGRANDIR LES MATRICE
		gl.glRotatef(physique.rotatePaleY, 0.0f, 1.0f, 0.0f);
		myHeliBrut.heli_pale1.draw(gl,0);
		gl.glPopMatrix();//-------------------------------
		gl.glPushMatrix();//-----------------------PALE2
		TranslateHeli(gl,TranslatePale2);
		gl.glScalef(Scale,Scale,Scale); // UTILISER POUR AGRANDIR LES MATRICE
		gl.glRotatef(90f, 0.0f, 1.0f, 0.0f);
		gl.glRotatef(physique.rotatePaleX, 0.0f, 0.0f, 1.0f);
		myHeliBrut.heli_pale2.draw(gl,0);
		gl.glPopMatrix();//-------------------------------
		
		
		
		gl.glPopMatrix();
		
	}
	/**
	 * Rotor offsets are relative to the body offset, so moving TranslateBox moves both rotors with
	 * it.
	 */
	private void TranslateHeli(GL10 gl, Vector trans){
		gl.glTranslatef(trans.x + TranslateBox.x,
				        trans.y + TranslateBox.y,
				        trans.z + TranslateBox.z);
	}
	
	/**
	 * A coef of 0 leaves 30% of the base radius, and a coef of 0.7 restores it in full. For
	 * example, 4.16 × (0.3 + 0.2) = 2.08.
	 */
	public void setHitBox(float coef){
		sphereRadius = initSphereRadius * (0.3f + coef);
	}
}
