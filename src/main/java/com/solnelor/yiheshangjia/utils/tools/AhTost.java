/*
 * Shows a short toast; it must be called on a thread with a Looper, normally the main thread.
 */
package com.solnelor.yiheshangjia.utils.tools;

import android.content.Context;
import android.widget.Toast;

public class AhTost {

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
