/*
 * Tracks the live rockets. add launches a rocket and plays its sound. draw moves each rocket
 * toward the AI helicopter, and a rocket is removed with an explosion when it hits that
 * helicopter, which costs it one life, or when a swept sphere test finds level geometry. Reset
 * drops every rocket.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.MODEL.RocketModel;
import com.fenrezo.helidroid_battle_pro.SENSOR.MyMediaPlayer;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class RocketManager {
    protected ArrayList<Rocket> listRocket=new ArrayList<Rocket>();
    protected GameContext myGame;
    protected RocketModel modelRocket=null;


    public RocketManager (RocketModel aModelRocket,GameContext aGame)
    {
        myGame=aGame;
        modelRocket=aModelRocket;
    }

    public void add (Vector vPosition,float aAngleY,float aAngleX,int aDist)
    {
        Rocket myRocket=new Rocket(modelRocket,1);
        myRocket.init(vPosition, aAngleY, aAngleX, aDist);
        listRocket.add(myRocket);
        myGame.sound.playSoundPitch(2, 0);
    }


    public void draw (GL10 gl)
    {
        Rocket tmpRocket;
        // decalage counts removals in this pass, so that i-decalage still reaches the rocket that
        // shifted down: after removing index 2, the next step with i=3 reads index 2.
        int decalage=0;
        //recherche collision du decor
        for(int i=0;i-decalage<listRocket.size();i++)
        {
            tmpRocket=listRocket.get(i-decalage);
            if(tmpRocket!=null){
                tmpRocket.drawMove(gl, myGame.aiHeli.vPosition);
                if(myGame.aiHeli.isImpactRocket(tmpRocket.vPosition))
                {
                    ExplosionRocket(myGame.soundMedia,tmpRocket,1);
                    myGame.aiHeli.subLife(1);
                    listRocket.remove(tmpRocket);
                    decalage++;
                }else{
                    // The sphere of the model's radius is swept from the old to the new position,
                    // so a wall crossed within one frame still counts, and m_bCollided is read
                    // only after this trace.
                    myGame.mBspLoader.TraceSphere(tmpRocket.vOldPosition, tmpRocket.vPosition, tmpRocket.modelRocket.Radius);
                    if(myGame.mBspLoader.m_bCollided){
                        this.ExplosionRocket(myGame.soundMedia,tmpRocket,0);
                        listRocket.remove(i-decalage);
                        decalage++;
                    }
                }
            }
        }
    }

    public void ExplosionRocket(MyMediaPlayer mediaPlayer,Rocket tmpRocket,int type)
    {
        // When the frame rate is too low, the visual explosion is skipped but the sound still
        // plays; type is 1 for a helicopter hit and 0 for a wall.
        if(!Config.tooLowFps ){
            myGame.myExplosion.add(tmpRocket.vPosition, 5, 4, 2, type);
        }
        myGame.sound.playSoundPitch(3, 0);
    }

    public void Reset()
    {
        listRocket.clear();
    }
}
