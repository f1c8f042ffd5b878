/*
 * Opens a URL in a WebView looked up by id in an activity's current layout.
 */
package com.solnelor.yiheshangjia.utils;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewUtil {

    /**
     * 在页面的WebView里打开网址
     */
    public void myWebViewUtil(Activity activity, int webViewId, String url) {
        WebView webView = (WebView) activity.findViewById(webViewId);
        // Setting a WebViewClient keeps clicked links loading in this view instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
