/*
 * Turns one BSP face into three packed float buffers for GLES triangle drawing: xyz positions,
 * texture uv and lightmap uv. It also records the face's axis-aligned bounds and whether the face
 * is flat in y. Only type 1 and type 3 faces are filled, both through the mesh-index path. Any
 * other type leaves the buffers null and the counts at zero.
 */
package com.fenrezo.helidroid_battle_pro.BSP;

import android.opengl.GLES20;
import android.util.Log;

import com.fenrezo.helidroid_battle_pro.UTILS.Utils;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public class FaceVertexArray
{
	/**
	 * Codes compared against face.type to choose how the face is parsed.
	 */
	public static final int POLYGON_FACE 	= 1;
	public static final int PATCH_FACE 		= 2;
	public static final int MESH_FACE = 3;
	public static final int BILLBOARD_FACE 	= 4;

	public int numTriangles = 0;
	public int numVertices = 0;
	public FloatBuffer vertexBuffer;
	public FloatBuffer decalBuffer;
	public FloatBuffer lightmapBuffer;
	/**
	 * Together with count, this tells the renderer the GL draw mode and how many vertices to draw.
	 */
	public int primitive;
	public int count;

	/**
	 * Bounds over the face's vertex positions, valid only after a mesh parse has filled at least
	 * one vertex.
	 */
	public float minX, minY, minZ, maxX, maxY, maxZ;
	public boolean isHorizontal = false;
	
	public FaceVertexArray(BspLoader.BSP3Face face, BspLoader.BSP3Vertex[] vertices, BspLoader.BSP3Indices[] meshIndices)
	{
		createVertexArray(face, vertices, meshIndices);
	}


	/**
	 * Polygon and mesh faces both take the index-based triangle path. Patch and billboard faces
	 * get no buffers.
	 */
	public void createVertexArray(BspLoader.BSP3Face face, BspLoader.BSP3Vertex[] vertices, BspLoader.BSP3Indices[] meshIndices)
	{
		if (face.type == POLYGON_FACE)
			parseMeshFace(face, vertices, meshIndices);
		else if (face.type == MESH_FACE) 
			parseMeshFace(face, vertices, meshIndices);
	}
	
	/**
	 * Each mesh index is relative to the face's first vertex. With firstVertex 100 and an offset
	 * of 2, vertices[102] is read. The puts use absolute indices, so the buffer positions stay at
	 * 0.
	 */
	private void parseMeshFace(BspLoader.BSP3Face face, BspLoader.BSP3Vertex[] vertices, BspLoader.BSP3Indices[] meshIndices)
	{	
		primitive = GLES20.GL_TRIANGLES;
		count = face.numMeshverts;
		
		vertexBuffer = Utils.createFloatBuffer(face.numMeshverts * 3);
		decalBuffer = Utils.createFloatBuffer(face.numMeshverts * 2);
		lightmapBuffer = Utils.createFloatBuffer(face.numMeshverts * 2);

		BspLoader.BSP3Vertex curVertex;	
		int i,index;
		
		for (i = 0; i < face.numMeshverts; i++) 
		{
			index = meshIndices[face.firstMeshvert + i].offset;
			curVertex = vertices[face.firstVertex + index];
				
			// The first vertex seeds both min and max, so the bounds never start from an arbitrary
			// zero.
			if(i == 0)
			{
				minX = curVertex.vPosition.x;
				minY = curVertex.vPosition.y;
				minZ = curVertex.vPosition.z;
				
				maxX = curVertex.vPosition.x;
				maxY = curVertex.vPosition.y;
				maxZ = curVertex.vPosition.z;
			}
			else
			{
				if(curVertex.vPosition.x < minX)
					minX = curVertex.vPosition.x;
				if(curVertex.vPosition.y < minY)
					minY = curVertex.vPosition.y;
				if(curVertex.vPosition.z < minZ)
					minZ = curVertex.vPosition.z;
				
				if(curVertex.vPosition.x > maxX)
					maxX = curVertex.vPosition.x;
				if(curVertex.vPosition.y > maxY)
					maxY = curVertex.vPosition.y;
				if(curVertex.vPosition.z > maxZ)
					maxZ = curVertex.vPosition.z;
			}
			
			vertexBuffer.put((i * 3) + 0, curVertex.vPosition.x);
			vertexBuffer.put((i * 3) + 1, curVertex.vPosition.y);
			vertexBuffer.put((i * 3) + 2, curVertex.vPosition.z);
							
			decalBuffer.put((i * 2) + 0, curVertex.vTextureCoord[0]);
			decalBuffer.put((i * 2) + 1, curVertex.vTextureCoord[1]);
							
			lightmapBuffer.put((i * 2) + 0, curVertex.vLightmapCoord[0]);
			lightmapBuffer.put((i * 2) + 1, curVertex.vLightmapCoord[1]);
		}
		// The face is horizontal only if all of its vertices share one height
		if(face.numMeshverts > 0 && minY == maxY)
		{
			isHorizontal = true;
		}
		
		// Absolute puts never advance the position, so remaining() counts every float. Six mesh
		// vertices give 18 floats, which gives 2 triangles and 6 vertices.
		numTriangles = vertexBuffer.remaining() / 9;	
		numVertices = vertexBuffer.remaining() / 3;
		((Buffer) vertexBuffer).position(0);
		((Buffer) decalBuffer).position(0);
		((Buffer) lightmapBuffer).position(0);
	}
	
	/**
	 * Fan layout: it reads numVertices consecutive vertices from firstVertex in their stored
	 * order, without mesh indices, and logs each position.
	 */
	private void parsePolygonFace(BspLoader.BSP3Face face, BspLoader.BSP3Vertex[] vertices)
	{
		primitive = GLES20.GL_TRIANGLE_FAN;
		count = face.numVertices;
		
		vertexBuffer = Utils.createFloatBuffer(face.numVertices * 3);
		decalBuffer = Utils.createFloatBuffer(face.numVertices * 2);
		lightmapBuffer = Utils.createFloatBuffer(face.numVertices * 2);
			
		Log.i("Heli", String.valueOf(face.numVertices));
		
		BspLoader.BSP3Vertex curVertex;
		
		for (int i = 0; i < face.numVertices; i++) 
		{	
			// Vertices are taken directly in sequence here, whereas the mesh path goes through
			// meshIndices.
			curVertex = vertices[face.firstVertex + i];
			
			vertexBuffer.put((i * 3) + 0, curVertex.vPosition.x);
			vertexBuffer.put((i * 3) + 1, curVertex.vPosition.y);
			vertexBuffer.put((i * 3) + 2, curVertex.vPosition.z);
			
			 Log.i("Heli", String.valueOf(curVertex.vPosition.x) + " - " + String.valueOf(curVertex.vPosition.y) + " - " + String.valueOf(curVertex.vPosition.z));
							
			decalBuffer.put((i * 2) + 0, curVertex.vTextureCoord[0]);
			decalBuffer.put((i * 2) + 1, curVertex.vTextureCoord[1]);
							
			lightmapBuffer.put((i * 2) + 0, curVertex.vLightmapCoord[0]);
			lightmapBuffer.put((i * 2) + 1, curVertex.vLightmapCoord[1]);
		}
	}
}
