/*
 * Holds one spec combination's prices, weight, stock count and chosen spec values. It has setters
 * but no getters, so its private fields can only be read back through reflection-based or Java
 * serialization.
 */
package com.solnelor.yiheshangjia.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsSpec implements Serializable {

    private String cost_price;
    private String sell_price;
    private String market_price;
    private String weight;
    private int store_num;
    private List<SpecInfoBean> spec_info;

    public void setCost_price(String cost_price) { this.cost_price = cost_price; }
    public void setSell_price(String sell_price) { this.sell_price = sell_price; }
    public void setMarket_price(String market_price) { this.market_price = market_price; }
    public void setWeight(String weight) { this.weight = weight; }
    public void setStore_num(int store_num) { this.store_num = store_num; }
    public void setSpec_info(List<SpecInfoBean> spec_info) { this.spec_info = spec_info; }

    /**
     * Pairs a spec id with a chosen value, both as strings, and is set only.
     */
    public static class SpecInfoBean implements Serializable {
        private String id;
        private String value;

        public void setId(String id) { this.id = id; }
        public void setValue(String value) { this.value = value; }
    }
}
