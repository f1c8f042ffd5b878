/*
 * Lets a host lay a case layout, given by id or view, over its data view and later restore it.
 */
package com.solnelor.yiheshangjia.utils.errorpage;

import android.content.Context;
import android.view.View;

public interface ICaseViewHelper {

    Context getContext();

    View getDataView();

    View getCurrentView();

    void restoreLayout();

    View inflate(int layoutId);

    void showCaseLayout(int layoutId);

    void showCaseLayout(View layout);
}
