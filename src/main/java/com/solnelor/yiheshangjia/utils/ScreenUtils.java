/*
 * Static helpers for showing dates as yyyy-MM-dd text, getting the current moment, and sizing a
 * ListView so every row is laid out at once instead of scrolling inside the list.
 */
package com.solnelor.yiheshangjia.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenUtils {

    public static String getTime(Date date) {
        // A new formatter is built on each call, so callers on different threads never share one
        // instance.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static Date getThisDay() {
        return new Date();
    }

    /**
     * 让ListView按全部子项撑开高度
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter the list keeps whatever height it already had.
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // Both specs as 0 mean UNSPECIFIED, so each row reports its natural height regardless
            // of the list's width.
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so n rows add n-1 divider heights; for example 3 rows of
        // 100px with 2px dividers give 304.
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }
}
