/*
 * Spec list response whose data is a list of lists of DataBean specs. Each spec carries an id, a
 * name and its values as strings. It also has a datavalue list of DataBeanBoolan choice flags,
 * which is the only field with a setter.
 */
package com.solnelor.yiheshangjia.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsSpecListBean extends BaseBean {

    private List<List<DataBean>> data;

    public List<List<DataBean>> getData() { return data; }

    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private List<String> value;
        private List<DataBeanBoolan> datavalue;

        public int getId() { return id; }
        public String getName() { return name; }
        public List<String> getValue() { return value; }
        public List<DataBeanBoolan> getDatavalue() { return datavalue; }
        public void setDatavalue(List<DataBeanBoolan> datavalue) { this.datavalue = datavalue; }

        /**
         * Holds a single boolean choice flag that can be read and changed.
         */
        public static class DataBeanBoolan implements Serializable {
            private boolean choice;

            public boolean isChoice() { return choice; }
            public void setChoice(boolean choice) { this.choice = choice; }
        }
    }
}
