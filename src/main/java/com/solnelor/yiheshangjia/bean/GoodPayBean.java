/*
 * Payment records response nested three levels deep: data holds DataBean groups, each wrapping a
 * list of ListBean payments, so a caller reads data, then getList, to reach rows.
 */
package com.solnelor.yiheshangjia.bean;

import java.util.List;

public class GoodPayBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private int order_id;
            private String nickname;
            /**
             * The paid and total amounts and the points are doubles. Pay method and creation time
             * are strings, and status is an int code.
             */
            private double paid_price;
            private double total_price;
            private double point;
            private String pay_method;
            private String created_at;
            private int status;

            public int getOrder_id() { return order_id; }
            public String getNickname() { return nickname; }
            public double getPaid_price() { return paid_price; }
            public double getTotal_price() { return total_price; }
            public double getPoint() { return point; }
            public String getPay_method() { return pay_method; }
            public String getCreated_at() { return created_at; }
            public int getStatus() { return status; }
        }
    }
}
