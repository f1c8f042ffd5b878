/*
 * Carries a status string, a success flag, a message and a list of DataEntity records. Each record
 * groups one OrderInfoEntity with a list of OrderGoodsEntity rows and a list of ListEntity pairs.
 * Every class here is a mutable holder whose setters only assign and whose getters only return, so
 * nothing is validated, converted or copied on the way in or out. The nested classes are static,
 * so each can be created on its own without an enclosing instance. No call order is needed; a
 * field that was never set keeps its Java default: null for String, Object and List, 0 for int,
 * 0.0 for double and false for boolean.
 */
package com.solnelor.yiheshangjia.bean;

import java.util.List;

/**
 * The outer status is a String while OrderInfoEntity.status is an int, so the two cannot be
 * compared without first converting one of them.
 */
public class DeliveryDetailBean {

    private String status;
    /**
     * A primitive boolean, so an instance whose success was never set reports false, exactly like
     * an explicit false.
     */
    private boolean success;
    private String msg;
    /**
     * Holds a list rather than a single object, so code reading it must handle null (never set)
     * and an empty list before taking element 0.
     */
    private List<DataEntity> data;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Stores the caller's list reference itself, so later changes made to that list through either
     * side are seen by the other.
     */
    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored reference, not a copy, so adding or removing through the result alters
     * this bean's data.
     */
    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One entry of data: order_info is a single object, while order_goods and list are separate
     * lists whose lengths nothing in this class ties together.
     */
    public static class DataEntity {

        /**
         * Null until setOrder_info is called, so getOrder_info().getId() throws
         * NullPointerException in that case.
         */
        private OrderInfoEntity order_info;
        private List<OrderGoodsEntity> order_goods;
        private List<ListEntity> list;

        public void setOrder_info(OrderInfoEntity order_info) {
            this.order_info = order_info;
        }

        /**
         * Like the outer setData, keeps the given reference without copying it.
         */
        public void setOrder_goods(List<OrderGoodsEntity> order_goods) {
            this.order_goods = order_goods;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public OrderInfoEntity getOrder_info() {
            return order_info;
        }

        public List<OrderGoodsEntity> getOrder_goods() {
            return order_goods;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * A flat set of order fields: numbers are kept as int or double, most text as String, and
         * values whose type is not fixed as Object.
         */
        public static class OrderInfoEntity {

            /**
             * The int ids and counters cannot represent a missing value, because an unset field
             * and an explicit 0 both read back as 0.
             */
            private int id;
            private String snid;
            private int user_id;
            private String user_name;
            private int shop_id;
            /**
             * Typed Object here but String in OrderGoodsEntity, so getGoods_name() needs an
             * instanceof check or a cast, and String.valueOf on it yields "null" when it was never
             * set.
             */
            private Object goods_name;
            private int delivery_type;
            /**
             * The price fields are binary doubles, so sums can drift: adding 0.1 and 0.2 gives
             * 0.30000000000000004, not 0.3, so round or use BigDecimal before comparing or showing
             * totals.
             */
            private double postage_price;
            private double online_price;
            private double paid_price;
            /**
             * Nothing here ties total_price to the other amounts; no method adds postage_price or
             * subtracts coupon_price, so any such relation holds only if the values that were set
             * already satisfy it.
             */
            private double total_price;
            private double remainder_price;
            private double integral_bilv;
            private double integral_price;
            private double coupon_price;
            private String pay_type;
            private String accept_name;
            private String accept_address;
            private String phone;
            /**
             * point and integral are String here while integral_bilv and integral_price are
             * double, so arithmetic on them needs parsing first, and Double.parseDouble throws
             * NumberFormatException on non-numeric text.
             */
            private String point;
            private String integral;
            private String memo;
            /**
             * An int code with no constants or mapping defined in this class, so its meaning is
             * decided wherever it is read.
             */
            private int status;
            /**
             * The Object-typed fields accept any value the setter receives, including null, so a
             * getter result must be checked before casting or a ClassCastException follows.
             */
            private Object refund_memo;
            private Object refund_time;
            private int pay_status;
            /**
             * Held as int, so the largest value it can carry is 2147483647 and a larger number
             * cannot be stored here.
             */
            private int pay_time;
            private int completion_time;
            private int is_del;
            private String trade_no;
            private String invoice_type;
            private String invoice_title;
            /**
             * Kept as raw String with no parsing, so ordering by compareTo is textual and matches
             * chronological order only if the stored format makes the two agree.
             */
            private String created_at;
            private String updated_at;
            private Object ticket;
            private Object ticket_time;
            private Object refund_faile_time;
            private Object receive_time;
            /**
             * delivery_time is a String while pay_time, completion_time and pay_shop_time are int,
             * so time-like values in this class come in two representations.
             */
            private String delivery_time;
            private int delivery;
            private String courier;
            private String courier_mobile;
            /**
             * kuaidi_com, kuaidi_name and kuaidi_no are Object, whereas ListEntity keeps com and
             * no as String.
             */
            private Object kuaidi_com;
            private Object kuaidi_name;
            private Object kuaidi_no;
            private int pay_shop_id;
            /**
             * city and area hold int codes next to city_name and area_name text; each has its own
             * setter, so updating one leaves the other unchanged.
             */
            private int city;
            private String city_name;
            private int pay_shop_time;
            private int area;
            private String area_name;
            private Object logistics_id;

            public void setId(int id) {
                this.id = id;
            }

            public void setSnid(String snid) {
                this.snid = snid;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public void setGoods_name(Object goods_name) {
                this.goods_name = goods_name;
            }

            public void setDelivery_type(int delivery_type) {
                this.delivery_type = delivery_type;
            }

            public void setPostage_price(double postage_price) {
                this.postage_price = postage_price;
            }

            public void setOnline_price(double online_price) {
                this.online_price = online_price;
            }

            public void setPaid_price(double paid_price) {
                this.paid_price = paid_price;
            }

            public void setTotal_price(double total_price) {
                this.total_price = total_price;
            }

            public void setRemainder_price(double remainder_price) {
                this.remainder_price = remainder_price;
            }

            public void setIntegral_bilv(double integral_bilv) {
                this.integral_bilv = integral_bilv;
            }

            public void setIntegral_price(double integral_price) {
                this.integral_price = integral_price;
            }

            public void setCoupon_price(double coupon_price) {
                this.coupon_price = coupon_price;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public void setAccept_name(String accept_name) {
                this.accept_name = accept_name;
            }

            public void setAccept_address(String accept_address) {
                this.accept_address = accept_address;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setRefund_memo(Object refund_memo) {
                this.refund_memo = refund_memo;
            }

            public void setRefund_time(Object refund_time) {
                this.refund_time = refund_time;
            }

            public void setPay_status(int pay_status) {
                this.pay_status = pay_status;
            }

            public void setPay_time(int pay_time) {
                this.pay_time = pay_time;
            }

            public void setCompletion_time(int completion_time) {
                this.completion_time = completion_time;
            }

            public void setIs_del(int is_del) {
                this.is_del = is_del;
            }

            public void setTrade_no(String trade_no) {
                this.trade_no = trade_no;
            }

            public void setInvoice_type(String invoice_type) {
                this.invoice_type = invoice_type;
            }

            public void setInvoice_title(String invoice_title) {
                this.invoice_title = invoice_title;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setTicket(Object ticket) {
                this.ticket = ticket;
            }

            public void setTicket_time(Object ticket_time) {
                this.ticket_time = ticket_time;
            }

            public void setRefund_faile_time(Object refund_faile_time) {
                this.refund_faile_time = refund_faile_time;
            }

            public void setReceive_time(Object receive_time) {
                this.receive_time = receive_time;
            }

            public void setDelivery_time(String delivery_time) {
                this.delivery_time = delivery_time;
            }

            public void setDelivery(int delivery) {
                this.delivery = delivery;
            }

            public void setCourier(String courier) {
                this.courier = courier;
            }

            public void setCourier_mobile(String courier_mobile) {
                this.courier_mobile = courier_mobile;
            }

            public void setKuaidi_com(Object kuaidi_com) {
                this.kuaidi_com = kuaidi_com;
            }

            public void setKuaidi_name(Object kuaidi_name) {
                this.kuaidi_name = kuaidi_name;
            }

            public void setKuaidi_no(Object kuaidi_no) {
                this.kuaidi_no = kuaidi_no;
            }

            public void setPay_shop_id(int pay_shop_id) {
                this.pay_shop_id = pay_shop_id;
            }

            public void setCity(int city) {
                this.city = city;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public void setPay_shop_time(int pay_shop_time) {
                this.pay_shop_time = pay_shop_time;
            }

            public void setArea(int area) {
                this.area = area;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public void setLogistics_id(Object logistics_id) {
                this.logistics_id = logistics_id;
            }

            /**
             * Getters return fields unchanged; for Object fields the result is the very instance
             * that was passed to the matching setter.
             */
            public int getId() {
                return id;
            }

            public String getSnid() {
                return snid;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public int getShop_id() {
                return shop_id;
            }

            public Object getGoods_name() {
                return goods_name;
            }

            public int getDelivery_type() {
                return delivery_type;
            }

            public double getPostage_price() {
                return postage_price;
            }

            public double getOnline_price() {
                return online_price;
            }

            public double getPaid_price() {
                return paid_price;
            }

            public double getTotal_price() {
                return total_price;
            }

            public double getRemainder_price() {
                return remainder_price;
            }

            public double getIntegral_bilv() {
                return integral_bilv;
            }

            public double getIntegral_price() {
                return integral_price;
            }

            public double getCoupon_price() {
                return coupon_price;
            }

            public String getPay_type() {
                return pay_type;
            }

            public String getAccept_name() {
                return accept_name;
            }

            public String getAccept_address() {
                return accept_address;
            }

            public String getPhone() {
                return phone;
            }

            public String getPoint() {
                return point;
            }

            public String getIntegral() {
                return integral;
            }

            public String getMemo() {
                return memo;
            }

            public int getStatus() {
                return status;
            }

            public Object getRefund_memo() {
                return refund_memo;
            }

            public Object getRefund_time() {
                return refund_time;
            }

            public int getPay_status() {
                return pay_status;
            }

            public int getPay_time() {
                return pay_time;
            }

            public int getCompletion_time() {
                return completion_time;
            }

            public int getIs_del() {
                return is_del;
            }

            public String getTrade_no() {
                return trade_no;
            }

            public String getInvoice_type() {
                return invoice_type;
            }

            public String getInvoice_title() {
                return invoice_title;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public Object getTicket() {
                return ticket;
            }

            public Object getTicket_time() {
                return ticket_time;
            }

            public Object getRefund_faile_time() {
                return refund_faile_time;
            }

            public Object getReceive_time() {
                return receive_time;
            }

            public String getDelivery_time() {
                return delivery_time;
            }

            public int getDelivery() {
                return delivery;
            }

            public String getCourier() {
                return courier;
            }

            public String getCourier_mobile() {
                return courier_mobile;
            }

            public Object getKuaidi_com() {
                return kuaidi_com;
            }

            public Object getKuaidi_name() {
                return kuaidi_name;
            }

            public Object getKuaidi_no() {
                return kuaidi_no;
            }

            public int getPay_shop_id() {
                return pay_shop_id;
            }

            public int getCity() {
                return city;
            }

            public String getCity_name() {
                return city_name;
            }

            public int getPay_shop_time() {
                return pay_shop_time;
            }

            public int getArea() {
                return area;
            }

            public String getArea_name() {
                return area_name;
            }

            public Object getLogistics_id() {
                return logistics_id;
            }
        }

        /**
         * One goods row; order_id and snid are held per row, but nothing here checks that they
         * match the enclosing order_info.
         */
        public static class OrderGoodsEntity {

            private int id;
            private int order_id;
            private String snid;
            private int goods_id;
            private String products_no;
            private String goods_img;
            private String goods_name;
            private String goods_memo;
            /**
             * goods_price, goods_num and real_price are stored independently and no line total is
             * computed, so a caller multiplies them itself, for example 12.5 times 3 gives 37.5.
             */
            private double goods_price;
            private int goods_num;
            private double real_price;
            private int comment_status;
            private int shop_id;
            private int user_id;
            private String user_name;
            private int pay_time;
            /**
             * spec_array is Object, so whatever structure was set comes back uncast and must be
             * inspected before use.
             */
            private Object spec_array;
            private String created_at;
            private String updated_at;
            private int pay_status;
            private int comment_id;

            public void setId(int id) {
                this.id = id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public void setSnid(String snid) {
                this.snid = snid;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setProducts_no(String products_no) {
                this.products_no = products_no;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_memo(String goods_memo) {
                this.goods_memo = goods_memo;
            }

            public void setGoods_price(double goods_price) {
                this.goods_price = goods_price;
            }

            public void setGoods_num(int goods_num) {
                this.goods_num = goods_num;
            }

            public void setReal_price(double real_price) {
                this.real_price = real_price;
            }

            public void setComment_status(int comment_status) {
                this.comment_status = comment_status;
            }

            public void setShop_id(int shop_id) {
                this.shop_id = shop_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setPay_time(int pay_time) {
                this.pay_time = pay_time;
            }

            public void setSpec_array(Object spec_array) {
                this.spec_array = spec_array;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setPay_status(int pay_status) {
                this.pay_status = pay_status;
            }

            public void setComment_id(int comment_id) {
                this.comment_id = comment_id;
            }

            public int getId() {
                return id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public String getSnid() {
                return snid;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getProducts_no() {
                return products_no;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_memo() {
                return goods_memo;
            }

            public double getGoods_price() {
                return goods_price;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public double getReal_price() {
                return real_price;
            }

            public int getComment_status() {
                return comment_status;
            }

            public int getShop_id() {
                return shop_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public int getPay_time() {
                return pay_time;
            }

            public Object getSpec_array() {
                return spec_array;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public int getPay_status() {
                return pay_status;
            }

            public int getComment_id() {
                return comment_id;
            }
        }

        /**
         * A pair of strings, com and no, with no link to order_info; an entry with only one of
         * them set leaves the other null.
         */
        public static class ListEntity {

            private String com;
            private String no;

            public void setCom(String com) {
                this.com = com;
            }

            public void setNo(String no) {
                this.no = no;
            }

            /**
             * Returns null when setCom was never called.
             */
            public String getCom() {
                return com;
            }

            public String getNo() {
                return no;
            }
        }
    }
}
