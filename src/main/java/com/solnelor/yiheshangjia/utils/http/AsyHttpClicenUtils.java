/*
 * Runs a GET or POST with AsyncHttpClient and reports the outcome to an IUpdateUI callback. A
 * successful body becomes T, either the raw string when T is String or an object parsed from JSON
 * by JsonUtil, and goes to updata. Network and parse errors go to sendFail with the matching
 * ExceptionType, and an optional progress dialog is shown before the request and dismissed in both
 * callbacks.
 */
package com.solnelor.yiheshangjia.utils.http;

import android.app.ProgressDialog;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.IOException;

import cz.msebera.android.httpclient.Header;

public class AsyHttpClicenUtils<T> {
    private Context context;
    private Class<T> clazz;
    private IUpdateUI<T> updateUI;
    private ProgressDialog dialog;

    public AsyHttpClicenUtils(Context context, Class<T> clazz, IUpdateUI<T> updateUI) {
        this.context = context;
        this.clazz = clazz;
        this.updateUI = updateUI;
    }

    public void post(String url, RequestParams params, boolean showLoading) {
        showLoading(showLoading);
        // The response handler is created here on the calling thread, and the library posts its
        // callbacks to that thread's Looper, so calling from UI code lets the dialog and the
        // callbacks touch views directly.
        new AsyncHttpClient().post(context, url, params, new ResponseHandler());
    }

    public void get(String url, RequestParams params, boolean showLoading) {
        showLoading(showLoading);
        new AsyncHttpClient().get(context, url, params, new ResponseHandler());
    }

    private void showLoading(boolean showLoading) {
        if (showLoading) {
            dialog = ProgressDialog.show(context, null, "加载中...");
        }
    }

    private void dismissLoading() {
        // dialog is set to null after dismissing, so a later callback or a request made without
        // loading does not dismiss it a second time.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private class ResponseHandler extends TextHttpResponseHandler {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            dismissLoading();
            T t;
            try {
                // For String.class, parsing is skipped and plain-text replies pass through
                // unchanged; any other T must be JSON that Gson turns into a non-null object.
                t = clazz == String.class ? clazz.cast(responseString) : JsonUtil.toObjectByJson(responseString, clazz);
            } catch (IOException e) {
                updateUI.sendFail(ExceptionType.PARSE_FAIL);
                return;
            }
            updateUI.updata(t);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissLoading();
            // The status code and body are ignored, so every failure, including HTTP error
            // replies, is reported as NETWORK_FAIL.
            updateUI.sendFail(ExceptionType.NETWORK_FAIL);
        }
    }
}
