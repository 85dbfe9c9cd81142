/*
 * Measures where p2 lies relative to p1: horizontal (x/z) distance, signed height difference, a
 * bearing in degrees folded into [-180, 180], and an elevation angle. calculParam writes these
 * into the public fields, and callers read them afterwards, as maxDistance does.
 */
package com.fenrezo.helidroid_battle_pro.UTILS;

import com.fenrezo.helidroid_battle_pro.Config;

public class Param2Point {
	public float distanceXZ;
	public float distanceY;
	public float angleXZ;
	public float angleXY;
	
	private Vector vDiff = new Vector(0, 0, 0);

	public void calculParam(final Vector p1, final Vector p2,final float initAngle) {
		vDiff.x = p2.x - p1.x; 
		vDiff.y = p2.y - p1.y; 
		vDiff.z = p2.z - p1.z;
		
		distanceXZ = (float) Math.sqrt(vDiff.x * vDiff.x + vDiff.z * vDiff.z);
		distanceY = vDiff.y;
		
		// Coincident or purely vertical offsets give zero angles and skip the divisions below.
		if (distanceXZ == 0.0f) {
			angleXZ = 0.0f;
			angleXY = 0.0f;
		}
		else
		{	
			if (vDiff.x == 0.0f) {
				if (vDiff.z <= 0.0f) {
					angleXZ=180.0f;
				}
				else{
					angleXZ=0.0f;
				}	
			}
			else {
				angleXZ = (float) Math.acos(vDiff.z / distanceXZ) * Config.s180surPII;
			}	
			
			if (vDiff.x < 0.0f) {
				angleXZ = 360.0f - angleXZ; 
			}
			// Reverses the bearing and subtracts initAngle. For example, offset x=1, z=√3 gives
			// 30, so 180-30-0 = 150.
			angleXZ = 180.0f - angleXZ - initAngle;
			if (angleXZ > 180.f) {
				angleXZ -= 360.f;
			}
			if (angleXZ < -180.0f) {
				angleXZ += 360.f;
			}
			
			angleXY = - (float) Math.atan(distanceY / distanceXZ) * Config.s180surPII;	
		}
	}
	
	public float maxDistance(){
		return Math.max(distanceXZ, Math.abs(distanceY));
	}
}
