/*
 * Keeps two fixed pools of six particle explosions, red and blue, that share one particle texture.
 * add reuses pool slots in turn and sets up the next one, while draw renders each live explosion
 * and marks it dead once its age in Config.gameTime exceeds lifePart. Reset marks every explosion
 * dead without moving the slot indices.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.MODEL.Explosion;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class ExplosionManager {
    /* ============================================================= */
    /*                         ATTRIBUTS                             */
    /* ============================================================= */

    /** Liste d'explosions */
    private ArrayList<Explosion> listExplosion = new ArrayList<Explosion>();

    Texture myTexture;
    
    int MAX_EXPLOSION = 6;
    /**
     * These are the next slots to reuse in the red and blue pools; the two indices advance
     * independently.
     */
    int current_explosion = 0;
    int current_explosionBLEU = 0;
    
    /**
     * MAX_EXPLOSION sizes both pools here and also bounds every loop over them, so it must stay
     * equal to their length.
     */
    private Explosion[] explosionsRed = new Explosion[MAX_EXPLOSION];
    private Explosion[] explosionsBlue = new Explosion[MAX_EXPLOSION];

    private int openglTextureId;
    
    
    /* ============================================================= */
    /*                       Constructeur                            */
    /* ============================================================= */
    public ExplosionManager(Texture myTexture) {      
        /** Charge la texture de l'explosion */
        int index = myTexture.loadTextureFromModele("Particle.bmp");
        // The loader returns an index into textureIDs, and the GL texture name at that index is
        // what each explosion receives.
        openglTextureId  = myTexture.textureIDs[index];
        
        /** Creer les particules pour les explosions */
        for (int i=0; i<MAX_EXPLOSION; i++)
            explosionsRed[i] = new Explosion(openglTextureId, 0);
        
        for (int i=0; i<MAX_EXPLOSION; i++)
            explosionsBlue[i] = new Explosion(openglTextureId, 1);
    }
    
    /* ============================================================= */
    /*                      Add Explosion                            */
    /* ============================================================= */
    public void add(Vector vPosition, int nbPart, float life, float size, int couleur) {
        /** Les explosions sont reutilisees en boucle */
    	if (couleur == 0) {    		
    		// Overwrites the slot whether or not its explosion is still alive, so a seventh red
    		// explosion restarts the first; colours other than 0 and 1 add nothing.
    		explosionsRed[current_explosion].init(vPosition, nbPart, life, size);
    		current_explosion++;
    		if (current_explosion >= MAX_EXPLOSION)
    			current_explosion = 0;
    	
    	} else if (couleur == 1) {
    		explosionsBlue[current_explosionBLEU].init(vPosition, nbPart, life, size);
    		current_explosionBLEU++;
    		if (current_explosionBLEU >= MAX_EXPLOSION)
    			current_explosionBLEU = 0;
    	}    	
    }
     
    /* ============================================================= */
    /*                      Draw Explosion                            */
    /* ============================================================= */
    public void draw(GL10 gl, float size, float offsetX) {
    	// Each live explosion is drawn before its age is checked, so it is shown one last time in
    	// the frame it expires.
    	for (int i=0 ; i<MAX_EXPLOSION ; i++){
    		if (explosionsRed[i].isAlive){
    			explosionsRed[i].draw(gl, size, offsetX);    		
    			/** Tuer les explosions devenues trop agees */
    			if (Config.gameTime - explosionsRed[i].initTime > explosionsRed[i].lifePart) {
    	            explosionsRed[i].isAlive = false;
    	        }	    		
    		}	    		
    	}
    	
    	for (int i=0 ; i<MAX_EXPLOSION ; i++){
    		if (explosionsBlue[i].isAlive){
    			explosionsBlue[i].draw(gl, size, offsetX);    		
    			/** Tuer les explosions devenues trop agees */
    			if (Config.gameTime - explosionsBlue[i].initTime > explosionsBlue[i].lifePart) {
    	            explosionsBlue[i].isAlive = false;
    	        }	    		
    		}	    		
    	}
    }
    
    /* ============================================================= */
    /*                        Reset explosion                        */
    /* ============================================================= */
    public void Reset() {
    	// Only isAlive is cleared; the next add carries on from the current slot indices.
    	for (int i=0; i<MAX_EXPLOSION; i++)
    		explosionsRed[i].isAlive = false;
    		
    	for (int i=0; i<MAX_EXPLOSION; i++)
    		explosionsBlue[i].isAlive = false;
    }
}
