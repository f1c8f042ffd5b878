/*
 * Declares an empty public class with no constants or methods.
 */
package com.solnelor.yiheshangjia.utils.http.url;

public class P_Url {
}
