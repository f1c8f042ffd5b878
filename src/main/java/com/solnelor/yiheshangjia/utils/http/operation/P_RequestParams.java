/*
 * Declares an empty public class with no fields or methods.
 */
package com.solnelor.yiheshangjia.utils.http.operation;

public class P_RequestParams {
}
