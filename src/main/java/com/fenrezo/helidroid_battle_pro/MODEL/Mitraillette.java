/*
 * A single gunfire tracer. init stores the firing point, heading and range, and each drawMove call
 * moves the round further along a fixed direction and draws a line segment oriented along that
 * heading.
 */
package com.fenrezo.helidroid_battle_pro.MODEL;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.PRIMITIVE.Line;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import javax.microedition.khronos.opengles.GL10;

public class Mitraillette{
	public Vector vPosition = new Vector(0f,0f,0f);						//position ACTUEL du missile
	public Vector vOldPosition =  new Vector(0f,0f,0f); 
	public Vector vPositionInit = new Vector(0f,0f,0f);			//position de depart du missile
	private float angleY  ;								//angle de direction vertical/horizontal du mitraillette
	private float angleX = 0f;
	public float distance  ;							//distance actuelle entre mitraillette et position de depart 
	public float finaleDistance;						//distance finale possible , sinon le missile part dans les limbes
	public int typeImpact = 0; 	

	private Line myLine;
		
	
	public Mitraillette(Line myLine) {
		this.myLine = myLine;
	}
	
	/*
	 * DESSINE ET BOUGE LE MISSILE
	 * */
	public void drawMove(GL10 gl){
		// Adding 90 makes sin equal 1 and cos equal 0 when angleX is 0, so the round travels level
		// with no vertical drift.
		float angleXarc = 90+angleX;
		// The round moves 800 units per second of frameInterval, measured from the firing point,
		// not from its last position.
		float dist = distance+ 800 * Config.frameInterval;
		// The previous position is saved before it is overwritten, which leaves each frame's
		// travelled segment available.
		vOldPosition.copy(vPosition);
		// degres -> radians
		vPosition.x = vPositionInit.x + (float)Math.sin(angleY*Config.PIIsur180) * dist * (float)Math.sin(angleXarc*Config.PIIsur180);
		vPosition.z = vPositionInit.z + (-dist) * (float)Math.cos(angleY*Config.PIIsur180) * (float)Math.sin(angleXarc*Config.PIIsur180);
		vPosition.y = vPositionInit.y + dist * (float)Math.cos(angleXarc*Config.PIIsur180);
		
		distance = dist;
		
		gl.glPushMatrix();
		gl.glTranslatef(vPosition.x, vPosition.y, vPosition.z);
		gl.glRotatef(-angleY, 0f, 1f, 0f);
		gl.glRotatef(-angleX, 1f, 0f, 0f);				
		// Drawing is skipped for the first 40 units, so the tracer does not show up inside the
		// firing helicopter.
		if(distance>40)	myLine.draw(gl);
		gl.glPopMatrix();
	}
	
	/*
	 * INITIALISE LE MISSILE/MITRAILLETTE
	 * */
	public void init(Vector position, float angle1, float finalDistance){
		vPositionInit.copy(position);
		vPosition.copy(position);
		angleY = angle1;
		distance = 7f;
		finaleDistance = finalDistance;
	}
}
