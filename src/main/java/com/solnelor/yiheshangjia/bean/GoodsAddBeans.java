/*
 * Declares no members of its own, so it holds only what BaseBean holds.
 */
package com.solnelor.yiheshangjia.bean;

public class GoodsAddBeans extends BaseBean {
}
