/*
 * Filtered order list response. Unlike most beans here, its payload sits under list rather than
 * data. That list object holds one page of orders together with last_page.
 */
package com.solnelor.yiheshangjia.bean;

import java.util.List;

public class OrderFiltrateBean extends BaseBean {

    private ListBean list;

    public ListBean getList() { return list; }

    public static class ListBean {
        private List<DataBeanX> data;
        /**
         * The highest page number; a pager can compare it with the page it requested to know when
         * to stop loading.
         */
        private int last_page;

        public List<DataBeanX> getData() { return data; }
        public int getLast_page() { return last_page; }

        public static class DataBeanX {
            /**
             * The order id is an int here, whereas HistoryBean holds its ids as longs.
             */
            private int id;
            private String user_name;
            private String mobile;
            private String created_at;
            private String snid;
            private int count;
            private double total_price;
            private int status;
            private int pay_status;

            public int getId() { return id; }
            public String getUser_name() { return user_name; }
            public String getMobile() { return mobile; }
            public String getCreated_at() { return created_at; }
            public String getSnid() { return snid; }
            public int getCount() { return count; }
            public double getTotal_price() { return total_price; }
            public int getStatus() { return status; }
            public int getPay_status() { return pay_status; }
        }
    }
}
