/*
 * InputFilter for money amounts. It allows only digits and one decimal point with at most two
 * places, no leading point, no digit after a lone "0", and values up to Integer.MAX_VALUE.
 * Returning "" rejects the typed text; otherwise the replaced range of dest plus the new text is
 * returned.
 */
package com.evtazo.evtazo.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {

    private static final String POINTER = ".";

    private static final String ZERO = "0";

    private static final int POINTER_LENGTH = 2;

    private static final int MAX_VALUE = 2147483647;

    /**
     * Matches a whole string of digits and points, including the empty string.
     */
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    /**
     * @param source 输入的字符
     * @param start  输入字符的开始位置
     * @param end    输入字符的结束位置
     * @param dest   当前已显示的内容
     * @param dstart 当前已显示内容的开始
     * @param dend   当前文本显示的结束
     * @return
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // An empty source is a deletion; returning "" lets it go through.
            return "";
        }

        //验证输入的是否为数字或者小数点
        Matcher matcher = mPattern.matcher(source);
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return "";
            } else {
                //已经存在小数点的情况下，只能输入数字
                if (sourceText.contains(POINTER)) {    //只能输入一个小数点
                    // A point already exists in dest, so any point in the new text is rejected.
                    return "";
                }

                //验证小数点精度，保证小数点后只能输入两位
                int index = destText.indexOf(POINTER);
                // Counts characters from the point to the edit end: in "12.34" typing at the end
                // gives 5 - 2 = 3 > 2, so dest.subSequence(5, 5), an empty string, is returned and
                // the key is dropped.
                int length = dend - index;
                if (length > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            // With no point yet, non-digits and text holding two or more points are rejected.
            if (!matcher.matches() || sourceText.indexOf(POINTER) != sourceText.lastIndexOf(POINTER)) {
                return "";
            } else {
                //第一个字符不能是小数点
                if (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) {
                    return "";
                }

                //首字符不能为零，但小数点除外
                if (!(POINTER.equals(source.toString())) && ZERO.equals(destText)) {
                    return "";
                }
            }
        }


        // 验证输入金额的大小
        double sumText = Double.parseDouble(destText + sourceText);
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }


        // For a plain insert dstart equals dend, so this is just the typed text.
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
