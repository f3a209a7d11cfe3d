/*
 * Shows short, centered toasts through one shared Toast that is created once from the first
 * caller's context; later calls only swap its text, so a new message replaces the one on screen
 * rather than queueing another.
 */
package com.evtazo.evtazo.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast统一管理类
 */
public class ToastUtil
{

	public static Toast toast;

	/**
	 * 显示Toast msg
	 *
	 * @param context
	 * @param text
	 */
	public static void showToast(Context context, String text)
	{
		if (toast == null)
		{
			toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		} else
		{
			toast.setText(text);
		}
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
