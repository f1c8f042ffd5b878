/*
 * Collection history response. data holds DataEntity groups, and each group holds a list of
 * ListEntity records with read-only order figures and status codes.
 */
package com.solnelor.yiheshangjia.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryBean extends BaseBean {

    private List<DataEntity> data;

    public List<DataEntity> getData() { return data; }

    public static class DataEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() { return list; }

        public static class ListEntity {
            /**
             * The id is a long here, unlike the int ids used in the other beans.
             */
            private long id;
            private String user_name;
            private String snid;
            private String ticket_time;
            private int count;
            private double total_price;
            private int status;
            private int pay_status;
            /**
             * The JSON key is the Java keyword new, which cannot be a field name, so Gson maps it
             * onto isNew through SerializedName.
             */
            @SerializedName("new")
            private boolean isNew;

            public long getId() { return id; }
            public String getUser_name() { return user_name; }
            public String getSnid() { return snid; }
            public String getTicket_time() { return ticket_time; }
            public int getCount() { return count; }
            public double getTotal_price() { return total_price; }
            public int getStatus() { return status; }
            public int getPay_status() { return pay_status; }
            public boolean isNew() { return isNew; }
        }
    }
}
