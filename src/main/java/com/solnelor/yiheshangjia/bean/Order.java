/*
 * Plain mutable holder for stock, three prices and weight, all kept as strings, each with a getter
 * and setter. Unlike GoodsSpec it is not Serializable, and it keeps stock as text rather than as
 * an int.
 */
package com.solnelor.yiheshangjia.bean;

public class Order {

    private String store_num;
    private String market_price;
    private String sell_price;
    private String cost_price;
    private String weight;

    public String getStore_num() { return store_num; }
    public void setStore_num(String store_num) { this.store_num = store_num; }
    public String getMarket_price() { return market_price; }
    public void setMarket_price(String market_price) { this.market_price = market_price; }
    public String getSell_price() { return sell_price; }
    public void setSell_price(String sell_price) { this.sell_price = sell_price; }
    public String getCost_price() { return cost_price; }
    public void setCost_price(String cost_price) { this.cost_price = cost_price; }
    public String getWeight() { return weight; }
    public void setWeight(String weight) { this.weight = weight; }

    /**
     * This nested pair uses id1 and value1 and has setters only, so its values cannot be read back
     * through this class.
     */
    public static class SpecInfoBean {
        private String id1;
        private String value1;

        public void setId1(String id1) { this.id1 = id1; }
        public void setValue1(String value1) { this.value1 = value1; }
    }
}
