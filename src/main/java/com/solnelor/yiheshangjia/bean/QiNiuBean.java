/*
 * Response whose data entries each carry a single zhimg string.
 */
package com.solnelor.yiheshangjia.bean;

import java.util.List;

public class QiNiuBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String zhimg;

        public String getZhimg() { return zhimg; }
    }
}
