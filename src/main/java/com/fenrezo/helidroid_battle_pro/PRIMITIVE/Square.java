/*
 * Stores a four-corner 3D quad with texture coordinates and draws it as a triangle strip, leaving
 * texture binding and enabling to the caller. Corners must be in strip order: 0, 1, 2 form one
 * triangle and 1, 2, 3 the other, so corner 3 lies opposite corner 0. setXYZ rewrites an existing
 * quad in place.
 */
package com.fenrezo.helidroid_battle_pro.PRIMITIVE;

import com.fenrezo.helidroid_battle_pro.UTILS.Utils;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Square  {
		private FloatBuffer vertexBuffer;	// buffer holding the vertices
		private FloatBuffer texBuffer;		// buffer holding the texture coordinates
		
		public Square(float x1, float y1, float z1,   
                float x2, float y2, float z2,  
                float x3, float y3, float z3,
                float x4, float y4, float z4,
                float tu1, float tu2) {
			float vertices[] = {
                x1, y1, z1,   
                x2, y2, z2,  
                x3, y3, z3,
                x4, y4, z4
			};

			// Corners 0 and 2 get u = tu1 and corners 1 and 3 get u = 0; v is 0 on corners 0 and 1
			// and tu2 on 2 and 3, so tu1 = 2 spans the texture twice if it wraps by repeating.
			float texture[] = {    		
				tu1, 0.0f, 		
				0.0f, 0.0f,	
				tu1, tu2,
				0.0f, tu2
			};
				
			vertexBuffer = Utils.floatTofloatbuffer(vertices);
	        texBuffer = Utils.floatTofloatbuffer(texture);
		}

	 	    /**
	 	     * Only coin[0] to coin[3] are read, so the array needs at least four entries.
	 	     */
	 	    public Square(Vector[] coin, float tu1, float tu2) {
				float vertices[] = {
						coin[0].x, coin[0].y, coin[0].z,
						coin[1].x, coin[1].y, coin[1].z,
						coin[2].x, coin[2].y, coin[2].z,
						coin[3].x, coin[3].y, coin[3].z
				};
				float texture[] = {
					tu1, 0.0f,
					0.0f, 0.0f,
					tu1, tu2,
					0.0f, tu2
				};

				vertexBuffer = Utils.floatTofloatbuffer(vertices);
		        texBuffer = Utils.floatTofloatbuffer(texture);
	
			}

	 	    /**
	 	     * All zeros, a placeholder whose buffers setXYZ fills later.
	 	     */
	 	    public Square() {
	 	    	float vertices[] = {
                     0,0,0,   
                     0,0,0,  
                     0,0,0,
                     0,0,0
	 				};

	 				
	 				float texture[] = {    		
	 					0, 0,
	 					0, 0,
	 					0, 0,
	 					0, 0
	 				};

	 	    	vertexBuffer = Utils.floatTofloatbuffer(vertices);
	 	        texBuffer = Utils.floatTofloatbuffer(texture);
	 	    }
	 	   public void draw(GL10 gl) {
	 			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	 		    gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	 		    
	 	        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
	 	        
	 	        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);
	 	        
	 	        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	 	        
	 	        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	 		    gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	 		}
	 	   
	   public void setXYZ(float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, float x4, float y4,
				float z4,
				float tu1, float tu2) {

		   vertexBuffer.put(0,x1);
		    vertexBuffer.put(1,y1);
		    vertexBuffer.put(2,z1);
		    vertexBuffer.put(3,x2);
		   vertexBuffer.put(4,y2);
		   vertexBuffer.put(5,z2);
		   vertexBuffer.put(6,x3);
		   vertexBuffer.put(7,y3);
		   vertexBuffer.put(8,z3);
		   vertexBuffer.put(9,x4);
		   vertexBuffer.put(10,y4);
		    vertexBuffer.put(11,z4);
		    
		    // Indices 0 and 4 are u of corners 0 and 2, 5 and 7 are v of corners 2 and 3; the
		    // other texture values keep what they held.
		    texBuffer.put(0,tu1);
		    texBuffer.put(4,tu1);
		    texBuffer.put(5,tu2);
		    texBuffer.put(7,tu2);
		}
	}
