/*
 * Runs the enemy helicopter's per-frame behaviour as a state machine over patrol, fire,
 * turn-around and dodge. takeDecision receives the geometry to the player and a collision flag. It
 * first applies mode changes from angles, distances and cooldowns measured against
 * Config.gameTime, then hands the frame to the active behaviour object. Patrol follows a waypoint
 * graph that CalculGraphe builds once from line-of-sight tests between the map's bot waypoints.
 * Reset sets the start waypoint and reloads the mission's tuning values.
 */
package com.fenrezo.helidroid_battle_pro.AI;

import android.util.Log;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.GameContext;
import com.fenrezo.helidroid_battle_pro.UTILS.Param2Point;
import com.fenrezo.helidroid_battle_pro.UTILS.Utils;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import java.util.ArrayList;

public class AiDecision 
{
	private GameContext myGame;
	private Vector vGoal = new Vector(232f,0f,-128f);;
	private int currentCheck = 0;	
	
	private float timeCountSinceLastCheck = 0f;
	
	private int Mode = 0;	
	
	private final int mode_PATROUILLE = 0;
	private final int mode_FIRE = 1;
	private final int mode_DEMITOUR = 2;	
	private final int mode_ESQUIVE = 3;	

	
	public int ANGLE_LOCK_FIRE = 40;
	private int ANGLE_LOCK_FIRE_BACK = 15;	
	private final int DISTANCE_ESQUIVE = 40;
	private final int DISTANCEY_ESQUIVE = 20;
	
	private float timeBtw2DEMITOUR = 10f;
	public float timeBtw2FIRE = 5f;
	public float timeMaxFIRE = 5f;
	private float timeBtw2COLLISION = 2f;	
	/**
	 * Starting at -2 means the first turn-around or fire can happen once gameTime exceeds the
	 * cooldown minus 2. With the 10 s turn-around delay, that is after 8 s.
	 */
	private float timeSinceLastDemiTour = -2;
	private float timeSinceLastFire = -2;	
	private float timeSinceLastCollision = 0;	
	
	
	private int nbCheck;
	/**
	 * grapheBot[i][j] holds the straight-line distance from waypoint i to waypoint j. It is 0 when
	 * the ray is blocked or when i equals j.
	 */
	private float[][] grapheBot;

	private ArrayList<Integer> possibleChoice;
	private int MoveOrStrafe = 0;  // 0 = move    // 1 = Strafe
	
	private AiPointToPointMove myPointToPointMove;
	private AiPointToPointStrafe myPointToPointStrafe;	
	private AiFire aiFire;	
	private AiEsquive aiEsquive;
	private boolean firstFindDestination = true;

	public AiDecision(AiHeli aiHeli, GameContext myGame) 
	{
		this.myGame = myGame;
		possibleChoice = new ArrayList<Integer>();
		myPointToPointMove = new AiPointToPointMove(aiHeli);
		myPointToPointStrafe = new AiPointToPointStrafe(aiHeli);			
		aiFire = new AiFire(aiHeli, myGame);
		aiEsquive = new AiEsquive(aiHeli);
		CalculGraphe();
		timeCountSinceLastCheck =0f;
	}

	public void takeDecision(Param2Point myParam2Point, boolean haveCollided) 
	{
		// A collision only counts if more than 2 s have passed since the last counted one.
		// Otherwise the flag is cleared, so the fire and dodge behaviours do not react to it.
		if(haveCollided)
		{
			if(Config.gameTime-timeSinceLastCollision > timeBtw2COLLISION)
				timeSinceLastCollision = Config.gameTime;
			else
				haveCollided = false;
		}	
		
		// Patrol transitions are skipped only when free flight and a passive opponent are both
		// set.
		if(Mode==mode_PATROUILLE && (!Config.System_FreeFlight || !Config.System_FreeFlight_Passive))
		{

			if(Config.gameTime-timeSinceLastFire > timeBtw2FIRE 
				&& Utils.IsInRange(myParam2Point.angleXZ, 0, ANGLE_LOCK_FIRE))
			{
					myGame.aiHeli.move.allStop();
					Mode = mode_FIRE;
					aiFire.setMode();
					timeSinceLastFire = Config.gameTime;
			}
			
			// target behind: turn around
			if(Config.gameTime-timeSinceLastDemiTour > timeBtw2DEMITOUR
				&& (myParam2Point.angleXZ>180-ANGLE_LOCK_FIRE_BACK || 
					myParam2Point.angleXZ<ANGLE_LOCK_FIRE_BACK-180))
			{
					// This runs when the target is behind, for example above 165 or below -165
					// degrees with ANGLE_LOCK_FIRE_BACK at 15. Forward speed drops to two thirds,
					// and rand 0 turns in the -1 direction while any other value turns in the 1
					// direction.
					myGame.aiHeli.move.allStop();
					myGame.aiHeli.physiqueAi.vitesseZ=myGame.aiHeli.physiqueAi.vitesseZ/1.5f;
					int rand = Utils.nbRandom(2);
					myGame.aiHeli.physiqueAi.fctmakeDemiTour((rand==0)?-1:1);
					Mode= mode_DEMITOUR;
					timeSinceLastDemiTour = Config.gameTime;
			}				
		}

		if(Mode==mode_DEMITOUR 
			&& myGame.aiHeli.physiqueAi.makeDemiTour == 0)
		{
			// makeDemiTour returning to 0 marks the turn as finished, and the AI then goes
			// straight into firing.
			Mode = mode_FIRE;
			aiFire.setMode();
			timeSinceLastFire = Config.gameTime;
		}	
		if(Mode==mode_FIRE 
			&& (Config.gameTime-timeSinceLastFire > timeMaxFIRE || aiFire.StopFire))
		{
			// Firing ends after timeMaxFIRE seconds or when AiFire raises StopFire. Stamping
			// timeSinceLastFire here makes the fire cooldown count from the end of the burst.
			myGame.aiHeli.move.allStop();
			Mode = mode_PATROUILLE;
			findNewDestination();
			myGame.aiHeli.setFire(false);
			timeSinceLastFire = Config.gameTime;

		}		
		
		// ESQUIVE
        if(Mode != mode_ESQUIVE
        	&& myParam2Point.distanceXZ < DISTANCE_ESQUIVE
        	&& Math.abs(myParam2Point.distanceY)<DISTANCEY_ESQUIVE)
        {
        	// Dodging starts from any other mode, including fire and turn-around, when the player
        	// is within 40 units horizontally and 20 vertically. Guns open unless
        	// AiEsquive.setMode returns 2.
        	Mode = mode_ESQUIVE;
        	if(aiEsquive.setMode() != 2)
        	myGame.aiHeli.setFire(true);

        }    
        if(Mode ==  mode_ESQUIVE
        	&& (myParam2Point.distanceXZ >= DISTANCE_ESQUIVE
        	|| Math.abs(myParam2Point.distanceY)>=DISTANCEY_ESQUIVE))
        {
        	// Leaving the dodge needs only one of the two distances to be back out of range, and
        	// it always returns to patrol with a fresh destination.
        	myGame.aiHeli.move.allStop();
        	myGame.aiHeli.setFire(false);
        	Mode   = mode_PATROUILLE;
			findNewDestination();
        }           		
				
		switch(Mode)
		{
			case mode_PATROUILLE:
				timeCountSinceLastCheck+=Config.frameInterval;
				float distance;
				if(MoveOrStrafe==0)
					distance = myPointToPointMove.go(vGoal);
				else
					distance = myPointToPointStrafe.go(vGoal);
				// A new waypoint is chosen on arrival within 30 units or after 10 s, so a goal
				// that is never reached is dropped.
				if(distance<=30 || timeCountSinceLastCheck > 10)
				{
					timeCountSinceLastCheck = 0;
					MoveOrStrafe = 0;
					findNewDestination();
				}			
				break;
				
			case mode_FIRE:
				aiFire.fire(myParam2Point, haveCollided);
				break;
				
			case mode_ESQUIVE:
				aiEsquive.go(myParam2Point, haveCollided);
				break;					
		}		
	}

	/**
	 * The first call after Reset picks a random line-of-sight neighbour of the current waypoint.
	 * Later calls pick the neighbour nearest the player.
	 */
	private void findNewDestination()
	{
		myGame.aiHeli.move.altitudeStop();
		if(firstFindDestination)
		{
			possibleChoice.clear();
			for(int j=0;j<nbCheck;j++)
			{
				if(grapheBot[currentCheck][j]!=0)
				{
					possibleChoice.add(j);
				}
			}
			
			// With no neighbours, it returns with vGoal and firstFindDestination unchanged, so the
			// next call tries a random pick again.
			if(possibleChoice.size()==0)
			{
				Log.i("Heli", "AI : Pas de destination possible !");
				return;
			}
			else
			{
				int random = (Utils.nbRandom(possibleChoice.size()));
				currentCheck = possibleChoice.get(random);
			}
			vGoal.copy(myGame.mBspLoader.listInfoBot.get(currentCheck));
			firstFindDestination = false;
		}
		else
		{
			// Neighbours 10000 or more units from the player are ignored. If none remain, the AI
			// heads to a random spawn point and continues from waypoint 0.
			float maxDist = 10000;
			int currentNextCheck = -1;
			for(int j=0;j<nbCheck;j++)
			{
				if(grapheBot[currentCheck][j]!=0)
				{
					float dist = Vector.Distance(myGame.mBspLoader.listInfoBot.get(j),
							myGame.myHeli.vPosition);
					if(dist<maxDist)
					{
						maxDist = dist;
						currentNextCheck = j;
					}
				}
			}
			if(currentNextCheck==-1)
			{
				Log.i("Heli", "AI : Pas de destination possible ! Rentre a la base");
				vGoal.copy(myGame.mBspLoader.getBotSpawnPointRandom());
				currentCheck = 0;		
			}
			else
			{
				vGoal.copy(myGame.mBspLoader.listInfoBot.get(currentNextCheck));
				currentCheck = currentNextCheck;
				
				Log.i("Heli", "AI : New Destination = check"+currentNextCheck+" : "+vGoal.toString() );	
			}
		}		
	}

	// distance between each pair of waypoints in direct line of sight, 0 if blocked
	private void CalculGraphe() 
	{
        nbCheck = myGame.mBspLoader.listInfoBot.size();
        
        grapheBot = new float[nbCheck][nbCheck];
        
        for(int i = 0 ; i<nbCheck ; i++)
        {
            Vector vCurrentCheck = myGame.mBspLoader.listInfoBot.get(i);
            for(int j = 0 ; j<nbCheck ; j++)
            {
            	if(i==j)
            	{
            		grapheBot[i][j] = 0;            		
            	}
            	else 
            	{
            		Vector vVoisinCheck = myGame.mBspLoader.listInfoBot.get(j);
	                // TraceRay reports its result through the loader's shared m_bCollided flag, so
	                // the flag has to be read right after each trace.
	                myGame.mBspLoader.TraceRay(vCurrentCheck, vVoisinCheck);
	                if(myGame.mBspLoader.m_bCollided==false)
	                {
	                	float distance = Vector.Distance(vCurrentCheck, vVoisinCheck);
	                	grapheBot[i][j] = distance;
	                }
	                else
	                	grapheBot[i][j] = 0;
            	}
            }
        }
	}

	public void Reset() 
	{
		  Mode = mode_PATROUILLE;
		  firstFindDestination = true;
		  currentCheck = myGame.mBspLoader.startInfoBot;	
		  vGoal.copy(myGame.mBspLoader.listInfoBot.get(currentCheck));
		  
		  timeCountSinceLastCheck = 0;
		  timeSinceLastDemiTour = -2;
		  timeSinceLastFire = -2;
		  timeSinceLastCollision = 0;
		  ANGLE_LOCK_FIRE = myGame.myMission.aiheli_AngleAvantToFire;
		  ANGLE_LOCK_FIRE_BACK = myGame.myMission.aiheli_AngleArriereToFire;
		  timeBtw2DEMITOUR = myGame.myMission.aiheli_HzDemiTour;	
		  timeBtw2FIRE = myGame.myMission.aiheli_HzFire;
		  timeMaxFIRE = myGame.myMission.aiheli_TimeFire;		  
										
	}

}
