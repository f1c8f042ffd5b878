/*
 * Flat payment detail without the BaseBean envelope, so it has no status, success or msg. It holds
 * amounts, points, pay method and pay time at the top level, a user typed as Object, and a nested
 * shop that exposes only a title.
 */
package com.solnelor.yiheshangjia.bean;

public class PayDetailPushBean {

    private Object user;
    private double paid_price;
    private double total_price;
    private int pay_time;
    private String point;
    private String integral;
    private String pay_method;
    private ShopBean shop;

    public Object getUser() { return user; }
    public double getPaid_price() { return paid_price; }
    public double getTotal_price() { return total_price; }
    public int getPay_time() { return pay_time; }
    public String getPoint() { return point; }
    public String getIntegral() { return integral; }
    public String getPay_method() { return pay_method; }
    public ShopBean getShop() { return shop; }

    public static class ShopBean {
        private String title;

        public String getTitle() { return title; }
    }
}
