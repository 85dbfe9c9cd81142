/*
 * Holds two public float firing settings for a rocket, Begin and Hz, set once by the constructor
 * from its arguments.
 */
package com.fenrezo.helidroid_battle_pro.MISSION;

//****************************************************************************
// Propriétés de tir d'une roquette
//****************************************************************************
public class ItemRocketProperty {
	public float Begin;
	public float Hz;
	
	public ItemRocketProperty(float begin, float hz)
	{
		Begin=begin;
		Hz=hz;
	}
}
