/*
 * Keeps the mission's ground turrets. Reset clears the list and, when the mission has turrets,
 * addTurrets places turret_Nb of them on distinct random slots from the map loader, each with its
 * own first-shot delay and firing period. Each frame, draw removes turrets whose Life has reached
 * zero, credits the helicopter and spawns an explosion and sound. Every surviving OneTurret aims
 * at the helicopter, tracks how close it is and hands rockets to the shared TurretRocketManager,
 * which is drawn last. collisionTurretHeli and the per-turret isCollision flags are shared
 * proximity state that resetCollision clears.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.UTILS.Param2Point;
import com.fenrezo.helidroid_battle_pro.UTILS.Utils;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class BornTurret {
    /* ============================================================= */
    /*                         ATTRIBUTS                             */
    /* ============================================================= */
    public float collisionTurretHeli = 1000; /** distance for the deflagration */
    public boolean isCollisionTurretHeli = false;
    
    /** List of turrets */
    public ArrayList<OneTurret> listCurrentTurret = new ArrayList<OneTurret>();
    
    /** Game context */
    private GameContext myGame;
    
    /** Turrets rockets : shared between all turret */
    public TurretRocketManager turretRocket;
    
    /* ============================================================= */
    /*                       Constructeur                            */
    /* ============================================================= */
    public BornTurret(GameContext myGame){
        // The context must be set first because the rocket manager and Reset both read from it,
        // and turretRocket must exist before Reset because Reset calls turretRocket.Reset.
        this.myGame = myGame;
        
        /** Create rockets */
        turretRocket = new TurretRocketManager(myGame.modelRocket, this.myGame);  
        
        /** Add all turrets */
        Reset();    
    }
    
    /* ============================================================= */
    /*                          Draw Turret                          */
    /* ============================================================= */
    public void draw(GL10 gl) {    
        // Nothing is updated or drawn, turret rockets included, unless the mission has turrets.
        if (myGame.myMission.turret_have) {
            int offset = 0;
            OneTurret tmpRocket;
            
            /** Draw all turrets */
            for (int i=0; i-offset<listCurrentTurret.size(); i++) {                
                // offset counts the turrets removed so far in this pass, so i-offset stays the
                // index of the current turret after removals shift the list; with three turrets
                // and the first dead, i=0 removes index 0, offset becomes 1, and i=1 then reads
                // index 0, the former second turret.
                tmpRocket = listCurrentTurret.get(i-offset);
                
                // A turret dies once Life is at or below zero; if it was flagged as near the
                // helicopter, the shared proximity state is cleared for all turrets before it is
                // removed.
                if(tmpRocket.Life <= 0) {                
                    if(tmpRocket.isCollision)
                        resetCollision();
                              
                    listCurrentTurret.remove(i-offset);
                    offset += 1;
                    
                    // Call Heli for killing
                    myGame.myHeli.killTurret();
                    // Colour 0 puts the explosion in ExplosionManager's red pool, at the dead
                    // turret's position.
                    myGame.myExplosion.add(tmpRocket.vPosition, 10, 3.0f, 3.0f, 0);
                    myGame.soundMedia.playSound("explosion", false, 0);
                } else {
                    tmpRocket.draw(gl);                    
                }    
            }
            
            // The shared rocket manager is drawn after the turret loop, even when no turret
            // remains in the list.
            turretRocket.draw(gl);
    	}
    }
    
    public void addTurrets() {
        // There is one slot per turret position entry in the map loader; turret_Nb is clamped to
        // that count so the random search below can always find a free slot and end.
        int nbSlot = myGame.mBspLoader.listInfoTurret.size();
        
        if (myGame.myMission.turret_Nb > nbSlot)
            myGame.myMission.turret_Nb = nbSlot;
        
        // tab marks slots as -1 for free and 1 for taken.
        int[] tab = new int[nbSlot];
        for (int i=0; i<nbSlot; i++) {
            tab[i] = -1;        
        }
        
        int nb;
        
        for (int i=0; i<myGame.myMission.turret_Nb; i++) {
            // Redraws until an unused slot comes up, so no two turrets share a position; this
            // relies on Utils.nbRandom returning an index below nbSlot.
            nb = Utils.nbRandom(nbSlot);
            while (tab[nb] != -1) {
                nb = Utils.nbRandom(nbSlot);
            }
            tab[nb] = 1;
            
            // Turret i takes its first-shot delay (Begin) and firing period (Hz) from entry i of
            // listRocketProperty, so that array needs at least turret_Nb entries.
            OneTurret oneRocket = new OneTurret(myGame.mBspLoader.listInfoTurret.get(nb), 
                    myGame.myMission.listRocketProperty[i].Begin,  
                    myGame.myMission.listRocketProperty[i].Hz);
            
            listCurrentTurret.add(oneRocket);
        }
    }
     
    /* ============================================================= */
    /*                     Reset turret                              */
    /* ============================================================= */
    public void Reset() {
        // Also clears the rockets already in flight, so a reset leaves no leftover shots.
        turretRocket.Reset();
        listCurrentTurret.clear();
        
        /** Add turrets */
        if (myGame.myMission.turret_have)
            addTurrets();       
    }
    
    /**
     * Clears every turret's isCollision flag and puts collisionTurretHeli back to its default of
     * 1000, the value it holds while no turret is flagged.
     */
    public void resetCollision() {
        for (int i=0; i<listCurrentTurret.size(); i++) {
            listCurrentTurret.get(i).isCollision = false;     
        }
        
        collisionTurretHeli = 1000;
    }
    
    /* ============================================================= */
    /*                          Class Turret                         */
    /* ============================================================= */
    public class OneTurret {
        
        /* ============================================================= */
        /*                         ATTRIBUTS                             */
        /* ============================================================= */        
        float RotX = 0;
        /**
         * RotX is the turret's current yaw and RotY its current pitch in degrees; draw turns both
         * step by step toward the helicopter rather than setting them at once.
         */
        float RotY = 0;
        
        public float Life = 20; /** Life of a turret */ 

        /**
         * timeCount adds frameInterval on every draw, even while a helicopter is dead, but it is
         * only compared and reset when both are alive.
         */
        private float timeCount = 0; /** Count time for the rocket loading */
        private int couleur = 0; /** Color of the turret */
        
        /**
         * offsetRocket is the wait before the first timer expiry, Hz the wait between later shots,
         * and firstRocket selects which one applies.
         */
        private float Hz = 0;
        private float offsetRocket = 0;
        private boolean firstRocket = true;
        
        /**
         * Set once the helicopter comes within range and cleared only through resetCollision.
         */
        private boolean isCollision = false;
        
        public Vector vPosition;
        public Param2Point myParam2Point;
        
        /* ============================================================= */
        /*                       class Turret                            */
        /* ============================================================= */
        public OneTurret(Vector position, float offsetRocket, float Hz) {
            this.offsetRocket = offsetRocket;
            this.Hz = Hz;
            
            /** Init Life */
            Life = myGame.myMission.turret_Life;
                         
            /** init position */
            vPosition = position;  
            
            /** init parameter 2 points */
            myParam2Point = new Param2Point();
                       
            /** init Translate Vector position for rocket shoot */
            vTranslatePosition = new Vector(0, 0, 0);           
            
            /** Color */
            couleur = Utils.nbRandom(4);
            float colorFloat = couleur;
            
            /** boolean for the first rocket */    
            firstRocket = true;
        }
    
        /* ============================================================= */
        /*                        decrease Life                          */
        /* ============================================================= */
        public void subLife() {
            // Takes one point per call; BornTurret.draw removes the turret once Life is at or
            // below zero.
            Life--;   
        }
                
        /* ============================================================= */
        /*                          Draw turret                          */
        /* ============================================================= */
        Vector vTranslatePosition;
        public void draw(GL10 gl) {        
            /** Init count time */
            timeCount += Config.frameInterval;
            
            // Recomputes the distance and angles from this turret to the helicopter every frame;
            // within 20 units horizontally and 15 vertically, the turret is flagged as in
            // collision range.
            myParam2Point.calculParam(vPosition, myGame.myHeli.vPosition, 0);
            if (myParam2Point.distanceXZ < 20.0f && Math.abs(myParam2Point.distanceY) < 15.0f)
                isCollision = true;
            
            // collisionTurretHeli is shared, so when several turrets are flagged, the last one
            // drawn in the frame sets it.
            if(isCollision)
                collisionTurretHeli = Vector.Distance(vPosition, myGame.myHeli.vPosition);
         
            /** Rotation Y Axis */
            float angle = myParam2Point.angleXZ-RotX;
            // Wraps the yaw error into -180..180 so the turret turns the short way; a target of
            // 350 with RotX at 10 gives 340, which wraps to -20.
            if(angle > 180) 
                angle -= 360;
            else if(angle < -180)
                angle += 360;
                     
            float avail = 30 * Config.frameInterval;
            // The step is 1.5 times the error times frameInterval, capped at 30 degrees per
            // second; an error of 90 at frameInterval 0.02 gives 2.7, which is clamped to 0.6.
            float ralen_YZ = (Config.frameInterval * angle * 60)/40.0f;
                      
            if(ralen_YZ > avail) 
                ralen_YZ = avail;
            else if(ralen_YZ < -avail)
                ralen_YZ = -avail;
              
            // Within 0.1 degree, the yaw is set exactly to the target instead of stepping.
            if(Math.abs(angle) < 0.1f)
                RotX = myParam2Point.angleXZ;
            else
                RotX += ralen_YZ;
        
            /** Rotation X axis */
            angle = Math.abs(myParam2Point.angleXY-RotY);
            
            // Pitch uses the absolute error, so its step is never negative; the direction comes
            // from comparing RotY with the target below.
            avail = 30 * Config.frameInterval;
            ralen_YZ = (Config.frameInterval * angle * 60)/40.0f;
                      
            if(ralen_YZ > avail) 
                ralen_YZ = avail;
              
            if(angle < 0.1f)
                RotY = myParam2Point.angleXY;
            else {
                // Pitch moves up only while RotY is below 12 and down only while it is above -20,
                // so it can pass those bounds by at most one frame's step.
                if (RotY < myParam2Point.angleXY && RotY < 12.0f) 
                    RotY += ralen_YZ;
                else if (RotY > myParam2Point.angleXY && RotY > -20.0f) 
                    RotY -= ralen_YZ;
            }
                         
            gl.glPushMatrix();                
            // The model is drawn 4 units above the slot, yawed by -RotX about Y and then pitched
            // by -RotY about X; the push and pop keep this transform out of later draws.
            gl.glTranslatef(vPosition.x, vPosition.y + 4.0f, vPosition.z);
            gl.glRotatef(-RotX, 0, 1, 0);
            gl.glRotatef(-RotY, 1, 0, 0);
                        
            myGame.modelTurret.draw(gl, couleur);
            gl.glPopMatrix();
            
            /** If Heli is alive draw rocket */
            if(!myGame.myHeli.isDead && !myGame.aiHeli.isDead) {
                float timeBetweenRocket;

                // The first timer expiry, after offsetRocket, only resets the counter without
                // firing; from then on a rocket leaves every Hz.
                if(firstRocket) {
                    timeBetweenRocket = offsetRocket;

                    if(timeCount > timeBetweenRocket) {
                        timeCount = 0;
                        firstRocket = false;
                    }
                } else {
                    timeBetweenRocket = Hz;
                    
                    if(timeCount > timeBetweenRocket) {
                        timeCount = 0;

                        // The launch point is 5.8 units above the slot (4 for the model offset
                        // plus 1.8), and the same vTranslatePosition object is filled for every
                        // shot.
                        vTranslatePosition.x = vPosition.x;
                        vTranslatePosition.y = vPosition.y + 4.0f + 1.8f;
                        vTranslatePosition.z = vPosition.z;

                        turretRocket.add(vTranslatePosition, RotX, -RotY, 15);
                    }
                }
            }
        }
    }
}
