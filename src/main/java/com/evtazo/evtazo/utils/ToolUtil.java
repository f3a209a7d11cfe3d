/*
 * Static helpers for Android screens: blank checks for strings, objects and collections; bulk
 * visibility and enabled toggles for views; query-string building; phone and alphanumeric
 * validation; decimal-string arithmetic; dp conversion; asset loading; and picker label lists. The
 * arithmetic and compare methods first pass both inputs through StringsIsNull and return a fixed
 * result for blank input instead of parsing. loadStringAsset and loadJSONAsset build on loadAsset,
 * and getVoiceLineWight builds on dpToPx.
 */
package com.evtazo.evtazo.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ToolUtil
{

	/**
	 * Null, empty and the literal text "null" all count as blank, so a value printed from a null
	 * reference also counts as missing.
	 */
	public static boolean StringIsNull(String value)
	{
		if (value == null || value == "" || value.equals("") || value.equals("null"))
		{
			return true;
		}
		return false;
	}

	/**
	 * True if any argument is blank by the same rule, and also for a null array or no arguments;
	 * false only when every string has content.
	 */
	public static boolean StringsIsNull(String... value)
	{
		if (value != null && value.length > 0)
			for (String s : value)
			{
				if (s == null || "" == s || "".equals(s) || "null".equals(s))
					return true;
			}
		else
			return true;
		return false;
	}

	/**
	 * The same rule for any object; the object's own equals decides whether it matches "" or
	 * "null".
	 */
	public static boolean ObjectIsNull(Object value)
	{
		if (value == null || value == "" || value.equals("") || value.equals("null"))
		{
			return true;
		}
		return false;
	}

	public static boolean listIsNull(List list)
	{
		if (list == null || list.size() <= 0)
		{
			return true;
		}
		return false;
	}

	public static boolean mapIsNull(Map list)
	{
		if (list == null || list.size() <= 0)
		{
			return true;
		}
		return false;
	}

	/**
	 * A null array and null elements are skipped, here and in the other bulk setters, so callers
	 * can pass optional views.
	 */
	public static void goneView(View... views)
	{
		if (views != null && views.length > 0)
		{
			for (View view : views)
			{
				if (view != null)
					view.setVisibility(View.GONE);
			}
		}
	}

	public static void visibleView(View... views)
	{
		if (views != null && views.length > 0)
		{
			for (View view : views)
			{
				if (view != null)
					view.setVisibility(View.VISIBLE);
			}
		}
	}

	public static void invisibleView(View... views)
	{
		if (views != null && views.length > 0)
		{
			for (View view : views)
			{
				if (view != null)
					view.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Expects a non-null view; GONE and INVISIBLE both give false.
	 */
	public static boolean isVisible(View view)
	{
		return view.getVisibility() == View.VISIBLE;
	}

	public static void unEnabled(View... views)
	{
		if (views != null && views.length > 0)
		{
			for (View view : views)
			{
				if (view != null)
					view.setEnabled(false);
			}
		}
	}

	public static void enabled(View... views)
	{
		if (views != null && views.length > 0)
		{
			for (View view : views)
			{
				if (view != null)
					view.setEnabled(true);
			}
		}
	}

	/**
	 * 将参数map转换为String
	 *
	 * @param params
	 * @return
	 */
	public static String paramsToString(Map params)
	{
		String s = "";
		// Each pair is prefixed with "&" and the first one is then cut, e.g. {a=1, b=2} gives
		// "&a=1&b=2" and then "a=1&b=2". Pair order follows the map's key order, keys must be
		// Strings or the cast throws, and a null or empty map gives "".
		if (params != null && params.size() > 0)
		{
			Set set = params.keySet();
			String key;
			// 拼接成 key=value&key=value 的形式
			for (Object aSet : set)
			{
				key = (String) aSet;
				s = s + "&" + key + "=" + params.get(key);
			}

			s = s.substring(1);
		}
		return s;
	}



	/**
	 * 验证手机格式
	 */
	public static boolean isMobile(String mobile)
	{
		//"[1]"代表第1位为数字1，"[345789]"代表第二位可以为3、4、5、7、8、9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
		String telRegex = "[1][345789]\\d{9}";
		// matches() must cover the whole string, so only exactly 11 digits pass; null or empty
		// gives false.
		if (TextUtils.isEmpty(mobile))
		{
			return false;
		} else
		{
			return mobile.matches(telRegex);
		}
	}

	/**
	 * 判断字符串是否只由字母和数字组成，且同时包含字母和数字
	 *
	 * @param str
	 * @return
	 */
	public static boolean isLetterDigit(String str)
	{
		//正则表达式：只含字母和数字
		String regex = "^[a-zA-Z0-9]+$";
		boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
		boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
		// str must not be null. The loop only records whether at least one digit and one letter
		// appear; the regex then rejects every other character, e.g. "abc123" is true, "abc" and
		// "ab_12" are false.
		for (int i = 0; i < str.length(); i++)
		{   //用char包装类中的判断数字的方法判断每一个字符
			if (Character.isDigit(str.charAt(i)))
			{
				isDigit = true;
			} else if (Character.isLetter(str.charAt(i)))
			{   //用char包装类中的判断字母的方法判断每一个字符
				isLetter = true;
			}
		}
		if (isDigit && isLetter && str.matches(regex))
		{
			return true;
		} else
			return false;
	}

	//获取时间戳
	public static String timeStamp()
	{
		// Seconds since the epoch, with the milliseconds cut off.
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	/**
	 * dp转px
	 *
	 * @param ctx
	 * @return
	 */
	public static int dpToPx(Context ctx, float dp)
	{
		float scale = ctx.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 10dp at
		// density 2.75 gives 27.5 + 0.5 = 28.
		return (int) (dp * scale + 0.5f);
	}

	// 比较大小 0相等 1:a>b -1:a<b
	public static int compareTo(String a, String b)
	{
		// Blank input on either side is reported as equal. BigDecimal comparison ignores scale, so
		// "1.0" and "1.00" give 0; non-numeric text throws NumberFormatException.
		if (StringsIsNull(a, b))
			return 0;
		Log.e("a", a);
		Log.e("b", b);
		BigDecimal num1 = new BigDecimal(a);
		BigDecimal num2 = new BigDecimal(b);
		return num1.compareTo(num2);
	}

	// 加法
	public static double add(String a, String b)
	{
		// Parsing as BigDecimal keeps the sum exact until the final double, e.g. "0.1" + "0.2"
		// gives 0.3 rather than 0.30000000000000004; blank input gives 0.0.
		if (StringsIsNull(a, b))
			return 0.0;
		BigDecimal num1 = new BigDecimal(a);
		BigDecimal num2 = new BigDecimal(b);
		return num1.add(num2).doubleValue();
	}

	// 减法
	public static double sub(String a, String b)
	{
		if (StringsIsNull(a, b))
			return 0.0;
		BigDecimal num1 = new BigDecimal(a);
		BigDecimal num2 = new BigDecimal(b);
		return num1.subtract(num2).doubleValue();
	}

	// 乘法
	public static double multiply(String a, String b)
	{
		if (StringsIsNull(a, b))
			return 0.0;
		BigDecimal num1 = new BigDecimal(a);
		BigDecimal num2 = new BigDecimal(b);
		return num1.multiply(num2).doubleValue();
	}

	/**
	 * 除法 保留几位小数点
	 *
	 * @param v1    被除数
	 * @param v2    除数
	 * @param scale 保留几位小数
	 * @return
	 */
	public static double divide(String v1, String v2, int scale)
	{
		// The blank check comes before the scale check, so blank input returns 0.0 even with a
		// negative scale.
		if (StringsIsNull(v1, v2))
			return 0.0;
		if (scale < 0)
		{
			throw new IllegalArgumentException("The scale must be a positive integer or zero");
		}
		BigDecimal num1 = new BigDecimal(v1);
		BigDecimal num2 = new BigDecimal(v2);
		// Rounds half-up to scale digits, e.g. ("10", "3", 2) gives 3.33 and ("2", "3", 2) gives
		// 0.67; a zero divisor throws ArithmeticException.
		return num1.divide(num2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 *
	 * 根据语音长度，设置语音对话的宽度
	 * @param mContext
	 * @param voiceTime
	 * @return
	 */
	public static int getVoiceLineWight(Context mContext, int voiceTime){
		int wight = 0;
		// Up to 2 seconds is 100dp, 3 to 10 seconds grows 5dp per second (6s gives 130dp, 10s
		// gives 150dp), and longer clips are capped at 180dp.
		if(voiceTime <= 2){
			wight = ToolUtil.dpToPx(mContext, 100);
		}else if(voiceTime > 2 && voiceTime <= 10){
			wight = ToolUtil.dpToPx(mContext, 100 + voiceTime * 5);
		}else {
			wight = ToolUtil.dpToPx(mContext, 180);
		}
		return wight;
	}

	/** 读取assets文件 */
	public static byte[] loadAsset(Context mContext, String name)
	{
		byte[] buffer = null;
		try
		{
			// The buffer is sized by available() and filled with a single read; any IOException
			// returns null.
			InputStream is = mContext.getAssets().open(name);
			int size = is.available();
			buffer = new byte[size];
			is.read(buffer);
			is.close();
		} catch (IOException ex)
		{
			buffer = null;
		}

		return buffer;
	}

	public static String loadStringAsset(Context mContext, String name)
	{
		String jsonString = new String(loadAsset(mContext, name));
		return jsonString;

	}

	public static JSONObject loadJSONAsset(Context mContext, String name)
	{
		// Bytes are decoded with the platform default charset; text that is not a JSON object
		// returns null.
		String jsonString = new String(loadAsset(mContext, name));
		JSONObject jsonobject = null;
		try
		{
			jsonobject = new JSONObject(jsonString);
		} catch (JSONException e)
		{
			jsonobject = null;
		}

		return jsonobject;

	}

	/**
	 * 获取滚动选择器年份
	 *
	 * @return
	 */
	public static List<String> getPickerYear()
	{

		// 101 labels, from 100 years back up to the current year, oldest first.
		List<String> listYear = new ArrayList<>();
		int currentYear = DateUtil.getCurrentYear();
		for (int i = 100; i >= 0; i--)
		{
			listYear.add((currentYear - i) + "年");
		}
		return listYear;
	}

	/**
	 * 获取滚动选择器月份
	 *
	 * @return
	 */
	public static List<String> getPickerMonth()
	{

		List<String> listYear = new ArrayList<>();
		int currentMonth = DateUtil.getCurrentMonth();
		// Only months up to the current one are listed, e.g. in April "1月" to "4月".
		for (int i = 1; i <= currentMonth; i++)
		{
			listYear.add(i + "月");
		}
		return listYear;
	}

	/**
	 * 获取滚动选择器天数
	 *
	 * @return
	 */
	public static List<String> getPickerDay()
	{

		List<String> listYear = new ArrayList<>();
		int currentDay = DateUtil.getCurrentDay();
		// Days 1 through today's day of the month.
		for (int i = 1; i <= currentDay; i++)
		{
			listYear.add(i + "天");
		}
		return listYear;
	}

	// 获取状态栏的高度
	public static int getStatusBarHeight(Context context)
	{
		int result = 0;
		// Looks up the platform dimension named status_bar_height and returns it in pixels.
		int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		result = context.getResources().getDimensionPixelSize(resourceId);
		return result;
	}

}
