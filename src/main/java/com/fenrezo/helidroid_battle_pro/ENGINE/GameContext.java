/*
 * Holds shared references to the game's subsystems, models, fonts, sound and Android Context as
 * public fields. Engine classes such as the frame timer, the gunfire manager and the crash handler
 * receive it and reach one another through it. The constructor only stores the Context and chooses
 * the starting round and carried-over score from Config.System_JumpRound; it leaves every other
 * reference field null.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import android.content.Context;

import com.fenrezo.helidroid_battle_pro.AI.AiHeli;
import com.fenrezo.helidroid_battle_pro.BSP.BspLoader;
import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.MISSION.Mission;
import com.fenrezo.helidroid_battle_pro.MISSION.ObjectifEngine;
import com.fenrezo.helidroid_battle_pro.MISSION.Tutorial;
import com.fenrezo.helidroid_battle_pro.MODEL.ApacheModelAi;
import com.fenrezo.helidroid_battle_pro.MODEL.ComancheModelAi;
import com.fenrezo.helidroid_battle_pro.MODEL.PumaModelAi;
import com.fenrezo.helidroid_battle_pro.MODEL.RocketModel;
import com.fenrezo.helidroid_battle_pro.MODEL.TurretModel;
import com.fenrezo.helidroid_battle_pro.SENSOR.MyMediaPlayer;
import com.fenrezo.helidroid_battle_pro.SENSOR.SoundManager;
import com.fenrezo.helidroid_battle_pro.UI.Banniere;
import com.fenrezo.helidroid_battle_pro.UI.Countdown;
import com.fenrezo.helidroid_battle_pro.UI.Impact;

public class GameContext {
	
	public PhysiqueMonHeli physiqueMonHeli;
	public PhysiqueCam physiqueCam;
	public MyMediaPlayer soundMedia;
	public Banniere myBanniere;
	public MonHeli myHeli;
	public AiHeli aiHeli;
	public BornWeapon myWeapon;
	public BornTurret myTurret;
	public ExplosionManager myExplosion;
	public Mission myMission;
	public ObjectifEngine myObjectifEngine;
	public Tutorial myTuto;
	
	public Font bigFont;
	public Font defaultFont;
	
	public Texture myTexture;
	public Countdown myCountdown;
	public Score myScore;
	public BspLoader mBspLoader;
	public Camera myCamera;
	public Move move;
	public ApacheModelAi modelApacheAi;
	public ComancheModelAi modelComancheAi;
	public PumaModelAi modelPumaAi;
	public TurretModel modelTurret;
	public RocketModel modelRocket;
	public Viseur viseur;
	public Impact myImpact;
	/**
	 * Round starts at 1 and TotalScore at 0; both keep these values when System_JumpRound matches
	 * none of the cases in the constructor.
	 */
	public int Round=1;
	public int TotalScore;
	public int numModelHeli=0;
	
	public SoundManager sound;
	
	public Context context;	
	
	public GameContext(Context context) {
		
		this.context=context;
		Config.MyLastRound=0;
		// Jump values 5, 10 and 15 start at that round with the score saved for it; a saved score
		// of 0 or below starts from 0 instead.
		if (Config.System_JumpRound==0)
		{
			Round=1;
			TotalScore=0;			
		}else
		if (Config.System_JumpRound==5)
		{
			Round=5;
			
			if (Config.MyScoreRound5>0)
				TotalScore=Config.MyScoreRound5;
			else
				TotalScore=0;
		}else
		if (Config.System_JumpRound==10)
		{
			Round=10;
			if (Config.MyScoreRound10>0)
				TotalScore=Config.MyScoreRound10;
			else
				TotalScore=0;	
		}else
		if (Config.System_JumpRound==15)
		{
			Round=15;
			if (Config.MyScoreRound15>0)
				TotalScore=Config.MyScoreRound15;
			else
				TotalScore=0;
		}else
		if (Config.System_JumpRound==100)
		{
			// Jump value 100 resumes after the last saved round: with MyRound at 7, play starts at
			// round 8 and carries MyScore over.
			Round=Config.MyRound+1;
			if (Config.MyScore>0)
				TotalScore=Config.MyScore;
			else
				TotalScore=0;			
		}

	}

}
