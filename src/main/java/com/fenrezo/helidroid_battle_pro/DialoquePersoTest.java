/*
 * Gives a tuning panel for four static float values in Config, test_v1 to test_v4. onCreate binds
 * eight buttons, one increase and one decrease for each value, to this dialog's onClick, and
 * writes each current value into TextViews t1 to t4. Each click changes the matching Config field
 * by a fixed step and rewrites that field's TextView, so the labels always show what Config holds.
 * Because the values live in Config, changes remain after the dialog closes.
 */
package com.fenrezo.helidroid_battle_pro;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class DialoquePersoTest extends Dialog implements
		android.view.View.OnClickListener {
	
	Context context;

	/**
	 * The buttons come in pairs: increaseButtonN and decreaseButtonN both act on Config.test_vN
	 * and its TextView tN, and their ids are R.id.btokN and R.id.btokNN.
	 */
	Button increaseButton1,decreaseButton1, increaseButton2, decreaseButton2 ,increaseButton3, decreaseButton3 , increaseButton4, decreaseButton4;
	
	

	public DialoquePersoTest(Context context) {
		super(context);
		this.context=context;
	
	}
	
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	
	setContentView(R.layout.diagtest);
	
	
	increaseButton1=(Button) findViewById(R.id.btok1);
	decreaseButton1=(Button) findViewById(R.id.btok11);

	increaseButton2=(Button) findViewById(R.id.btok2);
	decreaseButton2=(Button) findViewById(R.id.btok22);
	
	increaseButton3=(Button) findViewById(R.id.btok3);
	decreaseButton3=(Button) findViewById(R.id.btok33);
	
	increaseButton4=(Button) findViewById(R.id.btok4);
	decreaseButton4=(Button) findViewById(R.id.btok44);
	
	
	increaseButton1.setOnClickListener(this);
	decreaseButton1.setOnClickListener(this);
	increaseButton2.setOnClickListener(this);
	decreaseButton2.setOnClickListener(this);
	
	increaseButton3.setOnClickListener(this);
	decreaseButton3.setOnClickListener(this);
	
	increaseButton4.setOnClickListener(this);
	decreaseButton4.setOnClickListener(this);
	


	// One TextView variable is reused for all four labels. This first fill shows the values as
	// they stand when the dialog is created, before any click.
	TextView strMission = (TextView) findViewById(R.id.t1);
	strMission.setText( String.valueOf(Config.test_v1 ));
	
	strMission = (TextView) findViewById(R.id.t2);
	strMission.setText( String.valueOf(Config.test_v2 ));
	
	strMission = (TextView) findViewById(R.id.t3);
	strMission.setText( String.valueOf(Config.test_v3 ));
	
	strMission = (TextView) findViewById(R.id.t4);
	strMission.setText( String.valueOf(Config.test_v4 ));
	
	
}

	@Override
	public void onClick(View v) {
	
		
		// Step of 0.1 per click with no upper or lower bound. For example, 1.0 becomes 1.1 after
		// one increase and 0.9 after one decrease, and repeated decreases go below zero.
		float pas= 0.1f;
		
		if(v == increaseButton1)
		{
			Config.test_v1 = Config.test_v1 + pas;
			// The TextView is looked up again on every click instead of being kept in a field. Its
			// text is rebuilt from the updated Config value, not from the old label.
			TextView strMission = (TextView) findViewById(R.id.t1);
			strMission.setText( String.valueOf(Config.test_v1 ));
		}
		
		if(v == decreaseButton1)
		{
			Config.test_v1= Config.test_v1 - pas;
			TextView strMission = (TextView) findViewById(R.id.t1);
			strMission.setText( String.valueOf(Config.test_v1 ));
		}
		
		
		if(v == increaseButton2)
		{
			Config.test_v2 =Config.test_v2 + pas;
			TextView strMission = (TextView) findViewById(R.id.t2);
			strMission.setText( String.valueOf(Config.test_v2 ));
		}
		
		if(v == decreaseButton2)
		{
			Config.test_v2= Config.test_v2 -pas ;
			TextView strMission = (TextView) findViewById(R.id.t2);
			strMission.setText( String.valueOf(Config.test_v2 ));
		}
		
		
		if(v == increaseButton3)
		{
			Config.test_v3 = Config.test_v3 + pas ;
			TextView strMission = (TextView) findViewById(R.id.t3);
			strMission.setText( String.valueOf(Config.test_v3 ));
		}
		
		if(v == decreaseButton3)
		{
			Config.test_v3 = Config.test_v3 - pas;
			TextView strMission = (TextView) findViewById(R.id.t3);
			strMission.setText( String.valueOf(Config.test_v3 ));
		}
		
		if(v == increaseButton4)
		{
			Config.test_v4 = Config.test_v4 + pas;
			TextView strMission = (TextView) findViewById(R.id.t4);
			strMission.setText( String.valueOf(Config.test_v4 ));
		}
		
		// The last pair follows the same pattern. A click on a view that is not one of the eight
		// buttons changes nothing.
		if(v == decreaseButton4)
		{
			Config.test_v4 = Config.test_v4 - pas;
			TextView strMission = (TextView) findViewById(R.id.t4);
			strMission.setText( String.valueOf(Config.test_v4 ));
		}


	
	
	}

}
