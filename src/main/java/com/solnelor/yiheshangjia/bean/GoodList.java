/*
 * Goods list response. Its data is a list of lists, so callers pick an inner list before they
 * reach any goods entry. Each entry is read through getters only and is Serializable, so it can be
 * put in an Intent or Bundle.
 */
package com.solnelor.yiheshangjia.bean;

import java.io.Serializable;
import java.util.List;

public class GoodList extends BaseBean {

    private List<List<DataBean>> data;

    public List<List<DataBean>> getData() { return data; }

    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private int cate_id;
        private String memo;
        /**
         * The sell price and the two dates are kept as strings, so any arithmetic or comparison
         * needs parsing first.
         */
        private String sell_price;
        private int store_num;
        private String start_date;
        private String end_date;
        private int status;

        public int getId() { return id; }
        public String getName() { return name; }
        public int getCate_id() { return cate_id; }
        public String getMemo() { return memo; }
        public String getSell_price() { return sell_price; }
        public int getStore_num() { return store_num; }
        public String getStart_date() { return start_date; }
        public String getEnd_date() { return end_date; }
        public int getStatus() { return status; }
    }
}
