/*
 * Loads a binary level asset into arrays of records, turns its entity text into lists of map
 * positions, draws the level with OpenGL ES and runs movement traces against its solid brushes.
 * The constructor reads the header, then seeks to each lump and fills one array per record type,
 * uploading materials and lightmaps as textures as it goes. draw goes from the camera's leaf
 * through cluster visibility and frustum tests to RenderFace, which also records the highest
 * horizontal surface under the helicopter. TraceRay, TraceSphere and TraceBox keep their state in
 * fields, descend the node tree in CheckNode and clip against brushes in CheckBrush, so two traces
 * cannot overlap.
 */
package com.fenrezo.helidroid_battle_pro.BSP;

import android.content.Context;
import android.util.Log;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.Font;
import com.fenrezo.helidroid_battle_pro.ENGINE.Frustum;
import com.fenrezo.helidroid_battle_pro.ENGINE.GameContext;
import com.fenrezo.helidroid_battle_pro.ENGINE.Texture;
import com.fenrezo.helidroid_battle_pro.UTILS.Utils;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Instances own the parsed level arrays and two texture sets, one for materials and one for
 * lightmaps; reload rebuilds the textures from the same asset.
 */
public class BspLoader {

	/**
	 * Codes compared with BSP3Face.type; draw renders only polygon and mesh faces, so patch and
	 * billboard faces are read but not drawn.
	 */
	public static final int POLYGON_FACE = 1;
	public static final int PATCH_FACE = 2;
	public static final int MESH_FACE = 3;
	public static final int BILLBOARD_FACE = 4;
	
	
	/**
	 * Positions in header.lumps, not the order of data in the file; the header stores LUMP_MAXLUMP
	 * offset/length pairs in this index order.
	 */
	private static final int LUMP_ENTITIES = 0;
	private static final int LUMP_VERTICES = 10;
	private static final int LUMP_FACES = 13;
	private static final int LUMP_INDICES = 11;
	private static final int LUMP_MATERIALS = 1;
	private static final int LUMP_LIGHTMAPS = 14;
	private static final int LUMP_NODES = 3;
	private static final int LUMP_LEAVES = 4;
	private static final int LUMP_LEAFFACES = 5;
	private static final int LUMP_PLANES = 2;
	private static final int LUMP_VISDATA = 16;
	private static final int LUMP_LEAFBRUSHES = 6;
	private static final int LUMP_BRUSHES = 8;
	private static final int LUMP_BRUSHSIDES = 9;
	private static final int LUMP_MAXLUMP = 17;
	private static final int LUMP_MODELS = 7;
	private static final int LUMP_EFFECTS = 12;
	private static final int LUMP_LIGHTVOLS = 15;
	
	/**
	 * Filled by the getLoad methods during construction; x is the first origin number, z the
	 * negated second and y the third.
	 */
	public ArrayList<Vector> listInfoBot = new ArrayList<Vector>();
	public ArrayList<Vector> listInfoRocket = new ArrayList<Vector>();
	public ArrayList<Vector> listInfoTurret = new ArrayList<Vector>();
	/**
	 * Reached only through getBotSpawnPointRandom; getBotSpawnPointInit adds a fallback point when
	 * the entity text has none, so it is not empty after construction.
	 */
	private ArrayList<Vector> vectorBotSpawn = new ArrayList<Vector>();
	/**
	 * Index in listInfoBot of the info_first_check origin; stays 0 when the entity text has no
	 * such block.
	 */
	public int startInfoBot = 0;
	
	
	/**
	 * A solid volume bounded by the planes of brushsides[firstBrushside] onward, numBrushsides of
	 * them; textureID indexes materials and names the surface a trace hit. Three ints, 12 bytes.
	 */
	class BSP3Brush {
		int firstBrushside, numBrushsides, textureID;

		public BSP3Brush(BinaryFileReader file) {
			firstBrushside = file.readInt();
			numBrushsides = file.readInt();
			textureID = file.readInt();
		}
	}

	/**
	 * Plane index plus material, 8 bytes; CheckBrush treats the brush as the region behind all its
	 * side planes.
	 */
	class BSP3Brushside {
		int plane, textureID;

		public BSP3Brushside(BinaryFileReader file) {
			plane = file.readInt();
			textureID = file.readInt();
		}
	}
		
	
	/**
	 * Twelve ints, twelve floats and two ints, 26 four-byte values or 104 bytes, which is the
	 * divisor used to count faces.
	 */
	class BSP3Face {
		int textureID;
		int effect;
		int type;
		int firstVertex;
		int numVertices;
		int firstMeshvert;
		int numMeshverts;
		int lightmapIndex;
		int lightmapStart[] = new int[2];
		int lightmapSize[] = new int[2];
		Vector lightmapOrigin;
		Vector lightmapVectors[] = new Vector[2];
		Vector normal;
		int size[] = new int[2];
		
		/**
		 * Built by createFaceVertexArrays after all lumps load; draw and RenderFace read its
		 * bounds and buffers, so it must exist before the first draw.
		 */
		FaceVertexArray faceVertexArray;
		
		int unsortedIndex = -1;
		
		public BSP3Face(BinaryFileReader file) {
			textureID = file.readInt();
			effect = file.readInt();
			type = file.readInt();
			firstVertex = file.readInt();
			numVertices = file.readInt();
			firstMeshvert = file.readInt();
			numMeshverts = file.readInt();
			lightmapIndex = file.readInt();
			lightmapStart[0] = file.readInt();
			lightmapStart[1] = file.readInt();
			lightmapSize[0] = file.readInt();
			lightmapSize[1] = file.readInt();
			lightmapOrigin = Utils.createConvertedVector(file.readFloat(), file.readFloat(), file.readFloat());
			lightmapVectors[0] = Utils.createConvertedVector(file.readFloat(),file.readFloat(),file.readFloat());
			lightmapVectors[1] = Utils.createConvertedVector(file.readFloat(),file.readFloat(),file.readFloat());
			normal = Utils.createConvertedVector(file.readFloat(),file.readFloat(),file.readFloat());
			size[0] = file.readInt();
			size[1] = file.readInt();
		}
	}
	
	/**
	 * Read first: a 4-character tag, the version, then LUMP_MAXLUMP offset/length pairs, 144 bytes
	 * in all.
	 */
	class BSP3Header {
		BSP3Lump lumps[] = new BSP3Lump[LUMP_MAXLUMP];
		String magic;
		int version;
		
		public BSP3Header(BinaryFileReader file) {
			magic = file.readString(4);
			version = file.readInt();
			for (int i=0; i<LUMP_MAXLUMP; i++) {
				lumps[i] = new BSP3Lump();
				lumps[i].offset = file.readInt();
				lumps[i].length = file.readInt();
			}
		}
	}

	/**
	 * One int per entry of the index lump, consumed by FaceVertexArray when it builds each face's
	 * triangles.
	 */
	class BSP3Indices {
		int offset;
		
		public BSP3Indices(BinaryFileReader file) {
			offset = file.readInt();
		}
		
	}
	/**
	 * Twelve ints, 48 bytes; the bounds are read as ints and converted like the float vectors, and
	 * draw culls leaves with them.
	 */
	class BSP3Leaf {
		int cluster;
		int area;
		Vector mins;
		Vector maxs;
		int firstLeafFace;
		int numLeafFaces;
		int firstLeafBrush;
		int numLeafBrushes;		

		public BSP3Leaf(BinaryFileReader file) {
			cluster = file.readInt();
			area = file.readInt();
			mins = Utils.createConvertedVector(file.readInt(), file.readInt(), file.readInt());
			maxs = Utils.createConvertedVector(file.readInt(), file.readInt(), file.readInt());
			firstLeafFace = file.readInt();
			numLeafFaces = file.readInt();
			firstLeafBrush = file.readInt();
			numLeafBrushes = file.readInt();
		}
	}

	class BSP3LeafBrush {
		int brushIndex;

		public BSP3LeafBrush(BinaryFileReader file) {
			brushIndex = file.readInt();
		}
	
	}
	
	/**
	 * Indirection from a leaf's face range to face numbers; several leaves can list one face,
	 * which is why draw keeps m_FacesDrawn.
	 */
	class BSP3LeafFace {
		int faceIndex;
		
		public BSP3LeafFace(BinaryFileReader file) {
			faceIndex = file.readInt();
		}
	
	}
	
	class BSP3Lightmap {
		/**
		 * 128 x 128 texels with three bytes each, 49152 values, held as ints until uploaded.
		 */
		int data[] = new int[128*128*3];
		int textureID;
		
		public BSP3Lightmap(BinaryFileReader file) {
			for (int i=0; i<128*128*3; i++) {
				data[i] = file.readByteAsInt();
			}
		}
	}
	
	class BSP3Lump {
		int offset;
		int length;
	}
	
	/**
	 * A 64-byte name plus two ints, 72 bytes; the name is the texture lookup key and is reported
	 * in m_TextureCollision on a hit.
	 */
	class BSP3Material {
		String name;
		int flags;
		int textureType;
		TextCaract textCaract;
		
		public BSP3Material(BinaryFileReader file) {
			name = file.readString(64);
			flags = file.readInt();
			textureType = file.readInt();
			textCaract = new TextCaract(name);
		}
	}
	
	/**
	 * A child index below zero is a leaf encoded as -(leaf+1). Nine ints, 36 bytes.
	 */
	class BSP3Node {
		int plane, front, back;
		Vector mins;
		Vector maxs;
		public BSP3Node(BinaryFileReader file) {
			plane = file.readInt();
			front = file.readInt();
			back = file.readInt();
			mins = Utils.createConvertedVector(file.readInt(), file.readInt(), file.readInt());
			maxs = Utils.createConvertedVector(file.readInt(), file.readInt(), file.readInt());
		}
	}
	
	/**
	 * A point p is in front when dot(normal, p) - dist is zero or more. Four floats, 16 bytes.
	 */
	class BSP3Plane {
		Vector normal;
		float dist;
		
		public BSP3Plane(BinaryFileReader file) {
			normal = Utils.createConvertedVector(file.readFloat(), file.readFloat(), file.readFloat());
			dist = file.readFloat();
		}
	}
	
	/**
	 * Ten floats plus four color bytes, 44 bytes, which is why the vertex lump length is divided
	 * by 44.
	 */
	class BSP3Vertex {
		Vector vPosition;
		float vTextureCoord[] = new float[2];
		float vLightmapCoord[] = new float[2];
		Vector vNormal;
		int color[] = new int[4];

		public BSP3Vertex(BinaryFileReader file) {
			vPosition = Utils.createConvertedVector(file.readFloat(), file.readFloat(), file.readFloat());
			vTextureCoord[0] = file.readFloat();
			vTextureCoord[1] = file.readFloat();
			vLightmapCoord[0] = file.readFloat();
			vLightmapCoord[1] = file.readFloat();
			vNormal = Utils.createConvertedVector(file.readFloat(), file.readFloat(), file.readFloat());
			color[0] = file.readByteAsInt();
			color[1] = file.readByteAsInt();
			color[2] = file.readByteAsInt();
			color[3] = file.readByteAsInt();
		}
	}

	/**
	 * numVectors rows of vectorSize bytes, one bit per target cluster, read byte by byte from the
	 * lump start.
	 */
	class BSP3Visdata {
		int numVectors;
		int vectorSize;
		byte vecs[];
		
		public BSP3Visdata(BinaryFileReader file) {
			numVectors = file.readInt();
			vectorSize = file.readInt();
			// numVectors times vectorSize bytes, e.g. 10 rows of 2 bytes give 20.
			vecs = new byte[numVectors*vectorSize];
			for (int i=0; i<vecs.length; i++) {
				vecs[i] = file.readByte();
			}
		}
	}
	
	public BSP3Header header;
	public String entities;
	
	private int numVertices;
	public BSP3Vertex vertices[];
	
	private int numFaces;
	public BSP3Face faces[];
	
	private int numIndices;
	public BSP3Indices indices[];
	
	private int numMaterials;
	public BSP3Material materials[];
	private Texture myTexture;

	private int numLightmaps;
	public BSP3Lightmap lightmaps[];
	private Texture myTextureLight;
		
	private int numNodes;
	public BSP3Node nodes[];
	
	private int numLeaves;
	public BSP3Leaf leaves[];
	
	
	private int numLeafFaces;
	public BSP3LeafFace leafFaces[];
	
	
	private int numPlanes;
	public BSP3Plane planes[];
	
	public BSP3Visdata visdata;
	
	private int numLeafBrushes;
	public BSP3LeafBrush leafBrushes[];
	
	private int numBrushes;
	public BSP3Brush brushes[];
	
	private int numBrushsides;
	public BSP3Brushside brushsides[];
	
	
	/**
	 * Per-frame marks indexed by face number, sized to numFaces near the end of the constructor.
	 */
	private Bitset m_FacesDrawn;
	
	public Font myFont;
	Context mContext;
	String mFilename;
	
	
	private GameContext myGame;
	public int visibleFaces;
	/**
	 * Reads the whole asset at once; an IOException is printed and leaves the arrays not yet read
	 * as null.
	 */
	public BspLoader(Context context, GL10 gl, String Filename, Font myFont, GameContext myGame) {
		this.myGame = myGame;
		mContext=context;
		mFilename=Filename;
		this.myFont = myFont;
		try {

		    InputStream fileBsp = context.getAssets().open(Filename);
			
			BinaryFileReader file = new BinaryFileReader(fileBsp);
			
			header = new BSP3Header(file);
			// A wrong tag or version is only logged; loading continues with the same offsets.
			if (!header.magic.equals("IBSP") || header.version != 46) {
				Log.i("Heli", "Format Bsp Incorrect");
			}

			// The entity text must be read before the four parsers below, which all scan this
			// string.
			file.setOffset(header.lumps[LUMP_ENTITIES].offset);
			entities = file.readString(header.lumps[LUMP_ENTITIES].length);
						
		getLoadInfoBot();
		getLoadInfoRocket();
		getLoadInfoTurret();
		getBotSpawnPointInit();
			
			file.setOffset(header.lumps[LUMP_VERTICES].offset);
			// E.g. a 4400-byte lump gives 100 vertices; integer division drops any remainder.
			numVertices = header.lumps[LUMP_VERTICES].length/44;
			vertices = new BSP3Vertex[numVertices];
			for (int i=0; i<numVertices; i++) {
				vertices[i] = new BSP3Vertex(file);
			}
			
			file.setOffset(header.lumps[LUMP_FACES].offset);
			numFaces = header.lumps[LUMP_FACES].length/104;
			faces = new BSP3Face[numFaces];
			for (int i=0; i<numFaces; i++) {
				faces[i] = new BSP3Face(file);
			}

			file.setOffset(header.lumps[LUMP_INDICES].offset);
			numIndices = header.lumps[LUMP_INDICES].length/4;
			indices = new BSP3Indices[numIndices];
			for (int i=0; i<numIndices; i++) {
				indices[i] = new BSP3Indices(file);
			}

			file.setOffset(header.lumps[LUMP_MATERIALS].offset);
			numMaterials = header.lumps[LUMP_MATERIALS].length/(64 + 8);
			materials = new BSP3Material[numMaterials];
			// One texture slot per material, loaded in material order; RenderFace later indexes
			// myTexture.textureIDs by a face's textureID.
			myTexture = new Texture(gl, context, numMaterials);
			for (int i=0; i<numMaterials; i++) {
				materials[i] = new BSP3Material(file);
				myTexture.loadTextureFromBsp(materials[i].name);
			}

			file.setOffset(header.lumps[LUMP_LIGHTMAPS].offset);
			// 49152 bytes per lightmap, e.g. a 98304-byte lump holds 2.
			numLightmaps = header.lumps[LUMP_LIGHTMAPS].length/(128*128*3);
			lightmaps = new BSP3Lightmap[numLightmaps];
			myTextureLight = new Texture(gl, context, numLightmaps);
			for (int i=0; i<numLightmaps; i++) {
				lightmaps[i] = new BSP3Lightmap(file);
				lightmaps[i].textureID = myTextureLight.createLightmapTexture(lightmaps[i].data, 128, 128);
			}
			// The CPU copies are dropped once uploaded; RenderFace reaches lightmaps through
			// myTextureLight.textureIDs[lightmapIndex].
			lightmaps = null;

			file.setOffset(header.lumps[LUMP_NODES].offset);
			numNodes = header.lumps[LUMP_NODES].length/36;
			nodes = new BSP3Node[numNodes];
			for (int i=0; i<numNodes; i++) {
				nodes[i] = new BSP3Node(file);
			}

			file.setOffset(header.lumps[LUMP_LEAVES].offset);
			numLeaves = header.lumps[LUMP_LEAVES].length/48;
			leaves = new BSP3Leaf[numLeaves];
			for (int i=0; i<numLeaves; i++) {
				leaves[i] = new BSP3Leaf(file);
			}

			file.setOffset(header.lumps[LUMP_LEAFFACES].offset);
			numLeafFaces = header.lumps[LUMP_LEAFFACES].length/4;
			leafFaces = new BSP3LeafFace[numLeafFaces];
			for (int i=0; i<numLeafFaces; i++) {
				leafFaces[i] = new BSP3LeafFace(file);
			}

			file.setOffset(header.lumps[LUMP_PLANES].offset);
			numPlanes = header.lumps[LUMP_PLANES].length/16;
			planes = new BSP3Plane[numPlanes];
			for (int i=0; i<numPlanes; i++) {
				planes[i] = new BSP3Plane(file);
			}

			// With an empty visibility lump visdata stays null, and isClusterVisible then reports
			// every cluster as visible.
			if (header.lumps[LUMP_VISDATA].length > 0) {
				file.setOffset(header.lumps[LUMP_VISDATA].offset);
				visdata = new BSP3Visdata(file);
			}

			file.setOffset(header.lumps[LUMP_LEAFBRUSHES].offset);
			numLeafBrushes = header.lumps[LUMP_LEAFBRUSHES].length/4;
			leafBrushes = new BSP3LeafBrush[numLeafBrushes];
			for (int i=0; i<numLeafBrushes; i++) {
				leafBrushes[i] = new BSP3LeafBrush(file);
			}
			
			file.setOffset(header.lumps[LUMP_BRUSHES].offset);
			numBrushes = header.lumps[LUMP_BRUSHES].length/12;
			brushes = new BSP3Brush[numBrushes];
			for (int i=0; i<numBrushes; i++) {
				brushes[i] = new BSP3Brush(file);
			}

			file.setOffset(header.lumps[LUMP_BRUSHSIDES].offset);
			numBrushsides = header.lumps[LUMP_BRUSHSIDES].length/8;
			brushsides = new BSP3Brushside[numBrushsides];
			for (int i=0; i<numBrushsides; i++) {
				brushsides[i] = new BSP3Brushside(file);
			}
			
			
			// Needs vertices and indices in place, so it runs after all lumps are read.
			createFaceVertexArrays(faces, vertices, indices);
			
			m_FacesDrawn = new Bitset(numFaces);
			
			fileBsp.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * A leaf passes when its cluster is visible from the camera's cluster and its box is in the
	 * frustum; each of its faces is then tested again with the face's own box.
	 */
	public void draw(GL10 gl, Vector vPos, Frustum myFrustum) {
		
		
		
		// Reset each frame so RenderFace can raise it to the highest horizontal face below the
		// helicopter among faces drawn in this frame.
		m_vLASTHorizontalDistance = -1000;
		
		// Faces are treated as clockwise for this pass; the CCW default is restored at the end for
		// later drawing.
		gl.glFrontFace(GL10.GL_CW);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        // Cleared so that a face listed by several leaves is drawn once per frame.
        m_FacesDrawn.ClearAll();
        
		// A camera leaf with a negative cluster makes every leaf pass the visibility test.
		int cam_cluster = leaves[findCameraLeaf(vPos)].cluster;
		
		BSP3Leaf pLeaf;
		
		visibleFaces = 0;
		for (int i=0; i<numLeaves; i++) {
			pLeaf = leaves[i];
			
			if (isClusterVisible(cam_cluster, pLeaf.cluster) &&
				myFrustum.BoxInFrustum(		pLeaf.mins.x, pLeaf.mins.y, pLeaf.mins.z,
											pLeaf.maxs.x, pLeaf.maxs.y, pLeaf.maxs.z)) {
	
					for (int j=0; j<pLeaf.numLeafFaces; j++) {
						int faceIndex = leafFaces[pLeaf.firstLeafFace+j].faceIndex;
						BSP3Face pFace = faces[faceIndex];
			
						if (myFrustum.BoxInFrustum(	pFace.faceVertexArray.minX, pFace.faceVertexArray.minY, pFace.faceVertexArray.minZ,
													pFace.faceVertexArray.maxX, pFace.faceVertexArray.maxY, pFace.faceVertexArray.maxZ)) {

							if ( (pFace.type == POLYGON_FACE) || (pFace.type == MESH_FACE)) {
								
								// Skip faces already drawn through an earlier leaf; the mark is
								// set before RenderFace is called.
								if (m_FacesDrawn.m_bits[faceIndex]) 
									continue;
								visibleFaces++;
								m_FacesDrawn.m_bits[faceIndex] = true;
	
								
								
								RenderFace(pFace, gl);
							}
						}
					}
			}
		}
		
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glClientActiveTexture(GL10.GL_TEXTURE0);
		gl.glFrontFace(GL10.GL_CCW);
		

	}


	/**
	 * Binds the face's material to texture unit 0 and, when it has one, its lightmap to unit 1,
	 * then draws the face's triangle list.
	 */
	public void RenderFace(BSP3Face pFace, GL10 gl) {
		
		// For horizontal faces whose x/z bounds contain the helicopter and whose top is below it,
		// keep the highest top; e.g. tops at 5 and 12 under a helicopter at height 20 leave 12.
		if (pFace.faceVertexArray.isHorizontal) {
			if (myGame.myHeli.vPosition.x >= pFace.faceVertexArray.minX &&
				myGame.myHeli.vPosition.x <= pFace.faceVertexArray.maxX &&
				myGame.myHeli.vPosition.z >= pFace.faceVertexArray.minZ &&
				myGame.myHeli.vPosition.z <= pFace.faceVertexArray.maxZ &&
				pFace.faceVertexArray.maxY > m_vLASTHorizontalDistance &&
				pFace.faceVertexArray.maxY <myGame.myHeli.vPosition.y) {
				

				m_vLASTHorizontalDistance = pFace.faceVertexArray.maxY;
			}
		}
		

       	gl.glVertexPointer(3, GL10.GL_FLOAT, 0, pFace.faceVertexArray.vertexBuffer);
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glClientActiveTexture(GL10.GL_TEXTURE0);
       	gl.glEnable(GL10.GL_TEXTURE_2D);
       	gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[pFace.textureID]);
       	gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
       	gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, pFace.faceVertexArray.decalBuffer);
       	
       	
   		final int lightmapID = pFace.lightmapIndex;
       	// A negative lightmapIndex means no lightmap, and unit 1 is left untouched.
       	if (lightmapID >= 0) {
       		gl.glActiveTexture(GL10.GL_TEXTURE1);
       			gl.glClientActiveTexture(GL10.GL_TEXTURE1);
       			gl.glEnable(GL10.GL_TEXTURE_2D);
       			gl.glBindTexture(GL10.GL_TEXTURE_2D, myTextureLight.textureIDs[lightmapID]);
       			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
       			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, pFace.faceVertexArray.lightmapBuffer);
       	}
       	
       	// count vertices from the face's prebuilt buffers, drawn as separate triangles without an
       	// index buffer.
       	gl.glDrawArrays(GL10.GL_TRIANGLES,0, pFace.faceVertexArray.count);
       	// Disables 2D texturing on the unit active at this point: unit 1 after a lightmap bind,
       	// otherwise unit 0.
       	gl.glDisable(GL10.GL_TEXTURE_2D);
       	
	}
	
	
	
	/**
	 * Gives each face its own buffers and bounds; called once from the constructor.
	 */
	public void createFaceVertexArrays(BSP3Face[] faces, BSP3Vertex[] vertices, BSP3Indices[] indices) {
		for (BSP3Face face:faces) {
			face.faceVertexArray = new FaceVertexArray(face, vertices, indices);
		}
	}

	
	/**
	 * Descends from root node 0, going front when the signed distance to the node plane is zero or
	 * more, until the child index is negative.
	 */
	public int findCameraLeaf(Vector vPos) {
		int index = 0;
		BSP3Node node;
		BSP3Plane plane;
		while (index >= 0) {
			node = nodes[index];
			plane = planes[node.plane];
			
			if (plane.normal.x*vPos.x+plane.normal.y*vPos.y+plane.normal.z*vPos.z-plane.dist >= 0)
				index = node.front;
			else
				index = node.back;
		}
		
		// Decodes the leaf number: index -1 gives leaf 0, index -5 gives leaf 4.
		return -(index+1);
	}
	
	
	/**
	 * A negative visCluster or missing visdata counts as visible.
	 */
	public boolean isClusterVisible(int visCluster, int testCluster) {
		if (visCluster < 0 || visdata == null)
			return true;
		// E.g. vectorSize 4, visCluster 2, testCluster 11 reads byte 2*4 + 11/8 = 9 and bit 11&7 =
		// 3.
		final byte visSet = visdata.vecs[visCluster*visdata.vectorSize + (testCluster/8)];
		final int result = visSet & (1 << (testCluster&7));
		return (result != 0);
	}
	
	
	/**
	 * Trace state shared by the trace methods and their recursion; a new trace overwrites it, so
	 * results must be read before the next trace starts.
	 */
	private Vector m_vTraceMins = new Vector(0,0,0);
	private Vector m_vTraceMaxs = new Vector(0,0,0);
	private Vector m_vExtents = new Vector(0,0,0);
	
	

	
	/**
	 * m_traceRatio is the smallest fraction of the move reached before a brush blocks it; 1 means
	 * nothing blocked.
	 */
	private float m_traceRadius;
	private float m_traceRatio;
	
	/**
	 * Set when a brush side clipped the move during the last trace.
	 */
	public boolean m_bCollided; 
	private int m_traceType;

	/**
	 * 1/32 unit kept between the stop point and the surface, so the next trace starts just outside
	 * it.
	 */
	private static float kEpsilon = 1/32.0f;
	
	private int TYPE_RAY = 0;
	private int TYPE_SPHERE = 1;
	private int TYPE_BOX = 2;

	/**
	 * m_vLASTHorizontalDistance is written by draw and RenderFace; m_vLASTPlaneDistance holds the
	 * largest plane distance recorded during the current ray trace.
	 */
	public float m_vLASTHorizontalDistance;
	public float m_vLASTPlaneDistance;
	public float m_vPlaneDistance;
	
	
	
	
	/**
	 * The normal is assigned from the hit plane by reference, so changing it would change that
	 * plane.
	 */
	public Vector m_vCollisionNormal = new Vector(0,0,0);
    public String m_TextureCollision;

	
	/**
	 * Every plane is pushed out by radius, so the sphere's centre stops radius away from surfaces.
	 */
	public Vector TraceSphere(Vector vStart, Vector vEnd, float radius) {
		m_traceType = TYPE_SPHERE;
		m_bCollided = false;
		m_traceRadius = radius;
		return Trace(vStart, vEnd);
	}

	/**
	 * -10000 lets the first hit plane win the distance comparison in CheckBrush.
	 */
	public Vector TraceRay(Vector vStart, Vector vEnd) {
		m_traceType = TYPE_RAY;
		m_bCollided = false;
		m_vLASTPlaneDistance =-10000.0f;
		return Trace(vStart, vEnd);
	}

	private int count_check;
	/**
	 * Keeps references to vMin and vMax; extents take the larger absolute value per axis, e.g.
	 * mins (-2,-1,-3) and maxs (1,4,2) give (2,4,3). count_check restarts here and caps the
	 * sliding in Trace.
	 */
	public Vector TraceBox(Vector vStart, Vector vEnd, Vector vMin, Vector vMax) {
		count_check = 0;
		m_traceType = TYPE_BOX;
		m_vTraceMaxs = vMax;
		m_vTraceMins = vMin;
		m_bCollided = false;
		m_vExtents.x = (-m_vTraceMins.x > m_vTraceMaxs.x) ? -m_vTraceMins.x : m_vTraceMaxs.x;
		m_vExtents.y = (-m_vTraceMins.y > m_vTraceMaxs.y) ? -m_vTraceMins.y : m_vTraceMaxs.y;
		m_vExtents.z = (-m_vTraceMins.z > m_vTraceMaxs.z) ? -m_vTraceMins.z : m_vTraceMaxs.z;
		Vector vNewPosition= Trace(vStart, vEnd);
		return vNewPosition;
	}
	
	
	/**
	 * Scratch vectors reused across Trace, CheckNode and CheckBrush; a value held in one must be
	 * used before a recursive call can overwrite it.
	 */
	Vector vMove=new Vector();
	Vector vV1=new Vector();
	Vector vV2=new Vector();
	Vector vV3=new Vector();
	Vector vV4=new Vector();
	
	
	
	/**
	 * Returns vEnd when nothing blocks, else the point at m_traceRatio along the move. Box traces
	 * then slide: the rest of the move loses its component along the hit normal and is traced
	 * again, e.g. leftover (3,0,-4) with normal (0,0,1) gives a new target (3,0,0) away.
	 */
	private Vector Trace(Vector vStart, Vector vEnd) {
		
		 m_traceRatio = 1.0f;

		 CheckNode(0, 0, 1, vStart, vEnd);

		 if (m_traceRatio == 1.0f) {
			 return vEnd;
		 } else {

			vV1.sub(vEnd, vStart);
		 	vV1.multiple(m_traceRatio);

		 	Vector vNewPosition = new Vector();
		 	vNewPosition.add(vStart, vV1);

		 	if (m_traceType == TYPE_BOX) {
				vMove.sub(vEnd, vNewPosition);
				float distance = Vector.Dot(vMove, m_vCollisionNormal);
				
				vV1.multiply(m_vCollisionNormal, distance);
				
				Vector vEndPosition = new Vector();
				vEndPosition.sub(vEnd, vV1);
				// Stops sliding once CheckNode has run more than Config.System_Max_Check_Node
				// times since TraceBox began, returning the start of this step.
				if (count_check>Config.System_Max_Check_Node) {
					return vStart;
				}
				vNewPosition = Trace(vNewPosition, vEndPosition);
		 	}

		 	return vNewPosition;
		 }

	}

	/**
	 * Splits the segment across node planes and passes each piece that reaches a leaf to that
	 * leaf's brushes; the ratio arguments travel down with each piece.
	 */
	private void CheckNode(int nodeIndex, float startRatio, float endRatio, Vector vStart, Vector vEnd) 
	{   
		count_check++;

		// A negative index is a leaf, decoded as in findCameraLeaf.
		if (nodeIndex < 0) {  
			BSP3Leaf pLeaf = leaves[-(nodeIndex+1)];

			for (int i=0 ; i<pLeaf.numLeafBrushes ; i++) {
				BSP3Brush pBrush = brushes[leafBrushes[pLeaf.firstLeafBrush + i].brushIndex];

				if (pBrush.numBrushsides > 0) {
					CheckBrush(pBrush, vStart, vEnd);
				}
			}
			
		 	return;
		 } 

		 BSP3Node pNode = nodes[nodeIndex];
		 
		 
		 BSP3Plane pPlane = planes[pNode.plane];
	    
		 float startDistance = Vector.Dot(vStart, pPlane.normal) - pPlane.dist;
		 float endDistance = Vector.Dot(vEnd, pPlane.normal) - pPlane.dist;
		 float offset = 0.0f;

		 // The plane is thickened by the sphere radius or by the box extents projected on the
		 // normal, e.g. extents (2,4,3) against normal (0,1,0) give 4.
		 if (m_traceType == TYPE_SPHERE)  
			 offset = m_traceRadius;     
		 else if (m_traceType == TYPE_BOX)  
			 offset = Math.abs( m_vExtents.x * pPlane.normal.x ) + Math.abs( m_vExtents.y * pPlane.normal.y ) + Math.abs( m_vExtents.z * pPlane.normal.z );

		 // Both ends beyond the thickened plane on one side means only that child can be touched.
		 if( startDistance >= offset && endDistance >= offset) {
			 CheckNode(pNode.front, startDistance, endDistance, vStart, vEnd);
		 }
		 else if( startDistance < -offset && endDistance < -offset ) {
			 CheckNode(pNode.back, startDistance, endDistance, vStart, vEnd);
		 }
		 else {
			 // The straddling piece is cut twice: the start side ends at Ratio1 and the other side
			 // begins at Ratio2, both widened by offset and kEpsilon so the pieces overlap near
			 // the plane.
			 float middleRatio;
			 Vector vMiddle = new Vector();
			 int side;
			 
			 // Equal distances leave Ratio1 at 1 and Ratio2 at 0, so the whole segment is checked
			 // on both sides.
			 float Ratio1 = 1.0f;
			 float Ratio2 = 0.0f;

			 side = pNode.front;

			 // E.g. distances -10 to 10 with offset 0 go back first, with Ratio1 0.5015625 and
			 // Ratio2 0.4984375.
			 if (startDistance < endDistance) {
				 side = pNode.back;

				 float inverseDistance = 1.0f / (startDistance-endDistance);
				 Ratio1 = (startDistance - offset - kEpsilon) * inverseDistance;
				 Ratio2 = (startDistance + offset + kEpsilon) * inverseDistance;
			 } else if (startDistance > endDistance) {
				 float inverseDistance = 1.0f / (startDistance - endDistance);
				 Ratio1 = (startDistance + offset + kEpsilon) * inverseDistance;
				 Ratio2 = (startDistance - offset - kEpsilon) * inverseDistance;
			 }

			 // Clamped so both cut points stay on the segment.
			 if (Ratio1 < 0.0f) {
				 Ratio1 = 0.0f;
			 } else if (Ratio1 > 1.0f)   {
				 Ratio1 = 1.0f;
			 }

			 if (Ratio2 < 0.0f) {
				 Ratio2 = 0.0f;
			 } else if (Ratio2 > 1.0f)   {
				 Ratio2 = 1.0f;
			 }

			 middleRatio = startRatio + ((endRatio - startRatio)*Ratio1);

			 vV2.sub(vEnd, vStart);
			 vV2.multiple(Ratio1);
			 vMiddle.add(vStart, vV2);
			 CheckNode(side, startRatio, middleRatio, vStart, vMiddle);

			 middleRatio = startRatio + ((endRatio - startRatio)*Ratio2);
			 
			 
			 // vV2 is rebuilt because the first recursive call may have overwritten it; vMiddle is
			 // local to this call, so reusing it here does not disturb the finished call.
			 vV2.sub(vEnd, vStart);
			 vV2.multiple(Ratio2);
			 vMiddle.add(vStart, vV2);
			 
			 // The second piece goes to the side the first piece did not take.
			 if (side == pNode.back) {
				 CheckNode(pNode.front, middleRatio, endRatio, vMiddle, vEnd);
			 } else {
				 CheckNode(pNode.back, middleRatio, endRatio, vMiddle, vEnd);
			 }			 	

		 }
	}
	
	
	/**
	 * On each side plane it tracks the latest entry fraction in startRatio and the earliest exit
	 * in endRatio; the move is blocked when it starts outside and enters before it exits.
	 */
	private void CheckBrush(BSP3Brush pBrush, Vector vStart, Vector vEnd) 
	{
		float startRatio = -1.0f;
		float endRatio = 1.0f;
		boolean startsOut = false;
		BSP3Plane pPlane;
		float st, et;
		float offset;
		
		for ( int i = 0; i < pBrush.numBrushsides; i++ ) {
			BSP3Brushside pBrushSide = brushsides[pBrush.firstBrushside + i];
			pPlane = planes[pBrushSide.plane];

			offset = 0.0f;
			if (m_traceType == TYPE_SPHERE) {
				offset = m_traceRadius;  
			}
			
			st = Vector.Dot(vStart, pPlane.normal) - (pPlane.dist + offset);
			et = Vector.Dot(vEnd, pPlane.normal) - (pPlane.dist + offset);

			// Box traces test the box corner furthest behind the plane: for a negative x normal
			// the max x is used, else the min x, and likewise for y and z.
			if (m_traceType == TYPE_BOX) {
				vV4.x = (pPlane.normal.x < 0) ? m_vTraceMaxs.x : m_vTraceMins.x;
				vV4.y = (pPlane.normal.y < 0) ? m_vTraceMaxs.y : m_vTraceMins.y;
				vV4.z = (pPlane.normal.z < 0) ? m_vTraceMaxs.z : m_vTraceMins.z;
				
				

				vV3.add(vStart, vV4);
				st = Vector.Dot(vV3, pPlane.normal) - pPlane.dist;
				
				vV3.add(vEnd, vV4);
				et = Vector.Dot(vV3, pPlane.normal) - pPlane.dist;
			} 

			if (st >= 0.0f)  
				startsOut = true;

			// Wholly in front of any one side means the segment misses this convex brush.
			if (st > 0.0f && et > 0.0f)
				return;

			// Wholly behind this side, so it does not limit the move.
			if (st < 0.0f && et <= 0.0f) 
				continue;

				if (st > et)
				{
					// Entry fraction pulled back by kEpsilon: st 5 and et -5 give (5 - 0.03125)/10
					// = 0.496875.
					float Ratio1 = (st-kEpsilon) / (st - et);
			
					if(Ratio1 > startRatio)
					{
						startRatio = Ratio1;
						m_bCollided = true;
						m_vPlaneDistance = pPlane.dist;
						
						// Ray traces record normal and material only for a plane with a larger
						// distance than any recorded earlier in the trace.
						if (m_traceType == TYPE_RAY) {
							if (m_vPlaneDistance > m_vLASTPlaneDistance) {
								m_vLASTPlaneDistance = m_vPlaneDistance;
								m_TextureCollision = materials[pBrush.textureID].name;
								m_vCollisionNormal = pPlane.normal;
							}
						} else {
							m_vCollisionNormal = pPlane.normal;
							m_TextureCollision = materials[pBrush.textureID].name;
						}
					}
				}else{
					// Exit fraction; the earliest exit over all sides is kept.
					float Ratio = (kEpsilon + st) / (st - et);
					if(Ratio < endRatio)   {
						endRatio = Ratio; 
					}
				}

		}

		// A segment starting inside the brush is not clipped.
		if(!startsOut)      return;    

		if(startRatio < endRatio) {     
			// Only a hit nearer than earlier ones lowers m_traceRatio; a negative entry from the
			// epsilon pullback is clamped to 0.
			if(startRatio > -1 && startRatio < m_traceRatio) {   
				if(startRatio < 0) {    
					startRatio = 0.0f;
				}

				m_traceRatio = startRatio;
			 }
		}
	}

	
	/**
	 * Splits entities at '}' into blocks and parses origin lines in blocks naming
	 * info_player_deathmatch; each match overwrites the last, so no random choice is made here.
	 * Without a match the result is (0, 19.8, 0).
	 */
	public Vector getRandomSpawnPoint() {
		StringTokenizer tok = new StringTokenizer(entities, "}");
		float x = 0.0f;
		float z = 0.0f;
		float y = 40.0f;
		while (tok.hasMoreTokens()) {
			String token = tok.nextToken();
			if (token.indexOf("info_player_deathmatch")!=-1) {
				StringTokenizer spawnTok = new StringTokenizer(token, "\n");
				while (spawnTok.hasMoreTokens()) {
					String spawn = spawnTok.nextToken();
					// Lines containing angle are skipped even when they also contain origin.
					if (spawn.indexOf("angle")==-1 && spawn.indexOf("origin")!=-1) {
						// Assumes the line starts with its key: "origin" "64 -32 16" yields 64 -32
						// 16, giving x 64, z 32 and y 16 before the height offset.
						String position = spawn.substring(10, spawn.length()-1);
						StringTokenizer posTok = new StringTokenizer(position," ");
						if (posTok.countTokens()==3) {
							x = Float.parseFloat(posTok.nextToken());
							z = -Float.parseFloat(posTok.nextToken());
							y = Float.parseFloat(posTok.nextToken());
						}
					}
				}
			}
		}		
		return new Vector(x,y-20.2f,z);
	}

	/**
	 * Appends info_bot and info_first_check origins in entity-text order; with several
	 * info_first_check blocks startInfoBot keeps the index of the last.
	 */
	public void getLoadInfoBot() {
		StringTokenizer tok = new StringTokenizer(entities, "}");
		while (tok.hasMoreTokens()) {
			String token = tok.nextToken();
			if (token.indexOf("info_bot")!=-1) {
				StringTokenizer spawnTok = new StringTokenizer(token, "\n");
				while (spawnTok.hasMoreTokens()) {
					String spawn = spawnTok.nextToken();
					if (spawn.indexOf("angle")==-1 && spawn.indexOf("origin")!=-1) {
						String position = spawn.substring(10, spawn.length()-1);
						StringTokenizer posTok = new StringTokenizer(position," ");
						if (posTok.countTokens()==3) {
							float x = Float.parseFloat(posTok.nextToken());
							float z = -Float.parseFloat(posTok.nextToken());
							float y = Float.parseFloat(posTok.nextToken());
							listInfoBot.add(new Vector(x,y,z));
						}
					}
				}
			}
			if (token.indexOf("info_first_check")!=-1) {
				StringTokenizer spawnTok = new StringTokenizer(token, "\n");
				while (spawnTok.hasMoreTokens()) {
					String spawn = spawnTok.nextToken();
					if (spawn.indexOf("angle")==-1 && spawn.indexOf("origin")!=-1) {
						String position = spawn.substring(10, spawn.length()-1);
						StringTokenizer posTok = new StringTokenizer(position," ");
						if (posTok.countTokens()==3) {
							float x = Float.parseFloat(posTok.nextToken());
							float z = -Float.parseFloat(posTok.nextToken());
							float y = Float.parseFloat(posTok.nextToken());
							startInfoBot = listInfoBot.size();
							listInfoBot.add(new Vector(x,y,z));
						}
					}
				}
			}
		}		
	}
	
	
	/**
	 * Same parsing as getLoadInfoBot, for info_rocket blocks, with no height offset.
	 */
	public void getLoadInfoRocket() {
		StringTokenizer tok = new StringTokenizer(entities, "}");
		while (tok.hasMoreTokens()) {
			String token = tok.nextToken();
			if (token.indexOf("info_rocket")!=-1) {
				StringTokenizer spawnTok = new StringTokenizer(token, "\n");
				while (spawnTok.hasMoreTokens()) {
					String spawn = spawnTok.nextToken();
					if (spawn.indexOf("angle")==-1 && spawn.indexOf("origin")!=-1) {
						String position = spawn.substring(10, spawn.length()-1);
						StringTokenizer posTok = new StringTokenizer(position," ");
						if (posTok.countTokens()==3) {
							
							float x = Float.parseFloat(posTok.nextToken());
							float z = -Float.parseFloat(posTok.nextToken());
							float y = Float.parseFloat(posTok.nextToken());
							listInfoRocket.add(new Vector(x,y,z));
						}
					}
				}
			}
		}		
	}
	
	
	/**
	 * Same parsing for info_turret blocks; 2 is added to the height.
	 */
	public void getLoadInfoTurret() {
		StringTokenizer tok = new StringTokenizer(entities, "}");
		while (tok.hasMoreTokens()) {
			String token = tok.nextToken();
			if (token.indexOf("info_turret")!=-1) {
				StringTokenizer spawnTok = new StringTokenizer(token, "\n");
				while (spawnTok.hasMoreTokens()) {
					String spawn = spawnTok.nextToken();
					if (spawn.indexOf("angle")==-1 && spawn.indexOf("origin")!=-1) {
						String position = spawn.substring(10, spawn.length()-1);
						StringTokenizer posTok = new StringTokenizer(position," ");
						if (posTok.countTokens()==3) {
							
							float x = Float.parseFloat(posTok.nextToken());
							float z = -Float.parseFloat(posTok.nextToken());
							float y = Float.parseFloat(posTok.nextToken())+2.0f;
							listInfoTurret.add(new Vector(x,y,z));
						}
					}
				}
			}
		}		
	}
	
	
	/**
	 * Same parsing for info_start_bot blocks, adding 0.7 to the height.
	 */
	public void getBotSpawnPointInit() {
		StringTokenizer tok = new StringTokenizer(entities, "}");
		while (tok.hasMoreTokens()) {
			String token = tok.nextToken();
			if (token.indexOf("info_start_bot")!=-1) {
				StringTokenizer spawnTok = new StringTokenizer(token, "\n");
				while (spawnTok.hasMoreTokens()) {
					String spawn = spawnTok.nextToken();
					if (spawn.indexOf("angle")==-1 && spawn.indexOf("origin")!=-1) {
						String position = spawn.substring(10, spawn.length()-1);
						StringTokenizer posTok = new StringTokenizer(position," ");
						if (posTok.countTokens()==3) {
							float x = Float.parseFloat(posTok.nextToken());
							float z = -Float.parseFloat(posTok.nextToken());
							float y = Float.parseFloat(posTok.nextToken())+0.7f;
							vectorBotSpawn.add(new Vector(x,y,z));
						}
					}
				}
			}
		}
		
		// Without any such block the single point (0, 40.7, 0) is used.
		if (vectorBotSpawn.size()==0) {
			vectorBotSpawn.add(new Vector(0.0f,40.7f,0.0f));
		}
		
	}
	
	/**
	 * Picks an index from Utils.nbRandom with the list size; the fallback in getBotSpawnPointInit
	 * keeps that size at least one.
	 */
	public Vector getBotSpawnPointRandom() {
		int random = Utils.nbRandom(vectorBotSpawn.size());
		return vectorBotSpawn.get(random);
	}
	
	
	/**
	 * Rebuilds material textures and re-reads the lightmap lump from the same asset, using the
	 * header kept from the constructor for its offset and length.
	 */
	public void reload() {
  
		myTexture.reload();
		myTextureLight.mCount = 0;
		
		try {
	
		    InputStream fileBsp = mContext.getAssets().open(mFilename);
			
			BinaryFileReader file = new BinaryFileReader(fileBsp);
			

			file.setOffset(header.lumps[LUMP_LIGHTMAPS].offset);
			numLightmaps = header.lumps[LUMP_LIGHTMAPS].length/(128*128*3);
			lightmaps = new BSP3Lightmap[numLightmaps];
			for (int i=0; i<numLightmaps; i++) {
				lightmaps[i] = new BSP3Lightmap(file);
				lightmaps[i].textureID = myTextureLight.createLightmapTexture(lightmaps[i].data, 128, 128);
			}
			// As in the constructor, only the GL textures are kept.
			lightmaps = null;
			
			fileBsp.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
