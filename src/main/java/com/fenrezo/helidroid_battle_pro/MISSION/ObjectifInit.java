/*
 * Keeps the game's catalogue of objectives in four lists and answers queries on it. initObj1 fills
 * the lists with 30 fresh items whose name and detail come from the app's string resources, so it
 * must run before any lookup; until then every query sees empty lists. Success flags live on the
 * items themselves: other code sets them, countSuccess turns them into successCount,
 * getNextSuccess offers up to three pending goals for a round, and getItemFromId fetches one item
 * by list number and id, which is how checkNewSuccess reaches each goal.
 */
package com.fenrezo.helidroid_battle_pro.MISSION;

import android.content.Context;

import com.fenrezo.helidroid_battle_pro.R;

import java.util.ArrayList;
import java.util.Iterator;

//****************************************************************************
// Liste des objectifs par mission
//****************************************************************************
public class ObjectifInit {
	/**
	 * Lists 1 to 3 hold the goals for the round ranges below 4, 4 to 9, and 10 and up; list 4
	 * holds goals that checkNewSuccess tests in every round, and getNextSuccess never returns
	 * them.
	 */
	public ArrayList<ItemObj1> listObj1=new ArrayList<ItemObj1>();
	public ArrayList<ItemObj1> listObj2=new ArrayList<ItemObj1>();
	public ArrayList<ItemObj1> listObj3=new ArrayList<ItemObj1>();
	public ArrayList<ItemObj1> listObj4=new ArrayList<ItemObj1>();
	/**
	 * Fixed at 30, the number of items initObj1 creates (12, 8, 5 and 5); checkNewSuccess compares
	 * successCount with Count-1 for the all-goals item, so adding or removing an item needs this
	 * value changed too.
	 */
	public int Count=30;
	/**
	 * Only as fresh as the last countSuccess call; setting a Success flag does not update it.
	 */
	public int successCount=0;
	/**
	 * Scratch reference reused by initObj1; every block assigns a new ItemObj1 before filling it,
	 * so each list entry is a distinct object.
	 */
	private ItemObj1 oneObj1;

	public ObjectifInit()
	{
	}

/******************************************************************************
 * Initialise
 *****************************************************************************/
	public void initObj1(Context context)
	{
		// Clearing first lets initObj1 run again without duplicates; a rerun replaces every item
		// with a new one whose Success is 0, so references held elsewhere keep the old objects.
		listObj1.clear();
		listObj2.clear();
		listObj3.clear();
		listObj4.clear();

		oneObj1=new ItemObj1();
		oneObj1.Id=1;
		oneObj1.Name=context.getString(R.string.obj1_1_name);
		oneObj1.Detail=context.getString(R.string.obj1_1_detail);
		listObj1.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=2;
		oneObj1.Name=context.getString(R.string.obj1_2_name);
		oneObj1.Detail=context.getString(R.string.obj1_2_detail);
		listObj1.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=3;
		oneObj1.Name=context.getString(R.string.obj1_3_name);
		oneObj1.Detail=context.getString(R.string.obj1_3_detail);
		listObj1.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=4;
		oneObj1.Name=context.getString(R.string.obj1_4_name);
		oneObj1.Detail=context.getString(R.string.obj1_4_detail);
		listObj1.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=5;
		oneObj1.Name=context.getString(R.string.obj1_5_name);
		oneObj1.Detail=context.getString(R.string.obj1_5_detail);
		listObj1.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=6;
		oneObj1.Name=context.getString(R.string.obj1_6_name);
		oneObj1.Detail=context.getString(R.string.obj1_6_detail);
		listObj1.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=7;
		oneObj1.Name=context.getString(R.string.obj1_7_name);
		oneObj1.Detail=context.getString(R.string.obj1_7_detail);
		listObj1.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=8;
		oneObj1.Name=context.getString(R.string.obj1_8_name);
		oneObj1.Detail=context.getString(R.string.obj1_8_detail);
		listObj1.add(oneObj1);

		oneObj1=new ItemObj1();
		// List order decides what getNextSuccess offers: with ids 1 to 8 all reached, the first
		// three pending are 10, 9 and 30, not 9, 10 and 11.
		oneObj1.Id=10;
		oneObj1.Name=context.getString(R.string.obj1_10_name);
		oneObj1.Detail=context.getString(R.string.obj1_10_detail);
		listObj1.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=9;
		oneObj1.Name=context.getString(R.string.obj1_9_name);
		oneObj1.Detail=context.getString(R.string.obj1_9_detail);
		listObj1.add(oneObj1);


		oneObj1=new ItemObj1();
		// Id 30 takes the obj1_12 strings and sits in list 1, so it is found only through
		// getItemFromId(1, 30).
		oneObj1.Id=30;
		oneObj1.Name=context.getString(R.string.obj1_12_name);
		oneObj1.Detail=context.getString(R.string.obj1_12_detail);
		listObj1.add(oneObj1);


		oneObj1=new ItemObj1();
		oneObj1.Id=11;
		oneObj1.Name=context.getString(R.string.obj1_11_name);
		oneObj1.Detail=context.getString(R.string.obj1_11_detail);
		listObj1.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=12;
		oneObj1.Name=context.getString(R.string.obj2_1_name);
		oneObj1.Detail=context.getString(R.string.obj2_1_detail);
		listObj2.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=15;
		oneObj1.Name=context.getString(R.string.obj2_4_name);
		oneObj1.Detail=context.getString(R.string.obj2_4_detail);
		listObj2.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=14;
		oneObj1.Name=context.getString(R.string.obj2_3_name);
		oneObj1.Detail=context.getString(R.string.obj2_3_detail);
		listObj2.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=16;
		oneObj1.Name=context.getString(R.string.obj2_5_name);
		oneObj1.Detail=context.getString(R.string.obj2_5_detail);
		listObj2.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=17;
		oneObj1.Name=context.getString(R.string.obj2_6_name);
		oneObj1.Detail=context.getString(R.string.obj2_6_detail);
		listObj2.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=19;
		oneObj1.Name=context.getString(R.string.obj2_8_name);
		oneObj1.Detail=context.getString(R.string.obj2_8_detail);
		listObj2.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=20;
		oneObj1.Name=context.getString(R.string.obj2_9_name);
		oneObj1.Detail=context.getString(R.string.obj2_9_detail);
		listObj2.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=13;
		oneObj1.Name=context.getString(R.string.obj2_2_name);
		oneObj1.Detail=context.getString(R.string.obj2_2_detail);
		listObj2.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=21;
		oneObj1.Name=context.getString(R.string.obj3_1_name);
		oneObj1.Detail=context.getString(R.string.obj3_1_detail);
		listObj3.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=22;
		oneObj1.Name=context.getString(R.string.obj3_2_name);
		oneObj1.Detail=context.getString(R.string.obj3_2_detail);
		listObj3.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=23;
		oneObj1.Name=context.getString(R.string.obj3_3_name);
		oneObj1.Detail=context.getString(R.string.obj3_3_detail);
		listObj3.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=24;
		oneObj1.Name=context.getString(R.string.obj3_4_name);
		oneObj1.Detail=context.getString(R.string.obj3_4_detail);
		listObj3.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=26;
		oneObj1.Name=context.getString(R.string.obj3_6_name);
		oneObj1.Detail=context.getString(R.string.obj3_6_detail);
		listObj3.add(oneObj1);


		oneObj1=new ItemObj1();
		oneObj1.Id=27;
		oneObj1.Name=context.getString(R.string.obj4_1_name);
		oneObj1.Detail=context.getString(R.string.obj4_1_detail);
		listObj4.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=28;
		oneObj1.Name=context.getString(R.string.obj4_2_name);
		oneObj1.Detail=context.getString(R.string.obj4_2_detail);
		listObj4.add(oneObj1);

		oneObj1=new ItemObj1();
		// Ids 18 and 25 use obj2 and obj3 strings but live in list 4, so a lookup with list 2 or 3
		// returns null for them.
		oneObj1.Id=18;
		oneObj1.Name=context.getString(R.string.obj2_7_name);
		oneObj1.Detail=context.getString(R.string.obj2_7_detail);
		listObj4.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=25;
		oneObj1.Name=context.getString(R.string.obj3_5_name);
		oneObj1.Detail=context.getString(R.string.obj3_5_detail);
		listObj4.add(oneObj1);

		oneObj1=new ItemObj1();
		oneObj1.Id=29;
		oneObj1.Name=context.getString(R.string.obj4_3_name);
		oneObj1.Detail=context.getString(R.string.obj4_3_detail);
		listObj4.add(oneObj1);
	}

/******************************************************************************
 * Compte les succès
 *****************************************************************************/
	public void countSuccess()
	{
		// Reset before counting, so each call recounts all four lists from scratch; with ids 1, 12
		// and 27 reached the result is 3.
		successCount=0;
		for ( ItemObj1 item : listObj1)
			if (item.Success==1)
				this.successCount++;

		for ( ItemObj1 item : listObj2)
			if (item.Success==1)
				this.successCount++;

		for ( ItemObj1 item : listObj3)
			if (item.Success==1)
				this.successCount++;

		for ( ItemObj1 item : listObj4)
			if (item.Success==1)
				this.successCount++;
	}

/******************************************************************************
 * Retourne au plus 3 objectifs non atteints de la mission de la manche
 *****************************************************************************/
	public ArrayList<ItemObj1> getNextSuccess(int numSol)
	{
		ArrayList<ItemObj1> tmp=new ArrayList<ItemObj1>();
		// Round mapping: below 4 (negatives included) uses list 1, 4 to 9 uses list 2, and 10 and
		// up uses list 3, the same split as checkNewSuccess; list 4 is never offered.
		if (numSol<4)
		{
			for ( ItemObj1 item : listObj1)
				if (item.Success==0)
				{
					tmp.add(item);
					// Stops at three pending items; fewer come back when the list has fewer left,
					// and an empty list when all are reached.
					if (tmp.size()>=3)
						break;
				}
		}
		else if (numSol>=4 && numSol<=9)
		{
			for ( ItemObj1 item : listObj2)
				if (item.Success==0)
				{
					tmp.add(item);
					if (tmp.size()>=3)
						break;
				}
		}
		else if (numSol>=10)
		{
			for ( ItemObj1 item : listObj3)
				if (item.Success==0)
				{
					tmp.add(item);
					if (tmp.size()>=3)
						break;
				}
		}
		return tmp;
	}

/******************************************************************************
 * Retourne l'objectif d'une liste selon son id, ou null
 *****************************************************************************/
	public ItemObj1 getItemFromId(int numList,int id)
	{
		// Searches only the named list and returns its first item with that id; ids are distinct
		// in what initObj1 builds, so at most one can match.
		if (numList==1)
		{
			for ( ItemObj1 item : listObj1)
			{
				if (item.Id==id)
					return item;
			}
		}
		else if (numList==2)
		{
			for ( ItemObj1 item : listObj2)
			{
				if (item.Id==id)
					return item;
			}
		}
		else if (numList==3)
		{
			for ( ItemObj1 item : listObj3)
			{
				if (item.Id==id)
					return item;
			}
		}
		else if (numList==4)
		{
			for ( ItemObj1 item : listObj4)
			{
				if (item.Id==id)
					return item;
			}
		}
		// Reached for an id missing from that list, or for a list number other than 1 to 4;
		// checkNewSuccess tests for null before reading Success.
		return null;
	}

}
