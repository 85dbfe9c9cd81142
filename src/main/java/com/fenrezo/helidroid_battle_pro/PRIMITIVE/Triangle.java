/*
 * Holds one textured 3D triangle and draws it from vertex and texture-coordinate arrays; texture
 * binding and enabling are left to the caller.
 */
package com.fenrezo.helidroid_battle_pro.PRIMITIVE;

import com.fenrezo.helidroid_battle_pro.UTILS.Utils;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Triangle {
	private FloatBuffer vertexBuffer;	// buffer holding the vertices
	private FloatBuffer texBuffer;		// buffer holding the texture coordinates

	/**
	 * Only Point[0] to Point[2] are read, so the array needs at least three entries.
	 */
	public Triangle(Vector[] Point, float tu1, float tu2) {
		
		float vertices[] = {
				Point[0].x, Point[0].y, Point[0].z,
				Point[1].x, Point[1].y, Point[1].z,
				Point[2].x, Point[2].y, Point[2].z
		};

		// Texture coordinates are (tu1, 0), (0, 0) and (tu1, tu2), so with tu1 = tu2 = 1 the
		// triangle maps onto half of the texture square.
		float texture[] = {
				tu1, 0.0f,
				0.0f, 0.0f,
				tu1, tu2
		};
					
			vertexBuffer = Utils.floatTofloatbuffer(vertices);
		    texBuffer = Utils.floatTofloatbuffer(texture);
			
	}

	 public void draw(GL10 gl) {
	 			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	 		    
	 		    gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	 		    
	 	        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
	 	        
	 	        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);

	 			gl.glDrawArrays (GL10.GL_TRIANGLES, 0, 3);
	 	        
	 	        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	 		    
	 		    gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	 		    
	 		}

}
