/*
 * Holds endpoint address constants for login, upload tokens, the home page counters, store
 * arrival, order detail and history. All of them share one API host. As static final String
 * constants they are inlined into the code that uses them.
 */
package com.solnelor.yiheshangjia.utils.http.url;

public class W_Url {
    //登录
    public static final String URL_LOGIN = "https://shopapi.example/api/shoplogin/dologin";
    //上传七牛
    public static final String URL_HOME_GETQINIU = "https://shopapi.example/api/index/qiniu";

    /**
     * 首页
     */
    public static final String URL_MESSAGE_NUM = "https://shopapi.example/api/shoporder/index";//红点
    public static final String URL_HOME_CIGARETTE = "https://shopapi.example/api/shoporder/ticketOrder";//核对烟券
    public static final String URL_TO_SHOP = "https://shopapi.example/api/shoporder/tostore";
    /**
     * Holds the same address as Z_Url.URL_DELIVERY_DETAILS, so a change to one does not follow to
     * the other.
     */
    public static final String URL_ORDER_DETAILS = "https://shopapi.example/api/shoporder/detail";
    public static final String URL_GET_TOKEN = "https://shopapi.example/api/index/qntoken";
    public static final String URL_HISTORY = "https://shopapi.example/api/shoporder/jilu";
}
