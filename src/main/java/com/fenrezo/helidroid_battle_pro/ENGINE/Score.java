/*
 * Scores a round from time, remaining life and rocket counts read from the game context, and
 * awards 0 to 3 stars. It then adds the round points to the game's total, keeping the previous
 * total in lastScore.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import com.fenrezo.helidroid_battle_pro.Config;

public class Score {
    private GameContext myGame;
    public float pointLife;
    public float pointTime;
    public float pointRocket;
    public float pointRound;
    private float pointTotalRocket;
    private float pointDodgeRocket;
    public int nbStarRound=0;
    public int lastScore=0;
    private float aTime;
    private float bTime;

    public Score(GameContext aGame){
        myGame=aGame;
        lastScore=0;
        aTime=-2;
        // bTime is 240, so pointTime=240-2*time: a time of 70 gives 100, 20 or less is capped at
        // 200, and 120 or more gives 0.
        bTime= 0-aTime*(120);
    }

    public void calculScore(){
        float roundTime=Config.gameTime;
        float totalRocket=myGame.myHeli.totalRocket;
        float dodgeRocket=myGame.myHeli.dodgeRocket;
        float roundLife=myGame.myHeli.Life;

        //On calcul le score
        pointTime=aTime*roundTime+bTime;
        if(pointTime<0) pointTime=0;
        if(pointTime>200) pointTime=200;
        // Life of 100 or more gives a flat 300, below that it gives twice the life (80 gives 160),
        // and negative life gives 0.
        pointLife= (float) (300);
        if(roundLife<100) pointLife= 2*roundLife;
        if(roundLife<0) pointLife= (float) (0);
        pointTotalRocket=totalRocket*50;
        pointDodgeRocket=dodgeRocket*50;
        pointRound=myGame.Round*100;
        // Each launched or dodged rocket is worth 50, with the pair capped together at 200.
        if(pointTotalRocket+pointDodgeRocket>200)pointRocket=200;
        else pointRocket=pointTotalRocket+pointDodgeRocket;
        float bonusPoint= pointTime+pointLife+pointRocket;

        //Calcul du nombre d'étoiles
        if(!myGame.myMission.turret_have){
            if(bonusPoint>350) nbStarRound=3;
            else if(bonusPoint>250) nbStarRound=2;
            else if(bonusPoint>100) nbStarRound=1;
            else nbStarRound=0;
        }else{
            if(bonusPoint>450) nbStarRound=3;
            else if(bonusPoint>300) nbStarRound=2;
            else if(bonusPoint>100) nbStarRound=1;
            else nbStarRound=0;
        }
        //On ajoute le score
        lastScore=myGame.TotalScore;
        // The round adds 100 per round number on top of the bonus.
        myGame.TotalScore+=pointTime+pointLife+pointRocket+pointRound;
    }
}
