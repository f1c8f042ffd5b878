/*
 * Common response envelope that the other beans extend, holding a status string, a success flag
 * and a message; many subclasses add a data field.
 */
package com.solnelor.yiheshangjia.bean;

public class BaseBean {

    private String status;
    private boolean success;
    private String msg;

    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public boolean isSuccess() { return success; }
    public void setSuccess(boolean success) { this.success = success; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
}
