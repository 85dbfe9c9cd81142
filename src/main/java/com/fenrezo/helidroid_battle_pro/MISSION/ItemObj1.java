package com.fenrezo.helidroid_battle_pro.MISSION;

//****************************************************************************
// Un objectif : identifiant, libellé, détail et état atteint
//****************************************************************************
public class ItemObj1 {
	public int Id=1;
	public String Name="";
	public String Detail="";
	public int Success=0;
	
	public ItemObj1()
	{
		Success=0;
	}
}
