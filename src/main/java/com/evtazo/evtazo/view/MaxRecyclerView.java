/*
 * A RecyclerView whose height grows to fit all of its items, so an enclosing scrolling parent does
 * the scrolling.
 */
package com.evtazo.evtazo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MaxRecyclerView extends RecyclerView
{
	public MaxRecyclerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MaxRecyclerView(Context context)
	{
		super(context);
	}

	@Override
	public void onMeasure(int widthSpec, int heightSpec)
	{
		// AT_MOST with a huge size lets the list take as much height as its content needs; the
		// shift keeps the value inside MeasureSpec's size bits.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthSpec, expandSpec);
	}
}
