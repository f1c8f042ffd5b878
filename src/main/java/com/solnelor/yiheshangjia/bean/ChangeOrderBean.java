/*
 * Adds nothing to BaseBean, so only status, success and message are read.
 */
package com.solnelor.yiheshangjia.bean;

public class ChangeOrderBean extends BaseBean {
}
