/*
 * Mutable 3D vector whose arithmetic writes into this object, plus static geometry helpers: dot
 * product, length, angle, distances, point-to-segment distance, and segment crossing on the x/z
 * plane. The segment helpers reuse the static scratch vectors v and w instead of allocating.
 */
package com.fenrezo.helidroid_battle_pro.UTILS;

public class Vector {
	/**
	 * Scratch values are meaningful only within a single segment-method call.
	 */
	static Vector v = new Vector();
	static Vector w = new Vector();

	public Vector() {
	}

	public Vector(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float x;
	public float y;
	public float z;

	/**
	 * this may be one of the arguments, because each component is read before it is written.
	 */
	public void sub(Vector p1, Vector p2) {
		x = p1.x - p2.x;
		y = p1.y - p2.y;
		z = p1.z - p2.z;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "Point [x=" + x + ", y=" + y + ", z=" + z + "]";
	}

	public void add(Vector p1, Vector p2) {
		x = p1.x + p2.x;
		y = p1.y + p2.y;
		z = p1.z + p2.z;
	}

	public void multiply(Vector p1, float ratio) {
		x = p1.x * ratio;
		y = p1.y * ratio;
		z = p1.z * ratio;
	}

	public void copy(Vector vPosition) {
		x = vPosition.x;
		y = vPosition.y;
		z = vPosition.z;
	}

	/**
	 * Scales in place, unlike multiply, which reads another vector.
	 */
	public void multiple(float ratio) {
		this.x *= ratio;
		this.y *= ratio;
		this.z *= ratio;
	}

	public static float Dot(Vector vVector1, Vector vVector2) {
		return vVector1.x * vVector2.x + vVector1.y * vVector2.y + vVector1.z
				* vVector2.z;
	}

	public static float Magnitude(Vector vNormal) {
		return (float) Math.sqrt(vNormal.x * vNormal.x + vNormal.y * vNormal.y
				+ vNormal.z * vNormal.z);
	}

	public static double AngleBetweenVectors(Vector Vector1, Vector Vector2) {
		double dotProduct = Vector.Dot(Vector1, Vector2);
		double vectorsMagnitude = Vector.Magnitude(Vector1)
				* Vector.Magnitude(Vector2);
		// The cosine is clamped to [-1, 1] so rounding cannot push acos out of range. The result
		// is in radians. A zero-length input still gives NaN, because min and max pass NaN
		// through.
		double angle = Math.acos(Math.max(-1, Math.min(1, dotProduct / vectorsMagnitude)));
		return angle;
	}

	public static float Distance(Vector vPoint1, Vector vPoint2) {
		double distance = Math.sqrt((vPoint2.x - vPoint1.x)
				* (vPoint2.x - vPoint1.x) + (vPoint2.y - vPoint1.y)
				* (vPoint2.y - vPoint1.y) + (vPoint2.z - vPoint1.z)
				* (vPoint2.z - vPoint1.z));
		return (float) distance;
	}

	/**
	 * d1 is the distance from vP to the nearest point on the segment, and d2 is the distance from
	 * vStart to that point. For example, start (0,0,0), end (10,0,0) and P (4,3,0) give c1=40,
	 * c2=100, b=0.4 and nearest point (4,0,0), so d1=3 and d2=4.
	 */
	public static DoubleFloat DistPoinToSegmentAndDist(Vector vP,
			Vector vStart, Vector vEnd) {
		DoubleFloat doubleFloat = new DoubleFloat();
		double b;
		double c1;
		double c2;
		Vector.v.sub(vEnd, vStart);
		Vector.w.sub(vP, vStart);

		c1 = Vector.Dot(Vector.w, Vector.v);
		// P projects before vStart, so vStart is the nearest point. A zero-length segment also
		// lands here, since c1 is then 0.
		if (c1 <= 0) {
			doubleFloat.d1 = Vector.Distance(vP, vStart);
			doubleFloat.d2 = 0;
			return doubleFloat;

		}

		c2 = Vector.Dot(Vector.v, Vector.v);
		// P projects past vEnd, so d2 is the full segment length.
		if (c2 <= c1) {
			doubleFloat.d1 = Vector.Distance(vP, vEnd);
			doubleFloat.d2 = (float) Math.sqrt(c2);
			return doubleFloat;

		}

		b = c1 / c2;
		// v becomes the offset along the segment, and w is reused as the nearest point.
		Vector.v.multiple((float) b);

		Vector.w.add(vStart, Vector.v);
		doubleFloat.d1 = Vector.Distance(vP, Vector.w);
		doubleFloat.d2 = Vector.Distance(vStart, Vector.w);

		return doubleFloat;

	}

	/**
	 * Same projection as DistPoinToSegmentAndDist, but returns only the distance.
	 */
	public static float DistPoinToSegment(Vector vP, Vector vStart, Vector vEnd) {
		double b;
		float fDist;
		double c1;
		double c2;
		Vector.v.sub(vEnd, vStart);
		Vector.w.sub(vP, vStart);

		c1 = Vector.Dot(Vector.w, Vector.v);
		if (c1 <= 0) {
			return Vector.Distance(vP, vStart);

		}

		c2 = Vector.Dot(Vector.v, Vector.v);
		if (c2 <= c1) {
			return Vector.Distance(vP, vEnd);

		}

		b = c1 / c2;
		Vector.v.multiple((float) b);

		Vector.w.add(vStart, Vector.v);
		fDist = Vector.Distance(vP, Vector.w);

		return fDist;

	}

	/**
	 * Uses the parametric form on x and z only, ignoring y. s and t are positions along each
	 * segment and must both lie in [0, 1]. Parallel segments make the denominator zero, which
	 * gives infinite or NaN parameters and so returns false.
	 */
	public static boolean isIntersectSegSeg(Vector vStart1, Vector vEnd1,
			Vector vStart2, Vector vEnd2) {
		float s1_x, s1_y, s2_x, s2_y;
		float s, t;
		s1_x = vEnd1.x - vStart1.x;
		s1_y = vEnd1.z - vStart1.z;
		s2_x = vEnd2.x - vStart2.x;
		s2_y = vEnd2.z - vStart2.z;

		s = (-s1_y * (vStart1.x - vStart2.x) + s1_x * (vStart1.z - vStart2.z))
				/ (-s2_x * s1_y + s1_x * s2_y);
		t = (s2_x * (vStart1.z - vStart2.z) - s2_y * (vStart1.x - vStart2.x))
				/ (-s2_x * s1_y + s1_x * s2_y);

		if (s >= 0 && s <= 1 && t >= 0 && t <= 1) {
			// Collision detected
			return true;

		}

		return false;
	}

	public void Set(float i, float j, float k) {
		x = i;
		y = j;
		z = k;

	}

}
