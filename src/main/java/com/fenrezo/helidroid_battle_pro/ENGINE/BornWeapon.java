/*
 * Manages one weapon pickup placed at a random rocket slot from the map loader. Each frame, draw
 * checks the helicopter's distance: within five times its model sphere radius, the helicopter gets
 * nbRocketePack rockets and the pickup moves to a new random slot, hidden for the mission's
 * respawn time. After that time it is placed again and drawn. OneRocket only holds the slot
 * position and animates a spinning, bobbing rocket model there.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.UTILS.Utils;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import javax.microedition.khronos.opengles.GL10;

public class BornWeapon { 
    /* ============================================================= */
    /*                         ATTRIBUTS                             */
    /* ============================================================= */
    public OneRocket currentRocket;
    private float Scale = 2.5f;
    
    /** Number of rockets */
    public int nbRocketePack = 5;
    private boolean haveToRespawn = false;
    private float countTimeRespawn = 0;
    
    /** Game context */
    private GameContext myGame;
        
    /* ============================================================= */
    /*                       Constructeur                            */
    /* ============================================================= */
    public BornWeapon(GameContext myGame){
        // Reset must run first so nbRocketePack comes from the mission, and currentRocket must
        // exist before addRocket calls its init.
        this.myGame = myGame;
                 
        /** Reset state */
        Reset();      
        
        // add a rocket
        currentRocket = new OneRocket();            
        addRocket();
        
    }
    
    /* ============================================================= */
    /*                          Draw Rockets                         */
    /* ============================================================= */
    public void draw(GL10 gl) {    
        // While the pickup is hidden, the timer adds frameInterval; once weapon_HzRespawn is
        // reached, the pickup goes to a fresh random slot and is drawn in that same frame.
        if (haveToRespawn) { // Waiting for the respawn after a pickup
            countTimeRespawn += Config.frameInterval;
            
                if (countTimeRespawn >= myGame.myMission.weapon_HzRespawn){
                    haveToRespawn = false;
                    addRocket();
                
                    currentRocket.draw(gl);
                }
        } else if (Vector.Distance(myGame.myHeli.vPosition, currentRocket.vPosition) < myGame.myHeli.modelHeli.sphereRadius * 5) {
            // The pickup range is five times the helicopter model's sphere radius, measured as a
            // 3D distance.
            myGame.myHeli.addWeapon(nbRocketePack);
            addRocket();
            
            haveToRespawn = true;
            countTimeRespawn = 0;
            
        }else {
            currentRocket.draw(gl);
        }
    }
    
    /* ============================================================= */
    /*                   Add rockets randomly                        */
    /* ============================================================= */
    public void addRocket() {
        // Picks a random slot index; this relies on listInfoRocket not being empty and on nbRandom
        // returning an index below its size.
        int nb = Utils.nbRandom(myGame.mBspLoader.listInfoRocket.size());
        currentRocket.init(myGame.mBspLoader.listInfoRocket.get(nb));
    }
    
    /* ============================================================= */
    /*                     Reset Rockets                              */
    /* ============================================================= */
    public void Reset() {
        haveToRespawn = false;
        // The pack size is read from the mission again on every reset.
        nbRocketePack = myGame.myMission.weapon_NbRocket;
        countTimeRespawn = 0;
    }
    
    /* ============================================================= */
    /*                          Class Rocket                         */
    /* ============================================================= */
    public class OneRocket {
        
        /* ============================================================= */
        /*                         ATTRIBUTS                             */
        /* ============================================================= */        
        Vector vPosition;
        /**
         * rotY is the spin in degrees and angleRot a phase in radians; rotX and posY are derived
         * from angleRot each frame.
         */
        private float rotX=0, rotY=0, posY=0, angleRot=0;
        
        /* ============================================================= */
        /*                       class Rocket                            */
        /* ============================================================= */
        public OneRocket() {
                       
        }
        
        public void init(Vector position) {
            // Keeps the slot vector it is given as the pickup's position.
            vPosition = position;
        }
    
        /* ============================================================= */
        /*                          Draw Rocket                          */
        /* ============================================================= */
        public void draw(GL10 gl) {        
            /** Rotate Y Axe **/
            rotY += Config.frameInterval * 50;
            // Spins at 50 degrees per second, kept below 360.
            if(rotY > 360)
                rotY -= 360;
            
            /** Rotate X Axe and Y **/
            angleRot += Config.frameInterval * 1.5f;
            // The phase advances 1.5 per second and wraps after a full turn, using the same degree
            // factor the camera applies before its sin and cos calls.
            if(angleRot > 360*Config.PIIsur180)
                angleRot -= 360*Config.PIIsur180;
            
          
            // Tilt and bob share the same cosine, so the rocket tilts up to 10 degrees while
            // rising and falling up to 2 units in step; at phase 0 it is tilted 10 and raised 2.
            rotX = (float) Math.cos(angleRot) * 10;
            posY = (float) Math.cos(angleRot) * 2;
                     
            gl.glPushMatrix();                
                // Drawn 2 units above the slot plus the bob, then tilted, spun and scaled by 2.5;
                // the push and pop restore the matrix afterward.
                gl.glTranslatef(vPosition.x, (vPosition.y+posY) + 2.0f, vPosition.z);
                gl.glRotatef(rotX, 1, 0, 0);
                gl.glRotatef(rotY, 0, 1, 0);
                
                // Display the rocket
                gl.glScalef(Scale, Scale, Scale);
                myGame.modelRocket.draw(gl);
            gl.glPopMatrix();
             
            
        }
    }
}
