/*
 * Draws a translucent textured shadow under a helicopter that shrinks and fades as the craft
 * climbs and spins a little each frame. The constructor builds a flat square and loads the shadow
 * texture. It then fits two straight lines that map height above ground to scale and to alpha.
 * draw reads the ground height BspLoader last stored and places the quad one unit from the
 * position along the heading. It then applies the scale, the alpha and a rotation that rotateY
 * keeps adding up across calls.
 */
package com.fenrezo.helidroid_battle_pro.MODEL;

import com.fenrezo.helidroid_battle_pro.BSP.BspLoader;
import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.Physique;
import com.fenrezo.helidroid_battle_pro.ENGINE.Texture;
import com.fenrezo.helidroid_battle_pro.PRIMITIVE.Square;
import com.fenrezo.helidroid_battle_pro.R;
import com.fenrezo.helidroid_battle_pro.UTILS.Vector;

import javax.microedition.khronos.opengles.GL10;

public class Ombre {

    private BspLoader mBspLoader;
    private Square ombreCanvas;
    private int mTextureId;
    private Texture myTexture;
    private float aScale,bScale,aAlpha,bAlpha;
    private Physique physique;
    private float rotateY;

    private Vector SphereTranslation = new Vector(0f,0f,1f);

    public Ombre(BspLoader bsploader, Texture texture, Physique physique) {
        this.physique = physique;
        this.mBspLoader = bsploader;
        this.myTexture = texture;


        final int size = 7;
        ombreCanvas = new Square(-size, 0, size,   
                size, 0, size,  
                -size, 0, -size,
                size, 0, -size,
                1, 1);

        mTextureId = this.myTexture.loadTextureFromUI(R.drawable.ombre4, "Ombre");

        // Scale
        float x_a = 3f;
        float x_b = 100f;
        float y_a = 1.6f;
        float y_b = 0.5f;
        // Line through (3, 1.6) and (100, 0.5): aScale = -1.1/97 ≈ -0.01134 and bScale ≈ 1.634, so
        // a shadow 3 units below the craft is drawn at 1.6 times size and at 100 units at 0.5.
        aScale = (y_b - y_a) / (x_b - x_a);
        bScale = y_a - (aScale * x_a);
         
     // Alpha
                x_a = 3f;
                x_b = 100f;

                y_a = 0.68f;
                y_b = 0.1f;

                // Same fit for alpha through (3, 0.68) and (100, 0.1): aAlpha ≈ -0.00598, bAlpha ≈
                // 0.698.
                aAlpha = (y_b - y_a) / (x_b - x_a);
                bAlpha = y_a - (aAlpha * x_a);
       
    }


    /*
     * X1, Z1 : position du centre de l'ombre
     * Y2 : hauteur du sol sous l'ombre
     * Y1 : hauteur de l'helico au-dessus du sol
     */
    public void draw(GL10 gl, Vector vGlobalPosition, Vector vRotation) {
    

        float X1 = getSpherePosX(vGlobalPosition, vRotation.y);
        float Z1 = getSpherePosZ(vGlobalPosition, vRotation.y);
        

        // -1000 means no ground height is known; nothing is drawn then, and rotateY does not
        // advance.
        if (mBspLoader.m_vLASTHorizontalDistance != -1000) {
            final float Y2 = mBspLoader.m_vLASTHorizontalDistance + 0.2f;
            final float Y1 = vGlobalPosition.y - Y2;



            gl.glPushMatrix(); 

            gl.glEnable(GL10.GL_TEXTURE_2D);

            gl.glEnable(GL10.GL_BLEND);

            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.textureIDs[mTextureId]);


            gl.glTranslatef(X1, Y2, Z1);
           
            float scale = aScale * Y1 + bScale;
            float alpha = aAlpha * Y1 + bAlpha;
            
            // Only lower bounds are clamped, so below 3 units, or with a negative Y1, scale and
            // alpha rise past 1.6 and 0.68.
            if (scale < 0.5f) {
            	scale = 0.5f;
            }
            if (alpha < 0.1f) {
            	alpha = 0.1f;
            }
            
            gl.glScalef(scale, 1f, scale);
           
            gl.glColor4f(1f, 0f, 0f, alpha);
            
            // Rotation on Y axis
            final float FACTEUR_ROTATION_OMBRE = 0.6f;
            // With forceY at 0 the factor is 0.6 × 12 = 7.2, so rotateY grows by 7.2 × 180 / 3 =
            // 432 times Config.frameInterval degrees per drawn frame.
            final float abs_speed_y = (FACTEUR_ROTATION_OMBRE + physique.forceY / physique.ACCELERATION_ALTITUDE) * 12f;
            rotateY += abs_speed_y * 180 * Config.frameInterval / 3f;
            if (rotateY >= 360) {
            	rotateY -= 360;
            }
            
            gl.glRotatef(rotateY, 0, 1, 0);

            ombreCanvas.draw(gl);

            gl.glPopMatrix();
            gl.glColor4f(1f, 1f, 1f, 1f);
            gl.glDisable(GL10.GL_BLEND);
        }



    }
 
 
    float getSpherePosX(Vector vGlobalPosition, float teta) {
        return vGlobalPosition.x + (float) Math.sin(teta * Config.PIIsur180) * SphereTranslation.z;
    }
    float getSpherePosZ(Vector vGlobalPosition, float teta) {
        return vGlobalPosition.z - (float) Math.cos(teta * Config.PIIsur180) * SphereTranslation.z;
    }


}
