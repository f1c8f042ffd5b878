/*
 * Response whose data is a list of entries, each exposing only an int id.
 */
package com.solnelor.yiheshangjia.bean;

import java.util.List;

public class CigaretteBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int id;

        public int getId() { return id; }
    }
}
