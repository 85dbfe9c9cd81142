/*
 * Radio button that draws one scaled image from the assets' room folder, inset from its edges,
 * with a lock image drawn over it while unlock is false. loadAnimation loads both bitmaps once and
 * asks for a redraw, and onDraw uses only the cached bitmaps.
 */
package com.fenrezo.helidroid_battle_pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RadioButton;

import java.io.IOException;
import java.io.InputStream;

public class RadioButtonImage
extends RadioButton {

	int offsetVideo=6;
	private Bitmap firstBmp=null;
	/**
	 * Public, so callers can change the lock state directly; a change shows on the next draw.
	 */
	public boolean unlock=false;
	private Bitmap unlockBmp=null;
	private Context cont=null;

	//--------------------------------------------------------------------------
	public RadioButtonImage(Context context) 
	{
		super(context);
		cont=context;
	}
	//--------------------------------------------------------------------------
	public RadioButtonImage(Context context, AttributeSet attrbs) 
	{
		super(context, attrbs);
		cont=context;
	}	
	//--------------------------------------------------------------------------
	@Override
    protected void onDraw(Canvas canvas)
	{
        super.onDraw(canvas);
        
        if(firstBmp!=null)
        {
        	canvas.drawBitmap(firstBmp, offsetVideo, offsetVideo, null);
        }
        
        if(unlock==false && unlockBmp!=null)
        {
        	canvas.drawBitmap(unlockBmp, offsetVideo, offsetVideo, null);
        }
	}
	
	//--------------------------------------------------------------------------	
	public void loadAnimation(final String prefix, boolean unlockArg, String lock)
	{
		// Must run after layout, since each image is the view size minus an inset of 4 percent of
		// the width on every side; width 200 gives an inset of 8 and a width of 184.
		offsetVideo = (int)(getWidth()*4/100f);
		final int tailleX=getWidth()-(offsetVideo*2);
		final int tailleY=getHeight()-(offsetVideo*2);
		
		if(firstBmp==null)
		{		
			try
			{
				// Prefix apache reads room/apache.jpg.
				InputStream in = cont.getAssets().open("room/"+prefix+".jpg");
				firstBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in),tailleX,tailleY,true);   				
				in.close();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		
		if(unlockBmp==null)
		{
			// With unlockArg true no lock image is loaded, so a later call can still set unlock.
			unlock=unlockArg;
			if(unlock==false)
			{
				try
				{
					InputStream in = cont.getAssets().open(lock+".png");
					unlockBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in),tailleX,tailleY,true);   				
					in.close();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}

		postInvalidate();
	}
}
