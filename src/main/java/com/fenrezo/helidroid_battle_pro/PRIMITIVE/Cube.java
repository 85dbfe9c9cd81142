package com.fenrezo.helidroid_battle_pro.PRIMITIVE;

import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Cube {
	private FloatBuffer vertexBuffer;	// buffer holding the vertices
	private int numFaces = 6;
	private boolean color;


	public Cube(Vector coordMin, Vector coordMax, boolean vert) {
		float vertices[] = {
				// devant
				coordMin.x, coordMin.y, coordMax.z,      //P0
				coordMax.x, coordMin.y, coordMax.z,      //P1
				coordMin.x, coordMax.y, coordMax.z,      //P2
				coordMax.x, coordMax.y, coordMax.z,      //P3
				// dos
				coordMax.x,coordMin.y, coordMin.z,
				coordMin.x, coordMin.y, coordMin.z,
				coordMax.x, coordMax.y, coordMin.z,
				coordMin.x, coordMax.y, coordMin.z,
				// gauche
				coordMin.x, coordMin.y, coordMin.z,
				coordMin.x, coordMin.y, coordMax.z,
				coordMin.x, coordMax.y, coordMin.z,
				coordMin.x, coordMax.y, coordMax.z,
				// droite
				coordMax.x, coordMin.y, coordMax.z,
				coordMax.x, coordMin.y, coordMin.z,
				coordMax.x, coordMax.y, coordMax.z,
				coordMax.x, coordMax.y, coordMin.z,
				// top
				coordMin.x, coordMax.y, coordMin.z,
				coordMax.x, coordMax.y, coordMin.z,
				coordMin.x, coordMax.y, coordMax.z,
				coordMax.x, coordMax.y, coordMax.z,
				// bottom
				coordMin.x, coordMin.y, coordMax.z,
				coordMax.x, coordMin.y, coordMax.z,
				coordMin.x, coordMin.y, coordMin.z,
				coordMax.x, coordMin.y, coordMin.z

		};

		// a float has 4 bytes so we allocate for each coordinate 4 bytes
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
		vbb.order(ByteOrder.nativeOrder());

		// allocates the memory from the byte buffer
		vertexBuffer = vbb.asFloatBuffer();

		// fill the vertexBuffer with the vertices
		vertexBuffer.put(vertices);

		// set the cursor position to the beginning of the buffer
		vertexBuffer.position(0);

		color = vert;
	}


	/** The draw method for the cube with the GL context */
	public void draw(GL10 gl) {
		gl.glFrontFace(GL10.GL_CCW);

		// activer le cull face
		gl.glEnable (GL10.GL_CULL_FACE);
		// définition de la face cachée
		gl.glCullFace (GL10.GL_BACK);
		//! turn on the vertexbuffer
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		//! pass the vertex buffer to opengl
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);

		if (color) {
			gl.glColor4f(1,1,1,1f);  
		} else {
			gl.glColor4f(1,0,0,1);  
		}
		for (int face = 0; face < numFaces; face++)
			gl.glDrawArrays(GL10.GL_LINES, face * 4, 4);

		//! turn of the vertex buffer again
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glColor4f(1,1,1,1f);  
	}
}
