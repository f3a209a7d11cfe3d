/*
 * Reads the display metrics of the first Activity passed to getInstance once and serves its pixel
 * width and height from that one stored snapshot.
 */
package com.evtazo.evtazo.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class WindowManagerUtil
{
	private Activity activity;
	DisplayMetrics dm = new DisplayMetrics();
	public static WindowManagerUtil windowManager;

	public static synchronized WindowManagerUtil getInstance(Context mContext)
	{
		if (windowManager == null)
		{
			windowManager = new WindowManagerUtil(mContext);
		}
		return windowManager;
	}

	public WindowManagerUtil(Context mContext)
	{
		// The context must be an Activity or the cast throws; metrics are read only here and never
		// refreshed.
		this.activity = (Activity) mContext;
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
	}

	public DisplayMetrics getDisplay()
	{
		return dm;
	}

	public int getWidth()
	{
		return dm.widthPixels;
	}

	public int getHeigh()
	{
		return dm.heightPixels;
	}
}
