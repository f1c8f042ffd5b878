/*
 * Shipment response in which each data entry gathers a consignee block and a consignor block. Each
 * entry also has a kd_list of com and no string pairs, plus kuaidi name, com and an int status.
 * All of it is read-only.
 */
package com.solnelor.yiheshangjia.bean;

import java.util.List;

public class ShipmentSendThird extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private ConsigneeBean consignee;
        private ConsignorBean consignor;
        private List<KdListBean> kd_list;
        private String kuaidi_name;
        private String kuaidi_com;
        private int kuaidi_status;

        public ConsigneeBean getConsignee() { return consignee; }
        public ConsignorBean getConsignor() { return consignor; }
        public List<KdListBean> getKd_list() { return kd_list; }
        public String getKuaidi_name() { return kuaidi_name; }
        public String getKuaidi_com() { return kuaidi_com; }
        public int getKuaidi_status() { return kuaidi_status; }

        /**
         * Consignee contact block: accept name, phone and accept address, all strings.
         */
        public static class ConsigneeBean {
            private String accept_name;
            private String phone;
            private String accept_address;

            public String getAccept_name() { return accept_name; }
            public String getPhone() { return phone; }
            public String getAccept_address() { return accept_address; }
        }

        /**
         * The consignor block uses title and address rather than the consignee's accept_name and
         * accept_address, so the two cannot share one type.
         */
        public static class ConsignorBean {
            private String title;
            private String phone;
            private String address;

            public String getTitle() { return title; }
            public String getPhone() { return phone; }
            public String getAddress() { return address; }
        }

        /**
         * One kd_list element; a single data entry can hold several com and no pairs.
         */
        public static class KdListBean {
            private String com;
            private String no;

            public String getCom() { return com; }
            public String getNo() { return no; }
        }
    }
}
