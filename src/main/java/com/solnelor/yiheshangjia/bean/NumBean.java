/*
 * Response whose data entries each carry only an int delivery value.
 */
package com.solnelor.yiheshangjia.bean;

import java.util.List;

public class NumBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private int delivery;

        public int getDelivery() { return delivery; }
    }
}
