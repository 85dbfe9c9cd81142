/*
 * Moves and draws a homing rocket. init places it on its firing line and gives it a constant
 * force. Each drawMove call turns it toward a goal, integrates its speed, moves it along its
 * heading and renders the model there. vOldPosition keeps the previous frame's position for
 * collision sweeps.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.MODEL.RocketModel;
import com.fenrezo.helidroid_battle_pro.UTILS.Param2Point;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import javax.microedition.khronos.opengles.GL10;

public class Rocket {
    public Vector vTranslate=new Vector(0, -2f, -7.0f);
    public Vector vPosition=new Vector(0, 0f, 0f);
    public Vector vOldPosition=new Vector(0, 0f, 0f);
    private float angleX;
    private float angleY;
    private float force;
    private float vitesse;
    private float max_Correction_AngleY=0.3f;
    private float max_Correction_AngleX=0.2f;
    private int haveto_correct_angleY=0;
    private int haveto_correct_angleX=0;
    private Param2Point myParam2Point;
    public RocketModel modelRocket;

    public Rocket(RocketModel aModelRocket,int type) {
        modelRocket=aModelRocket;
        myParam2Point=new Param2Point();
        // Type 0 turns faster than any other type.
        if(type==0){
            max_Correction_AngleY=0.3f;
            max_Correction_AngleX=0.2f;
        }else{
            max_Correction_AngleY=0.23f;
            max_Correction_AngleX=0.15f;
        }
    }

    public void drawMove(GL10 gl,Vector vGoal)
    {
        myParam2Point.calculParam(vPosition, vGoal, angleY);
        // No yaw correction is made while the horizontal angle to the goal stays within ±4.
        if(myParam2Point.angleXZ>4)	haveto_correct_angleY=1;
        else if(myParam2Point.angleXZ<-4)	haveto_correct_angleY=-1;
        else haveto_correct_angleY=0;
        // The turn rate scales with vitesse, so a rocket that has just launched at speed 0 does
        // not turn yet.
        if(haveto_correct_angleY!=0) angleY+=(haveto_correct_angleY*vitesse*max_Correction_AngleY*Config.frameInterval);
        // Pitch is pushed toward the negated vertical angle with no dead zone, one step per frame.
        if(angleX>-myParam2Point.angleXY)	haveto_correct_angleX=-1;
        else if(angleX<-myParam2Point.angleXY)	haveto_correct_angleX=1;
        else haveto_correct_angleX=0;
        if(haveto_correct_angleX!=0) angleX+=(haveto_correct_angleX*vitesse*max_Correction_AngleX*Config.frameInterval);

        // angleXarc is measured from vertical: its sine is the horizontal share and its cosine the
        // vertical share, so angleX=0 moves purely horizontally.
        float angleXarc=90-angleX;
        // This is a*t*t/2 + v*t using the speed from before the update below; for example, force
        // 85 from rest with a frame interval of 0.1 gives 0.425.
        float dist=(float)(force*Config.frameInterval*Config.frameInterval/2.0+vitesse*Config.frameInterval);
        vitesse+=force*Config.frameInterval;
        // Speed is capped at 110.
        if(vitesse>110) vitesse=110;
        // The old position must be saved before moving, because the manager traces the sweep
        // between the two.
        vOldPosition.copy(vPosition);
        vPosition.x+=(float)Math.sin(angleY*.017453292519943295f)*dist*(float)Math.sin(angleXarc*.017453292519943295f);
        vPosition.z+=-dist*(float)Math.cos(angleY*.017453292519943295f)*(float)Math.sin(angleXarc*.017453292519943295f);
        vPosition.y+=dist*(float)Math.cos(angleXarc*.017453292519943295f);

        gl.glPushMatrix();
        gl.glTranslatef(vPosition.x,vPosition.y,vPosition.z);
        gl.glRotatef(-angleY, 0.0f, 1.0f, 0);
        gl.glRotatef(angleX, 1.0f, 0f, 0);
        modelRocket.draw(gl);
        gl.glPopMatrix();
    }

    public void init (Vector aposition,float aAngleY,float aAngleX,int dist){
        vPosition.copy(aposition);
        // The launch point starts 2 units below the given position, then moves dist along the
        // firing direction.
        vPosition.y-=2;
        float angleXarc=90-aAngleX;
        vPosition.x+=(float)dist*(float)Math.sin(aAngleY*.017453292519943295f)*(float)Math.sin(angleXarc*.017453292519943295f);
        vPosition.z+=(float)-dist*(float)Math.cos(aAngleY*.017453292519943295f)*(float)Math.sin(angleXarc*.017453292519943295f);
        vPosition.y+=(float)dist*(float)Math.cos(angleXarc*.017453292519943295f);
        angleY=aAngleY;
        angleX=aAngleX;
        vitesse=0;
        // Each launch restarts from rest under a fixed force of 85.
        force=85;
        haveto_correct_angleY=0;
    }
}
