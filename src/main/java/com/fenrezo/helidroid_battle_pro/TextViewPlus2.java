/*
 * A plain TextView subclass with only the constructor that layout inflation calls, so layouts can
 * refer to it by this class name.
 */
package com.fenrezo.helidroid_battle_pro;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

//****************************************************************************
// Texte du vol libre dans l'ecran d'entrainement
//****************************************************************************
public class TextViewPlus2 extends TextView {

	public TextViewPlus2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
