/*
 * Stores a 2D quad drawn as a triangle strip with texture coordinates, and lets callers move the x
 * of its edges and their u values in place.
 */
package com.fenrezo.helidroid_battle_pro.PRIMITIVE;

import com.fenrezo.helidroid_battle_pro.UTILS.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Square2d  {
		private FloatBuffer vertexBuffer;	// buffer holding the vertices
		private FloatBuffer texBuffer;		// buffer holding the texture coordinates

		public Square2d(float x1, float y1,
                float x2, float y2,
                float x3, float y3,
                float x4, float y4,
                float tu1, float tv1, float tu2, float tv2
            ) {
	 	   
			float vertices[] = {
					x1,y1,
					x2,y2,
					x3,y3,
					x4,y4
	 		};

			// Corners 0 and 2 take u = tu1, corners 1 and 3 u = tu2; corners 0 and 1 take v = tv2,
			// corners 2 and 3 v = tv1.
			float texture[] = {
					tu1, tv2,
					tu2, tv2,
					tu1, tv1,
					tu2, tv1
			};
				
			vertexBuffer = Utils.floatTofloatbuffer(vertices);
	        texBuffer = Utils.floatTofloatbuffer(texture);
		}

		public Square2d(int x1, int y1, int x2, int y2,
                        float tx, float ty) {

			// Axis-aligned rectangle (x1,y1), (x2,y1), (x1,y2), (x2,y2), with v = ty on the y1 row
			// and 0 on the y2 row.
			float vertices[] = {
					x1, y1,
					x2, y1,
					x1, y2,
					x2, y2
			};

			float texture[] = {
					0,ty,
					tx, ty,
					0, 0,
					tx, 0
			};

			vertexBuffer = Utils.floatTofloatbuffer(vertices);
			texBuffer = Utils.floatTofloatbuffer(texture);
		}
		
	 	   public void draw(GL10 gl) {
	 			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	 		    gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	 		    // Vertex vers buffer OpenglES
	 	        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
	 	        // Texture
	 	        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);
	 	        // dessin
	 	        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	 	        
	 	        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	 		    gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	 		}
	 	    
	 	    /**
	 	     * Writes u of corners 0 and 2, indices 0 and 4.
	 	     */
	 	    public void setTextLargeur1(float tu) {
	 	    	texBuffer.put(0,tu);
			    texBuffer.put(4,tu);
	 	    }
	 	    
	 	    public void setTextLargeur2(float tu) {
	 	    	texBuffer.put(2,tu);
			    texBuffer.put(6,tu);
	 	    }
	 	    
	 	    public void setLargeur1(float x1) {
	 	    	vertexBuffer.put(0,x1);
	 	    	vertexBuffer.put(4, x1);
	 	    }
	 	    
	 	    /**
	 	     * Indices 2 and 6 are x of vertices 1 and 3; with setTextLargeur2 on the same corners,
	 	     * moving the right edge of a 0 to 100 bar to 50 and its u to 0.5 crops the texture
	 	     * instead of squashing it.
	 	     */
	 	    public void setLargeur2(float x2) {
	 	    	vertexBuffer.put(2,x2);
	 	    	vertexBuffer.put(6, x2);
	 	    }


}
