/*
 * Shows lists of objectives, one list per round, and lets a radio group pick which round's list
 * the ListView shows. The radio group's checked-change callback points currentListObj at one of
 * the four lists in Config.myObjectif and tells the adapter to refresh, and the adapter reads
 * currentListObj on every call. The checked button index is saved to shared preferences in
 * onDestroy and restored in onCreate. Music follows the shared Config.realPause flag, which
 * onResume and onPause read and the back key clears.
 */
package com.fenrezo.helidroid_battle_pro;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.fenrezo.helidroid_battle_pro.MISSION.ItemObj1;

import java.util.ArrayList;

public class ObjectifUi extends Activity implements OnCheckedChangeListener
{	
	RadioGroup radioRound;
	ListView lvObj; 

	/**
	 * List the adapter currently renders; getCount dereferences it, so it is set in onCreate
	 * before the adapter is attached, and onCheckedChanged replaces it by reference.
	 */
	public ArrayList<ItemObj1> currentListObj;
	/**
	 * True while onCreate restores the saved button, so that programmatic check does not play the
	 * selection sound; cleared on the first focus gain.
	 */
	private boolean dontPlaySound=false;
	public SharedPreferences pref;	
	/**
	 * Adapter over currentListObj; rows are display only and carry no item objects or ids.
	 */
	private BaseAdapter mAdapter = new BaseAdapter() 
	{
		//--------------------------------------------------------------------------
		public boolean isEnabled(int position) 
		{
			// Returning false for every position makes rows neither clickable nor selectable.
			return false;
		}
		//--------------------------------------------------------------------------
		public int getCount() 
		{
			return currentListObj.size();
		}

		//--------------------------------------------------------------------------
		public Object getItem(int position) 
	    {            
	    	return null;
	    }

		//--------------------------------------------------------------------------
		public long getItemId(int position) 
		{
			return 0;
	    }

		//--------------------------------------------------------------------------
		public View getView(int position, View convertView, ViewGroup parent) 
		{                
	    	// convertView is not reused: each call inflates a fresh row from objectifitem.
	    	ItemObj1 item = currentListObj.get(position);
	    	LayoutInflater li = LayoutInflater.from(parent.getContext());
	        View retval = li.inflate(R.layout.objectifitem, null);
	          
	        TextView title = (TextView) retval.findViewById(R.id.objname);
	        title.setText(item.Name);
	        
	        TextView title1 = (TextView) retval.findViewById(R.id.objdetail);
	        title1.setText(item.Detail);
	        
	        CheckBox success = (CheckBox) retval.findViewById(R.id.objsuccess);
	        // Success 0 gives the plain border and an empty check box; any other value, for
	        // example 1, gives the faded border and a ticked box.
	        if(item.Success==0)
	        {
	        	LinearLayout ll = (LinearLayout) retval.findViewById(R.id.layoutbck);
        		ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
	        	success.setChecked(false);
	        }
	        else
	        {	        	
	        	LinearLayout ll = (LinearLayout) retval.findViewById(R.id.layoutbck);
        		ll.setBackgroundDrawable(getResources().getDrawable(R.drawable.border2fondu));
	        	success.setChecked(true);
	        }
	        return retval;
	    }
	};
	
	//--------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().getAttributes().windowAnimations = R.style.toRight;
		
		// Round 1 is attached first; restoring the saved button below may switch to another round.
		currentListObj=Config.myObjectif.listObj1;
		
		setContentView(R.layout.objectifmain);		
		radioRound = (RadioGroup) findViewById(R.id.radioround);
		radioRound.setOnCheckedChangeListener(this);	
		
		lvObj = (ListView) findViewById(R.id.listobj);
		lvObj.setAdapter(mAdapter);
		
		TextView progression=(TextView)findViewById(R.id.objprogress);
		
		// Rounded percentage of objectives reached: 3 of 8 gives 0.375 * 100 = 37.5, rounded to
		// 38.
		int progress=Math.round((((float)Config.myObjectif.successCount/(float)Config.myObjectif.Count))*100);
		
		progression.setText(getString(R.string.progression)+" : "+Config.myObjectif.successCount+" / "+Config.myObjectif.Count+"  ("+progress+"%)");
		
		pref= getSharedPreferences("HelidroidBattle", MODE_PRIVATE);
		
		// Set before setChecked so the callback fired by restoring the selection stays silent.
		dontPlaySound=true;
		int idgroup=pref.getInt("objgroup", 0);		
		// A stored index not below the group's child count falls back to the first button.
		if(idgroup>=radioRound.getChildCount()) {idgroup=0;}
		RadioButton clicked= (RadioButton)radioRound.getChildAt(idgroup);
		// Checking the button fires onCheckedChanged, which loads the matching round's list.
		clicked.setChecked(true);
	}
	//--------------------------------------------------------------------------
	@Override
	public void onWindowFocusChanged (boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus)
		{		
			// From here on, changes to the round selection play the select sound.
			dontPlaySound=false;			
		}
	} 
	//--------------------------------------------------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean handled = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK))
		{
			// Clearing realPause before leaving makes onPause skip pausing the music, so it keeps
			// playing into the previous screen.
			Config.realPause=false;
			Config.playSoundButton();									
			// The base class handles the back key itself; any other key returns false and is not
			// handled here.
			super.onKeyDown(keyCode, event);		
			handled = true;		        
		}
		return handled;
	}
	//--------------------------------------------------------------------------
	@Override
	public void onDestroy()
	{		
		super.onDestroy();			
		SharedPreferences pref= getSharedPreferences("HelidroidBattle", MODE_PRIVATE);		
		Editor edit = pref.edit();
		// Stores the index of the checked round so onCreate can restore it next time.
		edit.putInt("objgroup", getNumberRadioChecked(radioRound));						
		edit.commit();				
	}
	//--------------------------------------------------------------------------
	@Override
	public void onResume ()
	{		
		super.onResume();		
		// With realPause false the screen was reached by in-app navigation with music still
		// playing, so it is not restarted; the flag is then reset to true so an ordinary later
		// pause does pause the music.
		if (Config.realPause)
		{
			Config.playSoundMusic();			
		}
		Config.realPause=true;
		
	}
	//--------------------------------------------------------------------------
	@Override
	public void onPause ()
	{
		super.onPause();		
		// Music is paused only when the pause did not follow the back key or another step that
		// cleared realPause.
		if (Config.realPause)
		{			
			Config.pauseSoundMusic();			
		}
	}		
	//--------------------------------------------------------------------------
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		if(dontPlaySound==false){Config.playSoundSelect();}		

		// Each known round id points currentListObj at that round's list, refreshes the rows and
		// scrolls back to the first one; any other id changes nothing.
		switch (checkedId)
		{
		case R.id.radioround1:
			currentListObj=Config.myObjectif.listObj1;
			mAdapter.notifyDataSetChanged();
			lvObj.setSelection(0);
			break;
		case R.id.radioround2:
			currentListObj=Config.myObjectif.listObj2;
			mAdapter.notifyDataSetChanged();
			lvObj.setSelection(0);
			break;
		case R.id.radioround3:
			currentListObj=Config.myObjectif.listObj3;
			mAdapter.notifyDataSetChanged();
			lvObj.setSelection(0);
			break;
		case R.id.radioround4:
			currentListObj=Config.myObjectif.listObj4;
			mAdapter.notifyDataSetChanged();
			lvObj.setSelection(0);
			break;
		}
	}
	
	//--------------------------------------------------------------------------
	private int getNumberRadioChecked(RadioGroup group)
	{
		int retour=0;		
		// Returns the index of the first checked child, or 0 when none is checked; every child is
		// cast to RadioButton.
		for (int i=0; i < group.getChildCount(); i++) 
		{
		    RadioButton r=(RadioButton) group.getChildAt(i);
		    if(r.isChecked())
		    {
		    	retour=i;
		    	break;
		    }
		}
			
		return retour;
	}

}
