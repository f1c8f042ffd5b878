/*
 * Login response whose data is a list of read-only entries, each with an int id, a title and a
 * twoDimensionCode string.
 */
package com.solnelor.yiheshangjia.bean;

import java.util.List;

public class LoginBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;
        private String title;
        private String twoDimensionCode;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getTwoDimensionCode() { return twoDimensionCode; }
    }
}
