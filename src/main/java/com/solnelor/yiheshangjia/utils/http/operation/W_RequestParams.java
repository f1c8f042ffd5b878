/*
 * Builds the form parameters for the app's API requests, with one static factory per request. Each
 * factory puts its String arguments under fixed server field names and returns a new
 * RequestParams.
 */
package com.solnelor.yiheshangjia.utils.http.operation;

import com.loopj.android.http.RequestParams;

public class W_RequestParams {
    /**
     * The credentials are placed under the name and password fields exactly as given.
     */
    public static RequestParams login(String name, String password) {
        RequestParams params = new RequestParams();
        params.put("name", name);
        params.put("password", password);
        return params;
    }

    /**
     * Only the shop id is sent; the server works out the count from it.
     */
    public static RequestParams messageNum(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        return params;
    }

    /**
     * The short history form sends only the id and the page; the overload below adds the filters.
     */
    public static RequestParams history(String id, String page) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("page", page);
        return params;
    }

    /**
     * A null argument is skipped by RequestParams.put rather than sent, so unused filters can be
     * passed as null; empty strings are still sent.
     */
    public static RequestParams history(String id, String page, String start_time, String end_time, String pay_type, String status) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("page", page);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("pay_type", pay_type);
        params.put("status", status);
        return params;
    }

    /**
     * The ticket code goes together with the id that identifies the shop.
     */
    public static RequestParams beganCigarette(String id, String ticket) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("ticket", ticket);
        return params;
    }

    /**
     * The flag is sent as a string, exactly as the caller passes it.
     */
    public static RequestParams orderDetails(String order_id, String is_first_verification) {
        RequestParams params = new RequestParams();
        params.put("order_id", order_id);
        params.put("is_first_verification", is_first_verification);
        return params;
    }
}
