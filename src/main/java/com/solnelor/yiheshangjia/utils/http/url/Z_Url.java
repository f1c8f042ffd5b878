/*
 * Holds endpoint address constants grouped by area: order list and filtering, delivery and
 * third-party courier calls, order status, goods categories, goods specs, goods, and offline
 * payment records. Every constant shares one API host with the W_Url constants, so a host change
 * has to be made in both classes. Each group follows the same pattern of list, edit, delete and
 * add paths under one resource segment. Being compile-time constants, these values are copied into
 * the calling classes when they are compiled.
 */
package com.solnelor.yiheshangjia.utils.http.url;

public class Z_Url {

    public static final String URL_ORDER_LIST = "https://shopapi.example/api/shoporder/deliveryOrder";
    public static final String URL_ORDER_FILTRATE = "https://shopapi.example/api/shoporder/orderfiltrate";//订单列表筛选

    public static final String URL_SUBMIT = "https://shopapi.example/api/shoporder/kuaidi";//订单提交
    /**
     * Pairs with URL_DELIVERY_DETAILS1 just below; both use the sendThird path segment.
     */
    public static final String URL_SUBMIT2 = "https://shopapi.example/api/shoporder/sendThirdAdd";//非标准配送下单
    /**
     * The same address as W_Url.URL_ORDER_DETAILS.
     */
    public static final String URL_DELIVERY_DETAILS = "https://shopapi.example/api/shoporder/detail";//物流公司，物流单号填写
    public static final String URL_DELIVERY_DETAILS1 = "https://shopapi.example/api/shoporder/sendThird";//配送公司，配送员填写
    public static final String THIRD_FIND = "https://shopapi.example/api/shoporder/ThirdFind";//查询第三方物流
    public static final String URL_CHANGE_ORDER = "https://shopapi.example/api/shoporder/status";

    public static final String URL_GOODSCATEGORY_LIST = "https://shopapi.example/api/goodscategory/list";
    public static final String URL_GOODSCATEGORY_EDIT = "https://shopapi.example/api/goodscategory/edit";
    public static final String URL_GOODSCATEGORY_DELETE = "https://shopapi.example/api/goodscategory/del";
    public static final String URL_GOODSCATEGORY_ADD = "https://shopapi.example/api/goodscategory/add";//添加商品分类

    public static final String URL_GOODSSPEC_LIST = "https://shopapi.example/api/goodsspec/list";
    public static final String URL_GOODSSPEC_EDIT = "https://shopapi.example/api/goodsspec/edit";
    public static final String URL_GOODSSPEC_DELETE = "https://shopapi.example/api/goodsspec/del";
    public static final String URL_GOODSSPEC_ADD = "https://shopapi.example/api/goodsspec/add";

    /**
     * Unlike the category and spec groups, the goods paths put a goods_ prefix in each action
     * segment.
     */
    public static final String URL_GOOD_List = "https://shopapi.example/api/goods/goods_list";
    public static final String URL_GOODS_DETAIL = "https://shopapi.example/api/goods/goods_info";//商品详情
    public static final String URL_GOODS_DELETE = "https://shopapi.example/api/goods/goods_del";//商品删除
    public static final String URL_GOODS_RESTORE = "https://shopapi.example/api/goods/goods_recovery";//商品恢复
    public static final String URL_GOODS_ADD = "https://shopapi.example/api/goods/goods_add";//添加商品
    public static final String URL_GOODS_EDIT = "https://shopapi.example/api/goods/goods_edit";//编辑商品

    // 线下买单
    public static final String URL_GOOS_PAY_HISTORY = "https://shopapi.example/api/shoporder/linepayList";
    /**
     * Shares the shoporder resource segment with the order endpoints above.
     */
    public static final String URL_GOOS_PAY_ORDER = "https://shopapi.example/api/shoporder/linepayDetail";
}
