/*
 * Sends messages to Logcat at error level.
 */
package com.solnelor.yiheshangjia.utils.tools;

import android.util.Log;

public class AhLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
