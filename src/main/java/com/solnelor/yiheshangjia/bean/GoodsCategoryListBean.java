/*
 * Category list response whose data is a list of lists; each entry pairs an id and a category name
 * with an int sort value.
 */
package com.solnelor.yiheshangjia.bean;

import java.util.List;

public class GoodsCategoryListBean extends BaseBean {

    private List<List<DataBean>> data;

    public List<List<DataBean>> getData() { return data; }

    public static class DataBean {
        private int id;
        private String category;
        private int sort;

        public int getId() { return id; }
        public String getCategory() { return category; }
        public int getSort() { return sort; }
    }
}
