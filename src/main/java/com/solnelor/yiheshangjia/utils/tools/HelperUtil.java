/*
 * Static helpers for a numeric badge view and for checking a mobile number format.
 */
package com.solnelor.yiheshangjia.utils.tools;

import android.view.View;
import android.widget.TextView;

public class HelperUtil {

    /**
     * 红点角标：有数量时显示数量，为0时隐藏
     */
    public static void redBoots(TextView textView, int num) {
        // Negative counts hide the badge the same as zero; for example 3 shows "3".
        if (num > 0) {
            textView.setText(num + "");
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 是否为11位大陆手机号
     */
    public static boolean isMobileRight(String mobile) {
        // matches() requires the whole string to fit: 1, then 3 to 9, then nine more digits, 11
        // digits in all. So 13000000000 passes, 12000000000 fails, and a null value throws.
        return mobile.matches("1[3-9]\\d{9}");
    }
}
