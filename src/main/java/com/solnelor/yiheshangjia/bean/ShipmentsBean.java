/*
 * A BaseBean subtype that adds no fields or methods of its own.
 */
package com.solnelor.yiheshangjia.bean;

public class ShipmentsBean extends BaseBean {
}
