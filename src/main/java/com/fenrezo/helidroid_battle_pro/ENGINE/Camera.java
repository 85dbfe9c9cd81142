/*
 * Places the third-person camera around the helicopter by applying GL translate and rotate calls
 * each frame. In near mode, during the countdown and play, it slides in to distanceGoal. Otherwise
 * it eases back out to Config.Distance_Camera and sphere-traces from the given old position to the
 * camera spot, pulling in step by step while the map loader reports a hit. lastDistanceCamera2
 * carries the distance between frames so both moves are gradual, and vRotationCam is updated
 * through physiqueCam before the transforms.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import javax.microedition.khronos.opengles.GL10;

public class Camera {
    private float DISTANCE_CAMERA = Config.Distance_Camera;   /** Distance par rapport à l'hélico */
    private float ANGLE_CAMERA2 = -80.0f;
    private float PAS_CAMERA = 15.0f;
    private float RADIUS_CAMERA = Config.Radius_Camera;
    
    /**
     * distanceCamera2 is this frame's distance from the helicopter, and lastDistanceCamera2 is the
     * previous frame's, from which each new frame steps.
     */
    public float distanceCamera2 = DISTANCE_CAMERA;
    public float lastDistanceCamera2 = DISTANCE_CAMERA;
    public float angleCamera2 = ANGLE_CAMERA2; 
   
    
    /** Deplacement de la position de la caméra */
    public Vector vPositionCam2 = new Vector(0,0,0);
    public Vector vOldPositionCam2 = new Vector(0,0,0);
       
    /**
     * vRotationCam.x is camera pitch and .y is yaw in degrees; both are added to the helicopter's
     * rotation when placing the camera.
     */
    public Vector vRotationCam = new Vector(3,0,0);
    public Vector vPositionCam = new Vector(0,0,0);

    public float distanceGoal = 2.0f;
        
    /** Sonde caméra */
    private Vector vTracePosition = new Vector();
    
    /** Context du jeu */
    private GameContext myGame;
    
    public Camera(GameContext mGame) {
        myGame = mGame;
    }
    
    /************************************************************************************************/
    /****** Draw Game ************************************************************************/
    /************************************************************************************************/
    public void draw(GL10 gl, Vector vOldPosition, Vector vPosition, Vector vRotation) {
        // Near mode applies only when Camera_Mode is 1 and the game is counting down or in play;
        // every other case uses the far camera with collision.
        if (Config.Camera_Mode == 1 && (Config.Step == Config.STEP_COMPTEREBOURS2 || Config.Step == Config.STEP_INGAME)) { // Near Heli Camera
            // Put Camera near heli
            if (distanceCamera2 > distanceGoal) {
                // Closes in at 25.5 units per second (PAS_CAMERA times 1.7), so from 10 at
                // frameInterval 0.02 the next distance is 9.49; once at or below distanceGoal, it
                // is held at the goal.
                distanceCamera2 = lastDistanceCamera2 - (PAS_CAMERA*1.7f) * Config.frameInterval;
            } else {
                distanceCamera2 = distanceGoal;
            }
            
            /** Rotation de la caméra par rapport à l'hélico **/
            vPositionCam.z = -distanceCamera2;        
            
            vRotationCam.x = myGame.physiqueCam.getPos(1, vRotationCam.x);
            vRotationCam.y = myGame.physiqueCam.getPos(2, vRotationCam.y);
                    
                    
            gl.glTranslatef(vPositionCam.x, vPositionCam.y, vPositionCam.z);
            gl.glRotatef(vRotationCam.x + 10, 1, 0, 0);
            gl.glRotatef(vRotationCam.y, 0, 1, 0);
                
            // Spherical offset from the helicopter, with yaw from vRotationCam.y plus vRotation.y
            // and pitch from vRotationCam.x plus angleCamera2 plus vRotation.x; with all rotations
            // zero and distance 10, pitch -80 gives x 0, z about 9.85 and y about 1.74.
            vPositionCam2.x = distanceCamera2 * (float)Math.sin(((vRotationCam.y+vRotation.y) * Config.PIIsur180))
                    * (float)Math.sin((vRotationCam.x+angleCamera2 + vRotation.x) * Config.PIIsur180);
            vPositionCam2.z = -distanceCamera2 * (float)Math.cos(((vRotationCam.y+vRotation.y) * Config.PIIsur180))
                    * (float)Math.sin((vRotationCam.x+angleCamera2 + vRotation.x) * Config.PIIsur180);
            vPositionCam2.y = distanceCamera2 * (float)Math.cos((vRotationCam.x+angleCamera2 + vRotation.x) * Config.PIIsur180);
            
            lastDistanceCamera2 = distanceCamera2;
            
        } else { // far Heli, Mortar Camera
            // Sauver ancienne position
            vOldPositionCam2.copy(vPositionCam2);

            /** Remonter la caméra si elle a été écrasé vers l'hélico **/
            distanceCamera2 = lastDistanceCamera2 + PAS_CAMERA * Config.frameInterval;
            // After being pushed in, the distance grows back by 15 units per second and never goes
            // past DISTANCE_CAMERA.
            if (distanceCamera2 > DISTANCE_CAMERA) {
                distanceCamera2 = DISTANCE_CAMERA;
                lastDistanceCamera2 = DISTANCE_CAMERA;
            }   
            angleCamera2 = ANGLE_CAMERA2;
            
            /** Position de la caméra par rapport au centre du repere (heli) **/
            vPositionCam2.x = distanceCamera2 * (float)Math.sin(((vRotationCam.y+vRotation.y) * Config.PIIsur180))
                            * (float)Math.sin((vRotationCam.x+angleCamera2+vRotation.x) * Config.PIIsur180);
            vPositionCam2.z = -distanceCamera2 * (float)Math.cos(((vRotationCam.y+vRotation.y) * Config.PIIsur180))
                            * (float)Math.sin((vRotationCam.x+angleCamera2+vRotation.x) * Config.PIIsur180);
            vPositionCam2.y = distanceCamera2 * (float)Math.cos((vRotationCam.x+angleCamera2+vRotation.x) * Config.PIIsur180);

            /** Trace d'une sphere entre l'ancienne position de la camera 
             *  et la nouvelle position
            **/
            vTracePosition.add(vPosition, vPositionCam2);
            // The sweep runs from the caller's vOldPosition to the helicopter position plus the
            // offset, and the map loader's m_bCollided reports whether the sphere hit geometry.
            myGame.mBspLoader.TraceSphere(vOldPosition, vTracePosition, RADIUS_CAMERA);

            // Collision sur la map
            int maxCollision = 0;
            // Each retry shortens the distance by one frame's step and traces again, with at most
            // System_Max_Collision_Camera retries so the loop always ends.
            while (myGame.mBspLoader.m_bCollided && (maxCollision < Config.System_Max_Collision_Camera)) {
                maxCollision++;
                distanceCamera2 -= (PAS_CAMERA) * Config.frameInterval;

                /** Position de la caméra par rapport au centre du repere (heli) **/
                vPositionCam2.x = distanceCamera2 * (float)Math.sin(((vRotationCam.y+vRotation.y) * Config.PIIsur180))
                        * (float)Math.sin((vRotationCam.x+angleCamera2+vRotation.x) * Config.PIIsur180);
                vPositionCam2.z = -distanceCamera2 * (float)Math.cos(((vRotationCam.y+vRotation.y) * Config.PIIsur180))
                        * (float)Math.sin((vRotationCam.x+angleCamera2+vRotation.x) * Config.PIIsur180);
                vPositionCam2.y = distanceCamera2 * (float)Math.cos((vRotationCam.x+angleCamera2+vRotation.x) * Config.PIIsur180);

                /** Trace d'une sphere entre l'ancienne position de la camera 
                 *  et la nouvelle position
                **/
                vTracePosition.add(vPosition, vPositionCam2);
                myGame.mBspLoader.TraceSphere(vOldPosition, vTracePosition, RADIUS_CAMERA);
            }
            
            // After more than 249 retries, the distance goes back to the full DISTANCE_CAMERA.
            if (maxCollision > 249)
                distanceCamera2 = DISTANCE_CAMERA;      

            // Keeping the shortened distance makes the next frame grow back from it instead of
            // jumping straight out.
            lastDistanceCamera2 = distanceCamera2;

            /** Rotation de la caméra par rapport à l'hélico **/
            vPositionCam.z = -distanceCamera2;        

            vRotationCam.x = myGame.physiqueCam.getPos(1, vRotationCam.x);
            vRotationCam.y = myGame.physiqueCam.getPos(2, vRotationCam.y);
                        
            // Pushes the view back along -z by the distance, then applies pitch plus 10 degrees
            // and then yaw, all on the current matrix.
            gl.glTranslatef(vPositionCam.x, vPositionCam.y, vPositionCam.z);
            gl.glRotatef(vRotationCam.x + 10, 1, 0, 0);
            gl.glRotatef(vRotationCam.y, 0, 1, 0);
        }       
    }
    
    /**********************************************************************************/
    /******************************* Reset CAMERA ********************************/
    /**********************************************************************************/
    public void Reset() {
        // Restores the distances and the pitch angle only; vRotationCam and the position vectors
        // keep their values.
        distanceCamera2 = DISTANCE_CAMERA;   /** Distance courante de la caméra par rapport à l'hélico */
        lastDistanceCamera2 = DISTANCE_CAMERA;
        
        angleCamera2 = ANGLE_CAMERA2; 
    }
}
