/*
 * A textured triangle mesh read from a plain-text asset and drawn with client-side vertex arrays.
 * The loader reads the file line by line: a count line allocates the vertex and texture-coordinate
 * buffers, marker lines choose which buffer the following numbers go into, and a group line
 * records the triangle range and loads its texture or textures. draw then binds one of those
 * textures and draws the group's range.
 */
package com.fenrezo.helidroid_battle_pro.MODEL;

import android.content.Context;

import com.fenrezo.helidroid_battle_pro.ENGINE.Texture;
import com.fenrezo.helidroid_battle_pro.ENGINE.Texture_Data;
import com.fenrezo.helidroid_battle_pro.UTILS.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Model {
	
	/**
	 * FloatBuffer
	 */
	public FloatBuffer vertexBuffer; //point
	private FloatBuffer textBuffer; //Point
	private FloatBuffer normalBuffer;
	
	private Context context;
	private Texture myTexture;
	public Group mGroup;
	public int nb_vertice;
	
	/* ***************************************************************
	 * CONSTRUCTOR
	 * PUBLIC
	 * ***************************************************************
	 */
	public Model(Context _context, boolean splashScreen, Texture myTexture, String modelName) {
		
		context = _context;
		this.myTexture = myTexture;
		if(!splashScreen) loadModelFromAsset(modelName);
	}
	
	/* ***************************************************************
	 * DRAW
	 * PUBLIC
	 * ***************************************************************
	 */
	public void draw(GL10 gl, int numTexture){

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textBuffer);
	    
	    gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mGroup.mTextureIdTab[numTexture]]);
	    
	    gl.glDrawArrays(GL10.GL_TRIANGLES, mGroup.mBegin*3, mGroup.mCount*3);
		
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

	}
	
	/* ***************************************************************
	 * LOADOBJECTBUFFER
	 * PRIVATE
	 * ***************************************************************
	 */
	private void loadModelFromAsset(String filenName){
		
		try {
			FloatBuffer currentBuf = null;
			InputStream file = context.getAssets().open(filenName);
			InputStreamReader ipsr = new InputStreamReader(file);
			BufferedReader br = new BufferedReader(ipsr);
			String ligne;
			while((ligne = br.readLine()) != null) {
				if(ligne.equals("vertice")){
					currentBuf = vertexBuffer;
				}else if(ligne.equals("texture")){
					currentBuf = textBuffer;
				}else if(ligne.contains("nbvertice")){
					nb_vertice = Integer.parseInt(ligne.split(" ")[1]);
					vertexBuffer = Utils.initFloatBuffer(nb_vertice);
					textBuffer = Utils.initFloatBuffer(nb_vertice);
				}else if(ligne.contains("group")){
					String[] tab = ligne.split(" ");
					// Each group line replaces mGroup, so only the last group in the file is kept
					// and drawn.
					mGroup = new Group(myTexture, tab[1],Integer.parseInt(tab[2]),Integer.parseInt(tab[3]));
				}else if(!ligne.equals("")){
					String[] tab = ligne.split(" ");	
					// Runs of spaces produce empty tokens, which are skipped so that only real
					// numbers are written.
					for(int i=0;i<tab.length;i++){
						if(!tab[i].equals("")){
							currentBuf.put(Float.parseFloat(tab[i]));
						}
					}
				}
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		((Buffer) vertexBuffer).position(0);
		((Buffer) textBuffer).position(0);
	}
	
	/**
	 * One drawable range of triangles with its texture ids. End is inclusive, so begin 10 and end
	 * 19 give a count of 10.
	 */
	public class Group{
		public int mBegin = 0;			//point du premier vertice
		public int mEnd = 0;			// point du dernier vertice
		public int mCount = 0;			// nombre de vertice (mEnd - mBegin + 1)
		private int[] mTextureIdTab;	//ID de la/les texture(s)
		
		public Group(Texture myTexture, String mTextureName , int mBegin, int mEnd){
			this.mBegin = mBegin;
			this.mEnd = mEnd;
			this.mCount = mEnd - mBegin + 1;
			// A name whose second-to-last character is '_' names a set of numbered textures. Its
			// last digit is the count, so "rot_3" loads "rot_1", "rot_2" and "rot_3". Only a
			// single digit is read, which allows at most 9.
			if(mTextureName.charAt(mTextureName.length()-2)!= '_'){
				String assetsName  = Texture_Data.getTextureRessource(mTextureName);
				this.mTextureIdTab = new int[1];
				mTextureIdTab[0] = myTexture.loadTextureFromModele(assetsName);
			}else{
				int max = Integer.parseInt(String.valueOf(mTextureName.charAt(mTextureName.length()-1)));
				mTextureIdTab = new int[max];
				for(int i=0;i<max;i++){
					String mTextureName2 = mTextureName.substring(0, mTextureName.length()-1)+String.valueOf(i+1);
					String assetsName  = Texture_Data.getTextureRessource(mTextureName2);
					mTextureIdTab[i] = myTexture.loadTextureFromModele(assetsName);
				}

			}
		}

	}
}
