/*
 * Holds three strings, id, str and valuse, behind plain getters and setters; the fields are
 * package-private, so same-package code can also read or write them directly.
 */
package com.solnelor.yiheshangjia.bean;

public class GoodBean {

        String id;
        String str;
        String valuse;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getValuse() {
            return valuse;
        }

        public void setValuse(String valuse) {
            this.valuse = valuse;
        }

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }

}
