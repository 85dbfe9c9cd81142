package com.fenrezo.helidroid_battle_pro.ENGINE;

/**
 * @brief Texture_Data class. Contain map of texture name.
 * @remarks   The goal is to rename some pictures and file to contain unique names.
 *
 */
public class Texture_Data {	
	
	public static String getTextureRessource(String Name) {		
		if(Name.equals("heli2")) 		{ return "heli/heli8.jpg"; }
		if(Name.equals("_can3.jpg")) 	{ return "heli/can3.jpg"; }
		
		if(Name.equals("texture_rocket")) 	{ return "heli/texture_rocket.jpg"; }
		
		if(Name.equals("lpcar_LPCAR.BMP_r")) { return "heli/lpcar_r.jpg"; }
		if(Name.equals("lpcar_LPCAR.BMP_b")) { return "heli/lpcar_b.jpg"; }

		if(Name.equals("TRAIN0021m")) { return "heli/train.jpg"; }
		if(Name.equals("_piste.jpg")) { return "heli/piste.jpg"; }
	
		
		if(Name.equals("Material_texture_cann_texture_cannon.png")) { return "heli/texture_cannon.jpg"; }
				
		if(Name.equals("_ball.png")) { return "heli/ball.jpg"; }
		
		return "heli/" + Name + ".jpg"; 
	}

}
