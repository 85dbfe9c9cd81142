/*
 * A reusable particle burst. The constructor builds a fixed pool of particles with random colours,
 * fade rates and launch velocities. init places the burst and flags it to restart, and each draw
 * call both renders the particles as camera-facing textured quads and advances them one step.
 * Velocity, gravity and life are integrated per frame rather than per second. The reset flag set
 * by init is consumed by the next draw, which sends every particle back to the origin with its
 * original launch velocity.
 */
package com.fenrezo.helidroid_battle_pro.MODEL;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.PRIMITIVE.Square;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import javax.microedition.khronos.opengles.GL10;

public class Explosion {

	/**
	 * Each palette has 12 RGB rows, matching the 0–11 index the constructor picks at random.
	 */
	static float[][] colors_bleu = {{0.0f , 0.5f , 0.9f}, {0.0f , 0.75f , 0.8f}, {1.0f , 1.0f , 0.5f},
		                       {0.75f , 1.0f , 0.5f}, {0.5f , 1.0f , 0.5f}, {0.5f , 1.0f , 0.75f},
		                       {0.5f , 1.0f , 1.0f}, {1.0f , 0.0f , 0.0f}, {0.5f , 0.0f , 1.0f},
		                       {0.75f , 0.5f , 1.0f}, {0.0f , 0.0f , 1.0f}, {1.0f , 0.5f , 0.75f}};
	
	static float[][] colors = {{1.0f , 0.5f , 0.5f}, {1.0f , 0.75f , 0.5f}, {1.0f , 1.0f , 0.5f},
		                       {0.75f , 1.0f , 0.5f}, {0.5f , 1.0f , 0.5f}, {0.5f , 1.0f , 0.75f},
		                       {0.5f , 1.0f , 1.0f}, {0.5f , 0.75f , 1.0f}, {0.5f , 0.5f , 1.0f},
		                       {0.75f , 0.5f , 1.0f}, {1.0f , 0.5f , 1.0f}, {1.0f , 0.5f , 0.75f}};
	
	static float[][] colors_chaude = {{1.0f , 0.2f , 0.0f}, {1.0f , 0.3f , 0.0f}, {1.0f , 0.4f , 0.0f},
		                       {1.0f , 0.5f , 0.0f}, {1.0f , 0.6f , 0.0f}, {1.0f , 0.0f , 0.0f},
		                       {1.0f , 0.4f , 0.0f}, {1.0f , 0.3f , 0.0f}, {1.0f , 0.2f , 0.0f},
		                       {1.0f , 0.1f , 0.0f}, {1.0f , 0.0f , 0.0f}, {1.0f , 0.7f , 0.0f}};
	
	
	/**
	 * Holds the Config.gameTime stamp taken by init. Nothing in this class reads it.
	 */
	public float initTime;
	/**
	 * The particle array below is sized from this initial value of 10. init later reassigns the
	 * count that draw loops over, at most the size of the array.
	 */
	private int MAX_PARTICULE = 10;													// Number Of Particles To Create
	private float sizePart = 1.0f;
	/**
	 * Each frame, velocity is divided by this before it is added to position. A speed of 120 moves
	 * a particle 0.2 units per frame.
	 */
	private float slowdown = 600.0f;
	public Particule[] tabParticule = new Particule[MAX_PARTICULE];
	public Vector vPosition = new Vector(0f,0f,0f);
	/**
	 * Set to 1 by init and cleared at the end of the next draw, so particles are reset exactly
	 * once per init.
	 */
	private int reset = 0;
	public boolean isAlive = false;
	public float lifePart = 4.0f;
	public Vector vIdentity = new Vector(0f,0f,1f);
	private int openglTextureId;									// Pointer To Generated Texture


	/**
	 * A couleur of 0 picks the hot palette and 1 picks the blue one. Any other value leaves r, g
	 * and b at their default of 0.
	 */
	public Explosion(int openglTextureId, int couleur) {
		super();
		
		this.openglTextureId = openglTextureId;
		
		for(int loop=0;loop<MAX_PARTICULE;loop++) {						// Initialise All The Particles
			tabParticule[loop] = new Particule();
			tabParticule[loop].life 	= 4.0f;							// give all the particles full life
			// Gives a per-frame life loss in [0.001, 0.101). At the slowest rate, a life of 4
			// takes about 4000 frames to reach zero.
			tabParticule[loop].fade 	= (float) Math.random() / 10.0f + 0.001f;		// random fade speed
			
			// Math.random() is below 1, so col ranges from 0 to 11 and never goes past the palette
			// rows.
			int col = (int)Math.floor(Math.random() * 12);
			if(couleur == 0){
				tabParticule[loop].r = colors_chaude[col][0]; 
				tabParticule[loop].g = colors_chaude[col][1];   
				tabParticule[loop].b = colors_chaude[col][2];
			}else{
			if(couleur == 1){
				tabParticule[loop].r = colors_bleu[col][0]; 
				tabParticule[loop].g = colors_bleu[col][1];   
				tabParticule[loop].b = colors_bleu[col][2];
			}
			}
			// The -26 offset gives X a range of [-130, 120), while Y and Z use -25 for a symmetric
			// [-125, 125).
			tabParticule[loop].init_xi			= (float)(Math.random() * 50 - 26) * 5.0f;	// Random Speed On X Axis
			tabParticule[loop].init_yi			= (float)(Math.random() * 50 - 25) * 5.0f;	// Random Speed On Y Axis
			tabParticule[loop].init_zi			= (float)(Math.random() * 50 - 25) * 5.0f;
			// xi, yi and zi change every frame, while the init_ values keep the launch velocity so
			// a reset can restore it.
			tabParticule[loop].xi = tabParticule[loop].init_xi;										// la valeur sera changer a chaque frame
			tabParticule[loop].yi = tabParticule[loop].init_yi;
			tabParticule[loop].zi = tabParticule[loop].init_zi;
			
			tabParticule[loop].xg 				= 0.0f;					// Set Horizontal Pull To Zero
			// Each frame yi drops by 0.8, so particles curve downward.
			tabParticule[loop].yg 				= -0.8f;				// Set Vertical Pull Downward
			tabParticule[loop].zg 				= 0.0f;
			
			tabParticule[loop].carrer = new Square();
		}	
		
	}
	
	/**
	 * mAngleY and mAngleX are the view angles. Rotating by their negatives turns each quad back
	 * toward the viewer. Every call also moves the particles, so calling draw twice in one frame
	 * doubles their speed.
	 */
	public void draw(GL10 gl, float mAngleY, float mAngleX){
		
		gl.glPushMatrix();
		
		gl.glEnable(GL10.GL_TEXTURE_2D);	//IMPORTANT , ne pas oublier les texture
		// Depth testing is off and blending is additive (SRC_ALPHA, ONE), so overlapping particles
		// brighten each other instead of hiding one another or the scene.
		gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
        
		gl.glBindTexture(GL10.GL_TEXTURE_2D, openglTextureId);	
		
		gl.glTranslatef(vPosition.x,vPosition.y,vPosition.z);
		
		for(int loop=0;loop<MAX_PARTICULE;loop++) {						// Loop Through All The Particles
			// On a reset frame, each particle goes back to the burst origin with its original
			// velocity and a life of lifePart. This is how one Explosion object is replayed.
			if(reset==1) {											// If "True", It's Time To Reset The Particle
				
				tabParticule[loop].x 		= 0;					// Make The Particles Home At X Axis 0
				tabParticule[loop].y 		= 0;					// Make The Particles Home At Y Axis 0
				tabParticule[loop].z 		= 0;						// Make The Particles Home At Z Axis 0
				tabParticule[loop].xi		= tabParticule[loop].init_xi;
				tabParticule[loop].yi		= tabParticule[loop].init_yi;
				tabParticule[loop].zi		= tabParticule[loop].init_zi;
				
				//Ajust the size of explosion
				tabParticule[loop].life 	= lifePart;		// average
			}
			
			float x = tabParticule[loop].x;
			float y = tabParticule[loop].y;
			float z = tabParticule[loop].z;
			
			// Life doubles as alpha. With the default life of 4, particles draw fully opaque until
			// life drops below 1, then fade out.
			gl.glColor4f(tabParticule[loop].r, tabParticule[loop].g, tabParticule[loop].b,tabParticule[loop].life);
			
			// A square of half-width sizePart is centred on the particle's offset. With sizePart
			// 1, the corners sit at x±1 and y±1.
			tabParticule[loop].carrer.setXYZ(  x + (sizePart), y + (sizePart),  z + 0,		// Top Right
											 	x - (sizePart), y + (sizePart),  z + 0,		// Top Left
												x + (sizePart), y - (sizePart),  z + 0,		// Bottom Right
											 	x - (sizePart), y  -(sizePart),  z + 0,		// Bottom Left
												1,1);
			
			// The rotation is applied after the translation to vPosition, so it pivots the
			// particle cloud around the burst centre.
			gl.glPushMatrix();
			
			gl.glRotatef(-mAngleY, 0f, 1f, 0f);
			gl.glRotatef(-mAngleX, 1f, 0f, 0f);
			
			tabParticule[loop].carrer.draw(gl);
			
			gl.glPopMatrix();
					
			// Position is updated after drawing, so the change shows on the next frame. Velocity
			// is then updated after position, which is a simple Euler step.
			tabParticule[loop].x += tabParticule[loop].xi / (slowdown);	// Move On The X Axis By X Speed
			tabParticule[loop].y += tabParticule[loop].yi / (slowdown);	// Move On The Y Axis By Y Speed
			tabParticule[loop].z += tabParticule[loop].zi / (slowdown);
			
			tabParticule[loop].xi += tabParticule[loop].xg;			// Take Pull On X Axis Into Account
			tabParticule[loop].yi += tabParticule[loop].yg;			// Take Pull On Y Axis Into Account
			tabParticule[loop].zi += tabParticule[loop].zg;
			
			// Life can drop below zero, and draw never clears isAlive. Drawing such a particle
			// just gives it no visible alpha.
			tabParticule[loop].life -= tabParticule[loop].fade;		// Reduce Particles Life By 'Fade'
		}	
		
		// The flag is cleared only after the loop, so every particle is reset in the same frame.
		if(reset==1)											// Check To See If We Need To Reset
			reset = 0;		
		
		// Restores blend, depth, colour and texture state so that later drawing is unaffected by
		// the additive setup.
		gl.glDisable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glDisable(GL10.GL_TEXTURE_2D);	//IMPORTANT , ne pas oublier les texture
		
		gl.glPopMatrix();
	}
	
	/**
	 * Reuses the object rather than allocating a new one: the position is copied, the particle
	 * count, life and quad size are set, and a reset is queued for the next draw.
	 */
	public void init(Vector v, int particule,float life, float size){
		vPosition.copy(v);
		MAX_PARTICULE = Math.min(particule, tabParticule.length);
		initTime = Config.gameTime;
		lifePart = life;
		reset = 1;
		sizePart= size;
		isAlive = true;
	}
	
	/**
	 * Holds the per-particle state. Position is relative to vPosition, and velocity and gravity
	 * are in per-frame units.
	 */
	public class Particule {											// Create A Structure For Particle
		public float life;											// Particle Life
		public float fade;											// Fade Speed
		public float r;												// Red Value
		public float g;												// Green Value
		public float b;												// Blue Value
		public float x;												// X Position
		public float y;												// Y Position
		public float z;												// Z Position
		public float xi;											// X Direction
		public float yi;											// Y Direction
		public float zi;											// Z Direction
		public float xg;											// X Gravity
		public float yg;											// Y Gravity
		public float zg;
		/**
		 * The launch velocity that each reset copies back into xi, yi and zi.
		 */
		public float init_xi,init_yi,init_zi;
		Square carrer;
	}

}
