/*
 * Mutable pair of floats that lets one call return two results.
 */
package com.fenrezo.helidroid_battle_pro.UTILS;

public class DoubleFloat {
	public float d1;
	public float d2;
}
