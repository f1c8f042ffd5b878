/*
 * Payment detail response. Each data entry pairs a UserBean, which holds nickname, mobile and
 * image strings, with an OrderInfoBean, which holds the payment's amounts, method, time and
 * status. A caller reads data, then getUser or getOrder_info.
 */
package com.solnelor.yiheshangjia.bean;

import java.util.List;

public class PayDetailBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private UserBean user;
        private OrderInfoBean order_info;

        public UserBean getUser() { return user; }
        public OrderInfoBean getOrder_info() { return order_info; }

        public static class UserBean {
            private String nickname;
            private String mobile;
            private String img;

            public String getNickname() { return nickname; }
            public String getMobile() { return mobile; }
            public String getImg() { return img; }
        }

        public static class OrderInfoBean {
            private String snid;
            private String trade_no;
            private double total_price;
            private double paid_price;
            /**
             * The pay time is an int, not formatted text, so callers format it themselves.
             */
            private int pay_time;
            private String pay_method;
            /**
             * Point and integral are strings here, while GoodPayBean holds point as a double, so
             * reading them differs between the two beans.
             */
            private String point;
            private String integral;
            private int status;

            public String getSnid() { return snid; }
            public String getTrade_no() { return trade_no; }
            public double getTotal_price() { return total_price; }
            public double getPaid_price() { return paid_price; }
            public int getPay_time() { return pay_time; }
            public String getPay_method() { return pay_method; }
            public String getPoint() { return point; }
            public String getIntegral() { return integral; }
            public int getStatus() { return status; }
        }
    }
}
