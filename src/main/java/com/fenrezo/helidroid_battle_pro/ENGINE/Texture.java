package com.fenrezo.helidroid_battle_pro.ENGINE;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.util.Log;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.UTILS.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

/**
 * @brief  Texture class. Manage multiple texture loading from the model and the world.
 * @remarks   Used for texture actors, models, objects, menus, ...
 *
 */
public class Texture {
	public int mCount = 0; ///< make number of Texture Id
	
	private int MAX = 0; ///< Max number of texture
	public int[] textureIDs;///< texture ID tab
	private HashMap<String, Integer> hashTexture = new HashMap<String, Integer>(); ///< hashmap to identifi texture
	private Context context; ///< context, to use assets presentation	
	private GL10 gl; ///< gl instance
	private OneImagePropertie arrayImageName[];///< Tab linked the id and name of all th texture loaded
			
	/**
	 * Texture class Contstructor  
	 * @param gl  
	 * @param context  
	 * @param max : max number of texture to load
	 */
	public Texture(GL10 gl,  Context context, int max) {
		MAX = max;
		textureIDs = new int[max];		
		
		arrayImageName = new OneImagePropertie[max];
		for (int i = 0; i < MAX; i++) {
			arrayImageName[i] = new OneImagePropertie(-1, "", 0);
		}
		this.context = context;		
		this.gl = gl;	
		gl.glGenTextures(max, textureIDs, 0);	
	}
	
	/**
	 * Load a Texture for Models
	 * @param Name : name of textures  
	 */	 
	public int loadTextureFromModele(String Name) {
		Integer index = hashTexture.get(Name);
		if (index == null) {		
			loadTextureFromAsset(mCount, Name);						
			mCount++;
			hashTexture.put(Name, mCount - 1);		
			arrayImageName[mCount-1].mode = 0;
			arrayImageName[mCount-1].Name = Name;
			return mCount-1;
		} else {
			return index;
		}
	}
	
	/**
	 * Load a Texture for bsp map
	 * @param Name : name of textures  
	 */	 
	public int loadTextureFromBsp(String Name) {
		// filename are contains : caulk, NULL, noshader, mat. the last end with .jpg or .JPG
		
		// no need to load those textures
		if(Name.endsWith("noshader")) { mCount++; return -1; }
		if(Name.contains("caulk")) { mCount++; return -1; }
		if(Name.endsWith("NULL")) { mCount++; return -1; }
		String realFileName = "";
		try {
			realFileName = "bsp/" + Name + ".jpg";			
			context.getAssets().open(realFileName).close();			
		} catch (IOException e) {
			try {
				realFileName = "bsp/" + Name + ".JPG";			
				context.getAssets().open(realFileName).close();	
			} catch (IOException e1) {							
				e1.printStackTrace();
			}
		} 
	
		
		loadTextureFromAsset(mCount, realFileName);			
		mCount++;	
		arrayImageName[mCount-1].mode = 1;
		arrayImageName[mCount-1].Name = realFileName;			
		return mCount-1;
	}
	
	/**
	 * Load a Texture for Menu, Scope, ...
	 * @param Ressource : ressource for android way  
	 */	 
	public int loadTextureFromUI(int Ressource, String Name) {
		loadTexture(mCount, Ressource);
		mCount++;
		arrayImageName[mCount-1].mode = 2;
		arrayImageName[mCount-1].Ressource = Ressource;
		return mCount-1;	
	}
	
	/**
	 * Load a Texture by an ID 
	 * @param resbmp : Id of textures  
	 */	 
	private void loadTexture(int id, int resbmp) {

		// Préparation de la texture via bitmap
		InputStream istream = context.getResources().openRawResource(resbmp);
		loadBitmap(istream, id,false);
	}
		
	/**
	 * Load a Texture from an existing file 
	 * @param Filename : Filename of textures  
	 */	 
	private void loadTextureFromAsset(int id, String Filename) {
				
		try {		
			InputStream istream = context.getAssets().open(Filename);		
			boolean mipmap = false;
			if(Filename.endsWith("dvd1.jpg")) mipmap = true;
			else if(Filename.endsWith("ludique4.jpg")) mipmap = true;
			else if(Filename.endsWith("book2.jpg")) mipmap = true;
			else if(Filename.endsWith("wood4.jpg")) mipmap = true;
			
			else if(Filename.endsWith("heli.jpg")) mipmap = true;			
			else if(Filename.endsWith("boite5.jpg")) mipmap = true;	
			
			else if(Filename.endsWith("wood105.jpg")) mipmap = true;				 
			else if(Filename.endsWith("carpet2.jpg")) mipmap = true;
			else if(Filename.endsWith("carpet3.jpg")) mipmap = true;
			else if(Filename.endsWith("info2.jpg")) mipmap = true;
			else if(Filename.endsWith("hifimidfront.jpg")) mipmap = true;
			else if(Filename.endsWith("tableau2.jpg")) mipmap = true;				
			else if(Filename.endsWith("carpet.jpg")) mipmap = true;
			else if(Filename.endsWith("tableau11.jpg")) mipmap = true;
			else if(Filename.endsWith("porte2-512.jpg")) mipmap = true;
			else if(Filename.endsWith("four1-512.jpg")) mipmap = true;
			else if(Filename.endsWith("vaisselle1-512.jpg")) mipmap = true;
			else if(Filename.endsWith("aeration5.jpg")) mipmap = true;
			else if(Filename.endsWith("plaque2-512.jpg")) mipmap = true;
			else if(Filename.endsWith("furniture7.jpg")) mipmap = true;
			else if(Filename.endsWith("furniture3.jpg")) mipmap = true;
			
			else if(Filename.endsWith("book1.jpg")) mipmap = true;
			else if(Filename.endsWith("book2.jpg")) mipmap = true;
			else if(Filename.endsWith("hifi6.jpg")) mipmap = true;
			else if(Filename.endsWith("tel3.jpg")) mipmap = true;
			
			else if(Filename.endsWith("piste1.jpg")) mipmap = true;
			else if(Filename.endsWith("vitre13.jpg")) mipmap = true;
			else if(Filename.endsWith("vitre14.jpg")) mipmap = true;
			else if(Filename.endsWith("ludique19.jpg")) mipmap = true;
			else if(Filename.endsWith("ludique20.jpg")) mipmap = true;
			else if(Filename.endsWith("ludique21.jpg")) mipmap = true;
			else if(Filename.endsWith("ludique5.jpg")) mipmap = true;
			else if(Filename.endsWith("ludique6.jpg")) mipmap = true;
			else if(Filename.endsWith("ludique7.jpg")) mipmap = true;
			else if(Filename.endsWith("ludique8.jpg")) mipmap = true;
			else if(Filename.endsWith("ludique9.jpg")) mipmap = true;
			else if(Filename.endsWith("ludique10.jpg")) mipmap = true;
			else if(Filename.endsWith("ludique11.jpg")) mipmap = true;
			else if(Filename.endsWith("ludique17.jpg")) mipmap = true;
			else if(Filename.endsWith("ludique18.jpg")) mipmap = true;
			else if(Filename.endsWith("ludique14.jpg")) mipmap = true;
			else if(Filename.endsWith("ludique16.jpg")) mipmap = true;
			else if(Filename.endsWith("ludique1.jpg")) mipmap = true;
			else if(Filename.endsWith("ludique2.jpg")) mipmap = true;
			else if(Filename.endsWith("ludique3.jpg")) mipmap = true;
			
			loadBitmap(istream, id,mipmap);
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Create OpenGL Texture link with a loaded Bitmap
	 * @param textureId : texture ID in OpenGL List
	 * @param mipmap  	:  auto generated Mipmap activation
	 */		
	private void loadBitmap(InputStream istream, int textureId, boolean mipmap) {
		Bitmap scrBitmap = null;		
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIDs[textureId]);
		if(mipmap == false) {
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, 	GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);	
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, 	GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);	
		}
		else {
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, 	GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR_MIPMAP_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, 	GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);				
		}
		
		try {		
			scrBitmap = BitmapFactory.decodeStream(istream); 
			
			Bitmap bitmap = null;
			int width = scrBitmap.getWidth();
		    int height = scrBitmap.getHeight();
		    int desiredWidth = getNextPowerOfTwo(width);
		    int desiredHeight = getNextPowerOfTwo(height);
		             
		    if(desiredWidth == width && desiredHeight == height)
		        bitmap = scrBitmap;
		    else  
		    	bitmap = Bitmap.createScaledBitmap(scrBitmap, desiredWidth, desiredHeight,true);
			
			if(bitmap != null)
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
							
			if(mipmap == true){
				try{
					if (gl instanceof GL11ExtensionPack) {
						((GL11ExtensionPack)gl).glGenerateMipmapOES(GL10.GL_TEXTURE_2D);
						gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
					}
					else {
						gl.glTexParameterf(GL10.GL_TEXTURE_2D, 	GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);	
						gl.glTexParameterf(GL10.GL_TEXTURE_2D, 	GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
					}
				}
				catch(UnsupportedOperationException e){
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, 	GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);	
					gl.glTexParameterf(GL10.GL_TEXTURE_2D, 	GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
				}								
			}		
			if(bitmap != null) bitmap.recycle();	
		} catch(OutOfMemoryError e) {
			Log.e("Heli","Not enouch memory for texture");
		
		}
		 finally {
			try {
				istream.close();
			} catch (IOException e) {}
		
		}
	}
	
	/**
	 * Create OpenGL Texture link with lightmap Data
	 * @param lightmapData : RGB color List
	 * @param width   	: Lightmap size
	 * @param height    : Lightmap size
	 */
	public int createLightmapTexture(int[] lightmapData, int width, int height) {
	    /*lightmap texture width and height must be power of 2*/
	        
	    gl.glPixelStorei(GL10.GL_UNPACK_ALIGNMENT, 1);
	    float lightMapGamma = Config.System_Gamma;
	    for(int i = 0; i < (width * height); i++) {
	            float r = (float)lightmapData[(i*3)+0];
	            float g = (float)lightmapData[(i*3)+1];
	            float b = (float)lightmapData[(i*3)+2];

	            r *= lightMapGamma / 255.0F;
	            g *= lightMapGamma / 255.0F;
	            b *= lightMapGamma / 255.0F;
	            
	            // scale down so that the brightest channel does not exceed 1.0
	            float scale = 1.0f;
	            float temp  = 0.0f;
	            if(r > 1.0f &&  (temp = (1.0f/r)) < scale) scale = temp;
	            if(g > 1.0f &&  (temp = (1.0f/g)) < scale) scale = temp;
	            if(b > 1.0f &&  (temp = (1.0f/b)) < scale) scale = temp; 
	            
	            scale *= 255.0f;
	            r *= scale;
	            g *= scale;
	            b *= scale;
		            
	            lightmapData[(i*3)+0] =(int) r;
	            lightmapData[(i*3)+1] =(int) g;
	            lightmapData[(i*3)+2] =(int) b;  
       }
	        
	    gl.glBindTexture(GL10.GL_TEXTURE_2D,textureIDs[mCount]);
	    ByteBuffer data = Utils.createByteBuffer(128*128*3);
	    for (int i = 0;i < 128*128*3;i++) 
	    	data.put(i, (byte)lightmapData[i]);
	        
	    gl.glTexParameterf(GL10.GL_TEXTURE_2D, 	GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR_MIPMAP_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, 	GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
	        
	    gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGB, 128, 128, 0, GL10.GL_RGB,GL10.GL_UNSIGNED_BYTE, data);
	    
	    try{
    		if (gl instanceof GL11ExtensionPack) {
    			((GL11ExtensionPack)gl).glGenerateMipmapOES(GL10.GL_TEXTURE_2D);
    			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
    		}
    		else
    			gl.glTexParameterf(GL10.GL_TEXTURE_2D, 	GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
    	}
    	catch(UnsupportedOperationException e){
    		gl.glTexParameterf(GL10.GL_TEXTURE_2D, 	GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
    	}
		mCount++;
		return mCount-1;
	
	}
	
	// find the next power of two
	private static int getNextPowerOfTwo(int fold) {
	    int pow = 2;
	    while((pow) < fold)
	        pow*=2;
	    return pow;
	}
	
	/**
	 * Reload all the texture if needed
	 */
	public void reload() {			
		for (int i = 0; i < MAX; i++) {
			if(arrayImageName[i].mode == 0) {  //Texture Models
				if(arrayImageName[i].Name != null) 
					loadTextureFromAsset(i,arrayImageName[i].Name);
			}
			else if(arrayImageName[i].mode == 1) { //Texture BSP
				if(arrayImageName[i].Name != null) 
					loadTextureFromAsset(i,arrayImageName[i].Name);
			}
			else if(arrayImageName[i].mode == 2) { //Texture UI
				if(arrayImageName[i].Ressource != 0) 
					loadTexture(i,arrayImageName[i].Ressource);
			}
		}	
	}
	
	class OneImagePropertie {
		public int 	   	mode 		= 0;
		public String	Name 		= "";
		public int 	   	Ressource	= 0;
		public OneImagePropertie(int mode, String name, int ressource) {
			this.mode 		= mode;
			this.Name 		= name;
			this.Ressource 	= ressource;

		}
		
	}
	
}
