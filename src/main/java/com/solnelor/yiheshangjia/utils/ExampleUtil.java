/*
 * Formats a double with two decimals in the default locale, so 3.456 becomes "3.46" where the
 * decimal separator is a point.
 */
package com.solnelor.yiheshangjia.utils;

public class ExampleUtil {

    public static String convertDouble(double value) {
        return String.format("%.2f", value);
    }
}
