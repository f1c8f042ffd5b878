/*
 * Lists the failure kinds sent to IUpdateUI; each one carries a user-facing message that getDetail
 * returns.
 */
package com.solnelor.yiheshangjia.utils.http;

public enum ExceptionType {
    NETWORK_FAIL("网络连接失败，请稍后重试"),
    PARSE_FAIL("数据解析失败");

    private String detail;

    ExceptionType(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }
}
