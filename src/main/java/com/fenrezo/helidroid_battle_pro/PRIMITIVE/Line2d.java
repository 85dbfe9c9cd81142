/*
 * Same as Line but for a 2D segment: two floats per vertex, so glVertexPointer uses size 2 and GL
 * fills z with 0 and w with 1.
 */
package com.fenrezo.helidroid_battle_pro.PRIMITIVE;

import com.fenrezo.helidroid_battle_pro.UTILS.Utils;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Line2d {
	
	private FloatBuffer vertexBuffer;	// buffer holding the vertices
	private FloatBuffer colorBuffer;	// buffer holding the colors
	
	private float widthLine;

    
    public Line2d (float x1, float y1,  float x2, float y2,
    		float r1, float v1, float b1, float r2, float v2, float b2, float widthLine) {
    	float vertices[] = {x1,y1,x2,y2};
    	// Each endpoint gets full alpha; colors between the ends are blended along the segment by
    	// GL's default smooth shading.
    	float color[] = {r1,v1,b1,1f, r2,v2,b2,1.0f};
	
		vertexBuffer = Utils.floatTofloatbuffer(vertices);
        colorBuffer = Utils.floatTofloatbuffer(color);

        this.widthLine = widthLine;
	}
	
    public void draw(GL10 gl) {
    	// Désactive la texture
    	gl.glDisable(GL10.GL_TEXTURE_2D);
    	
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	        
		gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
        
        
        gl.glColorPointer(4, GL10.GL_FLOAT, 0, colorBuffer);
        
        
        
        gl.glLineWidth(widthLine);
        gl.glDrawArrays(GL10.GL_LINES, 0, 2);

        
        gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        
	    gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

	    // Texturing stays off on return, so a later textured draw must enable it again.
	    gl.glDisable(GL10.GL_TEXTURE_2D);
	}
}
