/*
 * Radio button that draws a still first frame and then, once loaded, a looping image sequence from
 * the app's assets, with an optional lock image on top. loadAnimation decodes the first frame and
 * the lock image synchronously, then, 400 ms later, starts a thread that decodes every frame and
 * hands each one to a Handler, which appends it to mBitmapList. A final message switches onDraw
 * from the still to the animation. Each piece is loaded only once per view instance.
 */
package com.fenrezo.helidroid_battle_pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RadioButton;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class RadioButtonAnim
extends RadioButton {
	
	/**
	 * Inset in pixels on both axes; loadAnimation recomputes it as 4 percent of the width.
	 */
	int offsetVideo=6;
	
	/**
	 * Minimum milliseconds between frame advances.
	 */
	private static final int DELAY=43;
	private boolean mIsPlaying = false;
	private ArrayList<Bitmap> mBitmapList = new ArrayList<Bitmap>();
	private int play_frame = 0;
	private long last_tick = 0;
	private int startFrame = 0;
	private Bitmap firstBmp=null;
	private boolean unlock=false;
	private Bitmap unlockBmp=null;	
	private boolean isFinnished=false;
	/**
	 * Playback direction, +1 forward or -1 backward; onDraw flips it at each end.
	 */
	private int sensLecture=1;
	
	private Context cont=null;
	
	//--------------------------------------------------------------------------
	public RadioButtonAnim(Context context) 
	{
		super(context);
		cont=context;
	}
	//--------------------------------------------------------------------------
	public RadioButtonAnim(Context context, AttributeSet attrbs) 
	{
		super(context, attrbs);
		cont=context;
	}	
	//--------------------------------------------------------------------------
	@Override
    protected void onDraw(Canvas canvas)
	{
        super.onDraw(canvas);
        
        if(mIsPlaying && mBitmapList.size()>0)
        {
	        // Milliseconds since the last frame advance.
	        long time = System.currentTimeMillis() - last_tick;
	        int draw_x= offsetVideo;
	        int draw_y= offsetVideo;
	        
	        if(time >= DELAY){
	        	// play forward then backward, reversing at each end
	        	play_frame+=sensLecture;
	        	if(play_frame>=mBitmapList.size())
	        	{
	        		sensLecture=-sensLecture;
	        		play_frame=mBitmapList.size()-1;
	        	}
	        	else if(play_frame<=0)
	        	{
	        		sensLecture=-sensLecture;
	        		play_frame=0;
	        	}
	            last_tick = System.currentTimeMillis();
	            
	            canvas.drawBitmap(mBitmapList.get(play_frame), draw_x, draw_y, null);
	            // Asking for another draw straight away keeps onDraw running on every frame while
	            // playing, so the animation advances without a timer.
	            postInvalidate();
	        }
	        else{
	        	canvas.drawBitmap(mBitmapList.get(play_frame), draw_x, draw_y, null);
	        	postInvalidate();
	        }
        }
        else if(firstBmp!=null)
        {
        	canvas.drawBitmap(firstBmp, offsetVideo, offsetVideo, null);
        }
        
        // Lock overlay, drawn over either the still or the animation while unlock is false.
        if(unlock==false && unlockBmp!=null)
        {
        	canvas.drawBitmap(unlockBmp, offsetVideo, offsetVideo, null);
        }
	}
	
	//--------------------------------------------------------------------------	
	public void loadAnimation(final String prefix, final int nframes, final int start, boolean unlockArg)
	{
		// Sizes come from getWidth and getHeight, so this must run after layout; width 200 gives
		// an inset of 8 and bitmaps 184 pixels wide.
		offsetVideo = (int)(getWidth()*4/100f);
		final int tailleX=getWidth()-(offsetVideo*2);
		final int tailleY=getHeight()-(offsetVideo*2);
		
		if(firstBmp==null)
		{
			String name="";
			// Frame names are zero-padded to two digits: prefix heli with start 5 gives
			// heli/heli05.jpg.
			if(start< 10){ name=prefix + "0" + start; }
			else if(start<100) { name=prefix +  start; }
			final String imagePath = prefix+"/"+name+".jpg";
			
			try
			{
				InputStream in = cont.getAssets().open(imagePath);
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
			// unlock is taken from the argument only while no lock image is loaded; once one has
			// loaded, later calls keep the stored value.
			unlock=unlockArg;
			if(unlock==false)
			{
				try
				{
					InputStream in = cont.getAssets().open("lock1.png");
					unlockBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in),tailleX,tailleY,false);   				
					in.close();
				} 
				catch (IOException e) 
				{
					e.printStackTrace();
				}
			}
		}
		
		// Frames are loaded only once; later calls only recompute the inset and redraw.
		if(mBitmapList.size()==0)
		{
			final Thread loadAll= new Thread()
			{				
				@Override
				public void run()
				{
					// setFinnish stops this loop between frames; the start message below is still
					// sent, so playback uses whatever frames were loaded.
					for(int x=0;x<nframes&&isFinnished==false;x++)
					{
						String name="";
						if(x< 10){ name=prefix + "0" + x; }
						else if(x<100) { name=prefix +  x; }
						
						final String imagePath = prefix+"/"+name+".jpg";
						
						try
						{
							InputStream in = cont.getAssets().open(imagePath);
							final Bitmap levelBitmap = BitmapFactory.decodeStream(in);				
							in.close();
							final Bitmap resizeBtp=Bitmap.createScaledBitmap(levelBitmap,tailleX,tailleY,true);  
							// Frees the unscaled decode when scaling produced a new bitmap.
							if(resizeBtp!=levelBitmap)
								levelBitmap.recycle(); 
							
							Message msg = new Message();
							msg.what = 1;
							msg.obj = resizeBtp;
							// The Handler was created together with the view, so the list is
							// changed on the view's thread rather than on the loader thread.
							addBitmapArrayList.sendMessage(msg);						
						} 
						catch (IOException e) 
						{
							e.printStackTrace();
						}
					}
					// Set before the message so the Handler starts playback from the requested
					// frame.
					startFrame=start;
					Message msg = new Message();
					msg.what = 2;				
					addBitmapArrayList.sendMessage(msg);
				}
			};
			
			// The decoding thread starts 400 ms after this call.
			Handler hand= new Handler();
			hand.postDelayed(new Runnable()
			{
				public void run(){ loadAll.start(); }
			}, 400);
		}

		postInvalidate();
	}
	
	//--------------------------------------------------------------------------
	private Handler addBitmapArrayList = new Handler()
	{
		//----------------------------------------------------------------------
		@Override
		public void handleMessage(Message msg) 
		{
			// Message 1 appends one frame; message 2 starts playback at startFrame and redraws.
			switch(msg.what)
			{
			case 1:
				mBitmapList.add((Bitmap)msg.obj);
				break;
			case 2:
				mIsPlaying = true;
				play_frame = startFrame;
				postInvalidate();
				break;
			}
			super.handleMessage(msg);
		}           
	};	
	
	//--------------------------------------------------------------------------
	public void setFinnish()
	{
		isFinnished=true;
	}
}
