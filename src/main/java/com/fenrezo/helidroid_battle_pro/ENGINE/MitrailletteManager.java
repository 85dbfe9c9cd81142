/*
 * Creates machine-gun tracers and removes them once they reach their end. add() alternates between
 * two cannon positions, casts a 600-unit ray along the heading and picks the tracer length from
 * the first target found: the AI helicopter, then a turret, then the level geometry. A helicopter
 * or turret it reaches takes damage. It also keeps hit statistics that mission checks read. draw()
 * moves every tracer and, when one passes its end distance, removes it and may spawn an explosion;
 * Reset() clears the tracers and statistics.
 */
package com.fenrezo.helidroid_battle_pro.ENGINE;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.MODEL.Mitraillette;
import com.fenrezo.helidroid_battle_pro.PRIMITIVE.Line;
import com.fenrezo.helidroid_battle_pro.UTILS.DoubleFloat;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class MitrailletteManager {
	
	protected ArrayList<Mitraillette> listMitraillette=new ArrayList<Mitraillette>(); 
	/**
	 * The three flags that start true stay true only while every helicopter hit was within 100
	 * units, at 300 or more, or made at a horizontal speed of at least 35; touchHeliUturn turns
	 * true once a hit lands while makeDemiTour is not 0; viseurGood tells whether the latest shot
	 * hit a helicopter or turret.
	 */
	public boolean nbShootHeliCloseCombat=true,nbShootHeliLongCombat=true,touchHeliUturn=false,nbShootHeliWhenStrafe=true,viseurGood=false;
	public int nbShootHeliTotal=0,nbShootMG=0;
	protected Line myLine;
	protected Physique physique;
	protected GameContext myGame;
	protected boolean oneontow=true;
	protected Vector vTranslate=new Vector(0,0,0);
	protected Vector vPositionDistance600=new Vector(0,0,0);
	protected float distanceCanon=2f;
	protected int offsetCanon=1;
	
	public float finalDistance;
	public MitrailletteManager(Physique myPhysique,GameContext myGame) {
		
		physique=myPhysique;
		this.myGame=myGame;

		myLine=new Line(0,0,0,0,0,30f,0.8f,0.8f,0.8f,0.6f,0.6f,0.6f,1.9f);	
	}
	
	public void add(Vector vPosition,float VRotY)
	{
		Mitraillette myMitraillette=new Mitraillette(myLine);
		
		//Alterne le canon gauche / droit
		vTranslate.x=vPosition.x+(float)Math.sin((VRotY-90)*Config.PIIsur180)*(distanceCanon*offsetCanon);	
		// The offset is perpendicular to the heading and changes sign each shot: at VRotY 0 with
		// distanceCanon 2 the first shot starts at x-2 and the next at x+2, same z.
		vTranslate.z=vPosition.z-(float)Math.cos((VRotY-90)*Config.PIIsur180)*(distanceCanon*offsetCanon);
		vTranslate.y=vPosition.y;
		offsetCanon=offsetCanon*(-1);
		
		finalDistance=600;
		// End point 600 units ahead: heading 0 points along -z and heading 90 along +x.
		vPositionDistance600.x=vTranslate.x+finalDistance*(float)Math.sin(Config.PIIsur180*(VRotY));	
		vPositionDistance600.z=vTranslate.z+-finalDistance*(float)Math.cos(Config.PIIsur180*(VRotY));
		vPositionDistance600.y=vTranslate.y;
		
		viseurGood=false;
		//Choix de la distance
		//Ia Heli
		boolean colisionHeli=false;
		if (!myGame.aiHeli.isDead)
		{
			// Rays more than 1.5 helicopter radii above or below the first sphere centre skip the
			// helicopter tests.
			if (Math.abs(vTranslate.y-myGame.aiHeli.spherePosition1.y)<myGame.aiHeli.modelHeli.sphereRadius*1.5f)
			{
	    		// The helicopter is tested as two spheres of sphereRadius. d1 is compared with the
	    		// radius, and d2, less 10, becomes the tracer length so the tracer stops short of
	    		// the hull. If neither sphere is close enough, a crossing of the ray with the
	    		// segment between the centres still counts, and the nearer sphere sets the length.
	    		DoubleFloat distanceSegment1=Vector.DistPoinToSegmentAndDist(myGame.aiHeli.spherePosition1, vTranslate, vPositionDistance600);         		
	    		DoubleFloat distanceSegment2=Vector.DistPoinToSegmentAndDist(myGame.aiHeli.spherePosition2, vTranslate, vPositionDistance600);
	    		if (distanceSegment1.d1<=myGame.aiHeli.modelHeli.sphereRadius)
	    		{
	    			finalDistance=distanceSegment1.d2-10f;
	    			colisionHeli=true;
	    		}else
	    		if (distanceSegment2.d1<=myGame.aiHeli.modelHeli.sphereRadius)
	    		{
	    			finalDistance=distanceSegment2.d2-10f;
	    			colisionHeli=true;
	    		}else
	    		if (Vector.isIntersectSegSeg(vTranslate, vPositionDistance600, myGame.aiHeli.spherePosition1, myGame.aiHeli.spherePosition2)==true)
	    		{
	    			if (distanceSegment1.d1<distanceSegment2.d1)
	    			    finalDistance=distanceSegment1.d2-10f;
	    			else
	    			    finalDistance=distanceSegment2.d2-10f;
	    			
	    			colisionHeli=true;
	    		}
					
				if (colisionHeli==true)
				{
		    		viseurGood=true;
		    		
					//Type impact
					myMitraillette.typeImpact=1;
					
					//Pour liste
					if (nbShootHeliCloseCombat==true && finalDistance>100f)	  
						nbShootHeliCloseCombat=false;
					if (nbShootHeliLongCombat==true && finalDistance<300f)	
						nbShootHeliLongCombat=false;
					if (nbShootHeliWhenStrafe==true && Math.abs(myGame.physiqueMonHeli.vitesseXZ)<35f)
						nbShootHeliWhenStrafe=false;
					if (touchHeliUturn==false && myGame.physiqueMonHeli.makeDemiTour!=0)
						touchHeliUturn=true;
					
					nbShootHeliTotal++;
					
					//SUBLIFE
					myGame.aiHeli.subLife(0);
				}
			}
		}		
		boolean colisionTurret=false;
		//Turret
		if (myGame.myMission.turret_have==true && colisionHeli==false)
		{
			// Reached only when no helicopter was hit; the first turret within Radius of the ray
			// takes damage and ends the search.
			for (BornTurret.OneTurret oneTurret: myGame.myTurret.listCurrentTurret)
    		{
	    		DoubleFloat distance=Vector.DistPoinToSegmentAndDist(oneTurret.vPosition, vTranslate, vPositionDistance600);         		    		
	    		if (distance.d1<myGame.modelTurret.Radius)
	    		{
	    			oneTurret.subLife();
            		finalDistance=distance.d2-10f;
	    			colisionTurret=true;
	    			myMitraillette.typeImpact=2;
            		viseurGood=true;
            		break;
	    		}	    		
    		}
		}
		//End Turret
		
		//Sol ou immeuble
		if (colisionTurret==false && colisionHeli==false)
		{
			// At low frame rate the level trace is skipped and the tracer gets a fixed 100 units.
			if (!Config.tooLowFps)
			{
			    	myGame.mBspLoader.TraceRay(vTranslate,vPositionDistance600);
			    	
			    	if (myGame.mBspLoader.m_bCollided==true)
			    	{
			    		// Distance from the start to the hit plane along its normal; dividing it
			    		// by the cosine of the angle between heading and normal turns it into a
			    		// length along the heading.
			    		float distDepartToPlane=Vector.Dot(vTranslate, myGame.mBspLoader.m_vCollisionNormal)-myGame.mBspLoader.m_vLASTPlaneDistance;
			    		
			    		
			    		//Trouver l'angle entre l'axe des X et la normal
			    		float angleNormal=(float)Math.acos(myGame.mBspLoader.m_vCollisionNormal.x)*Config.s180surPII;
			    		//pos z
			    		if (myGame.mBspLoader.m_vCollisionNormal.z<0)
			    			angleNormal=360f-angleNormal;
			    		//Angle heli avec normal
			    		float angleHeliNormal=90f+(VRotY-angleNormal);

			    		// The normal's angle comes from acos of its x, 0 to 180 degrees, and
			    		// becomes 360 minus that when its z is negative, so only the XZ direction
			    		// counts.
			    		float COSangleHeliNormal=(float)Math.cos(Config.PIIsur180*angleHeliNormal);

			    		
			    		// A cosine of exactly 0 means the heading runs along the plane, so the
			    		// full 600 is used.
			    		if (COSangleHeliNormal==0)
			    			finalDistance=600;
			    		else
			    			finalDistance=distDepartToPlane/COSangleHeliNormal;
			    	}else
			    	{
						finalDistance=600;
			    	}
				}else
				{
					finalDistance=100f;
				}
		}
	    	    		
		myMitraillette.init(vTranslate,VRotY,finalDistance); 
		listMitraillette.add(myMitraillette);
		
		//Pour mission
		nbShootMG++;
	}
	
	public void draw(GL10 gl)
	{	
		Mitraillette tmpMitraillette;
		int i,j;
		int count=listMitraillette.size();
	
		j=0;
		// j counts removals in this pass, so i-j still points at the next unvisited tracer after
		// earlier ones left the list.
		for (i=0; i<count; i++)
    	{
			tmpMitraillette=listMitraillette.get(i-j);
			tmpMitraillette.drawMove(gl);
	    		
			if (tmpMitraillette.distance>tmpMitraillette.finaleDistance)
			{
				listMitraillette.remove(i-j);
				j++;
				
				// add() sets typeImpact 1 for helicopter hits and 2 for turret hits. A tracer at 0
				// ends on the level or in the air and explodes only if it stops under 350 units.
				// Hits of type 1 and 2 always explode with color 1.
				if (tmpMitraillette.typeImpact==0)
				{
					if (tmpMitraillette.finaleDistance<350f)
						ExplosionMitraillette(tmpMitraillette,0);
				}else
					ExplosionMitraillette(tmpMitraillette,1);
			}
    	}
	}
	
	public void ExplosionMitraillette(Mitraillette tmpMitraillette,int couleur)
	{
		
		// At low frame rate only color 1 explosions are made, so level impacts then show none.
		if (Config.tooLowFps && couleur!=1) 		
			return;

		myGame.myExplosion.add(tmpMitraillette.vPosition,2,1.5f,0.8f,couleur);
		
			
	}
	
	public void Reset()
	{
		listMitraillette.clear();
    	nbShootHeliCloseCombat=true;
    	nbShootHeliLongCombat=true;
    	touchHeliUturn=false;
    	nbShootHeliWhenStrafe=true;
    	nbShootHeliTotal=0;
    	nbShootMG=0;
    	oneontow=true;		
	}
}
