/*
 * Reply type for both the goods add and edit calls; it adds no members to BaseBean.
 */
package com.solnelor.yiheshangjia.bean;

public class GoodsAddBean extends BaseBean {
}
