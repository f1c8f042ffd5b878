/*
 * Static builders that each create a new loopj RequestParams, fill it with fixed key names from
 * their arguments and return it. They cover order lists, delivery and courier submissions, order
 * status changes, goods categories, goods specs, goods, and offline payment records. No state is
 * kept between calls, so each result can be changed or sent on its own. The keys are string
 * literals, so a renamed key here changes the name the server receives, including mixed-case ones
 * such as "shipperCode" and "StartDate".
 */
package com.solnelor.yiheshangjia.utils.http.operation;

import com.loopj.android.http.RequestParams;

public class Z_RequestParams {
    /**
     * Page arrives as a String and is stored as given, with no parsing or range check.
     */
    public static RequestParams orderList(String id, String page) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("page", page);
        return params;
    }

    /**
     * Sends only the order id, under the key "order_id".
     */
    public static RequestParams deliveryDetails(String order_id) {
        RequestParams params = new RequestParams();
        params.put("order_id", order_id);
        return params;
    }
    public static RequestParams third_find(String kuaidi_no) {
        RequestParams params = new RequestParams();
        params.put("kuaidi_no", kuaidi_no);
        return params;
    }
    /**
     * Sends contact name and phone with the order id and type; submit1 shares id and type but
     * sends courier fields instead.
     */
    public static RequestParams submit(String id, String type, String name,String phone) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        params.put("name", name);
        params.put("phone", phone);
        return params;
    }
    /**
     * The kuaidi_no key here matches the single key sent by third_find.
     */
    public static RequestParams submit1(String id, String type, String kuaidi_com,String kuaidi_name,String kuaidi_no) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        params.put("kuaidi_com", kuaidi_com);
        params.put("kuaidi_name", kuaidi_name);
        params.put("kuaidi_no", kuaidi_no);
        return params;
    }
    /**
     * Keys are order_id, shipperCode, StartDate and kuaidi_no, and their letter case must be kept
     * exactly as written.
     */
    public static RequestParams submit2(String order_id, String shipperCode, String StartDate,String kuaidi_no) {
        RequestParams params = new RequestParams();
        params.put("order_id", order_id);
        params.put("shipperCode", shipperCode);
        params.put("StartDate", StartDate);
        params.put("kuaidi_no", kuaidi_no);
        return params;
    }
    /**
     * The smallest submit variant: just the order id and the courier number.
     */
    public static RequestParams submit3(String order_id, String kuaidi_no) {
        RequestParams params = new RequestParams();
        params.put("order_id", order_id);
        params.put("kuaidi_no", kuaidi_no);
        return params;
    }

    /**
     * Builds the same single key as deliveryDetails: the argument is named id but is sent as
     * "order_id".
     */
    public static RequestParams deliveryDetails2(String id) {
        RequestParams params = new RequestParams();
        params.put("order_id", id);
        return params;
    }

    /**
     * Two-key form; the overload below adds pay_status, and callers choose between them by
     * argument count.
     */
    public static RequestParams changeOrder(String id, String status) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("status", status);
        return params;
    }

    public static RequestParams changeOrder(String id, String status, String pay_status) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("status", status);
        params.put("pay_status", pay_status);
        return params;
    }
    //商品
    public static RequestParams goodsCategoryList(String shop_id, String keyword, String page, String size) {
        // Every value, page and size included, is passed as a String.
        RequestParams params = new RequestParams();
        params.put("shop_id", shop_id);
        params.put("keyword", keyword);
        params.put("page", page);
        params.put("size", size);
        return params;
    }

    public static RequestParams goodsList(String shop_id, String keyword, String del_status, String page, String size, String cate_id, String start_time, String end_time) {
        // Puts all eight keys even when an argument is empty, so filters left blank still go out
        // as keys.
        RequestParams params = new RequestParams();
        params.put("shop_id", shop_id);
        params.put("keyword", keyword);
        params.put("del_status", del_status);
        params.put("page", page);
        params.put("size", size);
        params.put("cate_id", cate_id);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        return params;
    }

    public static RequestParams goodsDelete(String shop_id, String goods_id) {
        RequestParams params = new RequestParams();
        params.put("shop_id", shop_id);
        params.put("goods_id", goods_id);
        return params;
    }

    /**
     * Sort is an int and goes through put's int overload, while the other values are Strings.
     */
    public static RequestParams goodsCategoryAdd(String shop_id, String category, int sort) {
        RequestParams params = new RequestParams();
        params.put("shop_id", shop_id);
        params.put("category", category);
        params.put("sort", sort);
        return params;
    }

    public static RequestParams goodsCategoryEdit(String shop_id, String id, String category, int sort) {
        RequestParams params = new RequestParams();
        params.put("shop_id", shop_id);
        params.put("id", id);
        params.put("category", category);
        params.put("sort", sort);
        return params;
    }

    /**
     * Argument order is (id, shop_id), the reverse of goodsCategoryEdit's (shop_id, id ...), and
     * id is an int here.
     */
    public static RequestParams goodsCategoryDelete(int id, String shop_id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("shop_id", shop_id);
        return params;
    }

    public static RequestParams goodsSpecList(String shop_id) {
        RequestParams params = new RequestParams();
        params.put("shop_id", shop_id);
        return params;
    }

    /**
     * The value array goes through put's Object overload, so the library decides how the array is
     * encoded.
     */
    public static RequestParams goodsSpecAdd(String shop_id, String name, String type, String memo, String[] value) {
        RequestParams params = new RequestParams();
        params.put("shop_id", shop_id);
        params.put("name", name);
        params.put("type", type);
        params.put("memo", memo);
        params.put("value", value);
        return params;
    }

    /**
     * Returns a params object with no keys.
     */
    public static RequestParams goodsAddStore() {
        RequestParams params = new RequestParams();
        return params;
    }

    /**
     * Unlike goodsSpecAdd, no memo key is sent, and id is an int.
     */
    public static RequestParams goodsSpecEdit(int id, String shop_id, String name, String type, String[] value) {
        RequestParams params = new RequestParams();
        params.put("shop_id", shop_id);
        params.put("id", id);
        params.put("name", name);
        params.put("type", type);
        params.put("value", value);
        return params;
    }
    /**
     * Here id is a String, whereas goodsCategoryDelete takes an int id.
     */
    public static RequestParams goodsSpecDelete(String id, String shop_id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("shop_id", shop_id);
        return params;
    }

    /**
     * Builds the same three keys as goodsCategoryAdd (category, sort, shop_id), only put in a
     * different order.
     */
    public static RequestParams goodsAdd(String category, String shop_id, int sort) {
        RequestParams params = new RequestParams();
        params.put("category", category);
        params.put("sort", sort);
        params.put("shop_id", shop_id);
        return params;
    }
    //线下收款
    public static RequestParams payHistory(String id) {
        // One-key overload; the five-argument overload adds time-range, pay_type and status
        // filters under the same "id" key.
        RequestParams params = new RequestParams();
        params.put("id", id);
        return params;
    }

    public static RequestParams payHistory(String id, String start_time, String end_time, String pay_type, String status) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("start_time", start_time);
        params.put("end_time", end_time);
        params.put("pay_type", pay_type);
        params.put("status", status);
        return params;
    }

    public static RequestParams payOrder(String id) {
        // The argument is named id but is sent under "order_id".
        RequestParams params = new RequestParams();
        params.put("order_id", id);
        return params;
    }
    /**
     * The id is sent under "uid", not "id", and size is fixed at "20", so callers only choose the
     * page. For example, orderFiltrate("7", 3, s, a, b, p) yields uid=7, page=3, size=20 plus the
     * four filters.
     */
    public static RequestParams orderFiltrate(String id, int page, String status, String startTime, String endTime, String pay_type) {
        RequestParams params = new RequestParams();
        params.put("uid", id);
        params.put("page", page);
        params.put("size", "20");
        params.put("status", status);
        params.put("start_time", startTime);
        params.put("end_time", endTime);
        params.put("pay_type", pay_type);
        return params;
    }
}
