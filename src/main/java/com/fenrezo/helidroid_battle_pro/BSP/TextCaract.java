/*
 * Derives per-texture properties from a texture path. A path that matches one of the listed model
 * textures marks the surface as a model and gets a number from 1 to 52, following the order of the
 * branches. Any other path keeps the defaults: not a model, number 0, all three collision flags
 * on, and no blinking. The flags are package-private and read elsewhere in this package.
 */
package com.fenrezo.helidroid_battle_pro.BSP;

public class TextCaract
{
	boolean isModel = false;							// Model or net	
	/**
	 * Zero means no model. A matched model gets the position of its branch in the list below,
	 * starting at 1.
	 */
	int nModel = 0;
	/**
	 * Both start false, and the constructor never sets either one to true.
	 */
	boolean isImmmo = false;
	boolean isDestruct = false;
	
	/**
	 * The constructor never changes the three collision flags, so every texture keeps all of them
	 * true.
	 */
	boolean isColisionCam = true;						// Text for camera
	boolean isColisionHeli = true;						// Text for Helicopter
	boolean isColisionOmbre = true;						// Text for ombres
	
	/**
	 * Stays false for every texture, since no branch assigns it.
	 */
	boolean isClignotant = false;
		
	/**
	 * Comparisons are exact and case-sensitive, and a null textName throws NullPointerException at
	 * the first equals. A name matching no branch leaves every field at its default. Because the
	 * branches are else-if, at most one of them runs.
	 */
	public TextCaract(String textName)
	{
		// Models

		if(textName.equals("textures/model/buche"))
		{
			isModel = true;
			nModel = 1;
		}
		else if(textName.equals("textures/model/epee1"))
		{
			isModel = true;
			nModel = 2;
		}
		else if(textName.equals("textures/model/epee2"))
		{
			isModel = true;
			nModel = 3;
		}
		else if(textName.equals("textures/model/tasse1"))
		{
			isModel = true;
			nModel = 4;
		}
		else if(textName.equals("textures/model/tasse2"))
		{
			isModel = true;
			nModel = 5;
		}
		else if(textName.equals("textures/model/tasse3"))
		{
			isModel = true;
			nModel = 6;
		}
		else if(textName.equals("textures/model/assiette1"))
		{
			isModel = true;
			nModel = 7;
		}
		else if(textName.equals("textures/model/assiette2"))
		{
			isModel = true;
			nModel = 8;
		}
		else if(textName.equals("textures/model/assiette3"))
		{
			isModel = true;
			nModel = 9;
		}
		else if(textName.equals("textures/model/moulin"))
		{
			isModel = true;
			nModel = 10;
		}
		else if(textName.equals("textures/model/milk"))
		{
			isModel = true;
			nModel = 11;
		}
		else if(textName.equals("textures/model/knive"))
		{
			isModel = true;
			nModel = 12;
		}
		else if(textName.equals("textures/model/coka"))
		{
			isModel = true;
			nModel = 13;
		}
		else if(textName.equals("textures/model/coke"))
		{
			isModel = true;
			nModel = 14;
		}
		else if(textName.equals("textures/model/book"))
		{
			isModel = true;
			nModel = 15;
		}
		else if(textName.equals("textures/model/fox"))
		{
			isModel = true;
			nModel = 16;
		}
		else if(textName.equals("textures/model/mushroom"))
		{
			isModel = true;
			nModel = 17;
		}
		else if(textName.equals("textures/model/statugirl"))
		{
			isModel = true;
			nModel = 18;
		}
		else if(textName.equals("textures/model/duck"))
		{
			isModel = true;
			nModel = 19;
		}
		else if(textName.equals("textures/model/lunette"))
		{
			isModel = true;
			nModel = 20;
		}
		else if(textName.equals("textures/model/house"))
		{
			isModel = true;
			nModel = 21;
		}
		else if(textName.equals("textures/model/mask"))
		{
			isModel = true;
			nModel = 22;
		}
		else if(textName.equals("textures/model/soccer"))
		{
			isModel = true;
			nModel = 23;
		}
		else if(textName.equals("textures/model/toki"))
		{
			isModel = true;
			nModel = 24;
		}
		else if(textName.equals("textures/model/guitar"))
		{
			isModel = true;
			nModel = 25;
		}
		else if(textName.equals("textures/model/rocket"))
		{
			isModel = true;
			nModel = 26;
		}
		else if(textName.equals("textures/model/mouse"))
		{
			isModel = true;
			nModel = 27;
		}
		else if(textName.equals("textures/model/mustang"))
		{
			isModel = true;
			nModel = 28;
		}
		else if(textName.equals("textures/model/savon"))
		{
			isModel = true;
			nModel = 29;
		}
		else if(textName.equals("textures/model/portesavon"))
		{
			isModel = true;
			nModel = 30;
		}
		else if(textName.equals("textures/model/shampoo1"))
		{
			isModel = true;
			nModel = 31;
		}
		else if(textName.equals("textures/model/shampoo2"))
		{
			isModel = true;
			nModel = 32;
		}
		else if(textName.equals("textures/model/presse"))
		{
			isModel = true;
			nModel = 33;
		}
		else if(textName.equals("textures/model/serviette1"))
		{
			isModel = true;
			nModel = 34;
		}
		else if(textName.equals("textures/model/serviette2"))
		{
			isModel = true;
			nModel = 35;
		}
		else if(textName.equals("textures/model/pq1"))
		{
			isModel = true;
			nModel = 36;
		}
		else if(textName.equals("textures/model/pq2"))
		{
			isModel = true;
			nModel = 37;
		}
		else if(textName.equals("textures/model/hammer"))
		{
			isModel = true;
			nModel = 38;
		}
		else if(textName.equals("textures/model/tournevis"))
		{
			isModel = true;
			nModel = 39;
		}
		else if(textName.equals("textures/model/paint1"))
		{
			isModel = true;
			nModel = 40;
		}
		else if(textName.equals("textures/model/paint2"))
		{
			isModel = true;
			nModel = 41;
		}
		else if(textName.equals("textures/model/paint3"))
		{
			isModel = true;
			nModel = 42;
		}
		else if(textName.equals("textures/model/can1"))
		{
			// The can1 to can10 branches also set isDestruct to false, which is already its value.
			// They differ from the other model entries only in their number.
			isModel = true;
			nModel = 43;
			isDestruct = false;
		}
		else if(textName.equals("textures/model/can2"))
		{
			isModel = true;
			nModel = 44;
			isDestruct = false;
		}
		else if(textName.equals("textures/model/can3"))
		{
			isModel = true;
			nModel = 45;
			isDestruct = false;
		}
		else if(textName.equals("textures/model/can4"))
		{
			isModel = true;
			nModel = 46;
			isDestruct = false;
		}
		else if(textName.equals("textures/model/can5"))
		{
			isModel = true;
			nModel = 47;
			isDestruct = false;
		}
		else if(textName.equals("textures/model/can6"))
		{
			isModel = true;
			nModel = 48;
			isDestruct = false;
		}
		else if(textName.equals("textures/model/can7"))
		{
			isModel = true;
			nModel = 49;
			isDestruct = false;
		}
		else if(textName.equals("textures/model/can8"))
		{
			isModel = true;
			nModel = 50;
			isDestruct = false;
		}
		else if(textName.equals("textures/model/can9"))
		{
			isModel = true;
			nModel = 51;
			isDestruct = false;
		}
		else if(textName.equals("textures/model/can10"))
		{
			// The last entry gets the highest number, 52. Inserting a branch earlier in the chain
			// would not renumber anything, because each number is written out by hand.
			isModel = true;
			nModel = 52;
			isDestruct = false;
		}
	}
}
