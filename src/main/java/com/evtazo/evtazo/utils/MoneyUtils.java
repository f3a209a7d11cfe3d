package com.evtazo.evtazo.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money rounding.
 */
public class MoneyUtils {

    /** value rounded half-up to scale decimal places (round(1.005, 2) is 1.01). */
    public static double round(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
