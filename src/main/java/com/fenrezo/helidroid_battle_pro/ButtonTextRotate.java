/*
 * Draws a button whose label runs bottom to top: measuring swaps the width and height constraints
 * and then the results, and drawing turns the canvas a quarter turn before it draws the text
 * layout.
 */
package com.fenrezo.helidroid_battle_pro;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.Button;

//****************************************************************************
// Bouton dont le texte est ecrit a la verticale (tourne d'un quart de tour)
//****************************************************************************
public class ButtonTextRotate extends Button {

	public ButtonTextRotate(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A label that would measure 200 wide and 60 tall lying flat is measured against the
		// swapped specs here, then reported as 60 wide and 200 tall.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		getPaint().setColor(getCurrentTextColor());
		getPaint().drawableState = getDrawableState();
		canvas.save();
		canvas.translate(0, getHeight());
		canvas.rotate(-90);
		canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
		getLayout().draw(canvas);
		canvas.restore();
	}
}
