package com.fenrezo.helidroid_battle_pro.ENGINE;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.PRIMITIVE.Square2d;

import javax.microedition.khronos.opengles.GL10;

public class Font {  
    /* ============================================================= */
    /*                          Attributes                           */
    /* ============================================================= */
    public static final int BOLD = 1;
    public static final int PLAIN = 0;
    
    private int textureID;
    private int fontSize;
    
    private Texture myTexture;
    private GL10 gl;
    
    private Square2d[] fontSquare;
    
    
   
    
    /* ============================================================= */
    /*                          Constructor                          */
    /* ============================================================= */    
    public Font(Texture myTexture, GL10 gl, int fontFile, int size) {
        this.myTexture = myTexture;
        this.gl = gl;
      
        fontSquare = new Square2d[256];
        
        createFont(fontFile, size);
    }     
    
    /* ============================================================= */
    /*                      bool CreatFont				             */
    /* ============================================================= */ 
    public boolean createFont(int fontFile, int size) {
        float cx;				// holds our x character coord
        float cy;				// holds our y character coord
        
        fontSize = size;
        
        // Load the font texture
        textureID = myTexture.loadTextureFromUI(fontFile, "Font");
        
        // Enable texture mapping
        gl.glEnable(GL10.GL_TEXTURE_2D);	
        // Load our fonts texture
        gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[textureID]);
        
        // Create one textured square for each of the 256 characters
        for( int loop = 0; loop < 256; loop++)
        {
            // Calculate the initial x texture coordinate
            cx = (float)(loop % 16) / 16.0f;
            // Calculate the initial y texture coordinate
            cy = (float)(loop / 16) / 16.0f;
            
            fontSquare[loop] = new Square2d(0, 0, 
                    size, 0, 0, 
                    size, size, 
                    size, (cx + 0.001f), 
                    (cy + 0.001f), 
                    (cx + (0.0625f)), 
                    (cy + (0.0625f)));
        }
        
        // return our sweet success message
        return true;
    }
    
    /* ============================================================= */
    /*                         Print					             */
    /* ============================================================= */ 
    public void print(String text, int x, int y, int set, boolean reset) {
    	gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[textureID]);
        	
        if (set>1)  
            set=1;  
        
        // if reset = true, start at top left of screen, otherwise start where we left off
        if (reset)
        {
        	gl.glLoadIdentity();				// Reset the modelview matrix
        	
        	if (y >= 0 && x>=0)
        		gl.glTranslatef(x,y,0);
        	else if (y < 0 && x>=0)
        		gl.glTranslatef(x,Config.FictifHeight - fontSize + y,0);
        	else if (y >= 0 && x<0)
        		gl.glTranslatef(Config.FictifWidth - text.length()*(int)((float)(fontSize)*0.85f) + x,y,0);
        	else if (y < 0 && x<0)
        		gl.glTranslatef(Config.FictifWidth - text.length()*(int)((float)(fontSize)*0.85f) + x, Config.FictifHeight - fontSize + y,0);        		
        }
        else
        	gl.glTranslatef(x,y,0);
        
        // get the length of our string (so we know how many characters to draw)
        int size = text.length();
        
        for (int i=0; i<size ; i++){
        	int code = text.charAt(i);
        	code -= 128;
        	code += 96;
        	code += (set*128) + 32;
        	if (code >=0 && code <=255){
        		fontSquare[code].draw(gl);
        		
    			if (i+1 < size && text.charAt(i+1) == 'i') 
    				gl.glTranslatef((float)(fontSize)*0.65f, 0, 0);
    			else if (text.charAt(i) == 'i')
    				gl.glTranslatef((float)(fontSize)*0.65f, 0, 0);
    			else 
    				gl.glTranslatef((float)(fontSize)*0.85f, 0, 0);      		
        	}
        }
    }
    
    public int getSize() {
    	return fontSize;
    }
}
